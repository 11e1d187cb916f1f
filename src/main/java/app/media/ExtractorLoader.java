/*
 * Callback grouping several small roles behind one type code. It loads an optional FLAC extractor
 * constructor by reflection and filters tag frames by four ids and a major version. It also
 * decodes a TrackGroup from a Bundle, ranks codecs by name, releases queued output resources and
 * picks one of three Bundle decoders by type.
 */
package app.media;

import android.os.Bundle;

import com.applovin.exoplayer2.aj_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class ExtractorLoader implements ArgsFactory.Creator, codec.CodecSelector.ScoreProvider, mediautil.Consumer, extractor.ExtractorRegistry.Loader.ConstructorSupplier, metadata.FrameDecoder.FramePredicate, com.applovin.exoplayer2.g_2.a_2 {
    public final int type;

    public ExtractorLoader(int type) {
        this.type = type;
    }

    @Override
    public final Constructor loadExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] order = extractor.ExtractorRegistry.ORDER;
        // Returns null when the library reports it is not available; if the library classes are
        // absent, Class.forName throws ClassNotFoundException to the caller instead. The ORDER
        // read has no effect.
        if (!(Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)))) {
            return null;
        }
        // The returned constructor takes a single int argument.
        return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(extractor.Extractor.class).getConstructor(Integer.TYPE);
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        ExtractorLoader frameFilter = tags.TagDecoder.FRAME_FILTER;
        // Matches two fixed id sequences; the fourth id is ignored when majorVersion is 2. The
        // FRAME_FILTER read has no effect on the result.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public final ArgsFactory createFromBundle(Bundle bundle) {
        com.google.common.collect.q_2 formats;
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroup.keyForField(0));
        if (parcelableArrayList == null) {
            com.google.common.collect.s_2.b_2 empty = com.google.common.collect.s_2.d;
            formats = com.google.common.collect.g0_2.g;
        } else {
            // Each list element is decoded with Format.BUNDLE_CREATOR before being turned into the
            // TrackGroup's array.
            formats = mediautil.BundleUtil.fromBundleList(Format.BUNDLE_CREATOR, parcelableArrayList);
        }
        return new TrackGroup(bundle.getString(TrackGroup.keyForField(1), ""), (Format[]) formats.toArray(new Format[0]));
    }

    @Override
    public final int getScore(Object obj) {
        codec.CodecInfo codecInfo = (codec.CodecInfo) obj;
        Pattern pattern = codec.CodecSelector.CODEC_PATTERN;
        // Names starting with OMX.google score 1 and all others score 0.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void accept(Object obj) {
        ((output.OutputQueue.Entry) obj).resource.release();
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Type 6, type 7 and every other type each use a different decoder.
        switch (this.type) {
            case 6:
                return aj_2.c(bundle);
            case 7:
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            default:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
        }
    }
}
