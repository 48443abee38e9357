/*
 * Maps a failed email bind query to a LoginErrorType: code "-10000" becomes a network error, and
 * any other code goes through getEmailQueryBindErrorType before the subclass's onError receives
 * it.
 */
package com.q1.sdk.login.http;

import android.text.TextUtils;

import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.login.server.error.LoginErrorType;

public abstract class EmailQueryBindResCallbackV2<T extends BaseRespEntityV2> extends CommonResCallbackV2<T> {
    @Override
    protected void onFail(String errCode, Throwable t) {
        if(TextUtils.equals(errCode,String.valueOf(-10000))){
            onError(errCode,t,LoginErrorType.Q1_NETWORK_ERROR);
        }else{
            onError(errCode,t,LoginErrorType.getEmailQueryBindErrorType(errCode));
        }
    }

    public abstract void onError(String errCode, Throwable t, LoginErrorType loginErrorType);

}
