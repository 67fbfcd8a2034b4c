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
 * 收藏商品时商品详情(1120)的返回：标题、图标、最低价、点评数存入本地收藏
 */
class GetCnInsDetailListener implements JsonCallback {
	final FavoriteImpl favorite;
	final ImageView ivFavourite;
	final View btnFavourite;
	final LoadingDialog loadingDialog;
	/** 商品所属地区：内地2，香港1 */
	private final int areaId;

	GetCnInsDetailListener(FavoriteImpl favorite, ImageView ivFavourite, View btnFavourite, LoadingDialog loadingDialog) {
		this(favorite, ivFavourite, btnFavourite, loadingDialog, 2);
	}

	GetCnInsDetailListener(FavoriteImpl favorite, ImageView ivFavourite, View btnFavourite, LoadingDialog loadingDialog,
			int areaId) {
		this.favorite = favorite;
		this.ivFavourite = ivFavourite;
		this.btnFavourite = btnFavourite;
		this.loadingDialog = loadingDialog;
		this.areaId = areaId;
	}

	@Override
	public final void onSuccess(JSONObject detail) {
		favorite.IS_MY_FAVOURITE = true;
		ivFavourite.setImageResource(R.drawable.favourite_active);
		loadingDialog.dismiss();
		// 保存到数据库
		UserBean user = AppManager.getApp().getUserInfo();
		SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(AppManager.getApp(), String.valueOf(user.getUserId()));
		FavouriteProductDao dao = new FavouriteProductDao(helper);
		if (!dao.contains(favorite.mId, areaId)) {
			dao.insert(favorite.mId, areaId, 0, detail.optString(BaseFavourite.KEY_TITLE, ""),
					detail.optString(BaseFavourite.KEY_LOGO, ""), detail.optString(BaseFavourite.KEY_MIN_PRICE, ""),
					detail.optInt(BaseFavourite.KEY_COMMENT_COUNT, 0), favorite.mData);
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
