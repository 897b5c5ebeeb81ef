package com.solsaza.minhang.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Told when a share fails, so the screen can say why.
 */
public interface ShareBackListener {

    void onError(SHARE_MEDIA platform, Throwable t);
}
