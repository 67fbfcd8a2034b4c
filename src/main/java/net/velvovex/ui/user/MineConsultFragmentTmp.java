/*
 * Shows the consultant's personal centre: a header with portrait, nickname, rating, review status,
 * fan count and company, plus entries for editing info, review status, customer reviews, feedback
 * chat and settings. onCreateView draws the view from cached mUserInfo at once, shows a loading
 * dialog, and starts two requests: the user's own profile and the total comment count. The static
 * helpers set loadedFlag and dataFlag. Once both flags are set, refreshIfAllLoaded dismisses the
 * dialog and redraws. refreshView also runs on every resume.
 */
package net.velvovex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.CommentProcessor;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.UserBean;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.chat.ChatManager;
import net.velvovex.widget.ActionBarView;
import net.velvovex.ui.consult.CommentListAty;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.LoadingDialog;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人中心-咨询者（临时管理）.
 * 
 */
public class MineConsultFragmentTmp extends BaseFragment implements
		View.OnClickListener, View.OnTouchListener {

	/**
	 * 用户头像.
	 */
	private RoundImageView avatar;
	/**
	 * 用户名.
	 */
	private TextView nickNameText;
	/**
	 * 审核状态Icon.
	 */
	private ImageView checkStatusIcon;
	/**
	 * 评分 .
	 */
	private RatingBar ratingBar;
	/**
	 * 粉丝数.
	 */
	private TextView fansText;
	/**
	 * 就职公司.
	 */
	private TextView companyText;
	/**
	 * 手机号.
	 */
	private TextView userNameText;
	/**
	 * 客户评价.
	 */
	private TextView evaluateButton;
	/**
	 * 本地 actionBar.
	 */
	protected ActionBarView actionBar;
	/**
	 * 进度 Dialog.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Activity Context.
	 */
	private Context context = null;
	/**
	 * 评论人数.
	 */
	long commentCount = 0;
	/**
	 * 加载完成.
	 */
	boolean loadedFlag = false;
	/**
	 * 数据加载完成
	 */
	boolean dataFlag = false;

	/**
	 * 标记加载完成.
	 */
	static boolean setLoadedFlag(MineConsultFragmentTmp fragment) {
		// Always returns true; the value carries no information.
		fragment.loadedFlag = true;
		return true;
	}

	/**
	 * 两项都加载完成后关闭进度框并刷新界面.
	 */
	static void refreshIfAllLoaded(MineConsultFragmentTmp fragment) {
		// Both flags are required and their order does not matter: whichever is set second
		// triggers the dismiss and redraw, and with only one set the dialog stays up.
		if (fragment.loadedFlag && fragment.dataFlag) {
			fragment.loadingDialog.dismiss();
			fragment.refreshView();
		}
	}

	/**
	 * 标记数据加载完成.
	 */
	static boolean setDataFlag(MineConsultFragmentTmp fragment) {
		fragment.dataFlag = true;
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Saved for the database helpers that refreshView opens.
		context = getActivity();
		View rootView = inflater
				.inflate(R.layout.fragment_mine_consult_tmp, null);
		initView(rootView);

		// Draws the cached user data right away, before the two requests below return.
		refreshView();

		// The dialog is shown before either request starts, so it is already up when a callback
		// may dismiss it.
		loadingDialog.show();
		new UserProcessor()
				.setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO)
				.setUserType(mUserInfo.getType()).setCallback(new MyUserInfoCallback(this)).execute();
		// 客户评价数
		new CommentProcessor()
				.setRequestType(CommentProcessor.CommentRequestType.TOTAL)
				.setUserId(mUserInfo.getUserId()).setCallback(new CommentCountCallback(this)).execute();

		return rootView;
	}

	@Override
	protected void initView(View pView) {
		super.initView(pView);
		actionBar = getSimpleActionBar(pView);
		actionBar.setTitle(R.string.user_name);
		actionBar.setRightVisible(false);
		actionBar.setLeftVisible(false);

		// Created here so it exists when onCreateView calls show right after initView.
		loadingDialog = new LoadingDialog(getActivity());

		// 1.初始化控件
		avatar = (RoundImageView) pView.findViewById(R.id.iv_portrait);
		checkStatusIcon = (ImageView) pView.findViewById(R.id.iv_check_status);
		nickNameText = (TextView) pView.findViewById(R.id.txt_user_nick);
		ratingBar = (RatingBar) pView.findViewById(R.id.rb_consult_score);
		fansText = (TextView) pView.findViewById(R.id.txt_fans);
		companyText = (TextView) pView.findViewById(R.id.txt_company);
		userNameText = (TextView) pView.findViewById(R.id.txt_user_name);
		evaluateButton = (TextView) pView.findViewById(R.id.btn_evaluate);
		evaluateButton.setOnClickListener(this);
		((LinearLayout) pView.findViewById(R.id.btn_edit_information))
				.setOnClickListener(this);
		((LinearLayout) pView.findViewById(R.id.btn_check_status))
				.setOnClickListener(this);
		((TextView) pView.findViewById(R.id.btn_advice_back))
				.setOnClickListener(this);
		((TextView) pView.findViewById(R.id.btn_setting))
				.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// onTouch always returns true, so unhandled touches on the root stop at this fragment.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * 处理页面事件.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_edit_information:
			intent.setClass(getActivity(), UserInfoConsultAty.class);
			startActivity(intent);
			break;
		case R.id.btn_check_status: // 审核信息
			intent.setClass(getActivity(), CheckInfoAty.class);
			startActivity(intent);
			break;
		case R.id.btn_evaluate: // 客户评价
			intent.setClass(getActivity(), CommentListAty.class);
			intent.putExtra("consult_id", mUserInfo.getUserId());
			startActivity(intent);
			break;
		case R.id.btn_advice_back: // 意见反馈
			// Per-user flag that defaults to true. It is set to false before the chat opens, so
			// only the first open calls subscribe.
			if (AppManager.getUserPrefs("" + mUserInfo.getUserId()).getBoolean(UserBean.firstOpenKefu, true)) {
				// Connects first. The flag is cleared before subscribing, so the subscription
				// happens only on this first open.
				ChatManager.getInstance().connect();
				AppManager.getUserPrefs("" + mUserInfo.getUserId()).putBoolean(UserBean.firstOpenKefu, false);
				ChatManager.getInstance().subscribe("5250", new ServiceChatCallback(this));
				// 进入客服
				ChatManager.getInstance().login(mActivity,
						new XIMUser("5250", mActivity.getResources().getString(R.string.velvovex_service), null));
			} else {
				// Same connect and chat login as the first-open branch, without the subscribe
				// call.
				ChatManager.getInstance().connect();
				// 进入客服
				ChatManager.getInstance().login(mActivity,
						new XIMUser("5250", mActivity.getResources().getString(R.string.velvovex_service), null));
			}
			break;
		case R.id.btn_setting: // 设置页面
			intent.setClass(getActivity(), SettingAty.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 刷新界面.
	 */
	final void refreshView() {
		// 1.刷新头像
		String imageUrl = mUserInfo.getImageUrl();
		// The portrait URL is resolved with the app's token.
		String url = NetworkUtil.resolveUrl(imageUrl,
				AppManager.getApp().getAppBean().getToken());
		ImageLoader.getInstance().displayImage(url, avatar,
				ImageOptions.Defaults.portraitNoSex, null);
		// 2.刷新账号
		userNameText.setText(mUserInfo.getName());
		// 3.刷新评分
		ratingBar.setRating(AppUtils.toStarRating((double) Float.valueOf("" + mUserInfo
				.getConsultInfo().getScore()).floatValue()));
		// 4.刷新审核状态图标
		checkStatusIcon.setImageResource(ConsultBean.getCheckIconRes(mUserInfo
				.getConsultInfo().getCertStatus()));
		// 5.刷新昵称
		nickNameText.setText(mUserInfo.getNickName());
		// 6.刷新粉丝数
		if (mUserInfo.isLoggedIn()) {
			BaseActivity activity = mActivity;
			// The fan count is read from the current user's own database, selected by user id.
			SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(this.context,
					mUserInfo.getUserId() + "");
			MyFriendsTable friendsTable = new MyFriendsTable(helper);
			String fansCount = friendsTable.getFriendCount() + "";
			// The helper is closed right after the single count is read.
			friendsTable.closeHelper();
			// Counts are shortened by cutting digits, not by rounding. Four to six digits drop the
			// last three and add "k", e.g. 12345 → "12k" and 1234 → "1k". More than six digits
			// drop six and add "m", e.g. 12345678 → "12m". Under 1000 the count is shown as is.
			if (fansCount.length() >= 4 && fansCount.length() <= 6) {
				fansCount = fansCount.substring(0, fansCount.length() - 3)
						+ "k";
			} else if (fansCount.length() > 6) {
				fansCount = fansCount.substring(0, fansCount.length() - 6)
						+ "m";
			}
			// Only set when logged in; otherwise the text keeps whatever it showed before.
			fansText.setText(fansCount + "");
		}
		// 7.刷新就职公司
		CompanyTable companyTable = new CompanyTable(DatabaseManager.getInstance().getHelper(
				this.context));
		// The company is looked up by the consultant's company id in the database from the helper
		// without a user id.
		String company = companyTable.getNameById(mUserInfo.getConsultInfo().getCoId());
		companyTable.closeHelper();
		// A name longer than six characters becomes its first five plus "…", e.g. "ABCDEFG" →
		// "ABCDE…"; a name of exactly six characters is kept whole.
		if (company.length() > 6) {
			company = company.substring(0, 5) + "…";
		}
		companyText.setText(company);
		// A count of 0 shows the plain label. Any other count is appended in full-width
		// parentheses, e.g. 12 shows the label followed by "（12）".
		if (commentCount == 0) {
			evaluateButton.setText("客户评价");
		} else {
			evaluateButton.setText("客户评价（" + commentCount + "）");
		}
	}
}
