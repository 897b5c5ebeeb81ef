/*
 * Holds an int icon value together with a title string and its text, read and written through
 * plain accessors; unset strings stay null and icon stays 0.
 */
package com.solsaza.minhang.bean.main;

public class Trans {
    private int icon;
    private String transTitle;
    private String trans;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTransTitle() {
        return transTitle;
    }

    public void setTransTitle(String transTitle) {
        this.transTitle = transTitle;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }
}
