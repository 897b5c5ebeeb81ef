/*
 * Tracks one seat group's status as an int from seven constants, starting at NORMAL. It is
 * Serializable, which lets AllSeat's lists of it serialize. @SeatStatus has source retention, so
 * it guides lint checks on setStatus but does not reject other ints at runtime.
 */
package com.solsaza.minhang.bean.mine;

import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SeatGroup implements Serializable {

    private int mStatus = NORMAL;

    @IntDef({NORMAL, SPACE, NOTABLE, CHECK, CHECKLEFT, CHECKCENTER, CHECKRIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatStatus {
    }

    public static final int NORMAL = 1;
    public static final int SPACE = 2;      //间隔
    public static final int NOTABLE = 3;       //空
    public static final int CHECK = 4;     //被选择
    public static final int CHECKLEFT = 5;    //左选择
    public static final int CHECKCENTER = 6;  //中间选择
    public static final int CHECKRIGHT = 7;  //右选择


    public SeatGroup() {
    }


    public void setStatus(@SeatStatus int status) {
        mStatus = status;
    }


    public int getStatus() {
        return mStatus;
    }

}
