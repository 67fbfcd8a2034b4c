/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share): plays the Weibo client. A post is
 * answered at once as done (errCode 0) by an intent with action ACTION_SDK_REQ_ACTIVITY to the
 * requesting app; handleWeiboResponse hands it to the app's handler.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

final class StandInWeiboShareAPI implements IWeiboShareAPI {
    private static final String ACTION_RESPONSE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    private static final String EXTRA_ERR_CODE = "weibo_err_code";
    private static final String EXTRA_ERR_MSG = "weibo_err_msg";

    private boolean registered;

    @Override
    public boolean registerApp() {
        registered = true;
        return true;
    }

    @Override
    public boolean sendRequest(Activity activity, BaseRequest request) {
        if (!registered || !(request instanceof SendMultiMessageToWeiboRequest)) {
            return false;
        }
        Intent answer = new Intent(ACTION_RESPONSE);
        answer.setPackage(activity.getPackageName());
        answer.putExtra(EXTRA_ERR_CODE, 0);
        activity.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
        handler.onResponse(response);
        return true;
    }
}
