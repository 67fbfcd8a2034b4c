/*
 * First question screen of the measuring questionnaire: the user picks a birthday in a date dialog
 * that starts on the date 18 years before today. The next button turns that birthday into a
 * whole-year age and accepts only ages 18 to 60. An accepted age is reduced to one of four groups
 * and passed as the "age" extra to MeasureTwoAty, together with any extras this screen received.
 * Out-of-range ages get a toast and the user stays here. This screen is not finished when moving
 * on; MeasureFourAty closes it later.
 */
package net.velvovex.ui.mall.measure;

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
import net.velvovex.ui.actionbar.ActionBarHelper;
import net.velvovex.utils.Logger;
import net.velvovex.utils.ToastUtils;
import net.velvovex.widget.DatePickerDialog;

public class MeasureOneAty extends BaseActivity implements View.OnClickListener {
    private Context context = null;

    private View birthdayButton = null;
    TextView birthdayText;
    private Button nextButton;

    DatePickerDialog birthdayPicker = null;

    private View rootView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_measure_one);

        context = this;

        initViews();

        birthdayButton.setOnClickListener(this);

        // Calendar.MONTH is 0-based; the same month and day are reused below with a shifted year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Moving the year back 18 gives the latest birthday of someone who turns 18 today, and the
        // picker opens on that date.
        calendar.set(year - 18, month, day);
        calendar.getTimeInMillis();
        Date maxDate = calendar.getTime();
        calendar.set(year - 61, month, day + 1);
        calendar.getTimeInMillis();
        birthdayPicker = new DatePickerDialog(context, "出生日期");
        birthdayPicker.setOnDateSetListener(new BirthdaySetListener(this));
        birthdayPicker.setDate(maxDate);
        // The label is filled from the picker at once, so it shows the preset date before the
        // dialog is ever opened.
        birthdayText.setText(birthdayPicker.getYear() + " 年 " + birthdayPicker.getMonth() + " 月 " + birthdayPicker.getDay() + " 日");

        nextButton.setOnClickListener(this);
    }


    @Override
    protected final void initViews() {
        super.initViews();
        actionBarHelper = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;

        actionBarHelper.setTitle(R.string.measure_name);

        rootView = findViewById(R.id.root_view);

        birthdayButton = findViewById(R.id.btn_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        nextButton = (Button) findViewById(R.id.btn_next_question);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_birthday:
                // The dialog is shown against the root view of this screen.
                birthdayPicker.show(rootView);
                break;
            case R.id.btn_next_question:
                Intent intent = new Intent(this, MeasureTwoAty.class);
                Logger.log(tag, birthdayPicker.getYear() + "year " + birthdayPicker.getMonth() + "month " + birthdayPicker.getDay() + "day");

                int birthday_year = birthdayPicker.getYear();
                int birthday_month = birthdayPicker.getMonth();
                int birthday_day = birthdayPicker.getDay();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // The +1 turns the 0-based calendar month into the 1-based month that the picker
                // value is compared with.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                // Start from the difference in years and subtract one if this year's birthday has
                // not come yet.
                int age = year - birthday_year;
                int ageGroup = 1;
                // Example: for a birthday on the 20th of the current month when today is the 10th,
                // the age is one less than the year difference.
                if (month == birthday_month) {
                    if (day < birthday_day) {
                        age--;
                    }
                } else if (month < birthday_month) {
                    age--;
                }
                // Group bounds are 18 to 27 for group 1, 28 to 34 for group 2, 35 to 49 for group
                // 3 and 50 to 60 for group 4. An age of 35 falls in group 3, and 61 is refused
                // with a toast.
                if (age >= 18 && age <= 60) {
                    if (age < 28) {
                        ageGroup = 1;
                    } else if (age < 35) {
                        ageGroup = 2;
                    } else if (age < 50) {
                        ageGroup = 3;
                    } else {
                        ageGroup = 4;
                    }
                    Bundle bundle = getIntent().getExtras();
                    // This screen may be started without extras, so an empty bundle is created to
                    // carry the age group.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putInt("age", ageGroup);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(R.string.support_age_range);
                }
                break;
            default:
                break;
        }

    }
}
