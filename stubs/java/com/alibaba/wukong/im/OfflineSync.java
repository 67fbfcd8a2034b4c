/* Part of the WuKong IM stand-in: delivers the messages a user received while signed out. */
package com.alibaba.wukong.im;

final class OfflineSync implements Runnable {
	final long openId;

	OfflineSync(long openId) {
		this.openId = openId;
	}

	@Override
	public void run() {
		if (IMEngine.signedIn && IMEngine.openId == openId) {
			IMEngine.getIMService(ConversationService.class).deliverPending(openId);
		}
	}
}
