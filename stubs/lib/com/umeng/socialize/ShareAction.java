// Stand-in for the share SDK's com.umeng.socialize.ShareAction: the share board is a plain list dialog of the
// added buttons; share() records what would be sent (see UMShareAPI.getShared) and reports success.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a share step by step; open() shows only the added buttons' words in a plain AlertDialog
 * list, without the icons given to addButton, which the real share board draws, and passes the
 * tapped button to the board listener.
 */
public class ShareAction {

    private final Activity mActivity;
    private final List<SnsPlatform> mButtons = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private String mText;
    private UMImage mImage;
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = keyword;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        mButtons.add(platform);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] words = new String[mButtons.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = mButtons.get(i).mShowWord;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(config.getTitleText())
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBoardListener != null) {
                            mBoardListener.onclick(mButtons.get(which), null);
                        }
                    }
                })
                .setNegativeButton(config.getCancelButtonText(), null)
                .show();
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Unlike the real SDK, nothing is sent and no other app opens: the action is stored in
     * UMShareAPI, then onStart and onResult run at once, so onError and onCancel are never called
     * here.
     */
    public void share() {
        UMShareAPI.get(mActivity).record(this);
        if (mCallback != null) {
            mCallback.onStart(mPlatform);
            mCallback.onResult(mPlatform);
        }
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public String getText() {
        return mText;
    }

    public UMImage getImage() {
        return mImage;
    }

    public UMWeb getWeb() {
        return mWeb;
    }
}
