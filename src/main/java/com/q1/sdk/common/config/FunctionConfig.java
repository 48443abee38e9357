package com.q1.sdk.common.config;

/**
 * What the game hands to one function, such as the customer service callback.
 */
public class FunctionConfig {

    private final Object funData;

    public FunctionConfig(Object funData) {
        this.funData = funData;
    }

    public Object getFunData() {
        return funData;
    }
}
