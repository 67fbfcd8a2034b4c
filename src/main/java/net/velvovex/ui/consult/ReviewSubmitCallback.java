/*
 * Closes ReviewAty with a 评论成功 toast when the review submission succeeds. On error it shows the
 * server message and keeps the screen open.
 */
package net.velvovex.ui.consult;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class ReviewSubmitCallback implements JsonCallback {

    final ReviewAty activity;

    ReviewSubmitCallback(ReviewAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtil.show(activity, "评论成功");
        activity.finish();
    }

    @Override
    public void onError(int errCode, String error) {
        ToastUtil.show(activity, error);
    }
}
