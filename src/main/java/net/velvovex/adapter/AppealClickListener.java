/*
 * Turns a click on a comment's appeal label into the start of the appeal screen. The screen
 * receives the row's appeal state and data from the comment's JSON. The owning adapter creates one
 * listener per bound row. The activity's onActivityResult gets the result under request code 100.
 */
package net.velvovex.adapter;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.consult.CommentAppealAty;

import org.json.JSONObject;

final class AppealClickListener implements View.OnClickListener {

	final CommentListAdapter outer;
	final int state;
	final JSONObject json;

	AppealClickListener(CommentListAdapter outer, int state, JSONObject json) {
		this.outer = outer;
		this.state = state;
		this.json = json;
	}

	@Override
	public final void onClick(View v) {
		Intent mIntent = new Intent(outer.activity, CommentAppealAty.class);
		// States 0, 1 and 3 are handled below. Any other value, such as 2, starts the screen with
		// no extras. Only state 0 also passes tmtp.
		switch (state) {
		case 0:
			mIntent.putExtra("state", 0);
			mIntent.putExtra("tmtp", json.optInt("tmtp", 0));
			mIntent.putExtra("id", json.optInt("id", 0));
			break;

		case 1:
			mIntent.putExtra("state", 1);
			mIntent.putExtra("id", json.optInt("id", 0));
			break;

		case 3:
			mIntent.putExtra("state", 3);
			mIntent.putExtra("id", json.optInt("id", 0));
			break;
		}
		outer.activity.startActivityForResult(mIntent, 100);
	}
}
