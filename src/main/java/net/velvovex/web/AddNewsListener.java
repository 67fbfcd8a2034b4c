package net.velvovex.web;

import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ImageView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.UserBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteNewsDao;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 添加媒体收藏(1114)的返回：成功后存入本地收藏
 */
final class AddNewsListener implements JsonCallback {
	final FavoriteImpl favorite;
	final ImageView ivFavourite;
	final View btnFavourite;
	final LoadingDialog loadingDialog;

	AddNewsListener(FavoriteImpl favorite, ImageView ivFavourite, View btnFavourite, LoadingDialog loadingDialog) {
		this.favorite = favorite;
		this.ivFavourite = ivFavourite;
		this.btnFavourite = btnFavourite;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		favorite.IS_MY_FAVOURITE = true;
		ivFavourite.setImageResource(R.drawable.favourite_active);
		loadingDialog.dismiss();
		// 保存到数据库
		UserBean user = AppManager.getApp().getUserInfo();
		SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(AppManager.getApp(), String.valueOf(user.getUserId()));
		FavouriteNewsDao dao = new FavouriteNewsDao(helper);
		if (!dao.contains(favorite.mId)) {
			dao.insert(favorite.mId, favorite.mData, 0);
		}
		BaseFavourite.notifyChange();
		btnFavourite.setEnabled(true);
	}

	@Override
	public final void onError(int code, String message) {
		loadingDialog.dismiss();
		ToastUtil.show("收藏失败");
		btnFavourite.setEnabled(true);
	}
}
