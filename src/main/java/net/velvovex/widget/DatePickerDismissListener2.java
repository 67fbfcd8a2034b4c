/*
 * Restores full opacity to the host window when the date picker closes, undoing the 0.5 alpha that
 * DatePickerPopup2.show() sets. It does nothing unless the picker's context is a BaseActivity.
 */
package net.velvovex.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

final class DatePickerDismissListener2 implements PopupWindow.OnDismissListener
{
    final DatePickerPopup2 picker;

    DatePickerDismissListener2(DatePickerPopup2 picker) {
        this.picker = picker;
    }

    public final void onDismiss()
    {
        if (picker.context instanceof BaseActivity)
        {
            BaseActivity act = (BaseActivity) picker.context;
            WindowManager.LayoutParams params = act.getWindow().getAttributes();
            params.alpha = 1.0f;
            act.getWindow().setAttributes(params);
        }
    }
}
