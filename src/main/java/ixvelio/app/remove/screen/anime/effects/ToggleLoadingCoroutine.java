package ixvelio.app.remove.screen.anime.effects;

import kotlinx.coroutines.f0_2;

import app.remove.base.BaseActivity;

/**
 * Coroutine body that shows or hides the activity's loading UI. The loading flag is fixed at
 * construction.
 */
@oi.e(c = "ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity$toggleLoading$1",
        f = "EffectSelectionActivity.kt"
        , l = {}
        , m = "invokeSuspend")
public final class ToggleLoadingCoroutine extends oi.h implements ui.p {
    public final boolean loading;
    public final EffectSelectionActivity activity;
    public ToggleLoadingCoroutine(boolean loading,
                                  EffectSelectionActivity activity,
                                  mi.d_2<? super ToggleLoadingCoroutine> continuation) {
        super(2, (mi.d_2) continuation);
        this.loading = loading;
        this.activity = activity;
    }

    // Each call builds a fresh instance with the same loading flag and activity, bound to the
    // given completion.
    @Override
    public mi.d_2<ii.m_2> a(Object value,
                            mi.d_2<?> completion) {
        return (mi.d_2<ii.m_2>) (mi.d_2) new ixvelio.app.remove.screen.anime.effects.ToggleLoadingCoroutine(loading, activity, (mi.d_2) completion);
    }

    @Override
    public Object r(Object scope, Object continuation) {
        return ((ToggleLoadingCoroutine) (Object) a((f0_2) scope, (mi.d_2) continuation)).o(ii.m_2.a);
    }

    // True shows the default loading and false hides it. No other state is touched.
    @Override
    public Object o(Object value) {
        va.a_2.h(value);
        if (loading) {
            BaseActivity.showDefaultLoading(activity);
        } else {
            activity.hideLoading();
        }
        return ii.m_2.a;
    }
}
