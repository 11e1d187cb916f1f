/*
 * Coroutine body that hides the hosting activity's loading indicator. create builds a fresh copy
 * bound to the same fragment for each launch, and invoke2 runs that copy straight through, since
 * the body never suspends. Nothing happens when the fragment has no activity or the activity is
 * not a BaseActivity.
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

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.crop.CropImageFragment$hideLoading$1", f = "CropImageFragment.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingCoroutine extends SuspendLambda implements Function2 {
	public final CropImageFragment fragment;

	public HideLoadingCoroutine(CropImageFragment cropImageFragment, Continuation<? super HideLoadingCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.fragment = cropImageFragment;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new HideLoadingCoroutine(this.fragment, (Continuation) continuation);
	}

	@Override
	public final Object invoke2(Object anyObj, Object obj) {
		return ((HideLoadingCoroutine) (Object) create((CoroutineScope) anyObj, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.checkResult(obj);
		// k() returns getActivity(), which is null once the fragment is detached, so a late hide
		// is silently dropped.
		FragmentActivity activity = this.fragment.k();
		BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
		if (baseActivity != null) {
			baseActivity.hideLoading();
		}
		return Unit.INSTANCE;
	}
}
