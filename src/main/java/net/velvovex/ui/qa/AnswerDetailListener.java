/*
 * Listens for the best answer loaded on the question page. The answer list shrinks to that one
 * answer, and further paging is switched off.
 */
package net.velvovex.ui.qa;

import org.json.JSONObject;

/**
 * 问题已有最佳答案: 列表只显示取到的最佳答案
 */
final class AnswerDetailListener implements AnswerDetailAty2.AnswerDetailListener {
	final QuestionDetailAty aty;

	AnswerDetailListener(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onLoaded(JSONObject answer) {
		// Clearing first means only the best answer is left, not the best answer on top of earlier
		// pages.
		aty.answers.clear();
		aty.addAnswerToTop(answer);
	}

	@Override
	public final void onFinished() {
		// onFinished also runs after errors, so the list always leaves its loading state and stops
		// asking for more.
		aty.listView.setIsLoading(false);
		aty.listView.setIsAllData(true);
	}
}
