/*
 * Reports the outcome of a share. Success and cancel are shown as toasts with the activity's
 * strings, and a failure is passed to the screen's listener.
 */
package com.solsaza.minhang.listener;

import android.app.Activity;

import base.com.jack.baselibrary.utils.ToastUtils;

import com.solsaza.minhang.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share outcome: success and cancel are toasted here, a failure goes to the screen's listener.
 */
public class UmShareCallback implements UMShareListener {

    /**
     * Used both as the toast context and for resolving the message strings.
     */
    private Activity mActivity;
    private ShareBackListener mShareBackListener;

    public UmShareCallback(Activity activity, ShareBackListener shareBackListener) {
        mActivity = activity;
        mShareBackListener = shareBackListener;
    }

    /**
     * Nothing is shown when a share starts; only the end result is reported.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showToast(mActivity, mActivity.getString(R.string.share_success));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // With no listener, a failed share produces no message at all.
        if (mShareBackListener != null) {
            mShareBackListener.onError(platform, t);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(mActivity, mActivity.getString(R.string.share_cancel));
    }
}
