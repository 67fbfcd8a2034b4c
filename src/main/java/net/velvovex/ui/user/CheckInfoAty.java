/*
 * Shows review progress for three items (profile edit, referral invite, interview) plus an overall
 * certification picture, and offers an action for each item. onCreate prepares the invite share
 * data and the logo bitmap. It then either asks the server for the statuses through UserProcessor
 * GET_CHECK_STATUS, using one of two callbacks chosen by user type, or shows everything as passed
 * when a type-3 user's certStatus is already 1. showStatus maps multi-valued codes to labels and
 * backgrounds, while showBriefStatus only tells pass from not-pass. onClick opens the edit screen,
 * an invite share popup or an interview card popup; both popups dim the window to 0.5 alpha, and
 * restoreWindowAlpha sets it back to 1.0.
 */
package net.velvovex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.config.ServerConfig;
import net.velvovex.share.QqShare;
import net.velvovex.share.WeChatShare;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.RoundImageView;

/**
 * @Description 查看审核进度
 */
public class CheckInfoAty extends BaseActivity implements OnClickListener {
	/** 审核状态 */
	ImageView checkStatusImage;
	/** 修改个人信息审核状态 */
	TextView editStatusText;
	/** 邀请审核状态 */
	TextView inviteStatusText;
	/** 面试状态 */
	TextView focusStatusText;
	/** 点击修改个人信息 */
	TextView editActionText;
	/** 点击邀请 */
	private TextView inviteActionText;
	/** 点击弹出面试卡片 */
	TextView focusActionText;
	/** 邀请分享弹窗 */
	PopupWindow invitePopup;
	/**
	 * Interview card popup. A new one is built on each tap of sh_focus_text, and the field holds
	 * the latest instance.
	 */
	PopupWindow focusPopup;
	/**
	 * Share helpers are created anew on each WeChat or QQ tap.
	 */
	private WeChatShare weixinShare;
	private QqShare qqShare;
	/**
	 * Looked up from each newly inflated invite popup. These buttons are the only views that route
	 * R.id.weixin and R.id.qq clicks into onClick, so invitePopup is always set when those cases
	 * run.
	 */
	private RoundImageView weixinButton;
	private RoundImageView qqButton;
	/** logo bitmap */
	private Bitmap logoBitmap;
	/** share url */
	private String shareUrl = null;
	/** share iconUrl */
	private String shareIconUrl = null;

