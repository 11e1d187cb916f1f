// Stand-in for the app's AI and asset server (see GUIDE.md "The AI and asset server"): the anime video file.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes an MP4 (ISO base media) file whose one video track holds JPEG frames (Motion JPEG, sample
 * entry "mp4v" with a JPEG decoder config) at a fixed frame rate.
 */
final class Mp4Writer {
    private Mp4Writer() {
    }

    static byte[] write(List<byte[]> frames, int width, int height, int fps) {
        try {
            byte[] ftyp = box("ftyp", concat(ascii("isom"), int32(0x200), ascii("isom"), ascii("iso2"), ascii("mp41")));
            ByteArrayOutputStream media = new ByteArrayOutputStream();
            for (byte[] f : frames) media.write(f);
            byte[] mdat = box("mdat", media.toByteArray());
            long chunkOffset = ftyp.length + 8;
            int durationMs = frames.size() * 1000 / fps;
            byte[] moov = box("moov", concat(mvhd(durationMs), trak(frames, width, height, fps, durationMs, chunkOffset)));
            return concat(ftyp, mdat, moov);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] mvhd(int durationMs) throws IOException {
        return fullBox("mvhd", 0, 0, concat(int32(0), int32(0), int32(1000), int32(durationMs), int32(0x00010000),
                int16(0x0100), new byte[10], matrix(), new byte[24], int32(2)));
    }

    private static byte[] trak(List<byte[]> frames, int width, int height, int fps, int durationMs, long chunkOffset) throws IOException {
        byte[] tkhd = fullBox("tkhd", 0, 3, concat(int32(0), int32(0), int32(1), int32(0), int32(durationMs), new byte[8],
                int16(0), int16(0), int16(0), int16(0), matrix(), int32(width << 16), int32(height << 16)));
        byte[] mdhd = fullBox("mdhd", 0, 0, concat(int32(0), int32(0), int32(fps), int32(frames.size()), int16(0x55C4), int16(0)));
        byte[] hdlr = fullBox("hdlr", 0, 0, concat(int32(0), ascii("vide"), new byte[12], "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)));
        byte[] vmhd = fullBox("vmhd", 0, 1, concat(int16(0), int16(0), int16(0), int16(0)));
        byte[] dinf = box("dinf", fullBox("dref", 0, 0, concat(int32(1), fullBox("url ", 0, 1, new byte[0]))));
        byte[] name = new byte[32];
        byte[] label = "Motion JPEG".getBytes(StandardCharsets.US_ASCII);
        name[0] = (byte) label.length;
        System.arraycopy(label, 0, name, 1, label.length);
        // MPEG-4 visual sample entry whose decoder config names JPEG (objectTypeIndication 0x6C), the form players such
        // as media3 read (they skip a plain "jpeg" entry).
        byte[] esds = fullBox("esds", 0, 0, new byte[]{0x03, 23, 0, 0, 0, 0x04, 15, 0x6C, 0x11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0x05, 0, 0x06, 1, 0x02});
        byte[] jpeg = box("mp4v", concat(new byte[6], int16(1), int16(0), int16(0), new byte[12], int16(width), int16(height),
                int32(0x00480000), int32(0x00480000), int32(0), int16(1), name, int16(0x0018), int16(0xFFFF), esds));
        byte[] stsd = fullBox("stsd", 0, 0, concat(int32(1), jpeg));
        byte[] stts = fullBox("stts", 0, 0, concat(int32(1), int32(frames.size()), int32(1)));
        byte[] stsc = fullBox("stsc", 0, 0, concat(int32(1), int32(1), int32(frames.size()), int32(1)));
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (byte[] f : frames) sizes.write(int32(f.length));
        byte[] stsz = fullBox("stsz", 0, 0, concat(int32(0), int32(frames.size()), sizes.toByteArray()));
        byte[] stco = fullBox("stco", 0, 0, concat(int32(1), int32((int) chunkOffset)));
        byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", concat(vmhd, dinf, stbl));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
        return box("trak", concat(tkhd, mdia));
    }

    private static byte[] matrix() throws IOException {
        return concat(int32(0x00010000), int32(0), int32(0), int32(0), int32(0x00010000), int32(0), int32(0), int32(0), int32(0x40000000));
    }

    private static byte[] box(String type, byte[] payload) throws IOException {
        return concat(int32(8 + payload.length), ascii(type), payload);
    }

    private static byte[] fullBox(String type, int version, int flags, byte[] payload) throws IOException {
        return box(type, concat(int32((version << 24) | flags), payload));
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] int32(int v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DataOutputStream(out).writeInt(v);
        return out.toByteArray();
    }

    private static byte[] int16(int v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DataOutputStream(out).writeShort(v);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p);
        return out.toByteArray();
    }
}
