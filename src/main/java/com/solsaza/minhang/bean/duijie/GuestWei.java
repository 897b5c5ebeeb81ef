/*
 * Holds one page of guests under result. Each entry carries an id, a name and two text flags. Only
 * the two flags have setters, so they can be changed in place while id and title stay as received.
 */
package com.solsaza.minhang.bean.duijie;

import java.util.List;

/**
 * jiabin_weihu reply: one page of guests with their attendance (canhui) and meal (wucan) flags,
 * "1" yes; is_weihu "1" while maintenance is open.
 */
public class GuestWei {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * A text flag and not a boolean, so checks must compare it with "1" and treat null as not
         * set.
         */
        private String is_weihu;
        private List<ListBean> list;

        public String getIs_weihu() {
            return is_weihu;
        }

        /**
         * Null or empty when the page has no guests, so callers must check before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String canhui;
            private String wucan;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCanhui() {
                return canhui;
            }

            /**
             * With this setter and setWucan, an entry can be toggled, for example from "0" to "1",
             * without rebuilding the list.
             */
            public void setCanhui(String canhui) {
                this.canhui = canhui;
            }

            public String getWucan() {
                return wucan;
            }

            public void setWucan(String wucan) {
                this.wucan = wucan;
            }
        }
    }
}
