/*
 * Bottom bar over a news page with a like button and a comment button for one news item. attach
 * adds the bar across the container's bottom, asks the server for the current like count, and
 * shows the bar with that count when the request succeeds. Likes and comments need a logged-in
 * user; otherwise the user is sent to the login screen. show and hide slide the bar vertically by
 * its own height, and only the news id is kept through parceling.
 */
package net.velvovex.widget.web;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.NewsProcessor;
import net.velvovex.bean.UserBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.ui.news.NewsCommentAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.OnWebViewListener;

import org.json.JSONObject;

/**
 * 前往资讯评论
 */
public class WebToNewsFlowBtn extends OnWebViewListener implements View.OnClickListener {
	
	Context context;
	
	// 控件
	View rootView = null;
	/**
	 * The like count shown in supportText starts from the server value and goes up by one for each
	 * successful like.
	 */
	View supportBtn;
	TextView supportText;
	
	// 数字
	int supportCount;
	
	// 资讯ID
	private long newsId;
	
	// 动画
	private ObjectAnimator slideAnim;
	
	/** 显示底部栏 */
	private void showRootView() {
		rootView.setVisibility(View.VISIBLE);
	}
	
	/** 显示点赞数 */
	private void showSupportCount(int count) {
		// A count of 12 shows as 赞(12).
		supportText.setText("赞(" + count + ")");
	}
	
	/** 前往资讯评论 */
	public WebToNewsFlowBtn(long newsId) {
		this.newsId = newsId;
	}
	
	@Override
	public final void attach(Context context, ViewGroup container) {
		this.context = context;
		
		// 载入
		// flow_btn_news.xml
		rootView = LayoutInflater.from(context).inflate(R.layout.flow_btn_news, null);
		
		// 加入rootView到window
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				(int) context.getResources().getDimension(R.dimen.btn_height));
		params.gravity = Gravity.BOTTOM;
		rootView.setLayoutParams(params);
		container.addView(rootView, params);
		
		// init VIEW
		// 点赞
		supportBtn = rootView.findViewById(R.id.btn_support);
		supportBtn.setOnClickListener(this);
		// 留言
		rootView.findViewById(R.id.btn_comment).setOnClickListener(this);
		supportText = (TextView) rootView.findViewById(R.id.tv_support);
		
		// 点赞数
		new NewsProcessor().setRequestType(NewsProcessor.RequestType.GET_NEWS_SUPPORT)
				.setNewsId(newsId).setListener(new JsonCallback() {
			
			@Override
			public void onSuccess(JSONObject successData) {
				// Integer.decode turns a data string such as "12" into 12. The bar is made visible
				// only here, so a failed count request leaves its visibility as the layout sets
				// it.
				supportCount = Integer.decode(successData.optString("data"));
				showSupportCount(supportCount);
				showRootView();
			}
			
			@Override
			public void onError(int code, String errorMsg) {
			
			}
		}).execute();
		
		// 广播：评论之后消息数加一
		this.context.registerReceiver(commentReceiver,
				new IntentFilter("net.velvovex.news.comment"));
		
	}
	
	/* 广播 */
	public BroadcastReceiver commentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
	
	
	@Override
	public void onClick(View v) {
		// The user is read once per click, and both buttons check login before doing anything
		// else.
		UserBean user = AppManager.getApp().getUserInfo();
		switch (v.getId()) {
			// 点赞
			case R.id.btn_support:
				if (user.isLoggedIn()) {
					// Disabled before the request and re-enabled only if it fails, so one attach
					// allows at most one successful like request.
					supportBtn.setClickable(false);
					new NewsProcessor().setRequestType(
							NewsProcessor.RequestType.NEWS_SUPPORT)
							.setNewsId(newsId)
							.setListener(new JsonCallback() {
								
								@Override
								public void onSuccess(JSONObject successData) {
									// The count is raised locally instead of being fetched again,
									// so 12 becomes 13 on screen.
									supportCount += 1;
									showSupportCount(supportCount);
								}
								
								@Override
								public void onError(int code, String errorMsg) {
									supportBtn.setClickable(true);
									ToastUtil.show("点赞失败");
								
								}
							}).execute();
				} else {
					ToastUtil.show("请登录");
					Intent intent = new Intent(context, LoginAty.class);
					context.startActivity(intent);
				}
				break;
			
			// 留言
			case R.id.btn_comment:
				if (user.isLoggedIn()) {
					Intent intent = new Intent(context, NewsCommentAty.class);
					// The comment screen gets request code 3 and the news id.
					intent.putExtra("request", 3);
					intent.putExtra("news_id", newsId);
					context.startActivity(intent);
				} else {
					ToastUtil.show("请登录");
					Intent intent = new Intent(context, LoginAty.class);
					context.startActivity(intent);
				}
				break;
		}
	}
	
	@Override
	public final void hide() {
		// Cancelling first keeps an earlier slide from still driving translationY while the new
		// one runs.
		if (slideAnim != null) {
			slideAnim.cancel();
		}
		// Slides from 0 down to the bar's height, so the bar moves fully below its resting place;
		// before layout the height is 0 and nothing moves.
		slideAnim = ObjectAnimator.ofFloat(rootView, "translationY", 0,
				rootView.getHeight());
		slideAnim.setDuration(500).start();
	}
	
	@Override
	public final void show() {
		if (slideAnim != null) {
			slideAnim.cancel();
		}
		// The reverse slide, from the bar's height back to 0, returns the bar to its resting
		// place.
		slideAnim = ObjectAnimator.ofFloat(rootView, "translationY", rootView.getHeight(), 0);
		slideAnim.setDuration(500).start();
	}
	
	/****************************/
	/** Parcelable */
	public static final Parcelable.Creator<WebToNewsFlowBtn> CREATOR = new Parcelable.Creator<WebToNewsFlowBtn>() {
		public WebToNewsFlowBtn createFromParcel(Parcel in) {
			return new WebToNewsFlowBtn(in);
		}
		
		@Override
		public WebToNewsFlowBtn[] newArray(int size) {
			return new WebToNewsFlowBtn[size];
		}
	};
	
	public WebToNewsFlowBtn(Parcel in) {
		// Only newsId is restored; the views and the like count come back only through attach.
		newsId = in.readLong();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(newsId);
	}
}
