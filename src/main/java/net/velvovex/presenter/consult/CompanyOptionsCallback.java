/*
 * Builds the company filter options from the response and appends them to ConsultListPresenter's
 * company list. A response without item adds nothing, and errors are ignored.
 */
package net.velvovex.presenter.consult;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cmd 2034 answers the ids of the companies that have consultants; each is named from the local
 * company table into a {model_id, model_txt} option.
 */
final class CompanyOptionsCallback implements JsonCallback {

	final ConsultListPresenter presenter;

	CompanyOptionsCallback(ConsultListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(JSONObject response) {
		JSONArray ids = response.optJSONArray("item");
		if (ids == null) {
			return;
		}
		List<JSONObject> companies = new ArrayList<JSONObject>();
		// A database helper is opened for each response and closed after the loop.
		CompanyTable companyTable = new CompanyTable(new AppDatabaseHelper(presenter.context));
		try {
			for (int i = 0; i < ids.length(); i++) {
				JSONObject option = new JSONObject();
				// optInt gives 0 for an entry that is not a number, and that 0 is then looked up
				// as a company id.
				option.put("model_id", ids.optInt(i));
				option.put("model_txt", companyTable.getNameByAreaAndId(presenter.areaId, ids.optInt(i)));
				companies.add(option);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		companyTable.closeHelper();
		presenter.setCompanyOptions(companies);
	}

	@Override
	public void onError(int code, String message) {
	}
}
