// Stand-in backend actions of the account area (log in, register, codes, find / change password).
package minhang.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * m=member: app_login, send_mobile_verify / send_email_verify (register codes), app_register, forget_mobile_verify /
 * forget_email_verify (find-password codes), app_forget_password_mobile, manage_password (attendee) / duijie_password (liaison).
 * Accounts are seeded from data/net.json ("users").
 */
public class NetActions {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static void register(final Backend b) {
        JsonObject seed = b.data("net");
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) b.users().add(b.gson().fromJson(e, Backend.User.class));
        }

        b.action("member", "app_login", r -> {
            if (r.blank("username") || r.blank("password")) return Backend.fail(r.t("请输入账号和密码", "Please enter account and password"));
            Backend.User u = byLogin(b, r.p("username").trim());
            if (u == null || !u.password.equals(r.p("password"))) {
                return Backend.fail(r.t("账号或密码错误", "Wrong account or password"));
            }
            Backend.User duijie = u.isDui() ? u : b.user(u.duijie_id);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", u.id);
            result.put("groupid", u.groupid);
            result.put("username", u.username);
            result.put("duijie_name", duijie == null ? "" : duijie.username);
            result.put("duijie_mobile", duijie == null ? "" : duijie.mobile);
            result.put("duijie_thumb", duijie == null || duijie.thumb == null ? "" : b.uploadUrl(duijie.thumb));
            return Backend.ok(r.t("登录成功", "Login successful"), result);
        });

        b.action("member", "send_mobile_verify", r -> sendCode(b, r, "mobile", true));
        b.action("member", "send_email_verify", r -> sendCode(b, r, "email", true));
        b.action("member", "forget_mobile_verify", r -> sendCode(b, r, "mobile", false));
        b.action("member", "forget_email_verify", r -> sendCode(b, r, "email", false));

        // Chinese: mobile + mobile_verify; English: email + email_verify
        b.action("member", "app_register", r -> {
            String key = r.en() ? "email" : "mobile";
            String address = r.p(key, "").trim();
            if (r.blank("username") || r.blank("nickname") || r.blank("password") || address.isEmpty()) {
                return Backend.fail(r.t("请填写完整的注册信息", "Please fill in all fields"));
            }
            if (!(r.en() ? MAIL : MOBILE).matcher(address).matches()) {
                return Backend.fail(r.t("手机号格式不正确", "Invalid e-mail address"));
            }
            if (r.p("password").length() < 6) return Backend.fail(r.t("密码不能少于6位", "The password must have at least 6 characters"));
            if (byLogin(b, address) != null) return Backend.fail(r.t("该手机号已注册", "This e-mail is already registered"));
            if (!b.checkCode(address, r.p(key + "_verify"))) return Backend.fail(r.t("验证码错误", "Wrong verification code"));
            Backend.User u = new Backend.User();
            u.id = String.valueOf(nextId(b));
            u.username = r.p("username").trim();
            u.nickname = r.p("nickname").trim();
            u.password = r.p("password");
            if (r.en()) u.email = address; else u.mobile = address;
            u.groupid = "8";
            for (Backend.User d : b.users()) {
                if (d.isDui()) {
                    u.duijie_id = d.id;
                    break;
                }
            }
            b.users().add(u);
            b.log("registered user " + u.id + " " + address);
            return Backend.ok(r.t("注册成功", "Registration successful"), null);
        });

        // Chinese: mobile + mobile_verify; English: email + email_verify
        b.action("member", "app_forget_password_mobile", r -> {
            String key = r.en() ? "email" : "mobile";
            String address = r.p(key, "").trim();
            Backend.User u = byLogin(b, address);
            if (address.isEmpty() || u == null) return Backend.fail(r.t("该手机号未注册", "This e-mail is not registered"));
            if (r.blank("password") || r.p("password").length() < 6) {
                return Backend.fail(r.t("密码不能少于6位", "The password must have at least 6 characters"));
            }
            if (!b.checkCode(address, r.p(key + "_verify"))) return Backend.fail(r.t("验证码错误", "Wrong verification code"));
            u.password = r.p("password");
            return Backend.ok(r.t("密码重置成功", "Password reset"), null);
        });

        b.action("member", "manage_password", r -> changePassword(r, false));
        b.action("member", "duijie_password", r -> changePassword(r, true));
    }

    /** Register codes only for a new phone / e-mail, find-password codes only for a known one. */
    private static Object sendCode(Backend b, Backend.Req r, String key, boolean forNew) {
        String address = r.p(key, "").trim();
        boolean mobile = "mobile".equals(key);
        if (!(mobile ? MOBILE : MAIL).matcher(address).matches()) {
            return Backend.fail(mobile ? r.t("手机号格式不正确", "Invalid mobile number") : r.t("邮箱格式不正确", "Invalid e-mail address"));
        }
        boolean known = byLogin(b, address) != null;
        if (forNew && known) return Backend.fail(mobile ? r.t("该手机号已注册", "This mobile number is already registered")
                : r.t("该邮箱已注册", "This e-mail is already registered"));
        if (!forNew && !known) return Backend.fail(mobile ? r.t("该手机号未注册", "This mobile number is not registered")
                : r.t("该邮箱未注册", "This e-mail is not registered"));
        b.newCode(address);
        return Backend.ok(mobile ? r.t("验证码已发送，请查收短信", "The code was sent by SMS")
                : r.t("验证码已发送至邮箱", "The code was sent to your e-mail"), null);
    }

    /** userid, password (current), newpassword; the URL says whether the account is a liaison one. */
    private static Object changePassword(Backend.Req r, boolean dui) {
        Backend.User u = r.user();
        if (u == null || u.isDui() != dui) return Backend.fail(r.t("账号不存在，请重新登录", "Account not found, please log in again"));
        if (r.blank("password") || !u.password.equals(r.p("password"))) return Backend.fail(r.t("当前密码错误", "The current password is wrong"));
        if (r.blank("newpassword") || r.p("newpassword").length() < 6) {
            return Backend.fail(r.t("新密码不能少于6位", "The new password must have at least 6 characters"));
        }
        u.password = r.p("newpassword");
        return Backend.ok(r.t("密码修改成功", "Password changed"), null);
    }

    /** The account whose mobile or e-mail is the given login. */
    static Backend.User byLogin(Backend b, String login) {
        for (Backend.User u : b.users()) {
            if (login.equals(u.mobile) || login.equalsIgnoreCase(u.email == null ? "" : u.email)) return u;
        }
        return null;
    }

    private static int nextId(Backend b) {
        int max = 0;
        for (Backend.User u : b.users()) {
            try {
                max = Math.max(max, Integer.parseInt(u.id));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return max + 1;
    }
}
