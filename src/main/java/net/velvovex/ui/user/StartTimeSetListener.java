/*
 * Counterpart of FinishTimeSetListener for the quiet-hours start. It formats and shows the chosen
 * time and saves it under start_time. When a finish_time is already saved, it posts the span
 * between the two times, together with the new start, to postQuietHours.
 */
package net.velvovex.ui.user;

import net.velvovex.util.DateUtils;
import net.velvovex.util.Logger;
import net.velvovex.widget.TimePickerPopup;

/**
 * 设置开始时间监听
 * 
 *
 */
final class StartTimeSetListener implements TimePickerPopup.OnTimeSetListener {
	// MuteNotificationsAty
	final MuteNotificationsAty aty;

	StartTimeSetListener(MuteNotificationsAty outerAty) {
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
		Logger.log(aty.pageName, "hour: " + hourOfDay + " minute: " + minute);
		aty.startTimeText = MuteNotificationsAty.formatTime(hourOfDay, minute);
		aty.startTimeView.setText(aty.startTimeText);
		// 把用户选择时间变化，反馈至轻量级化数据库
		aty.preferences.putString("start_time", aty.startTimeText);
		String finishTime = aty.preferences.getString("finish_time", null);
		// With no saved end time, only the start is stored and nothing is posted.
		if (null == finishTime || "".equals(finishTime)) {
			return;
		}
		long minutesBetween = DateUtils.minutesBetween(
				DateUtils.parseDate(aty.startTimeText, aty.timeFormat),
				DateUtils.parseDate(finishTime, aty.timeFormat));
		// Math.abs keeps the span positive when the finish parses earlier than the start.
		MuteNotificationsAty.postQuietHours(aty, aty.startTimeText, (int) Math.abs(minutesBetween));
	}
}
