/*
 * Holds an immutable description of the ad groups placed in a piece of content. Each AdGroup
 * carries parallel per-ad states, URIs and durations. The outer state keeps the resume position,
 * the content duration and a count of leading groups that were removed. Removed groups are not
 * stored. getAdGroup maps indexes below removedAdGroupCount to one shared empty group and shifts
 * every later index into adGroups. BundleCreator type 0 and GroupCreator type 0 rebuild these
 * objects from Bundles keyed through keyForField. Equality and hashing take in every field,
 * including array contents.
 */
package app.media;

import android.net.Uri;

import com.google.android.gms.internal.ads.t90;

import java.util.Arrays;

public final class AdPlaybackState implements ArgsFactory {
    /**
     * Bundle factory for this class; type 0 selects the AdPlaybackState branch of
     * BundleCreator.createFromBundle.
     */
    public static final BundleCreator CREATOR;
    /**
     * Shared state with a null adsId, no groups, zero resume position and nothing removed;
     * BundleCreator returns it when a period Bundle has no nested ad state.
     */
    public static final AdPlaybackState NONE;
    public static final AdGroup AD_GROUP_EMPTY;
    /**
     * Counts stored groups plus removed ones, so it exceeds adGroups.length whenever
     * removedAdGroupCount is above zero.
     */
    public final int adGroupCount;
    public final long adResumePositionUs;
    public final AdGroup[] adGroups;
    public final int removedAdGroupCount;
    public final Object adsId;
    public final long contentDurationUs;

    static {
        // The content duration here is the same default that BundleCreator reads when its
        // content-duration key is missing.
        NONE = new AdPlaybackState(null, new AdGroup[0], 0L, -9223372036854775807L, 0);
        // Empty ad group returned for removed groups.
        int[] states = new int[0];
        Uri[] uris = new Uri[0];
        long[] durationsUs = new long[0];
        // Both counts are zero, so every copy is an empty array and each fill touches nothing; the
        // resulting group has time 0, count 0, no ads, resume offset 0 and hasPlayedAd false.
        int stateCount = Math.max(0, 0);
        int[] copiedStates = Arrays.copyOf(states, stateCount);
        Arrays.fill(copiedStates, 0, stateCount, 0);
        int durationCount = Math.max(0, 0);
        long[] copiedDurationsUs = Arrays.copyOf(durationsUs, durationCount);
        Arrays.fill(copiedDurationsUs, 0, durationCount, -9223372036854775807L);
        Uri[] copiedUris = Arrays.copyOf(uris, 0);
        AD_GROUP_EMPTY = new AdGroup(0L, 0, copiedStates, copiedUris, copiedDurationsUs, 0L, false);
        CREATOR = new BundleCreator(0);
    }

