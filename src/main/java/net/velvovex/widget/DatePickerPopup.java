/*
 * Shows a year, month and day wheel picker and saves the picked date as an eight-digit
 * year-month-day string in one user-info field. The constructor reads the field name, current
 * value and title from the field JSON. It fills the year wheel with 1900 up to the current year
 * and the month wheel with 1 to 12, and starts the year on 1990. Turning the year or month wheel
 * calls onChanged, which rebuilds the day wheel for that month's length. Confirm builds the date
 * string and sends a SET_MY_USER_INFO request only when it changed. show dims the window, and
 * DatePickerDismissListener brightens it again.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.callback.VoidCallback;
import net.velvovex.wheel.WheelChangeListener;
import net.velvovex.wheel.WheelView;
import net.velvovex.wheel.adapter.NumericWheelAdapter;

import org.json.JSONObject;

/**
 * 
 * @description : 日期选择器
 */

public final class DatePickerPopup implements View.OnClickListener, WheelChangeListener {

    private final static String TAG = AreaPickerPopup.class.getSimpleName();

    Context context = null; // 上下文

    private PopupWindow popupWindow = null; // 要显示的PopupWindow

    private String title = null; // 标题

    private WheelView provinceWheel = null; // 年
    private WheelView cityWheel = null; // 月
    private WheelView areaWheel = null; // 日

    VoidCallback callback; // 回调函数

    private JSONObject fieldInfo = null; // 需要设置的字段的信息

    // fieldInfo中的字段值
    private String fieldName = ""; // 字段名称
    /**
     * Holds the date string from field_value. It is replaced by the picked date before the request
     * is sent.
     */
    private String fieldValue = ""; // 字段值

    // 适配器
    private NumericWheelAdapter provinceAdapter = null; // 年
    private NumericWheelAdapter cityAdapter = null; // 月
    private NumericWheelAdapter areaAdapter = null; // 日

    // 年月日
    private Calendar calendar = null;
    /**
     * year and month mirror the wheels, with month 1-based, and feed updateDays. dayCount is the
     * length of that month.
     */
    private int year = 1900;
    private int month = 1;
    private int dayCount = 30;

