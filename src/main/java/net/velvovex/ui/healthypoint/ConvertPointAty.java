/*
 * Shows the result of a point exchange from a JSON string passed in the "finish_order" intent
 * extra. onCreate inflates both a success layout and a fail layout up front, shows the success
 * one, and binds its views through injectViews and onSetup. It then fills those views from the
 * parsed order. A missing, empty or unparseable extra swaps in the fail layout instead, and only a
 * state of 0 counts as success.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换信息页面
 * 
 */
public class ConvertPointAty extends BaseActivity {

	private View successView; // 兑换成功页面
	private View failView; // 兑换失败页面

	private TextView tvPoints; // 积分数量
	private TextView tvRestPoint; // 可用积分
	private TextView tvExerciseInfo; // 活动信息
	private TextView tvTime; // 时间
	private TextView tvConvertStatus; // 兑换状态

	/**
	 * Bound by injectViews from whichever layout is the current content view, so injectViews must
	 * run after setContentView.
	 */
	@InjectView(value = R.id.iv_convert_status)
	/** 兑换状态图标 */
	private ImageView ivConvertStatus;

	/**
	 * 初始化控件
	 */
	@Override
	protected final void onSetup() {
		// These lookups resolve against the success layout, because onCreate calls this right
		// after setContentView(successView) and before any switch to the fail layout.
		tvPoints = (TextView) findViewById(R.id.tv_convert_point);
		tvRestPoint = (TextView) findViewById(R.id.tv_rest_point);
		tvExerciseInfo = (TextView) findViewById(R.id.txt_exercise_info);
		tvTime = (TextView) findViewById(R.id.txt_time);
		tvConvertStatus = (TextView) findViewById(R.id.txt_convert_status);
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		successView = getLayoutInflater().inflate(
				R.layout.aty_convert_point_success, null);
		failView = getLayoutInflater().inflate(
				R.layout.aty_convert_point_fail, null);
		setContentView(successView);
		injectViews();
		onSetup();
		int actionBarId = R.id.ll_actionbar_root;
		widget = findViewById(actionBarId) != null ? new ActionBarHelper(this)
				: null;
		widget.setTitle("兑换详情");
		Intent intent = getIntent();
		String convertStr = intent.getStringExtra("finish_order");
		// 显示兑换结果 convertStr
		if (convertStr == null || convertStr.length() == 0) {
			setContentView(failView);
			injectViews();
			actionBarId = R.id.ll_actionbar_root;
			widget = findViewById(actionBarId) != null ? new ActionBarHelper(
					this) : null;
			widget.setTitle("兑换详情");
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(convertStr);
			int state = jsonObject.optInt("state", -1);
			String msg = jsonObject.optString("reason", "兑换失败");
			// tmtp is in seconds and is scaled to milliseconds for Date; for example 1 becomes
			// 1000 ms, and a missing tmtp gives 0 and so shows the epoch day.
			long dateSeconds = jsonObject.optLong("tmtp", 0);
			long dateLong = dateSeconds * 1000;
			Date date = new Date(dateLong);
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
			String dateStr = timeFormat.format(date);
			tvPoints.setText(jsonObject.optString("points", ""));
			// The remaining balance comes from the stored user info, not from the order JSON.
			tvRestPoint.setText("剩余积分：" + userInfo.getPoints());
			tvExerciseInfo.setText(jsonObject.optString("tit", ""));
			tvTime.setText(dateStr);
			if (state == 0) {
				tvConvertStatus.setText("兑换成功");
				ivConvertStatus.setImageResource(R.drawable.ic_ok);
			} else {
				tvConvertStatus.setText(msg);
				ivConvertStatus.setImageResource(R.drawable.ic_fail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setContentView(failView);
			actionBarId = R.id.ll_actionbar_root;
			widget = findViewById(actionBarId) != null ? new ActionBarHelper(
					this) : null;
			widget.setTitle("兑换详情");
		}

	}

}
