/*
 * Handles a parsed JSON reply: when the owner has caching on, writes it as UTF-8 text to the cache
 * directory under the parameter signature, then passes it to handleResponse.
 */
package net.velvovex.api;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import net.velvovex.share.StoragePaths;
import net.velvovex.util.FileUtil;
import com.android.volley.Response;

import org.json.JSONObject;

final class BaseResponseListener implements Response.Listener {
    final BaseApiProcessor owner;
    final Map params;

    BaseResponseListener(final BaseApiProcessor processor, final Map params) {
        this.owner = processor;
        this.params = params;
    }

    @Override
    public final void onResponse(final Object response) {
        final JSONObject resp = (JSONObject) response;
        // The write happens before handleResponse checks ret_cd, so error replies are cached too
        // and may later be replayed by dispatch.
        if (owner.cacheEnabled) {
            try {
                FileUtil.writeFile(
                        StoragePaths.JSON_CACHE_DIR,
                        BaseApiProcessor.signParams(params),
                        resp.toString().getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // params is the map execute built, which handleResponse may update with next-page indexes.
        owner.handleResponse(params, resp);
    }
}
