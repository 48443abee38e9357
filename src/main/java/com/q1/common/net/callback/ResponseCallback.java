package com.q1.common.net.callback;

/**
 * The outcome of one request, called on the main thread: onStart, then onSuccess or onFailure,
 * then onFinish.
 */
public interface ResponseCallback<T> {

    void onStart();

    void onSuccess(T data);

    void onFailure(int code, Throwable t);

    void onFinish();
}
