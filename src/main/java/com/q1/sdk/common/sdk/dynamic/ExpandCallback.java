package com.q1.sdk.common.sdk.dynamic;

import com.q1.sdk.common.error.CommonError;

public interface ExpandCallback {

    void onSuccess(String result);

    void onError(CommonError error);
}
