/*
 * Holds one day's sessions as a list. Each session carries ids, a type flag, headings, a time,
 * speaker data, a document string and a guest list, all as strings. Which of these fields are used
 * depends on leixing, so readers branch on that flag first.
 */
package com.solsaza.minhang.bean.luntan;

import java.util.List;

/**
 * zhibo reply: the sessions of one day. leixing "2" is a speech, other values a discussion.
 */
public class Luntan {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String catid;
        /**
         * Compared as text, so null and unexpected values fall into the non-speech branch along
         * with every value other than "2".
         */
        private String leixing;
        /**
         * Kept separate from title, which sits beside zhiwei and thumb and so belongs to the
         * speaker data rather than the session heading.
         */
        private String timu;
        private String catname;
        private String shijian;
        private String title;
        private String zhiwei;
        private String thumb;
        /**
         * A raw string that may be null or empty when a session has no document.
         */
        private String pdf;
        /**
         * Typed as Luntan.Jiabin rather than Lun's guest type, so each entry has only a name and a
         * photo.
         */
        private List<Jiabin> jiabin;

        public String getId() {
            return id;
        }

        public String getCatid() {
            return catid;
        }

        public String getLeixing() {
            return leixing;
        }

        public String getTimu() {
            return timu;
        }

        public String getCatname() {
            return catname;
        }

        public String getShijian() {
            return shijian;
        }

        public String getTitle() {
            return title;
        }

        public String getZhiwei() {
            return zhiwei;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPdf() {
            return pdf;
        }

        public List<Jiabin> getJiabin() {
            return jiabin;
        }
    }

    /**
     * A guest of a discussion, shown in the row's horizontal strip.
     */
    public static class Jiabin {
        /**
         * Only these two strings exist, so post or speech text for a guest has to come from Lun's
         * richer guest type.
         */
        private String title;
        private String thumb;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
