/*
 * Holds one reply under result that carries two independent lists: documents (title, thumbnail,
 * file) and messages (title, description, time). Either list can be empty while the other has
 * entries.
 */
package com.solsaza.minhang.bean.duijie;

import java.util.List;

/**
 * msg_list reply: one page of messages and the shared documents.
 */
public class Message {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Independent of list, so an empty page of messages can still carry documents.
         */
        private List<PdfBean> pdf;
        private List<ListBean> list;

        public List<PdfBean> getPdf() {
            return pdf;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PdfBean {
            private String title;
            private String thumb;
            /**
             * file and thumb are separate strings: thumb is only for display and file is what gets
             * opened.
             */
            private String file;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getFile() {
                return file;
            }
        }

        public static class ListBean {
            private String title;
            private String description;
            /**
             * Kept as the raw string received and never parsed into a date here.
             */
            private String inputtime;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getInputtime() {
                return inputtime;
            }
        }
    }
}
