/*
 * Runs 500 ms after a pull-down. If recordingActive is set or the adapter's first item is null, it
 * resets historyLoaded and ends the refresh at once. Otherwise it requests messages from the first
 * shown message and leaves the reset and completion to the loading listener.
 */
package net.velvovex.im.controller;

import net.velvovex.im.imkit.model.ChatMessage;

final class RefreshRunnable implements Runnable {

	final ChatRefreshListener listener;

	RefreshRunnable(ChatRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {

		if (this.listener.fragment.recordingActive) {
			this.listener.fragment.historyLoaded = false;
			this.listener.fragment.mPullListView.onPullDownRefreshComplete();
		} else {
			ChatMessage message = (ChatMessage) this.listener.fragment.adapter.getItem(0);
			if (message != null) {
				this.listener.fragment.requestMessages(message.getMessage());
			} else {
				this.listener.fragment.historyLoaded = false;
				this.listener.fragment.mPullListView.onPullDownRefreshComplete();
			}
		}

	}

}
