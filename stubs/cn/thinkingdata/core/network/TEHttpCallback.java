/*
 * Stand-in for the ThinkingData client's HTTP callback.
 */
package cn.thinkingdata.core.network;

public interface TEHttpCallback {

    void onFailure(int code, String msg);

    void onSuccess(TDNetResponse response);
}
