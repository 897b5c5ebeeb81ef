package com.solsaza.minhang.bean.mine;

import java.util.List;

/**
 * Reply of pingfen_show: the guests of one session with this user's score of each (0 = not
 * scored) and is_dafen, 1 when this user has already submitted scores for the session.
 */
public class ScoreDetail {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int is_dafen;
        private List<ListBean> list;

        public int getIs_dafen() {
            return is_dafen;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String jiabin_id;
            private int pingfen;
            private String thumb;
            private String title;

            public String getJiabin_id() {
                return jiabin_id;
            }

            public int getPingfen() {
                return pingfen;
            }

            public void setPingfen(int pingfen) {
                this.pingfen = pingfen;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
