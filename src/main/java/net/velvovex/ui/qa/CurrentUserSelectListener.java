/*
 * Opens the Q&A centre of a user chosen on the current answer page, through the shared
 * openQaCenter helper.
 */
package net.velvovex.ui.qa;

import net.velvovex.bean.UserBean;

/**
 * 当前回答的回答人: 进入其问答主页
 */
final class CurrentUserSelectListener implements AnswerDetailFragment.UserSelectListener {
	final AnswerDetailAty2 aty;

	CurrentUserSelectListener(AnswerDetailAty2 outer) {
		aty = outer;
	}

	@Override
	public final void onUserSelect(UserBean user) {
		AnswerActionListener.openQaCenter(aty, user);
	}
}
