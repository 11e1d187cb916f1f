/*
 * Implements Player with methods that each execute throw null, so every call raises
 * NullPointerException and none returns a value or changes state. The class can stand wherever the
 * Player type is required, but any use fails at once, listener registration included.
 */
package app.media;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import text.CueGroup;

public final class StubPlayer implements Player {

    @Override
    public final int getRendererCount() {
        // throw null compiles for any return type because a throw has no value; evaluating it
        // raises NullPointerException at the call.
        throw null;
    }

    @Override
    public final MediaMetadata getMediaMetadata() {
        throw null;
    }

    @Override
    public final boolean isPlayingAd() {
        throw null;
    }

    @Override
    public final CueGroup getCurrentCues() {
        throw null;
    }

    @Override
    public final int getRepeatMode() {
        throw null;
    }

    @Override
    public final int getPlaybackState() {
        throw null;
    }

    @Override
    public final boolean isCommandAvailable(int i) {
        // No command can be probed: the check throws before looking at the argument.
        throw null;
    }

    @Override
    public final void setRepeatMode(int i) {
        throw null;
    }

    @Override
    public final void setVideoSurfaceView(SurfaceView surfaceView) {
        throw null;
    }

    @Override
    public final boolean isShuffleEnabled() {
        throw null;
    }

    @Override
    public final int getNextWindowIndex() {
        throw null;
    }

    @Override
    public final int getPreviousWindowIndex() {
        throw null;
    }

    @Override
    public final Timeline getCurrentTimeline() {
        throw null;
    }

    @Override
    public final Looper getApplicationLooper() {
        throw null;
    }

    @Override
    public final boolean hasNextMediaItem() {
        throw null;
    }

    @Override
    public final boolean canAdvance() {
        throw null;
    }

    @Override
    public final TrackSelectionParameters getTrackSelectionParameters() {
        throw null;
    }

    @Override
    public final long getContentBufferedPosition() {
        throw null;
    }

    @Override
    public final void prepare() {
        // Playback control throws just like the getters, so prepare, play and pause fail in any
        // order.
        throw null;
    }

    @Override
    public final void play() {
        throw null;
    }

    @Override
    public final void setVideoTextureView(TextureView textureView) {
        throw null;
    }

    @Override
    public final void release() {
        // release throws too, so a caller that releases in a finally block gets a
        // NullPointerException from there.
        throw null;
    }

    @Override
    public final PlayerError getPlayerError() {
        throw null;
    }

    @Override
    public final long getContentDuration() {
        throw null;
    }

    @Override
    public final boolean isLoading() {
        throw null;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        throw null;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        throw null;
    }

    @Override
    public final void seekToPrevious() {
        throw null;
    }

    @Override
    public final void seekToNext() {
        throw null;
    }

    @Override
    public final long getCurrentPosition() {
        throw null;
    }

    @Override
    public final boolean isCurrentMediaItemLive() {
        throw null;
    }

    @Override
    public final long getBufferedPosition() {
        throw null;
    }

    @Override
    public final boolean isPlaying() {
        throw null;
    }

    @Override
    public final void seekTo(int i, long j) {
        // Neither argument is read or validated before the exception is raised.
        throw null;
    }

    @Override
    public final boolean isCurrentMediaItemDynamic() {
        throw null;
    }

    @Override
    public final void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        throw null;
    }

    @Override
    public final void setPlayWhenReady(boolean z) {
        throw null;
    }

    @Override
    public final int getCurrentMediaItemIndex() {
        throw null;
    }

    @Override
    public final void clearVideoTextureView(TextureView textureView) {
        throw null;
    }

    @Override
    public final DeviceInfo getDeviceInfo() {
        throw null;
    }

    @Override
    public final void pause() {
        throw null;
    }

    @Override
    public final void removeListener(Player.Listener listener) {
        // Throws before touching the listener, so removal has no effect.
        throw null;
    }

    @Override
    public final boolean isCurrentMediaItemSeekable() {
        throw null;
    }

    @Override
    public final int getBufferedPercentage() {
        throw null;
    }

    @Override
    public final void clearVideoSurfaceView(SurfaceView surfaceView) {
        throw null;
    }

    @Override
    public final void addListener(Player.Listener listener) {
        // Throws before registering, so a listener passed here receives no callbacks from this
        // player.
        throw null;
    }

    @Override
    public final void clearVideoSurface() {
        throw null;
    }

    @Override
    public final PlaybackException getPlayerErrorOrNull() {
        // Throws rather than returning null, whatever the name suggests.
        throw null;
    }

    @Override
    public final long getContentPosition() {
        throw null;
    }

    @Override
    public final long getTotalBufferedDuration() {
        // Like every buffered and position query here, the call fails instead of returning a
        // duration.
        throw null;
    }
}
