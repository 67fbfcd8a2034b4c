/*
 * After the server accepts a favourite, stores the whole review detail as one row in the user's
 * local favourite table. It then drops the dao's cache, closes the database the click opened,
 * signals the change and shows the button as favourited.
 */
package net.velvovex.ui.mall.comment;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.database.FavouriteInsCommentDao;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.BaseFavourite;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏成功后把点评存入本地收藏表
 */
final class AddFavCallback implements JsonCallback {
    final InsCommentDetailAty aty;
    final FavouriteInsCommentDao favDao;

    AddFavCallback(InsCommentDetailAty aty, FavouriteInsCommentDao favDao) {
        this.aty = aty;
        this.favDao = favDao;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        aty.loadingDialog.dismiss();
        // The button is wired once the detail has arrived, so the row is the whole review.
        favDao.insertAll(new JSONArray().put(aty.detail));
        FavouriteInsCommentDao.clearCache();
        favDao.closeHelper();
        BaseFavourite.notifyChange();
        aty.widget.setRightIcon(R.drawable.ic_brower_favourite_pressed);
        ToastUtil.show(aty, "收藏成功");
    }

    @Override
    public final void onError(int code, String message) {
        aty.loadingDialog.dismiss();
        // The dao opened by FavClickListener is closed on failure too, since this callback owns it
        // on both paths.
        favDao.closeHelper();
        ToastUtil.show(aty, message);
    }
}
