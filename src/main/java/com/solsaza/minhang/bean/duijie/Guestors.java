/*
 * Holds a list of guest groups. Each group has a name, a type id and its own list of guests with
 * id, name, unit and post. Only getters exist, so every value is read exactly as received.
 */
package com.solsaza.minhang.bean.duijie;

import java.util.List;

/**
 * my_jiabin reply: the liaison person's guests, grouped by guest type.
 */
public class Guestors {
    /**
     * Either level of the nesting can be null or empty, so callers should check the groups and
     * each group's list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        /**
         * A string, so grouping or matching by type compares text.
         */
        private String typeid;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getTypeid() {
            return typeid;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One guest in a group. The id is what a detail request would be keyed on.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String danwei;
            private String zhiwei;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDanwei() {
                return danwei;
            }

            public String getZhiwei() {
                return zhiwei;
            }
        }
    }
}
