/*
 * Resumes a suspended coroutine once a Play Services Task finishes. An exception wins and resumes
 * it as a failure; otherwise a cancelled task cancels it, and any other task resumes it with its
 * result.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Bridges a Play Services Task to a kotlinx.coroutines.CancellableContinuation.
 */
public final class TaskCompletionBridge<TResult> implements OnCompleteListener<TResult> {

    public final CancellableContinuation<Object> continuation;

    public TaskCompletionBridge(final CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        Exception error = task.getException();
        if (error == null) {
            // Cancellation is checked only when there is no exception, so a task carrying an
            // exception is never reported as cancelled.
            if (task.isCanceled()) {
                continuation.cancel(null);
            } else {
                // A bare value passed to resumeWith counts as a successful Result, unlike the
                // createFailure wrapper in the else branch.
                continuation.resumeWith(task.getResult());
            }
        } else {
            continuation.resumeWith(kotlin.ResultKt.createFailure(error));
        }
    }
}
