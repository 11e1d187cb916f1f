/*
 * Builds, on each invoke, a new ViewModelStoreHolder around the store of the fragment's host
 * activity, so view models reached through it are shared with that activity.
 */
package ui.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import app.function.Function0;

import internal.Lambda;

import owner.ViewModelStoreHolder;

/**
 * Supplies a holder for the view model store of the fragment's activity.
 */
public final class FragmentStoreLazy extends Lambda implements Function0<ViewModelStoreHolder> {
    public final Fragment fragment;

    public FragmentStoreLazy(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStoreHolder invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run after attachment.
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        return new ViewModelStoreHolder(store);
    }
}
