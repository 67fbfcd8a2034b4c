/*
 * Routes a submit tap by the request type fixed at construction. ASK_QUESTION calls
 * trackSubmitEvent with true and then submitQuestion; every other type passes false and then calls
 * submitAnswer.
 */
package net.velvovex.ui.qa;

import android.view.View;

import net.velvovex.api.QaProcessor;

/**
 * 提交：ASK_QUESTION 提问，其余为回答
 */
final class SubmitClickListener implements View.OnClickListener {
	final AskAndAnswerAty aty;
	final QaProcessor.RequestType requestType;

	SubmitClickListener(AskAndAnswerAty outer, QaProcessor.RequestType requestType) {
		aty = outer;
		this.requestType = requestType;
	}

	@Override
	public final void onClick(View v) {
		if (requestType == QaProcessor.RequestType.ASK_QUESTION) {
			AskAndAnswerAty.trackSubmitEvent(aty, true);
			AskAndAnswerAty.submitQuestion(aty);
		} else {
			AskAndAnswerAty.trackSubmitEvent(aty, false);
			AskAndAnswerAty.submitAnswer(aty);
		}
	}
}
