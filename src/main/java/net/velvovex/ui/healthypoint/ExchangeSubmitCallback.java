/*
 * Handles the reply to an exchange submission, and both outcomes close the loading dialog. Success
 * shows a one-button confirmation popup over the root view, and its listener later passes control
 * to ExchangePointAty.handleActivity. Failure shows the server message as a toast.
 */
package net.velvovex.ui.healthypoint;

import android.app.Activity;
import android.view.WindowManager;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ConfirmPopup;

import org.json.JSONObject;

final class ExchangeSubmitCallback implements JsonCallback {

    final ExchangePointAty activity;

    ExchangeSubmitCallback(ExchangePointAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        activity.loadingDialog.dismiss();
        ConfirmPopup popup = new ConfirmPopup(activity, activity.getResources().getString(R.string.healthy_point_submit), activity.getResources().getString(R.string.healthy_point_submit_tips),
                new String[]{activity.getResources().getString(R.string.make_sure)});
        // The listener needs this callback, to reach the activity, and the popup, to dismiss it on
        // confirm.
        popup.setListener(new ExchangeConfirmListener(this, popup));
        popup.show(activity.rootView);

        Activity act = activity;
        // Dims the whole activity window to half opacity while the popup is up.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 0.5f;
        act.getWindow().setAttributes(lp);
    }

    @Override
    public final void onError(int errno, String error) {
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity, error);
    }
}
