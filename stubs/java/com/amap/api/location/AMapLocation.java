/* Stand-in for the AMap location SDK (com.amap.api.location): a platform Location with the city it lies in. */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/**
 * A fix taken from Android's LocationManager, with the city and province that PlaceTable gives
 * for it (null when the fix failed or lies outside the table).
 */
public class AMapLocation extends Location {
	private final String city;
	private final String province;
	private final AMapLocException exception;

	AMapLocation(String provider, Location fix, String city, String province, int errorCode) {
		super(provider);
		if (fix != null) {
			set(fix);
			setProvider(provider);
		}
		this.city = city;
		this.province = province;
		this.exception = new AMapLocException(errorCode);
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}
}
