/*
 * Coroutine body that shows the hosting activity's loading indicator with an optional message
 * taken from a string resource. create copies the message id and fragment into a fresh instance
 * per launch, and invoke2 runs it straight through; the body never suspends.
 */
package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.FragmentActivity;

import oi.Function2;
import app.remove.base.BaseActivity;
import app.util.args.Unit;

import kotlinx.coroutines.CoroutineScope;

import mi.Continuation;

import oi.DebugMetadata;
import oi.SuspendLambda;

import va.ResultKt;

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.crop.CropImageFragment$showLoading$1", f = "CropImageFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingCoroutine extends SuspendLambda implements Function2 {
	// Null means no message; the indicator is then shown with an empty string.
	public final Integer messageRes;
	public final CropImageFragment fragment;

	public ShowLoadingCoroutine(Integer num, CropImageFragment cropImageFragment, Continuation<? super ShowLoadingCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.messageRes = num;
		this.fragment = cropImageFragment;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new ShowLoadingCoroutine(this.messageRes, this.fragment, (Continuation) continuation);
	}

	@Override
	public final Object invoke2(Object anyObj, Object obj) {
		return ((ShowLoadingCoroutine) (Object) create((CoroutineScope) anyObj, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.checkResult(obj);
		Integer num = this.messageRes;
		// Resolving the string goes through Fragment.getString, which needs an attached fragment,
		// while the activity lookup below just yields null when detached and skips the call.
		String strString = num != null ? this.fragment.v(num.intValue()) : null;
		if (strString == null) {
			strString = "";
		}
		FragmentActivity activity = this.fragment.k();
		// Any activity that is not a BaseActivity is left untouched.
		BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
		if (baseActivity != null) {
			baseActivity.showLoading(strString);
		}
		return Unit.INSTANCE;
	}
}
