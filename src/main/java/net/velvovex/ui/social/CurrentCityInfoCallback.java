/*
 * Parses the whole reply into an ActivateItemBean with Gson and hands it to loadAllSocialUrl,
 * which starts the next request. On error, the loading dialog is dismissed and the message
 * toasted, which ends the chain.
 */
package net.velvovex.ui.social;

import com.google.gson.Gson;

import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.ActivateItemBean;

import org.json.JSONObject;

/**
 * 当前城市(或未开通时默认城市深圳)开通情况（2027）回调：成功后按开通情况请求该城市的全部社保链接（2106）
 */
final class CurrentCityInfoCallback implements JsonCallback {

    final SocialInsuFragmentTmp fragment;

    CurrentCityInfoCallback(final SocialInsuFragmentTmp fragment) {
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
