/*
 * Lets web pages share a title, description, link and image to WeChat chat, WeChat timeline, QQ
 * and Weibo through the JS bridge, and tells them which of those targets are available. The WeChat
 * and Weibo shares store the page's callback in mCallback and register a broadcast receiver the
 * first time they run. That receiver answers the stored callback when the matching result
 * broadcast arrives. When img_url is given, the image is fetched with ImageLoader and the share
 * runs later in the loader's listener, falling back to the bundled share logo if loading fails or
 * is cancelled; otherwise the logo is used at once. Registered receivers are collected in
 * mReceivers and returned by getReceiver.
 */
package net.velvovex.web.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.UserBean;
import net.velvovex.config.ServerConfig;
import net.velvovex.share.QqShare;
import net.velvovex.share.StoragePaths;
import net.velvovex.share.WeChatShare;
import net.velvovex.share.WeiboShare;
import net.velvovex.ui.BrowserAty;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.web.WebJsBridge;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享功能管理
 */
public class ShareHandler implements WVJBHandlerInterface {

	/**
	 * shareToQQ and shareToSina cast this to BrowserAty, so those calls need an activity of that
	 * type.
	 */
	Context mContext;

	/**
	 * Holds each receiver this handler has registered; the contains checks keep each one in the
	 * list at most once.
	 */
	public List<BroadcastReceiver> mReceivers = new ArrayList<BroadcastReceiver>();

	/**
	 * The most recent WeChat or Weibo callback; every such share call overwrites it, so a result
	 * broadcast answers whichever caller came last.
	 */
	WebJsBridge.ResponseCallback mCallback;

	public ShareHandler(Context context) {
		mContext = context;
	}

	@Override
	public List<BroadcastReceiver> getReceiver() {
		return mReceivers;
	}

	/**
	 * Always reports err_code 0 and qq, sina and wechat all true; nothing here checks what is
	 * installed on the device.
	 */
	public void shareState(WebJsBridge.ResponseCallback callback) {
		JSONObject returnJson = new JSONObject();
		try {
			returnJson.put("err_code", 0);
			returnJson.put("err_msg", "成功");

			JSONObject data = new JSONObject();
			data.put("qq", true);
			data.put("sina", true);
			data.put("wechat", true);
			returnJson.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		callback.onCallback(returnJson);
	}


	/**
	 * Fires on the "net.velvovex.wechat.callback" broadcast and answers with err_code 0 plus the
	 * nick name of AppManager's current user.
	 */
	public BroadcastReceiver mWechatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			UserBean loginedUser = AppManager.getApp().getUserInfo();
			JSONObject json = new JSONObject();
			try {
				json.put("err_code", 0);
				json.put("err_msg", "ERR_MSG");
				json.put("nick_name", loginedUser.getNickName());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Skips a broadcast that arrives before any share call has stored a callback.
			if (mCallback != null) {
				mCallback.onCallback(json);
			}
		}
	};

