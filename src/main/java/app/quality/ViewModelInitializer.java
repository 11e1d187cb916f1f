package app.quality;

import androidx.lifecycle.u0_2;

import app.function.Function0;

import injection.BooleanUtils;

import runtime.KClass;
import runtime.Lambda;
import runtime.Reflection;

/**
 * Creates the RenderRequest view model for the owner when the sheet's lazy viewModel is first
 * read.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final u0_2 owner;

    public ViewModelInitializer(u0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass kClass = Reflection.classOf(RenderRequest.class);
        return BooleanUtils.getViewModel(this.owner, null, kClass, null);
    }
}
