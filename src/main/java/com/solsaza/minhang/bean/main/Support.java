/*
 * Holds a parsed response with an integer status, a message and a result payload. The result
 * carries two strings and three lists, and each list's element type extends BaseSupport without
 * adding members. Getters and setters only store and return references, so a list passed to a
 * setter is shared with the caller. Fields that are never set stay null, and status stays 0.
 */
package com.solsaza.minhang.bean.main;

import java.util.List;

public class Support {

    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Payload of the response; each of its five fields stays null until its setter is called.
     */
    public static class ResultBean {

        private String fangan;
        private String fangan_down;

        public String getFangan_down() {
            return fangan_down;
        }

        public void setFangan_down(String fangan_down) {
            this.fangan_down = fangan_down;
        }

        private List<XiebanBean> xieban;
        private List<ZhichiBean> zhichi;
        private List<MeitiBean> meiti;

        public String getFangan() {
            return fangan;
        }

        public void setFangan(String fangan) {
            this.fangan = fangan;
        }

        public List<XiebanBean> getXieban() {
            return xieban;
        }

        public void setXieban(List<XiebanBean> xieban) {
            this.xieban = xieban;
        }

        public List<ZhichiBean> getZhichi() {
            return zhichi;
        }

        public void setZhichi(List<ZhichiBean> zhichi) {
            this.zhichi = zhichi;
        }

        public List<MeitiBean> getMeiti() {
            return meiti;
        }

        public void setMeiti(List<MeitiBean> meiti) {
            this.meiti = meiti;
        }

        /**
         * These empty subclasses keep the three lists typed apart, while each entry's fields all
         * come from BaseSupport.
         */
        public static class MeitiBean extends BaseSupport{

        }

        public static class ZhichiBean extends BaseSupport{

        }

        public static class XiebanBean extends BaseSupport{

        }
    }
}
