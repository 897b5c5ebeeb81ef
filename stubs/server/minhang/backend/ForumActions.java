// Stand-in backend actions of the forum tab and the liaison centre (no real server can be had).
package minhang.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * m=content: zhibo_lunbo (forum banner), zhibo (the sessions of day "page"), zhibo_view (one speech), zhibo_view2 (one
 * discussion and its guests), jiabin_weihu (a liaison's guests with attendance / meal for session "type", paged),
 * jiabin_weihu_all (Urls.SUBMIT_WEIHU: stores "id_canhui_wucan|…"), msg_list (messages paged, shared documents);
 * m=member: my_jiabin (a liaison's guests grouped by type), my_jiabin_show (one guest). Seed: data/forum.json; file paths in
 * it are under uploads/ and are sent as full urls.
 */
public class ForumActions {

    private static final int WEIHU_PAGE = 5;
    private static final int MSG_PAGE = 5;

    public static void register(final Backend b) {
        final JsonObject seed = b.data("forum");
        if (!seed.has("sessions")) return;
        final List<Map<String, Object>> sessions = list(b, seed, "sessions");
        final List<Map<String, Object>> guests = list(b, seed, "guests");
        final List<Map<String, Object>> types = list(b, seed, "guest_types");
        final List<Map<String, Object>> messages = list(b, seed, "messages");
        Collections.reverse(messages); // newest first
        final List<Map<String, Object>> documents = list(b, seed, "documents");
        final Map<String, String> open = b.gson().fromJson(seed.get("weihu_open"), new TypeToken<Map<String, String>>() { }.getType());

        b.action("content", "zhibo_lunbo", r -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("banners")) result.add(one("thumb", b.uploadUrl(e.getAsString())));
            return Backend.ok(r.t("成功", "Success"), result);
        });

        b.action("content", "zhibo", r -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> s : sessions) {
                if (((Number) s.get("day")).intValue() == r.page()) result.add(urls(b, s));
            }
            return Backend.ok(r.t("成功", "Success"), result);
        });

        b.action("content", "zhibo_view", r -> {
            Map<String, Object> s = find(sessions, "id", r.p("id"));
            if (s == null || !s.get("catid").equals(r.p("catid")) || !"2".equals(s.get("leixing"))) {
                return Backend.fail(r.t("演讲不存在", "No such speech"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("title", s.get("title"));
            result.put("zhiwei", s.get("zhiwei"));
            result.put("thumb", b.uploadUrl((String) s.get("thumb")));
            result.put("content", b.uploadUrl((String) s.get("content")));
            return Backend.ok(r.t("成功", "Success"), result);
        });

        b.action("content", "zhibo_view2", r -> {
            Map<String, Object> s = find(sessions, "catid", r.p("catid"));
            if (s == null || "2".equals(s.get("leixing"))) return Backend.fail(r.t("论坛不存在", "No such discussion"));
            Map<String, Object> full = urls(b, s);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("catname", full.get("catname"));
            result.put("shijian", full.get("shijian"));
            result.put("jiabin", full.get("jiabin"));
            return Backend.ok(r.t("成功", "Success"), result);
        });

        b.action("member", "my_jiabin", r -> {
            if (!liaison(r)) return Backend.fail(r.t("您不是对接人", "Not a liaison account"));
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> t : types) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> g : mine(guests, r.p("userid"))) {
                    if (t.get("typeid").equals(g.get("typeid"))) list.add(pick(g, "id", "title", "danwei", "zhiwei"));
                }
                Map<String, Object> group = pick(t, "typeid", "name");
                group.put("list", list);
                result.add(group);
            }
            return Backend.ok(r.t("成功", "Success"), result);
        });

        b.action("member", "my_jiabin_show", r -> {
            Map<String, Object> g = find(mine(guests, r.p("userid")), "id", r.p("id"));
            if (!liaison(r) || g == null) return Backend.fail(r.t("嘉宾不存在", "No such guest"));
            Map<String, Object> result = pick(g, "id", "title", "danwei", "zhiwei", "mobile", "email", "status", "zuowei_status", "row", "row_id");
            result.put("thumb", b.uploadUrl((String) g.get("thumb")));
            return Backend.ok(r.t("成功", "Success"), result);
        });

        // attendance / meal per "type/guest id", seeded from the guest's canhui / wucan
        final Map<String, String[]> weihu = b.state("forum.weihu", HashMap::new);

        b.action("content", "jiabin_weihu", r -> {
            if (!liaison(r) || !open.containsKey(r.p("type", ""))) return Backend.fail(r.t("参数错误", "Bad request"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : mine(guests, r.p("userid"))) {
                String[] v = values(weihu, r.p("type"), g);
                Map<String, Object> row = pick(g, "id", "title");
                row.put("canhui", v[0]);
                row.put("wucan", v[1]);
                list.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_weihu", open.get(r.p("type")));
            result.put("list", Backend.page(list, r.page(), WEIHU_PAGE));
            return Backend.ok(r.t("成功", "Success"), result);
        });

        b.action("content", "jiabin_weihu_all", r -> {
            String type = r.p("type", "");
            if (!liaison(r) || !open.containsKey(type)) return Backend.fail(r.t("参数错误", "Bad request"));
            if (!"1".equals(open.get(type))) return Backend.fail(r.t("嘉宾维护已经结束", "Guest maintenance has ended"));
            List<Map<String, Object>> own = mine(guests, r.p("userid"));
            Map<String, String[]> rows = new LinkedHashMap<>();
            for (String item : r.p("str", "").split("\\|")) {
                String[] f = item.split("_");
                if (f.length != 3 || find(own, "id", f[0]) == null || !flag(f[1]) || !flag(f[2])) {
                    return Backend.fail(r.t("提交的数据有误", "Invalid data"));
                }
                rows.put(type + "/" + f[0], new String[]{f[1], f[2]});
            }
            weihu.putAll(rows);
            b.log("guest maintenance type " + type + " by user " + r.p("userid") + ": " + rows.size() + " guests");
            return Backend.ok(r.t("提交成功", "Submitted"), null);
        });

        b.action("content", "msg_list", r -> {
            List<Map<String, Object>> pdf = new ArrayList<>();
            for (Map<String, Object> d : documents) {
                Map<String, Object> doc = pick(d, "title");
                doc.put("thumb", b.uploadUrl((String) d.get("thumb")));
                doc.put("file", b.uploadUrl((String) d.get("file")));
                pdf.add(doc);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("pdf", pdf);
            result.put("list", Backend.page(messages, r.page(), MSG_PAGE));
            return Backend.ok(r.t("成功", "Success"), result);
        });
    }

    private static List<Map<String, Object>> list(Backend b, JsonObject seed, String key) {
        return b.gson().fromJson(seed.get(key), new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    /** The request's user is a liaison. */
    private static boolean liaison(Backend.Req r) {
        return r.user() != null && r.user().isDui();
    }

    /** The guests this liaison looks after. */
    private static List<Map<String, Object>> mine(List<Map<String, Object>> guests, String userid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : guests) if (g.get("duijie_id").equals(userid)) list.add(g);
        return list;
    }

    private static String[] values(Map<String, String[]> weihu, String type, Map<String, Object> g) {
        String[] v = weihu.get(type + "/" + g.get("id"));
        return v != null ? v : new String[]{(String) g.get("canhui"), (String) g.get("wucan")};
    }

    private static boolean flag(String v) {
        return "0".equals(v) || "1".equals(v);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) if (m.get(key).equals(value)) return m;
        return null;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, from.get(k));
        return m;
    }

    /** A session as the app reads it: thumb, pdf, content and the guests' thumb / content_h5 as full urls. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> urls(Backend b, Map<String, Object> s) {
        Map<String, Object> m = new LinkedHashMap<>(s);
        m.remove("day");
        for (String k : new String[]{"thumb", "pdf", "content"}) if (m.get(k) != null) m.put(k, b.uploadUrl((String) m.get(k)));
        if (m.get("jiabin") != null) {
            List<Map<String, Object>> jiabin = new ArrayList<>();
            for (Map<String, Object> j : (List<Map<String, Object>>) m.get("jiabin")) {
                Map<String, Object> g = new LinkedHashMap<>(j);
                g.put("thumb", b.uploadUrl((String) j.get("thumb")));
                g.put("content_h5", b.uploadUrl((String) j.get("content_h5")));
                jiabin.add(g);
            }
            m.put("jiabin", jiabin);
        }
        return m;
    }
}
