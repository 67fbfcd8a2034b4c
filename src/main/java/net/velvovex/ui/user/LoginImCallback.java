/*
 * Watches the IM connection during login. On connect it registers chat listeners, runs the page's
 * connected hook and then calls goToMain. A connection error or being kicked only shows the
 * message, with no navigation.
 */
package net.velvovex.ui.user;

import net.velvovex.chat.ChatManager;
import net.velvovex.im.IMCallback;
import net.velvovex.util.ToastUtil;

/**
 * Login page: IM connection listener.
 */
final class LoginImCallback implements IMCallback.ConnectionListener {

    final LoginAty loginAty;

    LoginImCallback(LoginAty loginAty) {
        this.loginAty = loginAty;
    }

    @Override
    public final void onConnected() {
        ChatManager.getInstance().registerListeners();
        LoginAty.onImConnected(loginAty);
        loginAty.goToMain();
    }

    @Override
    public final void onConnectError(String errorMessage) {
        ToastUtil.show(loginAty, errorMessage);
    }

    @Override
    public final void onKicked(String errorMessage) {
        ToastUtil.show(loginAty, errorMessage);
    }
}
