/*
 * Holds a login reply with a getter and setter for each field. Fields keep Java defaults until
 * set: status is 0 and msg and result are null. The nested account object keeps the reply's
 * underscore field names as they stand.
 */
package com.solsaza.minhang.bean;

/**
 * Reply of member/app_login: status 1 = logged in, msg for the toast, result the account.
 */
public class Login {

    /**
     * An int that defaults to 0, so an unset status cannot be told apart from a received 0.
     */
    private int status;
    private String msg;
    /**
     * Null until set, so callers should check it before reading the account's fields.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The account: id, groupid (8 / 9 = attendee, others = liaison) and the liaison contact
     * (name, mobile, photo url) shown to attendees.
     */
    public static class ResultBean {

        private String id;
        /**
         * Held as a string, so checks against group numbers compare text, for example
         * "8".equals(groupid), and a null groupid must be allowed for.
         */
        private String groupid;
        private String duijie_name;
        private String duijie_mobile;
        /**
         * A string that is stored as received and not checked here.
         */
        private String duijie_thumb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getDuijie_name() {
            return duijie_name;
        }

        public void setDuijie_name(String duijie_name) {
            this.duijie_name = duijie_name;
        }

        public String getDuijie_mobile() {
            return duijie_mobile;
        }

        public void setDuijie_mobile(String duijie_mobile) {
            this.duijie_mobile = duijie_mobile;
        }

        public String getDuijie_thumb() {
            return duijie_thumb;
        }

        public void setDuijie_thumb(String duijie_thumb) {
            this.duijie_thumb = duijie_thumb;
        }
    }
}
