/*
 * Holds a list of banner entries that each carry one string, thumb. A null or empty list means
 * there is nothing to show.
 */
package com.solsaza.minhang.bean.luntan;

import java.util.List;

/**
 * zhibo_lunbo reply: the forum banner pictures.
 */
public class LunBannerBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The only field in an entry, and it is used as received.
         */
        private String thumb;

        public String getThumb() {
            return thumb;
        }
    }
}
