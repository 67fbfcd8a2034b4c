/*
 * Popup with hour and minute wheels that reports the chosen time to an OnTimeSetListener. The
 * constructor builds both wheels from NumericWheelAdapter and selects the given hour and minute;
 * the caller shows the PopupWindow returned by getPopup. Confirm reads both wheels, calls the
 * listener and closes; cancel only closes, and TimePickerDismissListener restores the window alpha
 * either way.
 */
package net.velvovex.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.wheel.WheelChangeListener;
import net.velvovex.wheel.WheelView;
import net.velvovex.wheel.adapter.NumericWheelAdapter;

public final class TimePickerPopup implements View.OnClickListener, WheelChangeListener {

    Context context = null;

    private PopupWindow popup = null;
    private PopupWindow.OnDismissListener dismissListener = null;

    private String title = null;

    private WheelView hourWheel = null;
    private WheelView minuteWheel = null;

    private NumericWheelAdapter hourAdapter = null;
    private NumericWheelAdapter minuteAdapter = null;
    /**
     * Starting time from the constructor, overwritten with the confirmed values on confirm.
     */
    private int hour = 0;
    private int minute = 0;
    private OnTimeSetListener listener;

    public TimePickerPopup(Context context, String title, OnTimeSetListener listener, int hour, int minute) {
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.hour = hour;
        this.minute = minute;

        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ppw_time, null);

        Button cancel = (Button) contentView.findViewById(R.id.btn_ppw_cancel);
        Button confirm = (Button) contentView.findViewById(R.id.btn_ppw_confirm);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_ppw_title);
        tvTitle.setText(this.title);

        hourWheel = (WheelView) contentView.findViewById(R.id.wheel_hour);
        minuteWheel = (WheelView) contentView.findViewById(R.id.wheel_minute);

        hourWheel.setVisibleItems(7);
        minuteWheel.setVisibleItems(7);

        hourWheel.addChangingListener(this);
        minuteWheel.addChangingListener(this);

        // The adapters are kept as fields because confirm reads the item text from them to get the
        // numbers.
        hourAdapter = new NumericWheelAdapter(this.context, 23);
        minuteAdapter = new NumericWheelAdapter(this.context, 59);

        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);

        // The given hour and minute are used as wheel indices, while confirm parses the shown
        // text, so the two agree only when the item at index n displays n.
        hourWheel.setCurrentItem(this.hour);
        minuteWheel.setCurrentItem(this.minute);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Focusable and outside-touchable, so a tap outside closes the popup and runs the dismiss
        // listener as cancel does.
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new TimePickerDismissListener(this));
    }

    public final PopupWindow getPopup() {
        return popup;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_ppw_confirm:
                // The time comes from the shown item text parsed as an int, so the text must be a
                // plain integer or parseInt throws.
                this.hour = Integer.parseInt(hourAdapter.getItemText(hourWheel.getCurrentItem()).toString());
                this.minute = Integer.parseInt(minuteAdapter.getItemText(minuteWheel.getCurrentItem()).toString());
                listener.onTimeSet(this.hour, this.minute);
                // falls through: confirming also closes the popup
            case R.id.btn_ppw_cancel:
                popup.dismiss();
                break;
        }
    }

    @Override
    public final void onChanged(WheelView wheel) {
    }

    public interface OnTimeSetListener {
        void onTimeSet(int hour, int minute);
    }
}
