/* Stand-in for WuKong IM's (com.alibaba.wukong.auth) signed login parameters. */
package com.alibaba.wukong.auth;

public class ALoginParam {
	public String domain;
	public long openId;
	public String nonce;
	public long timestamp;
	public String signature;
}
