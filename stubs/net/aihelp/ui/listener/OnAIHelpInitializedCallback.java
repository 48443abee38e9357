/*
 * Stand-in for the AIHelp customer service SDK (not served by a registry): the listener for
 * the outcome of init.
 */
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {

    void onAIHelpInitialized(boolean isSuccess, String message);
}
