package base.com.jack.baselibrary.utils;

import com.lzy.okgo.model.HttpParams;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: MD5 (lower-case hex) of the params sorted by key as "k=v&k=v" followed by
 * "&key=" + KEY. The "sign" param itself is left out.
 */
public class Sign {

    public static final String KEY = "minhang";

    public static String getSign(HttpParams params) {
        TreeMap<String, List<String>> sorted = new TreeMap<>(params.urlParamsMap);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : sorted.entrySet()) {
            for (String v : e.getValue()) {
                sb.append(e.getKey()).append('=').append(v).append('&');
            }
        }
        sb.append("key=").append(KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
