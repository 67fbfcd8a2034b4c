/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model): how the "my location" marker is drawn. */
package com.amap.api.maps2d.model;

import android.graphics.Color;

public class MyLocationStyle {
	private BitmapDescriptor icon;
	private int strokeColor = Color.BLUE;
	private float strokeWidth = 1f;

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		this.strokeColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		this.strokeWidth = width;
		return this;
	}

	public BitmapDescriptor getMyLocationIcon() {
		return icon;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}
}
