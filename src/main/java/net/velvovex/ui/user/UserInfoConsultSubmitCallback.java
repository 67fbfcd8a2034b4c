/*
 * Ends the consultant-info submission. Success closes the review dialog and hands over to
 * onSubmitSuccess. Failure only toasts the message and leaves the review dialog open, so the user
 * can confirm again.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class UserInfoConsultSubmitCallback implements JsonCallback {
    final UserInfoConsultSubmitDialogListener callerListener;

    UserInfoConsultSubmitCallback(UserInfoConsultSubmitDialogListener callerListener) {
        this.callerListener = callerListener;
    }


    @Override
    public void onSuccess(JSONObject response) {
        this.callerListener.activity.reviewDialog.popupWindow.dismiss();
        this.callerListener.activity.onSubmitSuccess();
    }

    @Override
    public void onError(int type, String message) {
        ToastUtil.show(this.callerListener.activity, message);
    }
}
