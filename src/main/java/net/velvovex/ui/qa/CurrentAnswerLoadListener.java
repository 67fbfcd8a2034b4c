/*
 * Receives the full content of the answer that was current when the fetch began, and swaps it in
 * for the preview.
 */
package net.velvovex.ui.qa;

import org.json.JSONObject;

/**
 * 当前回答的完整内容: 缓存为当前回答, 替换预览并刷新该页
 */
final class CurrentAnswerLoadListener implements AnswerDetailAty2.AnswerDetailListener {
	final AnswerDetailAty2 aty;
	// 请求时的当前页, 返回前可能已切换
	final int position;

	CurrentAnswerLoadListener(AnswerDetailAty2 outer) {
		aty = outer;
		// The position is fixed at construction, so the answer goes to the page that asked for it
		// even if the user has swiped since.
		position = outer.currentPosition;
	}

	@Override
	public final void onLoaded(JSONObject answer) {
		aty.currentAnswer = answer;
		// Replacing the preview means later selections of this page see the full answer and do not
		// fetch it again.
		aty.answerJsons.set(position, answer);
		AnswerDetailFragment fragment = aty.fragments.get(position);
		// A page whose view is not yet created is not refreshed now; it builds from its data
		// later.
		if (fragment.getView() != null) {
			fragment.refreshData(answer);
		}
	}

	@Override
	public final void onFinished() {
		aty.loadingDialog.dismiss();
	}
}
