/*
 * Stores the returned count in MineConsultFragment and marks its request finished, on success and
 * on error alike. It then asks the fragment to check whether all requests are complete.
 */
package net.velvovex.fragment;

import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;

final class MineConsultNumberCallback implements JsonCallback {

    final MineConsultFragment fragment;

    MineConsultNumberCallback(MineConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        // A response without "number" stores 0.
        fragment.commentCount = object.optLong("number", 0);
        fragment.commentLoaded = true;
        fragment.onRequestsFinished();
    }

    @Override
    public final void onError(int arg0, String arg1) {
        LoadingDialog dialog = fragment.progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        fragment.toast(arg1);
        // On error, commentCount keeps its previous value and only the loaded flag changes.
        fragment.commentLoaded = true;
        fragment.onRequestsFinished();
    }
}
