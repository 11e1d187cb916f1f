/*
 * Value type for playback speed and pitch, both passed as positivity conditions to t90.f on
 * construction, with equality based on exact float comparison.
 */
package app.media;

import com.google.android.gms.internal.ads.t90;

public final class PlaybackParameters implements ArgsFactory {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public final float pitch;
    public final int scaledUserSpeed;
    public final float speed;

    public PlaybackParameters(float speed, float pitch) {
        t90.f(speed > 0.0f);
        t90.f(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed times 1000, rounded: 1.5 gives 1500 and 0.25 gives 250.
        this.scaledUserSpeed = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        return this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * (527 + bits(speed)) + bits(pitch), using the same two fields as equals, so
        // equal objects hash alike.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    @Override
    public final String toString() {
        return l1.a0_2.k("PlaybackParameters(speed=%.2f, pitch=%.2f)", Float.valueOf(this.speed), Float.valueOf(this.pitch));
    }
}
