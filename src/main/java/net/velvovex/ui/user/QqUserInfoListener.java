/*
 * Receives the QQ user profile, stores its nickname in activity.accessToken, then starts the
 * third-party login through thirdLogin.
 */
package net.velvovex.ui.user;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

// QQ获取用户信息回调接口
final class QqUserInfoListener implements IUiListener {

    final RegisterGuideAty activity;

    QqUserInfoListener(RegisterGuideAty aty) {
        this.activity = aty;
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object response) {
        JSONObject jsonObj = (JSONObject) response;
        try {
            // A missing nickname is only logged; accessToken keeps its earlier value and
            // thirdLogin still runs.
            this.activity.accessToken = jsonObj.getString("nickname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RegisterGuideAty.thirdLogin(activity);
    }

    @Override
    public void onError(UiError arg0) {

    }
}
