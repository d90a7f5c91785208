/*
 * Supplies the ViewModelProvider.Factory for view models built by a lazy delegate. Each call
 * resolves the lazy owner and uses its default factory when it has one.
 */
package app.article.action;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The factory of a screen's view models: the owner's default, else the fragment's.
 */
public final class DefaultFactorySupplier implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy owner;
    public final int type;

    public DefaultFactorySupplier(Fragment fragment, Lazy owner, int type) {
        this.fragment = fragment;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        Object value = owner.getValue();
        // Otherwise the fragment's own default factory is used, e.g. when the owner is a
        // ViewModelStoreOwner without defaults.
        return value instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory()
                : fragment.getDefaultViewModelProviderFactory();
    }
}
