/*
 * Passes a click on the accept button to the adapter's best-answer listener, together with the
 * answer bound to that row.
 */
package net.velvovex.adapter.qa;

import android.view.View;

import org.json.JSONObject;

/**
 * 提问人点"采纳"
 */
final class BestAnswerClickListener implements View.OnClickListener {
	final AnswerAdapter adapter;
	final JSONObject answer;

	BestAnswerClickListener(AnswerAdapter adapter, JSONObject answer) {
		this.adapter = adapter;
		this.answer = answer;
	}

	@Override
	public final void onClick(View v) {
		adapter.bestAnswerListener.onBestAnswer(answer);
	}
}
