/*
 * Builds the command map for four insurance lookups and passes their replies through unchanged.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InsuranceProcessor extends BaseApiProcessor {

	private final String logTag = InsuranceProcessor.class.getSimpleName();
	private RequestType requestType = null;
	private int cityId = 0;
	/**
	 * Means a category id for 2102 and a company id for 2103, sent under a different key for each.
	 */
	private int targetId = 0;

	public enum RequestType {
		GET_SOCIAL_INSURANCE_INFO, 
		//获取社会保险资料以及社会保险地址
		GET_SOCIAL_INSURANCE_ALL_URL,	
		//获取社保所有地址
		GET_HK_INSURANCE_CATEGORY_LIST,	
		//获取香港保险分类列表
		GET_HK_INSURANCE_COMPANY_LIST	
		//获取香港公司保险列表

	}

	public final InsuranceProcessor setRequestType(RequestType requestType) {
		this.requestType = requestType;
		return this;
	}

	public final InsuranceProcessor setCityId(int cityId) {

		this.cityId = cityId;

		return this;
	}

	public final InsuranceProcessor setTargetId(int targetId) {
		this.targetId = targetId;

		return this;
	}

	@Override
	public final void deliverResult(JSONObject result) {
		// No local processing, so replies reach the base delivery as received.
		super.deliverResult(result);
	}

	@Override
	public final void deliverError(int errorCode, String errorMsg) {

		super.deliverError(errorCode, errorMsg);
	}

	@Override
	public final Map<String, Object> buildParams() {

		final Map<String, Object> map = new HashMap<String, Object>();

		// Both social-insurance commands send the city as "ci"; no request sends user credentials.
		if (requestType == RequestType.GET_SOCIAL_INSURANCE_INFO) {
			map.put("cmd", 2027);
			map.put("ci", cityId);
		} else if (requestType == RequestType.GET_SOCIAL_INSURANCE_ALL_URL) {
			map.put("cmd", 2106);
			map.put("ci", cityId);
		} else if (requestType == RequestType.GET_HK_INSURANCE_CATEGORY_LIST) {
			map.put("cmd", 2102);
			map.put("catg_id", targetId);
		} else if (requestType == RequestType.GET_HK_INSURANCE_COMPANY_LIST) {
			map.put("cmd", 2103);
			map.put("ins_co_id", targetId);
		}

		return map;
	}

}
