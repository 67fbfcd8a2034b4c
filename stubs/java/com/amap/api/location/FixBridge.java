/* Stand-in for the AMap location SDK (com.amap.api.location): passes the LocationManager's later fixes on as AMapLocations. */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

final class FixBridge implements LocationListener {
	final String provider;
	final AMapLocationListener listener;

	FixBridge(String provider, AMapLocationListener listener) {
		this.provider = provider;
		this.listener = listener;
	}

	@Override
	public void onLocationChanged(Location location) {
		listener.onLocationChanged(LocationManagerProxy.toAMapLocation(provider, location));
	}
}
