/*
 * Supplies the ViewModelStore for view models built by a lazy delegate, by resolving the lazy
 * owner and returning its store.
 */
package app.article.action;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The store of a screen's view models: the owner's own store.
 */
public final class ViewModelStoreSupplier implements Function0<ViewModelStore> {
    public final Lazy owner;
    public final int type;

    public ViewModelStoreSupplier(Lazy owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final ViewModelStore invoke() {
        // The owner must be a ViewModelStoreOwner; anything else fails here with a
        // ClassCastException.
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
