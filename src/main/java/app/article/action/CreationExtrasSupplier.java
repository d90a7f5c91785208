/*
 * Supplies CreationExtras for view models built by a lazy delegate. Each call resolves the lazy
 * owner and uses its default extras when it provides them, otherwise the empty extras.
 */
package app.article.action;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The extras a screen's view models are created with: the owner's defaults, if it has any.
 */
public final class CreationExtrasSupplier implements Function0<CreationExtras> {
    public final Lazy owner;
    public final int type;

    public CreationExtrasSupplier(Lazy owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final CreationExtras invoke() {
        // getValue builds the owner on its first call, so the owner is created only when a view
        // model needs it.
        Object value = owner.getValue();
        return value instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }
}
