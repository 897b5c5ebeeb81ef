package com.solsaza.minhang.bean.main;

import java.util.List;

/**
 * Reply of the jiaotong action: one entry per way of getting to the venue. type names the icon.
 */
public class Transports {

    private int status;
    private String msg;
    private List<Transport> result;

    public List<Transport> getResult() {
        return result;
    }

    public static class Transport {

        private String type;
        private String title;
        private String content;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
