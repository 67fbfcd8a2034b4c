/*
 * Reports the outcome of the company update sent by CompanyPickerPopup. On success it calls the
 * popup's completion callback and ignores the response body. On error it shows the returned
 * message as a toast, and the completion callback is not called.
 */
package net.velvovex.widget;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 
 * @description : CompanyPickerPopup请求回调函数
 */

final class CompanyPickerRequestCallback implements JsonCallback {

    final CompanyPickerPopup owner;

    /**
     * 默认构造函数
     * 
     * @param owner 拥有该监听器的CompanyPickerPopup
     */
    CompanyPickerRequestCallback(CompanyPickerPopup owner) {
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
        // statusCode is not used.
        ToastUtil.show(this.owner.context, message);
    }
}
