package com.q1.sdk.window.interf;

/**
 * UIManager calls onConfirm for the install button and onRefuse for the later button.
 */
public interface UpdateConfirmCallback {

    void onConfirm();

    void onRefuse();
}
