/*
 * Restores full opacity to the host activity's window when the fill-in popup closes, undoing the
 * 0.5 alpha that FillInInfoPopup.show() sets. Since the field is typed BaseActivity, the check
 * fails only when it is null.
 */
package net.velvovex.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

final class FillInDismissListener implements PopupWindow.OnDismissListener
{
    final FillInInfoPopup popup;

    FillInDismissListener(FillInInfoPopup popup) {
        this.popup = popup;
    }

    public final void onDismiss()
    {
        if (popup.activity instanceof BaseActivity)
        {
            BaseActivity act = popup.activity;
            WindowManager.LayoutParams params = act.getWindow().getAttributes();
            params.alpha = 1.0f;
            act.getWindow().setAttributes(params);
        }
    }
}
