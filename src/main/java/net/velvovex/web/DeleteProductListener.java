package net.velvovex.web;

import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ImageView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.UserBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteProductDao;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 删除商品收藏(1118)的返回：成功后从本地收藏删除
 */
final class DeleteProductListener implements JsonCallback {
	final FavoriteImpl favorite;
	final int areaId;
	final ImageView ivFavourite;
	final View btnFavourite;
	final LoadingDialog loadingDialog;

	DeleteProductListener(FavoriteImpl favorite, int areaId, ImageView ivFavourite, View btnFavourite,
			LoadingDialog loadingDialog) {
		this.favorite = favorite;
		this.areaId = areaId;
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
		new FavouriteProductDao(helper).delete(favorite.mId, areaId);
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
