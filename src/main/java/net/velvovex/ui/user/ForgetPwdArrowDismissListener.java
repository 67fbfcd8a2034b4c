package net.velvovex.ui.user;

import android.widget.PopupWindow;

import net.velvovex.R;

/**
 * Forget password old-path page: drop-down popup dismissed, restore arrow icon.
 */
final class ForgetPwdArrowDismissListener implements PopupWindow.OnDismissListener {

    final ForgetPwdOldAty activity;

    ForgetPwdArrowDismissListener(ForgetPwdOldAty activity) {
        this.activity = activity;
    }

    /**
     * Restores the down-arrow icon however the drop-down was closed.
     */
    @Override
    public final void onDismiss() {
        activity.arrowIcon.setImageResource(R.drawable.ic_arrow_down_white);
    }
}
