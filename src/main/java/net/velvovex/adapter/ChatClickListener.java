/*
 * Handles a tap on a consultant row's chat button by passing the stored number (as a string), name
 * and avatar URL to the owning adapter's callback.
 */
package net.velvovex.adapter;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {
	
	final ConsultListAdapter owner;
	final int position;
	final String name;
	final String url;
	
	ChatClickListener(ConsultListAdapter owner, int position, String name, String url) {
		this.owner = owner;
		this.position = position;
		this.name = name;
		this.url = url;
	}
	
	@Override
	public final void onClick(View v) {
		// The adapter builds this listener with the row's user_id as the position argument, so the
		// callback receives that id as text.
		owner.mCallback.onChat(String.valueOf(position), name, url);
	}
}
