/*
 * Runs one of four deferred tasks on two stored objects, chosen by the kind code: 0 delivers a
 * player message to its target, 1 passes an exception to a dispatcher's error listener, 2 hands an
 * update to the listener held as a map entry's key, and any other code hands a trace metric and
 * the foreground-background process state to the object in the app-start trace's d field. Both
 * objects are cast per branch, so their types must match the kind.
 */
package app.callbacks;

import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Map;

import perfmetrics.ProcessState;
import perfmetrics.TraceMetric;
import source.ErrorEvents;
import updates.Update;
import updates.UpdateListener;
import util.Logger;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;

        Object b = second;
        Object a = first;

        switch (kind) {
            case 0:
                PlaybackWorker worker = (PlaybackWorker) a;
                PlayerMessage message = (PlayerMessage) b;
                // getClass only makes a null worker throw before the message is delivered.
                worker.getClass();


                try {
                    // Takes and releases the message's lock before delivering it
                    synchronized (message) {
                    }

                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {

                        // Sits in finally, so the message is marked processed even when the
                        // handler throws.
                        message.markProcessed(true);
                    }
                    return;
                } catch (SyncResultJob e) {
                    // A SyncResultJob thrown during delivery is logged and rethrown wrapped in a
                    // RuntimeException, so the runnable still fails on that thread.
                    Logger.error("Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }

            case 1:
                ErrorEvents.Dispatcher cb = (ErrorEvents.Dispatcher) a;
                Exception ex = (Exception) b;
                cb.getClass();
                // getClass ahead of this makes a null dispatcher throw before its listener is
                // reached.
                cb.listener.onError(ex);
                return;

            case 2:
                Map.Entry entry = (Map.Entry) a;
                Update update = (Update) b;
                ((UpdateListener) entry.getKey()).onUpdate(update);
                return;
            default:
                var trace = (AppStartTrace) a;
                var builder = (TraceMetric.Builder) b;

                // getClass only makes a null trace throw before its field is read.
                trace.getClass();

                var cClient = trace.d;

                var m = (TraceMetric) builder.q();
                var cType = ProcessState.FOREGROUND_BACKGROUND;
                cClient.c(m, cType);
        }

    }

}
