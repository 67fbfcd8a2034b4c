/*
 * Reacts to the IM connection during login. Once connected, it registers the chat listeners, marks
 * the IM step done and tries finishLoginIfReady. Connect errors and kicks are only toasted, so the
 * IM step stays unmarked.
 */
package net.velvovex.ui.user;

import net.velvovex.chat.ChatManager;
import net.velvovex.im.IMCallback;
import net.velvovex.util.ToastUtil;

final class RegisterGuideImListener implements IMCallback.ConnectionListener {
    final RegisterGuideAty activity;

    RegisterGuideImListener(RegisterGuideAty aty) {
        this.activity = aty;
    }

    @Override
    public void onConnected() {
        ChatManager.getInstance().registerListeners();
        RegisterGuideAty.markImDone(this.activity);
        this.activity.finishLoginIfReady();
    }

    @Override
    public void onConnectError(String error) {
        ToastUtil.show(this.activity, error);
    }

    @Override
    public void onKicked(String error) {
        ToastUtil.show(this.activity, error);
    }
}
