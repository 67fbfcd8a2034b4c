/*
 * Builds the request parameters for a single API call chosen by a RequestType. Callers set the
 * type through the chaining setter before the base class asks buildParams for the map.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

public final class AppProcessor extends BaseApiProcessor {

    private RequestType requestType = null;

    public static enum RequestType {
        GET_BASE_URL;
    }

    @Override
    protected final Map<String, Object> buildParams() {

        Map<String, Object> params = new HashMap<String, Object>();

        // If no type was set, the map is returned empty and has no cmd entry.
        if (RequestType.GET_BASE_URL == requestType) {
            params.put("cmd", 1014);
        }

        return params;
    }

    public final AppProcessor setRequestType(RequestType requestType) {
        this.requestType = requestType;
        return this;
    }
}
