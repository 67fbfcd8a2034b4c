/*
 * Keeps a reference to the consultant-info activity and adds no picker behaviour of its own.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.AvatarPickerPopup;

final class UserInfoConsultPickListener implements AvatarPickerPopup.PickerListener {
    final UserInfoConsultAty activity;

    UserInfoConsultPickListener(UserInfoConsultAty aty) {
        this.activity = aty;
    }
}
