/*
 * Completes a friend operation when FriendUtils reports back: on success it removes destUserId
 * from the chat user list, saves the user info and passes the held response to FriendProcessor; on
 * failure it forwards the code and text to deliverError.
 */
package net.velvovex.api;

import net.velvovex.AppManager;
import net.velvovex.util.FriendUtils;

import org.json.JSONObject;

final class FriendSyncCallback implements FriendUtils.FriendListener {

    final FriendProcessor processor;
    final JSONObject response;

    FriendSyncCallback(final FriendProcessor processor, final JSONObject response) {
        this.processor = processor;
        this.response = response;
    }

    @Override
    public final void onComplete() {
        // The empty-string concatenation turns the numeric id into the string form removeUser
        // takes.
        AppManager.getApp().getUserInfo().getChatUser().removeUser("" + processor.destUserId);
        AppManager.getApp().saveUserInfo(AppManager.getApp().getUserInfo());
        processor.deliverToListener(response);
    }

    @Override
    public final void onError(final int retCode, final String retText) {
        processor.deliverError(retCode, retText);
    }
}
