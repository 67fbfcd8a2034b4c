package net.velvovex.ui.user;

import net.velvovex.widget.AvatarPickerPopup;

/**
 * Customer info page: picker popup listener; handles no events itself.
 */
final class CustomerDialogListener implements AvatarPickerPopup.PickerListener {

    /**
     * No picker events are overridden; this class only holds the activity.
     */
    final UserInfoCustomerAty activity;

    CustomerDialogListener(UserInfoCustomerAty activity) {
        this.activity = activity;
    }
}
