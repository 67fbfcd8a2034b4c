package net.velvovex.ui.social;

import com.google.gson.Gson;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.ActivateItemBean;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply of cmd 2027 (which insurance types the city has): goes on to request the city's page
 * urls with the parsed flags.
 */
final class InsuranceInfoCallback implements JsonCallback {
    final SocialInsuAty activity;

    InsuranceInfoCallback(final SocialInsuAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final JSONObject json) {
        ActivateItemBean bean = new Gson().fromJson(json.toString(), ActivateItemBean.class);
        activity.loadAllSocialUrl(bean);
    }

    @Override
    public final void onError(final int code, final String message) {
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity, message);
    }
}
