/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): the map of a MapView, with the "my location" layer only. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.MyLocationStyle;

/**
 * While "my location" is enabled and the view is resumed, the LocationSource is active and each
 * location it reports is shown by the MapView.
 */
public class AMap {
	final MapView mapView;
	private final UiSettings uiSettings;
	private final MyLocationListener myLocationListener;
	MyLocationStyle myLocationStyle;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private boolean paused;
	private boolean active;

	AMap(MapView mapView) {
		this.mapView = mapView;
		this.uiSettings = new UiSettings(mapView);
		this.myLocationListener = new MyLocationListener(mapView);
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
		mapView.invalidate();
	}

	public void setLocationSource(LocationSource source) {
		stopLocating();
		locationSource = source;
		startLocating();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled) {
			startLocating();
		} else {
			stopLocating();
		}
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	void setPaused(boolean paused) {
		this.paused = paused;
		if (paused) {
			stopLocating();
		} else {
			startLocating();
		}
	}

	/** Asks the source again, as the "locate" button does. */
	void relocate() {
		stopLocating();
		startLocating();
	}

	private void startLocating() {
		if (!active && myLocationEnabled && !paused && locationSource != null) {
			active = true;
			locationSource.activate(myLocationListener);
		}
	}

	void stopLocating() {
		if (active) {
			active = false;
			locationSource.deactivate();
		}
	}
}
