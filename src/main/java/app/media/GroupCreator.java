/*
 * Callback that rebuilds AdPlaybackState.AdGroup for type 0 and MediaTimeline.Window for any other
 * type from Bundles. It also serves as a cursor reader, a codec score provider, a Bundle decoder
 * and a task continuation. The window branch decodes its nested MediaItem and LiveConfiguration
 * from sub-bundles before filling a new Window through set. Keys come from each class's
 * keyForField, so the field numbers here must match the ones the values were stored under.
 */
package app.media;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class GroupCreator implements ArgsFactory.Creator, codec.CodecSelector.ScoreProvider, com.applovin.exoplayer2.g_2.a_2, eventstore.SqliteEventStore.Function, SuccessContinuation {
    public final int type;

    public GroupCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        encoding.Encoding storeEncoding = eventstore.SqliteEventStore.ENCODING;
        // Reads column 0 of the next row as a long, or returns 0 when there is no further row; the
        // cursor is advanced but not closed.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public final ArgsFactory createFromBundle(Bundle bundle) {
        int type = this.type;
        switch (type) {
            case 0:
                // Missing keys give time 0, count -1, empty state, URI and duration arrays, resume
                // offset 0 and hasPlayedAd false.
                long timeUs = bundle.getLong(AdPlaybackState.AdGroup.keyForField(0));
                int count = bundle.getInt(AdPlaybackState.AdGroup.keyForField(1), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.keyForField(2));
                int[] intArray = bundle.getIntArray(AdPlaybackState.AdGroup.keyForField(3));
                long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.keyForField(4));
                // The URI list is copied into a Uri array, so its elements must be Uris; states
                // and URIs must be the same length to pass the AdGroup constructor check.
                return new AdPlaybackState.AdGroup(timeUs, count, intArray == null ? new int[0] : intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, bundle.getLong(AdPlaybackState.AdGroup.keyForField(5)), bundle.getBoolean(AdPlaybackState.AdGroup.keyForField(6)));
            default:
                // Field 0 is never read; the uid is always Window.SINGLE_UID.
                Bundle mediaItemBundle = bundle.getBundle(MediaTimeline.Window.keyForField(1));
                MediaItem mediaItem = mediaItemBundle != null ? (MediaItem) MediaItem.CREATOR.createFromBundle(mediaItemBundle) : null;
                long presentationStartTimeMs = bundle.getLong(MediaTimeline.Window.keyForField(2), -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(MediaTimeline.Window.keyForField(3), -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(MediaTimeline.Window.keyForField(4), -9223372036854775807L);
                boolean seekable = bundle.getBoolean(MediaTimeline.Window.keyForField(5), false);
                boolean dynamic = bundle.getBoolean(MediaTimeline.Window.keyForField(6), false);
                Bundle liveConfigurationBundle = bundle.getBundle(MediaTimeline.Window.keyForField(7));
                // Decodes a LiveConfiguration the same way CreatorAdapter.createFromBundle does;
                // an absent sub-bundle leaves it null.
                MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle != null
                        ? new MediaItem.LiveConfiguration(liveConfigurationBundle.getLong(((MediaItem.LiveConfiguration) null).keyForField(0), -9223372036854775807L),
                        liveConfigurationBundle.getLong(((MediaItem.LiveConfiguration) null).keyForField(1), -9223372036854775807L),
                        liveConfigurationBundle.getLong(((MediaItem.LiveConfiguration) null).keyForField(2), -9223372036854775807L),
                        liveConfigurationBundle.getFloat(((MediaItem.LiveConfiguration) null).keyForField(3), -3.4028235E38f),
                        liveConfigurationBundle.getFloat(((MediaItem.LiveConfiguration) null).keyForField(4), -3.4028235E38f)) : null;
                boolean placeholder = bundle.getBoolean(MediaTimeline.Window.keyForField(8), false);
                long defaultPositionUs = bundle.getLong(MediaTimeline.Window.keyForField(9), 0L);
                long durationUs = bundle.getLong(MediaTimeline.Window.keyForField(10), -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(MediaTimeline.Window.keyForField(11), 0);
                int lastPeriodIndex = bundle.getInt(MediaTimeline.Window.keyForField(12), 0);
                long positionInFirstPeriodUs = bundle.getLong(MediaTimeline.Window.keyForField(13), 0L);
                MediaTimeline.Window window = new MediaTimeline.Window();
                // set receives every other decoded value with a null third argument, and the
                // placeholder flag is assigned separately after it.
                window.set(MediaTimeline.Window.SINGLE_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, seekable, dynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                window.isPlaceholder = placeholder;
                return window;
        }
    }

    @Override
    public final int getScore(Object obj) {
        codec.CodecInfo codecInfo = (codec.CodecInfo) obj;
        Pattern pattern = codec.CodecSelector.CODEC_PATTERN;
        String str = codecInfo.name;
        // Names with either of the two prefixes score 1, the named raw decoder scores -1 only when
        // SDK_INT is below 26, and everything else scores 0. For example, c2.android.aac.decoder
        // scores 1.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (mediautil.Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Ignores type and always uses the same decoder.
        return com.applovin.exoplayer2.h.a.a_2.b(bundle);
    }

    @Override
    public final Task then(Object obj) {
        // The fetch result is not used; the method returns an already-completed task whose result
        // is null.
        com.google.firebase.remoteconfig.internal.b_2.a_2 fetchResult = (com.google.firebase.remoteconfig.internal.b_2.a_2) obj;
        return Tasks.forResult(null);
    }
}
