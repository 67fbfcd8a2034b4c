/*
 * Decides from a reply whether ConsultDetailAty opens the review screen. Only ret_cd 97 leads on,
 * and ReviewAty is then started with agt_user_id and agt_nick_nm taken from userInfo's chat user.
 * Other codes and errors do nothing.
 */
package net.velvovex.ui.consult;

import android.content.Intent;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

final class ReviewRedirectCallback implements JsonCallback {

    final ConsultDetailAty activity;


    ReviewRedirectCallback(ConsultDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        switch (response.optInt("ret_cd")) {
            case 97:
                Intent intent = new Intent(activity, ReviewAty.class);
                intent.putExtra("agt_user_id", activity.userInfo.getChatUserId() + "");
                String nickName = activity.userInfo.getChatUserName();
                // The screen opens only when the chat user name is non-null and non-empty, so a
                // blank name means no navigation.
                boolean nickEmpty = (nickName == null || nickName.length() == 0);
                if (!nickEmpty) {
                    intent.putExtra("agt_nick_nm", activity.userInfo.getChatUserName());
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errCode, String error) {
        // Ignore
    }
}
