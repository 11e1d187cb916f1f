/*
 * Adapter whose behaviour depends on the interface it is called through, and in fromBundle also on
 * its type. It decodes a MediaItem.LiveConfiguration from a Bundle and passes its own type to
 * player listeners as a position value. It also delegates JSON reading, fires onEvent on
 * dispatcher listeners and picks one of two Bundle decoders.
 */
package app.media;

import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.ba_2;

import json.JsonReaders;

public final class CreatorAdapter implements ArgsFactory.Creator, mediautil.Consumer, com.applovin.exoplayer2.g_2.a_2, JsonReaders.ValueReader, mediautil.ListenerSet.Event {
    public final int type;

    public CreatorAdapter(int type) {
        this.type = type;
    }

    @Override
    public ArgsFactory createFromBundle(Bundle bundle) {
        // Each of the five values has its own default for a missing key: the three longs share one
        // default and the two floats default to the most negative float.
        return new MediaItem.LiveConfiguration(bundle.getLong(((MediaItem.LiveConfiguration) null).keyForField(0), -9223372036854775807L),
                bundle.getLong(((MediaItem.LiveConfiguration) null).keyForField(1), -9223372036854775807L),
                bundle.getLong(((MediaItem.LiveConfiguration) null).keyForField(2), -9223372036854775807L),
                bundle.getFloat(((MediaItem.LiveConfiguration) null).keyForField(3), -3.4028235E38f),
                bundle.getFloat(((MediaItem.LiveConfiguration) null).keyForField(4), -3.4028235E38f));
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onMaxSeekToPreviousPositionChanged(this.type);
    }

    @Override
    public Object readJson(JsonReader jsonReader) {
        return JsonReaders.parse(jsonReader);
    }

    @Override
    public void accept(Object obj) {
        ((events.EventDispatcher.Listener) obj).onEvent();
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Type 2 uses the first decoder and every other type uses the second.
        switch (this.type) {
            case 2:
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            default:
                return ba_2.c_2.b(bundle);
        }
    }
}
