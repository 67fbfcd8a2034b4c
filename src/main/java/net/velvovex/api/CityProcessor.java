/*
 * Requests city lists for three request types and stores each response locally. buildParams picks
 * a cmd and, for the consult list, also sends the last saved update timestamp. deliverResult
 * writes the response into local tables or preferences, then passes it to the base class. For the
 * consult list, the first page stages the response's update_tmtp and clears the table, and every
 * page copies rows from AllCityTable for the returned ids. Loading is marked finished through
 * velvovex_load_finish, with the timestamp committed, when a page returns code 97, is empty or is
 * shorter than page_size.
 */
package net.velvovex.api;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.ConsultCityTable;
import net.velvovex.database.HealthyPointCityQuery;
import net.velvovex.database.InsuranceCityTable;
import net.velvovex.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityProcessor extends BaseApiProcessor {

	private static final String TAG = CityProcessor.class.getSimpleName();

	public enum RequestType {
		GET_CONSULT_ACTIVE_CITY, GET_INSURANCE_ACTIVE_CITY, GET_EXERCISE_CITY_LIST
	}

	private RequestType requestType = null;

	@Override
	public final void deliverResult(JSONObject rspObj) {
		ConsultCityTable cityQuery = null;
		AppInit context = AppManager.getApp();
		if (requestType == RequestType.GET_CONSULT_ACTIVE_CITY) {
			try {
				// A ret_cd of 4 only marks loading finished, and ConsultCityTable is never opened.
				// Nothing is deleted or inserted, and the timestamp is not committed.
				if (rspObj.optInt("ret_cd", -153) == 4) {
					rspObj.put("velvovex_load_finish", true);
				} else {
					cityQuery = new ConsultCityTable(new AppDatabaseHelper(context));
					// 如果是加载数据第一页, 则记录时间戳并清空旧数据
					if (getPagingParams().containsKey("page_index") && (Integer) getPagingParams().get("page_index") == 1) {
						long timestamp = rspObj.optLong("update_tmtp", 0);
						// The timestamp is only staged in the shared timestamps map here. It sits
						// under the same key that commitUpdateTmtp receives once loading finishes
						// and that buildParams later reads from prefs.
						AppManager.getInstance().getTimestamps().put("velvovex_update_tmtp_ConsultCityTable", timestamp);
						cityQuery.deleteRows(null, null);
					}

					if (rspObj.optInt("ret_cd", -153) == 97) {
						rspObj.put("velvovex_load_finish", true);
						commitUpdateTmtp("velvovex_update_tmtp_ConsultCityTable");
					} else {
						JSONArray cities = rspObj.optJSONArray("item");
						if (null == cities || 0 == cities.length()) {
							rspObj.put("velvovex_load_finish", true);
							commitUpdateTmtp("velvovex_update_tmtp_ConsultCityTable");
						} else {
							SQLiteDatabase db = new AppDatabaseHelper(AppManager.getApp()).getWritableDatabase();
							StringBuilder stringBuilder = new StringBuilder();
							// The ids become a comma-separated list, e.g. [11, 12, 13] gives
							// "11,12,13" once the trailing comma is dropped below. A non-integer
							// entry is read as 0.
							for (int i = 0; i < cities.length(); i++) {
								int cityId = cities.optInt(i, 0);
								stringBuilder.append(cityId + ",");
							}
							// cities has at least one entry here, so the builder always ends in a
							// comma to remove.
							stringBuilder.deleteCharAt(stringBuilder.length() - 1);
							try {
								String sql = "insert into ConsultCityTable (`area_id`, `area_name`, `parent_id`, `area_name_py`) " +
										"select `area_id`, `area_name`, `parent_id`, `area_name_py` from AllCityTable " +
										"where `area_id` in (" + stringBuilder + ")";
								Logger.log("ConsultCityTable", "sql->" + sql);
								db.execSQL(sql);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								db.close();
							}

							// A page shorter than page_size (default 100) is the last one, e.g. 40
							// ids against a page size of 100 ends loading. A full page leaves the
							// flag unset.
							if (cities.length() < rspObj.optInt("page_size", 100)) {
								rspObj.put("velvovex_load_finish", true);
								commitUpdateTmtp("velvovex_update_tmtp_ConsultCityTable");
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (cityQuery != null) {
					cityQuery.closeHelper();
				}
			}
		}
		else if (requestType == RequestType.GET_INSURANCE_ACTIVE_CITY) {
			JSONArray itemArray = rspObj.optJSONArray("item");
			// The insurance city table is rebuilt on every response: all rows are deleted first.
			// copyCities runs only for a non-empty item array, so an empty response leaves the
			// table empty.
			InsuranceCityTable mInsuranceCityQuery = new InsuranceCityTable(new AppDatabaseHelper(context));
			mInsuranceCityQuery.deleteRows(null, null);
			if (null != itemArray && itemArray.length() > 0) {
				InsuranceCityTable.copyCities(itemArray);
			}
			mInsuranceCityQuery.closeHelper();
		} else if (requestType == RequestType.GET_EXERCISE_CITY_LIST) {
			try {
				// getJSONArray throws JSONException when item is missing or not an array. The
				// catch only prints it, and prefs stay unchanged.
				JSONArray cityIdsArrays = rspObj.getJSONArray("item");
				if (null != cityIdsArrays && cityIdsArrays.length() != 0) {
					JSONArray citys = HealthyPointCityQuery.queryCitiesByIds(cityIdsArrays);
					// The stored value is the JSON text of the matched cities and replaces any
					// earlier list under exercise_open_citys.
					AppManager.getInstance().getPrefs().putString("exercise_open_citys", citys.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// This runs for every request type after the local writes, so the base class sees rspObj
		// including any velvovex_load_finish flag added above.
		super.deliverResult(rspObj);
	}

	@Override
	public final Map<String, Object> buildParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// 分站城市列表
		if (requestType == RequestType.GET_CONSULT_ACTIVE_CITY) {
			params.put("cmd", 2033);
			// This reads the same key that deliverResult stages, so with nothing saved the request
			// sends 0.
			params.put("update_tmtp", AppManager.getInstance().getPrefs().getLong("velvovex_update_tmtp_ConsultCityTable", 0L));
		}
		else if (requestType == RequestType.GET_INSURANCE_ACTIVE_CITY) {
			params.put("cmd", 2026);

		} else if (requestType == RequestType.GET_EXERCISE_CITY_LIST) {
			params.put("cmd", 1307);
		}

		return params;
	}

	public final CityProcessor setRequestType(RequestType requestType) {
		this.requestType = requestType;
		return this;
	}
}
