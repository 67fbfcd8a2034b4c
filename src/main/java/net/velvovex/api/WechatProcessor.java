/*
 * Builds an empty parameter map for each request and hands the response, unmodified, to
 * BaseProcessor.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WechatProcessor extends BaseProcessor {


    public enum RequestType {
        GET_WECHAT_ACCESS_TOKEN,

        GET_WECHAT_USERINFO
    }


    private RequestType requestType = null;

    @Override
    protected final void handleResponse(final JSONObject response) {
        super.handleResponse(response);
    }

    @Override
    protected final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }
}
