/*
 * Holds the server base addresses and the upload and page URLs built from them. Each derived URL
 * is the site base plus a fixed suffix.
 */
package net.velvovex.config;

public final class ServerConfig {//服务器地址配置

	/**
	 * The path part of this address matches the "/base/v2/" path that JsonRequest signs in its
	 * headers.
	 */
	public static String apiBaseUrl = "http://api.example:26001/base/v2/";

	public static String siteBaseUrl = "http://site.example/";
	public static final String picUploadUrl = siteBaseUrl + "picup";
	public static final String eduUploadUrl = siteBaseUrl + "eduup";
	public static final String workUploadUrl = siteBaseUrl + "workup";
	public static final String chatPicUploadUrl = siteBaseUrl + "chatpicup";
	public static final String inspPicUploadUrl = siteBaseUrl + "inspicup";
	public static final String exceUploadUrl = siteBaseUrl + "exceup";

	public static final String inviteUrl = siteBaseUrl + "/invite.html";
	public static final String logoUrl = siteBaseUrl + "/shebao/image/logo";
	public static final String pointsRuleUrl = siteBaseUrl + "/points/rule.html";
	public static final String hkinsRuleUrl = siteBaseUrl + "/hkins/rule.html";

}
