// Stand-in for com.gs.keyboard.KeyboardType: which key set SecurityKeyboard shows.
package com.gs.keyboard;

public enum KeyboardType {
    LETTER, NUMBER
}
