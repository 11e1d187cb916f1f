/*
 * Defines the playback control surface: the interface declares queries and commands for a media
 * player, while the nested types carry what it reports. Listener gives every callback an empty
 * default body, so an implementation overrides only the events it needs. Commands and Events both
 * wrap a FlagSet and take their equality from it. PositionInfo is a value object describing one
 * playback position.
 */
package app.media;

import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.gms.internal.ads.t90;

import java.util.Arrays;
import java.util.List;

public interface Player {

    /**
     * Because every callback defaults to doing nothing, adding a method here does not break
     * existing implementations.
     */
    public interface Listener {
        default void onAvailableCommandsChanged(Player.Commands commands) {
        }

        default void onCues(k1.b_2 cues) {
        }

        @Deprecated
        default void onCuesLegacy(List<k1.a_2> list) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        @Deprecated
        default void onDiscontinuity(int reason) {
        }

        default void onEvents(Events events) {
        }

        default void onIsLoadingChanged(boolean z) {
        }

        default void onIsPlayingChanged(boolean z) {
        }

        @Deprecated
        default void onLoadingChanged(boolean z) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int i) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onMetadata(Metadata metadata) {
        }

        default void onPlayWhenReadyChanged(int i, boolean z) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onPlaybackStateChanged(int i) {
        }

        default void onPlaybackSuppressionReasonChanged(int i) {
        }

        default void onPlayerError(o1.l_2 error) {
        }

        default void onPlayerErrorChanged(o1.l_2 error) {
        }

        @Deprecated
        default void onPlayerStateChanged(int i, boolean z) {
        }

        default void onPositionDiscontinuity(int i, PositionInfo positionInfo, PositionInfo positionInfo2) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onRepeatModeChanged(int i) {
        }

        @Deprecated
        default void onSeekProcessed() {
        }

        default void onShuffleModeEnabledChanged(boolean z) {
        }

        default void onSkipSilenceEnabledChanged(boolean z) {
        }

