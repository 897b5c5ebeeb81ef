/*
 * Holds a weather reply through getters only. The private fields are never assigned in this code,
 * so they are either filled from outside or stay null. Callers reach the values through
 * getResults().get(0).getNow().
 */
package com.solsaza.minhang.bean;

import java.util.List;

/**
 * Reply of the weather "now" call: results[0].now carries the text, icon code and temperature.
 */
public class Weather {

    /**
     * Can be null or empty, and reading index 0 then throws.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private NowBean now;

        public NowBean getNow() {
            return now;
        }

        public static class NowBean {
            private String text;
            private String code;
            /**
             * All three values are strings, so the temperature must be parsed before any
             * arithmetic.
             */
            private String temperature;

            public String getText() {
                return text;
            }

            public String getCode() {
                return code;
            }

            public String getTemperature() {
                return temperature;
            }
        }
    }
}
