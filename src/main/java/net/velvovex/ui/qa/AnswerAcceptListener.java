/*
 * Starts the confirm-then-accept flow for a page built by MoreAnswersListener. It uses the pager's
 * current item at tap time.
 */
package net.velvovex.ui.qa;

/**
 * 某页回答点"采纳": 确认后采纳当前页的回答
 */
final class AnswerAcceptListener implements AnswerDetailFragment.AcceptListener {
	final AnswerDetailAty2 aty;

	AnswerAcceptListener(AnswerDetailAty2 outer) {
		aty = outer;
	}

	@Override
	public final void onAccept(long answerId) {
		aty.showAcceptDialog(aty.viewPager.getCurrentItem(), answerId);
	}
}
