/*
 * Restores full opacity to the host window when the two-button popup closes. It acts only when the
 * popup's context is a BaseActivity; any other window keeps its alpha.
 */
package net.velvovex.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

import net.velvovex.base.BaseActivity;

final class TwoButtonDismissListener implements PopupWindow.OnDismissListener
{
    final TwoButtonPopup popup;

    TwoButtonDismissListener(TwoButtonPopup popup) {
        this.popup = popup;
    }

    public final void onDismiss()
    {
        if (popup.context instanceof BaseActivity)
        {
            BaseActivity act = (BaseActivity) popup.context;
            WindowManager.LayoutParams params = act.getWindow().getAttributes();
            params.alpha = 1.0f;
            act.getWindow().setAttributes(params);
        }
    }
}
