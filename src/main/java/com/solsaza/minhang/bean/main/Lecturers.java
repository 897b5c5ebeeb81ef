/*
 * Holds the parsed speakers reply as a list of Lecturer entries. Their text fields have only
 * getters, so they stay as parsed, and open is the one value that can change after parsing.
 */
package com.solsaza.minhang.bean.main;

import java.util.List;

/**
 * The speakers list. open is local state: whether the row shows its introduction.
 */
public class Lecturers {

    private List<Lecturer> lecturer;

    public List<Lecturer> getLecturer() {
        return lecturer;
    }

    public static class Lecturer {
        private String thumb;
        private String title;
        private String zhicheng;
        private String zhiwei;
        private String jieshao;
        /**
         * transient keeps open out of serialization, so a parser that skips transient fields, as
         * Gson does, leaves it false for each new entry.
         */
        private transient boolean open;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getZhicheng() {
            return zhicheng;
        }

        public String getZhiwei() {
            return zhiwei;
        }

        public String getJieshao() {
            return jieshao;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
