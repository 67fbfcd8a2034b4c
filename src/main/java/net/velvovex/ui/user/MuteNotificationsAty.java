/*
 * Settings page for message notifications, with a do-not-disturb switch that has start and finish
 * times and a switch that blocks incoming messages. Switch states and times are kept in per-user
 * preferences under block_set, disturb_set, start_time and finish_time. Turning do-not-disturb on
 * sends message 3 to messageHandler, and turning it off posts a Rong IM task on mainHandler.
 * Finding it off at start queries Rong IM in the same way, and both time buttons open a
 * TimePickerPopup whose listener receives the chosen time. onSetup must run before any handler
 * task, since it creates mainHandler and finds the views.
 */
package net.velvovex.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import io.rong.imkit.RongIM;

import java.util.Calendar;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.Logger;
import net.velvovex.util.PreferenceStore;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.TimePickerPopup;

public class MuteNotificationsAty extends BaseActivity implements View.OnClickListener {

	/**
	 * Hour and minute the next time picker opens at. Both pickers share them, starting from the
	 * clock time read in onSetup and overwritten whenever a stored time is parsed.
	 */
	int hourOfDay;
	int minuteOfHour;
	TextView startTimeView = null;
	TextView finishTimeView = null;
	CheckBox disturbSwitch = null;
	private CheckBox blockSwitch = null;
	String startTimeText = null;
	String finishTimeText = null;
	Handler mainHandler = null;
	private Context context = null;
	private View rootView = null;
	PreferenceStore preferences = null;

	String timeFormat = "HH:mm:ss";

	private boolean disturbEnabled = false;
	private boolean blockEnabled = false;
	/**
	 * Messages sent here, such as what = 3, are handled by MuteNotificationsHandler, which holds
	 * this activity.
	 */
	Handler messageHandler = new Handler(new MuteNotificationsHandler(this));

	// 格式化为 HH:mm:00，不足两位时补 0
	static String formatTime(int hour, int minute) {
		// Each part gets a leading zero only when below 10, and the seconds are always :00, so (7,
		// 5) gives 07:05:00, (14, 5) gives 14:05:00 and (14, 30) gives 14:30:00.
		String paddedHour = "0" + hour;
		String paddedMinute = "0" + minute;
		return hour < 10 && minute >= 10 ? paddedHour + ":" + minute + ":00"
				: minute < 10 && hour >= 10 ? hour + ":" + paddedMinute + ":00"
				: hour < 10 && minute < 10 ? paddedHour + ":" + paddedMinute + ":00" : hour + ":" + minute + ":00";
	}

	/**
	 * Posts a QuietHoursSetTask to mainHandler only when Rong IM has an instance and startTime is
	 * non-empty. A null or empty start time drops the request without any message.
	 */
	static void postQuietHours(MuteNotificationsAty aty, String startTime, int span) {
		if (RongIM.getInstance() != null && startTime != null && !"".equals(startTime)) {
			aty.mainHandler.post(new QuietHoursSetTask(aty, span, startTime));
		}
	}

	/**
	 * Keeps the two time buttons in the same enabled state.
	 */
	static void setTimeViewsEnabled(MuteNotificationsAty aty, boolean enabled) {
		aty.startTimeView.setEnabled(enabled);
		aty.finishTimeView.setEnabled(enabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_mute_notifications);
		this.context = this;
		// The preference store is named by the signed-in user's id, so each account keeps its own
		// switches and times.
		preferences = AppManager.getUserPrefs("" + userInfo.getUserId());
		// onSetup finds the views and creates mainHandler, so it has to run before the listeners
		// are attached and before any task is posted below.
		onSetup();
		startTimeView.setOnClickListener(this);
		finishTimeView.setOnClickListener(this);
		disturbSwitch.setOnClickListener(this);
		blockSwitch.setOnClickListener(this);

		// The block switch is restored from block_set, which defaults to false when nothing is
		// stored.
		blockEnabled = preferences.getBoolean("block_set", false);

		if (blockEnabled) {
			blockSwitch.setChecked(true);
		} else {
			blockSwitch.setChecked(false);
		}

		disturbEnabled = preferences.getBoolean("disturb_set", false);

		// With do-not-disturb stored as on, message 3 goes to messageHandler, the same path the
		// switch takes when checked. Otherwise the current quiet hours are asked from Rong IM
		// through QuietHoursQueryTask, and only when an IM instance exists.
		if (disturbEnabled) {
			Message message = Message.obtain();
			message.what = 3;
			messageHandler.sendMessage(message);
		} else {
			if (RongIM.getInstance() != null) {	
				mainHandler.post(new QuietHoursQueryTask(this));
			}
		}

	}

