/*
 * Describes one media format (identity, language, bitrates, codec and MIME types, initialisation
 * and DRM data, video, audio and accessibility fields) as final values. FormatBuilder is the
 * mutable side: its no-argument constructor fills unset markers, toBuilder copies every field
 * back, and build passes the builder to the Format constructor, which normalises several fields.
 * EMPTY is built from a default builder. hashCode is computed lazily into a mutable cache field,
 * which equals also reads as a quick mismatch check before comparing field by field.
 */
package app.media;

import app.home.ArgsParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import util.Util;

public final class Format implements ArgsFactory {
    public static final Format EMPTY;
    public static final ArgsParser BUNDLE_CREATOR;
    /**
     * Cache for hashCode(); 0 means not yet computed, so a format whose hash really is 0
     * recomputes it on each call.
     */
    public int hashCode;
    public final String id;
    public final String label;
    /**
     * Stored after Util.normalizeLanguageCode has been applied to the builder's value.
     */
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int maxBitrate;
    /**
     * Derived in the constructor: maxBitrate when set, otherwise averageBitrate.
     */
    public final int bitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    /**
     * Not null once constructed: a null builder list becomes an empty list.
     */
    public final List<byte[]> initData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotation;
    public final float pixelRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final ArgsNested colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;

    /**
     * Mutable counterpart of Format: public fields are set directly, then build is called. Lists
     * and arrays are handed to the built Format as they are, not copied.
     */
    public static final class FormatBuilder {
        public int averageBitrate;
        public int maxBitrate;
        public int maxInputSize;
        public long subsampleOffsetUs;
        public int width;
        public int height;
        public float frameRate;
        public float pixelRatio;
        public int stereoMode;
        public int channelCount;
        public int sampleRate;
        public int pcmEncoding;
        public int accessibilityChannel;
        public int cryptoType;
        public String id;
        public String label;
        public String language;
        public int selectionFlags;
        public int roleFlags;
        public String codecs;
        public Metadata metadata;
        public String containerMimeType;
        public String sampleMimeType;
        public List<byte[]> initData;
        public DrmInitData drmInitData;
        public int rotation;
        public byte[] projectionData;
        public ArgsNested colorInfo;
        public int encoderDelay;
        public int encoderPadding;

        /**
         * -1 marks an unset numeric field; pixelRatio starts at 1.0, subsampleOffsetUs at
         * Long.MAX_VALUE and cryptoType at 0. Fields not set here keep Java defaults, so strings
         * are null, rotation, encoderDelay and encoderPadding are 0, and the selection and role
         * flags are empty.
         */
        public FormatBuilder() {
            this.averageBitrate = -1;
            this.maxBitrate = -1;
            this.maxInputSize = -1;
            this.subsampleOffsetUs = Long.MAX_VALUE;
            this.width = -1;
            this.height = -1;
            this.frameRate = -1.0f;
            this.pixelRatio = 1.0f;
            this.stereoMode = -1;
            this.channelCount = -1;
            this.sampleRate = -1;
            this.pcmEncoding = -1;
            this.accessibilityChannel = -1;
            this.cryptoType = 0;
        }

        /**
         * Copies every stored field so an existing format can be modified and rebuilt; the
         * initData list and projectionData array are shared with the source.
         */
        public FormatBuilder(Format format) {
            this.id = format.id;
            this.label = format.label;
            this.language = format.language;
            this.selectionFlags = format.selectionFlags;
            this.roleFlags = format.roleFlags;
            this.averageBitrate = format.averageBitrate;
            this.maxBitrate = format.maxBitrate;
            this.codecs = format.codecs;
            this.metadata = format.metadata;
            this.containerMimeType = format.containerMimeType;
            this.sampleMimeType = format.sampleMimeType;
            this.maxInputSize = format.maxInputSize;
            this.initData = format.initData;
            this.drmInitData = format.drmInitData;
            this.subsampleOffsetUs = format.subsampleOffsetUs;
            this.width = format.width;
            this.height = format.height;
            this.frameRate = format.frameRate;
            this.rotation = format.rotation;
            this.pixelRatio = format.pixelRatio;
            this.projectionData = format.projectionData;
            this.stereoMode = format.stereoMode;
            this.colorInfo = format.colorInfo;
            this.channelCount = format.channelCount;
            this.sampleRate = format.sampleRate;
            this.pcmEncoding = format.pcmEncoding;
            this.encoderDelay = format.encoderDelay;
            this.encoderPadding = format.encoderPadding;
            this.accessibilityChannel = format.accessibilityChannel;
            this.cryptoType = format.cryptoType;
        }

