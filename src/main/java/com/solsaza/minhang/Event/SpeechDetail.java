package com.solsaza.minhang.Event;

/**
 * Both the speech-detail event (detail shown or not) and the zhibo_view reply
 * {"result":{"zhiwei","title","thumb","content"}}, where content is the page URL.
 */
public class SpeechDetail {
    private boolean detail;
    private ResultBean result;

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String zhiwei;
        private String title;
        private String thumb;
        private String content;

        public String getZhiwei() {
            return zhiwei;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getContent() {
            return content;
        }
    }
}