    /**
     * adGroupArr is stored as given, not copied, so later writes to that array show through this
     * object. For example, 3 stored groups and 2 removed ones give adGroupCount 5.
     */
    public AdPlaybackState(Object adsId, AdGroup[] adGroupArr, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adsId = adsId;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.adGroupCount = adGroupArr.length + removedAdGroupCount;
        this.adGroups = adGroupArr;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /**
     * Indexes run over all groups with the removed ones first. With removedAdGroupCount 2, indexes
     * 0 and 1 return AD_GROUP_EMPTY and index 4 returns adGroups[2]. Any index at or above
     * adGroupCount throws ArrayIndexOutOfBoundsException.
     */
    public final AdGroup getAdGroup(int i) {
        int removed = this.removedAdGroupCount;
        return i < removed ? AD_GROUP_EMPTY : this.adGroups[i - removed];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // The groups array is compared by content through AdGroup.equals, so two states built from
        // separate but equal arrays are equal.
        return mediautil.Util.areEqual(this.adsId, adPlaybackState.adsId) && this.adGroupCount == adPlaybackState.adGroupCount && this.adResumePositionUs == adPlaybackState.adResumePositionUs && this.contentDurationUs == adPlaybackState.contentDurationUs && this.removedAdGroupCount == adPlaybackState.removedAdGroupCount && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
    }

    @Override
    public final int hashCode() {
        int i = this.adGroupCount * 31;
        Object obj = this.adsId;
        // Both long fields are narrowed to their low 32 bits before mixing, and the array hash is
        // added last without another multiply by 31.
        return Arrays.hashCode(this.adGroups) + ((((((((i + (obj == null ? 0 : obj.hashCode())) * 31) + ((int) this.adResumePositionUs)) * 31) + ((int) this.contentDurationUs)) * 31) + this.removedAdGroupCount) * 31);
    }

    @Override
    public final String toString() {
        // Only stored groups are printed. Removed groups, contentDurationUs and
        // removedAdGroupCount do not appear, and each ad shows its state as one character.
        StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=");
        sb.append(this.adsId);
        sb.append(", adResumePositionUs=");
        sb.append(this.adResumePositionUs);
        sb.append(", adGroups=[");
        for (int i = 0; i < this.adGroups.length; i++) {
            sb.append("adGroup(timeUs=");
            sb.append(this.adGroups[i].timeUs);
            sb.append(", ads=[");
            for (int adIndex = 0; adIndex < this.adGroups[i].states.length; adIndex++) {
                sb.append("ad(state=");
                int state = this.adGroups[i].states[adIndex];
                if (state == 0) {
                    sb.append('_');
                } else if (state == 1) {
                    sb.append('R');
                } else if (state == 2) {
                    sb.append('S');
                } else if (state == 3) {
                    sb.append('P');
                } else if (state != 4) {
                    sb.append('?');
                } else {
                    sb.append('!');
                }
                sb.append(", durationUs=");
                // This relies on durationsUs being at least as long as states. The AdGroup
                // constructor checks states only against uris, so a shorter durations array throws
                // here.
                sb.append(this.adGroups[i].durationsUs[adIndex]);
                sb.append(')');
                if (adIndex < this.adGroups[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < this.adGroups.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("])");
        return sb.toString();
    }

    /**
     * Bundle keys are field numbers written in base 36, so 1 becomes "1" and 10 becomes "a".
     */
    public static String keyForField(int i) {
        return Integer.toString(i, 36);
    }

    /**
     * One ad break at timeUs. states, uris and durationsUs are indexed per ad, and count is stored
     * on its own, apart from their lengths.
     */
    public static final class AdGroup implements ArgsFactory {
        public static final GroupCreator CREATOR = new GroupCreator(0);
        public final long[] durationsUs;
        public final boolean hasPlayedAd;
        public final int[] states;
        public final Uri[] uris;
        public final long contentResumeOffsetUs;
        public final int count;
        public final long timeUs;

        /**
         * states and uris must have the same length, and that check result is passed to t90.f. The
         * arrays are kept as given, and the lengths of durationsUs and count are not checked.
         */
        public AdGroup(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs, boolean hasPlayedAd) {
            boolean sameLength = false;
            if (states.length == uris.length) {
                sameLength = true;
            }
            t90.f(sameLength);
            this.timeUs = timeUs;
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentResumeOffsetUs = contentResumeOffsetUs;
            this.hasPlayedAd = hasPlayedAd;
        }

        /**
         * Scans forward from the ad after i and returns the first index whose state is 0 or 1, or
         * states.length if there is none. When hasPlayedAd is true it returns i + 1 at once.
         * Example: with states {2, 0, 3}, i = -1 returns 1 and i = 1 returns 3.
         */
        public final int getNextAdIndexToPlay(int i) {
            int index = i + 1;
            while (true) {
                int[] states = this.states;
                if (index < states.length && !this.hasPlayedAd) {
                    int state = states[index];
                    if (state == 0 || state == 1) {
                        return index;
                    }
                    index++;
                } else {
                    return index;
                }
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || AdGroup.class != obj.getClass()) {
                return false;
            }
            AdGroup adGroup = (AdGroup) obj;
            return this.timeUs == adGroup.timeUs && this.count == adGroup.count && Arrays.equals(this.uris, adGroup.uris) && Arrays.equals(this.states, adGroup.states) && Arrays.equals(this.durationsUs, adGroup.durationsUs) && this.contentResumeOffsetUs == adGroup.contentResumeOffsetUs && this.hasPlayedAd == adGroup.hasPlayedAd;
        }

        @Override
        public final int hashCode() {
            int i = this.count * 31;
            long timeUs = this.timeUs;
            // Unlike the outer hashCode, this hash folds each long's high word into its low word
            // with xor before narrowing.
            int hashCode = ((i + ((int) (timeUs ^ (timeUs >>> 32)))) * 31 + Arrays.hashCode(this.uris)) * 31;
            int hashCode2 = (Arrays.hashCode(this.states) + hashCode) * 31;
            int hashCode3 = (Arrays.hashCode(this.durationsUs) + hashCode2) * 31;
            long offsetUs = this.contentResumeOffsetUs;
            return ((hashCode3 + ((int) (offsetUs ^ (offsetUs >>> 32)))) * 31) + (this.hasPlayedAd ? 1 : 0);
        }

        public static String keyForField(int i) {
            return Integer.toString(i, 36);
        }
    }
}
