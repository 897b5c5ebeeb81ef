package base.com.jack.baselibrary.loadpic;

/**
 * 功能描述 ：图片加载配置
 */

public class ImageConfig {
    //加载过程中显示的占位图
    public int defaultRes;
    //加载失败时显示的图
    public int failRes;
}
