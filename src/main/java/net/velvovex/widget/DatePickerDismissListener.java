/*
 * Restores full opacity of the window behind a DatePickerPopup once it closes, by setting the
 * window alpha back to 1.
 */
package net.velvovex.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

/**
 * 
 * @description : Popup消失监听器
 */

final class DatePickerDismissListener implements PopupWindow.OnDismissListener {

    final DatePickerPopup owner;

    /**
     * 构造函数
     * 
     * @param owner 拥有该监听器的PopupWindow
     */
    DatePickerDismissListener(DatePickerPopup owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public final void onDismiss() {
        // 背景变亮
        if (this.owner.context instanceof BaseActivity) {
            // This happens only when the popup's context is a BaseActivity. Any other context
            // leaves the window attributes untouched.
            BaseActivity activity = (BaseActivity) this.owner.context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
    }
}
