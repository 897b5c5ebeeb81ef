/*
 * Holds the liaison reply as four strings under result. Nothing here validates or converts them,
 * so the mobile number and group id keep whatever form the reply gives.
 */
package com.solsaza.minhang.bean.mine;

/**
 * Reply of my_duijie: the liaison person looking after this user and the user's group.
 */
public class Duijie {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Getters only; a field absent from the reply stays null.
     */
    public static class ResultBean {
        private String duijie_name;
        private String duijie_mobile;
        private String duijie_thumb;
        private String groupid;

        public String getDuijie_name() {
            return duijie_name;
        }

        public String getDuijie_mobile() {
            return duijie_mobile;
        }

        public String getDuijie_thumb() {
            return duijie_thumb;
        }

        public String getGroupid() {
            return groupid;
        }
    }
}