        default void onSurfaceSizeChanged(int i, int i2) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParams parameters) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }
    }

    public static final class Commands {

        public final FlagSet flags;

        /**
         * Returns true at the first listed command whose flag is set; an empty argument list
         * returns false.
         */
        public final boolean containsAny(int... iArr) {
            FlagSet flagSet = this.flags;
            // A null flag set throws NullPointerException here, before any flag is read.
            flagSet.getClass();
            for (int i : iArr) {
                if (flagSet.flags.get(i)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Commands)) {
                return false;
            }
            // Delegates to FlagSet.equals, so two Commands are equal exactly when their flag sets
            // are.
            return this.flags.equals(((Commands) obj).flags);
        }

        @Override
        public final int hashCode() {
            // Hashes the same FlagSet that equals compares, keeping the two consistent.
            return this.flags.hashCode();
        }

        public Commands(FlagSet flagSet) {
            this.flags = flagSet;
        }
    }

    public static final class Events implements ArgsFactory {

        public final FlagSet flags;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Events)) {
                return false;
            }
            // Uses the same FlagSet-based equality as Commands, but an Events never equals a
            // Commands because the instanceof check fails.
            return this.flags.equals(((Events) obj).flags);
        }

        @Override
        public final int hashCode() {
            return this.flags.hashCode();
        }

        static {
            new SparseBooleanArray();
            t90.i(!false);
        }

        public Events(FlagSet flagSet) {
            this.flags = flagSet;
        }

        public static final class Builder {

            /**
             * Each Builder owns its own FlagSet.Builder, created along with it.
             */
            public final FlagSet.Builder builder = new FlagSet.Builder();

            /**
             * Adds the flag only when z is true; repeated calls accumulate into the same
             * FlagSet.Builder.
             */
            public final void addIf(int i, boolean z) {
                FlagSet.Builder flagSetBuilder = this.builder;
                if (z) {
                    flagSetBuilder.add(i);
                }
            }
        }
    }

    public static final class PositionInfo implements ArgsFactory {

        public final MediaItem mediaItem;
        public final Object periodUid;
        public final int periodIndex;
        public final Object windowUid;
        public final int windowIndex;
        public final long positionMs;
        public final long contentPositionMs;
        /**
         * adGroupIndex and adIndex are stored as given, with no range enforced.
         */
        public final int adGroupIndex;
        public final int adIndex;

        /**
         * Arguments arrive in the order windowUid, windowIndex, mediaItem, periodUid, periodIndex,
         * positionMs, contentPositionMs, adGroupIndex, adIndex.
         */
        public PositionInfo(Object obj, int i, MediaItem mediaItem, Object obj2, int i2, long j, long j2, int i3, int i4) {
            this.windowUid = obj;
            this.windowIndex = i;
            this.mediaItem = mediaItem;
            this.periodUid = obj2;
            this.periodIndex = i2;
            this.positionMs = j;
            this.contentPositionMs = j2;
            this.adGroupIndex = i3;
            this.adIndex = i4;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || PositionInfo.class != obj.getClass()) {
                return false;
            }
            PositionInfo positionInfo = (PositionInfo) obj;
            // The int and long fields are compared first, and the three object fields last through
            // t90.n.
            return this.windowIndex == positionInfo.windowIndex && this.periodIndex == positionInfo.periodIndex && this.positionMs == positionInfo.positionMs && this.contentPositionMs == positionInfo.contentPositionMs && this.adGroupIndex == positionInfo.adGroupIndex && this.adIndex == positionInfo.adIndex && t90.n(this.windowUid, positionInfo.windowUid) && t90.n(this.periodUid, positionInfo.periodUid) && t90.n(this.mediaItem, positionInfo.mediaItem);
        }

        @Override
        public final int hashCode() {
            // Hashes the same nine fields that equals checks, so equal positions share a hash
            // code.
            return Arrays.hashCode(new Object[]{this.windowUid, Integer.valueOf(this.windowIndex), this.mediaItem, this.periodUid, Integer.valueOf(this.periodIndex), Long.valueOf(this.positionMs), Long.valueOf(this.contentPositionMs), Integer.valueOf(this.adGroupIndex), Integer.valueOf(this.adIndex)});
        }
    }

    void addListener(Listener listener);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoTextureView(TextureView textureView);

    Looper getApplicationLooper();

    long getBufferedPosition();

    long getContentBufferedPosition();

    long getContentPosition();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    k1.b_2 getCurrentCues();

    int getCurrentMediaItemIndex();

    int getCurrentPeriodIndex();

    long getCurrentPosition();

    Timeline getCurrentTimeline();

    Tracks getCurrentTracks();

    long getDuration();

    MediaMetadata getMediaMetadata();

    /**
     * Returns a PlaybackParameters, which ParamsAdapter can also rebuild from a Bundle with both
     * values defaulting to 1.0.
     */
    PlaybackParameters getPlaybackParameters();

    int getPlaybackState();

    int getPlaybackSuppressionReason();

    /**
     * Returns a PlaybackException, which ListenerAdapter2.createFromBundle can rebuild from a
     * Bundle.
     */
    PlaybackException getPlayerError();

    boolean getPlayWhenReady();

    int getRepeatMode();

    boolean getShuffleModeEnabled();

    long getTotalBufferedDuration();

    TrackSelectionParams getTrackSelectionParameters();

    VideoSize getVideoSize();

    boolean hasNextMediaItem();

    boolean isCommandAvailable(int command);

    boolean isCurrentMediaItemDynamic();

    boolean isCurrentMediaItemLive();

    boolean isCurrentMediaItemSeekable();

    boolean isLoading();

    boolean isPlaying();

    boolean isPlayingAd();

    void pause();

    void play();

    void prepare();

    void removeListener(Listener listener);

    void seekForward();

    void seekTo(int index, long positionMs);

    void seekToNextMediaItem();

    void seekToPrevious();

    void seekToPreviousMediaItem();

    /**
     * Takes a PlaybackParameters; PlaybackParameters.DEFAULT holds speed and pitch of 1.0.
     */
    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setPlayWhenReady(boolean z);

    void setRepeatMode(int repeatMode);

    void setTrackSelectionParameters(TrackSelectionParams parameters);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void setVideoTextureView(TextureView textureView);
}
