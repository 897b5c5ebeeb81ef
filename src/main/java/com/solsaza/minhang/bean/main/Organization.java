package com.solsaza.minhang.bean.main;

/**
 * One cell of the attendee type grid: a label and its picture resource.
 */
public class Organization {
    private String name;
    private int picid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }
}
