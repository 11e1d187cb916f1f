/*
 * Callback whose Bundle decoding depends on its type code. Type 0 rebuilds an AdPlaybackState. Any
 * other type rebuilds a MediaTimeline.Period, which decodes its nested ad state through the type-0
 * creator. The same object also acts as a store function that turns a timeout cause into a thrown
 * StorageException, and as a predicate over entries.
 */
package app.media;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BundleCreator implements ArgsFactory.Creator, eventstore.SqliteEventStore.Function, functions.Predicate {
    public final int type;

    public BundleCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        // Never returns normally: the given Throwable becomes the cause of the thrown
        // StorageException. The ENCODING read has no effect on the outcome.
        Throwable cause = (Throwable) obj;
        encoding.Encoding storeEncoding = eventstore.SqliteEventStore.ENCODING;
        throw new storage.StorageException("Timed out while trying to open db.", cause);
    }

    @Override
    public final ArgsFactory createFromBundle(Bundle bundle) {
        int type = this.type;
        int index = 0;
        switch (type) {
            case 0:
                // Each list element must be a Bundle and is decoded through AdGroup.CREATOR; a
                // missing list yields no stored groups.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.keyForField(1));
                AdPlaybackState.AdGroup[] adGroupArr;
                if (parcelableArrayList == null) {
                    adGroupArr = new AdPlaybackState.AdGroup[0];
                } else {
                    adGroupArr = new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                    for (; index < parcelableArrayList.size(); index++) {
                        adGroupArr[index] = (AdPlaybackState.AdGroup) AdPlaybackState.AdGroup.CREATOR.createFromBundle((Bundle) parcelableArrayList.get(index));
                    }
                }
                // adsId is always null after decoding. Missing keys give resume position 0, the
                // default content duration and 0 removed groups.
                return new AdPlaybackState(null, adGroupArr, bundle.getLong(AdPlaybackState.keyForField(2), 0L), bundle.getLong(AdPlaybackState.keyForField(3), -9223372036854775807L), bundle.getInt(AdPlaybackState.keyForField(4)));
            default:
                int windowIndex = bundle.getInt(MediaTimeline.Period.keyForField(0), 0);
                long durationUs = bundle.getLong(MediaTimeline.Period.keyForField(1), -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(MediaTimeline.Period.keyForField(2), 0L);
                boolean placeholder = bundle.getBoolean(MediaTimeline.Period.keyForField(3));
                Bundle adStateBundle = bundle.getBundle(MediaTimeline.Period.keyForField(4));
                // An absent nested Bundle yields the shared NONE state rather than null.
                AdPlaybackState adPlaybackState = adStateBundle != null ? (AdPlaybackState) AdPlaybackState.CREATOR.createFromBundle(adStateBundle) : AdPlaybackState.NONE;
                MediaTimeline.Period period = new MediaTimeline.Period();
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, placeholder);
                return period;
        }
    }

    @Override
    public final boolean test(Object obj) {
        entries.Entry entry = (entries.Entry) obj;
        // An entry passes only when both its name and its details value are non-empty; TextUtils
        // treats null as empty.
        return !TextUtils.isEmpty(entry.getName()) && !TextUtils.isEmpty(entry.getDetails().getValue());
    }
}
