/*
 * Fetches the company list for one area page by page and stores it locally, or builds the request
 * for the consult-active company list. On the first page of GET_LIST, deliverResult stages
 * update_tmtp under a per-area key and deletes only that area's rows. Each page's items are then
 * tagged with area_id and inserted. Code 97, an empty page or a short page sets
 * velvovex_load_finish and commits that area's timestamp.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyProcessor extends BaseApiProcessor {

	private final String TAG = CompanyProcessor.class.getSimpleName();

	public enum RequestType {
		GET_LIST, GET_CONSULT_ACTIVE_COMPANY
	}

	private RequestType requestType = null;
	private int areaId = 0;

	public final CompanyProcessor setRequestType(RequestType requestType) {
		this.requestType = requestType;
		return this;
	}

	public final CompanyProcessor setAreaId(int areaId) {
		this.areaId = areaId;
		return this;
	}

	@Override
	public final void deliverResult(JSONObject rspObj) {
		AppInit context = AppManager.getApp();
		if (requestType == RequestType.GET_LIST) {
			CompanyTable companyTable = null;
			try {
				// Timestamps are kept per area, e.g. area 21 uses
				// velvovex_update_tmtp_companyinfo21. buildParams must build the same key.
				String updateTmtpKey = "velvovex_update_tmtp_companyinfo" + areaId;
				companyTable = new CompanyTable(new AppDatabaseHelper(context));
				// A ret_cd of 4 only flags loading as finished. The table is opened but left
				// unchanged, and the timestamp is not committed.
				if (rspObj.optInt("ret_cd", -153) == 4) {
					rspObj.put("velvovex_load_finish", true);
				} else {
					// 如果是加载数据第一页, 则记录时间戳并清空该地区的旧数据
					if (getPagingParams().containsKey("page_index") && (Integer) getPagingParams().get("page_index") == 1) {
						long timestamp = rspObj.optLong("update_tmtp", 0);
						AppManager.getInstance().getTimestamps().put(updateTmtpKey, timestamp);
						// Deleting by area keeps other areas' cached companies, so reloading area
						// 21 leaves area 22's rows in place.
						companyTable.deleteRows("area_id = ?", new String[] { areaId + "" });
					}
					if (rspObj.optInt("ret_cd", -153) == 97) {
						rspObj.put("velvovex_load_finish", true);
						commitUpdateTmtp(updateTmtpKey);
					} else {
						JSONArray itemArray = rspObj.optJSONArray("item");
						if ((null == itemArray) || itemArray.length() == 0) {
							rspObj.put("velvovex_load_finish", true);
							commitUpdateTmtp(updateTmtpKey);
						} else {
							// Each item gets area_id written into it, so the area-scoped delete
							// above matches these rows on the next first-page load.
							for (int i = 0; i < itemArray.length(); i++) {
								JSONObject itemObject = itemArray.optJSONObject(i);
								itemArray.put(i, itemObject.put("area_id", areaId));
							}
							companyTable.insertAll(itemArray);
							// The default page size here is 10, e.g. 6 items with no page_size in
							// the response finishes loading.
							if (itemArray.length() < rspObj.optInt("page_size", 10)) {
								rspObj.put("velvovex_load_finish", true);
								commitUpdateTmtp(updateTmtpKey);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// This runs after success and after a JSONException, so the helper opened above is
				// released either way.
				if (companyTable != null) {
					companyTable.closeHelper();
				}
			}
		}
		super.deliverResult(rspObj);
	}

	@Override
	public final void deliverError(int errno, String errmsg) {
		super.deliverError(errno, errmsg);
	}

	@Override
	public final Map<String, Object> buildParams() {
		Map<String, Object> params = new HashMap<String, Object>();

		if (requestType == RequestType.GET_LIST) {
			// 拼凑key值
			String updateTmtpKey = "velvovex_update_tmtp_companyinfo" + areaId;

			params.put("cmd", 2017);
			params.put("area_id", areaId);
			// This uses the same per-area key as deliverResult, so each area sends its own last
			// committed timestamp, or 0 if none is saved.
			params.put("update_tmtp", AppManager.getInstance().getPrefs().getLong(updateTmtpKey, 0));
		} else if (RequestType.GET_CONSULT_ACTIVE_COMPANY == requestType) {
			params.put("cmd", 2034);
		}

		return params;
	}

}
