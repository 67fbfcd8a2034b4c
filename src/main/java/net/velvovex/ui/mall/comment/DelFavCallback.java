/*
 * After the server removes a favourite, deletes the review's rows from the user's local favourite
 * table. It then drops the dao cache, closes the database opened by FavClickListener, signals the
 * change and resets the button icon.
 */
package net.velvovex.ui.mall.comment;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.database.FavouriteInsCommentDao;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.BaseFavourite;

import org.json.JSONObject;

/**
 * 取消收藏成功后从本地收藏表删除该点评
 */
final class DelFavCallback implements JsonCallback {
    final InsCommentDetailAty aty;
    final FavouriteInsCommentDao favDao;

    DelFavCallback(InsCommentDetailAty aty, FavouriteInsCommentDao favDao) {
        this.aty = aty;
        this.favDao = favDao;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        aty.loadingDialog.dismiss();
        // Rows are matched by reviewId alone, passed as a string, so every local row with that
        // review id is removed.
        favDao.deleteRows("ins_review_id=?", new String[]{"" + aty.reviewId});
        FavouriteInsCommentDao.clearCache();
        favDao.closeHelper();
        BaseFavourite.notifyChange();
        aty.widget.setRightIcon(R.drawable.ic_brower_favourite);
        ToastUtil.show(aty, "已取消收藏");
    }

    @Override
    public final void onError(int code, String message) {
        aty.loadingDialog.dismiss();
        // The dao is closed on failure too, since this callback owns it either way.
        favDao.closeHelper();
        ToastUtil.show(aty, message);
    }
}
