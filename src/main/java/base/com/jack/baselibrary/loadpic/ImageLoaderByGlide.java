/*
 * Loads images into an ImageView with Glide as an ImageLoadInterface backend. The four-argument
 * display checks its inputs and skips a finishing Activity. It then builds a bitmap request with
 * the config's placeholder and error images and sends it into a target that logs start and clear
 * events. pauseLoad and resumeLoad act on all requests of the given context's Glide request
 * manager, and their url argument is not used.
 */
package base.com.jack.baselibrary.loadpic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.LogUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;

/**
 * 功能描述 ：Glide加载图片方案实现
 */

public class ImageLoaderByGlide implements ImageLoadInterface {

    private static final String TAG = "GlideUtils";

    @Override
    public  void display(Context mContext, ImageView imageView, String url, ImageConfig imageConfig,ImageLoadProcessInterface imageLoadProcessInterface) {

    }

    @Override
    public  void display(Context mContext, ImageView imageView, String url, ImageConfig imageConfig) {
        if (mContext == null) {
            LogUtils.d(TAG, "GlideUtils -> display -> mContext is null");
            return;
        }
        if (imageView == null) {
            LogUtils.e("GlideUtils -> display -> imageView is null");
            return;
        }
        // The request is bound to the view's own context rather than the passed one, so it follows
        // the lifecycle of the screen that holds the view.
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing Activity gets no request, since the image would never be seen there.
            if (activity.isFinishing()) return;
        }
        // Without a config the url is loaded with no placeholder or error image.
        if (imageConfig == null) imageConfig = new ImageConfig();
        try {
            // Read as (config present and defaultRes > 0) or url non-empty, so an empty url with a
            // positive placeholder still starts a request and the placeholder can show.
            if (imageConfig != null && imageConfig.defaultRes > 0 || !TextUtils.isEmpty(url)) {
                // The subclass only adds logging; each override calls super, so Glide's usual
                // placeholder and bitmap handling stays in place.
                BitmapImageViewTarget bitmapImageViewTarget = new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        LogUtils.i("image", "onLoadStarted");
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        LogUtils.i("image", "onLoadCleared");
                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {
                        super.getSize(cb);
                    }
                };
                if (null != bitmapImageViewTarget) {
                    // DiskCacheStrategy.SOURCE keeps the downloaded source data on disk, so later
                    // loads of the same url at other sizes decode from disk instead of the
                    // network.
                    Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .placeholder(imageConfig.defaultRes)
                            .error(imageConfig.failRes)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(bitmapImageViewTarget);
                } else {
                    Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .placeholder(imageConfig.defaultRes)
                            .error(imageConfig.failRes)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                }

            } else {
                LogUtils.e(TAG, "GlideUtils -> display -> url is null and config is null");
            }
        } catch (Exception e) {
            // Any exception while building the request is printed and swallowed, so display never
            // throws to its caller.
            e.printStackTrace();
        }
    }

    @Override
    public void resumeLoad(Context context, String tag) {
        // Resumes every paused request of this context's request manager, not only those for the
        // given url.
        if (context != null) Glide.with(context).resumeRequests();
    }

    @Override
    public void pauseLoad(Context context, String tag) {
        // Pauses every request of this context's request manager, for example while a list is
        // scrolling; resumeLoad must be called to restart them.
        if (context != null) Glide.with(context).pauseRequests();
    }
}
