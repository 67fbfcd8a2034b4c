package net.velvovex.ui.social;

import com.google.gson.Gson;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.ActivateItemBean;

import org.json.JSONObject;

/**
 * 未开通城市改用默认城市（深圳）开通情况（2027）的回调：处理同 CurrentCityInfoCallback
 */
final class DefaultCityInfoCallback implements JsonCallback {

    final SocialInsuFragmentTmp fragment;

    DefaultCityInfoCallback(final SocialInsuFragmentTmp fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final JSONObject json) {
        ActivateItemBean bean = new Gson().fromJson(json.toString(), ActivateItemBean.class);
        SocialInsuFragmentTmp.loadAllSocialUrl(fragment, bean);
    }

    @Override
    public final void onError(final int code, final String message) {
        fragment.loadingDialog.dismiss();
        fragment.toast(message);
    }
}
