/*
 * WeChat SDK entry activity that receives results returning from WeChat. On creation it either
 * hands the intent to the shared wxApi in LoginAty or broadcasts an in-app callback, and it
 * finishes in every path. The state flag and the API object are static fields in LoginAty, shared
 * with the login screen.
 */
package net.velvovex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import net.velvovex.base.BaseActivity;
import net.velvovex.ui.user.LoginAty;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent goes to the WeChat API only while a login is pending, which is state 1.
        // Otherwise it answers a share, which the web page's ShareHandler waits for.
        if (LoginAty.wxLoginState == 1) {
            Intent tintent = getIntent();
            // handleIntent dispatches the result back to onReq or onResp on this activity.
            LoginAty.wxApi.handleIntent(tintent, this);
            finish();
        } else {
            // setPackage limits delivery of the share callback to this app.
            sendBroadcast(new Intent("net.velvovex.wechat.callback").setPackage(getPackageName()));
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "认证失败", Toast.LENGTH_LONG).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "登录取消!", Toast.LENGTH_LONG).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The response is cast to SendAuth.Resp to read the auth code.
                String code = ((SendAuth.Resp) resp).code;
                if (LoginAty.wxLoginState == 1) {
                    Toast.makeText(this, "登录成功!", Toast.LENGTH_LONG).show();
                    // Resetting the flag first means a repeated response does not send the code
                    // again, and later entries go down the share path in onCreate.
                    LoginAty.wxLoginState = 0;
                    // The code is broadcast within this package on the weixin_login action.
                    Intent intent = new Intent("weixin_login");
                    intent.setPackage(getPackageName());
                    intent.putExtra("code", code);
                    sendBroadcast(intent);
                }
                finish();
                break;
            // Every other error code is shown as a login failure.
            default:
                Toast.makeText(this, "登录失败!", Toast.LENGTH_LONG).show();
                break;
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // Unlike onCreate, this always goes to the SDK, whatever the login state is.
        LoginAty.wxApi.handleIntent(intent, this);
        finish();
    }

}
