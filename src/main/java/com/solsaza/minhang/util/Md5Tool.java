package com.solsaza.minhang.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names for downloaded files: the MD5 of a URL and the type (extension) at its end.
 */
public class Md5Tool {

    /**
     * Lower-case hex MD5 of the key, or its hashCode when MD5 is not available.
     */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(key.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * The part after the last dot of the path's last segment, without query or fragment;
     * "" when there is none.
     */
    public static String getFileType(String path) {
        String name = path.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
