/*
 * Wraps one media period in the playback queue, along with its per-renderer sample streams and
 * track selection. The constructor resolves the period's source holder from MediaSourceList,
 * enables it, creates the period and clips it when a duration is known. selectTracks swaps in a
 * new TrackSelectorResult and lets the period rebuild its streams. release hands the unwrapped
 * period back to MediaSourceList. sampleStreams and mayRetainStreamFlags are indexed by renderer,
 * in parallel with renderers.
 */
package app.callbacks;

import android.util.Pair;

import com.google.android.gms.internal.ads.t90;

import java.util.Objects;

import app.media.Timeline;
import app.samples.EmptySampleStream;
import app.source.ClippingMediaPeriod;
import app.source.MediaPeriod;
import app.source.MediaSource.MediaPeriodId;
import app.source.SampleStream;
import app.source.TrackGroupArray;
import app.trackselection.TrackSelection;
import app.trackselection.TrackSelector;
import app.trackselection.TrackSelectorResult;
import app.upstream.Allocator;
import app.util.Logger;

public final class MediaPeriodHolder {

    public final MediaPeriod mediaPeriod;
    public final Object uid;

    public final SampleStream[] sampleStreams;

    public final boolean[] mayRetainStreamFlags;

    public final Renderer[] renderers;

    public final TrackSelector trackSelector;

    public final MediaSourceList mediaSourceList;

    public boolean prepared;

    public boolean hasEnabledTracks;

    public boolean released;

    /**
     * Following holder in the queue.
     */
    public MediaPeriodHolder next;

    public TrackGroupArray trackGroups;
    public TrackSelectorResult trackSelectorResult;

    /**
     * Added to info.startPositionUs by getRendererOffset.
     */
    public long rendererPositionOffset;

    public MediaPeriodInfo info;

    public MediaPeriodHolder(
            Renderer[] renderers,
            long rendererPositionOffset,
            TrackSelector trackSelector,
            Allocator allocator,
            MediaSourceList mediaSourceList,
            MediaPeriodInfo info,
            TrackSelectorResult emptyTrackSelectorResult) {
        this.renderers = renderers;
        this.rendererPositionOffset = rendererPositionOffset;
        this.trackSelector = trackSelector;
        this.mediaSourceList = mediaSourceList;
        MediaPeriodId id = info.periodId;
        uid = id.periodUid;
        this.info = info;
        trackGroups = TrackGroupArray.EMPTY;
        trackSelectorResult = emptyTrackSelectorResult;
        sampleStreams = new SampleStream[renderers.length];
        mayRetainStreamFlags = new boolean[renderers.length];
        long duration = info.durationUs;
        // The period uid pairs the uid of the source holder with the uid of the child period.
        Pair uidPair = (Pair) id.periodUid;
        // The holder uid keys mediaSourceByUid, and the child uid becomes the id the child source
        // sees. A holder that is not found throws NullPointerException at requireNonNull.
        Object holderUid = uidPair.first;
        MediaPeriodId childPeriodId = id.copyWithPeriodUid(uidPair.second);
        MediaSourceList.MediaSourceHolder holder =
                (MediaSourceList.MediaSourceHolder) mediaSourceList.mediaSourceByUid.get(holderUid);
        Objects.requireNonNull(holder);
        // The holder is marked enabled and its child source enabled before createPeriod. The new
        // period is recorded in mediaSourceByMediaPeriod before disableUnusedMediaSources runs,
        // and releasePeriod later receives that same inner period.
        mediaSourceList.enabledMediaSourceHolders.add(holder);
        MediaSourceList.MediaSourceAndListener enabledSource = mediaSourceList.childSources.get(holder);
        if (enabledSource != null) {
            enabledSource.mediaSource.enable(enabledSource.caller);
        }
        holder.activeMediaPeriodIds.add(childPeriodId);
        MediaPeriod mediaPeriod1 = holder.mediaSource.createPeriod(childPeriodId,
                allocator, info.startPositionUs);
        mediaSourceList.mediaSourceByMediaPeriod.put(mediaPeriod1, holder);
        mediaSourceList.disableUnusedMediaSources();
        // With a known duration the period is wrapped to span 0 to duration. A duration of
        // Long.MIN_VALUE + 1 leaves it unwrapped.
        this.mediaPeriod =
                duration != -9223372036854775807L
                        ? new ClippingMediaPeriod(mediaPeriod1, true, 0, duration)
                        : mediaPeriod1;
    }

