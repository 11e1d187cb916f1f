/*
 * Posted work that starts PanelController's hide animator; the owner is fixed at construction and
 * must be non-null.
 */
package app.ui.listeners;

/**
 * Starts the panel controller's hide animator.
 */
public final class StartAnimatorRunnable implements Runnable {
    public final PanelController owner;

    @Override
    public final void run() {
        this.owner.hideAnimator.start();
    }

    public StartAnimatorRunnable(PanelController owner) {
        this.owner = owner;
    }
}
