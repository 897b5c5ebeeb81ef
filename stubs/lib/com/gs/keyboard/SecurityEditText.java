// Stand-in for com.gs.keyboard.SecurityEditText: an EditText that is typed into through
// SecurityKeyboard, so it keeps the system soft keyboard from coming up.
package com.gs.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SecurityEditText extends EditText {

    public SecurityEditText(Context context) {
        this(context, null);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setShowSoftInputOnFocus(false);
    }
}