    public DatePickerPopup(Context context, JSONObject fieldInfo, VoidCallback callback) {
        this.context = context;
        this.callback = callback;

        this.fieldInfo = fieldInfo;
        this.fieldName = this.fieldInfo.optString("field_name", "");
        this.fieldValue = this.fieldInfo.optString("field_value", "");
        this.title = this.fieldInfo.optString("title", "");

        LinearLayout popupwindow_calendar = (LinearLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.ppw_area, null);

        // 初始化控件对象
        Button confirm = (Button) popupwindow_calendar.findViewById(R.id.btn_ppw_confirm);
        Button cancel = (Button) popupwindow_calendar.findViewById(R.id.btn_ppw_cancel);
        TextView tvTitle = (TextView) popupwindow_calendar.findViewById(R.id.tv_ppw_title);
        this.provinceWheel = (WheelView) popupwindow_calendar.findViewById(R.id.wheel_province);
        this.cityWheel = (WheelView) popupwindow_calendar.findViewById(R.id.wheel_city);
        this.areaWheel = (WheelView) popupwindow_calendar.findViewById(R.id.wheel_area);

        // 设置值
        tvTitle.setText(this.title);
        this.provinceWheel.setVisibleItems(7);
        this.cityWheel.setVisibleItems(7);
        this.areaWheel.setVisibleItems(7);

        // One Calendar is kept and reused by updateDays. Here it only supplies the current year.
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        int curYear = this.calendar.get(Calendar.YEAR);
        // The year range always reaches at least 2015, even if the clock reports an earlier year.
        if (curYear < 2015) {
            curYear = 2015;
        }
        this.provinceAdapter = new NumericWheelAdapter(this.context, 1900, curYear, "%d年");
        this.cityAdapter = new NumericWheelAdapter(this.context, 1, 12, "%d月");

        this.provinceWheel.setViewAdapter(this.provinceAdapter);
        this.cityWheel.setViewAdapter(this.cityAdapter);
        // Index 90 on a range starting at 1900 is 1990. year is read back from the wheel so the
        // two agree.
        this.provinceWheel.setCurrentItem(90);
        // 与年滚轮当前显示的年份保持一致
        this.year = this.provinceWheel.getCurrentItem() + 1900;
        this.provinceWheel.addChangingListener(this);
        this.cityWheel.addChangingListener(this);

        // Builds the first day wheel for January 1990, which has 31 days. With curDay 0 no
        // clamping happens.
        updateDays(0);

        this.provinceWheel.addChangingListener(this);

        // 设置监听器
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        this.popupWindow = new PopupWindow(popupwindow_calendar,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow以外部分是否可以点击
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        // 设置PopupWindow消失监听器
        this.popupWindow.setOnDismissListener(new DatePickerDismissListener(this));
    }

    /**
     * 更新日视图
     * 
     * @param curDay 当前日的数值
     */
    private void updateDays(int curDay) {
        // Reuses the shared Calendar; its day is reset to 1 before the year and month are set.
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.calendar.set(Calendar.YEAR, this.year);
        this.calendar.set(Calendar.MONTH, this.month - 1);
        // Because the day was reset to 1 first, setting February after a day of 31 cannot roll
        // into March. February 1990 gives 28, and a leap year such as 2000 gives 29.
        this.dayCount = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day wheel gets a fresh adapter covering 1 to dayCount on every call.
        this.areaAdapter = new NumericWheelAdapter(this.context, 1, this.dayCount, "%d日");
        this.areaWheel.setViewAdapter(this.areaAdapter);

        // curDay is a zero-based wheel index, and if it points past the new month's end it moves
        // to the last day. Example: index 30 (the 31st) in a 28-day month becomes index 27, the
        // 28th.
        if (curDay > this.dayCount - 1) {
            this.areaWheel.setCurrentItem(this.dayCount - 1);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * net.velvovex.wheel.WheelChangeListener#onChanged(net.velvovex.wheel.WheelView
     * )
     */
    @Override
    public final void onChanged(WheelView wheel) {
        // Only the year and month wheels are registered; any other wheel is ignored.
        if (this.provinceWheel == wheel) {
            // Wheel index plus 1900 gives the year, matching the start of the year adapter.
            this.year = this.provinceWheel.getCurrentItem() + 1900;
            updateDays(this.areaWheel.getCurrentItem());
        } else if (this.cityWheel == wheel) {
            this.month = this.cityWheel.getCurrentItem() + 1;
            updateDays(this.areaWheel.getCurrentItem());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ppw_confirm: {
                // Month and day are zero-padded to two digits. Example: year 1990, month 3 and day
                // index 4 give 19900305.
                String newMonth = String.valueOf(this.month);
                if (newMonth.length() < 2) {
                    newMonth = "0" + newMonth;
                }

                // The day comes straight from the wheel position plus one.
                String newDay = String.valueOf(this.areaWheel.getCurrentItem() + 1);
                if (newDay.length() < 2) {
                    newDay = "0" + newDay;
                }

                String newBirthday = this.year + newMonth + newDay;
                // An unchanged date sends nothing, but the popup still closes.
                if (!newBirthday.equals(this.fieldValue)) {
                    this.fieldValue = newBirthday;
                    // 提交
                    new UserProcessor().setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO)
                            .setFieldName(this.fieldName).setValue(this.fieldValue)
                            .setListener(new DatePickerRequestCallback(this)).execute();
                }
                this.popupWindow.dismiss();
                break;
            }
            case R.id.btn_ppw_cancel: {
                this.popupWindow.dismiss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示PopupWindow
     * 
     * @param parent 父View
     */
    public final void show(View parent) {
        // Anchors the popup at the bottom of the parent's window. When context is an Activity, the
        // window alpha is then halved while the popup is open.
        this.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // 背景变暗
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            activity.getWindow().setAttributes(lp);
        }
    }
}
