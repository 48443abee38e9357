/*
 * Stand-in for the AIHelp customer service SDK (not served by a registry): the listener for
 * the unread message count.
 */
package net.aihelp.ui.listener;

public interface OnMessageCountArrivedCallback {

    void onMessageCountArrived(int unreadCount);
}
