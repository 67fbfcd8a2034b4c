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
 * 删除媒体收藏(1115)的返回：成功后从本地收藏删除
 */
final class DeleteNewsListener implements JsonCallback {
	final FavoriteImpl favorite;
	final ImageView ivFavourite;
	final View btnFavourite;
	final LoadingDialog loadingDialog;

	DeleteNewsListener(FavoriteImpl favorite, ImageView ivFavourite, View btnFavourite, LoadingDialog loadingDialog) {
		this.favorite = favorite;
		this.ivFavourite = ivFavourite;
		this.btnFavourite = btnFavourite;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		favorite.IS_MY_FAVOURITE = false;
		ivFavourite.setImageResource(R.drawable.favourite_text);
		loadingDialog.dismiss();
		// 从数据库删除
		UserBean user = AppManager.getApp().getUserInfo();
		SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(AppManager.getApp(), String.valueOf(user.getUserId()));
		new FavouriteNewsDao(helper).delete(favorite.mId);
		BaseFavourite.notifyChange();
		btnFavourite.setEnabled(true);
	}

	@Override
	public final void onError(int code, String message) {
		loadingDialog.dismiss();
		ToastUtil.show("取消失败");
		btnFavourite.setEnabled(true);
	}
}
