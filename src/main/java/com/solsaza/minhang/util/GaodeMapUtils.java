/*
 * Hands a place to a map for display. The place goes either to the installed map app through an
 * app-only view intent, or to the map website through the browser. Both use the app's name as the
 * source and URL-encode the texts they pass.
 */
package com.solsaza.minhang.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solsaza.minhang.R;

/**
 * 功能描述：把一个地点交给地图应用（已安装时）或地图网页去显示和导航
 */
public class GaodeMapUtils {

    /**
     * Limits the app intent to this package; when the app is not installed, startActivity throws
     * ActivityNotFoundException.
     */
    private static final String MAP_PACKAGE = "com.autonavi.minimap";

    /**
     * Opens the point in the installed map app.
     */
    public static void toGaode(Activity activity, String name, double lat, double lon, String poiId) {
        String uri = "androidamap://viewMap?sourceApplication=" + Uri.encode(activity.getString(R.string.app_name))
                + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lon + "&dev=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(MAP_PACKAGE);
        activity.startActivity(intent);
    }

    /**
     * Opens the point on the map web page in the browser.
     */
    public static void WebGaode(Activity activity, String name, double lat, double lon, String poiId) {
        // The web marker takes longitude first: lat 31.1 and lon 121.4 become
        // "position=121.4,31.1".
        String uri = "https://uri.amap.com/marker?position=" + lon + "," + lat + "&name=" + Uri.encode(name)
                + "&poiid=" + Uri.encode(poiId) + "&src=" + Uri.encode(activity.getString(R.string.app_name))
                + "&coordinate=gaode&callnative=0";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
