/*
 * Fills the write form with the user's existing review so it can be edited: five texts and three
 * star ratings. Missing texts are left blank and missing scores read as 0. The loading dialog is
 * dismissed first on both paths; on failure the message is toasted and the form is left as it was.
 */
package net.velvovex.ui.mall.comment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改点评：用自己已有的点评填表
 */
final class MyCommentCallback implements JsonCallback {
    final WriteInsCommentAty aty;

    MyCommentCallback(WriteInsCommentAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        aty.loadingDialog.dismiss();
        aty.satisfiedEdit.setText(json.optString("good_cntt", ""));
        aty.unsatisfiedEdit.setText(json.optString("bad_cntt", ""));
        aty.guaranteeEdit.setText(json.optString("bzcd_cntt", ""));
        aty.priceEdit.setText(json.optString("xjb_cntt", ""));
        aty.serviceEdit.setText(json.optString("fw_cntt", ""));
        aty.guaranteeRating.setRating(json.optInt("bzcd_score", 0));
        aty.priceRating.setRating(json.optInt("xjb_score", 0));
        aty.serviceRating.setRating(json.optInt("fw_score", 0));
    }

    @Override
    public final void onError(int code, String message) {
        aty.loadingDialog.dismiss();
        ToastUtil.show(aty, message);
    }
}
