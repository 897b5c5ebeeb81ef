/*
 * Callbacks a loader can fire as an image request starts, succeeds, fails or is cleared.
 */
package base.com.jack.baselibrary.loadpic;

/**
 * 功能描述 ：图片加载过程回调接口
 */

public interface ImageLoadProcessInterface {

    void onLoadStarted();
    void onResourceReady();
    void onLoadFailed();
    void onLoadCleared();

}
