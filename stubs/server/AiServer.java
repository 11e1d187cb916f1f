// Stand-in for the app's AI and asset server (see GUIDE.md "The AI and asset server"), which this machine cannot reach:
// a small HTTP server (JDK com.sun.net.httpserver) answering every endpoint of app.network.ApiService, each answer
// computed from the upload. Absolute asset/backend URLs reach it through app.network.HostRewriteInterceptor.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.jsonwebtoken.Jwts;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The AI and asset server on 127.0.0.1. Start it with {@link #start(int)} (0 = a free port) and point
 * the app at {@link #baseUrl()} (system property ixvelio.base_url); {@code main} runs it from the command line.
 *
 * <p>Endpoints (paths as the app sends them):
 * <ul>
 *   <li>POST api/rmbg/v1: {@code output} = PNG whose alpha is the foreground of the upload;</li>
 *   <li>POST api/sky/v1: {@code mask} = PNG clear over the sky (sky-coloured area joined to the top edge) and opaque
 *       over the rest, the part of the photo that stays (the app cuts the new sky out where the mask is opaque);</li>
 *   <li>POST api/v6/ai_detection: {@code session_id}, {@code event_id}, {@code detected_objects} (boxes of the regions
 *       that stand out from the background; "person" when skin-toned and upright);</li>
 *   <li>POST api/object_removal/v5/onetouch_suggest: the detected objects under the touched point;</li>
 *   <li>POST api/v6/erase: the image (or the session's image) with the masked area filled from its surroundings;</li>
 *   <li>POST api/v6/save_large_image: the full-size original with the edited preview applied inside the mask;</li>
 *   <li>POST api/v2/enhance, api/v2/pro/enhance: the upload upscaled by zoom_factor and sharpened, with face boxes
 *       and enhanced face crops;</li>
 *   <li>POST api/restore/v1, api/v1/restyle, api/imagen/v1: filtered copies (restoration, restyle, anime);</li>
 *   <li>POST api/video/v1/generate: an MP4 of the anime image (slow zoom), served under files/;</li>
 *   <li>GET assets/{skywizard,removebg}/backgrounds.json, assets/{restyle,imagen}/styles.json and the images they list;</li>
 *   <li>GET terms, privacy, faq: plain HTML pages (the app's Terms of Service, privacy policy and FAQ);</li>
 *   <li>GET ipinfo/json; POST backend/api/apps/{register_token,transaction}.php.</li>
 * </ul>
 * {@link #busyOnce(int)} makes the next anime request answer 429 with Retry-After; {@link #refuseNextEnhance(String)}
 * makes the next enhance answer with an error text; {@link #failNextFile()} makes the next download under files/ fail.
 * Every POST under api/ needs a bearer token as the app makes it (HS256 with the app's key, not expired), else 401.
 * A body that is not a readable image gets HTTP 400 with {@code error}.
 */
public final class AiServer {
    /**
     * Set by start and cleared by stop, both under the class lock; port() reads it to report the
     * bound port, or -1 when nothing is running.
     */
    private static HttpServer server;
    /**
     * Four threads serve requests in parallel, so the shared maps and one-shot settings below are
     * touched from several threads at once; stop shuts the pool down along with the server.
     */
    private static ExecutorService executor;
    /** The key the app signs its tokens with (its string api_key). */
    private static String key;

    /** Images by id (uploads, results, sessions), the newest kept. */
    private static final Map<String, BufferedImage> images = Collections.synchronizedMap(new LinkedHashMap<String, BufferedImage>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, BufferedImage> eldest) {
            // The map is built in access order (third constructor argument true), so every get or
            // put moves an entry to the end, and this drops the least recently used image once
            // more than 200 are held; an old session or image id can therefore stop resolving, and
            // erase, save_large_image or video then answer 400.
            return size() > 200;
        }
    });
    /**
     * Generated downloads (face crops and videos) by file name, served under files/; enhance and
     * video add entries and only stop removes them.
     */
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Entries are added in handle before the body is read, so requests that end in 400 or 401 are
     * listed too.
     */
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * One counter numbers sessions, images, events, faces and videos alike, and nothing resets it,
     * so ids stay distinct across restarts within one process.
     */
    private static final AtomicInteger ids = new AtomicInteger();

    private AiServer() {
    }

    public static void main(String[] args) throws IOException {
        // The first argument is the port (8080 when absent), the second the key tokens must be
        // signed with.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, args.length > 1 ? args[1] : "");
        System.out.println("AI server on " + baseUrl());
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port), taking tokens signed with key, and returns the port. */
    public static synchronized int start(int port, String key) throws IOException {
        // A second start stops the running server first, and stop also clears stored images, files
        // and the one-shot settings, so each start begins empty.
        if (server != null) stop();
        AiServer.key = key;
        // Set before any image work so AWT image code runs without a display.
        System.setProperty("java.awt.headless", "true");
        // Bound to the loopback address, so only the same machine can connect; a backlog of 0
        // leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        // One context on "/" sends every path to handle, which does its own routing.
        server.createContext("/", AiServer::handle);
        server.start();
        // Reads the port back from the bound socket, so start(0, key) tells the caller which free
        // port was picked.
        return port();
    }

    public static synchronized void stop() {
        // When nothing is running this still clears the stored state below.
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
        images.clear();
        files.clear();
        requests.clear();
        // Resets the pending busy and refusal settings so a later start does not inherit them.
        busySeconds = 0;
        enhanceRefusal = null;
    }

    public static synchronized int port() {
        // Gives -1 when stopped, so baseUrl then yields a URL with port -1.
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** "METHOD path" of each request served so far. */
    public static List<String> requests() {
        // Iterating a synchronizedList is not guarded by its wrapper, so the copy is taken under
        // the list's own lock; callers get a snapshot while requests keep arriving.
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // Leading slashes are stripped, so "/api/v6/erase" and "//api/v6/erase" both route as
        // "api/v6/erase"; getPath excludes the query string.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        requests.add(method + " " + path);
        try {
            // Every request, GET included, has its body read and parsed as multipart before
            // routing, so a parse failure answers 400 even for a GET.
            byte[] body = readAll(exchange.getRequestBody());
            Multipart form = Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            String base = "http://" + hostOf(exchange) + "/";
            // Only POSTs under api/ need a token; GETs and the backend/ posts are answered without
            // one.
            if (method.equals("POST") && path.startsWith("api/") && !signed(exchange.getRequestHeaders().getFirst("Authorization"))) {
                sendJson(exchange, 401, map("error", "invalid or expired token"));
                return;
            }
            route(exchange, method, path, form, base);
        } catch (IOException | RuntimeException e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("error", String.valueOf(e.getMessage()));
            sendJson(exchange, 400, error);
        } finally {
            // Closing the exchange here finishes responses whose body stream was left open, such
            // as the HTML pages, and releases the connection on every path.
            exchange.close();
        }
    }

    private static void route(HttpExchange ex, String method, String path, Multipart form, String base) throws IOException {
        if (method.equals("GET")) {
            switch (path) {
                case "ipinfo/json":
                    // The country comes from the Accept-Language header, else the JVM locale (see
                    // country).
                    sendJson(ex, 200, map("country", country(ex)));
                    return;
                case "assets/skywizard/backgrounds.json":
                    sendJson(ex, 200, Assets.backgroundList(base, Assets.SKIES));
                    return;
                case "assets/removebg/backgrounds.json":
                    sendJson(ex, 200, Assets.backgroundList(base, Assets.BACKGROUNDS));
                    return;
                case "assets/restyle/styles.json":
                    sendJson(ex, 200, Assets.styleList(base, Assets.RESTYLE_STYLES));
                    return;
                case "assets/imagen/styles.json":
                    sendJson(ex, 200, Assets.styleList(base, Assets.ANIME_STYLES));
                    return;
                case "terms":
                case "privacy":
                case "faq":
                    // All three paths get the same one-heading page, differing only in title.
                    String title = path.equals("faq") ? "FAQ" : path.equals("privacy") ? "Privacy policy" : "Terms of Service";
                    byte[] page = ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    ex.sendResponseHeaders(200, page.length);
                    ex.getResponseBody().write(page);
                    return;
                default:
                    // Any other GET, including files/ and the asset images, goes to serveFile,
                    // which answers 404 when nothing matches.
                    serveFile(ex, path);
                    return;
            }
        }
        // Every method other than GET reaches this switch; an unknown path gets 404 JSON.
        switch (path) {
            case "api/rmbg/v1":
                removeBackground(ex, form);
                return;
            case "api/sky/v1":
                sky(ex, form);
                return;
            case "api/v6/ai_detection":
                detect(ex, form);
                return;
            case "api/object_removal/v5/onetouch_suggest":
                suggest(ex, form);
                return;
            case "api/v6/erase":
                erase(ex, form);
                return;
            case "api/v6/save_large_image":
                saveLarge(ex, form);
                return;
            case "api/v2/enhance":
            case "api/v2/pro/enhance":
                enhance(ex, form, base);
                return;
            case "api/restore/v1":
                restore(ex, form);
                return;
            case "api/v1/restyle":
                restyle(ex, form);
                return;
            case "api/imagen/v1":
                // When busy, busyFor has already sent the 429, and the break leaves the switch
                // without running anime.
                if (busyFor(ex)) break;
                anime(ex, form);
                return;
            case "api/video/v1/generate":
                video(ex, form, base);
                return;
            // Both answer ok without looking at the body.
            case "backend/api/apps/register_token.php":
            case "backend/api/apps/transaction.php":
                sendJson(ex, 200, map("status", "ok"));
                return;
            default:
                sendJson(ex, 404, map("error", "no endpoint " + path));
        }
    }

    // ---- endpoints ----------------------------------------------------------------------------

    private static void removeBackground(HttpExchange ex, Multipart form) throws IOException {
        BufferedImage image = upload(form, "input_image", "image");
        // The foreground is found on a copy fitted to 320 pixels, and the mask is then built at
        // the upload's own width and height, so the analysis cost stays bounded for large uploads.
        BufferedImage small = Images.fit(image, 320);
        boolean[] fg = Images.foreground(small);
        BufferedImage mask = Images.alphaMask(fg, small.getWidth(), small.getHeight(), image.getWidth(), image.getHeight());
        sendJson(ex, 200, map("output", Images.base64Png(mask)));
    }

    private static void sky(HttpExchange ex, Multipart form) throws IOException {
        BufferedImage image = upload(form, "input_image", "image");
        BufferedImage small = Images.fit(image, 320);
        // Images.sky marks sky pixels true; the loop below flips them so the opaque part of the
        // mask is what stays.
        boolean[] sky = Images.sky(small);
        // SkyWizard draws the new sky and erases it (DST_OUT) where the mask is opaque: the mask covers what stays.
        for (int i = 0; i < sky.length; i++) sky[i] = !sky[i];
        BufferedImage mask = Images.alphaMask(sky, small.getWidth(), small.getHeight(), image.getWidth(), image.getHeight());
        sendJson(ex, 200, map("mask", Images.base64Png(mask)));
    }

    private static void detect(HttpExchange ex, Multipart form) throws IOException {
        String sessionId;
        BufferedImage image;
        // The first file part found under these names wins; with none, the request must carry the
        // id of an earlier session.
        Multipart.Part file = form.file("original_preview_image", "image", "input_image");
        if (file != null) {
            image = Images.decode(file.data);
            // Each upload becomes a new session whose id a later erase or save_large_image call
            // can send instead of the image.
            sessionId = store(image, "session");
        } else {
            sessionId = form.text("session_id");
            image = sessionId == null ? null : images.get(sessionId);
            if (image == null) throw new IOException("unknown session " + sessionId);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("session_id", sessionId);
        // Drawn from the same counter as the session id, so the two numbers never match.
        out.put("event_id", "event-" + ids.incrementAndGet());
        out.put("detected_objects", objects(image, null));
        sendJson(ex, 200, out);
    }

    private static void suggest(HttpExchange ex, Multipart form) throws IOException {
        BufferedImage image = upload(form, "image", "input_image");
        // String.valueOf turns a missing point into "null", a single token, so p stays null;
        // "120.5,80" or "120.5 80" gives p = {120.5, 80}.
        String[] point = String.valueOf(form.text("point")).split("[,; ]+");
        float[] p = null;
        if (point.length >= 2) {
            try {
                p = new float[]{Float.parseFloat(point[0]), Float.parseFloat(point[1])};
            } catch (NumberFormatException ignored) {
                // A point that does not parse leaves p null, and objects then returns every
                // detected object rather than none.
                p = null;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        // The upload is stored as a new session on every call, even when the same image was sent
        // before.
        out.put("session_id", store(image, "session"));
        out.put("suggested_objects", objects(image, p));
        sendJson(ex, 200, out);
    }

    private static void erase(HttpExchange ex, Multipart form) throws IOException {
        BufferedImage image;
        Multipart.Part file = form.file("input_image", "image", "original_preview_image");
        // A part named mask returned by the lookup is not taken as the image; the session's stored
        // image is used instead.
        if (file != null && !"mask".equals(file.name)) {
            image = Images.decode(file.data);
        } else {
            String session = form.text("session_id");
            image = session == null ? null : images.get(session);
            if (image == null) throw new IOException("unknown session " + session);
        }
        Multipart.Part maskPart = form.parts.get("mask");
        if (maskPart == null) throw new IOException("no mask");
        // The mask is read at the image's own size so its flags line up pixel for pixel with the
        // image handed to fill.
        boolean[] mask = Images.readMask(Images.decode(maskPart.data), image.getWidth(), image.getHeight());
        BufferedImage edited = Images.fill(image, mask);
        String imageId = store(edited, "image");
        List<Object> deleted = new ArrayList<>();
        // Region ids come back unchanged as deleted_ids, trimmed, with blanks skipped: "a, ,b"
        // gives ["a", "b"].
        String region = form.text("region");
        if (region != null) {
            for (String id : region.split(",")) {
                if (!id.trim().isEmpty()) deleted.add(id.trim());
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("edited_image", map("image", Images.base64Png(edited), "image_id", imageId));
        out.put("deleted_ids", deleted);
        // True only for the exact text "one_touch"; a missing field gives false.
        out.put("one_touch", "one_touch".equals(form.text("settings")));
        sendJson(ex, 200, out);
    }

    private static void saveLarge(HttpExchange ex, Multipart form) throws IOException {
        Multipart.Part original = form.parts.get("original_large_image");
        Multipart.Part preview = form.parts.get("preview_image_to_save");
        Multipart.Part maskPart = form.parts.get("preview_mask_to_save");
        BufferedImage large;
        // An uploaded original wins over the session's stored image.
        if (original != null) {
            large = Images.decode(original.data);
        } else {
            String session = form.text("session_id");
            large = session == null ? null : images.get(session);
            if (large == null) throw new IOException("no original_large_image");
        }
        if (preview == null) throw new IOException("no preview_image_to_save");
        int w = large.getWidth(), h = large.getHeight();
        int[] out = Images.pixels(large);
        // The preview is scaled to the original's full size so index i names the same pixel in
        // out, edited and mask; a 400x300 preview over a 1600x1200 original is scaled four times
        // before copying.
        int[] edited = Images.pixels(Images.scale(Images.decode(preview.data), w, h));
        boolean[] mask;
        if (maskPart != null) {
            mask = Images.readMask(Images.decode(maskPart.data), w, h);
        } else {
            // Without a mask every pixel is taken from the scaled preview.
            mask = new boolean[out.length];
            java.util.Arrays.fill(mask, true);
        }
        for (int i = 0; i < out.length; i++) {
            if (mask[i]) out[i] = edited[i];
        }
        BufferedImage result = Images.image(out, w, h);
        sendJson(ex, 200, map("image", Images.base64Png(result), "image_id", store(result, "image")));
    }

    private static void enhance(HttpExchange ex, Multipart form, String base) throws IOException {
        // Read once into a local, then cleared, so only one request is refused per
        // refuseNextEnhance call.
        String refusal = enhanceRefusal;
        if (refusal != null) {
            enhanceRefusal = null;
            sendJson(ex, 200, map("error", refusal));
            return;
        }
        BufferedImage image = upload(form, "input_image", "image");
        double zoom = 2;
        String zoomText = form.text("zoom_factor");
        if (zoomText != null) {
            try {
                zoom = Double.parseDouble(zoomText.trim());
            } catch (NumberFormatException e) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("error", "zoom_factor must be a number");
                // A non-numeric zoom answers HTTP 200 with an error text, like a refusal, not 400.
                sendJson(ex, 200, error);
                return;
            }
        }
        // Zoom is kept between 1 and whatever keeps the longer side at or under 4096: for a
        // 1000x800 upload, 8 becomes 4.096, 0.5 becomes 1, and the default 2 stays 2.
        zoom = Math.max(1, Math.min(zoom, 4096.0 / Math.max(image.getWidth(), image.getHeight())));
        BufferedImage output = Images.upscale(image, zoom);
        BufferedImage small = Images.fit(image, 256);
        // Scales coordinates from the 256-pixel copy up to output pixels: a copy 256 wide and an
        // output 2048 wide give 8, so a face whose left edge is 10 starts at x 80.
        double toOutput = (double) output.getWidth() / small.getWidth();
        List<Object> faces = new ArrayList<>();
        int faceId = 0;
        for (Images.Region r : Images.faces(small)) {
            int x = (int) Math.floor(r.left * toOutput), y = (int) Math.floor(r.top * toOutput);
            // Width and height are clipped to stay inside output; a box under 2 pixels either way
            // is dropped, and face_id counts only the faces kept.
            int fw = Math.min(output.getWidth() - x, (int) Math.ceil(r.width() * toOutput));
            int fh = Math.min(output.getHeight() - y, (int) Math.ceil(r.height() * toOutput));
            if (fw < 2 || fh < 2) continue;
            BufferedImage crop = output.getSubimage(x, y, fw, fh);
            // The counter makes each crop pair's name unique; both crops stay in files until stop
            // and are fetched by the URLs below.
            String name = "face_" + ids.incrementAndGet();
            files.put(name + "_1.png", Images.png(Images.sharpen(crop, 0.6f)));
            files.put(name + "_2.png", Images.png(Images.restore(crop)));
            Map<String, Object> face = new LinkedHashMap<>();
            face.put("face_id", faceId++);
            face.put("box", new int[]{x, y, fw, fh});
            List<Object> urls = new ArrayList<>();
            urls.add(base + "files/" + name + "_1.png");
            urls.add(base + "files/" + name + "_2.png");
            face.put("png", urls);
            faces.add(face);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        // An empty error string marks success, as opposed to the refusal and zoom answers above.
        out.put("error", "");
        out.put("output_images", Collections.singletonList(Images.base64Png(output)));
        out.put("additional_faces", faces);
        out.put("num_of_models", 2);
        sendJson(ex, 200, out);
    }

    private static void restore(HttpExchange ex, Multipart form) throws IOException {
        BufferedImage image = upload(form, "image", "input_image");
        // The input and the result are stored under separate ids and both are returned, so either
        // can be passed to video later.
        String inputId = store(image, "image");
        BufferedImage result = Images.restore(image);
        sendJson(ex, 200, map("image_id", inputId, "output_image", map("image", Images.base64Png(result), "image_id", store(result, "image"))));
    }

    private static void restyle(HttpExchange ex, Multipart form) throws IOException {
        BufferedImage image = upload(form, "image", "input_image");
        BufferedImage result = Images.restyle(image, form.text("style"));
        sendJson(ex, 200, map("output_image", Images.base64Png(result), "image_id", store(result, "image")));
    }

    private static void anime(HttpExchange ex, Multipart form) throws IOException {
        BufferedImage image = upload(form, "image", "input_image");
        String style = form.text("style");
        // A missing or empty style falls back to anime_classic.
        if (style == null || style.isEmpty()) style = "anime_classic";
        BufferedImage result = Images.restyle(image, style);
        // The input is stored before the result, so its id number is the lower of the two.
        String inputId = store(image, "image");
        Map<String, Object> output = map("image", Images.base64Png(result), "image_id", store(result, "image"));
        sendJson(ex, 200, map("image_id", inputId, "output_images", Collections.singletonList(output)));
    }

    private static void video(HttpExchange ex, Multipart form, String base) throws IOException {
        String imageId = form.text("image_id");
        String outputId = form.text("output_image_id");
        // The output image id is tried first and the input image id only when that finds nothing.
        BufferedImage image = outputId == null ? null : images.get(outputId);
        if (image == null && imageId != null) image = images.get(imageId);
        if (image == null) throw new IOException("unknown image " + outputId + " / " + imageId);
        BufferedImage frameBase = Images.fit(image, 480);
        // Clearing the lowest bit rounds each side down to even: a 481x321 frame becomes 480x320.
        int w = frameBase.getWidth() & ~1, h = frameBase.getHeight() & ~1;
        List<byte[]> frames = new ArrayList<>();
        int count = 24;
        for (int i = 0; i < count; i++) {
            // Zoom runs from 1.0 on the first frame to 1.12 on the twenty-fourth; with w 480 the
            // last frame crops round(480 / 1.12) = 429 pixels wide from offset 25 and scales that
            // back to 480.
            double zoom = 1 + 0.12 * i / (count - 1);
            int cw = (int) Math.round(w / zoom), ch = (int) Math.round(h / zoom);
            BufferedImage crop = frameBase.getSubimage((w - cw) / 2, (h - ch) / 2, cw, ch);
            frames.add(Images.jpeg(Images.scale(crop, w, h), 0.85f));
        }
        String name = "video_" + ids.incrementAndGet() + ".mp4";
        files.put(name, Mp4Writer.write(frames, w, h, 12));
        sendJson(ex, 200, map("image_id", imageId, "output_video_url", base + "files/" + name));
    }

    private static void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = "application/octet-stream";
        String name = path.substring(path.lastIndexOf('/') + 1);
        // One lowercase extension is stripped: "sky_3.jpg" gives id "sky_3"; an uppercase
        // extension stays part of the id.
        String id = name.replaceFirst("\\.[a-z0-9]+$", "");
        if (path.startsWith("files/")) {
            // getAndSet clears the failure flag on the first files/ request even when that file
            // does not exist, so each failNextFile call fails exactly one files/ request.
            data = fileFails.getAndSet(false) ? null : files.get(name);
            // The type follows the name only: .mp4 is sent as video, anything else as PNG.
            type = name.endsWith(".mp4") ? "video/mp4" : "image/png";
        } else if (path.startsWith("assets/images/")) {
            BufferedImage image = Assets.background(id);
            if (image != null) data = Images.jpeg(image, 0.9f);
            type = "image/jpeg";
        } else if (path.startsWith("assets/thumbs/")) {
            BufferedImage image = Assets.background(id);
            // Thumbnails are the same backgrounds fitted to 240 pixels and compressed a little
            // harder.
            if (image != null) data = Images.jpeg(Images.fit(image, 240), 0.85f);
            type = "image/jpeg";
        } else if (path.startsWith("assets/styles/")) {
            BufferedImage image = Assets.styleThumbnail(id);
            if (image != null) data = Images.jpeg(image, 0.85f);
            type = "image/jpeg";
        }
        // An unknown prefix, an unknown asset id, a missing file or a forced failure all end as
        // 404 JSON.
        if (data == null) {
            sendJson(ex, 404, map("error", "not found: " + path));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The error text the next enhance answers with (HTTP 200), as a server that can't enhance an image does; null = none. */
    private static volatile String enhanceRefusal;

    /** The next enhance request answers HTTP 200 with {"error": message} (once). */
    public static void refuseNextEnhance(String message) {
        // Passing null cancels a pending refusal.
        enhanceRefusal = message;
    }

    /**
     * Set by failNextFile and cleared by the next files/ download.
     */
    private static final java.util.concurrent.atomic.AtomicBoolean fileFails = new java.util.concurrent.atomic.AtomicBoolean();

    /** The next GET under files/ answers 404 (once), as a download that fails does. */
    public static void failNextFile() {
        fileFails.set(true);
    }

    /** Seconds the next anime request is told to wait (HTTP 429, Retry-After), as a busy server does; 0 = not busy. */
    private static volatile int busySeconds;

    /** The next anime request (api/imagen/v1) answers HTTP 429 with Retry-After: seconds (once). */
    public static void busyOnce(int seconds) {
        // Zero or a negative value cancels a pending busy answer, since busyFor treats it as not
        // busy.
        busySeconds = seconds;
    }

    private static boolean busyFor(HttpExchange ex) throws IOException {
        int seconds = busySeconds;
        if (seconds <= 0) return false;
        // Cleared before answering, so the retry after the wait is served normally.
        busySeconds = 0;
        ex.getResponseHeaders().set("Retry-After", String.valueOf(seconds));
        sendJson(ex, 429, map("error", "too many requests"));
        return true;
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Detected objects of image as the app reads them; with a point, only those whose box holds it. */
    private static List<Object> objects(BufferedImage image, float[] point) {
        // Objects are found on a copy fitted to 256 pixels, and toImage maps their boxes back to
        // the image's own pixels.
        BufferedImage small = Images.fit(image, 256);
        int[] px = Images.pixels(small);
        boolean[] fg = Images.foreground(small);
        double toImage = (double) image.getWidth() / small.getWidth();
        // The minimum region size is one percent of the copy's pixels, at least 8: a 256x192 copy
        // has 49152 pixels, so regions under 491 pixels are dropped.
        List<Images.Region> regions = Images.regions(fg, px, small.getWidth(), small.getHeight(), Math.max(8, px.length / 100));
        // Largest first, so the 20-object cap keeps the biggest regions.
        regions.sort((a, b) -> Integer.compare(b.area, a.area));
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (Images.Region r : regions) {
            // n counts only objects added, so regions skipped because they miss the point do not
            // use up the 20.
            if (n >= 20) break;
            float l = (float) (r.left * toImage), t = (float) (r.top * toImage);
            // Region edges are inclusive pixel indexes, so adding 1 gives the outer edge, clipped
            // to the image size.
            float right = (float) Math.min(image.getWidth(), (r.right + 1) * toImage);
            float bottom = (float) Math.min(image.getHeight(), (r.bottom + 1) * toImage);
            if (point != null && (point[0] < l || point[0] > right || point[1] < t || point[1] > bottom)) continue;
            // Person needs skin-toned pixels on at least 3% of the region and a box at least 0.9
            // times as tall as it is wide.
            boolean person = r.skin >= 0.03 * r.area && r.height() >= 0.9 * r.width();
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("box", new float[]{l, t, right, bottom});
            o.put("type", person ? "person" : "other");
            o.put("required_mask_id", "mask_" + (++n));
            o.put("object_name", person ? "person" : "object");
            // Score is 0.5 plus half the share of the box the region fills, capped at 0.99 and
            // rounded to two decimals: 600 pixels in a 30x40 box fill 0.5 and score 0.75.
            o.put("accuracy", Math.round(Math.min(0.99, 0.5 + 0.5 * r.area / (double) (r.width() * r.height())) * 100) / 100.0);
            out.add(o);
        }
        return out;
    }

    private static BufferedImage upload(Multipart form, String... names) throws IOException {
        Multipart.Part part = form.file(names);
        // Without an image part the request answers 400 naming the part names tried.
        if (part == null) throw new IOException("no image part (" + String.join(", ", names) + ")");
        return Images.decode(part.data);
    }

    private static String store(BufferedImage image, String prefix) {
        String id = prefix + "-" + ids.incrementAndGet();
        images.put(id, image);
        return id;
    }

    private static String country(HttpExchange ex) {
        String lang = ex.getRequestHeaders().getFirst("Accept-Language");
        if (lang != null) {
            // Takes the region of the first language: "fr-CA,fr;q=0.9" gives "CA"; "en" has no
            // region, so the JVM locale's country is used, or "US" when that is empty.
            String first = lang.split(",")[0].trim();
            int dash = first.indexOf('-');
            if (dash > 0 && dash + 3 <= first.length()) return first.substring(dash + 1, dash + 3).toUpperCase(Locale.US);
        }
        String c = Locale.getDefault().getCountry();
        return c.isEmpty() ? "US" : c;
    }

    private static String hostOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        // Without a Host header the links fall back to the loopback address and bound port.
        return host != null && !host.isEmpty() ? host : "127.0.0.1:" + port();
    }

    /** A bearer token signed with the app's key and not expired (jjwt checks both). */
    private static boolean signed(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return false;
        try {
            // substring(7) drops "Bearer "; jjwt throws a runtime exception for a bad signature, a
            // malformed token or a past expiry, and each of these gives false and so 401.
            Jwts.parser().setSigningKey(key).parseClaimsJws(authorization.substring(7));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments are read as key, value pairs; an odd last argument is dropped, and a key that
        // is not a String throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] data = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length sent is that of the encoded UTF-8 bytes, so multi-byte characters are counted
        // correctly.
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads until read reports no more bytes; the whole body is held in memory.
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
