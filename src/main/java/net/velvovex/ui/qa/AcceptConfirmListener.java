/*
 * Backs the accept confirmation popup. Confirm closes the popup, shows the loading dialog and
 * sends the accept request. The answer id and page position are passed on to
 * AcceptConfirmCallback, which applies the result.
 */
package net.velvovex.ui.qa;

import net.velvovex.api.QaProcessor;
import net.velvovex.widget.ConfirmPopup;

/**
 * 确认采纳: 发送采纳 (1408); 取消则关闭
 */
final class AcceptConfirmListener implements ConfirmPopup.ConfirmListener {
	final AnswerDetailAty2 aty;
	final ConfirmPopup popup;
	final long answerId;
	// 被采纳回答所在的页
	final int position;

	AcceptConfirmListener(AnswerDetailAty2 outer, ConfirmPopup popup, long answerId, int position) {
		aty = outer;
		this.popup = popup;
		this.answerId = answerId;
		this.position = position;
	}

	@Override
	public final void OnConfirmClick() {
		// The popup is closed before the request starts, so only the loading dialog is visible
		// while the request runs.
		popup.popupWindow.dismiss();
		aty.loadingDialog.show();
		new QaProcessor().setRequestType(QaProcessor.RequestType.ACCEPT_ANSWER).setQuestionId(aty.questionId)
				.setAnswerId(answerId).setCallback(new AcceptConfirmCallback(aty, answerId, position)).execute();
	}

	@Override
	public final void OnCancelClick() {
		popup.popupWindow.dismiss();
	}
}
