/*
 * Receives the result of a Weibo share. On launch it creates the SDK share API, registers the app,
 * hands the launching intent to the SDK so that onResponse runs, and then finishes. onResponse
 * toasts the outcome, and on success broadcasts the app's Weibo callback action.
 */
package net.velvovex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 处理微博的回调
 */
public class WeiboCallbackAty extends Activity implements IWeiboHandler.Response {
	private IWeiboShareAPI shareApi = null;
	
    /**
     * @see {@link Activity#onCreate}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        shareApi.registerApp();
        shareApi.handleWeiboResponse(getIntent(), this);
        // Finish is requested right after handling, so the activity closes whatever the response
        // was.
        finish();
    }

    /**
     * @see {@link Activity#onNewIntent}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the shareApi created in onCreate.
        shareApi.handleWeiboResponse(intent, this);
    }   

	@Override
	public void onResponse(BaseResponse baseResp) {
        // Codes other than 0, 1 and 2 show nothing.
        switch (baseResp.errCode) {
        case 0: // 成功
            Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
            // setPackage limits delivery to receivers inside this app.
            sendBroadcast(new Intent("net.velvovex.weibo.callback").setPackage(getPackageName()));
            break;
        case 1: // 取消
            Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
            break;
        case 2: // 失败
            Toast.makeText(this, "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
            finish();
            break;
        }
	}
}
