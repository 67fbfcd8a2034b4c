/*
 * Sends a click on a consultant's chat button to the owning adapter's TripleStringCallback. It
 * passes the user id as a decimal string, plus the nickname and the resolved portrait URL captured
 * when the row was bound.
 */
package net.velvovex.adapter;

import android.view.View;

final class ConsultChatClickListener implements View.OnClickListener {

	final ConsultListAdapter2 outer;
	final int userId;
	final String nick;
	final String imageUrl;

	ConsultChatClickListener(ConsultListAdapter2 outer, int userId,
			String nick, String imageUrl) {
		this.outer = outer;
		this.userId = userId;
		this.nick = nick;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onClick(View v) {
		// Concatenating with "" turns the int id into its decimal text, so 42 becomes "42".
		outer.callback.onChat("" + userId, nick, imageUrl);
	}

}
