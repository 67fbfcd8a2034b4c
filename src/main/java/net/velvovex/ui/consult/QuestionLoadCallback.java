package net.velvovex.ui.consult;

import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the consultant's questions: appended to the list (rows matched on "QI"); a short
 * page or code 97 ends the auto-loading.
 */
final class QuestionLoadCallback implements JsonCallback {

	final ConsultDetailQaListFragment fragment;

	QuestionLoadCallback(ConsultDetailQaListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) {
		fragment.listView.setIsLoading(false);
		JSONArray array = json.optJSONArray("item");
		if (json.optInt("ret_cd", -153) != 0 || array == null) {
			fragment.listView.setIsAllData(true);
			return;
		}
		List<JSONObject> list = JsonUtils.toJsonObjectList(array);
		AppUtils.mergeLists(fragment.items, list, "QI", true);
		fragment.page.idIndex = json.optInt("id_index", 0);
		// The next request asks for the page after the one returned.
		fragment.page.pageIndex = json.optInt("page_index") + 1;
		fragment.page.pageSize = json.optInt("page_size", 10);
		if (array.length() < fragment.page.pageSize) {
			fragment.listView.setIsAllData(true);
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code, String message) {
		fragment.listView.setIsLoading(false);
		fragment.toast(message);
	}
}
