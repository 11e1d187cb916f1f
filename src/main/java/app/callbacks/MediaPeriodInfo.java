/*
 * Immutable description of one media period in the queue: its id, start, requested content
 * position, duration and end, plus flags for where it sits in its period and window. The
 * constructor checks that the flags agree with each other. The with methods return a copy with one
 * position changed. equals and hashCode cover every field.
 */
package app.callbacks;

import com.google.android.gms.internal.ads.t90;

import app.source.MediaSource.MediaPeriodId;
import app.util.Util;

public final class MediaPeriodInfo {
    public final long startPositionUs;
    public final long requestedContentPositionUs;
    public final MediaPeriodId periodId;
    public final long durationUs;
    public final long endPositionUs;
    public final boolean isLastInPeriod;
    public final boolean isLastInWindow;
    public final boolean hasFollowingAd;
    public final boolean isFinal;

    public MediaPeriodInfo(
            MediaPeriodId id,
            long startPositionUs,
            long requestedContentPositionUs,
            long durationUs,
            long endPositionUs,
            boolean isLastInPeriod,
            boolean isLastInWindow,
            boolean hasFollowingAd,
            boolean isFinal) {
        // isFinal and hasFollowingAd each require isLastInWindow, and isLastInPeriod excludes the
        // other three flags. isLastInWindow with isFinal passes; isFinal alone does not.
        t90.f(!isFinal || isLastInWindow);
        t90.f(!hasFollowingAd || isLastInWindow);
        t90.f(!isLastInPeriod || (!isLastInWindow && !hasFollowingAd && !isFinal));
        this.periodId = id;
        this.startPositionUs = startPositionUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.durationUs = durationUs;
        this.endPositionUs = endPositionUs;
        this.isLastInPeriod = isLastInPeriod;
        this.isLastInWindow = isLastInWindow;
        this.hasFollowingAd = hasFollowingAd;
        this.isFinal = isFinal;
    }

    public MediaPeriodInfo withRequestedContentPositionUs(long requestedContentPositionUs) {
        // An equal value returns this same instance instead of allocating a copy.
        // withStartPositionUs follows the same rule.
        return requestedContentPositionUs == this.requestedContentPositionUs
                ? this : new MediaPeriodInfo(periodId, startPositionUs, requestedContentPositionUs,
                durationUs, endPositionUs, isLastInPeriod, isLastInWindow, hasFollowingAd, isFinal);
    }

    public MediaPeriodInfo withStartPositionUs(long startPositionUs) {
        return startPositionUs == this.startPositionUs
                ? this
                : new MediaPeriodInfo(
                periodId,
                startPositionUs,
                requestedContentPositionUs,
                durationUs,
                endPositionUs,
                isLastInPeriod,
                isLastInWindow,
                hasFollowingAd,
                isFinal
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // getClass is used here, so only exact MediaPeriodInfo instances compare equal. periodId
        // is compared last, through Util.areEqual.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        MediaPeriodInfo that = (MediaPeriodInfo) other;
        return startPositionUs == that.startPositionUs
                && requestedContentPositionUs == that.requestedContentPositionUs
                && durationUs == that.durationUs
                && endPositionUs == that.endPositionUs
                && isLastInPeriod == that.isLastInPeriod
                && isLastInWindow == that.isLastInWindow
                && hasFollowingAd == that.hasFollowingAd
                && isFinal == that.isFinal
                && Util.areEqual(periodId, that.periodId);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + periodId.hashCode();
        // Each long is cast to int, keeping its low 32 bits. Equal objects still hash alike
        // because equals compares the full values.
        result = 31 * result + (int) startPositionUs;
        result = 31 * result + (int) requestedContentPositionUs;
        result = 31 * result + (int) durationUs;
        result = 31 * result + (int) endPositionUs;
        result = 31 * result + (isLastInPeriod ? 1 : 0);
        result = 31 * result + (isLastInWindow ? 1 : 0);
        result = 31 * result + (hasFollowingAd ? 1 : 0);
        result = 31 * result + (isFinal ? 1 : 0);
        return result;
    }
}
