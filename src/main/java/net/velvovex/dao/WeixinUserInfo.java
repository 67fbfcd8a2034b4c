/*
 * Receives the openid and nickname of a WeChat user-info reply, filled by Gson by field name.
 */
package net.velvovex.dao;

/**
 * 微信 sns/userinfo 的返回（Gson 解析）
 */
public class WeixinUserInfo {
    private String openid;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }
}
