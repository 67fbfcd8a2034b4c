/*
 * Receives an older page of history asked for by a pull-down. A non-empty page is converted,
 * attached and inserted at the top of the list, and recordingActive is cleared. An empty page sets
 * recordingActive, which stops RefreshRunnable from asking again. Both callbacks reset
 * historyLoaded and finish the pull-down so another pull can start.
 */
package net.velvovex.im.controller;

import java.util.List;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.imkit.model.ChatMessage;
import net.velvovex.im.listener.MessageListListener;

final class MoreHistoryListener implements MessageListListener {

	final ChatFragment fragment;

	MoreHistoryListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoaded(List<Message2> list) {
		if (list != null && list.size() > 0) {
			List<ChatMessage> chatList = this.fragment.createMessages(list);
			this.fragment.attachMessages(chatList);
			this.fragment.adapter.addMessages(chatList);
			this.fragment.recordingActive = false;
		} else {
			this.fragment.recordingActive = true;
		}

		this.fragment.historyLoaded = false;
		this.fragment.mPullListView.onPullDownRefreshComplete();

	}

	@Override
	public final void onEmpty() {
		this.fragment.toast("刷新失败");
		this.fragment.historyLoaded = false;
		this.fragment.mPullListView.onPullDownRefreshComplete();
	}
}
