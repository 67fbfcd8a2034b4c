/*
 * Handles the unfollow confirm popup on ConsultDetailAty. Confirm shows the loading dialog and
 * sends a DELETE_FRIEND request for consultId with DeleteFriendCallback, which later closes the
 * popup. Cancel just closes activity.confirmDialog.
 */
package net.velvovex.ui.consult;

import net.velvovex.api.FriendProcessor;
import net.velvovex.widget.ConfirmPopup;

final class DeleteFriendConfirmListener implements ConfirmPopup.ConfirmListener {

    final ConsultDetailAty activity;


    DeleteFriendConfirmListener(ConsultDetailAty consultDetailAty) {
        activity = consultDetailAty;
    }

    @Override
    public void OnConfirmClick() {
        activity.loadingDialog.show();
        FriendProcessor processor = new FriendProcessor();
        processor.setRequestType(FriendProcessor.FriendRequestType.DELETE_FRIEND).setDestUserId(activity.consultId).setListener(new DeleteFriendCallback(this)).execute();
    }

    @Override
    public void OnCancelClick() {
        activity.confirmDialog.popupWindow.dismiss();
    }
}
