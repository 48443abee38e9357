/*
 * The result of one strategy's report, a code and a message. The constructor is private, so
 * StrategiesResponseBuilder is the only way to make one.
 */
package com.q1.common.reporter.entity;

public class StrategyResponse {

    private final int code;
    private final String msg;

    private StrategyResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public static class StrategiesResponseBuilder {

        /**
         * 0 when code is never called.
         */
        private int code;
        /**
         * "" rather than null when msg is never called.
         */
        private String msg = "";

        public StrategiesResponseBuilder code(int code) {
            this.code = code;
            return this;
        }

        public StrategiesResponseBuilder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public StrategyResponse build() {
            return new StrategyResponse(code, msg);
        }
    }
}
