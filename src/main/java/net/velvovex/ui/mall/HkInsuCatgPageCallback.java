/*
 * Turns a JSON list response into entries of HKInsuCatgAty.items. It clears the loading flag, then
 * acts on the item field and ret_cd. A missing item ends paging with a toast, while ret_cd 0
 * stores the paging fields and appends parsed InsuCatgInfo objects before refreshing the adapter.
 * ret_cd 97 shows the no-more-data footer, and any other code hides the footer.
 */
package net.velvovex.ui.mall;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.dao.InsuCatgApi;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HkInsuCatgPageCallback implements JsonCallback {
	final HKInsuCatgAty activity;

	HkInsuCatgPageCallback(HKInsuCatgAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		// Reset first so that a later scroll can start another request whatever the outcome.
		activity.loading = false;
		// A missing item field gives the empty default, which is handled as an empty result and
		// stops paging.
		boolean isNoSelectItem = TextUtils.isEmpty(json.optString(
				"item", ""));
		if (isNoSelectItem) {
			HKInsuCatgAty.setNoMore(activity);
			activity.footerView.setVisibility(View.GONE);
			ToastUtil.show(activity, R.string.no_data);
			return;
		}
		if (json.optInt("ret_cd") == 0) {
			boolean isContainSelected = TextUtils
					.isEmpty(json.optString("item", ""));
			if (isContainSelected) {
				activity.footerView.setVisibility(View.GONE);
				ToastUtil.show(activity, R.string.no_data);
			} else {

				activity.pageParam.cursor = json.optInt(
						"id_index", 0);
				// The stored page is one past the server's page_index; a missing page_index gives
				// page 1.
				activity.pageParam.page = json
						.optInt("page_index") + 1;
				activity.pageParam.pageSize = json.optInt(
						"page_size", 10);
				JSONArray catgArray = json
						.optJSONArray("item");
				if (catgArray != null) {
					activity.selectedIndex = catgArray
							.length();
					for (int j = 0; j < catgArray.length(); j++) {
						// On a parse error the empty InsuCatgInfo created here is added anyway.
						InsuCatgApi.InsuCatgInfo catgInfo = new InsuCatgApi.InsuCatgInfo();
						try {
							catgInfo = new Gson()
									.fromJson(
											catgArray
													.getJSONObject(
															j)
													.toString(),
											InsuCatgApi.InsuCatgInfo.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						activity.items.add(catgInfo);
					}
				}
				// selectedIndex holds this page's element count; 8 elements against a pageSize of
				// 10 means nothing more to load.
				if (activity.selectedIndex < activity.pageParam.pageSize) {
					HKInsuCatgAty.setNoMore(activity);
				}
				HKInsuCatgAty.removeDuplicateItems(activity);
				activity.adapter.notifyDataSetChanged();
			}
		} else if (json.optInt("ret_cd") == 97) {
			HKInsuCatgAty.setNoMore(activity);
			activity.footerText.setText(activity
					.getResources().getString(
							R.string.no_more_data));
			activity.footerProgress
					.setVisibility(View.GONE);
			activity.footerView
					.setVisibility(View.VISIBLE);
		} else {
			activity.footerView
					.setVisibility(View.GONE);
		}

	}

	@Override
	public final void onError(int code, String message) {
		activity.loading = false;
		activity.footerView.setVisibility(View.GONE);
	}
}
