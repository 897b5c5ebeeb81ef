// Stand-in backend actions of the home area (home tab, news, basic information, guests, version check, weather).
package minhang.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * m=content: getVerCode (newest version + its APK, served under uploads/apk/), index_lunbo (banner + latest news, signed),
 * news_lists (paged), news_show and basic (the address of a page served under uploads/), jiangshi_list (speakers),
 * canhui_list (attendees by type "leixing", paged), canhui_search (attendees by keyword, paged); the weather path
 * /v3/weather/now.json (key, location, language). Seed: data/home.json; texts in English from the "_en" fields.
 */
public class HomeActions {

    /** What can change while the server runs: the version offered by getVerCode. */
    public static final class State {
        public String version;
    }

    public static void register(final Backend b) {
        JsonObject seed = b.data("home");
        final State state = b.state("home", State::new);
        JsonObject version = seed.getAsJsonObject("version");
        state.version = version.get("version").getAsString();
        final String apk = version.get("apk").getAsString();

        final List<JsonObject> news = objects(seed, "news");
        news.sort(Comparator.comparing((JsonObject n) -> n.get("inputtime").getAsString()).reversed());
        final int homeNews = seed.get("home_news").getAsInt();
        final int newsPage = seed.get("news_page").getAsInt();
        final JsonObject basic = seed.getAsJsonObject("basic");
        final List<JsonObject> lecturers = objects(seed, "lecturers");
        final List<JsonObject> attendees = objects(seed, "attendees");
        final int attendPage = seed.get("attend_page").getAsInt();
        final JsonObject weather = seed.getAsJsonObject("weather");

        for (JsonObject n : news) {
            for (boolean en : new boolean[]{false, true}) {
                b.putUpload(page("news", en, n.get("id").getAsString()),
                        html(tr(n, "title", en), n.get("inputtime").getAsString() + "<br>" + tr(n, "content", en)));
            }
        }
        for (Map.Entry<String, JsonElement> e : basic.entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            for (boolean en : new boolean[]{false, true}) {
                b.putUpload(page("basic", en, e.getKey()), html(tr(p, "title", en), tr(p, "content", en)));
            }
        }

        b.action("content", "getVerCode", r -> {
            String path = String.format(apk, state.version);
            b.putUpload(path, apkOf(state.version));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("version", state.version);
            result.put("apkPath", b.uploadUrl(path));
            return Backend.ok(r.t("获取成功", "Success"), result);
        });

        b.action("content", "index_lunbo", r -> {
            if (!r.signOk()) return Backend.fail(r.t("签名错误", "Bad signature"));
            List<Map<String, Object>> lunbo = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("lunbo")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("thumb", b.uploadUrl(e.getAsString()));
                lunbo.add(m);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("lunbo", lunbo);
            result.put("news", newsItems(Backend.page(news, 1, homeNews), r.en()));
            return Backend.ok(r.t("获取成功", "Success"), result);
        });

        b.action("content", "news_lists", r ->
                Backend.ok(r.t("获取成功", "Success"), newsItems(Backend.page(news, r.page(), newsPage), r.en())));

        b.action("content", "news_show", r -> {
            for (JsonObject n : news) {
                if (n.get("id").getAsString().equals(r.p("id")) && n.get("catid").getAsString().equals(r.p("catid"))) {
                    return Backend.ok(r.t("获取成功", "Success"), b.uploadUrl(page("news", r.en(), r.p("id"))));
                }
            }
            return Backend.fail(r.t("新闻不存在", "No such news"));
        });

        b.action("content", "basic", r -> {
            if (r.blank("catid") || !basic.has(r.p("catid"))) return Backend.fail(r.t("栏目不存在", "No such page"));
            return Backend.ok(r.t("获取成功", "Success"), b.uploadUrl(page("basic", r.en(), r.p("catid"))));
        });

        b.action("content", "jiangshi_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject l : lecturers) {
                Map<String, Object> m = person(l, r.en());
                m.put("thumb", b.uploadUrl(l.get("thumb").getAsString()));
                m.put("jieshao", tr(l, "jieshao", r.en()));
                list.add(m);
            }
            return reply(r, "lecturer", list);
        });

        b.action("content", "canhui_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : attendees) {
                if (a.get("leixing").getAsString().equals(r.p("leixing"))) list.add(person(a, r.en()));
            }
            return reply(r, "attend", Backend.page(list, r.page(), attendPage));
        });

        b.action("content", "canhui_search", r -> {
            if (r.blank("keyword")) return Backend.fail(r.t("请输入搜索内容", "Please enter a keyword"));
            String keyword = r.p("keyword").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : attendees) {
                Map<String, Object> m = person(a, r.en());
                for (Object v : m.values()) {
                    if (v.toString().toLowerCase(Locale.ROOT).contains(keyword)) {
                        list.add(m);
                        break;
                    }
                }
            }
            return reply(r, "attend", Backend.page(list, r.page(), attendPage));
        });

        // the weather service's "now" call: {"results":[{"location":…,"now":{"text","code","temperature"},"last_update"}]}
        b.route("/v3/weather/now.json", r -> {
            if (!weather.get("key").getAsString().equals(r.p("key"))) {
                return status("The API key is invalid.", "AP010003");
            }
            String location = r.p("location", "").toLowerCase(Locale.ROOT);
            if (!weather.has(location) || "key".equals(location)) {
                return status("The location can not be found.", "AP010010");
            }
            JsonObject w = weather.getAsJsonObject(location);
            boolean en = "en".equals(r.p("language"));
            Map<String, Object> loc = new LinkedHashMap<>();
            loc.put("id", w.get("id").getAsString());
            loc.put("name", tr(w, "name", en));
            Map<String, Object> now = new LinkedHashMap<>();
            now.put("text", tr(w, "text", en));
            now.put("code", w.get("code").getAsString());
            now.put("temperature", w.get("temperature").getAsString());
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("location", loc);
            one.put("now", now);
            one.put("last_update", w.get("last_update").getAsString());
            List<Object> results = new ArrayList<>();
            results.add(one);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("results", results);
            return reply;
        });
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    /** The field in the request's language: "name_en" for English when the seed has it. */
    private static String tr(JsonObject o, String field, boolean en) {
        return en && o.has(field + "_en") ? o.get(field + "_en").getAsString() : o.get(field).getAsString();
    }

    private static List<Map<String, Object>> newsItems(List<JsonObject> list, boolean en) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject n : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.get("id").getAsString());
            m.put("catid", n.get("catid").getAsString());
            m.put("title", tr(n, "title", en));
            m.put("inputtime", n.get("inputtime").getAsString());
            items.add(m);
        }
        return items;
    }

    /** Name (title), post (zhiwei) and employer or rank (zhicheng). */
    private static Map<String, Object> person(JsonObject p, boolean en) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", tr(p, "title", en));
        m.put("zhiwei", tr(p, "zhiwei", en));
        m.put("zhicheng", tr(p, "zhicheng", en));
        return m;
    }

    /** The guest lists are read from a top-level key instead of "result". */
    private static Map<String, Object> reply(Backend.Req r, String key, Object list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("msg", r.t("获取成功", "Success"));
        m.put(key, list);
        return m;
    }

    private static Map<String, Object> status(String status, String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("status_code", code);
        return m;
    }

    private static String page(String kind, boolean en, String id) {
        return kind + "/" + (en ? "en" : "zh") + "/" + id + ".html";
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The installation package of a version: a zip naming the version (the app only downloads and hands it on). */
    private static byte[] apkOf(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("minhang " + version).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
