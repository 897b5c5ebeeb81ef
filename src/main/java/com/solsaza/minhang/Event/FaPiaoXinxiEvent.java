/*
 * Mutable holder for five text fields plus a completion flag; each field is set and read on its
 * own, and no setter checks its input.
 */
package com.solsaza.minhang.Event;

public class FaPiaoXinxiEvent {
    /**
     * Each String field stays null until its setter runs, and empty or null values are stored as
     * given.
     */
    private String unit;
    private String shibiehao;
    private String add_tel;
    private String zhanghao;
    private String youjidizhi;
    /**
     * Defaults to false, so a new instance reads as unfinished until setFinish(true) is called.
     */
    private boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getShibiehao() {
        return shibiehao;
    }

    public void setShibiehao(String shibiehao) {
        this.shibiehao = shibiehao;
    }

    public String getAdd_tel() {
        return add_tel;
    }

    public void setAdd_tel(String add_tel) {
        this.add_tel = add_tel;
    }

    public String getZhanghao() {
        return zhanghao;
    }

    public void setZhanghao(String zhanghao) {
        this.zhanghao = zhanghao;
    }

    public String getYoujidizhi() {
        return youjidizhi;
    }

    public void setYoujidizhi(String youjidizhi) {
        this.youjidizhi = youjidizhi;
    }
}
