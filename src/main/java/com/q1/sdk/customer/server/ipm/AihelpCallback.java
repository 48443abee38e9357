package com.q1.sdk.customer.server.ipm;

/**
 * The game's callback for the customer service, handed in through CommonConfig's function
 * configs under FunctionConstants.CUSTOMER before init.
 */
public interface AihelpCallback {

    void onAIHelpInitialized(boolean isSuccess, String message);

    void onMessageCountArrived(int unreadCount);

    void onNetworkCheckResult(String result);
}
