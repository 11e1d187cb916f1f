/*
 * Function0 that, when invoked, fetches the BackgroundRemovalTask view model for the stored
 * ViewModelStoreOwner through BooleanUtils.getViewModel, passing null for the other two
 * parameters. ImageQualityDialog uses it as the factory of its lazy viewModel.
 */
package app.remove.dialog;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import jf.BooleanUtils;

public final class ViewModelInitializer extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public ViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(BackgroundRemovalTask.class);
        return BooleanUtils.getViewModel(this.owner, null, viewModelClass, null);
    }
}
