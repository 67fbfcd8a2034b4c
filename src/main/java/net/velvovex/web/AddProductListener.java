package net.velvovex.web;

import android.view.View;
import android.widget.ImageView;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 添加商品收藏(1117)的返回：成功后取商品详情(内地2，香港1)存入本地收藏
 */
final class AddProductListener implements JsonCallback {
	final FavoriteImpl favorite;
	final int areaId;
	final View btnFavourite;
	final ImageView ivFavourite;
	final LoadingDialog loadingDialog;

	AddProductListener(FavoriteImpl favorite, int areaId, View btnFavourite, ImageView ivFavourite,
			LoadingDialog loadingDialog) {
		this.favorite = favorite;
		this.areaId = areaId;
		this.btnFavourite = btnFavourite;
		this.ivFavourite = ivFavourite;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		if (areaId == 2) {
			favorite.getCnInsDetail(btnFavourite, ivFavourite, loadingDialog, json);
		} else if (areaId == 1) {
			favorite.getHkInsDetail(btnFavourite, ivFavourite, loadingDialog, json);
		} else {
			favorite.IS_MY_FAVOURITE = true;
			ivFavourite.setImageResource(R.drawable.favourite_active);
			loadingDialog.dismiss();
			BaseFavourite.notifyChange();
			btnFavourite.setEnabled(true);
		}
	}

	@Override
	public final void onError(int code, String message) {
		loadingDialog.dismiss();
		ToastUtil.show("收藏失败");
		btnFavourite.setEnabled(true);
	}
}
