/*
 * Forwards a tap on the answerer's portrait in an answer page to the screen that hosts the
 * fragment.
 */
package net.velvovex.ui.qa;

import android.view.View;

/**
 * 点击回答人头像: 交给页面的用户选择监听
 */
final class AnswerPortraitClickListener implements View.OnClickListener {
	final AnswerDetailFragment fragment;

	AnswerPortraitClickListener(AnswerDetailFragment outer) {
		fragment = outer;
	}

	@Override
	public final void onClick(View v) {
		// Without a listener the tap does nothing. The user is built from answerData by the shared
		// answerer helper.
		if (fragment.userSelectListener != null) {
			fragment.userSelectListener.onUserSelect(AnswerActionListener.answerer(fragment.answerData));
		}
	}
}
