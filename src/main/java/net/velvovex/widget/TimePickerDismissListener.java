/*
 * Resets the window alpha to fully opaque when the time picker popup closes, acting only when the
 * picker's context is a BaseActivity; other contexts are left as they are.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

final class TimePickerDismissListener implements PopupWindow.OnDismissListener {
    final TimePickerPopup picker;

    TimePickerDismissListener(TimePickerPopup picker){
        this.picker = picker;
    }

    @Override
    public final void onDismiss() {
        if (picker.context instanceof BaseActivity) {
            Activity mActivity = (BaseActivity) picker.context;

            WindowManager.LayoutParams params = mActivity.getWindow()
                    .getAttributes();

            params.alpha = 1f;
            mActivity.getWindow().setAttributes(params);
        }
    }
}
