/*
 * Bundles three lists of SeatGroup into one Serializable object so they can be passed around
 * together. Java serialization of it works only if the lists themselves are serializable, such as
 * ArrayList, and SeatGroup is Serializable too. The no-arg constructor leaves all three lists
 * null, while the three-argument constructor and the setters store the given lists by reference.
 */
package com.solsaza.minhang.bean.mine;

import java.io.Serializable;
import java.util.List;

public class AllSeat implements Serializable {


    private List<SeatGroup> mPaiList;
    private List<SeatGroup> mPutongList;
    private List<SeatGroup> mQitaList;

    public AllSeat() {
    }

    public AllSeat(List<SeatGroup> paiList, List<SeatGroup> putongList, List<SeatGroup> qitaList) {
        mPaiList = paiList;
        mPutongList = putongList;
        mQitaList = qitaList;
    }

    public List<SeatGroup> getPaiList() {
        return mPaiList;
    }

    public void setPaiList(List<SeatGroup> paiList) {
        mPaiList = paiList;
    }

    public List<SeatGroup> getPutongList() {
        return mPutongList;
    }

    public void setPutongList(List<SeatGroup> putongList) {
        mPutongList = putongList;
    }

    public List<SeatGroup> getQitaList() {
        return mQitaList;
    }

    public void setQitaList(List<SeatGroup> qitaList) {
        mQitaList = qitaList;
    }
}