        public Format build() {
            return new Format(this);
        }

        public void setIdFromInt(int n) {
            // Uses the decimal form, e.g. 7 becomes "7".
            this.id = Integer.toString(n);
        }
    }

    static {
        // EMPTY gets the builder defaults after constructor normalisation, e.g. rotation 0 and an
        // empty initData list.
        FormatBuilder formatBuilder = new FormatBuilder();
        EMPTY = new Format(formatBuilder);
        BUNDLE_CREATOR = new ArgsParser(0);
    }

    public Format(FormatBuilder formatBuilder) {
        this.id = formatBuilder.id;
        this.label = formatBuilder.label;
        this.language = Util.normalizeLanguageCode(formatBuilder.language);
        this.selectionFlags = formatBuilder.selectionFlags;
        this.roleFlags = formatBuilder.roleFlags;
        int average = this.averageBitrate = formatBuilder.averageBitrate;
        this.maxBitrate = formatBuilder.maxBitrate;
        // Example: average 128000 with max -1 gives 128000; max 192000 gives 192000 whatever the
        // average.
        this.bitrate = this.maxBitrate != -1 ? this.maxBitrate : average;
        this.codecs = formatBuilder.codecs;
        this.metadata = formatBuilder.metadata;
        this.containerMimeType = formatBuilder.containerMimeType;
        this.sampleMimeType = formatBuilder.sampleMimeType;
        this.maxInputSize = formatBuilder.maxInputSize;
        List<byte[]> list = formatBuilder.initData;
        this.initData = list == null ? Collections.emptyList() : list;
        this.drmInitData = formatBuilder.drmInitData;
        this.subsampleOffsetUs = formatBuilder.subsampleOffsetUs;
        this.width = formatBuilder.width;
        this.height = formatBuilder.height;
        this.frameRate = formatBuilder.frameRate;
        // -1 for rotation, pixelRatio, encoderDelay or encoderPadding becomes 0, 1.0, 0 and 0, so
        // the unset marker doesn't reach these fields.
        this.rotation = formatBuilder.rotation == -1 ? 0 : formatBuilder.rotation;
        this.pixelRatio = formatBuilder.pixelRatio == -1.0f ? 1.0f : formatBuilder.pixelRatio;
        this.projectionData = formatBuilder.projectionData;
        this.stereoMode = formatBuilder.stereoMode;
        this.colorInfo = formatBuilder.colorInfo;
        this.channelCount = formatBuilder.channelCount;
        this.sampleRate = formatBuilder.sampleRate;
        this.pcmEncoding = formatBuilder.pcmEncoding;
        this.encoderDelay = formatBuilder.encoderDelay == -1 ? 0 : formatBuilder.encoderDelay;
        this.encoderPadding = formatBuilder.encoderPadding == -1 ? 0 : formatBuilder.encoderPadding;
        this.accessibilityChannel = formatBuilder.accessibilityChannel;
        // Content with DRM data but no crypto type gets type 1.
        this.cryptoType = (formatBuilder.cryptoType != 0 || this.drmInitData == null) ? formatBuilder.cryptoType : 1;
    }

    public static String intToBase36(int n) {
        // Example: 12 gives "c" and 35 gives "z".
        return Integer.toString(n, 36);
    }

    public static String keyForInt(int n) {
        // Joins 12 and n, both in base 36, with an underscore; e.g. n = 3 gives "c_3".
        return intToBase36(12) + "_" + Integer.toString(n, 36);
    }

    /**
     * Both lists are non-null by construction. A size mismatch fails at once, and entries are then
     * compared pairwise in order by content, so distinct arrays with equal bytes match.
     */
    public final boolean sameInitData(Format format) {
        List<byte[]> initData = this.initData;
        if (initData.size() != format.initData.size()) {
            return false;
        }
        for (int i = 0; i < initData.size(); i++) {
            if (!Arrays.equals(initData.get(i), format.initData.get(i))) {
                return false;
            }
        }
        return true;
    }

