/*
 * Applies a JSON page response to HKInsuCatgAty. It clears the loading flag first, then branches
 * on the item field and ret_cd: it ends paging, appends the parsed items and refreshes the
 * adapter, or shows the end-of-list footer. The cursor, page and pageSize it writes into pageParam
 * go out with the next request. HkInsuCatgScrollListener checks noMore before loading again.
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

final class HkInsuCatgListCallback implements JsonCallback {
	final HKInsuCatgAty activity;

	HkInsuCatgListCallback(HKInsuCatgAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JSONObject json) {

		// Cleared before any branch, so the scroll listener may request again whichever path
		// follows.
		activity.loading = false;
		// optString returns the empty default when item is missing, so a response without an item
		// field ends paging here.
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
						InsuCatgApi.InsuCatgInfo catgInfo = new InsuCatgApi.InsuCatgInfo();
						// When parsing fails, the default-constructed InsuCatgInfo is still added,
						// so each array element adds exactly one entry.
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
				// A short page stops paging: with page_size 10 and 6 elements returned,
				// HKInsuCatgAty.setNoMore is called.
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