	/** 恢复窗口透明度 */
	static void restoreWindowAlpha(CheckInfoAty aty) {
		// Undoes the 0.5 dimming applied when either popup opens. Because the method is static and
		// takes the activity as a parameter, it can be called with any CheckInfoAty instance.
		WindowManager.LayoutParams lp = aty.getWindow().getAttributes();
		lp.alpha = 1.0f;
		aty.getWindow().setAttributes(lp);
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_checkinfo);
		onSetup();
		// Both URLs are read from ServerConfig once at creation. The WeChat share uses shareUrl,
		// and the QQ share uses both.
		shareUrl = ServerConfig.inviteUrl;
		shareIconUrl = ServerConfig.logoUrl;
		// The share logo is decoded once from a drawable resource and used as the WeChat
		// thumbnail. A failure to close the stream is only logged.
		InputStream android = getResources().openRawResource(R.drawable.app_logo_share);
		logoBitmap = BitmapFactory.decodeStream(android);
		try {
			android.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// The dialog is shown before the branch. In this method, it is dismissed only in the
		// certified type-3 branch.
		loadingDialog.show();
		// For type 3, the request is made only while certStatus is not 1. Type 2 always requests,
		// using CheckInfoCallback2. Any other type sends no request.
		if (userInfo.getType() == 3) {
			if (userInfo.getConsultInfo().getCertStatus() != 1) {
				new UserProcessor()
				.setRequestType(UserProcessor.RequestType.GET_CHECK_STATUS)
				.setListener(new CheckInfoCallback(CheckInfoAty.this)).execute();
			} else {
				// Every item is shown as passed; showStatus still reads certStatus for the overall
				// picture, which is 1 here, so the pass picture appears.
				showStatus(1, 1, 1);
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		} else if (userInfo.getType() == 2) {
			new UserProcessor()
			.setRequestType(UserProcessor.RequestType.GET_CHECK_STATUS)
			.setListener(new CheckInfoCallback2(CheckInfoAty.this)).execute();

		}
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		this.widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(
				this) : null;
		widget.setTitle(R.string.check_info_title);
		checkStatusImage = (ImageView) findViewById(R.id.sh_all_check_iv);
		editStatusText = (TextView) findViewById(R.id.sh_edit_iv);
		inviteStatusText = (TextView) findViewById(R.id.sh_invite_iv);
		focusStatusText = (TextView) findViewById(R.id.sh_focus_iv);
		editActionText = (TextView) findViewById(R.id.sh_edit_text);
		inviteActionText = (TextView) findViewById(R.id.sh_invite_text);
		focusActionText = (TextView) findViewById(R.id.sh_focus_text);
		// All three action texts are handled by this activity's onClick, which switches on the
		// view id.
		editActionText.setOnClickListener(this);
		inviteActionText.setOnClickListener(this);
		focusActionText.setOnClickListener(this);
	}

	final void showStatus(int editInfoStatus, int invateStatus, int focusInfoStatus) {
		// Overall picture codes: 0 not submitted, 1 passed, 2 checking, 3 failed. Any other value
		// leaves the picture as it was.
		int allCheck = userInfo.getConsultInfo().getCertStatus();
		switch (allCheck) {
		case 0:
			checkStatusImage
					.setImageResource(R.drawable.pic_check_info_not_submit);
			break;
		case 1:
			checkStatusImage.setImageResource(R.drawable.pic_check_info_pass);
			break;
		case 2:
			checkStatusImage.setImageResource(R.drawable.pic_check_info_checking);
			break;
		case 3:
			checkStatusImage.setImageResource(R.drawable.pic_check_info_fail);
			break;

		default:
			break;
		}
		// The edit link is hidden while the profile is passed (1) or checking (2). It is visible
		// for failed (3), so the user can resubmit, and for 0 or any unknown code.
		switch (editInfoStatus) {
		case 0://未提交
			editActionText.setVisibility(View.VISIBLE);
			editStatusText.setText("未提交审核");
			editStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
			break;
		case 1:
			editActionText.setVisibility(View.GONE);
			editStatusText.setText("已通过审核");
			editStatusText.setBackgroundResource(R.drawable.bg_txt_pass_round);
			break;
		case 2:
			editActionText.setVisibility(View.GONE);
			editStatusText.setText("正在审核");
			editStatusText.setBackgroundResource(R.drawable.bg_txt_checking_round);
			break;
		case 3:
			editActionText.setVisibility(View.VISIBLE);
			editStatusText.setText("审核不通过");
			editStatusText.setBackgroundResource(R.drawable.bg_txt_not_pass_round);
			break;
		default:
			editActionText.setVisibility(View.VISIBLE);
			editStatusText.setText("未提交审核");
			editStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
			break;
		}
		// Only 1 counts as a completed referral; every other value shows the not-done label.
		switch (invateStatus) {
		case 0:
			inviteStatusText.setText("未完成");
			inviteStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
			break;
		case 1:
			inviteStatusText.setText("已完成推荐");
			inviteStatusText.setBackgroundResource(R.drawable.bg_txt_pass_round);
			break;
		default:
			inviteStatusText.setText("未完成");
			inviteStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
			break;
		}
		// Code 2 has no case of its own, so it falls into the not-interviewed default. For
		// example, showStatus(3, 0, 2) shows the edit item as failed with its link visible, the
		// invite as not done, and the interview as not held with its card link visible.
		switch (focusInfoStatus) {
		case 0:
			focusStatusText.setText("未面试");
			focusStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
			focusActionText.setVisibility(View.VISIBLE);
			break;
		case 1:
			focusStatusText.setText("已面试通过");
			focusStatusText.setBackgroundResource(R.drawable.bg_txt_pass_round);
			focusActionText.setVisibility(View.GONE);
			break;
		case 3:
			focusStatusText.setText("已面试未通过");
			focusStatusText.setBackgroundResource(R.drawable.bg_txt_not_pass_round);
			focusActionText.setVisibility(View.VISIBLE);
			break;
		default:
			focusStatusText.setText("未面试");
			focusStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
			focusActionText.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.sh_edit_text:
			// finish() removes this screen, so going back from the edit screen does not return
			// here.
			intent = new Intent(CheckInfoAty.this, UserInfoConsultAty.class);
			startActivity(intent);
			finish();
			break;
		case R.id.sh_invite_text:
			// 邀请
			Context contxt = CheckInfoAty.this;
			LayoutInflater mLayoutInflater = LayoutInflater.from(contxt);
			// Inflated without a parent; the PopupWindow supplies the window it is shown in.
			View ppwBox = mLayoutInflater.inflate(
					R.layout.ppw_share_to_two_friends, null);
			Button closeBox = (Button) ppwBox.findViewById(R.id.btn_cancel);

			weixinButton = (RoundImageView) ppwBox.findViewById(R.id.weixin);
			qqButton = (RoundImageView) ppwBox.findViewById(R.id.qq);

			// The WeChat and QQ buttons come back into this same onClick, while the close button
			// uses its own listener.
			weixinButton.setOnClickListener(this);
			qqButton.setOnClickListener(this);
			closeBox.setOnClickListener(new CheckInfoCloseClick(this));

			// Full screen width and content height, anchored to the bottom of the screen.
			invitePopup = new PopupWindow(ppwBox, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Together with the background drawable set below, these settings let a touch outside
			// the popup or the back key dismiss it.
			invitePopup.setOutsideTouchable(true);
			invitePopup.setFocusable(true);
			invitePopup.setContentView(ppwBox);
			invitePopup.setBackgroundDrawable(new ColorDrawable(0x22000000));
			// The window is dimmed before the popup shows. The dismiss listener is attached before
			// showAtLocation, so it covers every way the popup can close.
			WindowManager.LayoutParams lp = getWindow().getAttributes();  
	        lp.alpha = 0.5f;  
	        getWindow().setAttributes(lp);
			invitePopup.setOnDismissListener(new CheckInfoPopupDismissListener(this));
			invitePopup.showAtLocation(
					(View) findViewById(R.id.sh_all_check_iv),
					Gravity.BOTTOM, 0, 0);
			break;
		case R.id.weixin:
			// Records a share_invite analytics event with a key naming the channel.
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("share_invite_wechat", "审核状态-推荐人-微信");
			MobclickAgent.onEvent(this, "share_invite", map2);
			// The popup is closed before the share starts.
			invitePopup.dismiss();
			weixinShare = new WeChatShare(CheckInfoAty.this);
			// The WeChat text includes the user's nickname and user name, and the logo bitmap is
			// passed as the thumbnail.
			weixinShare.shareToWeChat("我正在使用云桥APP开拓客户，还不错，试试吧！",
							appInstance.getUserInfo().getNickName()
							+ "邀请你使用云桥平台，注册时在推荐人处写上我的用户名"
							+ appInstance.getUserInfo().getName() + "哦！", shareUrl, logoBitmap, 0);
			break;
		case R.id.qq:
			HashMap<String, String> map3 = new HashMap<String, String>();
			map3.put("share_invite_qq", "审核状态-推荐人-QQ");
			MobclickAgent.onEvent(this, "share_invite", map3);
			invitePopup.dismiss();
			qqShare = new QqShare(CheckInfoAty.this);
			// The QQ text leaves out the nickname and passes the icon URL instead of the bitmap.
			qqShare.shareToQq(
							CheckInfoAty.this,
							"我正在使用云桥APP开拓客户，还不错，试试吧！",
							"邀请你使用云桥平台，注册时在推荐人处写上我的用户名"
							+ appInstance.getUserInfo().getName() + "哦！", shareUrl, shareIconUrl);
			break;
		case R.id.sh_focus_text:
			Context contxt2 = CheckInfoAty.this;
			LayoutInflater mLayoutInflater2 = LayoutInflater.from(contxt2);
			// The card is inflated into an empty_ll container. inflate with a non-null root
			// returns that root, so content2 is the container that now holds the card.
			View ppwBox2 = mLayoutInflater2.inflate(R.layout.empty_ll, null);
			View content2 = mLayoutInflater2.inflate(R.layout.pop_focus_card, (ViewGroup)ppwBox2);
			TextView saveTextView = (TextView) content2.findViewById(R.id.save_text);
			saveTextView.setOnClickListener(new CheckInfoQrSaveListener(this));
			ImageView button = (ImageView) content2.findViewById(R.id.sh_close_iv);
			button.setOnClickListener(new CheckInfoDismissClick(this));

			// The popup takes the card's own size, is centred, and has a fully transparent
			// background.
			focusPopup = new PopupWindow(content2, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			focusPopup.setOutsideTouchable(true);
			focusPopup.setFocusable(true);
			focusPopup.setContentView(content2);
			focusPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
			WindowManager.LayoutParams focusLp = getWindow().getAttributes();  
			focusLp.alpha = 0.5f;  
	        getWindow().setAttributes(focusLp);
			focusPopup.setOnDismissListener(new CheckInfoDismissListener(this));
			focusPopup.showAtLocation(
					(View) findViewById(R.id.sh_all_check_iv),
					Gravity.CENTER, 0, 0);
			break;

		default:
			break;
		}
	}

	/** 按通过/未通过两种结果刷新各项状态及总状态图 */
	static void showBriefStatus(CheckInfoAty aty, int editInfoStatus, int invateStatus, int focusInfoStatus) {
		// A two-state mapping: 1 counts as passed and any other value as not passed. Unlike
		// showStatus, the overall picture depends on all three codes, not on certStatus.
		if (editInfoStatus == 1) {
			aty.editActionText.setVisibility(View.GONE);
			aty.editStatusText.setText("已通过审核");
			aty.editStatusText.setBackgroundResource(R.drawable.bg_txt_pass_round);
		} else {
			aty.editActionText.setVisibility(View.VISIBLE);
			aty.editStatusText.setText("未审核");
			aty.editStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
		}
		if (invateStatus == 1) {
			aty.inviteStatusText.setText("已完成推荐");
			aty.inviteStatusText.setBackgroundResource(R.drawable.bg_txt_pass_round);
		} else {
			aty.inviteStatusText.setText("未完成");
			aty.inviteStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
		}
		if (focusInfoStatus == 1) {
			aty.focusStatusText.setText("已面试通过");
			aty.focusStatusText.setBackgroundResource(R.drawable.bg_txt_pass_round);
			aty.focusActionText.setVisibility(View.GONE);
		} else {
			aty.focusStatusText.setText("未面试");
			aty.focusStatusText.setBackgroundResource(R.drawable.bg_txt_unsumit_round);
			aty.focusActionText.setVisibility(View.VISIBLE);
		}
		// The pass picture appears only when all three codes are 1. For example, (1, 1, 0) shows
		// the waiting picture.
		if (editInfoStatus == 1 && invateStatus == 1 && focusInfoStatus == 1) {
			aty.checkStatusImage.setImageResource(R.drawable.pic_check_info_pass);
		} else {
			aty.checkStatusImage.setImageResource(R.drawable.pic_check_info_hk_waiting);
		}
	}
}
