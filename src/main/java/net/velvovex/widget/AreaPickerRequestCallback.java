/*
 * Result handler for the area save request: success calls the picker's VoidCallback onComplete,
 * while an error only shows the returned message as a toast.
 */
package net.velvovex.widget;

import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

final class AreaPickerRequestCallback implements JsonCallback {
    final AreaPickerPopup owner;

    AreaPickerRequestCallback(AreaPickerPopup owner){
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject jsonData) {
        owner.listener.onComplete();
    }

    @Override
    public final void onError(int code, String msg) {
        ToastUtil.show(owner.context, msg);
    }
}
