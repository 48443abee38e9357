package com.q1.sdk.customer;

import com.q1.sdk.common.sdk.CommPlatform;

/**
 * A customer service platform. Once its init has failed, every call checks checkInitFail first.
 */
public abstract class CustomerPlatform extends CommPlatform {

    private boolean initFail;

    public void setInitFail() {
        initFail = true;
    }

    /**
     * True, with a log line naming the call, when init failed.
     */
    public boolean checkInitFail(String call) {
        if (initFail) {
            SDKLogger.e(getTag() + " 初始化失败，无法调用：" + call);
            return true;
        }
        SDKLogger.d(getTag() + " 调用：" + call);
        return false;
    }
}
