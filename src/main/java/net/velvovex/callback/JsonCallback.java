/*
 * Reports either a parsed JSONObject on success or an error code with a message.
 */
package net.velvovex.callback;

import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(JSONObject json);

    void onError(int code, String message);
}
