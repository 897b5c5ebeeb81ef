package base.com.jack.baselibrary.listener;

/**
 * 功能描述 ：Activity中Fragment点击返回事件的回调接口
 */

public interface HandleBackInterface {
    /**
     * fragment 点击返回事件回调
     *
     * @return true => fragment 会拦截点击事件
     *          false => 不会被fragment处理，事件会被 activity 捕获
     */
    boolean onBackPressed();
}
