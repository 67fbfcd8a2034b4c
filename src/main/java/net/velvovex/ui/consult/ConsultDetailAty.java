/*
 * Shows one consultant's profile and offers chat, follow/unfollow and a link to the consultant's
 * reviews. onCreate reads the consultant id, region and launch options from the intent. It then
 * starts a detail request and a comment-count request, and reads the per-user friends table to
 * label the follow control. The static showConsultDetail fills the views from the locally stored
 * consultant row, and the static openChat starts a chat session; both take the activity as a
 * parameter. Chat and follow clicks branch on the user type: 0 is sent to login, 1 proceeds, and 2
 * or 3 get a notice.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.CommentProcessor;
import net.velvovex.api.ConsultProcessor;
import net.velvovex.api.FriendProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.UserBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.AreaDao;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.database.SpecificConsultTable;
import net.velvovex.im.NotificationHelper;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.AppUtils;
import net.velvovex.util.FriendUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.ConfirmPopup;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 顾问详情界面
 */
public class ConsultDetailAty extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this in onCreate. The image preview intent, the database helpers and the notification
	 * calls use it.
	 */
	Context context = null;

	// 顾问id
	long consultId = -1L;
	// 是否来自好友列表
	private boolean fromFriendsList = false;

	/**
	 * Holds the row loaded by showConsultDetail. It stays null until that runs, or when no local
	 * row exists for the id.
	 */
	JSONObject detailJson = null;

	// 头像
	RoundImageView portraitView = null;
	// 资质
	ImageView checkStatusView = null;
	// 用户昵称
	TextView nickNameView = null;
	// 平均用户评分
	RatingBar scoreBar = null;
	// 关注人数
	TextView fansCountView = null;
	// 所属公司
	TextView companyView = null;
	// 服务地区 布局
	LinearLayout serviceAreaLayout = null;
	// 服务地区
	TextView serviceAreaView = null;
	// 聊天按钮
	private LinearLayout chatButton = null;
	// 添加关注按钮
	private LinearLayout addFriendButton = null;
	// 评论顾问按钮
	TextView commentButton = null;
	// 服务时间按钮
	TextView serviceTimeButton = null;
	// 服务时间 Layout
	View serviceTimeLayout = null;
	// 性别
	TextView sexView = null;
	// 家乡名
	TextView hometownNameView = null;
	// 籍贯
	TextView hometownView = null;
	// 最高学历
	TextView eduView = null;
	// 毕业大学 Layout
	RelativeLayout schoolLayout = null;
	// 毕业大学
	TextView schoolView = null;
	// 从业时间
	TextView workAgeView = null;
	// 名人荣誉 Layout
	View honorLayout = null;
	// 性别 Layout
	View sexLayout = null;
	// 名人荣誉
	TextView honorView = null;
	// 服务客户案例
	TextView caseView = null;
	// 关注顾问
	TextView focusView = null;

	// 头像地址
	String imageUrl = "";

	// 是否是港澳咨询
	boolean isHkArea = false;
	// 所选地区
	private int consultArea = 2;

	// 发送给顾问的来源文本
	String sendToConsultText = "";

	View rootView = null;

	// 弹出菜单
	ConfirmPopup confirmDialog;

	/**
	 * Hidden when the activity is opened with portrait_click set.
	 */
	private View twoButtonLayout;

	/**
	 * 打开与顾问的聊天
	 */
	static void openChat(ConsultDetailAty aty) {
		// Sends a follow notice to the consultant and resolves the notification user for both the
		// current user and the consultant. Then it logs into chat with the consultant's id, the
		// nickname currently shown in nickNameView, and imageUrl.
		FriendUtils.sendFollowNotice("" + aty.consultId);
		ChatManager.getInstance();
		NotificationHelper.resolveUser(aty.context, "" + aty.userInfo.getUserId());
		ChatManager.getInstance();
		NotificationHelper.resolveUser(aty.context, "" + aty.consultId);
		ChatManager.getInstance().login(aty, new XIMUser("" + aty.consultId, aty.nickNameView.getText().toString(), aty.imageUrl));
	}

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before onSetup runs, because onSetup looks up every view by id.
		setContentView(R.layout.aty_consult_detail);

		context = this;

		// 初始化子控件
		onSetup();

		// The intent is read after onSetup so that twoButtonLayout already exists when
		// portrait_click hides it.
		Intent intent = getIntent();
		if (intent instanceof Intent) {
			// A missing consult_id leaves the -1 sentinel, which disables the buttons below.
			// onClick also checks for it.
			consultId = intent.getLongExtra("consult_id", -1L);
			consultArea = intent.getIntExtra("consult_area", 2);

			// A missing key yields an empty string, and onClick then sends no browse notice.
			sendToConsultText = intent.getExtras().getString("send_to_consult_txt", "");
			Logger.log(pageName, "consult_area: " + consultArea);

			// Region 2 means not Hong Kong and region 1 means Hong Kong. Any other value keeps the
			// default false. The raw value also goes to the detail request.
			if (2 == consultArea) {
				isHkArea = false;
			} else if (1 == consultArea) {
				isHkArea = true;
			}
			// This flag is forwarded to the detail request through setFlag.
			fromFriendsList = intent.getBooleanExtra("from_frends_list", false);
			if (intent.getBooleanExtra("portrait_click", false)) {
				twoButtonLayout.setVisibility(View.GONE);
			}
		}
		// Without a consultant id no request is made, and the three action buttons are disabled.
		if (-1L == consultId) {

			// 屏蔽按钮
			chatButton.setEnabled(false);
			addFriendButton.setEnabled(false);
			commentButton.setEnabled(false);
		} else {
			// The last update time for this consultant comes from the consult prefs, keyed by the
			// id as a string, and defaults to 0. showConsultDetail writes 0 back when no local row
			// exists, so the next request carries 0 again.
			long consultTmtp = appManager.getConsultPrefs().getLong(String.valueOf(consultId), 0L);
			// The dialog stays up until the request's callback handles it.
			loadingDialog.show();
			new ConsultProcessor().setRequestType(ConsultProcessor.RequestType.GET_CONSULT_DETAIL).setRegionType(consultArea).setUserId(consultId).setUpdateTmtp(consultTmtp).setFlag(fromFriendsList).setListener(new ConsultDetailLoadCallback(this)).execute();
			// 查询评论次数
			new CommentProcessor().setRequestType(CommentProcessor.CommentRequestType.TOTAL).setUserId(consultId).setListener(new CommentCountCallback(this)).execute();
			// The friend check runs only for a logged-in user. Otherwise focusView keeps the text
			// from the layout.
			if (userInfo.isLoggedIn()) {
				// 查询是否已经是好友
				MyFriendsTable dao = new MyFriendsTable(new AppDatabaseHelper(ConsultDetailAty.this, userInfo.getUserId() + ""));
				JSONObject json = dao.queryFirst("`user_id`=?", new String[] { consultId + "" });
				dao.closeHelper();
				if (null == json) {
					focusView.setText("添加关注");
					Drawable drawable = getResources().getDrawable(R.drawable.ic_consult_detail_add_friend);
					// setCompoundDrawables draws nothing useful unless the drawable's bounds are
					// set. Here the bounds use the drawable's intrinsic minimum size.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					focusView.setCompoundDrawables(drawable, null, null, null);
					focusView.setTextColor(getResources().getColor(R.color.orange_high_light));
				} else {
					focusView.setText("取消关注");
					Drawable drawable = getResources().getDrawable(R.drawable.ic_consult_detail_delete_friend);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					focusView.setCompoundDrawables(drawable, null, null, null);
					focusView.setTextColor(getResources().getColor(R.color.blue_navigation_btn));
				}
			}
		}
		// Listeners are attached even when the id is missing. onClick guards on consultId != -1
		// for chat and follow.
		portraitView.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
	}

	/**
	 * 初始化子控件
	 */
	@Override
	protected final void onSetup() {
		super.onSetup();
		// widget is built only if the action bar root exists in the layout.
		this.widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(
				this) : null;
		widget.setTitle(R.string.consult_detail_title);

		rootView = findViewById(R.id.root_view);

		portraitView = (RoundImageView) findViewById(R.id.iv_portrait);
		checkStatusView = (ImageView) findViewById(R.id.iv_check_status);
		scoreBar = (RatingBar) findViewById(R.id.rb_consult_score);
		nickNameView = (TextView) findViewById(R.id.tv_nick_name);
		fansCountView = (TextView) findViewById(R.id.tv_fans_count);
		companyView = (TextView) findViewById(R.id.tv_company);
		serviceAreaLayout = (LinearLayout) findViewById(R.id.ll_service_area);
		serviceAreaView = (TextView) findViewById(R.id.tv_service_area);
		chatButton = (LinearLayout) findViewById(R.id.btn_chat);
		addFriendButton = (LinearLayout) findViewById(R.id.btn_add_friend);
		commentButton = (TextView) findViewById(R.id.btn_comment);
		serviceTimeButton = (TextView) findViewById(R.id.btn_service_time);
		serviceTimeLayout = (View) findViewById(R.id.ll_service_time);
		sexView = (TextView) findViewById(R.id.tv_sex);
		hometownView = (TextView) findViewById(R.id.tv_hometown);
		hometownNameView = (TextView) findViewById(R.id.txt_hometown_name);
		eduView = (TextView) findViewById(R.id.tv_edu);
		schoolLayout = (RelativeLayout) findViewById(R.id.rl_school);
		schoolView = (TextView) findViewById(R.id.tv_school);
		workAgeView = (TextView) findViewById(R.id.tv_work_age);
		honorView = (TextView) findViewById(R.id.tv_honor);
		honorLayout = (View) findViewById(R.id.ll_honor);
		sexLayout = (View) findViewById(R.id.rl_sex);
		caseView = (TextView) findViewById(R.id.tv_case);
		focusView = (TextView) findViewById(R.id.txt_consult_detail_fucos);
		// The layout's label for the comment button is replaced here.
		commentButton.setText("客户评价");

		twoButtonLayout = findViewById(R.id.ll_two_btn);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_portrait:
			Intent intentImg = new Intent(context, ImgPreviewAty.class);
			intentImg.putExtra("img_default_res_id", R.drawable.portrait_nosex);
			intentImg.putExtra("img_url", imageUrl);
			startActivity(intentImg);
			break;
		case R.id.btn_chat:
			// User type 0 is treated as not logged in: the user sees a toast, is sent to LoginAty,
			// and nothing else happens.
			if (userInfo.getType() == 0) {
				ToastUtil.show(this, R.string.toast_before_login);
				startActivity(new Intent(this, LoginAty.class));
				return;
			} else if (userInfo.getType() == 1 && consultId != -1) {

				// Records an analytics event tagged with the current user's id.
				Map<String, String> map = new HashMap<String, String>();
				map.put("consult_detail_chat", "找顾问-顾问详情-留言咨询-" + userInfo.getUserId());
				MobclickAgent.onEvent(this, "consult_detail_chat", map);

				// 判断是否是好友，是好友才能聊天，不是好友添加好友
				MyFriendsTable dao = new MyFriendsTable(new AppDatabaseHelper(this, userInfo.getUserId() + ""));
				JSONObject json = dao.queryFirst("`user_id`=?", new String[] { consultId + "" });
				dao.closeHelper();
				if (null == json) {
					loadingDialog.show();
					new FriendProcessor().setRequestType(FriendProcessor.FriendRequestType.ADD_FRIEND).setDestUserId(consultId).setListener(new AddFriendCallback(this)).execute();
				} else {
					ChatManager.getInstance();
					// The chat target's id and name are stored on userInfo before login. onResume
					// later reads getChatUserId for the review lookup.
					userInfo.setChatUserId(consultId);
					userInfo.setChatUserName(nickNameView.getText().toString());

					ChatManager.getInstance();
					NotificationHelper.resolveUser(context, "" + userInfo.getUserId());
					ChatManager.getInstance();
					NotificationHelper.resolveUser(context, "" + consultId);

					// 是否有发送“过来顾问”按钮的文本
					if (!(null == sendToConsultText || 0 == sendToConsultText.length())) {
						FriendUtils.sendBrowseNotice("" + consultId, sendToConsultText);
					}
					ChatManager.getInstance().login(this, new XIMUser("" + consultId, nickNameView.getText().toString(), imageUrl));
				}
			} else if (userInfo.getType() == 3 || userInfo.getType() == 2) {
				// Types 2 and 3 get a notice. Any other type besides 0 and 1 does nothing.
				ToastUtil.show(ConsultDetailAty.this, "暂未开通顾问间的咨询，敬请期待");
			}
			break;
		case R.id.btn_add_friend:
			if (userInfo.getType() == 0) {
				ToastUtil.show(this, R.string.toast_before_login);
				startActivity(new Intent(this, LoginAty.class));
				return;
			} else if (userInfo.getType() == 1 && consultId != -1) {
				MyFriendsTable dao = new MyFriendsTable(new AppDatabaseHelper(this, userInfo.getUserId() + ""));
				JSONObject json = dao.queryFirst("`user_id`=?", new String[] { consultId + "" });
				dao.closeHelper();
				// If no friend row exists, the consultant is followed via FollowCallback. If a row
				// exists, the user is asked to confirm unfollowing.
				if (json == null) {

					Map<String, String> map = new HashMap<String, String>();
					map.put("consult_detail_add", "找顾问-顾问详情-添加关注-" + userInfo.getUserId());
					MobclickAgent.onEvent(this, "consult_detail_add", map);

					loadingDialog.show();
					new FriendProcessor().setRequestType(FriendProcessor.FriendRequestType.ADD_FRIEND).setDestUserId(consultId).setListener(new FollowCallback(this)).execute();
				} else {
					confirmDialog = new ConfirmPopup(this);
					// The Confirm/Cancel choice is handled by DeleteFriendConfirmListener.
					confirmDialog.setTitle("您确定取消关注吗？").setButtons(new String[] { "确定", "取消" }).setListener(new DeleteFriendConfirmListener(this));

					// Dims the whole window to 0.5 alpha while the popup is shown.
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 0.5f;
					getWindow().setAttributes(lp);
					// The popup is centred, using portraitView only as the anchor for its window
					// token.
					confirmDialog.popupWindow.showAtLocation(portraitView, Gravity.CENTER, 0, 0);

				}
			} else if (userInfo.getType() == 3 || userInfo.getType() == 2) {
				ToastUtil.show(ConsultDetailAty.this, "暂未开通顾问间的咨询，敬请期待");
			}
			break;
		case R.id.btn_comment:
			// The consultant id is passed on as is, including -1.
			Intent commentIntent = new Intent(context, CommentListAty.class);
			commentIntent.putExtra("consult_id", consultId);
			startActivity(commentIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * 重写onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// inited (set when a chat message was sent) is a one-shot flag, cleared before the check. A
		// review fetch happens at most once per setting and only for type 1 users with a known
		// consultant.
		if (AppManager.getApp().inited) {
			AppManager.getApp().inited = false;
			if (userInfo.getType() == 1 && consultId != -1) {
				// The review lookup uses the chat user id stored on userInfo by the chat click,
				// not consultId. ReviewRedirectCallback handles the result.
				new CommentProcessor().setRequestType(CommentProcessor.CommentRequestType.GET_COMMENT).setAgtUserId(userInfo.getChatUserId()).setListener(new ReviewRedirectCallback(this)).execute();
			}

		}

	}

	/**
	 * 从本地数据库读取顾问详情并显示
	 */
	static void showConsultDetail(ConsultDetailAty aty) {
		// Default badge, used for certification status 1.
		int checkRes = R.drawable.consult_check_ic_pass;
		SpecificConsultTable consultTable = new SpecificConsultTable(new AppDatabaseHelper(aty.context));
		aty.detailJson = consultTable.queryFirst("user_id = ? ", new String[] { String.valueOf(aty.consultId) });
		consultTable.closeHelper();
		if (aty.detailJson == null) {
			// With no local row, the cached update time is reset to 0 and every view keeps its
			// current content.
			aty.appManager.getConsultPrefs().putLong(String.valueOf(aty.consultId), 0L);
		} else {
			AreaDao areaDao = new AreaDao(new AppDatabaseHelper(aty.context));
			// The stored image URL is resolved together with the app token before it is loaded
			// into the portrait.
			aty.imageUrl = NetworkUtil.resolveUrl(aty.detailJson.optString("image_url", ""), AppManager.getApp().getAppBean().getToken());
			ImageLoader.getInstance().displayImage(aty.imageUrl, aty.portraitView, ImageOptions.Defaults.portraitNoSex, null);
			// Hong Kong consultants show no certification badge.
			if (aty.isHkArea) {
				aty.checkStatusView.setVisibility(View.GONE);
			} else {
				aty.checkStatusView.setVisibility(View.VISIBLE);
				ImageView checkView = aty.checkStatusView;
				// cert_sts maps as follows: 0 is uncommitted, 1 is passed, 2 is waiting and 3 is
				// failed. Any other value, for example 5, shows the uncommitted badge.
				int certStatus = aty.detailJson.optInt("cert_sts", 0);
				if (!aty.isHkArea) {
					switch (certStatus) {
					case 0:
						checkRes = R.drawable.consult_check_uncommit;
						break;
					case 1:
						break;
					case 2:
						checkRes = R.drawable.consult_check_ic_waiting;
						break;
					case 3:
						checkRes = R.drawable.consult_check_ic_fail;
						break;
					default:
						checkRes = R.drawable.consult_check_uncommit;
						break;
					}
				} else {
					switch (certStatus) {
					case 1:
						break;
					case 2:
						checkRes = R.drawable.consult_check_ic_hk_waiting;
						break;
					default:
						checkRes = R.drawable.consult_check_ic_fail;
						break;
					}
				}
				checkView.setImageResource(checkRes);
			}
			// The raw score, 0.0 when missing, is converted to a star count by
			// AppUtils.toStarRating.
			aty.scoreBar.setRating(AppUtils.toStarRating(aty.detailJson.optDouble("score", 0.0)));
			aty.nickNameView.setText(aty.detailJson.optString("nick_nm", ""));
			aty.fansCountView.setText(aty.detailJson.optString("atte_num", ""));
			aty.hometownView.setText(aty.detailJson.optString("hometown_name", ""));
			int companyId = aty.detailJson.optInt("co_id", 0);
			CompanyTable companyTable = new CompanyTable(new AppDatabaseHelper(aty.context));
			String companyName;
			if (aty.isHkArea) {
				// The company name is looked up in area 1 or area 2 to match the region chosen in
				// onCreate.
				companyName = companyTable.getNameByAreaAndId(1, companyId);
				// The Hong Kong layout hides service area, school, honor and sex, and relabels the
				// hometown row.
				aty.serviceAreaLayout.setVisibility(View.GONE);
				aty.schoolLayout.setVisibility(View.GONE);
				aty.honorView.setVisibility(View.GONE);
				aty.honorLayout.setVisibility(View.GONE);
				aty.sexLayout.setVisibility(View.GONE);
				aty.hometownNameView.setText(R.string.province_with_blank);
			} else {
				companyName = companyTable.getNameByAreaAndId(2, companyId);
				aty.serviceAreaView.setText(aty.detailJson.optString("service_area_name", ""));
				aty.serviceAreaLayout.setVisibility(View.VISIBLE);
				aty.schoolLayout.setVisibility(View.VISIBLE);
				aty.schoolView.setText(aty.detailJson.optString("school", ""));
			}
			companyTable.closeHelper();
			aty.companyView.setText(companyName);
			// Sex and education names come from the enum lookups fromId, with 0 used when the key
			// is missing.
			aty.sexView.setText(UserBean.UserSex.fromId(aty.detailJson.optInt("sex", 0)).name);
			aty.eduView.setText(ConsultBean.EduType.fromId(aty.detailJson.optInt("edu_id", 0)).name);
			String serviceTime = aty.detailJson.optString("srv_info", "");
			Logger.log(aty.pageName, "serviceTime : " + serviceTime);
			// A missing srv_info gives an empty string, which hides the service-time row.
			if (serviceTime == null || serviceTime.length() == 0) {
				aty.serviceTimeLayout.setVisibility(View.GONE);
			} else {
				aty.serviceTimeLayout.setVisibility(View.VISIBLE);
				aty.serviceTimeButton.setText(serviceTime);
			}
			// The bgn_tmtp value, read as an int with 0 as default, is turned into display text by
			// AppUtils.formatAge.
			String workAge = AppUtils.formatAge(aty.detailJson.optInt("bgn_tmtp", 0));
			aty.workAgeView.setText(workAge);
			aty.honorView.setText(aty.detailJson.optString("honor_say", ""));
			aty.caseView.setText(aty.detailJson.optString("ins_say", ""));
			areaDao.closeHelper();
		}
	}

}
