/*
 * Holds the state for steering live playback speed toward a target offset; Long.MIN_VALUE + 1
 * marks any offset or time as not set. The constructor fixes the proportional factor and target
 * offset limits, and starts the speed at 1.0 within a range of 0.97 to 1.03. updateTargetOffset
 * picks the current target from the adjusted or configured offset and clamps it to the min and max
 * bounds. When the target changes, it resets the sample and adjustment times so that earlier
 * measurements are discarded.
 */
package app.callbacks;

public final class LiveSpeedController implements LiveSpeedControl {

    public final float proportionalControlFactor;

    public final long minTargetOffsetUs;

    public final long maxTargetOffsetUs;

    public long liveConfigurationOffset;

    public long adjustedOffset;

    public long minOffsetUs;

    public long maxOffsetUs;

    public float minPlaybackSpeed;

    public float maxPlaybackSpeed;

    public float targetSpeed;

    public long adjustmentStartTime;

    public long lastTargetOffset;

    public long lastUpdateTimeUs;

    public long offsetSampleTime;

    public long lastSampleTime;

    public LiveSpeedController(
            long minTargetOffsetUs, long maxTargetOffsetUs, float proportionalControlFactor) {
        this.minTargetOffsetUs = minTargetOffsetUs;
        this.maxTargetOffsetUs = maxTargetOffsetUs;
        this.proportionalControlFactor = proportionalControlFactor;

        liveConfigurationOffset = -9223372036854775807L;
        adjustedOffset = -9223372036854775807L;
        minOffsetUs = -9223372036854775807L;
        maxOffsetUs = -9223372036854775807L;
        minPlaybackSpeed = 0.97f;
        maxPlaybackSpeed = 1.03f;
        targetSpeed = 1.0f;

        adjustmentStartTime = -9223372036854775807L;
        lastTargetOffset = -9223372036854775807L;
        lastUpdateTimeUs = -9223372036854775807L;

        offsetSampleTime = -9223372036854775807L;
        lastSampleTime = -9223372036854775807L;
    }

    public void updateTargetOffset() {
        // Without a configured offset the result is unset, whatever adjustedOffset holds. With
        // one, a set adjusted offset takes priority.
        long updatedCurrentOffset = liveConfigurationOffset != -9223372036854775807L ?
                (adjustedOffset != -9223372036854775807L) ? adjustedOffset : liveConfigurationOffset : -9223372036854775807L;

        // Bounds only apply when a live configuration offset is set.
        if (liveConfigurationOffset != -9223372036854775807L) {
            // With min 2,000,000 and max 5,000,000 us, an offset of 1,000,000 becomes 2,000,000. A
            // bound that is unset skips its clamp.
            updatedCurrentOffset = minOffsetUs != -9223372036854775807L && updatedCurrentOffset < minOffsetUs ? minOffsetUs : updatedCurrentOffset;
            updatedCurrentOffset = maxOffsetUs != -9223372036854775807L && updatedCurrentOffset > maxOffsetUs ? maxOffsetUs : updatedCurrentOffset;
        }

        // An unchanged target keeps the existing samples and adjustment timing.
        if (lastTargetOffset == updatedCurrentOffset) return;

        lastTargetOffset = updatedCurrentOffset;
        lastUpdateTimeUs = updatedCurrentOffset;

        offsetSampleTime = -9223372036854775807L;
        lastSampleTime = -9223372036854775807L;

        adjustmentStartTime = -9223372036854775807L;
    }
}
