/*
 * Listens to the IM connection opened during registration. Once connected, it registers the
 * ChatManager listeners and lets RegisterAty finish registration with the stored autoLogin flag.
 * Connect errors and being kicked offline only show the given message as a toast.
 */
package net.velvovex.ui.user;

import net.velvovex.chat.ChatManager;
import net.velvovex.im.IMCallback;
import net.velvovex.util.ToastUtil;

/**
 * IM连接监听
 * 
 *
 */
final class ImLoginListener implements
		IMCallback.ConnectionListener {
	// RegisterAty
	final RegisterAty aty;
	final boolean autoLogin;

	ImLoginListener(RegisterAty outerAty, boolean outerAutoLogin) {
		aty = outerAty;
		autoLogin = outerAutoLogin;
	}

	/**
	 * 连接成功回调
	 */
	@Override
	public final void onConnected() {
		ChatManager.getInstance().registerListeners();
		// Runs only after the listeners are registered, so they are already in place when
		// registration completes.
		aty.finishRegistration(autoLogin);
	}

	/**
	 * 连接失败回调
	 * 
	 * @param errorMessage
	 *            错误内容
	 */
	@Override
	public final void onConnectError(String errorMessage) {
		ToastUtil.show(aty, errorMessage);
	}

	/**
	 * 被踢下线回调
	 * 
	 * @param errorMessage
	 *            错误内容
	 */
	@Override
	public final void onKicked(String errorMessage) {
		ToastUtil.show(aty, errorMessage);
	}
}
