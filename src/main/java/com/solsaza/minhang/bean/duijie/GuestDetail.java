/*
 * Holds one guest record under result through getters only. Every value, the seating flags
 * included, is a string, so flag checks compare text and have to allow for null as well as empty.
 */
package com.solsaza.minhang.bean.duijie;

/**
 * my_jiabin_show reply: one guest's contact data and seating. status "0"/empty: seating not done;
 * zuowei_status "1": seat at row/row_id, "2": free seating area.
 */
public class GuestDetail {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String thumb;
        private String danwei;
        private String zhiwei;
        private String mobile;
        private String email;
        /**
         * Compared as text, so a null value must be treated the same as "0" or empty before
         * reading the seat fields.
         */
        private String status;
        /**
         * Read together with status. Its text value decides whether row and row_id are shown or a
         * free-seating note.
         */
        private String zuowei_status;
        /**
         * row and row_id are kept as raw strings and are combined only by whoever displays them.
         */
        private String row;
        private String row_id;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getDanwei() {
            return danwei;
        }

        public String getZhiwei() {
            return zhiwei;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getStatus() {
            return status;
        }

        public String getZuowei_status() {
            return zuowei_status;
        }

        public String getRow() {
            return row;
        }

        public String getRow_id() {
            return row_id;
        }
    }
}
