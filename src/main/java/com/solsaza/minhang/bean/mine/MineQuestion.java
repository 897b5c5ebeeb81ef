/*
 * Two-level list: each ResultBean is one session title with its ListBean questions, and each
 * question carries its text and its time as received.
 */
package com.solsaza.minhang.bean.mine;

import java.util.List;

/**
 * Reply of my_tiwen: this user's questions grouped by session title.
 */
public class MineQuestion {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * time is kept as an unparsed string; description holds the question text.
         */
        public static class ListBean {
            private String description;
            private String time;

            public String getDescription() {
                return description;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
