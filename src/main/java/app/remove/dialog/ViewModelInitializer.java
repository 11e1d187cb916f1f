package app.remove.dialog;

import androidx.lifecycle.u0_2;

import app.function.Function0;
import runtime.KClass;
import runtime.Lambda;
import runtime.Reflection;
import util.BooleanUtils;

/**
 * Looks up the BackgroundRemovalTask view model for owner. The optional parameters are passed as
 * null.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {

    public final u0_2 owner;

    public ViewModelInitializer(u0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(BackgroundRemovalTask.class);
        return BooleanUtils.getViewModel(this.owner, null, viewModelClass, null);
    }
}
