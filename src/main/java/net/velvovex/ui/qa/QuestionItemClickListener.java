/*
 * Handles a tap on a question row. Rows that are not JSONObjects are ignored. Otherwise the
 * fragment is told about the question first, and then QuestionDetailAty is started with the
 * question's id.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * 点击问题: 标为已读, 进入问题详情
 */
final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionListFragment fragment;

	QuestionItemClickListener(QuestionListFragment outer) {
		fragment = outer;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The spacer header and the footer carry no question.
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof JSONObject)) {
			return;
		}
		JSONObject question = (JSONObject) item;
		fragment.onQuestionClicked(question);
		Intent intent = new Intent(fragment.mActivity, QuestionDetailAty.class);
		// The detail screen receives the id under the same QI key; a row without one sends 0.
		intent.putExtra("QI", question.optLong("QI", 0));
		fragment.startActivity(intent);
	}
}
