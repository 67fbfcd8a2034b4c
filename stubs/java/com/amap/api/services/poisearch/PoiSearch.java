/* Stand-in for the AMap search SDK (com.amap.api.services.poisearch): searches the small place list of PoiTable by keyword and city. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * searchPOIAsyn answers on the main thread with rCode 0 and the query's page of matches.
 */
public class PoiSearch {
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		new Handler(Looper.getMainLooper()).post(new SearchRunnable(this));
	}

	/** Runs the search and calls the listener. */
	void search() {
		ArrayList<PoiItem> matches = new ArrayList<PoiItem>();
		for (String[] row : PoiTable.PLACES) {
			if (query.matches(row)) {
				// the query has no centre point, so the distance is unknown
				matches.add(new PoiItem(row[2], row[3], row[4], -1));
			}
		}
		int from = Math.min(query.pageNum * query.pageSize, matches.size());
		int to = Math.min(from + query.pageSize, matches.size());
		if (listener != null) {
			listener.onPoiSearched(new PoiResult(query, new ArrayList<PoiItem>(matches.subList(from, to))), 0);
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	/** Keyword (matched in name or type), type and city of a search, and the page wanted. */
	public static class Query {
		final String keyword;
		final String category;
		final String city;
		int pageSize = 20;
		int pageNum = 0;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/** Pages count from 0. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		boolean matches(String[] row) {
			if (city != null && city.length() > 0 && !row[0].startsWith(city) && !city.startsWith(row[0])) {
				return false;
			}
			if (category != null && category.length() > 0 && !row[1].contains(category)) {
				return false;
			}
			return keyword == null || keyword.length() == 0
					|| row[2].contains(keyword) || row[1].contains(keyword);
		}
	}
}
