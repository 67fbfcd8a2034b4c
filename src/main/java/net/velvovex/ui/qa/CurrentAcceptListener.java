/*
 * Starts the confirm-then-accept flow, using the activity's currentPosition as the page to return
 * to.
 */
package net.velvovex.ui.qa;

/**
 * 当前回答点"采纳": 确认后采纳
 */
final class CurrentAcceptListener implements AnswerDetailFragment.AcceptListener {
	final AnswerDetailAty2 aty;

	CurrentAcceptListener(AnswerDetailAty2 outer) {
		aty = outer;
	}

	@Override
	public final void onAccept(long answerId) {
		aty.showAcceptDialog(aty.currentPosition, answerId);
	}
}
