/*
 * Finishes a friend list refresh for MyConsultFragment. Both outcomes close the loading dialog if
 * it is open; success broadcasts a red tips refresh and failure shows the message.
 */
package net.velvovex.fragment;

import android.content.Intent;

import net.velvovex.util.FriendUtils;
import net.velvovex.util.LoadingDialog;

final class MyConsultRefreshCallback implements FriendUtils.FriendListener {

    final MyConsultFragment fragment;

    MyConsultRefreshCallback(MyConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        LoadingDialog dialog = fragment.mLoadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The broadcast is sent only on completion, so the tips are not refreshed after an error.
        fragment.mActivity.sendBroadcast(new Intent("net.velvovex.refreshRedTips"));
    }

    @Override
    public final void onError(int status, String arg1) {
        LoadingDialog dialog = fragment.mLoadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        fragment.toast(arg1);
    }
}
