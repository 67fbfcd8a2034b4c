/*
 * Turns the reply to a scanned order submission into a JSON string for ScannerAty.showScanResult,
 * so both success and error end on the result screen.
 */
package net.velvovex.scanner;

import net.velvovex.callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交扫描订单回调
 */
final class ScanOrderCallback implements JsonCallback {

    final ScannerAty activity;

    ScanOrderCallback(ScannerAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.showScanResult(json.toString());
    }

    @Override
    public void onError(int code, String message) {
        // ScanResultAty shows ret_txt for a non-zero ret_cd.
        JSONObject json = new JSONObject();
        try {
            json.put("ret_cd", code);
            json.put("ret_txt", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.showScanResult(json.toString());
    }
}
