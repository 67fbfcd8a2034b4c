/*
 * Hands the rating summary reply to InsCommentListAty.showRankInfo for the list header. A failed
 * request only toasts its message, leaving the header as it was.
 */
package net.velvovex.ui.mall.comment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 点评统计(平均分、人数、分类排名)填入头部
 */
final class RankInfoCallback implements JsonCallback {
    final InsCommentListAty aty;

    RankInfoCallback(InsCommentListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        aty.showRankInfo(json);
    }

    @Override
    public final void onError(int code, String message) {
        ToastUtil.show(aty, message);
    }
}
