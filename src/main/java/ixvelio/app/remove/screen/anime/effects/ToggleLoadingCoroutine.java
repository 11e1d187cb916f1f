/*
 * Coroutine body that shows or hides the activity's loading indicator depending on the loading
 * flag captured at construction. Each run goes through create, which builds a fresh instance with
 * the same flag and activity. invokeSuspend then does the work without ever suspending.
 */
package ixvelio.app.remove.screen.anime.effects;

import kotlin.coroutines.Continuation;

import app.remove.base.BaseActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity$toggleLoading$1",
        f = "EffectSelectionActivity.kt"
        , l = {}
        , m = "invokeSuspend")
public final class ToggleLoadingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean loading;
    public final EffectSelectionActivity activity;
    public ToggleLoadingCoroutine(boolean loading,
                                  EffectSelectionActivity activity,
                                  Continuation<? super ToggleLoadingCoroutine> continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, (Continuation) continuation);
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public Continuation<kotlin.Unit> create(Object value,
                            Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) (Continuation) new ixvelio.app.remove.screen.anime.effects.ToggleLoadingCoroutine(loading, activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope value is only forwarded to create, which ignores it.
        return ((ToggleLoadingCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object value) {
        // Rethrows if the resumed value carries a failure, before touching the UI.
        kotlin.ResultKt.throwOnFailure(value);
        if (loading) {
            // Loading is shown with an empty message.
            activity.showLoading("");
        } else {
            activity.hideLoading();
        }
        return kotlin.Unit.INSTANCE;
    }
}
