/*
 * Cancel button handler for BottomOperatePopup: it closes the sheet only when the popup's
 * dismissListener field holds no OnCancelInterceptor.
 */
package net.velvovex.widget;

import android.view.View;

final class OperateCancelClickListener implements View.OnClickListener
{

    final BottomOperatePopup popup;

    OperateCancelClickListener(BottomOperatePopup popup) {
        this.popup = popup;
    }

    public final void onClick(View v)
    {
        if (popup.dismissListener != null)
        {
            // an interceptor is set: the popup stays open
        }
        else
        {
            popup.dismiss();
        }
    }
}
