/*
 * Builds a "mine" tab screen: it inflates fragment_mine_consult, finds the user header and menu
 * entries, and sends all their clicks to one onClick switch. refreshUserInfo fills the portrait,
 * nickname and user name from mUserInfo when the view is built, and again on resume while the
 * user-visible hint is true. onHiddenChanged keeps that hint matched to hide and show, so a hidden
 * instance skips the refresh on resume. Settings, favourites, healthy points and social insurance
 * open their activities; the service entry logs into a chat.
 */
package net.velvovex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseFragment;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.chat.ChatManager;
import net.velvovex.ui.healthypoint.HealthyPointAty;
import net.velvovex.ui.social.SocialInsuAty;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class MineBaseFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * 用户信息Layout.
	 */
	protected View userInfoLayout = null;
	/**
	 * 用户头像.
	 */
	protected ImageView portrait = null;
	/**
	 * 昵称.
	 */
	protected TextView nickNameText = null;
	/**
	 * 用户名，手机号.
	 */
	protected TextView userNameText = null;
	/**
	 * 收藏.
	 */
	protected TextView favoriteButton = null;
	/**
	 * 健康币按钮.
	 */
	protected TextView healthyPointButton = null;
	/**
	 * 社会保险.
	 */
	protected TextView socialButton = null;
	/**
	 * 帮保客服.
	 */
	protected TextView serviceButton = null;
	/**
	 * 系统设置按钮.
	 */
	protected TextView settingButton = null;

	@Override
	public View onCreateView(
			final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		// initView must run before the listeners below are set, because the view fields stay null
		// until it finds them.
		View rootView = inflater.inflate(R.layout.fragment_mine_consult, null);
		initView(rootView);

		// 事件
		userInfoLayout.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		healthyPointButton.setOnClickListener(this);
		socialButton.setOnClickListener(this);
		serviceButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	protected void initView(View pView) {
		super.initView(pView);
		mActionBar = getSimpleActionBar(pView);
		mActionBar.setRightVisible(false);
		mActionBar.setLeftVisible(false);
		mActionBar.setTitle(R.string.mine);

		userInfoLayout = pView.findViewById(R.id.btn_user_info);
		portrait = (ImageView) pView.findViewById(R.id.iv_portrait);
		nickNameText = (TextView) pView.findViewById(R.id.tv_nick_name);
		userNameText = (TextView) pView.findViewById(R.id.tv_user_name);
		favoriteButton = (TextView) pView.findViewById(R.id.btn_favorite);
		healthyPointButton = (TextView) pView.findViewById(R.id.btn_healthy_point);
		// Hidden as soon as it is found; onCreateView still attaches the shared click listener to
		// it.
		healthyPointButton.setVisibility(View.GONE);
		socialButton = (TextView) pView.findViewById(R.id.btn_social);
		serviceButton = (TextView) pView.findViewById(R.id.btn_velvovex_service);
		settingButton = (TextView) pView.findViewById(R.id.btn_setting);

		// Needs portrait, nickNameText and userNameText, which are found just above.
		refreshUserInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log(TAG, "getUserVisibleHint(): " + getUserVisibleHint());
		// Only refreshes while the hint is true; onHiddenChanged sets it false for a hidden
		// fragment.
		if (getUserVisibleHint()) {
			refreshUserInfo();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Hidden maps to hint false and shown maps to true; onResume reads this hint.
		if (hidden) {
			setUserVisibleHint(false);
		}else {
			setUserVisibleHint(true);
		}
	}

	@Override
	public void onClick(View v) {
		// btn_user_info gets this listener in onCreateView but has no case here, so its clicks do
		// nothing.
		switch (v.getId()) {
			case R.id.btn_setting:
				startActivity(new Intent(mActivity, SettingAty.class));
				break;
			case R.id.btn_favorite:
				startActivity(new Intent(mActivity, FavouriteAty.class));
				break;
			case R.id.btn_healthy_point:
				startActivity(new Intent(mActivity, HealthyPointAty.class));
				break;
			case R.id.btn_social:
				startActivity(new Intent(mActivity, SocialInsuAty.class));
				break;
			case R.id.btn_velvovex_service:
				// 进入客服
				XIMUser kefu = new XIMUser("5250", mActivity.getResources().getString(
						R.string.velvovex_service), "assets://portrait/portrait_kefu_bb.png");
				// Logs into the chat as a service user built from a fixed id, the service name
				// string and a bundled asset portrait.
				ChatManager.getInstance().login(mActivity, kefu);
				break;
		}
	}

	/**
	 * 刷新用户信息.
	 */
	private void refreshUserInfo() {
		ImageLoader imageLoader = ImageLoader.getInstance();
		String imageUrl = mUserInfo.getImageUrl();
		// The portrait URL is resolved with the app's token before ImageLoader displays it, using
		// the no-sex default portrait options.
		imageLoader.displayImage(NetworkUtil.resolveUrl(imageUrl,
				AppManager.getApp().getAppBean().getToken()), portrait, ImageOptions.Defaults.portraitNoSex);
		nickNameText.setText(mUserInfo.getNickName());
		userNameText.setText(mUserInfo.getName());
	}

}
