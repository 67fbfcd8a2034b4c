/* Stand-in for the QQ connect SDK (com.tencent.connect): user info of the signed-in (stand-in) QQ account. */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tauth.UiReply;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    static final String STANDIN_NICKNAME = "QQ Standin";
    /** Answered when the token holds no session. */
    static final int ERROR_NOT_SIGNED_IN = -1;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers from the token alone, with a fixed nickname and no network request, where the real
     * SDK fetches the profile from the QQ service.
     */
    public void getUserInfo(IUiListener listener) {
        Object response;
        if (token.getAccessToken() != null && token.getOpenId() != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("ret", 0);
                json.put("nickname", STANDIN_NICKNAME);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            response = json;
        } else {
            response = new UiError(ERROR_NOT_SIGNED_IN);
        }
        new Handler(Looper.getMainLooper()).post(new UiReply(listener, response));
    }
}
