/*
 * Completion handler that ChatManager sets on the IM service; when the work finishes it asks
 * AppManager for the consult preferences.
 */
package net.velvovex.chat;

import net.velvovex.AppManager;
import net.velvovex.im.listener.CompleteListener;

final class ConnectionCallback implements CompleteListener {
    final ChatManager manager;

    ConnectionCallback(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFinished() {
        AppManager.getInstance().getConsultPrefs();
    }

}
