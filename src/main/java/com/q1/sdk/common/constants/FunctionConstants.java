/*
 * Functions the game can configure, each with the integer code that keys its FunctionConfig.
 */
package com.q1.sdk.common.constants;

public enum FunctionConstants {
    PAY(2),
    CUSTOMER(5);

    private final int functionCode;

    FunctionConstants(int functionCode) {
        this.functionCode = functionCode;
    }

    public int getFunctionCode() {
        return functionCode;
    }
}
