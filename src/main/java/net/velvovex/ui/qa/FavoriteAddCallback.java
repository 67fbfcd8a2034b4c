/*
 * Handles a successful favourite request. It stores a local record of the question with a
 * timestamp, adds one to the displayed count, and updates the button state.
 */
package net.velvovex.ui.qa;

import net.velvovex.bean.QuestionBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.service.QuestionService;
import net.velvovex.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏问题 (1406) 成功: 记入我的收藏, 收藏数加一
 */
final class FavoriteAddCallback implements JsonCallback {
	final QuestionDetailAty aty;

	FavoriteAddCallback(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		aty.loadingDialog.dismiss();
		JSONObject record = new JSONObject();
		try {
			record.put("QI", aty.questionId);
			// tmtp is in seconds: currentTimeMillis 1700000000123 gives 1700000000.
			record.put("tmtp", System.currentTimeMillis() / 1000);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new QuestionService().saveQuestion(QuestionBean.QuestionType.MY_FAVORITE, record);
		// Marks the change so the activity can act on it later.
		aty.favoriteChanged = true;
		// The new count is worked out from the text on screen, not from the reply: "7" becomes
		// "8". Text that is not a number makes parseInt throw.
		int count = Integer.parseInt(aty.favoriteCountText.getText().toString());
		aty.favoriteCountText.setText(String.valueOf(count + 1));
		aty.trackFavoriteEvent(true);
		aty.updateFavoriteState();
		ToastUtil.show(aty, "收藏成功");
	}

	@Override
	public final void onError(int code, String message) {
		aty.loadingDialog.dismiss();
		ToastUtil.show(aty, message);
	}
}
