// Stand-in for the app's AI and asset server (see GUIDE.md "The AI and asset server"): the asset images and lists.
package server;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The images the server itself serves as assets (sky and photo backgrounds drawn here, style
 * thumbnails made by each style's filter from a drawn sample scene) and the JSON lists naming them.
 */
final class Assets {
    private Assets() {
    }

    /** Sky backgrounds (SkyWizard): id, name, category. */
    static final String[][] SKIES = {
            {"sky_blue", "Clear sky", "Day"},
            {"sky_clouds", "Cloudy sky", "Day"},
            {"sky_sunset", "Sunset", "Sunset"},
            {"sky_dawn", "Dawn", "Sunset"},
            {"sky_night", "Starry night", "Night"},
    };

    /** Photo backgrounds (remove background): id, name, category. */
    static final String[][] BACKGROUNDS = {
            {"color_white", "White", "Colors"},
            {"color_black", "Black", "Colors"},
            {"color_blue", "Blue", "Colors"},
            {"gradient_peach", "Peach", "Gradients"},
            {"gradient_ocean", "Ocean", "Gradients"},
            {"pattern_checker", "Checker", "Patterns"},
            {"pattern_stripes", "Stripes", "Patterns"},
    };

    /** Restyle styles: id, name, category, premium. */
    static final String[][] RESTYLE_STYLES = {
            {"watercolor", "Watercolor", "Art", "false"},
            {"sketch", "Sketch", "Art", "false"},
            {"sepia", "Sepia", "Classic", "false"},
            {"vintage", "Vintage", "Classic", "true"},
            {"noir", "Noir", "Classic", "false"},
            {"pop_art", "Pop art", "Art", "true"},
    };

    /** Anime (imagen) styles: id, name, category, premium. */
    static final String[][] ANIME_STYLES = {
            {"anime_classic", "Classic anime", "Anime", "false"},
            {"anime_soft", "Soft anime", "Anime", "false"},
            {"comic_ink", "Comic ink", "Comic", "false"},
            {"pastel_dream", "Pastel dream", "Anime", "true"},
            {"cyber_neon", "Cyber neon", "Comic", "true"},
    };

    static Map<String, Object> backgroundList(String base, String[][] items) {
        List<Object> list = new ArrayList<>();
        for (String[] item : items) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("category", item[2]);
            m.put("name", item[1]);
            m.put("url", base + "assets/images/" + item[0] + ".jpg");
            m.put("thumbnailUrl", base + "assets/thumbs/" + item[0] + ".jpg");
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("backgrounds", list);
        return out;
    }

    static Map<String, Object> styleList(String base, String[][] items) {
        List<Object> list = new ArrayList<>();
        for (String[] item : items) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", item[1]);
            m.put("styleId", item[0]);
            m.put("thumbnailUrl", base + "assets/styles/" + item[0] + ".jpg");
            m.put("isPremium", Boolean.parseBoolean(item[3]));
            m.put("category", item[2]);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("styles", list);
        return out;
    }

    /** A background image by id (640x960), or null for an unknown id. */
    static BufferedImage background(String id) {
        int w = 640, h = 960;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        switch (id) {
            case "sky_blue":
                gradient(g, w, h, new Color(0x1E88E5), new Color(0xBBDEFB));
                break;
            case "sky_clouds":
                gradient(g, w, h, new Color(0x64B5F6), new Color(0xE3F2FD));
                Random random = new Random(7);
                g.setColor(new Color(255, 255, 255, 200));
                for (int i = 0; i < 14; i++) {
                    int cx = random.nextInt(w), cy = random.nextInt(h / 2), r = 40 + random.nextInt(60);
                    g.fillOval(cx - r, cy - r / 2, 2 * r, r);
                }
                break;
            case "sky_sunset":
                gradient(g, w, h, new Color(0x4A148C), new Color(0xFF8A65));
                g.setColor(new Color(0xFFD54F));
                g.fillOval(w / 2 - 70, (int) (h * 0.62), 140, 140);
                break;
            case "sky_dawn":
                gradient(g, w, h, new Color(0xF8BBD0), new Color(0xFFF3E0));
                break;
            case "sky_night":
                gradient(g, w, h, new Color(0x0D1B2A), new Color(0x1B263B));
                Random stars = new Random(3);
                g.setColor(Color.WHITE);
                for (int i = 0; i < 180; i++) {
                    int s = 1 + stars.nextInt(3);
                    g.fillOval(stars.nextInt(w), stars.nextInt(h), s, s);
                }
                break;
            case "color_white":
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, w, h);
                break;
            case "color_black":
                g.setColor(Color.BLACK);
                g.fillRect(0, 0, w, h);
                break;
            case "color_blue":
                g.setColor(new Color(0x1565C0));
                g.fillRect(0, 0, w, h);
                break;
            case "gradient_peach":
                gradient(g, w, h, new Color(0xFFCCBC), new Color(0xFF8A65));
                break;
            case "gradient_ocean":
                gradient(g, w, h, new Color(0x00ACC1), new Color(0x1A237E));
                break;
            case "pattern_checker":
                for (int y = 0; y < h; y += 40) {
                    for (int x = 0; x < w; x += 40) {
                        g.setColor(((x + y) / 40) % 2 == 0 ? new Color(0xEEEEEE) : new Color(0x9E9E9E));
                        g.fillRect(x, y, 40, 40);
                    }
                }
                break;
            case "pattern_stripes":
                for (int x = 0; x < w; x += 32) {
                    g.setColor((x / 32) % 2 == 0 ? new Color(0xFFF59D) : new Color(0x81D4FA));
                    g.fillRect(x, 0, 32, h);
                }
                break;
            default:
                g.dispose();
                return null;
        }
        g.dispose();
        return image;
    }

    /** A style's thumbnail: the style's filter applied to the sample scene, or null for an unknown style. */
    static BufferedImage styleThumbnail(String styleId) {
        if (!known(styleId, RESTYLE_STYLES) && !known(styleId, ANIME_STYLES)) return null;
        return Images.restyle(sampleScene(), styleId);
    }

    /** A small drawn landscape: sky, sun, hill, house. */
    static BufferedImage sampleScene() {
        int s = 192;
        BufferedImage image = new BufferedImage(s, s, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gradient(g, s, s, new Color(0x42A5F5), new Color(0xE1F5FE));
        g.setColor(new Color(0xFFCA28));
        g.fillOval(130, 20, 40, 40);
        g.setColor(new Color(0x43A047));
        g.fillOval(-60, 120, 320, 160);
        g.setColor(new Color(0xD84315));
        g.fillRect(50, 110, 50, 40);
        g.setColor(new Color(0x5D4037));
        g.fillPolygon(new int[]{44, 75, 106}, new int[]{110, 82, 110}, 3);
        g.dispose();
        return image;
    }

    private static boolean known(String id, String[][] items) {
        for (String[] item : items) {
            if (item[0].equals(id)) return true;
        }
        return false;
    }

    private static void gradient(Graphics2D g, int w, int h, Color top, Color bottom) {
        g.setPaint(new GradientPaint(0, 0, top, 0, h, bottom));
        g.fillRect(0, 0, w, h);
    }
}
