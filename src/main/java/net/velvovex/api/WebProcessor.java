package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WebProcessor extends BaseProcessor {


    private Map<String, Object> params = new HashMap<String, Object>();



    /**
     * The caller's map itself is kept and returned by buildParams, so later changes to it alter
     * the request.
     */
    public final WebProcessor setParams(final Map<String, Object> params) {
        this.params = params;
        return this;
    }

    @Override
    protected final void handleResponse(final JSONObject response) {
        super.handleResponse(response);
    }


    @Override
    protected final Map<String, Object> buildParams() {
        return this.params;
    }
}
