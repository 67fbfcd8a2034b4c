/*
 * Fills the review detail screen from the server reply, then enables its buttons. The reply is
 * kept in aty.detail first, because AddFavCallback stores that object as the favourite row.
 * Missing scores read as 0 and missing texts as empty. updateFavCache and initListeners run only
 * on success, after every field is set.
 */
package net.velvovex.ui.mall.comment;

import java.text.DecimalFormat;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.DateUtils;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 点评详情：填入三项评分和内容，更新本地收藏里的这条点评，再接上按钮
 */
final class CommentDetailCallback implements JsonCallback {
    final InsCommentDetailAty aty;

    CommentDetailCallback(InsCommentDetailAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        aty.loadingDialog.dismiss();
        aty.detail = json;
        int guarantee = json.optInt("bzcd_score", 0);
        int price = json.optInt("xjb_score", 0);
        int service = json.optInt("fw_score", 0);
        // The overall score is the mean of the three, e.g. 5, 4 and 3 give "4.0".
        aty.countText.setText(new DecimalFormat("#0.0").format((guarantee + price + service) / 3.0));
        aty.satisfiedText.setText(json.optString("good_cntt", ""));
        aty.unsatisfiedText.setText(json.optString("bad_cntt", ""));
        aty.guaranteeBar.setRating(guarantee);
        aty.guaranteeText.setText(json.optString("bzcd_cntt", ""));
        aty.priceBar.setRating(price);
        aty.priceText.setText(json.optString("xjb_cntt", ""));
        aty.serviceBar.setRating(service);
        aty.serviceText.setText(json.optString("fw_cntt", ""));
        // tmtp is in seconds.
        aty.tmtpText.setText(DateUtils.formatTimestamp(json.optLong("tmtp", 0) * 1000, "yyyy-MM-dd HH:mm"));
        InsCommentDetailAty.updateFavCache(aty);
        InsCommentDetailAty.initListeners(aty);
    }

    @Override
    public final void onError(int code, String message) {
        aty.loadingDialog.dismiss();
        ToastUtil.show(aty, message);
    }
}
