/*
 * Handles a pull-down on the chat list, using the fragment's historyLoaded flag as a guard so only
 * one RefreshRunnable is queued at a time, posted 500 ms later on the fragment's handler.
 */
package net.velvovex.im.controller;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

final class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ChatFragment fragment;

	ChatRefreshListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		if (!this.fragment.historyLoaded) {
			this.fragment.historyLoaded = true;
			this.fragment.handler.postDelayed(new RefreshRunnable(this), 500);
		}
	}

}
