// Part of the stand-in for the wedding back end: reads a multipart/form-data request body.
package in.cynetro.wedlock.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text fields become Strings, a file field a FilePart; a field name ending in [] holds a list of
 * FileParts.
 */
class Multipart {

    static class FilePart {
        final String name;
        final byte[] bytes;

        FilePart(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    @SuppressWarnings("unchecked")
    static Map<String, Object> parse(HttpExchange exchange) throws IOException {
        Map<String, Object> fields = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = WeddingServer.readAll(exchange.getRequestBody());
        if (type == null || !type.contains("boundary=")) return fields;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) break;
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headersEnd = indexOf(body, crlf2, headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            if (name.find()) {
                String field = name.group(1);
                if (filename.find()) {
                    FilePart file = new FilePart(filename.group(1), content);
                    if (field.endsWith("[]")) {
                        if (!fields.containsKey(field)) fields.put(field, new ArrayList<FilePart>());
                        ((List<FilePart>) fields.get(field)).add(file);
                    } else {
                        fields.put(field, file);
                    }
                } else {
                    fields.put(field, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
