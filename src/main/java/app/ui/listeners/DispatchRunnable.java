/*
 * Runs one of two posted actions chosen by kind. Kind 0 treats target as a PanelController and
 * shows it; any other kind treats target as a ScheduledReporter and reports. The cast in each
 * branch throws ClassCastException if target does not match its kind.
 */
package app.ui.listeners;

import reporting.ScheduledReporter;
import safety.CrashGuard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose action is selected by {@code kind}.
 *
 *   0 PanelController: starts the show animation and schedules hiding after two seconds
 *   1 reporting.ScheduledReporter: reports, guarded by CrashGuard
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public void run() {
        switch (kind) {
            case 0:
        {
                final PanelController panelController = (PanelController) target;
                panelController.showAnimator.start();
                // The hide is posted when the show animation starts, so the 2000 ms delay counts
                // from the start of the animation, not its end.
                panelController.container.postDelayed(panelController.hideRunnable, 2000L);
        }
                break;
            default:
        {
                final ScheduledReporter reporter = (ScheduledReporter) target;
                final ScheduledReporter.Companion companion = ScheduledReporter.Companion;
                // Once CrashGuard flags ScheduledReporter as crashing, reporting is skipped; any
                // Throwable from report goes to CrashGuard instead of escaping run.
                if (!CrashGuard.isCrashing(ScheduledReporter.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(reporter, "this$0");
                        reporter.report();
                    }
                    catch (Throwable t) {
                        CrashGuard.handle(ScheduledReporter.class, t);
                    }
                }
        }
                break;
        }
    }

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
