/*
 * Applies a drop-down choice on the forget-password old path: it shows the chosen question's text
 * and stores its one-based number.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.DropDownPopup;

/**
 * Forget password old-path page: item selected from drop-down popup list.
 */
final class ForgetPwdSelectListener implements DropDownPopup.OnItemSelectedListener {

    final ForgetPwdOldAty activity;

    ForgetPwdSelectListener(ForgetPwdOldAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        activity.questionText.setText(activity.questionList.get(position));
        // The stored number is one-based: position 0 becomes 1, and position 2 becomes 3.
        activity.selectedQuestion = position + 1;
    }
}
