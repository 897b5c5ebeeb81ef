// Stand-in for the share SDK's com.umeng.socialize.UMShareAPI: keeps the shares made in this process.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final List<ShareAction> mShared = new ArrayList<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Every share() so far, oldest first. */
    public List<ShareAction> getShared() {
        return mShared;
    }

    void record(ShareAction action) {
        mShared.add(action);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
