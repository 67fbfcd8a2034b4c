/*
 * Finishes the password reset or change request for ResetPwdNewAty. Both outcomes close the
 * loading dialog and re-enable the submit button; success then closes the page, and failure toasts
 * the message.
 */
package net.velvovex.ui.user;

import android.app.Activity;
import android.content.Intent;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

// callback listener
final class ResetPwdCallback implements JsonCallback {
    final ResetPwdNewAty activity;

    ResetPwdCallback(ResetPwdNewAty a) {
        this.activity = a;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.submitButton.setEnabled(true);
        // sourcePage must be non-null here. The value "forget" returns RESULT_OK to the caller
        // after a recovered password, while any other source finishes with the password-changed
        // notice.
        if (this.activity.sourcePage.equals("forget")) {
            //找回密码成功
            ToastUtil.show(this.activity, R.string.already_find_pwd);
            Intent intent = new Intent();
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            ToastUtil.show(this.activity, R.string.already_modify_pwd);
            this.activity.finish();
        }
    }

    @Override
    public void onError(int type, String message) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.submitButton.setEnabled(true);
        ToastUtil.show(this.activity, message);

    }
}
