package net.velvovex.ui.user;

import net.velvovex.im.listener.ActionListener;

/**
 * 首次打开客服时添加客服为好友的回调；发送后无需再做处理。
 */
final class ServiceChatCallback implements ActionListener {

	ServiceChatCallback(MineConsultFragmentTmp fragment) {
	}

	@Override
	public final void onDone() {
	}
}
