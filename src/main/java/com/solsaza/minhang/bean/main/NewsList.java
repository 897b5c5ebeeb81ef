/*
 * Carries one page of news entries, each with the same four string fields as the home reply's news
 * items, read only through getters.
 */
package com.solsaza.minhang.bean.main;

import java.util.List;

/**
 * One page of the news list; an empty result marks the end.
 */
public class NewsList {

    /**
     * Stays null if the reply has no result field, which is different from the empty last page.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String catid;
        private String title;
        private String inputtime;

        public String getId() {
            return id;
        }

        public String getCatid() {
            return catid;
        }

        public String getTitle() {
            return title;
        }

        public String getInputtime() {
            return inputtime;
        }
    }
}
