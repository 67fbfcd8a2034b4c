package net.velvovex.ui.social;

import net.velvovex.AppManager;
import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.ActivateItemBean;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply of cmd 2106 (the city's page urls): shows the activation flags and caches the reply under
 * "all_social_url", where getSocialUrl reads it. Serves SocialInsuAty and SocialInsuFragmentTmp
 * (one of the two owners is null).
 */
final class AllSocialUrlCallback implements JsonCallback {
    final SocialInsuAty activity;
    final SocialInsuFragmentTmp fragment;
    final ActivateItemBean bean;

    AllSocialUrlCallback(final SocialInsuAty activity, final ActivateItemBean bean) {
        this.activity = activity;
        this.fragment = null;
        this.bean = bean;
    }

    AllSocialUrlCallback(final SocialInsuFragmentTmp fragment, final ActivateItemBean bean) {
        this.activity = null;
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void onSuccess(final JSONObject json) {
        if (fragment != null) {
            SocialInsuFragmentTmp.updateInsuranceState(fragment, bean);
        } else {
            activity.updateActivateState(bean);
        }
        AppManager.getInstance().getPrefs().putString("all_social_url", json.toString());
    }

    @Override
    public final void onError(final int code, final String message) {
        if (fragment != null) {
            fragment.loadingDialog.dismiss();
            fragment.toast(message);
        } else {
            activity.loadingDialog.dismiss();
            ToastUtil.show(activity, message);
        }
    }
}
