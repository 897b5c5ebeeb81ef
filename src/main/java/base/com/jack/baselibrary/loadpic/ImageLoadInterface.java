/*
 * Contract for an image loading backend: show a url in an ImageView using an ImageConfig,
 * optionally reporting progress, and pause or resume loading for a context.
 */
package base.com.jack.baselibrary.loadpic;

import android.content.Context;
import android.widget.ImageView;

/**
 * 功能描述 ：图片加载接口协议框架
 */

public interface ImageLoadInterface {
    void display(Context mContext, ImageView imageView, String url, ImageConfig imageConfig);
    void display(Context mContext, ImageView imageView, String url, ImageConfig imageConfig,ImageLoadProcessInterface imageLoadProcessInterface);
    void resumeLoad(Context context, String url);
    void pauseLoad(Context context, String url);
}
