/*
 * Zero-argument function that, when invoked, looks up the EditBackgroundViewModel for its stored
 * ViewModelStoreOwner. The fragment wraps it in a synchronized lazy, so it runs on the first
 * getViewModel.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewModelStoreOwner owner;

    public ViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditBackgroundViewModel.class);
        return jf.b_2.c(this.owner, null, viewModelClass, null);
    }
}
