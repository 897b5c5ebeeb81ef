/*
 * Carries a boolean list flag and an integer scroll offset as a mutable value object; until their
 * setters run they read as false and zero.
 */
package com.solsaza.minhang.Event;

public class DiscussEvent {
    private boolean discussList;
    private int dissScrollY;


    public int getDissScrollY() {
        return dissScrollY;
    }

    public void setDissScrollY(int dissScrollY) {
        this.dissScrollY = dissScrollY;
    }

    public boolean isDiscussList() {
        return discussList;
    }

    public void setDiscussList(boolean discussList) {
        this.discussList = discussList;
    }
}
