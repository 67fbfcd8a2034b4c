/*
 * Writes only the token's uid, under the key uid, into private preferences named
 * com_weibo_sdk_android; commit saves synchronously on the calling thread.
 */
package net.velvovex.share;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博授权信息
 */
public final class WeiboTokenStore {
    private static final String PREFS_NAME = "com_weibo_sdk_android";

    public static void save(Context context, Oauth2AccessToken token) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid()).commit();
    }
}
