// Stand-in for the share SDK's com.umeng.socialize.media.UMImage: an image given by resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
