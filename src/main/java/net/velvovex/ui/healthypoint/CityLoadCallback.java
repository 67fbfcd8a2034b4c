/*
 * Handles the reply to a city-list request for ExerciseListAty. The "item" id array is mapped to
 * city records through HealthyPointCityQuery and stored in the activity's cityArray, which then
 * decides whether the exercise list loads. The list loads when no cities are known, or when the
 * current city's id matches an entry's "area_id". Otherwise the loading dialog is dismissed and
 * only the title is set. On error the dialog is dismissed, the title shows the current city and
 * the error text is toasted.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.bean.CityBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.database.HealthyPointCityQuery;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表回调方法
 */
final class CityLoadCallback implements JsonCallback {
	
	final ExerciseListAty activity;
	
	CityLoadCallback(ExerciseListAty activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jobj) {
		try {
			JSONArray areaArray = jobj.getJSONArray("item");
			// A missing or empty array leaves cityArray as it was, so an earlier list stays in
			// use.
			if (areaArray != null && 0 != areaArray.length()) {
				activity.cityArray = HealthyPointCityQuery
						.queryCitiesByIds(areaArray);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		boolean bExist = false;
		// With no cities at all, a fresh CityBean replaces the current city before the list is
		// loaded.
		if (activity.cityArray == null || 0 == activity.cityArray.length()) {
			activity.city = new CityBean();
			activity.widget.setTitle(activity.city.getCn());
			activity.loadExerciseList();
		} else {
			JSONObject jsonObject = null;
			// The loop checks every entry without breaking, and bExist only ever turns true; an
			// entry without area_id reads as 0. For example, if city.getCi() is 5 and the entries
			// carry area_id 3 and 5, the second entry sets bExist.
			for (int i = 0; i < activity.cityArray.length(); i++) {
				try {
					jsonObject = activity.cityArray.getJSONObject(i);
				} catch (JSONException e) {
					jsonObject = null;
					e.printStackTrace();
				}
				if (jsonObject != null
						&& activity.city.getCi() == jsonObject.optInt("area_id", 0)) {
					bExist = true;
				}
			}

			// When the current city is not among the entries, the list is not loaded; as with the
			// cached list, the loading dialog is dismissed and the title shows the city.
			if (bExist) {
				activity.widget.setTitle(activity.city.getCn());
				activity.loadExerciseList();
			} else {
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				activity.widget.setTitle(activity.city.getCn());
			}
		}
	}

	@Override
	public void onError(int code, String code_desc) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.widget.setTitle(activity.city.getCn());
		ToastUtil.show(activity, code_desc);
	}
	
}
