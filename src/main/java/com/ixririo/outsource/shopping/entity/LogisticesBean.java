/*
 * Holds the parsed tracking data: a list of shipments, each with a state, a tracking number and
 * its traces. A trace pairs a time with a station text.
 */
package com.ixririo.outsource.shopping.entity;

import java.util.List;

/**
 * 物流轨迹, parsed from the text in LogisiticsTwo.
 */
public class LogisticesBean {
    private List<LogisticsData> data;

    public List<LogisticsData> getData() {
        return data;
    }

    public static class LogisticsData {
        private String state;
        private String logisticCode;
        private List<Traces> traces;

        public String getState() {
            return state;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public List<Traces> getTraces() {
            return traces;
        }

        public static class Traces {
            /**
             * acceptTime is text, so traces stay in whatever order the parsed JSON gives them.
             */
            private String acceptTime;
            private String acceptStation;

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getAcceptStation() {
                return acceptStation;
            }
        }
    }
}
