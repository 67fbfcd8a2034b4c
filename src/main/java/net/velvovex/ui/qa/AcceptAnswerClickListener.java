/*
 * Forwards an accept tap from an answer page to whichever AcceptListener the hosting screen has
 * set.
 */
package net.velvovex.ui.qa;

import android.view.View;

/**
 * 点"采纳": 交给页面的采纳监听
 */
final class AcceptAnswerClickListener implements View.OnClickListener {
	final AnswerDetailFragment fragment;

	AcceptAnswerClickListener(AnswerDetailFragment outer) {
		fragment = outer;
	}

	@Override
	public final void onClick(View v) {
		// With no listener set, the tap is ignored. An answer without "AI" is passed on as id 0.
		if (fragment.acceptListener != null) {
			fragment.acceptListener.onAccept(fragment.answerData.optLong("AI", 0));
		}
	}
}
