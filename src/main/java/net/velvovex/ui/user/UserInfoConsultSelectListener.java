/*
 * A PickerListener that stores the activity and declares no callbacks, so picks reach no code
 * here.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.AvatarPickerPopup;

final class UserInfoConsultSelectListener implements AvatarPickerPopup.PickerListener {
    final UserInfoConsultAty activity;

    UserInfoConsultSelectListener(UserInfoConsultAty aty) {
        this.activity = aty;
    }
}
