/*
 * Collects the data for a point-exchange request (applicant name, a chosen client, a premium
 * amount, chat screenshots and policy contract images) and submits it through
 * HealthyPointProcessor. onCreate binds views in onSetup. onResume switches between the logged-in
 * and logged-out layouts and, on the first resume while logged in, builds the image lists, client
 * list, adapters and click listeners. Images are picked through a popup, returned in
 * onActivityResult, then compressed and uploaded in uploadBitmap, with the imgCatg field (32 for
 * chat, 64 for policy) carrying which grid a pick belongs to. refreshImageGrid redraws a grid and
 * hides its add button once it is full.
 */
package net.velvovex.ui.healthypoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.ChatPaths;
import net.velvovex.R;
import net.velvovex.adapter.SimpleSpinnerAdapter;
import net.velvovex.adapter.UploadImageAdapter;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.config.ServerConfig;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.network.ImageUploader;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.AvatarPickerPopup;
import net.velvovex.widget.DropDownPopup2;
import net.velvovex.widget.FillInInfoPopup;
import net.velvovex.widget.NoScrollGridView;
import net.velvovex.widget.RoundImageView;

import org.json.JSONObject;

/**
 * 积分兑换页面
 */
public class ExchangePointAty extends BaseActivity implements View.OnClickListener {
	/** 当前Activity的Tag */
	private static final String TAG = ExchangePointAty.class.getSimpleName();
	/** 图片类别 */
	private int imgCatg = 0;

	/** 上下文环境 */
	Context context = null;
	/** 根视图 */
	View rootView = null;
	/** 保单申请人姓名 */
	TextView tvApplicant = null;
	/** 保单申请人姓名布局 */
	private View btnApplicant = null;
	/** 已选客户 */
	TextView tvConsult = null;
	/** 选择客户布局 */
	private View btnConsult = null;
	/** 保险金额 */
	private EditText etPremium = null;
	/** 图片布局 */
	private ImageButton btnAddChatScreenshot = null;
	private ImageButton btnAddPolicyContract = null;
	/** 保险样本 */
	private RoundImageView ivSampleFirst = null;
	private RoundImageView ivSampleSecond = null;
	/** 提交按钮 */
	private Button btnSubmit = null;
	/** 箭头 */
	private Drawable arrowUpDrawable = null;
	Drawable arrowDownDrawable = null;
	/** 选择客户的弹窗 */
	private DropDownPopup2 popup = null;
	SimpleSpinnerAdapter userAdapter = null;
	/** 客户Id */
	long consultId = -1;
	/** 客户备注 */
	String remark = "";

	/** 登录界面布局 */
	private View loginView = null;
	/** 未登录界面布局 */
	private View unloginView = null;
	/** 登录按钮 */
	private Button btnLogin = null;

	/** 是否已经初始化 */
	private boolean loaded = false;
	/** 上传聊天记录截图 */
	private NoScrollGridView gvChat = null;
	/** 上传保单合同图片 */
	private NoScrollGridView gvPolicy = null;
	/** 上传聊天记录的适配器 */
	private UploadImageAdapter chatAdapter = null;
	/** 上传保单合同的适配器 */
	private UploadImageAdapter policyAdapter = null;
	/** 记录聊天记录图片的集合 */
	List<String> chatImages = null;
	/** 记录保单合同图片的集合 */
	List<String> policyImages = null;

