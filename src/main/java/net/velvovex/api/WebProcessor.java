/*
 * Passes caller-built parameters through to the API, so the caller supplies its own cmd and keys.
 * The caller sets the map and can also set a URL, add credentials automatically, switch off
 * signing or submit as a form. createRequest uses these settings to build a JsonApiRequest.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.config.ServerConfig;

import org.json.JSONObject;

public final class WebProcessor extends BaseProcessor {


    /**
     * Starts as an empty map; setParams replaces it with the caller's own map object, which
     * buildParams then writes into.
     */
    private Map<String, Object> params = new HashMap<String, Object>();

    /**
     * 页面指定的接口地址(其后接 cmd)，null 时用 ServerConfig.apiBaseUrl
     */
    private String url = null;

    /**
     * 是否自动加上当前用户的 user_id 和 token
     */
    private boolean autoUser = false;

    /**
     * Passed to JsonApiRequest.setSigned; it stays true unless disableAutoSign is called.
     */
    private boolean autoSign = true;

    /**
     * Passed to JsonApiRequest.setFormData; it stays false until setFormData is called.
     */
    private boolean formData = false;


    public final WebProcessor setParams(final Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public final WebProcessor setUrl(final String url) {
        this.url = url;
        return this;
    }

    public final void enableAutoUser() {
        this.autoUser = true;
    }

    /**
     * 请求头不加签名
     */
    public final void disableAutoSign() {
        this.autoSign = false;
    }

    /**
     * 参数以表单方式提交
     */
    public final void setFormData() {
        this.formData = true;
    }

    @Override
    final JsonApiRequest createRequest(final Map<String, Object> params) {
        // The same params map goes to the request and to BaseResponseListener.
        return new JsonApiRequest(url != null ? url : ServerConfig.apiBaseUrl, params,
                new BaseResponseListener(this, params), new BaseErrorListener(this))
                .setSigned(autoSign).setFormData(formData);
    }

    @Override
    protected final void handleResponse(final JSONObject response) {
        super.handleResponse(response);
    }


    @Override
    protected final Map<String, Object> buildParams() {
        // user_id and token are written into the stored map itself, so each build overwrites them
        // with the current user's values.
        if (autoUser) {
            final UserBean user = AppManager.getApp().getUserInfo();
            this.params.put("user_id", user.getUserId());
            this.params.put("token", user.getToken());
        }
        return this.params;
    }
}
