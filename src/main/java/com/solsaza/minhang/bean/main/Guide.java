package com.solsaza.minhang.bean.main;

/**
 * Reply of the huiyizhinan and jiudian actions: one page of text with its heading.
 */
public class Guide {

    private int status;
    private String msg;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
