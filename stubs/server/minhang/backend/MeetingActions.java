// Backend stand-in: actions of the home screens "support", "schedule" and "data centre" (m=content).
package minhang.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * hezuo (partners and the cooperation plan), richeng (schedule of day "page"), huiyizhinan, jiudian, jiaotong and
 * ziliao_down (data centre). Seed: data/meeting.json, per language under "index" / "index_en". The schedule and the
 * delegate guide are also served as text files made from that data (uploads/meeting/…), the share page as HTML;
 * the logos and the cooperation plan are files in data/uploads/meeting/.
 */
public class MeetingActions {

    private static final String DIR = "meeting/";

    public static void register(Backend b) {
        JsonObject seed = b.data("meeting");
        for (String c : new String[]{"index", "index_en"}) {
            JsonObject richeng = seed.getAsJsonObject("richeng").getAsJsonObject(c);
            b.putUpload(DIR + richeng.get("down_url").getAsString(), scheduleText(seed, c).getBytes(StandardCharsets.UTF_8));
            b.putUpload(DIR + richeng.get("share_url").getAsString(), scheduleHtml(seed, c).getBytes(StandardCharsets.UTF_8));
            // The first document of the data centre is the delegate guide.
            JsonArray files = seed.getAsJsonObject("ziliao_down").getAsJsonArray(c);
            b.putUpload(DIR + files.get(0).getAsJsonObject().get("file").getAsString(), guideText(seed, c).getBytes(StandardCharsets.UTF_8));
        }

        b.action("content", "hezuo", r -> {
            String c = lang(r);
            JsonObject hezuo = seed.getAsJsonObject("hezuo");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("fangan", hezuo.getAsJsonObject(c).get("fangan").getAsString());
            result.put("fangan_down", b.uploadUrl(DIR + hezuo.getAsJsonObject(c).get("fangan_down").getAsString()));
            for (String group : new String[]{"xieban", "zhichi", "meiti"}) {
                List<Map<String, String>> logos = new ArrayList<>();
                for (JsonElement e : hezuo.getAsJsonArray(group)) {
                    Map<String, String> logo = new LinkedHashMap<>();
                    logo.put("thumb", b.uploadUrl(DIR + e.getAsJsonObject().get("thumb").getAsString()));
                    logo.put("url", e.getAsJsonObject().get("url").getAsString());
                    logos.add(logo);
                }
                result.put(group, logos);
            }
            return Backend.ok(r.t("成功", "Success"), result);
        });

        b.action("content", "richeng", r -> {
            JsonObject richeng = seed.getAsJsonObject("richeng").getAsJsonObject(lang(r));
            JsonArray days = richeng.getAsJsonArray("days");
            int day = r.page();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("share_url", b.uploadUrl(DIR + richeng.get("share_url").getAsString()));
            result.put("down_url", b.uploadUrl(DIR + richeng.get("down_url").getAsString()));
            result.put("planList", day <= days.size() ? days.get(day - 1) : new JsonArray());
            return Backend.ok(r.t("成功", "Success"), result);
        });

        for (String a : new String[]{"huiyizhinan", "jiudian", "jiaotong"}) {
            b.action("content", a, r -> Backend.ok(r.t("成功", "Success"), seed.getAsJsonObject(a).get(lang(r))));
        }

        b.action("content", "ziliao_down", r -> {
            List<Map<String, String>> result = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("ziliao_down").getAsJsonArray(lang(r))) {
                Map<String, String> doc = new LinkedHashMap<>();
                doc.put("title", e.getAsJsonObject().get("title").getAsString());
                doc.put("file", b.uploadUrl(DIR + e.getAsJsonObject().get("file").getAsString()));
                result.add(doc);
            }
            return Backend.ok(r.t("成功", "Success"), result);
        });
    }

    private static String lang(Backend.Req r) {
        return r.en() ? "index_en" : "index";
    }

    /** Both days, one line per row: headings as they are, sessions as "time  title  (speaker)". */
    private static String scheduleText(JsonObject seed, String c) {
        boolean en = c.endsWith("en");
        String[] dayNames = en ? new String[]{"May 16", "May 17"} : new String[]{"5月16日", "5月17日"};
        StringBuilder sb = new StringBuilder(en ? "Forum schedule\n" : "论坛日程\n");
        JsonArray days = seed.getAsJsonObject("richeng").getAsJsonObject(c).getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            sb.append('\n').append(i < dayNames.length ? dayNames[i] : String.valueOf(i + 1)).append('\n');
            for (JsonElement e : days.get(i).getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                if ("2".equals(row.get("jiedian").getAsString())) {
                    sb.append("  ").append(row.get("title").getAsString()).append('\n');
                } else {
                    sb.append("    ").append(row.get("shijian1").getAsString()).append("  ").append(row.get("title").getAsString());
                    String speaker = row.has("yanjiang") ? row.get("yanjiang").getAsString() : "";
                    sb.append(speaker.isEmpty() ? "" : "  (" + speaker + ")").append('\n');
                }
            }
        }
        return sb.toString();
    }

    private static String scheduleHtml(JsonObject seed, String c) {
        String text = scheduleText(seed, c).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><pre>" + text + "</pre></body></html>";
    }

    /** The guide, hotel and transport pages as one document. */
    private static String guideText(JsonObject seed, String c) {
        StringBuilder sb = new StringBuilder();
        for (String a : new String[]{"huiyizhinan", "jiudian"}) {
            JsonObject page = seed.getAsJsonObject(a).getAsJsonObject(c);
            sb.append(page.get("title").getAsString()).append("\n").append(page.get("content").getAsString()).append("\n\n");
        }
        for (JsonElement e : seed.getAsJsonObject("jiaotong").getAsJsonArray(c)) {
            sb.append(e.getAsJsonObject().get("title").getAsString()).append(": ").append(e.getAsJsonObject().get("content").getAsString()).append('\n');
        }
        return sb.toString();
    }
}
