package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Coroutine body that shows the progress message through the activity's displayProgress.
 */
@oi.e(c = "ixvelio.app.remove.screen.editor.RemoveObjectActivity$showProgress$1", f = "RemoveObjectActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowProgressJob extends oi.h implements ui.p {
    public final RemoveObjectActivity activity;
    public final String message;

    @Override
    public final Object o(Object result) {
        va.a_2.h(result);
        activity.displayProgress(message);
        return ii.m_2.a;
    }

    @Override
    public final Object r(Object scope, Object continuation) {
        // Each run builds a new instance for the given continuation and executes it at once.
        return ((ShowProgressJob) (Object) a((kotlinx.coroutines.f0_2) scope, (mi.d_2) continuation)).o(ii.m_2.a);
    }

    public ShowProgressJob(RemoveObjectActivity activity, String message, mi.d_2<? super ShowProgressJob> continuation) {
        super(2, (mi.d_2) continuation);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final mi.d_2<ii.m_2> a(Object value, mi.d_2<?> continuation) {
        // The copy keeps the same activity and message; the value argument is ignored.
        return (mi.d_2<ii.m_2>) (mi.d_2) new ShowProgressJob(activity, message, (mi.d_2) continuation);
    }
}
