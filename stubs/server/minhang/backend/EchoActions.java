// Stand-in backend action for checking what a client sends: m=echo a=echo replies with what it received.
package minhang.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * m=echo a=echo: {"status":1,"msg":"echo","result":{"count","method","params","headers","type","body","parts"}}. count numbers the
 * echo requests since the last reset (so a cached reply can be told from a new one); params are the query / form / JSON params;
 * body is the raw body as text when it is neither a form nor multipart; parts are the multipart parts
 * ({"name","filename","text"}, filename null for plain fields).
 */
public class EchoActions {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile(" name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public static void register(Backend b) {
        final AtomicInteger count = b.state("echo.count", AtomicInteger::new);
        b.action("echo", "echo", r -> {
            String type = r.headers.getOrDefault("content-type", "");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("count", count.incrementAndGet());
            result.put("method", r.method);
            result.put("params", r.params);
            result.put("headers", r.headers);
            result.put("type", type);
            Matcher boundary = BOUNDARY.matcher(type);
            if (type.startsWith("multipart/") && boundary.find()) {
                result.put("parts", parts(new String(r.body, StandardCharsets.UTF_8), boundary.group(1)));
            } else if (!type.startsWith("application/x-www-form-urlencoded")) {
                result.put("body", new String(r.body, StandardCharsets.UTF_8));
            }
            return Backend.ok("echo", result);
        });
    }

    private static List<Map<String, String>> parts(String body, String boundary) {
        List<Map<String, String>> parts = new ArrayList<>();
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            Map<String, String> p = new LinkedHashMap<>();
            p.put("name", name.find() ? name.group(1) : null);
            p.put("filename", filename.find() ? filename.group(1) : null);
            p.put("text", part.substring(split + 4, part.length() - 2));
            parts.add(p);
        }
        return parts;
    }
}