	/**
	 * Closes the given activity through AppManager rather than calling finish on it directly.
	 */
	static void handleActivity(Activity activity) {
		AppManager.finishActivity(activity);
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_exchange_point);
		context = this;
		onSetup();
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		// 判断用户是否已经登录
		if (loaded || !userInfo.isLoggedIn()) {
			if (!userInfo.isLoggedIn()) {
				loginView.setVisibility(View.GONE);
				unloginView.setVisibility(View.VISIBLE);
				btnLogin.setOnClickListener(this);
			} else {
				loginView.setVisibility(View.VISIBLE);
				unloginView.setVisibility(View.GONE);
			}
			return;
		} else {
			loaded = true;
			loginView.setVisibility(View.VISIBLE);
			unloginView.setVisibility(View.GONE);
		}
		// The lists are created here, not in onCreate, so they stay null until a logged-in user
		// has resumed the page once.
		chatImages = new ArrayList<String>();
		policyImages = new ArrayList<String>();
		List<JSONObject> users = null;
		// Only users of type 1 get their friends read from a database named after their user id,
		// giving rows with user_id and nick_nm; other types get an empty client list.
		if (1 == userInfo.getType()) {
			MyFriendsTable table = new MyFriendsTable(
					new AppDatabaseHelper(context, String.valueOf(userInfo
							.getUserId())));
			String[] colNms = new String[] { "user_id", "nick_nm" };
			users = table.queryColumns(colNms);
			table.closeHelper();
		} else {
			users = new ArrayList<JSONObject>();
		}
		userAdapter = new SimpleSpinnerAdapter(context, users, "user_id",
				"nick_nm");
		popup.setAdapter(userAdapter);
		popup.setOnItemSelectListener(new ExchangeSpinnerCallback(this));
		popup.setOnDismissListener(new ExchangeDismissListener(this));

		btnApplicant.setOnClickListener(this);
		btnConsult.setOnClickListener(this);
		btnAddChatScreenshot.setOnClickListener(this);
		btnAddPolicyContract.setOnClickListener(this);
		ivSampleFirst.setOnClickListener(this);
		ivSampleSecond.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		etPremium.setFilters(InputFilterUtils.createLengthFilters(8));

		// The third argument caps each grid at 2 chat screenshots and 4 policy images, the same
		// limits refreshImageGrid uses to hide the add buttons.
		chatAdapter = new UploadImageAdapter(context, chatImages, 2);
		gvChat.setOnItemClickListener(new ExchangeFirstImageListener(this));
		gvChat.setAdapter(chatAdapter);

