package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Insurance listing commands. Only 1111 sends no id. The others send targetId as catg_id or
 * ins_co_id.
 */
public class MallProcessor extends BaseApiProcessor {

	private static final String logTag = MallProcessor.class.getSimpleName();

	/**
	 * Sent as 0 when setTargetId is not called.
	 */
	private int targetId = 0;

	private RequestType requestType = null;

	public final MallProcessor setRequestType(RequestType type) {
		this.requestType = type;
		return this;
	}

	public final MallProcessor setTargetId(int id) {
		this.targetId = id;
		return this;
	}

	@Override
	public final void deliverResult(JSONObject result) {

		super.deliverResult(result);
	}

	public enum RequestType {
		GET_INSURAN_COMPANY_LIST, GET_INSURANCE_LIST_CATEGORY, GET_INSURANCE_LIST_COMPANY
	}

	@Override
	public final Map<String, Object> buildParams() {
		final Map<String, Object> map = new HashMap<String, Object>();
		if (requestType == RequestType.GET_INSURAN_COMPANY_LIST) {
			map.put("cmd", 1111);
		} else if(requestType == RequestType.GET_INSURANCE_LIST_CATEGORY) {
			map.put("cmd", 1109);
			map.put("catg_id", targetId);
		} else if(requestType == RequestType.GET_INSURANCE_LIST_COMPANY) {
			map.put("cmd", 1110);
			map.put("ins_co_id", targetId);
		}
		return map;
	}
}
