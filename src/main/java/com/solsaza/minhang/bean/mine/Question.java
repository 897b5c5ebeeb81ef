package com.solsaza.minhang.bean.mine;

import java.util.List;

/**
 * Reply of zhibo_tiwen: the sessions a question can be put to. question is not in the reply; it
 * holds the text being typed for that session.
 */
public class Question {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String title;
        private String question;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
