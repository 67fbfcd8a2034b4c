/*
 * Listens for the "weixin_login" broadcast and passes its code extra to requestWeixinToken; other
 * actions are ignored.
 */
package net.velvovex.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 微信登录广播接收器
final class WeixinLoginReceiver2 extends BroadcastReceiver {
    final RegisterGuideAty activity;

    WeixinLoginReceiver2(RegisterGuideAty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction must be non-null here. A missing code extra is passed on as null.
        if (intent.getAction().equals("weixin_login")) {
            //获取到Code
            String code = intent.getStringExtra("code");
            RegisterGuideAty.requestWeixinToken(this.activity, code);
        }
    }
}
