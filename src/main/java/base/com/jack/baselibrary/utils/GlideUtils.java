/*
 * Each method first calls canLoad and returns without loading when it fails; otherwise it builds a
 * Glide request into the view. Network loads keep the source image in the disk cache and show
 * errorRes on failure.
 */
package base.com.jack.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 功能描述 ：Glide 3 加载图片：本地资源、网络图片（失败时显示 errorRes）、圆形头像
 */
public class GlideUtils {

    /** A finishing or destroyed activity gets no load started (Glide refuses it). */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Non-Activity contexts, such as the application context, pass without any lifecycle
        // check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void disPlayRes(Context context, int resId, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    public static void disPlayWithError(Context context, String url, ImageView imageView, int errorRes) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // DiskCacheStrategy.SOURCE stores the downloaded original, so later loads of the same URL
        // at other sizes decode from disk instead of downloading again.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(errorRes).into(imageView);
    }

    /** Loads the picture cropped to a circle, e.g. an avatar. */
    public static void disPlayRoundWithError(Context context, String url, final ImageView imageView, int errorRes) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // The target reads resources through the application context rather than through the
        // context passed in.
        final Context appContext = context.getApplicationContext();
        // asBitmap makes Glide hand setResource a Bitmap, which the target wraps in a circular
        // drawable; centerCrop scales the image to fill the view before the circle is cut.
        Glide.with(context).load(url).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).error(errorRes)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(appContext.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
