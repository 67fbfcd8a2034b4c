/*
 * Handles a successful accept in the swipeable answer pager. It records which answer is best,
 * moves to the accepted page, and redraws every page that has a view.
 */
package net.velvovex.ui.qa;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 采纳成功: 记下最佳答案, 各页重新显示采纳状态, 返回时通知问题详情页
 */
final class AcceptConfirmCallback implements JsonCallback {
	final AnswerDetailAty2 aty;
	final long answerId;
	final int position;

	AcceptConfirmCallback(AnswerDetailAty2 outer, long answerId, int position) {
		aty = outer;
		this.answerId = answerId;
		this.position = position;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		aty.loadingDialog.dismiss();
		aty.accepted = true;
		aty.bestAnswerFlag = true;
		// Together with the flag set just above, the activity uses these to show the accepted
		// state on each page.
		aty.bestAnswerId = answerId;
		// The pager moves to the page where accept was pressed, even if the user has since swiped
		// away.
		aty.viewPager.setCurrentItem(position);
		// fragments and answerJsons are paired by index, so both lists must have the same order
		// and length. Pages whose view is not yet created are skipped; they build their view from
		// their own data later.
		for (int i = 0; i < aty.fragments.size(); i++) {
			AnswerDetailFragment fragment = aty.fragments.get(i);
			if (fragment.getView() != null) {
				fragment.refreshData(aty.answerJsons.get(i));
			}
		}
		ToastUtil.show(aty, "采纳成功");
	}

	@Override
	public final void onError(int code, String message) {
		aty.loadingDialog.dismiss();
		ToastUtil.show(aty, message);
	}
}
