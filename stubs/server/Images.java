// Stand-in for the app's AI and asset server (see GUIDE.md "The AI and asset server"): the image computations.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Plain image processing behind each endpoint: foreground and sky masks, object and face boxes,
 * filling a masked area from its surroundings, upscaling, and the restoration / anime / restyle filters.
 */
final class Images {
    private Images() {
    }

    /** A found region: box in the analysed image's pixels, its pixel count and how many of them are skin-toned. */
    static final class Region {
        final int left, top, right, bottom, area, skin;

        Region(int left, int top, int right, int bottom, int area, int skin) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.area = area;
            this.skin = skin;
        }

        int width() {
            return right - left + 1;
        }

        int height() {
            return bottom - top + 1;
        }
    }

    // ---- coding -------------------------------------------------------------------------------

    static BufferedImage decode(byte[] data) throws IOException {
        if (data == null || data.length == 0) throw new IOException("empty image");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        if (image == null) throw new IOException("not a readable image");
        return argb(image);
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] jpeg(BufferedImage image, float quality) {
        try {
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MemoryCacheImageOutputStream stream = new MemoryCacheImageOutputStream(out);
            writer.setOutput(stream);
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(quality);
            writer.write(null, new IIOImage(rgb(image), null, null), param);
            writer.dispose();
            stream.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String base64Png(BufferedImage image) {
        return Base64.getEncoder().encodeToString(png(image));
    }

    static BufferedImage argb(BufferedImage image) {
        if (image.getType() == BufferedImage.TYPE_INT_ARGB) return image;
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return out;
    }

    static BufferedImage rgb(BufferedImage image) {
        if (image.getType() == BufferedImage.TYPE_INT_RGB) return image;
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return out;
    }

    static BufferedImage scale(BufferedImage image, int width, int height) {
        BufferedImage out = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(image, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    /** The image scaled down so that its longer side is at most maxSide (the image itself when it already is). */
    static BufferedImage fit(BufferedImage image, int maxSide) {
        int w = image.getWidth();
        int h = image.getHeight();
        int longer = Math.max(w, h);
        if (longer <= maxSide) return image;
        double f = (double) maxSide / longer;
        return scale(image, (int) Math.round(w * f), (int) Math.round(h * f));
    }

    static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    static BufferedImage image(int[] pixels, int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, width, height, pixels, 0, width);
        return out;
    }

    // ---- masks --------------------------------------------------------------------------------

    /**
     * The masked pixels of a mask image, scaled to width x height: where the mask has transparency its
     * opaque pixels count, otherwise its bright pixels do.
     */
    static boolean[] readMask(BufferedImage mask, int width, int height) {
        BufferedImage sized = mask.getWidth() == width && mask.getHeight() == height ? mask : scale(mask, width, height);
        int[] px = pixels(sized);
        boolean hasTransparency = false;
        for (int p : px) {
            if ((p >>> 24) < 128) {
                hasTransparency = true;
                break;
            }
        }
        boolean[] out = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int a = p >>> 24;
            int lum = (((p >> 16) & 255) + ((p >> 8) & 255) + (p & 255)) / 3;
            out[i] = hasTransparency ? a >= 128 : lum >= 128;
        }
        return out;
    }

    /** White where mask is set, transparent elsewhere, at maskWidth x maskHeight, smoothly scaled to width x height. */
    static BufferedImage alphaMask(boolean[] mask, int maskWidth, int maskHeight, int width, int height) {
        int[] px = new int[mask.length];
        for (int i = 0; i < mask.length; i++) px[i] = mask[i] ? 0xFFFFFFFF : 0x00FFFFFF;
        BufferedImage small = image(px, maskWidth, maskHeight);
        if (maskWidth == width && maskHeight == height) return small;
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(small, 0, 0, width, height, null);
        g.dispose();
        return out;
    }

    /**
     * The foreground of an image: pixels whose colour is far (more than an Otsu threshold) from every
     * background colour, the background colours being four k-means centres of the border pixels;
     * holes filled and specks dropped.
     */
    static boolean[] foreground(BufferedImage small) {
        int w = small.getWidth();
        int h = small.getHeight();
        int[] px = pixels(small);
        int[][] centres = borderColours(px, w, h, 4);
        int[] dist = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int best = Integer.MAX_VALUE;
            for (int[] c : centres) {
                int dr = ((p >> 16) & 255) - c[0];
                int dg = ((p >> 8) & 255) - c[1];
                int db = (p & 255) - c[2];
                best = Math.min(best, dr * dr + dg * dg + db * db);
            }
            dist[i] = Math.min(255, (int) Math.sqrt(best));
        }
        int threshold = Math.max(40, otsu(dist));
        boolean[] fg = new boolean[px.length];
        for (int i = 0; i < px.length; i++) fg[i] = dist[i] > threshold;
        fillHoles(fg, w, h);
        dropSmall(fg, w, h, Math.max(4, px.length / 500));
        return fg;
    }

    /** The sky: sky-coloured pixels (blue, or bright and grey) connected to the top edge. */
    static boolean[] sky(BufferedImage small) {
        int w = small.getWidth();
        int h = small.getHeight();
        int[] px = pixels(small);
        boolean[] like = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
            int max = Math.max(r, Math.max(g, b));
            int min = Math.min(r, Math.min(g, b));
            int lum = (r + g + b) / 3;
            like[i] = (b >= r && b + 10 >= g && b > 90 && b - r > 15) || (lum > 170 && max - min < 40);
        }
        boolean[] sky = new boolean[px.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            if (like[x]) {
                sky[x] = true;
                queue.add(x);
            }
        }
        int limit = (int) (h * 0.85);
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < limit - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && like[n] && !sky[n]) {
                    sky[n] = true;
                    queue.add(n);
                }
            }
        }
        return sky;
    }

    /** Connected regions of mask (8-connected) of at least minArea pixels, with their skin-toned pixel counts. */
    static List<Region> regions(boolean[] mask, int[] px, int w, int h, int minArea) {
        int[] label = new int[mask.length];
        List<Region> out = new ArrayList<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        int next = 0;
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || label[start] != 0) continue;
            next++;
            label[start] = next;
            queue.add(start);
            int left = w, top = h, right = -1, bottom = -1, area = 0, skin = 0;
            while (!queue.isEmpty()) {
                int i = queue.poll();
                int x = i % w, y = i / w;
                area++;
                if (isSkin(px[i])) skin++;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                        int n = ny * w + nx;
                        if (mask[n] && label[n] == 0) {
                            label[n] = next;
                            queue.add(n);
                        }
                    }
                }
            }
            if (area >= minArea) out.add(new Region(left, top, right, bottom, area, skin));
        }
        return out;
    }

    /** Skin-toned pixels (the RGB rule of Kovac et al.). */
    static boolean isSkin(int p) {
        int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    /** Face-like regions: skin-toned blobs of face proportions. */
    static List<Region> faces(BufferedImage small) {
        int[] px = pixels(small);
        boolean[] skin = new boolean[px.length];
        for (int i = 0; i < px.length; i++) skin[i] = isSkin(px[i]);
        List<Region> out = new ArrayList<>();
        for (Region r : regions(skin, px, small.getWidth(), small.getHeight(), Math.max(16, px.length / 300))) {
            double aspect = (double) r.width() / r.height();
            if (aspect >= 0.5 && aspect <= 1.8 && r.area >= 0.35 * r.width() * r.height()) out.add(r);
        }
        out.sort((a, b) -> Integer.compare(b.area, a.area));
        return out.size() > 5 ? out.subList(0, 5) : out;
    }

    // ---- edits --------------------------------------------------------------------------------

    /**
     * Fills the masked pixels from their surroundings: in order of distance from the unmasked area,
     * each takes the mean of its already known neighbours; the fill is then smoothed.
     */
    static BufferedImage fill(BufferedImage source, boolean[] mask) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = pixels(source);
        boolean[] known = new boolean[px.length];
        boolean[] queued = new boolean[px.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        boolean any = false;
        for (int i = 0; i < px.length; i++) {
            known[i] = !mask[i];
            any |= known[i];
        }
        if (!any) return source;
        for (int i = 0; i < px.length; i++) {
            if (mask[i] && hasNeighbour(known, i, w, h)) {
                queued[i] = true;
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int x = i % w, y = i / w;
            long r = 0, g = 0, b = 0, a = 0;
            int n = 0;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int nx = x + dx, ny = y + dy;
                    if ((dx == 0 && dy == 0) || nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                    int j = ny * w + nx;
                    if (known[j]) {
                        int p = px[j];
                        a += p >>> 24;
                        r += (p >> 16) & 255;
                        g += (p >> 8) & 255;
                        b += p & 255;
                        n++;
                    } else if (!queued[j]) {
                        queued[j] = true;
                        queue.add(j);
                    }
                }
            }
            if (n > 0) {
                px[i] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
            known[i] = true;
        }
        for (int pass = 0; pass < 2; pass++) {
            int[] copy = px.clone();
            for (int i = 0; i < px.length; i++) {
                if (mask[i]) px[i] = mean3x3(copy, i % w, i / w, w, h);
            }
        }
        return image(px, w, h);
    }

    /** The image scaled by factor (bicubic) and sharpened. */
    static BufferedImage upscale(BufferedImage source, double factor) {
        BufferedImage big = scale(source, (int) Math.round(source.getWidth() * factor), (int) Math.round(source.getHeight() * factor));
        return sharpen(big, 0.35f);
    }

    /** Unsharp mask with a 3x3 kernel: amount 0 leaves the image as it is. */
    static BufferedImage sharpen(BufferedImage source, float amount) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = pixels(source);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int blur = mean3x3(px, x, y, w, h);
                int p = px[i];
                out[i] = (p & 0xFF000000)
                        | clamp(((p >> 16) & 255) + amount * (((p >> 16) & 255) - ((blur >> 16) & 255))) << 16
                        | clamp(((p >> 8) & 255) + amount * (((p >> 8) & 255) - ((blur >> 8) & 255))) << 8
                        | clamp((p & 255) + amount * ((p & 255) - (blur & 255)));
            }
        }
        return image(out, w, h);
    }

    /** Restoration: a 3x3 median against noise and scratches, each channel stretched to full range, then sharpened. */
    static BufferedImage restore(BufferedImage source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = pixels(source);
        int[] med = new int[px.length];
        int[] r = new int[9], g = new int[9], b = new int[9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int p = px[Math.min(h - 1, Math.max(0, y + dy)) * w + Math.min(w - 1, Math.max(0, x + dx))];
                        r[n] = (p >> 16) & 255;
                        g[n] = (p >> 8) & 255;
                        b[n] = p & 255;
                        n++;
                    }
                }
                Arrays.sort(r);
                Arrays.sort(g);
                Arrays.sort(b);
                med[y * w + x] = (px[y * w + x] & 0xFF000000) | r[4] << 16 | g[4] << 8 | b[4];
            }
        }
        int[][] range = new int[3][];
        for (int c = 0; c < 3; c++) range[c] = percentiles(med, 16 - 8 * c);
        for (int i = 0; i < med.length; i++) {
            int p = med[i];
            int out = p & 0xFF000000;
            for (int c = 0; c < 3; c++) {
                int shift = 16 - 8 * c;
                int v = (p >> shift) & 255;
                int lo = range[c][0], hi = range[c][1];
                int s = hi > lo ? clamp((v - lo) * 255f / (hi - lo)) : v;
                out |= s << shift;
            }
            med[i] = out;
        }
        return sharpen(image(med, w, h), 0.25f);
    }

    /**
     * The anime look: smoothed, flat colours (levels per channel), stronger saturation, dark ink lines
     * where the source has edges; tint (ARGB, alpha = strength) is blended over the colours.
     */
    static BufferedImage cartoon(BufferedImage source, int levels, float saturation, int edgeThreshold, int tint) {
        int w = source.getWidth(), h = source.getHeight();
        int[] src = pixels(source);
        int[] px = pixels(boxBlur(boxBlur(source)));
        float step = 255f / (levels - 1);
        float[] hsb = new float[3];
        float tintAlpha = (tint >>> 24) / 255f;
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int r = Math.round(Math.round(((p >> 16) & 255) / step) * step);
            int g = Math.round(Math.round(((p >> 8) & 255) / step) * step);
            int b = Math.round(Math.round((p & 255) / step) * step);
            Color.RGBtoHSB(clamp(r), clamp(g), clamp(b), hsb);
            int c = Color.HSBtoRGB(hsb[0], Math.min(1f, hsb[1] * saturation), hsb[2]);
            if (tintAlpha > 0) c = blend(c, tint, tintAlpha);
            if (edgeThreshold > 0 && sobel(src, i % w, i / w, w, h) > edgeThreshold) c = darken(c, 0.25f);
            px[i] = (p & 0xFF000000) | (c & 0xFFFFFF);
        }
        return image(px, w, h);
    }

    /** The restyle filters, by style id; an unknown id gets the watercolor look. */
    static BufferedImage restyle(BufferedImage source, String styleId) {
        String id = styleId == null ? "" : styleId;
        switch (id) {
            case "sketch":
                return sketch(source);
            case "sepia":
                return sepia(source, 1f, false);
            case "vintage":
                return sepia(source, 0.6f, true);
            case "noir":
                return noir(source);
            case "pop_art":
                return cartoon(source, 3, 2.0f, 140, 0);
            case "anime_classic":
                return cartoon(source, 6, 1.35f, 90, 0);
            case "anime_soft":
                return cartoon(source, 8, 1.15f, 140, 0x33FFE4F0);
            case "comic_ink":
                return cartoon(source, 4, 1.5f, 60, 0);
            case "pastel_dream":
                return cartoon(source, 7, 0.8f, 160, 0x66FFFFFF);
            case "cyber_neon":
                return cartoon(source, 5, 1.8f, 80, 0x4000E5FF);
            default:
                return cartoon(source, 8, 1.1f, 0, 0x22FFF8E1);
        }
    }

    static BufferedImage sketch(BufferedImage source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = pixels(source);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int e = sobel(px, i % w, i / w, w, h);
            int v = clamp(255 - e * 1.2f);
            out[i] = (px[i] & 0xFF000000) | v << 16 | v << 8 | v;
        }
        return image(out, w, h);
    }

    static BufferedImage sepia(BufferedImage source, float strength, boolean vignette) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = pixels(source);
        double cx = w / 2.0, cy = h / 2.0, maxD = Math.sqrt(cx * cx + cy * cy);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
            float sr = 0.393f * r + 0.769f * g + 0.189f * b;
            float sg = 0.349f * r + 0.686f * g + 0.168f * b;
            float sb = 0.272f * r + 0.534f * g + 0.131f * b;
            float nr = r + strength * (sr - r), ng = g + strength * (sg - g), nb = b + strength * (sb - b);
            if (vignette) {
                double d = Math.sqrt(Math.pow(i % w - cx, 2) + Math.pow(i / w - cy, 2)) / maxD;
                float f = (float) (1 - 0.5 * d * d);
                nr *= f;
                ng *= f;
                nb *= f;
            }
            px[i] = (p & 0xFF000000) | clamp(nr) << 16 | clamp(ng) << 8 | clamp(nb);
        }
        return image(px, w, h);
    }

    static BufferedImage noir(BufferedImage source) {
        int[] px = pixels(source);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int lum = (int) (0.299 * ((p >> 16) & 255) + 0.587 * ((p >> 8) & 255) + 0.114 * (p & 255));
            int v = clamp((lum - 128) * 1.6f + 128);
            px[i] = (p & 0xFF000000) | v << 16 | v << 8 | v;
        }
        return image(px, source.getWidth(), source.getHeight());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static BufferedImage boxBlur(BufferedImage source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = pixels(source);
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) out[i] = (px[i] & 0xFF000000) | (mean3x3(px, i % w, i / w, w, h) & 0xFFFFFF);
        return image(out, w, h);
    }

    private static int mean3x3(int[] px, int x, int y, int w, int h) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy;
                if (nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                int p = px[ny * w + nx];
                a += p >>> 24;
                r += (p >> 16) & 255;
                g += (p >> 8) & 255;
                b += p & 255;
                n++;
            }
        }
        return (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
    }

    private static int sobel(int[] px, int x, int y, int w, int h) {
        if (x == 0 || y == 0 || x == w - 1 || y == h - 1) return 0;
        int gx = lum(px, x + 1, y - 1, w) + 2 * lum(px, x + 1, y, w) + lum(px, x + 1, y + 1, w)
                - lum(px, x - 1, y - 1, w) - 2 * lum(px, x - 1, y, w) - lum(px, x - 1, y + 1, w);
        int gy = lum(px, x - 1, y + 1, w) + 2 * lum(px, x, y + 1, w) + lum(px, x + 1, y + 1, w)
                - lum(px, x - 1, y - 1, w) - 2 * lum(px, x, y - 1, w) - lum(px, x + 1, y - 1, w);
        return (int) Math.min(255, Math.sqrt(gx * gx + gy * gy) / 4);
    }

    private static int lum(int[] px, int x, int y, int w) {
        int p = px[y * w + x];
        return (((p >> 16) & 255) * 3 + ((p >> 8) & 255) * 6 + (p & 255)) / 10;
    }

    private static boolean hasNeighbour(boolean[] known, int i, int w, int h) {
        int x = i % w, y = i / w;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy;
                if (nx >= 0 && ny >= 0 && nx < w && ny < h && known[ny * w + nx]) return true;
            }
        }
        return false;
    }

    /** k colours that sum up the border pixels (k-means from evenly spaced border pixels). */
    private static int[][] borderColours(int[] px, int w, int h, int k) {
        List<Integer> border = new ArrayList<>();
        for (int x = 0; x < w; x++) {
            border.add(px[x]);
            border.add(px[(h - 1) * w + x]);
        }
        for (int y = 0; y < h; y++) {
            border.add(px[y * w]);
            border.add(px[y * w + w - 1]);
        }
        int[][] centres = new int[k][3];
        for (int c = 0; c < k; c++) {
            int p = border.get(c * border.size() / k);
            centres[c] = new int[]{(p >> 16) & 255, (p >> 8) & 255, p & 255};
        }
        for (int iteration = 0; iteration < 8; iteration++) {
            long[][] sums = new long[k][4];
            for (int p : border) {
                int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                int best = 0, bestD = Integer.MAX_VALUE;
                for (int c = 0; c < k; c++) {
                    int dr = r - centres[c][0], dg = g - centres[c][1], db = b - centres[c][2];
                    int d = dr * dr + dg * dg + db * db;
                    if (d < bestD) {
                        bestD = d;
                        best = c;
                    }
                }
                sums[best][0] += r;
                sums[best][1] += g;
                sums[best][2] += b;
                sums[best][3]++;
            }
            for (int c = 0; c < k; c++) {
                if (sums[c][3] > 0) {
                    for (int j = 0; j < 3; j++) centres[c][j] = (int) (sums[c][j] / sums[c][3]);
                }
            }
        }
        return centres;
    }

    private static int otsu(int[] values) {
        int[] hist = new int[256];
        for (int v : values) hist[v]++;
        long total = values.length, sum = 0;
        for (int i = 0; i < 256; i++) sum += (long) i * hist[i];
        long sumB = 0, wB = 0;
        double best = -1;
        int threshold = 0;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            long wF = total - wB;
            if (wF == 0) break;
            sumB += (long) t * hist[t];
            double mB = (double) sumB / wB, mF = (double) (sum - sumB) / wF;
            double between = (double) wB * wF * (mB - mF) * (mB - mF);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    /** Sets every pixel that the outside cannot reach through unset pixels. */
    private static void fillHoles(boolean[] fg, int w, int h) {
        boolean[] outside = new boolean[fg.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < fg.length; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && !fg[i]) {
                outside[i] = true;
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && !fg[n] && !outside[n]) {
                    outside[n] = true;
                    queue.add(n);
                }
            }
        }
        for (int i = 0; i < fg.length; i++) fg[i] = !outside[i];
    }

    private static void dropSmall(boolean[] fg, int w, int h, int minArea) {
        int[] none = new int[fg.length];
        boolean[] keep = new boolean[fg.length];
        for (Region r : regions(fg, none, w, h, minArea)) {
            for (int y = r.top; y <= r.bottom; y++) {
                for (int x = r.left; x <= r.right; x++) {
                    keep[y * w + x] = true;
                }
            }
        }
        for (int i = 0; i < fg.length; i++) fg[i] &= keep[i];
    }

    private static int[] percentiles(int[] px, int shift) {
        int[] hist = new int[256];
        for (int p : px) hist[(p >> shift) & 255]++;
        int cut = px.length / 100;
        int lo = 0, hi = 255, acc = 0;
        for (int i = 0; i < 256; i++) {
            acc += hist[i];
            if (acc > cut) {
                lo = i;
                break;
            }
        }
        acc = 0;
        for (int i = 255; i >= 0; i--) {
            acc += hist[i];
            if (acc > cut) {
                hi = i;
                break;
            }
        }
        return new int[]{lo, hi};
    }

    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    private static int blend(int c, int tint, float alpha) {
        int r = clamp(((c >> 16) & 255) * (1 - alpha) + ((tint >> 16) & 255) * alpha);
        int g = clamp(((c >> 8) & 255) * (1 - alpha) + ((tint >> 8) & 255) * alpha);
        int b = clamp((c & 255) * (1 - alpha) + (tint & 255) * alpha);
        return r << 16 | g << 8 | b;
    }

    private static int darken(int c, float f) {
        return clamp(((c >> 16) & 255) * f) << 16 | clamp(((c >> 8) & 255) * f) << 8 | clamp((c & 255) * f);
    }
}
