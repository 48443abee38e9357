package com.q1.sdk.expand.platform.bc.data;

/**
 * The server's answer to a debug detection-code check.
 */
public class DebugCodeEntity {

    private boolean result;
    private String message;
    private String code;

    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
