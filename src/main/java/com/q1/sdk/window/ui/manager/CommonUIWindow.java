package com.q1.sdk.window.ui.manager;

/**
 * The SDK's own windows that UIManager shows.
 */
public enum CommonUIWindow {
    /**
     * Tells that settings from the developer assistant were saved.
     */
    ConfigTipDialog,
    /**
     * Asks to install a downloaded update and restart; its callback is an UpdateConfirmCallback.
     */
    UpdateConfirmDialog
}
