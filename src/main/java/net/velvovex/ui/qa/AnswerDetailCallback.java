/*
 * Delivers the answer-detail reply to one of two pages. Exactly one of answerAty or questionAty is
 * set, depending on the constructor. The detail page takes the whole reply as its answer and
 * rebuilds its views. The question page passes only the first "item" entry to its listener, then
 * always calls onFinished.
 */
package net.velvovex.ui.qa;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回答详情 (1404) 返回. 答案详情页: 以完整回答重新填充; 问题详情页: 交给 AnswerDetailListener
 */
final class AnswerDetailCallback implements JsonCallback {
	final AnswerDetailAty answerAty;
	final QuestionDetailAty questionAty;
	final AnswerDetailAty2.AnswerDetailListener listener;

	/**
	 * Constructor for the answer detail page; the question-page fields stay null.
	 */
	AnswerDetailCallback(AnswerDetailAty outer) {
		answerAty = outer;
		questionAty = null;
		listener = null;
	}

	/**
	 * Constructor for the question page. listener must not be null, since both callbacks call it
	 * without checking.
	 */
	AnswerDetailCallback(QuestionDetailAty outer, AnswerDetailAty2.AnswerDetailListener listener) {
		answerAty = null;
		questionAty = outer;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		if (answerAty != null) {
			answerAty.loadingDialog.dismiss();
			// The reply carries the answer's fields at the top level and the answers in item.
			answerAty.answerJson = json;
			answerAty.initViews();
		} else {
			// Only the first entry is used. A missing or empty "item" skips onLoaded, and the list
			// is still marked finished.
			JSONArray items = json.optJSONArray("item");
			JSONObject answer = items == null ? null : items.optJSONObject(0);
			if (answer != null) {
				listener.onLoaded(answer);
			}
			listener.onFinished();
		}
	}

	@Override
	public final void onError(int code, String message) {
		if (answerAty != null) {
			answerAty.loadingDialog.dismiss();
			ToastUtil.show(answerAty, message);
		} else {
			// The question page has no loading dialog to hide here. onFinished ends the list's
			// loading state even after an error.
			ToastUtil.show(questionAty, message);
			listener.onFinished();
		}
	}
}
