// Stand-in backend actions of the Sign-up and Mine tabs (registration, liaison person, seat, scores, advice, questions).
package minhang.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * m=content: baoming_submit (SUBMIT_SIGN), pingfen_list, pingfen_show, pingfen_submit (SUBMIT_SCORE), jianyi_submit
 * (SUBMIT_ADVISE), zhibo_tiwen, tiwen_submit (SUBMIT_QUESTION), my_tiwen; m=member: my_duijie, my_zuowei.
 * Sessions, guests, the hall and the seats given out are seeded from data/mine.json; what users send is kept in
 * {@link #state(Backend)}.
 */
public class MineActions {

    /** What the users sent, plus the seeded seats (user id to seat). */
    public static class State {
        public final List<Map<String, String>> signups = new ArrayList<>();
        public final List<Map<String, String>> advices = new ArrayList<>();
        public final List<Map<String, String>> questions = new ArrayList<>();
        /** "userid/session id" to guest id to score (1..5; 0 = not scored). */
        public final Map<String, Map<String, Integer>> scores = new LinkedHashMap<>();
        public final Map<String, JsonObject> seats = new LinkedHashMap<>();
    }

    public static State state(Backend b) {
        return b.state("mine", State::new);
    }

    public static void register(final Backend b) {
        final JsonObject seed = b.data("mine");
        final JsonObject hall = seed.has("hall") ? seed.getAsJsonObject("hall") : new JsonObject();
        if (seed.has("seats")) {
            for (JsonElement e : seed.getAsJsonArray("seats")) {
                state(b).seats.put(e.getAsJsonObject().get("userid").getAsString(), e.getAsJsonObject());
            }
        }

        // The guest page must give at least name and telephone; the other pages' fields are kept when sent.
        b.action("content", "baoming_submit", r -> {
            if (r.blank("name") || r.blank("telephone")) {
                return Backend.fail(r.t("请填写嘉宾姓名和手机", "Please give the guest's name and mobile"));
            }
            Map<String, String> signup = new LinkedHashMap<>(r.params);
            signup.remove("m");
            signup.remove("c");
            signup.remove("a");
            signup.put("time", now());
            state(b).signups.add(signup);
            b.log("sign-up of " + r.p("name") + " stored");
            return Backend.ok(r.t("报名成功", "Registration received"), null);
        });

        // The user is sent as content_id. No liaison (or no phone) gives the placeholders the app treats as "no number".
        b.action("member", "my_duijie", r -> {
            Backend.User u = b.user(r.p("content_id"));
            if (u == null) return Backend.fail(r.t("用户不存在", "Unknown user"));
            Backend.User d = u.isDui() ? u : b.user(u.duijie_id);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("duijie_name", d == null ? r.t("无", "None") : d.username);
            result.put("duijie_mobile", d == null || d.mobile == null || d.mobile.isEmpty() ? r.t("无", "No telephone") : d.mobile);
            result.put("duijie_thumb", d == null || d.thumb == null ? "" : b.uploadUrl(d.thumb));
            result.put("groupid", u.groupid);
            return Backend.ok("", result);
        });

        // The hall: jiabin1..3 are the last rows of the ranked, ordinary and other areas; total lists the ranked rows.
        b.action("member", "my_zuowei", r -> {
            if (r.user() == null) return Backend.fail(r.t("用户不存在", "Unknown user"));
            int ranked = hall.get("jiabin1").getAsInt();
            List<Map<String, Object>> total = new ArrayList<>();
            for (int i = 0; i < ranked; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rows", hall.get("seats_per_row").getAsInt());
                total.add(row);
            }
            JsonObject seat = state(b).seats.get(r.p("userid"));
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("row", seat == null ? 0 : seat.get("row").getAsInt());
            list.put("row_id", seat == null ? 0 : seat.get("row_id").getAsInt());
            list.put("status", seat == null ? 0 : seat.get("status").getAsInt());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("jiabin1", ranked);
            result.put("jiabin2", hall.get("jiabin2").getAsInt());
            result.put("jiabin3", hall.get("jiabin3").getAsInt());
            result.put("zuowei_status", seat == null ? "" : seat.get("zuowei_status").getAsString());
            result.put("list", list);
            result.put("total", total);
            return Backend.ok("", result);
        });

        b.action("content", "pingfen_list", r -> Backend.ok("", sessions(seed, r)));

        b.action("content", "pingfen_show", r -> {
            JsonObject session = session(seed, r.p("id"));
            if (session == null) return Backend.fail(r.t("没有该场次", "No such session"));
            Map<String, Integer> given = state(b).scores.get(r.p("userid") + "/" + r.p("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement id : session.getAsJsonArray("guests")) {
                JsonObject guest = guest(seed, id.getAsString());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("jiabin_id", id.getAsString());
                row.put("pingfen", given == null || !given.containsKey(id.getAsString()) ? 0 : given.get(id.getAsString()));
                row.put("thumb", b.uploadUrl(guest.get("thumb").getAsString()));
                row.put("title", guest.get(r.en() ? "name_en" : "name").getAsString());
                list.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_dafen", given == null ? 0 : 1);
            result.put("list", list);
            return Backend.ok("", result);
        });

        // str = "guestid_score|…" for every guest of the session (score 0 = left unscored); once per user and session.
        b.action("content", "pingfen_submit", r -> {
            JsonObject session = session(seed, r.p("id"));
            if (r.user() == null) return Backend.fail(r.t("请先登录", "Please log in first"));
            if (session == null) return Backend.fail(r.t("没有该场次", "No such session"));
            String key = r.user().id + "/" + r.p("id");
            if (state(b).scores.containsKey(key)) return Backend.fail(r.t("您已经打过分了", "You have already scored"));
            Map<String, Integer> given = new LinkedHashMap<>();
            for (String pair : r.p("str", "").split("\\|")) {
                if (pair.isEmpty()) continue;
                String[] parts = pair.split("_");
                int score;
                try {
                    score = parts.length == 2 ? Integer.parseInt(parts[1]) : -1;
                } catch (NumberFormatException e) {
                    score = -1;
                }
                if (score < 0 || score > 5 || !inSession(session, parts[0])) {
                    return Backend.fail(r.t("评分数据有误", "Invalid scores"));
                }
                given.put(parts[0], score);
            }
            if (given.isEmpty()) return Backend.fail(r.t("评分数据有误", "Invalid scores"));
            state(b).scores.put(key, given);
            return Backend.ok(r.t("评分成功", "Scores saved"), null);
        });

        b.action("content", "jianyi_submit", r -> {
            if (r.user() == null) return Backend.fail(r.t("请先登录", "Please log in first"));
            if (r.blank("content")) return Backend.fail(r.t("请输入您的建议", "Please enter your advice"));
            Map<String, String> advice = new LinkedHashMap<>();
            advice.put("userid", r.user().id);
            advice.put("content", r.p("content").trim());
            advice.put("time", now());
            state(b).advices.add(advice);
            return Backend.ok(r.t("提交成功", "Submitted"), null);
        });

        b.action("content", "zhibo_tiwen", r -> Backend.ok("", sessions(seed, r)));

        b.action("content", "tiwen_submit", r -> {
            if (r.user() == null) return Backend.fail(r.t("请先登录", "Please log in first"));
            if (session(seed, r.p("catid")) == null) return Backend.fail(r.t("没有该场次", "No such session"));
            if (r.blank("content")) return Backend.fail(r.t("请输入问题内容", "Please type your question"));
            Map<String, String> question = new LinkedHashMap<>();
            question.put("userid", r.user().id);
            question.put("catid", r.p("catid"));
            question.put("description", r.p("content").trim());
            question.put("time", now());
            state(b).questions.add(question);
            return Backend.ok(r.t("提问成功", "Question sent"), null);
        });

        // The user's questions grouped by session, sessions in seed order, questions oldest first.
        b.action("content", "my_tiwen", r -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("sessions")) {
                JsonObject session = e.getAsJsonObject();
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> q : state(b).questions) {
                    if (q.get("userid").equals(r.p("userid")) && q.get("catid").equals(session.get("id").getAsString())) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("description", q.get("description"));
                        row.put("time", q.get("time"));
                        list.add(row);
                    }
                }
                if (!list.isEmpty()) {
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("title", session.get(r.en() ? "title_en" : "title").getAsString());
                    group.put("list", list);
                    result.add(group);
                }
            }
            return Backend.ok("", result);
        });
    }

    private static List<Map<String, String>> sessions(JsonObject seed, Backend.Req r) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("sessions")) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", e.getAsJsonObject().get("id").getAsString());
            row.put("title", e.getAsJsonObject().get(r.en() ? "title_en" : "title").getAsString());
            list.add(row);
        }
        return list;
    }

    private static JsonObject session(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("sessions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean inSession(JsonObject session, String guestId) {
        for (JsonElement e : session.getAsJsonArray("guests")) {
            if (e.getAsString().equals(guestId)) return true;
        }
        return false;
    }

    private static JsonObject guest(JsonObject seed, String id) {
        for (JsonElement e : seed.getAsJsonArray("guests")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new IllegalStateException("guest " + id + " missing from mine.json");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
