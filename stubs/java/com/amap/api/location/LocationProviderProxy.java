/* Stand-in for the AMap location SDK (com.amap.api.location): provider names. */
package com.amap.api.location;

public class LocationProviderProxy {
	/** 网络定位 */
	public static final String AMapNetwork = "lbs";
}
