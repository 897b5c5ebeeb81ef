package com.solsaza.minhang.bean.mine;

import java.util.List;

/**
 * Reply of my_zuowei. jiabin1..3 are the cumulative last rows of the three seat areas, list is
 * this user's seat (row, seat number row_id, status 1 = seating finished), zuowei_status "1" an
 * assigned seat and "2" the free-choice area, total one entry per row of the ranked area.
 */
public class MySeat {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int jiabin1;
        private int jiabin2;
        private int jiabin3;
        private String zuowei_status;
        private ListBean list;
        private List<TotalBean> total;

        public int getJiabin1() {
            return jiabin1;
        }

        public int getJiabin2() {
            return jiabin2;
        }

        public int getJiabin3() {
            return jiabin3;
        }

        public String getZuowei_status() {
            return zuowei_status;
        }

        public ListBean getList() {
            return list;
        }

        public List<TotalBean> getTotal() {
            return total;
        }

        public static class ListBean {
            private int row;
            private int row_id;
            private int status;

            public int getRow() {
                return row;
            }

            public int getRow_id() {
                return row_id;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * One row: rows is its number of seats. seatBeans is not in the reply; it stays null
         * until a screen fills it.
         */
        public static class TotalBean {
            private int rows;
            private List<SeatBean> seatBeans;

            public int getRows() {
                return rows;
            }

            public List<SeatBean> getSeatBeans() {
                return seatBeans;
            }

            public static class SeatBean {
                private boolean check;

                public boolean isCheck() {
                    return check;
                }
            }
        }
    }
}
