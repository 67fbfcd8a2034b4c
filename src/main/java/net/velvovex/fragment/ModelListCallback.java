package net.velvovex.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;

/**
 * Cmd 2034 answers the ids of the companies that have consultants; each id is named from the
 * local company table into a {model_id, model_txt} row, as the database branch builds them.
 */
final class ModelListCallback implements JsonCallback {

	final CNConsultListFragment fragment;

	ModelListCallback(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(JSONObject object) {
		JSONArray ids = object.optJSONArray("item");
		if (ids == null) {
			return;
		}
		fragment.companyItems.clear();
		CompanyTable companyTable = new CompanyTable(new AppDatabaseHelper(fragment.context));
		try {
			for (int i = 0; i < ids.length(); i++) {
				int id = ids.optInt(i);
				JSONObject item = new JSONObject();
				item.put("model_id", id);
				item.put("model_txt", companyTable.getNameByAreaAndId(fragment.areaId, id));
				fragment.companyItems.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		companyTable.closeHelper();
		fragment.setupCompanyPopup();
	}

	@Override
	public final void onError(int code, String message) {
	}
}
