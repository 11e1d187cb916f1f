/*
 * Executor that runs each command synchronously on the calling thread, shared through the static
 * instance.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor instance = new DirectExecutor();

    @Override
    public final void execute(final Runnable command) {
        command.run();
    }
}
