package com.solsaza.minhang.Event;

/**
 * Contact person of the sign-up form: name, mobile, position, unit and first name, plus a finish
 * flag. The strings stay null until set, and finish defaults to false.
 */
public class LianxiRenXinXiEvent {
    private String name;
    private String mobile;
    private String position;
    private String unit;
    private String nameFirst;
    private boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }
}