    public final FormatBuilder toBuilder() {
        return new FormatBuilder(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any other class are unequal.
        if (obj == null || Format.class != obj.getClass()) {
            return false;
        }
        Format format = (Format) obj;
        // When both cached hashes are computed and differ, the formats can't be equal and the full
        // comparison is skipped; a 0 on either side means not cached and decides nothing.
        int n = hashCode;
        if (n != 0) {
            int other = format.hashCode;
            if (other != 0 && n != other) {
                return false;
            }
        }
        // Covers every stored field except the derived bitrate and the hash cache. Floats go
        // through Float.compare, so NaN equals NaN and 0.0 differs from -0.0; byte arrays are
        // compared by content.
        return selectionFlags == format.selectionFlags && roleFlags == format.roleFlags
                && averageBitrate == format.averageBitrate && maxBitrate == format.maxBitrate
                && maxInputSize == format.maxInputSize && subsampleOffsetUs == format.subsampleOffsetUs
                && width == format.width && height == format.height && rotation == format.rotation
                && stereoMode == format.stereoMode && channelCount == format.channelCount
                && sampleRate == format.sampleRate && pcmEncoding == format.pcmEncoding
                && encoderDelay == format.encoderDelay && encoderPadding == format.encoderPadding
                && accessibilityChannel == format.accessibilityChannel && cryptoType == format.cryptoType
                && Float.compare(frameRate, format.frameRate) == 0 && Float.compare(pixelRatio, format.pixelRatio) == 0
                && Util.areEqual(this.id, format.id) && Util.areEqual(this.label, format.label)
                && Util.areEqual(this.codecs, format.codecs) && Util.areEqual(this.containerMimeType, format.containerMimeType)
                && Util.areEqual(this.sampleMimeType, format.sampleMimeType) && Util.areEqual(this.language, format.language)
                && Arrays.equals(this.projectionData, format.projectionData) && Util.areEqual(this.metadata, format.metadata)
                && Util.areEqual(this.colorInfo, format.colorInfo) && Util.areEqual(this.drmInitData, format.drmInitData)
                && sameInitData(format);
    }

    @Override
    public final int hashCode() {
        // Uses the 17/31 scheme over most fields. initData, drmInitData, projectionData and
        // colorInfo are left out, which still gives equal formats equal hashes because equals
        // checks them separately.
        if (hashCode == 0) {
            int result = 17;
            result = 31 * result + (id == null ? 0 : id.hashCode());
            result = 31 * result + (label == null ? 0 : label.hashCode());
            result = 31 * result + (language == null ? 0 : language.hashCode());
            result = 31 * result + selectionFlags;
            result = 31 * result + roleFlags;
            result = 31 * result + averageBitrate;
            result = 31 * result + maxBitrate;
            result = 31 * result + (codecs == null ? 0 : codecs.hashCode());
            result = 31 * result + (metadata == null ? 0 : metadata.hashCode());
            result = 31 * result + (containerMimeType == null ? 0 : containerMimeType.hashCode());
            result = 31 * result + (sampleMimeType == null ? 0 : sampleMimeType.hashCode());
            result = 31 * result + maxInputSize;
            // The cast keeps only the low 32 bits; e.g. the default Long.MAX_VALUE contributes -1.
            result = 31 * result + (int) subsampleOffsetUs;
            result = 31 * result + width;
            result = 31 * result + height;
            result = 31 * result + Float.floatToIntBits(frameRate);
            result = 31 * result + rotation;
            result = 31 * result + Float.floatToIntBits(pixelRatio);
            result = 31 * result + stereoMode;
            result = 31 * result + channelCount;
            result = 31 * result + sampleRate;
            result = 31 * result + pcmEncoding;
            result = 31 * result + encoderDelay;
            result = 31 * result + encoderPadding;
            result = 31 * result + accessibilityChannel;
            result = 31 * result + cryptoType;
            hashCode = result;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // Prints id, label, both MIME types, codecs, the derived bitrate and language, then
        // [width, height, frameRate] and [channelCount, sampleRate].
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Format(");
        stringBuilder.append(this.id);
        stringBuilder.append(", ");
        stringBuilder.append(this.label);
        stringBuilder.append(", ");
        stringBuilder.append(this.containerMimeType);
        stringBuilder.append(", ");
        stringBuilder.append(this.sampleMimeType);
        stringBuilder.append(", ");
        stringBuilder.append(this.codecs);
        stringBuilder.append(", ");
        stringBuilder.append(this.bitrate);
        stringBuilder.append(", ");
        stringBuilder.append(this.language);
        stringBuilder.append(", [");
        stringBuilder.append(this.width);
        stringBuilder.append(", ");
        stringBuilder.append(this.height);
        stringBuilder.append(", ");
        stringBuilder.append(this.frameRate);
        stringBuilder.append("], [");
        stringBuilder.append(this.channelCount);
        stringBuilder.append(", ");
        return TextUtil.finish(stringBuilder, this.sampleRate, "])");
    }
}
