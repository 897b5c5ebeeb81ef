package com.solsaza.minhang.interfaces;

import android.text.Editable;
import android.view.View;

/**
 * Told after the text of a watched input changed; the view tells which input it was.
 */
public interface EtChange {
    void afterChange(View v, Editable editable);
}
