/*
 * Runs one of two deferred actions chosen by kind, with its two inputs carried untyped in first
 * and second and cast back in run. Kind 0 folds a PlayerEvents.PositionUpdate into PlayerImpl. It
 * subtracts the acknowledged operations and records the pending discontinuity and play-when-ready
 * reasons. Only once no acknowledgements remain does it copy child timelines into the
 * source-holder snapshots and call updatePlaybackInfo. Any other kind logs a Bundle under a String
 * name, guarded by CrashShieldHandler.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.t90;

import java.util.Arrays;
import java.util.List;

import app.crashshield.CrashShieldHandler;
import app.eventlog.EventLogger;
import app.media.Timeline;
import app.sdk.Sdk;
import app.source.MediaSource.MediaPeriodId;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for a position update, any other value for event logging.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public void run() {
        switch (kind) {
            case 0: {

                PlayerImpl CONTEXT = (PlayerImpl) first;
                final PlayerEvents.PositionUpdate PU = (PlayerEvents.PositionUpdate) second;
                // Acknowledgements from several updates accumulate, and the update is applied only
                // when this count reaches zero. Earlier pending flags therefore survive until the
                // last update of a batch arrives.
                CONTEXT.pendingOperationAcks -= PU.operationAcks;
                if (PU.positionDiscontinuity) {
                    CONTEXT.pendingDiscontinuityReason = PU.discontinuityReason;
                    CONTEXT.pendingDiscontinuity = true;
                }
                if (PU.hasPlayWhenReadyChangeReason) {
                    CONTEXT.pendingPlayWhenReadyChangeReason = PU.playWhenReadyChangeReason;
                }
                if (CONTEXT.pendingOperationAcks == 0) {
                    Timeline TM = PU.playbackPosition.timeline;
                    // Going from a non-empty to an empty timeline resets the masking window to
                    // index -1 and position 0.
                    if (!CONTEXT.playbackInfo.timeline.isEmpty() && TM.isEmpty()) {
                        CONTEXT.maskingWindowIndex = -1;
                        CONTEXT.maskingWindowPositionMs = 0;
                    }
                    if (!TM.isEmpty()) {
                        List LM = Arrays.asList(((PlaylistTimeline) TM).childTimelines);

                        t90.i(LM.size() == CONTEXT.mediaSourceHolderSnapshots.size());
                        // Child timelines and holder snapshots are matched by index, so both lists
                        // must be the same length and in the same order.
                        for (int i = 0; i < LM.size(); i++) {
                            CONTEXT.mediaSourceHolderSnapshots.get(i).timeline = (Timeline) LM.get(i);
                        }
                    }
                    boolean UP = false;
                    // Stays at Long.MIN_VALUE + 1 unless a changed position is found below.
                    long NPP = -9223372036854775807L;
                    if (CONTEXT.pendingDiscontinuity) {
                        // A flagged discontinuity is reported only if the period changed or the
                        // discontinuity start differs from the current position. A flag with the
                        // same period and position leaves UP false.
                        UP = !PU.playbackPosition.periodId.equals(CONTEXT.playbackInfo.periodId)
                                || PU.playbackPosition.discontinuityStartPositionUs != CONTEXT.playbackInfo.positionUs;
                        if (UP) {
                            // Ad periods and empty timelines keep the period-relative position.
                            // Otherwise the period's offset in its window is added: 2,000,000 us
                            // plus positionInWindowUs 500,000 gives 2,500,000 us.
                            if (TM.isEmpty() || PU.playbackPosition.periodId.isAd()) {
                                NPP = PU.playbackPosition.discontinuityStartPositionUs;
                            } else {
                                PlaybackPosition playbackPosition = PU.playbackPosition;
                                MediaPeriodId mediaPeriodId = playbackPosition.periodId;
                                long periodPositionUs = playbackPosition.discontinuityStartPositionUs;

                                // CONTEXT.period is passed in, and its positionInWindowUs is then
                                // read on the next line.
                                TM.getPeriodByUid(mediaPeriodId.periodUid, CONTEXT.period);
                                NPP = periodPositionUs + CONTEXT.period.positionInWindowUs;
                            }
                        }
                    }
                    // Cleared before updatePlaybackInfo, so the next batch starts without a
                    // pending discontinuity.
                    CONTEXT.pendingDiscontinuity = false;
                    CONTEXT.updatePlaybackInfo(PU.playbackPosition, 1, CONTEXT.pendingPlayWhenReadyChangeReason, false, UP,
                            CONTEXT.pendingDiscontinuityReason, NPP, -1);
                }
                break;
            }
            default: {
                final String CONTEXT = (String) first;
                final Bundle BUNDLE = (Bundle) second;
                // While CrashShieldHandler reports EventLogger as crashing, the event is skipped.
                // Any Throwable from logging goes to handleThrowable instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(EventLogger.class)) {
                    try {
                        Context context = Sdk.getApplicationContext();
                        new com.facebook.appevents.o_2(context, null).d(BUNDLE, CONTEXT);
                    } catch (Throwable error) {
                        CrashShieldHandler.handleThrowable(EventLogger.class, error);
                    }
                }
            }
        }
    }

    /**
     * Argument order is first, kind, second, which differs from the field order.
     */
    public ActionRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
