/*
 * Opens the review screen only when the reply's ret_cd is 97 and the chat user has a non-empty
 * name. Other codes and errors produce nothing visible.
 */
package net.velvovex.fragment;

import android.content.Intent;

import net.velvovex.callback.JsonCallback;
import net.velvovex.ui.consult.ReviewAty;

import org.json.JSONObject;

/** Opens the review screen when the response has ret_cd 97. */
final class ConsultReviewCallback implements JsonCallback {
    final CNConsultFragment f;

    ConsultReviewCallback(CNConsultFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        if (data.optInt("ret_cd") == 97) {
            Intent intent = new Intent(f.mActivity, ReviewAty.class);
            // The chat user id is joined to an empty string, so the extra is stored as text rather
            // than as a number.
            intent.putExtra("agt_user_id", "" + f.appInstance.getUserInfo().getChatUserId());
            CharSequence nickname = f.appInstance.getUserInfo().getChatUserName();
            boolean empty = (nickname == null || nickname.length() == 0);
            // With a null or empty nickname the screen is not opened, even when ret_cd is 97.
            if (!empty) {
                intent.putExtra("agt_nick_nm", f.appInstance.getUserInfo().getChatUserName());
                f.startActivity(intent);
            }
        } else {
            data.optInt("ret_cd");
        }
    }

    @Override public void onError(int errorCode, String errorMessage) { }
}
