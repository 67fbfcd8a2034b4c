package net.velvovex.web;

import android.view.View;
import android.widget.ImageView;

import net.velvovex.util.LoadingDialog;

/**
 * 收藏香港商品时商品详情(1121)的返回，存入本地收藏(地区1)
 */
final class GetHkInsDetailListener extends GetCnInsDetailListener {

	GetHkInsDetailListener(FavoriteImpl favorite, ImageView ivFavourite, View btnFavourite, LoadingDialog loadingDialog) {
		super(favorite, ivFavourite, btnFavourite, loadingDialog, 1);
	}
}
