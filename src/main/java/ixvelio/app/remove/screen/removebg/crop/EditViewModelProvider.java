/*
 * Resolves the CropViewModel through Koin for the given ViewModelStoreOwner, passing no qualifier
 * or parameters, empty creation extras and Koin's root scope. Because it goes through the owner's
 * ViewModelStore, repeated resolution for the same owner returns the instance stored there.
 */
package ixvelio.app.remove.screen.removebg.crop;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.GetViewModelKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EditViewModelProvider extends Lambda implements Function0 {
	public final ViewModelStoreOwner owner;

	@Override
	public final Object invoke() {
		return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CropViewModel.class), this.owner.getViewModelStore(), null, androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE, null, org.koin.java.KoinJavaComponent.getKoin().getScopeRegistry().getRootScope(), null);
	}

	public EditViewModelProvider(ViewModelStoreOwner viewModelStoreOwner) {
		super(0);
		this.owner = viewModelStoreOwner;
	}
}
