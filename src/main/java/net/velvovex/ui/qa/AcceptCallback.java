/*
 * Handles the reply to an accept sent from the single-answer detail page, and turns the accept
 * button into a fixed "accepted" label.
 */
package net.velvovex.ui.qa;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 采纳成功: 显示"已采纳", 返回时通知问题详情页
 */
final class AcceptCallback implements JsonCallback {
	final AnswerDetailAty aty;

	AcceptCallback(AnswerDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		aty.loadingDialog.dismiss();
		// The activity keeps this flag, so its result on return can report the accept.
		aty.accepted = true;
		// The click listener is removed and clickability turned off, so the same answer cannot be
		// accepted twice. On error all of this is skipped, and the button stays usable.
		aty.acceptedText.setOnClickListener(null);
		aty.acceptedText.setClickable(false);
		aty.acceptedText.setBackgroundResource(R.drawable.bg_qa_accepted_green_corner);
		aty.acceptedText.setTextColor(aty.getResources().getColor(R.color.white));
		aty.acceptedText.setText("已采纳");
		ToastUtil.show(aty, "采纳成功");
	}

	@Override
	public final void onError(int code, String message) {
		aty.loadingDialog.dismiss();
		ToastUtil.show(aty, message);
	}
}
