package net.velvovex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.CommentProcessor;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.ConsultBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.ui.consult.CommentListAty;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 顾问的“我的”页面：个人资料（2029/2008）和客户评价数（1208）都返回后刷新显示。
 */
public class MineConsultAty extends BaseActivity implements View.OnClickListener {

	private Context context = null;
	LoadingDialog progressDialog = null;
	private RoundImageView portraitView = null;
	private ImageView checkStatusIcon = null;
	private TextView nickText = null;
	private RatingBar scoreBar = null;
	private TextView fansText = null;
	private TextView companyText = null;
	private TextView userNameText = null;
	private TextView evaluateButton = null;
	/** 客户评价数，为 0 时只显示“客户评价” */
	long consultNumber = 0;
	private boolean consultLoaded = false;
	private boolean numberLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_mine_consult);
		context = this;
		onSetup();
		updateView();
		progressDialog.show();
		new UserProcessor()
			.setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO)
			.setUserType(userInfo.getType())
			.setListener(new MineConsultCallback(this))
			.execute();
		new CommentProcessor()
			.setRequestType(CommentProcessor.CommentRequestType.TOTAL)
			.setUserId(userInfo.getUserId())
			.setListener(new MineConsultNumberCallback(this))
			.execute();
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.user_name);
		progressDialog = loadingDialog;
		portraitView = (RoundImageView) findViewById(R.id.iv_portrait);
		checkStatusIcon = (ImageView) findViewById(R.id.iv_check_status);
		nickText = (TextView) findViewById(R.id.txt_user_nick);
		scoreBar = (RatingBar) findViewById(R.id.rb_consult_score);
		fansText = (TextView) findViewById(R.id.txt_fans);
		companyText = (TextView) findViewById(R.id.txt_company);
		userNameText = (TextView) findViewById(R.id.txt_user_name);
		evaluateButton = (TextView) findViewById(R.id.btn_evaluate);
		evaluateButton.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.btn_edit_information)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.btn_check_status)).setOnClickListener(this);
		((TextView) findViewById(R.id.btn_advice_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.btn_setting)).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateView();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_edit_information:
			intent = new Intent(context, UserInfoConsultAty.class);
			startActivity(intent);
			break;
		case R.id.btn_check_status:
			intent = new Intent(context, CheckInfoAty.class);
			startActivity(intent);
			break;
		case R.id.btn_evaluate:
			intent = new Intent(context, CommentListAty.class);
			intent.putExtra("consult_id", userInfo.getUserId());
			startActivity(intent);
			break;
		case R.id.btn_advice_back:
			ChatManager.getInstance().login(context, new XIMUser("5250", "意见反馈", "assets://portrait/portrait_kefu_bb.png"));
			break;
		case R.id.btn_setting:
			intent = new Intent(context, SettingAty.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	final void onConsultLoaded() {
		consultLoaded = true;
	}

	final void onNumberLoaded() {
		numberLoaded = true;
	}

	/** 两个请求都返回后关闭加载框并刷新 */
	final void onRequestFinished() {
		if (consultLoaded && numberLoaded) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			updateView();
		}
	}

	final void updateView() {
		String url = NetworkUtil.resolveUrl(userInfo.getImageUrl(), AppManager.getApp().getAppBean().getToken());
		ImageLoader.getInstance().displayImage(url, portraitView, ImageOptions.Defaults.portraitNoSex, null);
		userNameText.setText(userInfo.getName());
		nickText.setText(userInfo.getNickName());
		scoreBar.setRating(AppUtils.toStarRating(userInfo.getConsultInfo().getScore()));
		checkStatusIcon.setImageResource(ConsultBean.getCheckIconRes(userInfo.getConsultInfo().getCertStatus()));
		// 粉丝数 = 本地好友表中的客户数，超过千位显示为 k / m
		MyFriendsTable myFriends = new MyFriendsTable(new AppDatabaseHelper(context, "" + userInfo.getUserId()));
		String count = "" + myFriends.getFriendCount();
		myFriends.closeHelper();
		if (count.length() >= 4 && count.length() <= 6) {
			count = count.substring(0, count.length() - 3) + "k";
		} else if (count.length() > 6) {
			count = count.substring(0, count.length() - 6) + "m";
		}
		fansText.setText(count);
		CompanyTable companyTable = new CompanyTable(new AppDatabaseHelper(context));
		String coName = companyTable.getNameById(userInfo.getConsultInfo().getCoId());
		companyTable.closeHelper();
		if (coName.length() > 6) {
			coName = coName.substring(0, 5) + "…";
		}
		companyText.setText(coName);
		if (consultNumber == 0) {
			evaluateButton.setText("客户评价");
		} else {
			evaluateButton.setText("客户评价（" + consultNumber + "）");
		}
	}
}
