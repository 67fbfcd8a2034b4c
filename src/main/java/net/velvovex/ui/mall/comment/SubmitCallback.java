/*
 * After a review is published, saves it locally under the returned ins_review_id, or 0 if missing.
 * It then returns RESULT_OK to the opener that used request code 1000 and finishes. On failure the
 * form stays open for another try.
 */
package net.velvovex.ui.mall.comment;

import android.app.Activity;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 点评已发表：记下自己的点评(之后为修改点评)，返回列表
 */
final class SubmitCallback implements JsonCallback {
    final WriteInsCommentAty aty;

    SubmitCallback(WriteInsCommentAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        aty.loadingDialog.dismiss();
        WriteInsCommentAty.saveLocalComment(aty, json.optLong("ins_review_id", 0));
        aty.setResult(Activity.RESULT_OK);
        aty.finish();
    }

    @Override
    public final void onError(int code, String message) {
        aty.loadingDialog.dismiss();
        ToastUtil.show(aty, message);
    }
}
