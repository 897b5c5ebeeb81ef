/*
 * Describes one seat cell by its column, its row, whether it starts a row, a checked flag and an
 * int type taken from four constants. The @SeatType annotation has source retention, so it only
 * lets lint check setType arguments; any int still compiles and is stored.
 */
package com.solsaza.minhang.bean.mine;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Seat {

    private int col;        //列数
    private int row;        //行数
    private boolean isRowFirst;      //是否为行首
    /**
     * Independent of mType: setType(CHECK) does not set this flag, and setCheck does not change
     * the type.
     */
    private boolean isCheck;
    /**
     * Defaults to NORMAL, so a new Seat counts as a normal seat until setType is called.
     */
    private int mType = NORMAL;

    @IntDef({NORMAL, SPACE, NOLL, CHECK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatType {
    }

    public static final int NORMAL = 1;     //普通座位
    public static final int SPACE = 2;      //间隔
    public static final int NOLL = 3;       //空
    public static final int CHECK = 4;

    public Seat() {

    }

    public void setType(@SeatType int type) {
        mType = type;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public boolean isRowFirst() {
        return isRowFirst;
    }

    public void setRowFirst(boolean rowFirst) {
        isRowFirst = rowFirst;
    }

    public int getType() {
        return mType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
