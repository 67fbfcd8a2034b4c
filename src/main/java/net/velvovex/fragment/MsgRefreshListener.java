/*
 * Refresh handler for CNMsgFragment that reloads the banner, then the messages with both flags
 * true; MsgRetryClickListener differs only by passing false as the second flag.
 */
package net.velvovex.fragment;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

final class MsgRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CNMsgFragment fragment;

	MsgRefreshListener(CNMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		CNMsgFragment.loadBanner(fragment);
		fragment.loadMessages(true, true);
	}
}
