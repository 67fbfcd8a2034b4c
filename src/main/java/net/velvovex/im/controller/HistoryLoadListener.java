/*
 * Receives the first page of a conversation's history. A non-empty list is turned into chat
 * messages, attached to the fragment, set as the adapter's whole list, and scrolled to the bottom;
 * an empty result shows a failure toast.
 */
package net.velvovex.im.controller;

import java.util.List;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.imkit.model.ChatMessage;
import net.velvovex.im.listener.MessageListListener;

final class HistoryLoadListener implements MessageListListener {

	final ChatFragment fragment;

	HistoryLoadListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoaded(List<Message2> list) {
		if (list != null && list.size() > 0) {
			List<ChatMessage> chatList = this.fragment.createMessages(list);
			this.fragment.attachMessages(chatList);
			this.fragment.adapter.setList(chatList);
			this.fragment.scrollToBottom();
		}
	}

	@Override
	public final void onEmpty() {
		this.fragment.toast("刷新失败");
	}

}
