/*
 * Marks the user info request as finished for MineConsultFragment and lets the fragment check
 * whether all its requests are done.
 */
package net.velvovex.fragment;

import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;

final class MineConsultCallback implements JsonCallback {

    final MineConsultFragment fragment;

    MineConsultCallback(MineConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        fragment.userInfoLoaded = true;
        fragment.onRequestsFinished();
    }

    @Override
    public final void onError(int arg0, String arg1) {
        LoadingDialog dialog = fragment.progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        fragment.toast(arg1);
        // The flag is set on failure too, so onRequestsFinished is still reached when this request
        // fails.
        fragment.userInfoLoaded = true;
        fragment.onRequestsFinished();
    }
}
