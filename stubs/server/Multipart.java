// Stand-in for the app's AI and asset server (see GUIDE.md "The AI and asset server"): request body parsing.
package server;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** The parts of a multipart/form-data body, or the fields of a form-urlencoded one, by name. */
final class Multipart {
    /** One part: its file name (null for a plain field) and its bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final Map<String, Part> parts = new LinkedHashMap<>();

    static Multipart parse(String contentType, byte[] body) {
        Multipart result = new Multipart();
        if (contentType == null) {
            return result;
        }
        String lower = contentType.toLowerCase(Locale.US);
        if (lower.startsWith("multipart/")) {
            String boundary = null;
            for (String param : contentType.split(";")) {
                String p = param.trim();
                if (p.toLowerCase(Locale.US).startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary != null) {
                result.parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
            }
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                result.parts.put(name, new Part(name, null, value.getBytes(StandardCharsets.UTF_8)));
            }
        }
        return result;
    }

    String text(String name) {
        Part part = parts.get(name);
        return part == null ? null : part.text();
    }

    /** The first file part among names (in that order), else the first file part of the body. */
    Part file(String... names) {
        for (String name : names) {
            Part part = parts.get(name);
            if (part != null && part.fileName != null) return part;
        }
        for (Part part : parts.values()) {
            if (part.fileName != null) return part;
        }
        return null;
    }

    private void parseMultipart(byte[] body, byte[] delimiter) {
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return; // closing delimiter
            }
            start = skipLineBreak(body, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) return;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            int next = indexOf(body, delimiter, dataStart);
            if (next < 0) return;
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
            String name = null;
            String fileName = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.US).startsWith("content-disposition:")) {
                    name = param(line, "name");
                    fileName = param(line, "filename");
                }
            }
            if (name != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(body, dataStart, Math.max(0, dataEnd - dataStart));
                parts.put(name, new Part(name, fileName, out.toByteArray()));
            }
            pos = next;
        }
    }

    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
