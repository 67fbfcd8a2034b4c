/*
 * Parses the activation response into an ActivateItemBean with Gson and passes it on to
 * SocialInsuFragment.requestAllSocialUrl. On error it closes the loading dialog and shows the
 * message.
 */
package net.velvovex.fragment;

import com.google.gson.Gson;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.ActivateItemBean;
import net.velvovex.util.LoadingDialog;

import org.json.JSONObject;

final class SocialInsuActivateCallback implements JsonCallback {

    final SocialInsuFragment fragment;

    SocialInsuActivateCallback(final SocialInsuFragment socialInsuFragment) {
        fragment = socialInsuFragment;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        ActivateItemBean activateBean = new ActivateItemBean();
        Gson gson = new Gson();
        // The whole response object is turned back into text so Gson can map its top-level keys
        // onto the bean.
        activateBean = gson.fromJson(object.toString(), ActivateItemBean.class);
        SocialInsuFragment.requestAllSocialUrl(fragment, activateBean);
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
