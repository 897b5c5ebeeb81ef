/*
 * Builds and sends the member-module form requests. Each public method takes base params from
 * member, which sets module, language controller and action, adds its own fields and passes them
 * to request. request posts them and relays the success or error reply to the caller's wrapper.
 */
package com.solsaza.minhang.net;

import android.content.Context;

import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.net.callback.CommonCallbackWapper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.solsaza.minhang.util.LanguageUtil;

/**
 * Member requests of the register and find-password screens: verification codes (SMS / e-mail)
 * and the Chinese registration. All POST to Urls.QUERY as form fields (the password stays out of
 * the URL) with m=member, c by the screen's language; the reply (status, msg) goes to the callback
 * on the main thread.
 */
public class MyNet {

    //注册 发送手机验证码
    public static void sendVerify(Context context, String mobile, CommonCallbackWapper<Response<String>> callback) {
        // The register action differs from the find-password one (forget_mobile_verify), even
        // though both send the same mobile field.
        HttpParams params = member(context, "send_mobile_verify");
        params.put("mobile", mobile);
        request(context, params, callback);
    }

    //注册 发送邮箱验证码
    public static void sendEmailVerify(Context context, String email, CommonCallbackWapper<Response<String>> callback) {
        HttpParams params = member(context, "send_email_verify");
        params.put("email", email);
        request(context, params, callback);
    }

    //中文注册 手机号+短信验证码
    public static void regist(Context context, String username, String unitName, String password, String mobile, String verify,
                              CommonCallbackWapper<Response<String>> callback) {
        HttpParams params = member(context, "app_register");
        params.put("username", username);
        // The unit name is sent under the server field "nickname".
        params.put("nickname", unitName);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("mobile_verify", verify);
        request(context, params, callback);
    }

    //找回密码 发送手机验证码
    public static void sendVerifyFindPassword(Context context, String mobile, CommonCallbackWapper<Response<String>> callback) {
        HttpParams params = member(context, "forget_mobile_verify");
        params.put("mobile", mobile);
        request(context, params, callback);
    }

    //找回密码 发送邮箱验证码
    public static void sendEmailVerifyFindPassword(Context context, String email, CommonCallbackWapper<Response<String>> callback) {
        HttpParams params = member(context, "forget_email_verify");
        params.put("email", email);
        request(context, params, callback);
    }

    /**
     * The language is read from the context on every call, so a language switch affects the next
     * request without a restart.
     */
    private static HttpParams member(Context context, String action) {
        HttpParams params = new HttpParams();
        params.put("m", "member");
        // Chinese resources give c=index and any other language gives c=index_en, so the reply
        // text matches the screen.
        params.put("c", LanguageUtil.isChinese(context) ? "index" : "index_en");
        params.put("a", action);
        return params;
    }

    /**
     * The callback has to be non-null: both reply paths call it without a check.
     */
    private static void request(Context context, HttpParams params, final CommonCallbackWapper<Response<String>> callback) {
        OkgoUtils.postRequest(Urls.QUERY, context, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onSucess(response);
            }

            @Override
            public void onError(Response<String> response) {
                // OkGo's own error handling runs first, and only then is the failure handed to the
                // caller.
                super.onError(response);
                callback.onError(response);
            }
        });
    }
}