	@Override
	protected final void onSetup() {
		super.onSetup();

		widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.new_msg_title);

		

		rootView = findViewById(R.id.ll_mute_notification_root);
		startTimeView = (TextView) findViewById(R.id.btn_start_time);
		finishTimeView = (TextView) findViewById(R.id.btn_finish_time);
		disturbSwitch = (CheckBox) findViewById(R.id.btn_disturb_switch);
		blockSwitch = (CheckBox) findViewById(R.id.btn_block_switch);
		mainHandler = new Handler();
		Calendar c = Calendar.getInstance();

		// The default picker time is the current hour and minute, used until a stored time
		// replaces them.
		hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		minuteOfHour = c.get(Calendar.MINUTE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_disturb_switch:
			// The checkbox has already toggled by the time onClick runs, so isChecked gives the
			// new state: on sends message 3, and off posts QuietHoursRemoveTask when Rong IM is
			// present.
			if (disturbSwitch.isChecked()) {
				Message message = Message.obtain();
				message.what = 3;
				messageHandler.sendMessage(message);
			} else {
					if (RongIM.getInstance() != null) {
						mainHandler.post(new QuietHoursRemoveTask(this));
					}
			}

			break;

		case R.id.btn_start_time:
			String startTime = preferences.getString("start_time", null);

			if (startTime != null && !"".equals(startTime)) {
				// Stored times are read at fixed positions, so they must begin HH:mm with
				// two-digit fields; 22:30:00 gives hour 22 and minute 30.
				hourOfDay = Integer.parseInt(startTime.substring(0, 2));
				minuteOfHour = Integer.parseInt(startTime.substring(3, 5));
				Logger.log(pageName, "hourOfDays: " + hourOfDay + " minutes: " + minuteOfHour);
			}

			String title1 = context.getResources().getString(R.string.new_msg_start_time);
			TimePickerPopup timePickerPopup1 = new TimePickerPopup(context, title1, new StartTimeSetListener(this), hourOfDay, minuteOfHour);
			WindowManager.LayoutParams lp1 = getWindow().getAttributes();
			// The window is dimmed to half opacity behind the picker popup, which is anchored to
			// the bottom of rootView.
			lp1.alpha = 0.5f;
			getWindow().setAttributes(lp1);
			timePickerPopup1.getPopup().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;

		case R.id.btn_finish_time:
			// This local name hides the finishTimeText field, so the field is left unchanged here.
			// With no stored finish time the picker opens at the hour and minute last set, which
			// may be a start time parsed earlier.
			String finishTimeText = preferences.getString("finish_time", null);

			if (finishTimeText != null && !"".equals(finishTimeText)) {
				hourOfDay = Integer.parseInt(finishTimeText.substring(0, 2));
				minuteOfHour = Integer.parseInt(finishTimeText.substring(3, 5));
			}

			String title2 = context.getResources().getString(R.string.new_msg_finish_time);
			TimePickerPopup timePickerPopup2 = new TimePickerPopup(context, title2, new FinishTimeSetListener(this), hourOfDay, minuteOfHour);
			WindowManager.LayoutParams lp2 = getWindow().getAttributes();
			lp2.alpha = 0.5f;
			getWindow().setAttributes(lp2);
			timePickerPopup2.getPopup().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btn_block_switch:
			if (blockSwitch.isChecked()) {
				//屏蔽接收消息
				blockSwitch.setChecked(true);
				// Only the preference is written here, since the checkbox already shows the state
				// the user clicked to.
				preferences.putBoolean("block_set", true);
			} else {
				//取消屏蔽
				blockSwitch.setChecked(false);
				preferences.putBoolean("block_set", false);
			}

			break;
		default:
			break;
		}
	}

}
