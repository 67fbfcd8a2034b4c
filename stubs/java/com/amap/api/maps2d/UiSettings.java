/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): map controls. */
package com.amap.api.maps2d;

public class UiSettings {
	private final MapView mapView;

	UiSettings(MapView mapView) {
		this.mapView = mapView;
	}

	/** Shows or hides the map's "locate" button. */
	public void setMyLocationButtonEnabled(boolean enabled) {
		mapView.setLocateButtonVisible(enabled);
	}
}
