package base.com.jack.baselibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

/**
 * 功能描述 ：把本地资源 id 转成 android.resource:// 地址，供按地址加载图片的控件使用
 */
public class Resource2Url {

    public static String transform(Context context, int resId) {
        // An unknown id makes these lookups throw Resources.NotFoundException.
        Resources res = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + res.getResourcePackageName(resId) + "/"
                + res.getResourceTypeName(resId) + "/"
                + res.getResourceEntryName(resId);
    }
}
