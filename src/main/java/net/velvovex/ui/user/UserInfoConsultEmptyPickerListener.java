/*
 * Holds the activity as a PickerListener but overrides nothing, so only the interface's own method
 * bodies run.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.AvatarPickerPopup;

final class UserInfoConsultEmptyPickerListener implements AvatarPickerPopup.PickerListener {
    final UserInfoConsultAty activity;

    UserInfoConsultEmptyPickerListener(UserInfoConsultAty activity) {
        this.activity = activity;
    }
}
