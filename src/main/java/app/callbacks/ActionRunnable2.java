/*
 * Runs one of three deferred actions on a stored target, chosen by the kind code fixed at
 * construction: 0 updates a volume tracker, 1 passes the target to a library static method, and
 * any other code invokes a one-argument function with true.
 */
package app.callbacks;

import app.function.Function1;

public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                ((VolumeTracker) target).update();
                return;
            case 1:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) target);
                return;
            default:
                Function1 action = (Function1) target;

                // Only the function case checks for a null target; in cases 0 and 1 a null target
                // fails when its method is called.
                if (action != null) {
                    action.invoke(Boolean.TRUE);
                }
                return;
        }
    }
}
