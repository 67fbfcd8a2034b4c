/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model): an image for the map, named by its drawable resource. */
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
	private final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}
}
