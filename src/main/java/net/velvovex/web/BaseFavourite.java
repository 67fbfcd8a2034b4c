package net.velvovex.web;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

import net.velvovex.AppManager;

/**
 * 浏览器页面上的收藏(作为Serializable随Intent的"favourite"传给BrowserAty)：
 * 是否显示收藏按钮、是否已收藏、点击收藏按钮
 */
public abstract class BaseFavourite implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 产品详情(1120/1121)中收藏列表显示的字段 */
	public static final String KEY_TITLE = "tit";
	public static final String KEY_LOGO = "pic_url";
	public static final String KEY_MIN_PRICE = "min_price";
	public static final String KEY_COMMENT_COUNT = "comment_count";

	/** 收藏变化的广播(我的收藏列表据此刷新) */
	public static final String ACTION_CHANGE = "net.velvovex.favourite.change";

	public abstract boolean hasFavouriteBtn();

	public abstract boolean isMyFavourite();

	/**
	 * @param btnFavourite 收藏按钮，请求期间不可点
	 * @param ivFavourite 收藏图标，随收藏状态更换
	 */
	public abstract void click(View btnFavourite, ImageView ivFavourite);

	/**
	 * 本地收藏有变化时通知收藏列表
	 */
	public static void notifyChange() {
		LocalBroadcastManager.getInstance(AppManager.getApp()).sendBroadcast(new Intent(ACTION_CHANGE));
	}
}
