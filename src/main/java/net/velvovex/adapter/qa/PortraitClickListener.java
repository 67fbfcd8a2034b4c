/*
 * Passes a portrait click to the adapter's answer-action listener with that row's answer. The
 * listener is read at click time and skipped when null.
 */
package net.velvovex.adapter.qa;

import android.view.View;

import org.json.JSONObject;

/**
 * 点击回答人头像
 */
final class PortraitClickListener implements View.OnClickListener {
	final AnswerAdapter adapter;
	final JSONObject answer;

	PortraitClickListener(AnswerAdapter adapter, JSONObject answer) {
		this.adapter = adapter;
		this.answer = answer;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.answerActionListener != null) {
			adapter.answerActionListener.onPortraitClick(answer);
		}
	}
}
