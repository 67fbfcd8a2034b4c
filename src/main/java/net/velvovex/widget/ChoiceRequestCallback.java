/*
 * Receives the result of the field update started by ChoicePopup. Success calls the popup's
 * completion callback and ignores the response body. An error shows the returned message as a
 * toast and skips the callback.
 */
package net.velvovex.widget;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 
 * @description : ChoicePopup请求回调函数
 */

final class ChoiceRequestCallback implements JsonCallback {

    final ChoicePopup owner;

    /**
     * 默认构造函数
     * 
     * @param owner 拥有该监听器的ChoicePopup
     */
    ChoiceRequestCallback(ChoicePopup owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see net.velvovex.callback.JsonCallback#onSuccess(org.json.JSONObject)
     */
    @Override
    public final void onSuccess(JSONObject result) {
        this.owner.callback.onComplete(); // 回调
    }

    /*
     * (non-Javadoc)
     * 
     * @see net.velvovex.callback.JsonCallback#onFailure(int, java.lang.String)
     */
    @Override
    public final void onError(int statusCode, String message) {
        // The status code is not used.
        ToastUtil.show(this.owner.context, message);
    }
}
