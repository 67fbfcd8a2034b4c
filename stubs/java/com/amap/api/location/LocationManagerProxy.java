/* Stand-in for the AMap location SDK (com.amap.api.location): reports the location Android's LocationManager holds. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request answers once, on the main thread, with the newest last-known fix of the network
 * provider (and GPS when enabled). A request with minTime > 0 also follows the LocationManager's
 * later fixes until destroy().
 */
public class LocationManagerProxy {
	/** 无定位结果 */
	static final int ERROR_NO_LOCATION = 12;
	/** 定位点不在城市表内 */
	static final int ERROR_NO_CITY = 13;

	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> pendingFixes = new ArrayList<Runnable>();
	private final List<FixBridge> bridges = new ArrayList<FixBridge>();
	private boolean gpsEnable = true;

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		Runnable firstFix = new FirstFixRunnable(this, provider, listener);
		pendingFixes.add(firstFix);
		handler.post(firstFix);
		if (minTime > 0) {
			for (String source : sources()) {
				FixBridge bridge = new FixBridge(provider, listener);
				try {
					locationManager.requestLocationUpdates(source, minTime, minDistance, bridge, Looper.getMainLooper());
					bridges.add(bridge);
				} catch (SecurityException e) {
					// no location permission: only the first answer (an error) is given
				} catch (IllegalArgumentException e) {
					// the device has no such provider
				}
			}
		}
	}

	public void destroy() {
		for (Runnable r : pendingFixes) {
			handler.removeCallbacks(r);
		}
		pendingFixes.clear();
		for (FixBridge bridge : bridges) {
			locationManager.removeUpdates(bridge);
		}
		bridges.clear();
	}

	private String[] sources() {
		if (gpsEnable) {
			return new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER };
		}
		return new String[] { LocationManager.NETWORK_PROVIDER };
	}

	/** The newest last-known fix of the sources, or null. */
	Location lastKnown() {
		Location newest = null;
		for (String source : sources()) {
			Location fix;
			try {
				fix = locationManager.getLastKnownLocation(source);
			} catch (SecurityException e) {
				fix = null;
			} catch (IllegalArgumentException e) {
				fix = null;
			}
			if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
				newest = fix;
			}
		}
		return newest;
	}

	void firstFixDone(Runnable r) {
		pendingFixes.remove(r);
	}

	/** Wraps a platform fix with its city, or an error when there is no fix or no city. */
	static AMapLocation toAMapLocation(String provider, Location fix) {
		if (fix == null) {
			return new AMapLocation(provider, null, null, null, ERROR_NO_LOCATION);
		}
		String[] city = PlaceTable.nearest(fix.getLatitude(), fix.getLongitude());
		if (city == null) {
			return new AMapLocation(provider, fix, null, null, ERROR_NO_CITY);
		}
		return new AMapLocation(provider, fix, city[0], city[1], 0);
	}
}