    public long selectTracks(
            TrackSelectorResult trackSelectorResult,
            long positionUs,
            boolean forceRecreateStreams,
            boolean[] streamResetFlags) {
        for (int i = 0; i < trackSelectorResult.length; i++) {
            // A stream may be kept only when recreation is not forced and renderer i's selection
            // is equivalent to the current one. trackSelectorResult.length must not exceed
            // renderers.length, the size of mayRetainStreamFlags.
            boolean streamResetFlag = !forceRecreateStreams && trackSelectorResult.isEquivalent(this.trackSelectorResult, i);
            mayRetainStreamFlags[i] = streamResetFlag;
        }

        // Renderers without a track type have no real sample stream.
        for (int i = 0; i < renderers.length; i++) {
            // Renderers with track type -2 get null before selection and an EmptySampleStream
            // afterward if enabled, so the period itself is only handed null for them.
            if (((BaseRenderer) renderers[i]).trackType == -2) {
                sampleStreams[i] = null;
            }
        }

        // Old selections are disabled before the field is replaced and the new ones enabled after,
        // so each toggle acts on the result it belongs to.
        disableTrackSelections();
        this.trackSelectorResult = trackSelectorResult;
        enableTrackSelections();

        long newPositionUs =
                mediaPeriod.selectTracks(
                        trackSelectorResult.selections,
                        mayRetainStreamFlags,
                        sampleStreams,
                        streamResetFlags,
                        positionUs);

        for (int i = 0; i < renderers.length; i++) {
            if (((BaseRenderer) renderers[i]).trackType == -2 && this.trackSelectorResult.isRendererEnabled(i)) {
                sampleStreams[i] = new EmptySampleStream();
            }
        }
        hasEnabledTracks = false;
        // hasEnabledTracks ends true only if some renderer with a real track type received a
        // stream; EmptySampleStream placeholders do not count.
        for (int i = 0; i < sampleStreams.length; i++) {
            if (sampleStreams[i] != null) {
                t90.i(trackSelectorResult.isRendererEnabled(i));
                if (((BaseRenderer) renderers[i]).trackType != -2) {
                    hasEnabledTracks = true;
                }
            } else {
                t90.i(trackSelectorResult.selections[i] == null);
            }
        }
        return newPositionUs;
    }

    public void disableTrackSelections() {
        // Only the last holder in the chain toggles selections; a holder with a next leaves them
        // untouched. The same rule applies in enableTrackSelections.
        if (next != null) {
            return;
        }
        for (int i = 0; i < trackSelectorResult.length; i++) {
            boolean trackSelected = trackSelectorResult.isRendererEnabled(i);
            TrackSelection trackSelection = trackSelectorResult.selections[i];
            if (trackSelected && trackSelection != null) {
                trackSelection.disable();
            }
        }
    }

    public void enableTrackSelections() {
        if (next != null) {
            return;
        }
        for (int i = 0; i < trackSelectorResult.length; i++) {
            boolean trackSelected = trackSelectorResult.isRendererEnabled(i);
            TrackSelection trackSelection = trackSelectorResult.selections[i];
            if (trackSelected && trackSelection != null) {
                trackSelection.enable();
            }
        }
    }

    public long getBufferedPositionUs() {
        // Before preparation the start position is reported. With no enabled tracks, or when the
        // period answers Long.MIN_VALUE, the end position is returned instead.
        if (!prepared) {
            return info.startPositionUs;
        }
        long bufferedPositionUs =
                hasEnabledTracks
                        ? mediaPeriod.getBufferedPositionUs()
                        : Long.MIN_VALUE;
        return bufferedPositionUs == Long.MIN_VALUE
                ? info.endPositionUs
                : bufferedPositionUs;
    }

    public void release() {
        disableTrackSelections();
        // A ClippingMediaPeriod is unwrapped because the constructor registered the inner period
        // with MediaSourceList.
        MediaPeriod mediaPeriod = this.mediaPeriod;

        try {
            if (mediaPeriod instanceof ClippingMediaPeriod) {
                mediaSourceList.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
            } else {
                mediaSourceList.releasePeriod(mediaPeriod);
            }
        } catch (RuntimeException e) {
            Logger.error("Period release failed.", e);
        }
    }

    public TrackSelectorResult applyTrackSelector(
            float playbackSpeed,
            Timeline playbackChangeTimeline)
            throws PlayerException {
        TrackSelectorResult trackSelectorResult =
                trackSelector.selectTracks(
                        renderers,
                        trackGroups);
        // Each non-null selection is told the playback speed. The holder's own trackSelectorResult
        // is not changed here.
        for (TrackSelection trackSelection : trackSelectorResult.selections) {
            if (trackSelection != null) {
                trackSelection.onPlaybackSpeed(playbackSpeed);
            }
        }
        return trackSelectorResult;
    }

    public void updateClipping() {
        if (mediaPeriod instanceof ClippingMediaPeriod) {
            long durationUs = info.durationUs;
            ClippingMediaPeriod clippingMediaPeriod = (ClippingMediaPeriod) mediaPeriod;
            // An unset duration becomes Long.MIN_VALUE as the clip end; otherwise the clip runs
            // from 0 to durationUs.
            if (durationUs == -9223372036854775807L) {
                durationUs = Long.MIN_VALUE;
            }
            clippingMediaPeriod.startUs = 0;
            clippingMediaPeriod.endUs = durationUs;
        }
    }

    public long getRendererOffset() {
        // For example, start 1,000,000 us and offset 60,000,000 us give 61,000,000 us.
        return info.startPositionUs + rendererPositionOffset;
    }

}
