/*
 * Builds the command map for the news, banner and FAQ requests; replies go through the base
 * delivery, since no delivery method is overridden.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

/**
 * MsgProcessor封装banner，news，
 * 
 */
public final class MsgProcessor extends BaseApiProcessor {

	private RequestType requestType = null;
	/**
	 * -99 means unset, and then both news lists omit catg_id.
	 */
	private int catgId = -99;
	/**
	 * Sent as id without a check, so a FAQ request made before setFaqId sends -1.
	 */
	private int faqId = -1;

	public final MsgProcessor setRequestType(RequestType type) {
		this.requestType = type;
		return this;
	}

	public final MsgProcessor setCatgId(int id) {
		this.catgId = id;
		return this;
	}

	public final MsgProcessor setFaqId(int id) {
		this.faqId = id;
		return this;
	}

	public enum RequestType {
		GET_CN_NEWS_BANNER,
		//获取资讯页大陆banner信息
		GET_CN_NEWS, 
		//获取大陆活动公告列表
		GET_HK_NEWS, 
		//获取香港活动公告列表
		GET_HK_CONSULT_LIST_BANNER_MSG,
		//获取咨询列表banner消息
		GET_HK_FAQ_DETAIL,
		//获取香港常见问题
		GET_HK_NEWS_BANNER,
	}

	@Override
	public final Map<String, Object> buildParams() {
		final Map<String, Object> map = new HashMap<String, Object>();
		// A null request type matches no branch and yields an empty map.
		if (RequestType.GET_CN_NEWS_BANNER == this.requestType) {
			map.put("cmd", 1107);
		} else if (RequestType.GET_CN_NEWS == this.requestType) {
			map.put("cmd", 1108);
			if (this.catgId != -99) {
				map.put("catg_id", this.catgId);
			}
		} else if (RequestType.GET_HK_CONSULT_LIST_BANNER_MSG == this.requestType) {
			map.put("cmd", 1112);
		} else if (RequestType.GET_HK_FAQ_DETAIL == this.requestType) {
			map.put("cmd", 1105);
			map.put("id", this.faqId);
		} else if (RequestType.GET_HK_NEWS_BANNER == this.requestType) {
			map.put("cmd", 1100);
		} else if (RequestType.GET_HK_NEWS == this.requestType) {
			map.put("cmd", 1101);
			if (this.catgId != -99) {
				map.put("catg_id", this.catgId);
			}
		}
		return map;
	}
}
