/*
 * Holds one discussion under result: its name, its time text and a list of guests. Each guest
 * carries a name, post, photo, short text and a page address. Only getters exist, and every value
 * stays a string.
 */
package com.solsaza.minhang.bean.luntan;

import java.util.List;

/**
 * zhibo_view2 reply: one discussion with its guests.
 */
public class Lun {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String catname;
        /**
         * Raw time text, never parsed here.
         */
        private String shijian;
        /**
         * Null or empty when the discussion lists no guests, so callers must check before binding
         * rows.
         */
        private List<JiabinBean> jiabin;

        public String getCatname() {
            return catname;
        }

        public String getShijian() {
            return shijian;
        }

        public List<JiabinBean> getJiabin() {
            return jiabin;
        }

        /**
         * content is the short text of the row, content_h5 the URL of the full speech page.
         */
        public static class JiabinBean {
            /**
             * This guest type is separate from Luntan.Jiabin, which has only title and thumb, so
             * the two cannot be swapped for each other.
             */
            private String title;
            private String zhiwei;
            private String thumb;
            private String content;
            /**
             * A string that is passed on as received, so any loading code must handle null or
             * empty.
             */
            private String content_h5;

            public String getTitle() {
                return title;
            }

            public String getZhiwei() {
                return zhiwei;
            }

            public String getThumb() {
                return thumb;
            }

            public String getContent() {
                return content;
            }

            public String getContent_h5() {
                return content_h5;
            }
        }
    }
}
