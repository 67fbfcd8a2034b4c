/*
 * Retry button handler for CNMsgFragment that reloads the banner, then the messages with the
 * arguments true and false.
 */
package net.velvovex.fragment;

import android.view.View;

final class MsgRetryClickListener implements View.OnClickListener {
	final CNMsgFragment fragment;

	MsgRetryClickListener(CNMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		CNMsgFragment.loadBanner(fragment);
		fragment.loadMessages(true, false);
	}
}
