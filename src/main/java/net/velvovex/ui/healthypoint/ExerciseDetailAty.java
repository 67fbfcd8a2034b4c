/*
 * Shows the details of one exchange activity and lets a logged-in consultant open its QR code.
 * onCreate reads the category id, goods id and required points from the intent, then requests the
 * details through HealthyPointProcessor with ExerciseDetailCallback as listener. The static
 * showExerciseDetail fills the views from a JSON object. Tapping the QR button opens the login
 * page, shows a toast, shows the not-enough-points popup or starts QRCodeShowAty, depending on the
 * user's state.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.ActionBarHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class ExerciseDetailAty extends BaseActivity implements View.OnClickListener {

	ImageView ivPic;					//活动图片
	TextView txtTitle;					//活动名称
	TextView txtRule;					//使用规则
	TextView txtExactAddress;			//精确地址
	TextView txtPhone;					//电话
	View rlOther;						//其他内容布局
	TextView txtOtherTip;				//其他内容提示
	TextView txtOther;					//其他内容
	
	@InjectView(value = R.id.btn_qrcode)
	private Button btnQrcode;

	/**
	 * Full-screen popup shown when the user lacks the points for this activity.
	 */
	PopupWindow notEnoughPopup;

	private int goodsId = 0;
	private int catgId = 0;
	/**
	 * A value of -1 means the intent carried no points; both the rule text and the button check
	 * compare against defaultPoints to detect this.
	 */
	int points = -1; // 兑换活动所需要的积分值
	private int defaultPoints = -1; // 默认需要的积分
	
	TextView txtExplain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_exercise_detail);
		// injectViews must run before onSetup, because onSetup sets a listener on the injected
		// btnQrcode.
		injectViews();
		onSetup();
		widget.setTitle("活动详情");

		Intent intent = getIntent();
		catgId = intent.getIntExtra("catg_id", 0);
		goodsId = intent.getIntExtra("goods_id", 0);
		// Without a points extra, points equals defaultPoints. This later drops the points part of
		// the rule text, and a tap on the button then shows the not-enough popup.
		points = intent.getIntExtra("points", defaultPoints);
		loadingDialog.show();
		new HealthyPointProcessor()
				.setRequestType(HealthyPointProcessor.RequestType.GET_EXERCISE_DETAIL)
				.setCatgId(catgId).setGoodsId(goodsId)
				.setListener(new ExerciseDetailCallback(this)).execute();
	}

	@Override
	protected final void onSetup() {
		widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
		ivPic = (ImageView) findViewById(R.id.iv_pic);
		txtTitle = (TextView) findViewById(R.id.txt_title);
		txtRule = (TextView) findViewById(R.id.txt_rule);
		txtExactAddress = (TextView) findViewById(R.id.txt_exact_address);
		txtPhone = (TextView) findViewById(R.id.txt_phone);
		txtExplain = (TextView) findViewById(R.id.txt_explain);
		rlOther = findViewById(R.id.rl_other);
		txtOtherTip = (TextView) findViewById(R.id.txt_other_tip);
		txtOther = (TextView) findViewById(R.id.txt_other);

		btnQrcode.setOnClickListener(this);

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		LinearLayout view = (LinearLayout) layoutInflater.inflate(
				R.layout.ppw_not_enough_point, null);
		// The popup covers the whole screen; the confirm button, a touch listener on its layout
		// and the dismiss listener are each handed this activity.
		notEnoughPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new ExerciseDetailCloseListener(this));
		notEnoughPopup.setOutsideTouchable(true);
		view.setOnTouchListener(new ExerciseDetailTouchListener(this));
		notEnoughPopup.setFocusable(true);
		// A transparent background means only the popup layout's own content is drawn.
		notEnoughPopup.setBackgroundDrawable(new ColorDrawable(0));
		notEnoughPopup.setOnDismissListener(new ExerciseDetailDismissListener(this));
	}

	/**
	 * 弹出确认框
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_qrcode:
			// The checks run in order: login first, then only user type 1 may continue, then the
			// point check.
			if (!userInfo.isLoggedIn()) {
				startActivity(new Intent(this, LoginAty.class));
				break;
			}
			if(userInfo.getType() != 1){
				ToastUtil.show(this, "暂未开通顾问优惠");
				break;
			}
			// The balance must exceed the required points: with 100 required, a balance of 100
			// shows the popup and 101 opens the QR page.
			if (points == defaultPoints || userInfo.getPoints() <= points) {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 0.5f;
				getWindow().setAttributes(params);
				notEnoughPopup.showAtLocation(btnQrcode, Gravity.CENTER, 0, 0);
			} else {
				Intent intent = new Intent(this, QRCodeShowAty.class);
				intent.putExtra("goods_id", goodsId);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * 将活动详情数据显示到页面上
	 */
	static void showExerciseDetail(ExerciseDetailAty aty, JSONObject object) {
		// Null data leaves the page unchanged; the activity is passed in because the method is
		// static.
		if (object == null) {
			return;
		}
		String picUrl = NetworkUtil.resolveUrl(object.optString("pic_url", ""),
				AppManager.getApp().getAppBean().getToken());
		ImageLoader.getInstance().displayImage(picUrl, aty.ivPic,
				ImageOptions.Defaults.healthyPoint, null);
		String amount = object.optString("amt", "");
		// The rule text combines points and cash. With points 100 and amt "20" it reads
		// 100积分并支付现金20元 in the highlight color; with neither value, txtRule keeps its previous
		// text.
		String pointsStr = aty.points == aty.defaultPoints ? "" : "" + aty.points;
		boolean hasPoints = pointsStr != null && pointsStr.length() != 0;
		boolean hasAmount = amount != null && amount.length() != 0;
		if (hasPoints && hasAmount) {
			aty.txtRule.setText(Html.fromHtml("<font color=\"#fc853d\">" + pointsStr
					+ "积分</font>并<font color=\"#fc853d\">支付现金" + amount
					+ "元</font>"));
		} else if (hasPoints && !hasAmount) {
			aty.txtRule.setText(Html.fromHtml("<font color=\"#fc853d\">" + pointsStr + "积分</font>"));
		} else if (!hasPoints && hasAmount) {
			aty.txtRule.setText(Html.fromHtml("<font color=\"#fc853d\">支付现金" + amount + "元</font>"));
		}
		aty.txtTitle.setText(object.optString("tit", ""));
		aty.txtExactAddress.setText(object.optString("addr", ""));
		aty.txtPhone.setText(object.optString("tele", ""));
		aty.txtExplain.setText(object.optString("comment", ""));
		// The extra section is shown only when ex_cntt is non-empty, labelled with ex_nm plus a
		// full-width colon; otherwise it is hidden.
		CharSequence otherContent = object.optString("ex_cntt", "");
		if (otherContent != null && otherContent.length() != 0) {
			aty.rlOther.setVisibility(View.VISIBLE);
			aty.txtOtherTip.setText(object.optString("ex_nm", "") + "：");
			aty.txtOther.setText(otherContent);
		} else {
			aty.rlOther.setVisibility(View.GONE);
		}
	}
}
