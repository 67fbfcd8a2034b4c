/*
 * First step of the same questionnaire: the user picks a birth date in a DatePickerPopup2, and the
 * next button turns it into an age band passed to MeasureTwoAty. The picker starts at the date
 * eighteen years before today, and that date is shown as the default birthday. On next, the age is
 * computed in whole years from the picker's year, month and day. Ages outside 18 to 60 show a
 * toast and stop there. Other ages are reduced to bands 1 to 4 and added to any incoming extras as
 * "age".
 */
package net.velvovex.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.DatePickerPopup2;

public class MeasureOneAty extends BaseActivity implements View.OnClickListener {
	
	private View birthdayButton = null;
	TextView birthdayText;
	private Button nextButton;
	private Context context = null;

	DatePickerPopup2 datePicker = null;

	private View rootView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_measure_one);

		context = this;
		onSetup();
		birthdayButton.setOnClickListener(this);

		// 设置最高日期、最低日期
		Calendar calendar = Calendar.getInstance();
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);

		// Only the year moves back 18; the current month and day are kept, so endDate is today's
		// date eighteen years earlier.
		calendar.set(curYear - 18, curMonth, curDay);
		calendar.getTimeInMillis();
		Date endDate = calendar.getTime();

		calendar.set(curYear - 61, curMonth, curDay + 1);
		calendar.getTimeInMillis();

		// 给时间选择器初始化时间
		datePicker = new DatePickerPopup2(context, "出生日期");
		datePicker.setListener(new MeasureOneDateListener(this));
		datePicker.setDate(endDate);
		// 默认生日：选择器打开时的日期
		birthdayText.setText(datePicker.getSelectedYear() + " 年 " + datePicker.getSelectedMonth() + " 月 "
				+ datePicker.getSelectedDay() + " 日");

		nextButton.setOnClickListener(this);
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		View rootActionBar = findViewById(R.id.ll_actionbar_root);
		widget = rootActionBar != null ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.measure_name);

		rootView = findViewById(R.id.root_view);
		birthdayButton = findViewById(R.id.btn_birthday);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		nextButton = (Button) findViewById(R.id.btn_next_question);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_birthday:
			datePicker.show(rootView);
			break;
		case R.id.btn_next_question:
			int age = 1;
			Intent intent = new Intent(MeasureOneAty.this, MeasureTwoAty.class);
			Logger.log(pageName, "" + datePicker.getSelectedYear() + "year "
					+ datePicker.getSelectedMonth() + "month "
					+ datePicker.getSelectedDay() + "day");

			Calendar calendar = Calendar.getInstance();
			int birthYear = datePicker.getSelectedYear();
			int birthMonth = datePicker.getSelectedMonth();
			int birthDay = datePicker.getSelectedDay();

			int nowYear = calendar.get(Calendar.YEAR);
			// Adding 1 makes the current month one-based so it can be compared with the picker's
			// month.
			int nowMonth = calendar.get(Calendar.MONTH) + 1;
			int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
			// Age starts as the difference in years and drops by one if this year's birthday has
			// not come yet. For example, a birth month 8, day 15 with today's month 8, day 10 and
			// a year difference of 34 gives 34, then 33 because 10 < 15.
			age = nowYear - birthYear;
			if (nowMonth == birthMonth) {
				if (nowDay < birthDay) {
					age--;
				}
			} else if (nowMonth < birthMonth) {
				age--;
			}

			if (age < 18 || age > 60) {
				ToastUtil.show(MeasureOneAty.this, R.string.support_age_range);
				// This break leaves the switch without starting the next screen.
				break;
			}
			// age is reused to hold the band: 18 to 27 gives 1, 28 to 34 gives 2, 35 to 49 gives
			// 3, and 50 to 60 gives 4.
			if (age < 28) {
				age = 1;
			} else if (age < 35) {
				age = 2;
			} else if (age < 50) {
				age = 3;
			} else {
				age = 4;
			}

			Bundle localBundle = getIntent().getExtras();
			// With no incoming extras, a new Bundle carries the age.
			if (localBundle == null) {
				localBundle = new Bundle();
			}
			localBundle.putInt("age", age);
			intent.putExtras(localBundle);
			// This screen is not finished here, so going back returns to it; MeasureFourAty
			// finishes it later.
			MeasureOneAty.this.startActivity(intent);

			break;
		default:
			break;
		}
		
	}

}
