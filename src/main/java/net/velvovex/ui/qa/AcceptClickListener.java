/*
 * Sends the accept request for the answer shown on AnswerDetailAty, using its question id and the
 * "AI" of its answerJson. AcceptCallback handles the reply.
 */
package net.velvovex.ui.qa;

import android.view.View;

import net.velvovex.api.QaProcessor;

/**
 * 采纳本回答为最佳答案 (1408)
 */
final class AcceptClickListener implements View.OnClickListener {
	final AnswerDetailAty aty;

	AcceptClickListener(AnswerDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onClick(View v) {
		// AcceptCallback hides this dialog on both success and error.
		aty.loadingDialog.show();
		// If answerJson has no "AI", id 0 is sent.
		new QaProcessor().setRequestType(QaProcessor.RequestType.ACCEPT_ANSWER).setQuestionId(aty.questionId)
				.setAnswerId(aty.answerJson.optLong("AI", 0)).setCallback(new AcceptCallback(aty)).execute();
	}
}
