/*
 * Toggles the favourite state of the shown review. A logged-out user goes to LoginAty instead.
 * Otherwise the dao on the user's database checks insId and reviewId to decide between removing
 * and adding. The dao then passes to the matching callback, which closes it.
 */
package net.velvovex.ui.mall.comment;

import android.content.Intent;
import android.view.View;

import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteInsCommentDao;
import net.velvovex.ui.user.LoginAty;

/**
 * 收藏按钮：未登录先登录；已收藏则取消，否则收藏
 */
final class FavClickListener implements View.OnClickListener {
    final InsCommentDetailAty aty;

    FavClickListener(InsCommentDetailAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        if (!aty.userInfo.isLoggedIn()) {
            aty.startActivity(new Intent(aty, LoginAty.class));
            return;
        }
        // The callback closes the database after it has updated the local favourites.
        FavouriteInsCommentDao favDao = new FavouriteInsCommentDao(
                DatabaseManager.getInstance().getHelper(aty, "" + aty.userInfo.getUserId()));
        if (favDao.isFavourite(aty.insId, aty.reviewId)) {
            InsCommentDetailAty.delFav(aty, favDao);
        } else {
            InsCommentDetailAty.addFav(aty, favDao);
        }
    }
}
