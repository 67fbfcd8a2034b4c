/*
 * Restores the window alpha to fully opaque when the area picker popup closes, undoing the dimming
 * that AreaPickerPopup.show applies. It acts only if the picker's context is a BaseActivity; any
 * other context is left unchanged.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

final class AreaPickerDismissListener implements PopupWindow.OnDismissListener {
    final AreaPickerPopup picker;

    AreaPickerDismissListener(AreaPickerPopup picker){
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
