/*
 * On a portrait tap, opens the Q&A center of the answer's author, who is read from the detail
 * activity's answer JSON.
 */
package net.velvovex.ui.qa;

import android.view.View;

/**
 * 点击回答人头像: 进入其问答主页
 */
final class PortraitClickListener implements View.OnClickListener {
	final AnswerDetailAty aty;

	PortraitClickListener(AnswerDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onClick(View v) {
		AnswerActionListener.openQaCenter(aty, AnswerActionListener.answerer(aty.answerJson));
	}
}
