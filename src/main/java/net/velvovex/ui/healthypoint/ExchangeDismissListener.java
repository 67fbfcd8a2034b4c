/*
 * Puts the down-arrow drawable back on the consult field's right side when its popup closes, using
 * the drawable the exchange activity keeps.
 */
package net.velvovex.ui.healthypoint;

import android.widget.PopupWindow;

final class ExchangeDismissListener implements PopupWindow.OnDismissListener {

    final ExchangePointAty activity;

    ExchangeDismissListener(ExchangePointAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.tvConsult.setCompoundDrawables(null, null, activity.arrowDownDrawable, null);
    }
}
