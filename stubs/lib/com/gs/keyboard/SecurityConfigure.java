// Stand-in for com.gs.keyboard.SecurityConfigure: options of SecurityKeyboard (whether the letter
// keys can be reached, whether the digit keys are shuffled).
package com.gs.keyboard;

public class SecurityConfigure {
    private boolean mLetterEnabled = true;
    private boolean mRandomNumber;

    public SecurityConfigure setLetterEnabled(boolean letterEnabled) {
        mLetterEnabled = letterEnabled;
        return this;
    }

    public SecurityConfigure setRandomNumber(boolean randomNumber) {
        mRandomNumber = randomNumber;
        return this;
    }

    boolean isLetterEnabled() {
        return mLetterEnabled;
    }

    boolean isRandomNumber() {
        return mRandomNumber;
    }
}
