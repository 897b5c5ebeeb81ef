package com.solsaza.minhang.bean.main;

import java.util.List;

/**
 * Reply of the home call: the banner pictures (lunbo) and the latest news.
 */
public class HomeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<LunboBean> lunbo;
        private List<NewsBean> news;

        public List<LunboBean> getLunbo() {
            return lunbo;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public static class LunboBean {
            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * id and catid are strings: they travel as string extras to the detail screen.
         */
        public static class NewsBean {
            private String id;
            private String catid;
            private String title;
            private String inputtime;

            public String getId() {
                return id;
            }

            public String getCatid() {
                return catid;
            }

            public String getTitle() {
                return title;
            }

            public String getInputtime() {
                return inputtime;
            }
        }
    }
}
