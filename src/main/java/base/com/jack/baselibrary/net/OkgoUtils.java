/*
 * Wraps OkGo to send GET, form POST, JSON, string, byte and file-upload requests and file
 * downloads, all asynchronously, with results delivered only to the callback. Each method builds
 * one request from the url and applies the tag, headers and params it was given, then calls
 * execute, so nothing is returned. The tag lets callers cancel all requests that share it through
 * OkGo. The cached variants also set a cache key and a mode that replays a stored response before
 * the network one. Every method is static except the cache clearing method, which needs an
 * instance.
 */
package base.com.jack.baselibrary.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述 ： 内部封装OkGo网络请求框架工具类
 */
public class OkgoUtils {

    /*****************Get（普通+缓存）*****************/
    //普通Get请求
    public static void getRequest(String url, Object tag, HttpHeaders headermap, HttpParams httpParams, StringCallback callback) {
        // Takes both headers and HttpParams; the overload below is the same request without
        // headers.
        OkGo.<String>get(url)// 请求方式和请求url
                .tag(tag)// 请求的 tag, 主要用于取消对应的请求
                .headers(headermap)
                .params(httpParams)
                .execute(callback);//执行请求，传入回调

    }

    //普通Get请求
    public static void getRequest(String url, Object tag, HttpParams httpParams, StringCallback callback) {
        OkGo.<String>get(url)// 请求方式和请求url
                .tag(tag)// 请求的 tag, 主要用于取消对应的请求
                .params(httpParams)
                .execute(callback);//执行请求，传入回调

    }

    //Get缓存 缓存规则0
    public static void getRequestWithCache(String url, Object tag, String cacheKey, HttpHeaders headermap, Map<String, String> params, StringCallback callback) {
        // With FIRST_CACHE_THEN_REQUEST the callback first gets the response stored under
        // cacheKey, when one exists, and then the network result; requests sharing a cacheKey
        // share one stored response.
        OkGo.<String>get(url)// 请求方式和请求url
                .tag(tag)// 请求的 tag, 主要用于取消对应的请求
                .cacheKey(cacheKey)//设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//缓存模式，详细请看缓存介绍
                .headers(headermap)
                .params(params)
                .execute(callback);//执行请求，传入回调
    }

    /*****************Post（普通+缓存）类型字段*****************/
    //Post请求表单提交
    public static void postRequest(String url, Object tag, HttpHeaders headermap, Map<String, String> params, StringCallback callback) {
        // The map entries are sent as form fields in the POST body.
        OkGo.<String>post(url)// 请求方式和请求url
                .tag(tag)
                .headers(headermap)
                .params(params)
                .execute(callback);//执行请求，传入回调
    }


    //Post请求表单提交
    public static void postRequest(String url, Object tag, HttpParams httpParams, StringCallback callback) {
        OkGo.<String>post(url)// 请求方式和请求url
                .tag(tag)
                .params(httpParams)
                .execute(callback);//执行请求，传入回调
    }

    //Post缓存 缓存规则0
    public static void postRequestWithCache(String url, Object tag, String cacheKey, HttpHeaders headermap, Map<String, String> params, StringCallback callback) {
        // Same two-step cache-then-network delivery as the cached GET, keyed by cacheKey.
        OkGo.<String>post(url)// 请求方式和请求url
                .tag(tag)
                .cacheKey(cacheKey)//设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//缓存模式，详细请看缓存介绍
                .headers(headermap)
                .params(params)
                .execute(callback);//执行请求，传入回调
    }


    /*****************post（json上传）*****************/

    //方式1：以Map<String,String>方式
    public static void upJson(String url, Object tag, HttpHeaders headermap, Map<String, String> params, StringCallback callback) {
        // The map becomes a flat JSON object of string values, for example a=1 gives {"a":"1"},
        // sent as the body instead of form fields.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post(url)
                .tag(tag)
                .headers(headermap)
                .upJson(jsonObject)
                .execute(callback);
    }

    ///方式2：上传String类型的数据类型
    public static void upString(String url, Object tag, HttpHeaders headermap, String upString, StringCallback callback) {
        // The string is sent as the raw request body, with no form encoding.
        OkGo.<String>post(url)
                .tag(tag)
                .headers(headermap)
                .upString(upString)
                .execute(callback);
    }

    //方式3：直接上传byte[] 二进制的类型
    public static void upBytes(String url, Object tag, HttpHeaders headermap, byte[] bytes, StringCallback callback) {
        // The byte array is sent as the raw request body.
        OkGo.<String>post(url)// 请求方式和请求url
                .tag(tag)
                .headers(headermap)
                .upBytes(bytes)
                .execute(callback);//执行请求，传入回调
    }

    /*****************文件上传*****************/
    //单个文件上传，自定义的上传参数，上传头，进度监听
    public static void upFile(String url, Object tag, HttpHeaders headermap, Map<String, String> params, File file, StringCallback callback) {

        // Upload progress for the file reaches the callback's upload progress method while the
        // request runs.
        OkGo.<String>post(url)// 请求方式和请求url
                .tag(tag)
                .headers(headermap)
                .params(params)
                .upFile(file)
                .execute(callback);//执行请求，传入回调

    }

    //多个文件上传，自定义的多文件上传，上传参数，上传头，进度监听
    public static void upListFile(String url, Object tag, HttpHeaders headermap, Map<String, String> params, String key, List<File> files, StringCallback callback) {

        // Every file is added under the same key, so two files with key "img" become two parts
        // both named "img".
        OkGo.<String>post(url)// 请求方式和请求url
                .headers(headermap)
                .tag(tag)
                .params(params)
                .addFileParams(key, files)
                .execute(callback);//执行请求，传入回调


    }

    /*****************相应体直接接收字符串，文件下载，进度监听*****************/
    public static void downLoad(String url, Object tag, HttpHeaders headermap, Map<String, String> params, FileCallback callback) {

        // The FileCallback decides where the response body is saved and reports download progress.
        OkGo.<File>get(url) // 请求方式和请求url
                .tag(tag)
                .headers(headermap)
                .params(params)
                .execute(callback);//执行请求，传入回调
    }

    public static void downLoad(String url, final FileCallback callback) {

        // No tag, headers or params are set, so this download cannot be cancelled by tag.
        OkGo.<File>get(url) // 请求方式和请求url
                .execute(callback);//执行请求，传入回调
    }

    /*************okgo清除缓存***************/
    //全部缓存
    public boolean clearOkgoCahce(){
        // Removes every response cached by OkGo, across all cache keys, and returns the result of
        // CacheManager's clear.
        return CacheManager.getInstance().clear();
    }


}
