/*
 * Ends the text save started by UpdateTextSaveClickListener, reaching the activity through that
 * listener. Both outcomes re-enable the widget and close the loading dialog. Success then finishes
 * the page, while failure toasts the message and leaves the page open for another try.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class UpdateTextResponseCallback implements JsonCallback {
    final UpdateTextSaveClickListener callerPresenter;

    UpdateTextResponseCallback(UpdateTextSaveClickListener callerPresenter) {
        this.callerPresenter = callerPresenter;
    }


    @Override
    public void onSuccess(JSONObject response) {
        this.callerPresenter.activity.widget.setEnabled(true);
        Logger.log(this.callerPresenter.activity.pageName, "onresponse");
        // Only a null dialog is skipped; dismiss is called without an isShowing check.
        if (this.callerPresenter.activity.loadingDialog != null) {
            this.callerPresenter.activity.loadingDialog.dismiss();
        }
        this.callerPresenter.activity.finish();
    }

    @Override
    public void onError(int type, String message) {
        this.callerPresenter.activity.widget.setEnabled(true);
        if (this.callerPresenter.activity.loadingDialog != null) {
            this.callerPresenter.activity.loadingDialog.dismiss();
        }
        ToastUtil.show(this.callerPresenter.activity, message);
    }
}
