/*
 * Starts accepting an answer from the question page. It opens AnswerDetailAty for that answer for
 * a result, with request code 1001.
 */
package net.velvovex.ui.qa;

import android.content.Intent;

import net.velvovex.adapter.qa.AnswerAdapter;

import org.json.JSONObject;

/**
 * 提问人点"采纳": 打开该回答的详情页采纳, 采纳后以 1001 返回
 */
final class BestAnswerListener implements AnswerAdapter.OnBestAnswerListener {
	final QuestionDetailAty aty;

	BestAnswerListener(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onBestAnswer(JSONObject answer) {
		Intent intent = new Intent(aty, AnswerDetailAty.class);
		// Question data is sent as "QC" only when unusedDetail exists.
		if (aty.unusedDetail != null) {
			intent.putExtra("QC", aty.unusedDetail.toString());
		}
		intent.putExtra("answer_preview", answer.toString());
		// Both flags are false, so the detail page opens with no best answer set, and accepting is
		// allowed.
		intent.putExtra("has_best_answer", false);
		intent.putExtra("is_best_answer", false);
		aty.startActivityForResult(intent, 1001);
	}
}
