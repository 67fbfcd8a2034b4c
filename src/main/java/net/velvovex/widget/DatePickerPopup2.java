/*
 * A bottom popup with three wheels that picks a year, month and day, reusing the area picker
 * layout whose province, city and area wheels serve as year, month and day. Wheel indexes map to
 * values by offset: year = index + minYear, month = index + 1, day = index + 1. onChanged rebuilds
 * the month and day adapters as the year or month wheel moves, so the day wheel follows the
 * month's length, and after setDate the ranges stop at that date. Confirm hands the three values
 * to the listener. show() dims the host window and DatePickerDismissListener2 undoes it.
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
import java.util.Date;

import net.velvovex.R;
import net.velvovex.wheel.WheelChangeListener;
import net.velvovex.wheel.WheelView;
import net.velvovex.wheel.adapter.NumericWheelAdapter;

public final class DatePickerPopup2 implements View.OnClickListener, WheelChangeListener
{

    /**
     * Lowest selectable year, and also the offset between year wheel index and year; index 90 is
     * 1990.
     */
    private static int minYear = 1900;
    private static final String TAG = AreaPickerPopup.class.getSimpleName();
    /**
     * Upper bound once setDate is called; while it is null the year wheel ends at 2015, months run
     * 1 to 12 and days run to the month's length.
     */
    private Date selectedDate = null;
    /**
     * Fields of selectedDate, with a 1-based month, filled by setDate.
     */
    private int dateYear = 0;
    private int dateMonth = 0;
    private int dateDay = 0;

    /**
     * Package-private so DatePickerDismissListener2 can reach the host window.
     */
    Context context = null;

    private PopupWindow popupWindow = null;

    private String title = null;

    private WheelView yearWheel = null;
    private WheelView monthWheel = null;

    private WheelView dayWheel = null;

    private NumericWheelAdapter yearAdapter = null;
    private NumericWheelAdapter monthAdapter = null;
    private NumericWheelAdapter dayAdapter = null;

    private Calendar calendar = null;

    /**
     * Year and month that updateDays reads to size the day wheel; onChanged keeps them in step
     * with the wheels.
     */
    private int year = minYear;
    private int month = 1;
    private int day;
    /**
     * Days in the current year and month, which is also the last value on the day wheel.
     */
    private int maxDay = 30;

    private DatePickerListener listener = null;

    public interface DatePickerListener
    {
        public void onConfirm(int year, int month, int day);

        public void onCancel();
    }

    public final void setListener(DatePickerListener listener)
    {
        this.listener = listener;
    }

    public DatePickerPopup2(Context context, String title)
    {
        this.context = context;
        this.title = title;
        // The default selection is 1 January 1990.
        year = 1990;
        month = 1;
        day = 1;
        LinearLayout container = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ppw_area, null);
        Button btnCancel = (Button) container.findViewById(R.id.btn_ppw_cancel);
        Button btnConfirm = (Button) container.findViewById(R.id.btn_ppw_confirm);
        TextView tvTitle = (TextView) container.findViewById(R.id.tv_ppw_title);
        tvTitle.setText(this.title);
        // 一级菜单
        this.yearWheel = (WheelView) container.findViewById(R.id.wheel_province);
        // 二级菜单
        this.monthWheel = (WheelView) container.findViewById(R.id.wheel_city);
        // 三级菜单
        this.dayWheel = (WheelView) container.findViewById(R.id.wheel_area);

        this.yearWheel.setVisibleItems(7);
        this.monthWheel.setVisibleItems(7);
        this.dayWheel.setVisibleItems(7);

        calendar = Calendar.getInstance();

        // The constructor's year range is 1900 to 2015; setDate replaces this adapter.
        this.yearAdapter = new NumericWheelAdapter(this.context, minYear, 2015, "%d年");
        this.monthAdapter = new NumericWheelAdapter(this.context, 1, 12, "%d月");

        yearWheel.setViewAdapter(this.yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);

        // 1990 - 1900 = 90, the index of 1990 on the year wheel.
        int index = this.year - minYear; // year
        if (index >= 0)
        {
            this.yearWheel.setCurrentItem(index);
        }

        index = this.month - 1; // month
        if (this.month >= 0)
        {
            this.monthWheel.setCurrentItem(index);
        }

        // Day index 0 is set before any day adapter exists; updateDays(0) below attaches one.
        index = this.day - 1; // day
        if (this.day >= 0)
        {
            this.dayWheel.setCurrentItem(index);
        }

        // Only the year and month wheels are watched, because the day range depends on them and
        // not the other way round.
        this.yearWheel.addChangingListener(this);
        this.monthWheel.addChangingListener(this);

        // Builds the day wheel for January 1990, which has 31 days; a last item of 0 never needs
        // clamping.
        updateDays(0);

        // Button按钮的监听器
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The true argument makes the window focusable. Together with outside touch and the
        // transparent background, a tap outside closes it.
        this.popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        // 设置弹出窗体的背景
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOnDismissListener(new DatePickerDismissListener2(this));
    }

    /**
     * Caps the pickable range at date, and the year wheel now ends at its year. Month and day caps
     * take effect only when onChanged next runs for the year or month wheel.
     */
    public final void setDate(Date date)
    {
        this.selectedDate = date;
        // calendar is shared with updateDays; updateDays sets day, year and month again before
        // reading it, so the state left here does no harm there.
        calendar.setTime(selectedDate);
        dateYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12.
        dateMonth = calendar.get(Calendar.MONTH) + 1;
        dateDay = calendar.get(Calendar.DAY_OF_MONTH);

        this.yearAdapter = new NumericWheelAdapter(this.context, minYear, dateYear, "%d年");
        yearWheel.setViewAdapter(this.yearAdapter);
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    private void updateDays(int lastItem)
    {
        // Day 1 is set first so that changing year and month cannot roll over; 31 January moved to
        // February would otherwise land in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // The length of the month: 29 for February 2016, 28 for February 2015.
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayAdapter = new NumericWheelAdapter(this.context, 1, maxDay, "%d日");
        dayWheel.setViewAdapter(dayAdapter);
        // Clamps only when the old day index no longer exists: index 30 (the 31st) in a 30-day
        // month becomes index 29.
        if (lastItem > maxDay - 1)
        {
            dayWheel.setCurrentItem(maxDay - 1);
        }
    }

    /**
     * 当滚轮滚动的时候，修改在时间变量，更新此时滚轮的日期日历。
     */
    @Override
    public final void onChanged(WheelView wheel)
    {

        // 如果滑动的是年
        if (this.yearWheel == wheel)
        {
            // Both indexes are read before any adapter is swapped, so they can be clamped to the
            // new ranges.
            int lastMonth = this.monthWheel.getCurrentItem();
            int lastDay = this.dayWheel.getCurrentItem();

            this.year = this.yearWheel.getCurrentItem() + minYear;
            // month is read here for the uncapped path and read again below, after updateMonths
            // may have moved the month wheel.
            this.month = this.monthWheel.getCurrentItem() + 1;
            // 如果当前年就是选择的日期的年
            if (selectedDate != null && this.year == dateYear)
            {
                // In the capped year the month wheel ends at dateMonth; after setDate on 15 June,
                // months run 1 to 6.
                this.updateMonths(lastMonth, dateMonth);
                this.month = this.monthWheel.getCurrentItem() + 1;
                // The day range is cut to dateDay only in the capped month.
                if (this.month == dateMonth)
                {
                    // 相当于当前年的当前月
                    this.updateDaysUntilSelected(lastDay);
                }
                else
                {
                    this.updateDays(lastDay);
                }
            }
            // 如果当前年不是选择的吸纳月的年
            else
            {
                // After setDate, other years get all 12 months back; without setDate the month
                // adapter built in the constructor stays.
                if (selectedDate != null)
                {
                    // 显示到12月
                    this.updateMonths(lastMonth, 12);
                }
                this.updateDays(lastDay);
            }
        }
        // 如果月变化
        else if (this.monthWheel == wheel)
        {
            int lastDay = this.dayWheel.getCurrentItem();
            this.month = this.monthWheel.getCurrentItem() + 1;
            // 月变化之后如果变成选择的日期月份
            if (selectedDate != null && this.month == this.dateMonth)
            {
                this.updateDaysUntilSelected(lastDay);
            }
            else
            {
                this.updateDays(lastDay);
            }
        }
    }

    /**
     * Like updateDays, but the day wheel ends at dateDay; with dateDay 15, an index past 14 is
     * pulled back to 14.
     */
    private void updateDaysUntilSelected(int lastDay)
    {
        dayAdapter = new NumericWheelAdapter(this.context, 1, dateDay, "%d日");
        dayWheel.setViewAdapter(dayAdapter);
        if (lastDay > dateDay - 1)
        {
            dayWheel.setCurrentItem(dateDay - 1);
        }
    }

    /**
     * Sets months 1 to maxMonth and pulls the month index back to maxMonth - 1 when it was beyond
     * that; index 9 (October) with maxMonth 6 becomes 5 (June).
     */
    private void updateMonths(int lastMonth, int maxMonth)
    {
        monthAdapter = new NumericWheelAdapter(this.context, 1, maxMonth, "%d月");
        monthWheel.setViewAdapter(this.monthAdapter);

        if (lastMonth > maxMonth - 1)
        {
            monthWheel.setCurrentItem(maxMonth - 1);
        }
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_ppw_cancel:
                if (this.listener != null)
                {
                    this.listener.onCancel();
                }
                else
                {
                    this.popupWindow.dismiss();
                }
                this.popupWindow.dismiss();
                break;
            // With a listener, confirm leaves the popup open and the listener receives the values
            // and decides when to close it; without one the popup just closes.
            case R.id.btn_ppw_confirm:
                if (this.listener != null)
                {
                    // Uses the same offsets as getSelectedYear, getSelectedMonth and
                    // getSelectedDay.
                    int year = this.yearWheel.getCurrentItem() + minYear;
                    int month = this.monthWheel.getCurrentItem() + 1;
                    int day = this.dayWheel.getCurrentItem() + 1;

                    listener.onConfirm(year, month, day);
                }
                else
                {
                    this.popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public final int getSelectedDay()
    {
        return dayWheel.getCurrentItem() + 1;
    }

    public final int getSelectedMonth()
    {
        return monthWheel.getCurrentItem() + 1;
    }

    public final int getSelectedYear()
    {
        return yearWheel.getCurrentItem() + minYear;
    }

    public final void show(View anchor)
    {
        // Shown at the bottom of the anchor's window; the host window is dimmed to half opacity
        // only when the context is an Activity.
        this.popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (this.context instanceof Activity)
        {
            Activity activity = (Activity) this.context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.5f;
            activity.getWindow().setAttributes(params);
        }
    }

    public final void dismiss()
    {
        this.popupWindow.dismiss();
    }
}
