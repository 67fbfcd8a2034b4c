/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): hands the source's locations to the map view. */
package com.amap.api.maps2d;

import android.location.Location;

final class MyLocationListener implements LocationSource.OnLocationChangedListener {
	final MapView mapView;

	MyLocationListener(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void onLocationChanged(Location location) {
		mapView.showMyLocation(location);
	}
}
