/*
 * Static helpers for a scheduler layer: one gets a scheduler from a Callable and rejects a null
 * result, and another rejects a null Runnable. The third reports an error by printing it and
 * passing it to the current thread's uncaught-exception handler.
 */
package app.util.scheduler;

import checks.Preconditions;

import errors.CancelledException;
import errors.ControlFlowException;
import errors.FatalException;
import errors.WrappedException;

import helpers.ExceptionUtils;

import java.util.concurrent.Callable;

import reactive.Scheduler;

public final class SchedulerHelper {

    /**
     * A throwing callable and a null result both end in ExceptionUtils.wrapOrThrow, because
     * requireNonNull fails inside the try. The exception wrapOrThrow returns is the one thrown to
     * the caller.
     */
    public static Scheduler callNonNull(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            Preconditions.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable error) {
            throw ExceptionUtils.wrapOrThrow(error);
        }
    }

    public static void requireRunnable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }

    public static void reportError(Throwable error) {
        if (error == null) {
            // A null error is replaced here so the steps below always have a throwable to print
            // and pass on.
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        Throwable reported = error;
        // exceptions of other types are wrapped before they reach the thread's handler
        if (!(
                error instanceof CancelledException ||
                error instanceof FatalException ||
                error instanceof IllegalStateException ||
                error instanceof NullPointerException ||
                error instanceof IllegalArgumentException ||
                error instanceof ControlFlowException
        )) {
            reported = new WrappedException(reported);
        }
        // The trace is printed before control passes to the handler, which may not return.
        reported.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // When no handler was set on the thread, getUncaughtExceptionHandler returns its
        // ThreadGroup, which forwards the error to a parent group or the default handler.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
    }
}
