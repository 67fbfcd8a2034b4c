/*
 * After a completion, refreshes the info. When the consult bean's eduId is below 4, it also shows
 * a left-aligned popup over rootView saying that only advisors with a college diploma or above are
 * invited.
 */
package net.velvovex.ui.user;

import net.velvovex.base.BaseActivity;
import net.velvovex.callback.VoidCallback;
import net.velvovex.widget.ConfirmPopup;

final class UserInfoConsultRestrictListener implements VoidCallback {
    final UserInfoConsultAty activity;

    UserInfoConsultRestrictListener(UserInfoConsultAty activity) {
        this.activity = activity;
    }


    @Override
    public void onComplete() {
        activity.refreshInfo();
        if (activity.consultBean.getEduId() < 4) {
            // activity.context must be a BaseActivity for this cast. The popup is created first so
            // that its own listener can dismiss it.
            ConfirmPopup dialog = new ConfirmPopup((BaseActivity) activity.context);
            dialog.setTitle(
                    "不好意思，目前我们平台仅邀请学历在<font color=\"#fc853d\">大专以上</font>" +
                            "的保险顾问注册入驻。（特别优秀者除外，但面审对专业度考核要求会更高。）")
                    .alignTitleLeft()
                    .setListener(new UserInfoConsultRestrictDialogListener(
                            this, dialog));
            dialog.show(activity.rootView);
        }
    }
}
