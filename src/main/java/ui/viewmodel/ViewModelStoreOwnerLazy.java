/*
 * Behaves like ViewModelStoreLazy: each invoke reads the owner's current ViewModelStore and
 * returns it in a fresh ViewModelStoreHolder.
 */
package ui.viewmodel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.function.Function0;

import internal.Lambda;

import owner.ViewModelStoreHolder;

/**
 * Supplies a holder for the view model store of the given owner.
 */
public final class ViewModelStoreOwnerLazy extends Lambda implements Function0<ViewModelStoreHolder> {
    public final ViewModelStoreOwner storeOwner;

    public ViewModelStoreOwnerLazy(ViewModelStoreOwner storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final ViewModelStoreHolder invoke() {
        // The owner is queried on every call, and no store is cached in this object.
        ViewModelStore store = storeOwner.getViewModelStore();
        return new ViewModelStoreHolder(store);
    }
}
