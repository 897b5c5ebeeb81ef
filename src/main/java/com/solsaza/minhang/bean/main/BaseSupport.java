package com.solsaza.minhang.bean.main;

/**
 * One partner logo of the hezuo reply: the logo picture and the partner's site.
 */
public class BaseSupport {

    private String thumb;
    private String url;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
