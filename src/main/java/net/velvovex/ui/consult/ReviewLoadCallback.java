/*
 * Fills ReviewAty with an existing review. When ret_cd is 0, the cntt text goes into contentEdit
 * and score into ratingBar; otherwise the fields stay as they are. Both outcomes hide the loading
 * dialog, and an error also toasts the message.
 */
package net.velvovex.ui.consult;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class ReviewLoadCallback implements JsonCallback {

    final ReviewAty activity;


    ReviewLoadCallback(ReviewAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // optInt returns 0 for a missing ret_cd, so a reply without it fills the fields.
        int cd = response.optInt("ret_cd");
        if (cd != 97 && cd == 0) {
            activity.contentEdit.setText(response.optString("cntt", ""));
            activity.ratingBar.setRating((float) response.optDouble("score", 0.0));
        }
        LoadingDialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(int errCode, String error) {
        LoadingDialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.show(activity, error);
    }
}
