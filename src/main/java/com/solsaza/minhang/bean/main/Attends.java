package com.solsaza.minhang.bean.main;

import java.util.List;

/**
 * One page of attendees (by type or by keyword); an empty list marks the end.
 */
public class Attends {

    private List<Attend> attend;

    public List<Attend> getAttend() {
        return attend;
    }

    public static class Attend {
        private String title;
        private String zhiwei;
        private String zhicheng;

        public String getTitle() {
            return title;
        }

        public String getZhiwei() {
            return zhiwei;
        }

        public String getZhicheng() {
            return zhicheng;
        }
    }
}
