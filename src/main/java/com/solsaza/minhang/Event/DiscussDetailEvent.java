/*
 * Holds the data passed between screens for a discussant's speech: a flag for opening or closing
 * the detail, and six strings for the page to show. Each string stays null until its setter runs,
 * and nothing here checks or converts the values.
 */
package com.solsaza.minhang.Event;

/**
 * Opens (true) or closes (false) one discussant's speech; carries what the detail page shows.
 */
public class DiscussDetailEvent {
    /**
     * Defaults to false until setDiscussDetail is called.
     */
    private boolean discussDetail;
    private String timu;
    private String shijian;
    private String title;
    private String zhiwei;
    private String thumb;
    /**
     * The getter and setter keep the same underscore form as the field.
     */
    private String content_h5;

    public boolean isDiscussDetail() {
        return discussDetail;
    }

    public void setDiscussDetail(boolean discussDetail) {
        this.discussDetail = discussDetail;
    }

    public String getTimu() {
        return timu;
    }

    public void setTimu(String timu) {
        this.timu = timu;
    }

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContent_h5() {
        return content_h5;
    }

    public void setContent_h5(String content_h5) {
        this.content_h5 = content_h5;
    }
}
