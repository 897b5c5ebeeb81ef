package com.solsaza.minhang.interfaces;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches one input and hands every finished change, clearing included, to the listener
 * together with that input.
 */
public class MyTextWatcher implements TextWatcher {
    private EditText mView;
    private EtChange mListener;

    public MyTextWatcher(EditText view, EtChange listener) {
        mView = view;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mListener != null) {
            mListener.afterChange(mView, s);
        }
    }
}
