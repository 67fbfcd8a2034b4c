/*
 * Reacts when the user swipes to an answer. It records the position, sets listeners on that
 * fragment, fetches the full answer if the preview is incomplete, and asks for the next answer
 * page on reaching the last one.
 */
package net.velvovex.ui.qa;

import android.support.v4.view.ViewPager;

import org.json.JSONObject;

/**
 * 切换到某个回答: 它成为当前回答, 不完整时取完整内容; 到最后一个时加载下一页回答
 */
final class AnswerPageChangeListener implements ViewPager.OnPageChangeListener {
	final AnswerDetailAty2 aty;

	AnswerPageChangeListener(AnswerDetailAty2 outer) {
		aty = outer;
	}

	@Override
	public final void onPageSelected(int position) {
		aty.currentPosition = position;
		AnswerDetailFragment fragment = aty.fragments.get(position);
		// New listener objects are set on each selection, so the selected page always reports to
		// the activity's current position.
		fragment.setAcceptListener(new CurrentAcceptListener(aty));
		fragment.setUserSelectListener(new CurrentUserSelectListener(aty));
		JSONObject answer = aty.answerJsons.get(position);
		// An answer with "is_complete" 0 or missing is fetched in full by its "AI".
		// CurrentAnswerLoadListener dismisses the dialog when the fetch ends.
		if (answer.optInt("is_complete", 0) == 0) {
			aty.loadingDialog.show();
			aty.loadAnswer(answer.optLong("AI", 0), new CurrentAnswerLoadListener(aty));
		}
		// Example: with 5 answers, selecting position 4 loads more. This happens again each time
		// the last page is selected.
		if (position == aty.answerJsons.size() - 1) {
			aty.loadAnswerList(new MoreAnswersListener(aty));
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
