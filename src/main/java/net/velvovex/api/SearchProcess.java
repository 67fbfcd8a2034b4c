/*
 * Sends a keyword search to one of five search commands. For the combined and product searches, it
 * gives each insurance result a cntt_url copied from its cntt_info. The base handler is called
 * first, and the copying follows it.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 *
 */
public final class SearchProcess extends BaseProcessor {

    /**
     * 搜索相关cmd常量
     *
     */
    public static enum RequestType {
        // CMD_ID = 1505
        SEARCH_ALL,
        // CMD_ID = 1501
        SEARCH_NEWS,
        // CMD_ID = 1502
        SEARCH_QA,
        // CMD_ID = 1503
        SEARCH_PRODUCT,
        // CMD_ID = 1504
        SEARCH_CONSULT
    }


    /**
     * Selects the cmd; null produces an empty map.
     */
    private RequestType requestType;

    /**
     * Sent as cntt for every search type; it is null if setKeyword was never called.
     */
    private String keyword = null;


    public final SearchProcess setRequestType(final RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public final SearchProcess setKeyword(final String keyword) {
        this.keyword = keyword;
        return this;
    }


    @Override
    protected final void handleResponse(final JSONObject response) {
        // Runs before the cntt_url copying below, unlike InsCommentProcessor and NewsProcessor,
        // which enrich the response before calling the base handler.
        super.handleResponse(response);
        if (this.requestType == RequestType.SEARCH_ALL) {
            // The combined search keeps insurance results under ins and the product search under
            // item; both get the same cntt_info-to-cntt_url copy, with "" when cntt_info is
            // absent.
            if (response.has("ins")) {
                try {
                    JSONArray array = response.getJSONArray("ins");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        object.put("cntt_url", object.optString("cntt_info", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (this.requestType == RequestType.SEARCH_PRODUCT) {
            if (response.has("item")) {
                try {
                    JSONArray array = response.getJSONArray("item");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        object.put("cntt_url", object.optString("cntt_info", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (this.requestType == RequestType.SEARCH_ALL) {
            params.put("cmd", 1505); // 搜索所有
            params.put("cntt", this.keyword);
        } else if (this.requestType == RequestType.SEARCH_NEWS) {
            params.put("cmd", 1501); // 搜索新闻
            params.put("cntt", this.keyword);
        } else if (this.requestType == RequestType.SEARCH_QA) {
            params.put("cmd", 1502); // 搜索问答
            params.put("cntt", this.keyword);
        } else if (this.requestType == RequestType.SEARCH_PRODUCT) {
            params.put("cmd", 1503); // 搜索保险
            params.put("cntt", this.keyword);
        } else if (this.requestType == RequestType.SEARCH_CONSULT) {
            params.put("cmd", 1504); // 搜索顾问
            params.put("cntt", this.keyword);
        }
        return params;
    }
}
