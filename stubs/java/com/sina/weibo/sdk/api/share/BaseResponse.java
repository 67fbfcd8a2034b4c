/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share): the Weibo client's answer (0 ok, 1 cancel, 2 fail). */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
