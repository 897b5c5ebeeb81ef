package com.solsaza.minhang.Event;

/**
 * Guest data of the sign-up form: name, mobile, unit and position in both languages, first name,
 * plus a finish flag. The strings stay null until set, and finish defaults to false.
 */
public class JiaBinXinXiEvent {
    private String name;
    private String mobile;
    private String unit;
    private String unitEnglish;
    private String position;
    private String positionEnglish;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitEnglish() {
        return unitEnglish;
    }

    public void setUnitEnglish(String unitEnglish) {
        this.unitEnglish = unitEnglish;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionEnglish() {
        return positionEnglish;
    }

    public void setPositionEnglish(String positionEnglish) {
        this.positionEnglish = positionEnglish;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }
}
