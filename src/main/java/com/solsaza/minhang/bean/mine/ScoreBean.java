package com.solsaza.minhang.bean.mine;

import java.util.List;

/**
 * Reply of pingfen_list: the sessions whose speakers can be scored.
 */
public class ScoreBean {

    private List<Score> result;

    public List<Score> getResult() {
        return result;
    }

    public static class Score {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
