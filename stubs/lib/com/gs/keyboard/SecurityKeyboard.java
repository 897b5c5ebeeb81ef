// Stand-in for com.gs.keyboard.SecurityKeyboard: an on-screen keyboard laid over the bottom of the
// given parent. Its keys type into the current SecurityEditText at the cursor (digits; letters with
// shift and @ . _ -; delete); "123"/"ABC" switch key sets, "done" hides it.
package com.gs.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.minhang.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SecurityKeyboard {
    private static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm", "@._-"};

    private final ViewGroup mParent;
    private final SecurityConfigure mConfigure;
    private final LinearLayout mKeyboard;
    private KeyboardType mType = KeyboardType.LETTER;
    private SecurityEditText mCurEditText;
    private boolean mUpperCase;

    public SecurityKeyboard(ViewGroup parent, SecurityConfigure configure) {
        mParent = parent;
        mConfigure = configure;
        mKeyboard = new LinearLayout(parent.getContext());
        mKeyboard.setOrientation(LinearLayout.VERTICAL);
        mKeyboard.setBackgroundColor(Color.parseColor("#d5d8de"));
        mKeyboard.setClickable(true);
        mType = configure.isLetterEnabled() ? KeyboardType.LETTER : KeyboardType.NUMBER;
        build();
    }

    public void switchKeyType(KeyboardType type) {
        if (type == KeyboardType.LETTER && !mConfigure.isLetterEnabled()) {
            type = KeyboardType.NUMBER;
        }
        if (type != mType) {
            mType = type;
            build();
        }
    }

    public void setCurEditText(SecurityEditText editText) {
        mCurEditText = editText;
    }

    public boolean isShowing() {
        return mKeyboard.getParent() != null;
    }

    /** Lays the keyboard over the bottom of the parent given to the constructor. */
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        if (isShowing()) {
            return;
        }
        ViewGroup.LayoutParams lp;
        if (mParent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp = rlp;
        } else if (mParent instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mKeyboard.setTranslationX(x);
        mKeyboard.setTranslationY(-y);
        mParent.addView(mKeyboard, lp);
    }

    public void dismiss() {
        if (isShowing()) {
            mParent.removeView(mKeyboard);
        }
    }

    private void build() {
        mKeyboard.removeAllViews();
        Context context = mKeyboard.getContext();
        LinearLayout bar = row();
        View space = new View(context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 3));
        bar.addView(key(context.getString(R.string.libs_key_done), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mKeyboard.addView(bar);
        if (mType == KeyboardType.NUMBER) {
            List<String> digits = new ArrayList<>();
            for (char c = '1'; c <= '9'; c++) {
                digits.add(String.valueOf(c));
            }
            digits.add("0");
            if (mConfigure.isRandomNumber()) {
                Collections.shuffle(digits);
            }
            for (int r = 0; r < 3; r++) {
                LinearLayout row = row();
                for (int c = 0; c < 3; c++) {
                    addTypingKey(row, digits.get(r * 3 + c));
                }
                mKeyboard.addView(row);
            }
            LinearLayout last = row();
            if (mConfigure.isLetterEnabled()) {
                addSwitchKey(last, context.getString(R.string.libs_key_letters), KeyboardType.LETTER);
            } else {
                last.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            }
            addTypingKey(last, digits.get(9));
            addDeleteKey(last);
            mKeyboard.addView(last);
        } else {
            for (int r = 0; r < LETTER_ROWS.length; r++) {
                LinearLayout row = row();
                if (r == 2) {
                    row.addView(key(context.getString(R.string.libs_key_shift), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUpperCase = !mUpperCase;
                            build();
                        }
                    }), weight(1.5f));
                }
                if (r == 3) {
                    addSwitchKey(row, context.getString(R.string.libs_key_numbers), KeyboardType.NUMBER);
                }
                for (char c : LETTER_ROWS[r].toCharArray()) {
                    String text = String.valueOf(c);
                    addTypingKey(row, mUpperCase ? text.toUpperCase() : text);
                }
                if (r == 2) {
                    addDeleteKey(row);
                }
                mKeyboard.addView(row);
            }
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(mKeyboard.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setMinimumHeight(dp(44));
        return row;
    }

    private LinearLayout.LayoutParams weight(float weight) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(40), weight);
        lp.setMargins(dp(2), dp(2), dp(2), dp(2));
        return lp;
    }

    private TextView key(String text, View.OnClickListener listener) {
        TextView key = new TextView(mKeyboard.getContext());
        key.setText(text);
        key.setTextSize(18);
        key.setTextColor(Color.BLACK);
        key.setGravity(Gravity.CENTER);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(listener);
        return key;
    }

    private void addTypingKey(LinearLayout row, final String text) {
        row.addView(key(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type(text);
            }
        }), weight(1));
    }

    private void addSwitchKey(LinearLayout row, String text, final KeyboardType type) {
        row.addView(key(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchKeyType(type);
            }
        }), weight(1.5f));
    }

    private void addDeleteKey(LinearLayout row) {
        row.addView(key(mKeyboard.getContext().getString(R.string.libs_key_delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        }), weight(1.5f));
    }

    private void type(String text) {
        if (mCurEditText == null) {
            return;
        }
        Editable editable = mCurEditText.getText();
        int start = Math.max(0, Math.min(mCurEditText.getSelectionStart(), mCurEditText.getSelectionEnd()));
        int end = Math.max(0, Math.max(mCurEditText.getSelectionStart(), mCurEditText.getSelectionEnd()));
        editable.replace(start, end, text);
    }

    private void delete() {
        if (mCurEditText == null) {
            return;
        }
        Editable editable = mCurEditText.getText();
        int start = Math.max(0, Math.min(mCurEditText.getSelectionStart(), mCurEditText.getSelectionEnd()));
        int end = Math.max(0, Math.max(mCurEditText.getSelectionStart(), mCurEditText.getSelectionEnd()));
        if (start != end) {
            editable.delete(start, end);
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    private int dp(int value) {
        return (int) (value * mKeyboard.getResources().getDisplayMetrics().density + 0.5f);
    }
}
