/*
 * Holds one boolean flag, false by default, read and written through a plain getter and setter.
 */
package com.solsaza.minhang.Event;

public class AppFrontEvent {
    private boolean isFront;  //false 代表后台 true 代表前台

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }
}
