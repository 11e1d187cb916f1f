/*
 * Implements several callback interfaces in one class; the final mode chooses between two
 * behaviours in apply and in createFromBundle, and every other method ignores it. apply either
 * passes an envelope whose header type has ordinal 0 to 3 as a one-element stream, returning an
 * empty stream for other types, or encodes an event batch into bytes. createFromBundle rebuilds a
 * BooleanRating or a CueGroup. The remaining methods parse one report JSON entry, negate a Boolean
 * and call onSeekProcessed on a player listener.
 */
package app.media;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.t90;
import com.google.common.collect.g0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import enums.EnumOrdinals;
import events.EventBatch;
import flows.Streams;
import json.ReportJson;
import mapping.Mappings;
import messages.Envelope;
import protoencoding.ProtoEncoder;
import protos.ProtoEncoders;
import reactive.Function;
import reactive.Predicate;
import streams.EmptyStream;
import text.Cue;
import text.CueGroup;
import transport.Transformer;
import util.BundleCollections;
import util.ListenerSet;

// Shared callback implementation; mode selects the behaviour where several are possible.
public final class PayloadAdapter implements ArgsFactory.Creator, ListenerSet.Event, Mappings.Step, ReportJson.ObjectParser, Function, Predicate, Transformer {
    public final int mode;

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 5:
                Envelope envelope = (Envelope) obj;
                int b = EnumOrdinals.ordinal(envelope.getHeader().getType());
                if (b == 0 || b == 1 || b == 2 || b == 3) {
                    return Streams.of(envelope);
                }
                return EmptyStream.INSTANCE;
            default:
                EventBatch batch = (EventBatch) obj;
                // Both getClass calls serve only to throw NullPointerException on a null batch or
                // encoder before encoding starts.
                batch.getClass();
                ProtoEncoder encoder = ProtoEncoders.ENCODER;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException from the encoder is swallowed, so the returned bytes hold
                // whatever was written before it, possibly nothing.
                try {
                    encoder.encode(batch, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public ArgsFactory createFromBundle(Bundle bundle) {
        switch (this.mode) {
            case 0:
                boolean z;
                if (bundle.getInt(BooleanRating.keyForField(0), -1) == 0) {
                    z = true;
                } else {
                    z = false;
                }
                t90.f(z);
                // Field 1 tells whether a value was stored; only then is field 2 read, otherwise
                // the unset BooleanRating is returned.
                return bundle.getBoolean(BooleanRating.keyForField(1), false) ? new BooleanRating(bundle.getBoolean(BooleanRating.keyForField(2), false)) : new BooleanRating();
            default:
                CueGroup empty = CueGroup.EMPTY;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing list under key "0" takes the fallback branch instead of being decoded
                // through Cue.CREATOR.
                g0_2 cues = parcelableArrayList == null ? g0_2.g
                        : BundleCollections.fromBundleList(Cue.CREATOR, parcelableArrayList);
                return new CueGroup(cues);
        }
    }

    public PayloadAdapter(int i) {
        this.mode = i;
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        // Delegates to ReportJson.readEntry with the reader as given.
        return ReportJson.readEntry(jsonReader);
    }

    @Override
    public final boolean test(Object obj) {
        // Returns the negation; a null argument throws NullPointerException on unboxing.
        return !((Boolean) obj).booleanValue();
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onSeekProcessed();
    }
}
