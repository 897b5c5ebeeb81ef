// Stand-in for the share SDK's com.umeng.socialize.shareboard.ShareBoardConfig: title and cancel text of the board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    private String mTitleText;
    private String mCancelButtonText;

    public ShareBoardConfig setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String cancelButtonText) {
        mCancelButtonText = cancelButtonText;
        return this;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getCancelButtonText() {
        return mCancelButtonText;
    }
}
