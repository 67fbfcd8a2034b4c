package net.velvovex.dao;

/**
 * 微信 sns/oauth2/access_token 的返回（Gson 解析）
 */
public class WeixinRespApi {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
