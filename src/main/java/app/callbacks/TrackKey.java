/*
 * Value key for a track, made of a non-empty group id, two non-null formats and two int flags.
 * equals compares all five fields and hashCode mixes all of them, so keys with equal content
 * behave alike in hashed collections.
 */
package app.callbacks;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.t90;

import java.util.Objects;

import app.media.Format;
import app.media.HashUtils;

public final class TrackKey {
    public final String groupId;
    public final Format format;

    public final Format otherFormat;

    public final int primaryFlag;

    public final int secondaryFlag;

    public TrackKey(
            String groupId,
            Format primaryFormat,
            Format secondaryFormat,
            int flagsNonMultipleFormats,
            int flagsMultipleFormats) {
        t90.f(flagsNonMultipleFormats == 0 || flagsMultipleFormats == 0);
        // TextUtils.isEmpty also catches null, so a null or empty group id throws
        // IllegalArgumentException. A null format throws NullPointerException below.
        if (TextUtils.isEmpty(groupId)) {
            throw new IllegalArgumentException();
        }
        this.groupId = groupId;
        this.format = Objects.requireNonNull(primaryFormat);
        this.otherFormat = Objects.requireNonNull(secondaryFormat);
        this.primaryFlag = flagsNonMultipleFormats;
        this.secondaryFlag = flagsMultipleFormats;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TrackKey trackKey = (TrackKey) o;
        return primaryFlag == trackKey.primaryFlag
                && secondaryFlag == trackKey.secondaryFlag
                && groupId.equals(trackKey.groupId)
                && format.equals(trackKey.format)
                && otherFormat.equals(trackKey.otherFormat);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + primaryFlag;
        result = 31 * result + secondaryFlag;
        // groupId is combined through HashUtils after both flags, and the two format hashes are
        // added last, so every field that equals compares feeds the hash.
        result = HashUtils.combine(groupId, 31 * result, 31);
        result = 31 * (result + format.hashCode());
        return result + otherFormat.hashCode();
    }
}
