/*
 * Handles a successful unfavourite request. It removes the local record, takes one off the
 * displayed count, and updates the button state.
 */
package net.velvovex.ui.qa;

import net.velvovex.bean.QuestionBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.service.QuestionService;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 取消收藏 (1407) 成功: 从我的收藏中删除, 收藏数减一
 */
final class FavoriteDeleteCallback implements JsonCallback {
	final QuestionDetailAty aty;

	FavoriteDeleteCallback(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		aty.loadingDialog.dismiss();
		// The local record is deleted by question id only, with no check that it exists.
		new QuestionService().deleteQuestion(QuestionBean.QuestionType.MY_FAVORITE, aty.questionId);
		aty.favoriteChanged = true;
		// The count comes from the text on screen: "5" becomes "4". There is no floor at zero, and
		// non-numeric text makes parseInt throw.
		int count = Integer.parseInt(aty.favoriteCountText.getText().toString());
		aty.favoriteCountText.setText(String.valueOf(count - 1));
		aty.trackFavoriteEvent(false);
		aty.updateFavoriteState();
		ToastUtil.show(aty, "已取消收藏");
	}

	@Override
	public final void onError(int code, String message) {
		aty.loadingDialog.dismiss();
		ToastUtil.show(aty, message);
	}
}
