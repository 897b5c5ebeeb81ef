/*
 * Keeps a seat's type and selection status as int constants, defaulting to NORMAL and UNCHECK.
 * CHECK (4) appears in both annotation sets, so the same value is accepted by setType and
 * setStatus. Only the status has a getter. Both annotations have source retention, so they guide
 * lint and do not stop other ints at runtime.
 */
package com.solsaza.minhang.bean.mine;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SeatBean {

    private int mType = NORMAL;
    private int mStatus = UNCHECK;
    @IntDef({NORMAL, SPACE, NOLL, CHECK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatType {
    }


    @IntDef({CHECK, UNCHECK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatStatus {
    }

    public static final int NORMAL = 1;     //普通座位
    public static final int SPACE = 2;      //间隔
    public static final int NOLL = 3;       //空
    public static final int CHECK = 4;     //被选择
    public static final int UNCHECK = 5;     //未选择

    public SeatBean() {

    }

    public void setType(@SeatType int type) {
        mType = type;
    }


    public void setStatus(@SeatStatus int status) {
        mStatus = status;
    }


    public int getStatus() {
        return mStatus;
    }


}
