/*
 * Handles the reply to a comment appeal submitted from CommentAppealAty. The loading dialog is
 * dismissed on every outcome. A null body toasts no-data, ret_cd 0 returns result 101 with the
 * appeal id to the caller and finishes the screen, and any other ret_cd toasts the server's
 * ret_txt.
 */
package net.velvovex.ui.consult;

import android.content.Intent;

import net.velvovex.R;
import net.velvovex.base.ApiResponse;
import net.velvovex.base.BaseRequester;
import net.velvovex.util.ToastUtil;

final class CommentAppealListener implements BaseRequester.ResponseCallback {

    final CommentAppealAty activity;


    CommentAppealListener(CommentAppealAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object responseBody) {
        ApiResponse response = (ApiResponse) responseBody;
        activity.loadingDialog.dismiss();
        if (response == null) {
            ToastUtil.show(activity, R.string.no_data);
            return;
        }

        if (response.getRet_cd() == 0) {
            ToastUtil.show(activity, R.string.submit_success);
            Intent intent = new Intent(activity, CommentListAty.class);
            intent.putExtra("id", activity.appealId);
            // The caller receives result code 101, with the appeal id in the id extra.
            activity.setResult(101, intent);
            CommentAppealAty.finishWithResult(activity);
        } else {
            ToastUtil.show(activity, response.getRet_txt());
        }
    }

    @Override
    public void onError(String error) {
        // Errors only close the dialog; no toast is shown.
        activity.loadingDialog.dismiss();
    }
}
