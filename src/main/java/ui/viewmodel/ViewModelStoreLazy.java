/*
 * Wraps the owner's ViewModelStore in a new ViewModelStoreHolder each time invoke runs. The store
 * is fetched at call time, not when the lambda is built, so an owner whose store isn't ready yet
 * can still be passed in.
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
public final class ViewModelStoreLazy extends Lambda implements Function0<ViewModelStoreHolder> {
    public final ViewModelStoreOwner storeOwner;

    public ViewModelStoreLazy(ViewModelStoreOwner storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final ViewModelStoreHolder invoke() {
        ViewModelStore store = storeOwner.getViewModelStore();
        return new ViewModelStoreHolder(store);
    }
}
