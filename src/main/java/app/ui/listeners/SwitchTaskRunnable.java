/*
 * Runs one of three posted actions chosen by kind, with target cast to the type that kind expects.
 * Kind 0 sets a PanelController to state 2. Kind 1 passes target to i_2.d under CrashGuard. Any
 * other kind calls a on the target.
 */
package app.ui.listeners;

import safety.CrashGuard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose action is selected by {@code kind}.
 *
 *   0 PanelController: sets state 2
 *   1 com.facebook.appevents.r_2: passes the reason to com.facebook.appevents.i_2, guarded by CrashGuard
 *   2 com.facebook.internal.g_2.a_2: runs it
 */
public final class SwitchTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public void run() {
        switch (kind) {
            case 0:
        {
                final PanelController panelController = (PanelController) target;

                panelController.setState(2);
        }
                break;
            case 1:
        {
                final com.facebook.appevents.r_2 reason = (com.facebook.appevents.r_2) target;

                final String s = com.facebook.appevents.i_2.a;
                // When CrashGuard marks i_2 as crashing, the call is skipped. A Throwable from d,
                // or from the null check before it, goes to CrashGuard.handle instead of out of
                // run.
                if (!CrashGuard.isCrashing(com.facebook.appevents.i_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(reason, "$reason");
                        com.facebook.appevents.i_2.d(reason);
                    }
                    catch (Throwable t) {
                        CrashGuard.handle(com.facebook.appevents.i_2.class, t);
                    }
                }
        }
                break;
            default:
        {
                final com.facebook.internal.g_2.a_2 callback = (com.facebook.internal.g_2.a_2) target;
                final com.facebook.internal.g_2 instance = com.facebook.internal.g_2.a;
                // Any exception from a propagates out of run, unlike in the guarded kind 1 branch.
                callback.a();
        }
                break;
        }
    }

    public SwitchTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
