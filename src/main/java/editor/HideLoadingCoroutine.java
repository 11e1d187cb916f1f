/*
 * Coroutine body that ends a loading state for the editor screen. It hides the host activity's
 * loading UI when the host is a BaseActivity, then hides the binding's blockView. It contains no
 * suspending calls, so it completes within a single invokeSuspend.
 */
package editor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.remove.base.BaseActivity;
import binding.RemoveBackgroundBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment$hideLoading$1", f = "RemoveBackgroundMainEditorFragment.kt", l = {}, m = "invokeSuspend")
public final class HideLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveBackgroundMainEditorFragment fragment;

    public HideLoadingCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation<? super HideLoadingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Returns a new instance bound to the same fragment and the given continuation; invoke
        // below uses it so each run starts from a fresh object.
        return (Continuation<Unit>) (Continuation) new HideLoadingCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideLoadingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BaseActivity baseActivity;
        // Rethrows if the resume value is a failed Result, so a failure passed in does not reach
        // the UI code below.
        ResultKt.throwOnFailure(obj);
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        FragmentActivity activity = removeBackgroundMainEditorFragment.getActivity();
        // instanceof is also false for a null activity when the fragment is detached, so the
        // loading call is simply skipped then.
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        } else {
            baseActivity = null;
        }
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
        RemoveBackgroundBinding removeBackgroundBinding = removeBackgroundMainEditorFragment.binding;
        // Unlike the activity, a null binding is not tolerated and throws NullPointerException, so
        // this must run while the fragment's view exists.
        Intrinsics.checkNotNull(removeBackgroundBinding);
        View view = removeBackgroundBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(view, "binding.blockView");
        view.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
