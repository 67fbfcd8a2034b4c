/*
 * Handles a customer info request. Success and error run the same steps: hide the loading dialog
 * if it is showing, then redraw the page. The error message is not shown here.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * Customer info page: hides the loading dialog and refreshes on either result.
 */
final class CustomerInfoCallback implements JsonCallback {

    final UserInfoCustomerAty activity;

    CustomerInfoCallback(UserInfoCustomerAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        // The isShowing check means dismiss is only called on a dialog that is currently open.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.refreshUserInfo();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.refreshUserInfo();
    }
}
