/* Stand-in for the AMap search SDK (com.amap.api.services.core): one place found by a POI search. */
package com.amap.api.services.core;

public class PoiItem {
	private final String title;
	private final String snippet;
	private final String tel;
	private final int distance;

	public PoiItem(String title, String snippet, String tel, int distance) {
		this.title = title;
		this.snippet = snippet;
		this.tel = tel;
		this.distance = distance;
	}

	public String getTitle() {
		return title;
	}

	/** The address. */
	public String getSnippet() {
		return snippet;
	}

	public String getTel() {
		return tel;
	}

	/** Metres from the search centre; -1 for a search without one. */
	public int getDistance() {
		return distance;
	}
}
