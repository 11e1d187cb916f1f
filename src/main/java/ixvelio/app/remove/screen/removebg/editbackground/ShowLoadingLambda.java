/*
 * Coroutine body that puts the fragment into its loading state. It resolves an optional message
 * resource and shows the host BaseActivity's loading indicator with that text. It then makes
 * blockView visible. HideLoadingLambda undoes both steps. invoke creates a fresh instance with the
 * same message id and runs it directly, because the body never suspends.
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

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment$showLoading$1", f = "EditBackgroundFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingLambda extends SuspendLambda implements Function2 {
    // Nullable string resource id. create copies it into each new instance, so every run shows the
    // same message.
    public final Integer messageResId;
    public final EditBackgroundFragment fragment;

    public ShowLoadingLambda(Integer num, EditBackgroundFragment editBackgroundFragment, Continuation<? super ShowLoadingLambda> continuation) {
        super(2, (Continuation) continuation);
        this.messageResId = num;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowLoadingLambda(this.messageResId, this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Number num = this.messageResId;
        EditBackgroundFragment fragment = this.fragment;
        // With no resource id the message is empty: a null id still shows the indicator, with ""
        // as its text.
        String string = num != null ? fragment.getString(num.intValue()) : null;
        if (string == null) {
            string = "";
        }
        FragmentActivity activity = fragment.getActivity();
        BaseActivity baseActivity = null;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            baseActivity.showLoading(string);
        }
        // blockView is made visible even when the host is not a BaseActivity and no indicator was
        // shown.
        FragmentEditBackgroundBinding binding = this.fragment.binding;
        View view = binding.blockView;
        view.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowLoadingLambda) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
