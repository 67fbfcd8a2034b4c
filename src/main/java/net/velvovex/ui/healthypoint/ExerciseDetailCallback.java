/*
 * Delivers the exercise detail response to ExerciseDetailAty: success renders the JSON through
 * showExerciseDetail, and failure shows the error as a toast. Both paths then dismiss the loading
 * dialog, but only if it is still showing.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class ExerciseDetailCallback implements JsonCallback {

    final ExerciseDetailAty activity;

    ExerciseDetailCallback(ExerciseDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        ExerciseDetailAty.showExerciseDetail(activity, json);
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
    }

    @Override
    public final void onError(int errno, String error) {
        ToastUtil.show(activity, error);
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
    }
}
