/*
 * Applies quiet-hours results to MuteNotificationsAty on the thread that owns its Handler.
 * Callbacks post message codes here: 1 carries a start time in obj and a span in arg1, 2 clears
 * the setting, and 3 restores the saved times. Each case updates the switch and the time views.
 * The cases also keep the preference keys start_time, finish_time and disturb_set, which the
 * time-set listeners read and write too.
 */
package net.velvovex.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.velvovex.util.DateUtils;

/**
 * MuteNotificationsHandler
 * 
 *
 */
final class MuteNotificationsHandler implements Handler.Callback {
	// MuteNotificationsAty
	final MuteNotificationsAty aty;

	MuteNotificationsHandler(MuteNotificationsAty outerAty) {
		aty = outerAty;
	}

	/**
	 * handleMessage
	 * 
	 * @param msg
	 *            Message
	 * @return boolean
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		// Every message is reported as handled by returning true, unknown codes included.
		switch (msg.what) {
		case 1:
			aty.disturbSwitch.setChecked(true);
			MuteNotificationsAty.setTimeViewsEnabled(aty, true);
			if (null != msg) {
				// The start text must look like HH:mm:ss. Characters 0-1 give the hour and 3-4
				// give the minute, so "22:30:00" yields hour 22 and minute 30. A shorter string
				// makes substring throw.
				aty.startTimeText = msg.obj.toString();
				aty.hourOfDay = Integer.parseInt(aty.startTimeText
						.substring(0, 2));
				aty.minuteOfHour = Integer.parseInt(aty.startTimeText
						.substring(3, 5));
				int spanMins = msg.arg1;
				Date startTime = DateUtils.parseDate(aty.startTimeText,
						aty.timeFormat);
				// The end time is the start plus the span. For example, 22:00:00 plus 600 minutes
				// reads 08:00:00 when timeFormat shows only hours, minutes and seconds.
				Date finishTime = DateUtils.addMinutes(startTime, spanMins);
				String finishTimeText = DateUtils.formatDateWith(finishTime,
						aty.timeFormat);
				aty.startTimeView.setText(aty.startTimeText);
				aty.finishTimeView.setText(finishTimeText);
				aty.preferences.putString("start_time", aty.startTimeText);
				// The saved finish_time is worked out again the same way as finishTimeText, so the
				// view and the preference match.
				aty.preferences.putString("finish_time", DateUtils.formatDateWith(
						DateUtils.addMinutes(
								DateUtils.parseDate(aty.startTimeText,
										aty.timeFormat), spanMins),
						aty.timeFormat));
			}
			break;
		case 2:
			MuteNotificationsAty.setTimeViewsEnabled(aty, false);
			// This case shows placeholder labels and drops disturb_set, but start_time and
			// finish_time stay in preferences for case 3 to reuse.
			aty.startTimeView.setText("开始时间");
			aty.finishTimeView.setText("结束时间");
			aty.preferences.remove("disturb_set");
			break;
		case 3:
			aty.disturbSwitch.setChecked(true);
			MuteNotificationsAty.setTimeViewsEnabled(aty, true);
			String finishTime = aty.preferences.getString("finish_time", null);
			String startTime = aty.preferences.getString("start_time", null);
			if (null == finishTime || null == startTime
					|| "".equals(finishTime) || "".equals(startTime)) {
				aty.startTimeView.setText("22:00:00");
				aty.finishTimeView.setText("08:00:00");
				aty.preferences.putString("start_time", "22:00:00");
				aty.preferences.putString("finish_time", "08:00:00");
			} else {
				long minutesBetween = DateUtils.minutesBetween(
						DateUtils.parseDate(startTime, aty.timeFormat),
						DateUtils.parseDate(finishTime, aty.timeFormat));
				aty.startTimeView.setText(startTime);
				aty.finishTimeView.setText(finishTime);
				// The span is the signed difference from start to finish, cast to int.
				MuteNotificationsAty.postQuietHours(aty, startTime, (int) minutesBetween);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
