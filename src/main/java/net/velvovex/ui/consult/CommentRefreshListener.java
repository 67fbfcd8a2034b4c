package net.velvovex.ui.consult;

import android.content.Intent;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * Back from a chat: when the user has not reviewed the consultant he talked to (ret_cd 97), the
 * review screen opens.
 */
final class CommentRefreshListener implements JsonCallback {

	final ConsultDetailAty2 activity;

	CommentRefreshListener(ConsultDetailAty2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		String nickName = activity.userInfo.getChatUserName();
		if (response.optInt("ret_cd") == 97 && !(nickName == null || nickName.length() == 0)) {
			Intent intent = new Intent(activity, ReviewAty.class);
			intent.putExtra("agt_user_id", activity.userInfo.getChatUserId() + "");
			intent.putExtra("agt_nick_nm", nickName);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onError(int errCode, String error) {
		// Ignore
	}
}
