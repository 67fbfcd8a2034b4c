/*
 * Opens the swipeable answer detail page from a tap in the question's answer list. It passes along
 * every loaded answer, the current paging page and the tapped index, so the pager can start on
 * that answer and keep loading more.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 点击回答: 打开可左右切换的回答详情, 从该回答开始; 采纳后以 1001 返回
 */
final class AnswerItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionDetailAty aty;

	AnswerItemClickListener(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has the question header before the answers.
		int index = position - aty.listView.getHeaderViewsCount();
		// Taps on the header or on rows past the answers, such as a footer, are ignored.
		if (index < 0 || index >= aty.answers.size()) {
			return;
		}
		// Intents cannot carry JSONObject, so each answer is sent as its JSON string in list
		// order, and the index stays valid.
		ArrayList<String> previews = new ArrayList<String>();
		for (JSONObject answer : aty.answers) {
			previews.add(answer.toString());
		}
		Intent intent = new Intent(aty, AnswerDetailAty2.class);
		intent.putStringArrayListExtra("key_preview_list", previews);
		// The next page can keep paging from where this list stopped.
		intent.putExtra("key_current_page", aty.pageComponent.getPage());
		intent.putExtra("key_current_position", index);
		intent.putExtra("key_title", aty.titleText.getText().toString());
		intent.putExtra("QI", aty.questionId);
		// A best-answer id is sent only when isAnswerDetail is set; otherwise it is 0.
		intent.putExtra("BAI", aty.isAnswerDetail ? aty.answerId : 0L);
		aty.startActivityForResult(intent, 1001);
	}
}
