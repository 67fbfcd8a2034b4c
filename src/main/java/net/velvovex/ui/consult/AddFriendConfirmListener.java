/*
 * Reacts to the two buttons of the HK-area popup raised by AddFriendCallback. Confirm closes the
 * popup and opens chat with the consultant. Cancel subscribes to the consultant through
 * ChatManager, with AddFriendImCallback reporting completion, and then closes the popup.
 */
package net.velvovex.ui.consult;

import net.velvovex.chat.ChatManager;
import net.velvovex.widget.ConfirmPopup;

final class AddFriendConfirmListener implements ConfirmPopup.ConfirmListener {

    final AddFriendCallback addFriendCallback;
    final ConfirmPopup dialog;


    AddFriendConfirmListener(AddFriendCallback callback, ConfirmPopup dialog) {
        addFriendCallback = callback;
        this.dialog = dialog;
    }

    @Override
    public void OnConfirmClick() {
        dialog.popupWindow.dismiss();
        ConsultDetailAty.openChat(addFriendCallback.activity);
    }

    @Override
    public void OnCancelClick() {
        ChatManager.getInstance();
        ChatManager.getInstance().subscribe("" + addFriendCallback.activity.consultId, new AddFriendImCallback(this));
        dialog.popupWindow.dismiss();
    }
}
