/*
 * Lets the web page make HTTP calls through WebProcessor and receive the results through the
 * bridge callback. apiGet and apiPost build request params from the payload's "param" object and
 * attach a JsonCallback. That callback wraps the response or error in an envelope with err_code,
 * err_msg and data, then calls respond. On error, data is built with ret_cd and ret_txt, so the
 * page reads the same fields on success and on failure.
 */
package net.velvovex.web.handler;

import android.content.BroadcastReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.api.WebProcessor;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.JsonUtils;
import net.velvovex.web.WebJsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkHandler implements WVJBHandlerInterface {
    @Override
    public List<BroadcastReceiver> getReceiver() {
        return null;
    }

    /**
     * When "url" is missing or empty, this returns without calling callback.respond, so the page
     * receives no reply.
     */
    public void apiGet(JSONObject data, final WebJsBridge.ResponseCallback callback) {
        String apiUrl = data.optString("url", "");
        if (apiUrl == null || apiUrl.length() == 0)
            return;
        JSONObject param = data.optJSONObject("param");
        // A missing "param" object, or a null result from the parse, becomes an empty map.
        Map<String, Object> fromStringToMap = param == null ? null : JsonUtils.parseJsonToMap(param.toString());
        if (null == fromStringToMap) {
            fromStringToMap = new HashMap<>();
        }

        WebProcessor webProcessor = new WebProcessor().setParams(fromStringToMap);
        webProcessor.setCallback(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject returnData = new JSONObject();
                try {
                    returnData.put("data", data);
                    // err_code and err_msg are copied from the server's ret_cd and ret_txt,
                    // defaulting to 0 and "".
                    returnData.put("err_code",data.optInt("ret_cd",0));
                    returnData.put("err_msg",data.optString("ret_txt",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.respond(returnData);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error envelope repeats the code and message inside data as ret_cd and
                // ret_txt.
                JSONObject returnData = new JSONObject();
                try {
                    returnData.put("err_code", errorCode);
                    returnData.put("err_msg", errorMsg);
                    JSONObject data = new JSONObject();
                    data.put("ret_cd",errorCode);
                    data.put("ret_txt",errorMsg);
                    returnData.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.respond(returnData);
            }
        });

        webProcessor.setUrl(apiUrl).execute();
    }

    /**
     * Like apiGet, but the "param" object may carry control flags that configure the processor,
     * and a missing URL does not stop the request.
     */
    public void apiPost(JSONObject data, final WebJsBridge.ResponseCallback callback) {
        WebProcessor webProcessor = new WebProcessor();

        JSONObject postParam = data.optJSONObject("param");
        Map<String, Object> mapParam = new HashMap<>();
        if (postParam != null) {
            // Each control flag is read and then removed, so it configures the processor without
            // being sent as a request field.
            boolean autoUser = postParam.optBoolean("auto_user", false);
            postParam.remove("auto_user");

            // auto_sign defaults to false, so signing is disabled unless the page sends true. When
            // "param" is absent, none of these setters run and the processor keeps its own
            // defaults.
            boolean autoSign = postParam.optBoolean("auto_sign", false);
            postParam.remove("auto_sign");

            // Only form_data_type 1 switches the request to form data; any other value keeps the
            // default body format.
            int formDatType = postParam.optInt("form_data_type", 0);
            postParam.remove("form_data_type");

            if(autoUser){
                webProcessor.enableAutoUser();
            }

            if(!autoSign){
                webProcessor.disableAutoSign();
            }

            if(formDatType == 1){
                webProcessor.setFormData();
            }

            mapParam = JsonUtils.parseJsonToMap(postParam.toString());
        }

        String api_url = data.optString("url","");
        // The URL is set only when non-empty; otherwise the processor runs with whatever URL it
        // already has.
        if(api_url != null && api_url.length() != 0){
            webProcessor.setUrl(api_url);
        }

        webProcessor.setParams(mapParam).setCallback(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject returnData = new JSONObject();
                try {
                    // On success err_code is always 0 with a fixed message, whereas apiGet copies
                    // ret_cd from the response.
                    returnData.put("err_code", 0);
                    returnData.put("err_msg", "成功");
                    returnData.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.respond(returnData);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Same error envelope as apiGet, with the code and message repeated inside data.
                JSONObject returnData = new JSONObject();
                try {
                    returnData.put("err_code", errorCode);
                    returnData.put("err_msg", errorMsg);
                    JSONObject data = new JSONObject();
                    data.put("ret_cd",errorCode);
                    data.put("ret_txt",errorMsg);
                    returnData.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.respond(returnData);
            }
        }).execute();
    }


}
