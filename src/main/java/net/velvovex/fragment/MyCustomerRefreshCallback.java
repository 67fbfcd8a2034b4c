/*
 * Closes the customer fragment's loading dialog when a friend list refresh ends, whichever way it
 * ends.
 */
package net.velvovex.fragment;

import android.content.Intent;

import net.velvovex.util.FriendUtils;
import net.velvovex.util.LoadingDialog;

/**
 * On success, broadcasts "net.velvovex.refreshRedTips" so listeners update their tips; errors only
 * dismiss the dialog and show the message.
 */
final class MyCustomerRefreshCallback implements FriendUtils.FriendListener {

    final MyCustomerFragment fragment;

    MyCustomerRefreshCallback(final MyCustomerFragment myCustomerFragment) {
        fragment = myCustomerFragment;
    }

    @Override
    public final void onComplete() {
        // isShowing is checked first so a dialog that is already closed is not dismissed again.
        LoadingDialog dialog = fragment.mLoadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        fragment.mActivity.sendBroadcast(new Intent("net.velvovex.refreshRedTips"));
    }

    @Override
    public final void onError(int status, String arg1) {
        LoadingDialog dialog = fragment.mLoadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The message comes straight from the failed request and is shown as is.
        fragment.toast(arg1);
    }
}
