package com.solsaza.minhang.bean.main;

/**
 * One cell of the home menu: an icon resource and its label.
 */
public class Category {
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
