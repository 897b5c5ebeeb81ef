package com.solsaza.minhang.bean.main;

import java.util.List;

/**
 * Reply of the richeng action: the rows of one day plus the links to share and to download the
 * schedule.
 */
public class Plans {

    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String share_url;
        private String down_url;
        private List<Plan> planList;

        public String getShare_url() {
            return share_url;
        }

        public String getDown_url() {
            return down_url;
        }

        public List<Plan> getPlanList() {
            return planList;
        }

        /**
         * jiedian "1" is a session row (title, time, speaker), "2" a heading row (title only).
         */
        public static class Plan {

            private String jiedian;
            private String title;
            private String shijian1;
            private String yanjiang;

            public String getJiedian() {
                return jiedian;
            }

            public String getTitle() {
                return title;
            }

            public String getShijian1() {
                return shijian1;
            }

            public String getYanjiang() {
                return yanjiang;
            }
        }
    }
}
