/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): plays WeChat. A request is answered
 * at once as accepted (sign-in: a fresh auth code for the stand-in WeChat account) by starting
 * the app's <package>.wxapi.WXEntryActivity with the answer; handleIntent hands it to onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

/**
 * Answers every sign-in or share request at once with ERR_OK and, for sign-in, a random code, with
 * no WeChat app or user involved; the real SDK hands requests to the installed WeChat app, whose
 * answer can be a cancel or a denial.
 */
final class StandInWXAPI implements IWXAPI {
    private static final String EXTRA_TYPE = "wx_resp_type";
    private static final String EXTRA_ERR_CODE = "wx_err_code";
    private static final String EXTRA_CODE = "wx_code";
    private static final String TYPE_AUTH = "auth";
    private static final String TYPE_SEND = "send";

    private final Context context;
    private String registeredAppId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (registeredAppId == null) {
            return false;
        }
        String packageName = context.getPackageName();
        Intent answer = new Intent().setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        if (req instanceof SendAuth.Req) {
            answer.putExtra(EXTRA_TYPE, TYPE_AUTH);
            answer.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
        } else if (req instanceof SendMessageToWX.Req) {
            answer.putExtra(EXTRA_TYPE, TYPE_SEND);
        } else {
            return false;
        }
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
        BaseResp resp;
        if (TYPE_AUTH.equals(type)) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_CODE);
            resp = auth;
        } else if (TYPE_SEND.equals(type)) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        handler.onResp(resp);
        return true;
    }
}
