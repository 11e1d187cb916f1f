/*
 * Runnable that records the outcome of a container load on its manager and then releases work that
 * was queued while the load ran. It acts only when the manager's state is 2, moving it to 3 on
 * success or 4 on failure; in any other state it does nothing and the queued tasks stay where they
 * are.
 */
package app.util;

public final class ContainerLoadTask implements Runnable {
    public final String errorMessage;
    public final ContainerLoader loader;
    public final boolean success;

    public ContainerLoadTask(ContainerLoader loader, boolean z, String str) {
        this.loader = loader;
        this.success = z;
        this.errorMessage = str;
    }

    @Override
    public final void run() {
        ContainerLoader containerLoader = this.loader;
        ContainerManager manager = containerLoader.manager;
        if (manager.state == 2) {
            if (this.success) {
                manager.state = 3;
            } else {
                manager.state = 4;
                // The message is built but not logged.
                "Error loading container:".concat(String.valueOf(this.errorMessage));
            }
            // Drains pendingTasks in removal order, handing each task to the manager's executor
            // until the queue is empty.
            while (true) {
                ContainerManager current = containerLoader.manager;
                if (current.pendingTasks.isEmpty()) {
                    return;
                }
                current.executor.execute((Runnable) current.pendingTasks.remove());
            }
        }
    }
}
