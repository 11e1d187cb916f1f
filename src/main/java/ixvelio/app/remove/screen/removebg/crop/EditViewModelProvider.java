package ixvelio.app.remove.screen.removebg.crop;

import androidx.lifecycle.u0_2;

import app.function.Function0;

import jf.BooleanUtils;

import vi.Lambda;
import vi.Reflection;

/**
 * Obtains a CropViewModel for the given owner. The crop fragment passes itself as the owner.
 */
public final class EditViewModelProvider extends Lambda implements Function0 {
	public final u0_2 owner;

	@Override
	public final Object invoke() {
		return BooleanUtils.getViewModel(this.owner, null, Reflection.kotlinClass(CropViewModel.class), null);
	}

	public EditViewModelProvider(u0_2 viewModelStoreOwner) {
		super(0);
		this.owner = viewModelStoreOwner;
	}
}
