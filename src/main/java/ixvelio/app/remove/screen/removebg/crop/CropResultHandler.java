/*
 * One-argument callback bound to a crop fragment and an error event: it dismisses the dialog it is
 * given, if any, and when the event's failure payload is a Cropped event it launches a CropRequest
 * with that rectangle in the crop view model's scope.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.app.Dialog;
import android.graphics.Rect;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import vl.ErrorEvent;
import vl.UiEvent;

public final class CropResultHandler extends Lambda implements Function1 {
	public final ErrorEvent event;
	public final CropImageFragment fragment;

	public CropResultHandler(CropImageFragment cropImageFragment, ErrorEvent errorEvent) {
		super(1);
		this.fragment = cropImageFragment;
		this.event = errorEvent;
	}

	@Override
	public final Object invoke(Object obj) {
		Dialog dialog = (Dialog) obj;
		if (dialog != null) {
			dialog.dismiss();
		}
		// The event must be an ErrorEvent.Failure; any other subtype fails this cast after the
		// dialog has already been dismissed.
		UiEvent error = ((ErrorEvent.Failure) this.event).error;
		CropImageFragment cropImageFragment = this.fragment;
		// Any payload other than Cropped only dismisses the dialog.
		if (error instanceof CropViewModel.Event.Cropped) {
			CropViewModel editViewModel = cropImageFragment.getEditViewModel();
			Rect rect = ((CropViewModel.Event.Cropped) error).rect;
			editViewModel.getClass();
			// Launching in the view model's scope ties the crop request to the view model's
			// lifetime rather than to the fragment's view.
			kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(editViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CropRequest(rect, editViewModel, null));
		}
		return Unit.INSTANCE;
	}
}
