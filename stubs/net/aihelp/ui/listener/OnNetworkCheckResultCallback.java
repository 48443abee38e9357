/*
 * Stand-in for the AIHelp customer service SDK (not served by a registry): the listener for
 * the result of a network check.
 */
package net.aihelp.ui.listener;

public interface OnNetworkCheckResultCallback {

    void onNetworkCheckResult(String result);
}
