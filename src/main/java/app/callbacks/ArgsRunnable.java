/*
 * Runs one of three listener dispatches chosen by type, casting three untyped arguments back in
 * run. Type 0 builds a map from a builder and reports a queue update to MediaPeriodQueue's
 * analytics collector. Type 1 passes a Format and a TrackKey to an audio listener's
 * onInputFormatChanged. Any other type passes load data to a source listener, together with the
 * dispatcher's window index and period id.
 */
package app.callbacks;

import app.audio.AudioEventListener;
import app.media.Format;
import app.source.MediaLoadData;
import app.source.MediaSource.MediaPeriodId;
import app.source.SourceEventListener;

public final class ArgsRunnable
        implements Runnable {

    /**
     * Any value other than 0 or 1 falls through to the source-listener dispatch.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MediaPeriodQueue CONTEXT = (MediaPeriodQueue) first;
                com.google.common.collect.s_2.a_2 builder = (com.google.common.collect.s_2.a_2) second;
                MediaPeriodId id = (MediaPeriodId) third;

                // The map is built when the runnable runs, not when it is constructed.
                com.google.common.collect.g0_2 map = builder.e();
                CONTEXT.analyticsCollector.onQueueUpdated(map, id);
                break;
            }
            case 1: {
                AudioEventListener.Dispatcher this$0 = (AudioEventListener.Dispatcher) first;

                Format format = (Format) second;
                TrackKey trackKey = (TrackKey) third;

                final AudioEventListener trackOutput = this$0.listener;
                trackOutput.onInputFormatChanged(format, trackKey);
                break;
            }
            default:
                SourceEventListener.Dispatcher dispatcher = (SourceEventListener.Dispatcher) first;
                SourceEventListener app = (SourceEventListener) second;
                MediaLoadData PC = (MediaLoadData) third;
                app.onLoadData(dispatcher.windowIndex, dispatcher.mediaPeriodId, PC);
        }
    }

    /**
     * Type comes last here, after the three arguments.
     */
    public ArgsRunnable(final Object first, final Object second, final Object third, final int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
