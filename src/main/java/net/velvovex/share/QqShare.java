package net.velvovex.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import net.velvovex.R;

/**
 * QQ分享
 */
public final class QqShare {

	/**
	 * Static, so each new QqShare replaces the instance that every QqShare uses; the last one
	 * constructed wins.
	 */
	public static Tencent mTencent;
	
	/**
	 * Sent as "req_type"; nothing in this class changes it.
	 */
	private int requestType = 1;  //用户QQ分享类型

	/**
	 * The listener keeps this instance so that error toasts can use its context.
	 */
	public IUiListener listener = new QqShareListener(this);  //QQ分享回调 
	/**
	 * 上下文对象。
	 */
	Context context;
	
	public QqShare(Context context) {
		this.context = context;
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
	}
	
	/**
	 * 执行分享到QQ
	 *
	 * @param activity 当前的Activity
	 * @param title    title
	 * @param desc     description
	 * @param link     target url
	 * @param imgurl   image url
	 */
	public final void shareToQq(Activity activity, String title, String desc, String link, String imgurl) {
		shareToQq(activity, title, desc, link, imgurl, listener);
	}

	/**
	 * 执行分享到QQ，结果交给调用方的回调
	 *
	 * @param uiListener 分享结果回调（代替默认的listener）
	 */
	public final void shareToQq(Activity activity, String title, String desc, String link, String imgurl, IUiListener uiListener) {
		Bundle params = new Bundle();
		params.putInt("req_type", requestType);  //分享类型
		params.putString("title", title);  //标题
		params.putString("summary", desc);  //摘要
		params.putString("targetUrl", link);  //内容地址
		params.putString("imageUrl", imgurl);  //图片地址
		// The source name is read from the resources of the constructor's context.
		params.putString("appName", context.getResources().getString(R.string.app_name));  //分享来源名称
		
		mTencent.shareToQQ(activity, params, uiListener);  //分享到QQ好友
	}
}
