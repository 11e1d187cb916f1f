/*
 * Coroutine body that ends the fragment's loading state. It hides the host activity's loading
 * indicator when that activity is a BaseActivity, then sets blockView to GONE. It does no
 * suspending work; invoke builds a fresh instance through create and runs invokeSuspend directly.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.remove.base.BaseActivity;
import continuations.Continuation;
import app.util.args.Unit;
import binding.FragmentEditBackgroundBinding;
import suspending.Function2;
import results.ResultKt;
import suspending.DebugMetadata;
import suspending.SuspendLambda;

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment$hideLoading$1", f = "EditBackgroundFragment.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingLambda extends SuspendLambda implements Function2 {
    public final EditBackgroundFragment fragment;

    public HideLoadingLambda(EditBackgroundFragment editBackgroundFragment, Continuation<? super HideLoadingLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HideLoadingLambda(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        FragmentActivity activity = this.fragment.getActivity();
        BaseActivity baseActivity = null;
        // A detached fragment or a host of another type skips the indicator step but still hides
        // blockView.
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
        // binding is read without a null check, so this must run while the fragment's view exists.
        FragmentEditBackgroundBinding binding = this.fragment.binding;
        View view = binding.blockView;
        view.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((HideLoadingLambda) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
