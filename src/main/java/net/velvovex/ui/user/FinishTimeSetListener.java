/*
 * Reacts to the user picking a quiet-hours end time. It formats and shows the time and saves it
 * under finish_time. If a start_time is already saved, it also passes the span between the two
 * times to MuteNotificationsAty.postQuietHours.
 */
package net.velvovex.ui.user;

import android.util.Log;

import net.velvovex.util.DateUtils;
import net.velvovex.widget.TimePickerPopup;

/**
 * 设置结束时间监听
 * 
 *
 */
final class FinishTimeSetListener implements TimePickerPopup.OnTimeSetListener {
	// MuteNotificationsAty
	final MuteNotificationsAty aty;

	FinishTimeSetListener(MuteNotificationsAty outerAty) {
		aty = outerAty;
	}

	/**
	 * 设置时间触发方法
	 * 
	 * @param hourOfDay
	 *            小时
	 * @param minute
	 *            分钟
	 */
	@Override
	public final void onTimeSet(int hourOfDay, int minute) {
		aty.finishTimeText = MuteNotificationsAty.formatTime(hourOfDay, minute);
		aty.finishTimeView.setText(aty.finishTimeText);
		// 把用户选择时间变化，反馈至轻量级化数据库
		aty.preferences.putString("finish_time", aty.finishTimeText);
		String startTime = aty.preferences.getString("start_time", null);
		// With no saved start time no span can be worked out, so only the end time is stored and
		// nothing is posted.
		if (null == startTime || "".equals(startTime)) {
			return;
		}
		long minutesBetween = DateUtils.minutesBetween(
				DateUtils.parseDate(startTime, aty.timeFormat),
				DateUtils.parseDate(aty.finishTimeText, aty.timeFormat));
		Log.e("", "------结束时间----" + aty.finishTimeText);
		Log.e("", "------开始时间----" + startTime);
		Log.e("", "------时间间隔----" + minutesBetween);
		// Math.abs keeps the span positive whichever of the two times parses earlier. The start
		// passed here is aty.startTimeText, not the startTime value just read from preferences.
		MuteNotificationsAty.postQuietHours(aty, aty.startTimeText, (int) Math.abs(minutesBetween));
	}
}
