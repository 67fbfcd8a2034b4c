/*
 * Finishes saving the social insurance activation. On success it updates the fragment's activation
 * state with the bean given at construction. It then stores the selected city as Gson JSON and the
 * raw response under "all_social_url" in the app prefs. On error it closes the loading dialog and
 * shows the message.
 */
package net.velvovex.fragment;

import com.google.gson.Gson;

import net.velvovex.AppManager;
import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.ActivateItemBean;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.Logger;

import org.json.JSONObject;

final class SocialInsuSaveCallback implements JsonCallback {

    final SocialInsuFragment fragment;

    final ActivateItemBean activateBean;

    SocialInsuSaveCallback(SocialInsuFragment fragment, ActivateItemBean activateBean) {
        this.fragment = fragment;
        this.activateBean = activateBean;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        SocialInsuFragment.updateActivateState(fragment, activateBean);
        // If fragment.city is null, Gson writes the text "null".
        AppManager.getInstance().getPrefs().putString("selected_city",
                new Gson().toJson(fragment.city));
        Logger.log(fragment.TAG, "json : " + object.toString());
        AppManager.getInstance().getPrefs().putString("all_social_url", object.toString());
    }

    @Override
    public final void onError(int statusCode, String msg) {
        LoadingDialog dialog = fragment.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        fragment.toast(msg);
    }
}