	/**
	 * Same reply as the WeChat receiver, triggered by "net.velvovex.weibo.callback".
	 */
	public BroadcastReceiver mWeiboReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			UserBean loginedUser = AppManager.getApp().getUserInfo();
			JSONObject json = new JSONObject();
			try {
				json.put("err_code", 0);
				json.put("err_msg", "ERR_MSG");
				json.put("nick_name", loginedUser.getNickName());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (mCallback != null) {
				mCallback.onCallback(json);
			}
		}
	};

	/**
	 * Shares to a WeChat chat by passing scene 0 to shareToWeChat. The title defaults to the
	 * app_name string and desc to "". The link is resolved against ServerConfig.siteBaseUrl. The
	 * receiver is registered before sharing so the result broadcast can reach mCallback.
	 */
	public void shareToWechatMessage(final JSONObject data, WebJsBridge.ResponseCallback callback) {
		mCallback = callback;
		// Registering only when the receiver is absent stops repeated shares from registering it
		// twice.
		if (!mReceivers.contains(mWechatReceiver)) {
			IntentFilter wechatFilter = new IntentFilter("net.velvovex.wechat.callback");
			mContext.registerReceiver(mWechatReceiver, wechatFilter);
			mReceivers.add(mWechatReceiver);
		}

		final WeChatShare wechatHelper = new WeChatShare(mContext);

		String imgUrl = data.optString("img_url");
		// optString gives "" for a missing key, so both a missing and an empty img_url take the
		// logo branch; for example {"title":"A"} shares the logo.
		boolean useDefaultImg = imgUrl == null || imgUrl.length() == 0;

		if (useDefaultImg) {
			Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
			wechatHelper.shareToWeChat(data.optString("title", mContext.getResources().getString(R.string.app_name)),
					data.optString("desc", ""), NetworkUtil.resolveUrl(data.optString("link", ""), ServerConfig.siteBaseUrl),
					bmap, 0);
			// Recycled only after shareToWeChat returns, so the bitmap must be fully used by then;
			// moving this earlier would hand it a recycled bitmap.
			bmap.recycle();
		} else {
			/**
			 * 加载网络资源的分享
			 */
			ImageLoader imageLoader = ImageLoader.getInstance();
			// Loading is asynchronous: this method returns before the share happens, and exactly
			// one listener method below performs it.
			imageLoader.loadImage(NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken()), new ImageLoadingListener() {
				        @Override
				        public void onLoadingStarted(String s, View view) {
				        }

				        @Override
				        public void onLoadingFailed(String s, View view, FailReason failReason) {


					        // Falls back to the logo with the same arguments as the no-image
					        // branch.
					        Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
					        wechatHelper.shareToWeChat(data.optString("title", mContext.getResources().getString(R.string.app_name)),
							        data.optString("desc", ""), NetworkUtil.resolveUrl(data.optString("link", ""), ServerConfig.siteBaseUrl),
							        bmap, 0);
					        bmap.recycle();
				        }

				        @Override
				        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					        // The loader's bitmap is passed on and, unlike the logo, not recycled
					        // here.
					        wechatHelper.shareToWeChat(data.optString("title", mContext.getResources().getString(R.string.app_name)),
							        data.optString("desc", ""), NetworkUtil.resolveUrl(data.optString("link", ""), ServerConfig.siteBaseUrl),
							        bitmap, 0);
				        }

				        @Override
				        public void onLoadingCancelled(String s, View view) {

					        Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
					        wechatHelper.shareToWeChat(data.optString("title", mContext.getResources().getString(R.string.app_name)),
							        data.optString("desc", ""), NetworkUtil.resolveUrl(data.optString("link", ""), ServerConfig.siteBaseUrl),
							        bmap, 0);
					        bmap.recycle();
				        }
			        }
			);
		}
	}

	/**
	 * Same flow as shareToWechatMessage but passes scene 1 and uses the same receiver and
	 * broadcast action.
	 */
	public void shareToWechatTimeline(final JSONObject data, WebJsBridge.ResponseCallback callback) {
		mCallback = callback;
		if (!mReceivers.contains(mWechatReceiver)) {
			IntentFilter wechatFilter = new IntentFilter("net.velvovex.wechat.callback");
			mContext.registerReceiver(mWechatReceiver, wechatFilter);
			mReceivers.add(mWechatReceiver);
		}

		final WeChatShare wechatHelper = new WeChatShare(mContext);
		String imgUrl = data.optString("img_url");
		boolean useDefaultImg = imgUrl == null || imgUrl.length() == 0;

		if (useDefaultImg) {
			Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
			wechatHelper.shareToWeChat(data.optString("title", mContext.getResources().getString(R.string.app_name)),
					data.optString("desc", ""), NetworkUtil.resolveUrl(data.optString("link", ""), ServerConfig.siteBaseUrl),
					bmap, 1);
			bmap.recycle();
		} else {
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.loadImage(NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken()), new ImageLoadingListener() {
				        @Override
				        public void onLoadingStarted(String s, View view) {
				        }

				        @Override
				        public void onLoadingFailed(String s, View view, FailReason failReason) {

					        Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
					        wechatHelper.shareToWeChat(data.optString("title", mContext.getResources().getString(R.string.app_name)),
							        data.optString("desc", ""), NetworkUtil.resolveUrl(data.optString("link", ""), ServerConfig.siteBaseUrl),
							        bmap, 1);
					        bmap.recycle();
				        }

				        @Override
				        public void onLoadingComplete(String s, View view, Bitmap bitmap) {

					        wechatHelper.shareToWeChat(data.optString("title", mContext.getResources().getString(R.string.app_name)),
							        data.optString("desc", ""), NetworkUtil.resolveUrl(data.optString("link", ""), ServerConfig.siteBaseUrl),
							        bitmap, 1);
				        }

				        @Override
				        public void onLoadingCancelled(String s, View view) {

					        Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
					        wechatHelper.shareToWeChat(data.optString("title", mContext.getResources().getString(R.string.app_name)),
							        data.optString("desc", ""), NetworkUtil.resolveUrl(data.optString("link", ""), ServerConfig.siteBaseUrl),
							        bmap, 1);
					        bmap.recycle();
				        }
			        }
			);
		}
	}

	/**
	 * QQ分享
	 */
	public void shareToQQ(JSONObject json, final WebJsBridge.ResponseCallback callback) {


		// One result object is shared by the listener. Each outcome adds its own key (onCancel,
		// onComplete or onError) and passes the object to the callback directly, without using
		// mCallback or any receiver.
		final JSONObject result = new JSONObject();

		QqShare qqShare = new QqShare(mContext);
		BrowserAty aty = (BrowserAty) mContext;
		// img_url defaults to StoragePaths.LOGO_PATH before being resolved, while the link is
		// passed without resolving, unlike the WeChat shares.
		qqShare.shareToQq(aty,
				json.optString("title", mContext.getResources().getString(R.string.app_name)),
				json.optString("desc", ""),
				json.optString("link", ""),
				NetworkUtil.resolveUrl(json.optString("img_url", StoragePaths.LOGO_PATH), AppManager.getApp().getAppBean().getToken()),
				new IUiListener() {
					@Override
					public void onCancel() {
						try {
							result.put("onCancel", "onCancel");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						callback.onCallback(result);
					}

					@Override
					public void onComplete(Object obj) {
						try {
							// String concatenation gives, for example, "objnull" when obj is null.
							result.put("onComplete", "obj" + obj);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						callback.onCallback(result);
					}

					@Override
					public void onError(UiError arg0) {
						try {
							result.put("onError", "obj" + arg0);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						callback.onCallback(result);
					}
				}
		);
	}

	/**
	 * The Weibo text is desc followed by a fixed suffix, for example desc "Hi" gives "Hi ——
	 * 来自示例App:". title is not used, and the link is passed unresolved.
	 */
	public void shareToSina(final JSONObject json, WebJsBridge.ResponseCallback callback) {

		mCallback = callback;
		if (!mReceivers.contains(mWeiboReceiver)) {
			IntentFilter wechatFilter = new IntentFilter("net.velvovex.weibo.callback");
			mContext.registerReceiver(mWeiboReceiver, wechatFilter);
			mReceivers.add(mWeiboReceiver);
		}

		String imgUrl = json.optString("img_url");
		boolean useDefaultImg = imgUrl == null || imgUrl.length() == 0;

		if (useDefaultImg) {
			Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
			WeiboShare whelper = new WeiboShare(mContext);
			whelper.shareToWeibo(((BrowserAty) mContext), json.optString("desc", "") + " —— 来自示例App:", bmap, json.optString("link", ""));
			// The logo is recycled only after shareToWeibo has returned.
			bmap.recycle();
		} else {
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The share runs later in the listener; failure and cancel fall back to the logo as in
			// the default branch.
			imageLoader.loadImage(NetworkUtil.resolveUrl(imgUrl, AppManager.getApp().getAppBean().getToken()), new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {
						}

						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
							WeiboShare whelper = new WeiboShare(mContext);
							whelper.shareToWeibo(((BrowserAty) mContext), json.optString("desc", "") + " —— 来自示例App:", bmap, json.optString("link", ""));
							bmap.recycle();
						}

						@Override
						public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							WeiboShare whelper = new WeiboShare(mContext);
							whelper.shareToWeibo(((BrowserAty) mContext), json.optString("desc", "") + " —— 来自示例App:", bitmap, json.optString("link", ""));
						}

						@Override
						public void onLoadingCancelled(String s, View view) {
							Bitmap bmap = BitmapUtils.loadShareLogo(mContext);
							WeiboShare whelper = new WeiboShare(mContext);
							whelper.shareToWeibo(((BrowserAty) mContext), json.optString("desc", "") + " —— 来自示例App:", bmap, json.optString("link", ""));
							bmap.recycle();
						}
					}
			);
		}
	}

}
