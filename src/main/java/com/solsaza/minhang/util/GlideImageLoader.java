/*
 * Adapts the banner's image loading to Glide, passing the banner's path object, whether a URL or a
 * resource id, straight to Glide.load.
 */
package com.solsaza.minhang.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载：path 为图片地址（或资源 id），用 Glide 显示到页面的 ImageView
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
}