		policyAdapter = new UploadImageAdapter(context, policyImages, 4);
		gvPolicy.setOnItemClickListener(new ExchangeSecondImageListener(this));
		gvPolicy.setAdapter(policyAdapter);
	}

	/** {@inheritDoc} */
	@Override
	protected final void onSetup() {
		super.onSetup();
		int actionBarId = R.id.ll_actionbar_root;
		widget = findViewById(actionBarId) != null ? new ActionBarHelper(this)
				: null;
		widget.setTitle(R.string.healthy_point_exchange_point_title);

		rootView = findViewById(R.id.root_view);

		loginView = findViewById(R.id.login_view);
		unloginView = findViewById(R.id.unlogin_view);
		btnLogin = (Button) findViewById(R.id.btn_login);

		tvApplicant = (TextView) findViewById(R.id.tv_applicant);
		btnApplicant = findViewById(R.id.btn_applicant);
		tvConsult = (TextView) findViewById(R.id.tv_consult);
		btnConsult = findViewById(R.id.btn_consult);

		etPremium = (EditText) findViewById(R.id.tv_premium);
		btnAddChatScreenshot = (ImageButton) findViewById(R.id.btn_add_chat_screenshot);
		btnAddPolicyContract = (ImageButton) findViewById(R.id.btn_add_policy_contract);
		ivSampleFirst = (RoundImageView) findViewById(R.id.iv_sample_first);
		ivSampleSecond = (RoundImageView) findViewById(R.id.iv_sample_second);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		// Bounds are set because setCompoundDrawables, used when the client popup opens, draws a
		// drawable only with explicit bounds.
		arrowUpDrawable = getResources().getDrawable(
				R.drawable.ic_arrow_gray_up_consult_list);
		arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(),
				arrowUpDrawable.getMinimumHeight());
		arrowDownDrawable = getResources().getDrawable(
				R.drawable.ic_arrow_gray_down_consult_list);
		arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(),
				arrowDownDrawable.getMinimumHeight());
		// COMPLEX_UNIT_PX returns the value unchanged, so the popup height is five rows of the
		// list button height plus 2.5 px. A 40 px button gives (40 + 2.5) × 5 = 212.5, truncated
		// to 212.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
						(context.getResources().getDimension(
								R.dimen.btn_height_consult_list) + 2.5f) * 5, context
								.getResources().getDisplayMetrics());
		popup = new DropDownPopup2(context, height);

		gvChat = (NoScrollGridView) findViewById(R.id.gv_chat);
		gvChat.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// A transparent selector hides the default highlight on grid items.
		gvChat.setSelector(new ColorDrawable(0));
		gvChat.setGravity(Gravity.RIGHT);
		gvPolicy = (NoScrollGridView) findViewById(R.id.gv_policy);
		gvPolicy.setOverScrollMode(View.OVER_SCROLL_NEVER);
		gvPolicy.setSelector(new ColorDrawable(0));
		gvPolicy.setGravity(Gravity.RIGHT);
	}

	/**
	 * 各种Button点击事件
	 * 
	 * @param v
	 *            事件源视图
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_applicant:
			FillInInfoPopup fillInInfoPopup = new FillInInfoPopup(this,
					getResources().getString(R.string.healthy_point_applicant),
					tvApplicant.getText().toString(),
					InputFilterUtils.createLengthFilters(100),
					new ExchangeTextCallback(this));
			fillInInfoPopup.show(rootView);
			// The window is dimmed to half alpha while the popup is up; the client list and the
			// image source picker dim it the same way.
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 0.5f;
			getWindow().setAttributes(params);
			break;
		case R.id.btn_consult:
			popup.showAsDropDown(btnConsult);
			params = getWindow().getAttributes();
			params.alpha = 0.5f;
			getWindow().setAttributes(params);
			// The arrow flips to the up icon while the client list is open.
			tvConsult.setCompoundDrawables(null, null, arrowUpDrawable, null);
			break;
		case R.id.btn_add_chat_screenshot:
			// imgCatg records which grid the coming pick is for; onActivityResult reads it later
			// when the image returns.
			imgCatg = 32;
			showImageSourcePicker();
			break;
		case R.id.btn_add_policy_contract:
			imgCatg = 64;
			showImageSourcePicker();
			break;
		case R.id.iv_sample_first:
			Intent intent = new Intent(context, ImgPreviewAty.class);
			intent.putExtra("img_res_id", R.drawable.pic_healthy_point_policy_first);
			startActivity(intent);
			break;
		case R.id.iv_sample_second:
			intent = new Intent(context, ImgPreviewAty.class);
			intent.putExtra("img_res_id", R.drawable.pic_healthy_point_policy_second);
			startActivity(intent);
			break;
		case R.id.btn_submit:
			// Checks run in order and stop at the first failure with a toast: applicant, client,
			// premium, at least 2 chat screenshots, then at least 1 policy image.
			String applicant = tvApplicant.getText().toString();
			if (applicant == null || applicant.length() == 0) {
				ToastUtil.show(this,
						R.string.healthy_point_plz_input_applicant);
				break;
			}
			// consultId starts at -1, so submission is blocked until a client has been picked from
			// the popup.
			if (-1 == consultId) {
				ToastUtil.show(this,
						R.string.healthy_point_plz_choose_consult);
				break;
			}
			double premium = 0;
			// Empty or non-numeric input throws and becomes 0, so it fails the positive-amount
			// check just as an entered 0 does.
			try {
				premium = Double.parseDouble(etPremium.getText().toString());
				Logger.log(TAG, "premium: " + premium);
			} catch (NumberFormatException e) {
				premium = 0;
			}
			if (premium <= 0) {
				ToastUtil.show(this,
						R.string.healthy_point_plz_input_premium);
				break;
			}
			if (chatImages.size() < 2) {
				ToastUtil.show(this,
						R.string.healthy_point_plz_upload_chat_screenshot);
				break;
			}
			if (policyImages.size() <= 0) {
				ToastUtil.show(this,
						R.string.healthy_point_plz_upload_policy_img);
				break;
			}

			// The URL lists are copied into arrays because the processor's setters take String
			// arrays.
			String[] chatUrls = new String[chatImages.size()];
			chatImages.toArray(chatUrls);
			String[] insUrls = new String[policyImages.size()];
			policyImages.toArray(insUrls);
			insUrls = policyImages.toArray(insUrls);
			loadingDialog.show();
			// The chosen client's id and the remark field are sent as destination user and
			// nickname, and the reply goes to ExchangeSubmitCallback.
			new HealthyPointProcessor()
					.setRequestType(
							HealthyPointProcessor.RequestType.EXCHANGE_HEALTHY_POINT)
					.setPayerName(applicant).setDestUserId(consultId)
					.setDestNickName(remark).setPayAmount(premium)
					.setChatUrls(chatUrls).setInsUrls(insUrls)
					.setListener(new ExchangeSubmitCallback(this)).execute();
			break;
		case R.id.btn_login:
			startActivity(new Intent(context, LoginAty.class));
			break;
		default:
			break;
		}
	}

	private void showImageSourcePicker() {
		AvatarPickerPopup popup = new AvatarPickerPopup(context,
				new ExchangePickerCallback(this));
		popup.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.alpha = 0.5f;
		getWindow().setAttributes(attr);
	}

	/**
	 * 处理图片选择返回的结果数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result changes nothing and only reaches the base class.
		if (resultCode == RESULT_CANCELED) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
		// Code 1 carries a content Uri in the result intent; the bitmap is decoded from it and
		// uploaded under the current imgCatg.
		case 1:
			if (data == null) {
				return;
			}
			Uri contentUri = data.getData();
			if (contentUri != null) {
				Logger.log(TAG, "1");
				loadingDialog.show();
				Bitmap bitmap = BitmapUtils.decodeFromUri(context, contentUri);
				Logger.log(TAG, "2");
				uploadBitmap(bitmap, imgCatg);
			} else {
				ToastUtil.show(this, R.string.picture_select_fail);
			}
			break;
		// Code 3 has no data to read: the image is decoded from the file at
		// ChatPaths.tempImagePath.
		case 3:
			loadingDialog.show();
			Bitmap bitmap = BitmapFactory.decodeFile(ChatPaths.tempImagePath);
			uploadBitmap(bitmap, imgCatg);
			break;
		// Code 1000 with result 1001 names an image to drop. The local img_catg read here shadows
		// the field, so the pending pick category is left untouched, and only 32 or 64 selects a
		// list.
		case 1000:
			if (resultCode == 1001 && data != null) {
				String imgUrl = data.getStringExtra("img_url");
				int imgCatg = data.getIntExtra("img_catg", 0);
				if (imgCatg == 32) {
					chatImages.remove(imgUrl);
					refreshImageGrid(imgCatg);
				} else if (imgCatg == 64) {
					policyImages.remove(imgUrl);
					refreshImageGrid(imgCatg);
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each early return dismisses the loading dialog that onActivityResult showed, then shows a
	 * toast.
	 */
	private void uploadBitmap(Bitmap bitmap, int imgCatg) {
		if (bitmap == null) {
			loadingDialog.dismiss();
			ToastUtil.show(this, R.string.img_upload_fail);
			return;
		}
		Logger.log(TAG, "3");
		byte[] buffer = BitmapUtils.compressToMaxKb(bitmap, 800, 800, 150);
		Logger.log(TAG, "4");
		// A null or empty buffer from compression is reported as an oversize image.
		if (buffer == null || buffer.length == 0) {
			loadingDialog.dismiss();
			ToastUtil.show(this, R.string.img_oversize);
			return;
		}
		// The upload endpoint follows the category; any category other than 32 or 64 leaves the
		// URL empty.
		String url = "";
		if (32 == imgCatg) {
			url = ServerConfig.chatPicUploadUrl;
		} else if (64 == imgCatg) {
			url = ServerConfig.inspPicUploadUrl;
		}
		ImageUploader uploader = new ImageUploader();
		// The callback receives imgCatg as it is now, so a later change to the field does not
		// affect this upload.
		uploader.uploadImage(buffer, userInfo.getUserId(), userInfo.getToken(), url,
				new ExchangeImageUploadCallback(this, imgCatg));
	}

	/**
	 * Redraws one grid after its list changed and shows its add button only while the list is
	 * below its cap (2 chat, 4 policy), so removing an image brings the button back.
	 */
	final void refreshImageGrid(int catg) {
		if (catg == 32) {
			chatAdapter.notifyDataSetChanged();
			if (chatImages.size() >= 2) {
				btnAddChatScreenshot.setVisibility(View.GONE);
			} else {
				btnAddChatScreenshot.setVisibility(View.VISIBLE);
			}
		} else if (catg == 64) {
			policyAdapter.notifyDataSetChanged();
			if (policyImages.size() >= 4) {
				btnAddPolicyContract.setVisibility(View.GONE);
			} else {
				btnAddPolicyContract.setVisibility(View.VISIBLE);
			}
		}
	}
}
