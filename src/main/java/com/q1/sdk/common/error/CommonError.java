/*
 * An error that carries only a message, fixed when it is built.
 */
package com.q1.sdk.common.error;

public class CommonError {

    private final String message;

    public CommonError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
