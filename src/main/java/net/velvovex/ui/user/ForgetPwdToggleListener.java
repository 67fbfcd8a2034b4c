/*
 * Sets the phone format from a two-button popup on the forget-password page: the first line sets
 * hkPhone to false, the second sets it to true.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.TwoButtonPopup;

/**
 * Forget password page: two-button popup choice sets the phone format.
 */
final class ForgetPwdToggleListener implements TwoButtonPopup.TwoButtonListener {

    final ForgetPwdNewAty activity;

    ForgetPwdToggleListener(ForgetPwdNewAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSecondLineClick() {
        // The field is set first and then passed to setHkPhone, so both always hold the same
        // value.
        activity.hkPhone = true;
        activity.setHkPhone(activity.hkPhone);
    }

    @Override
    public final void onFirstLineClick() {
        activity.hkPhone = false;
        activity.setHkPhone(activity.hkPhone);
    }
}
