package com.solsaza.minhang.interfaces;

/**
 * Tap on a row of an inner list: outPos is the outer row, innerPos the row inside it.
 */
public interface InnerItemClick {
    void onInnerItemClick(int outPos, int innerPos);
}
