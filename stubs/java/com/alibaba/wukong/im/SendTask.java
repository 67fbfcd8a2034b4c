/* Part of the WuKong IM stand-in: a send asked for off the main thread, done on it, where the SDK calls the app's listeners and callbacks. */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

final class SendTask implements Runnable {
	final Message message;
	final Conversation conversation;
	final Callback<Message> callback;

	SendTask(Message message, Conversation conversation, Callback<Message> callback) {
		this.message = message;
		this.conversation = conversation;
		this.callback = callback;
	}

	@Override
	public void run() {
		message.sendTo(conversation, callback);
	}
}
