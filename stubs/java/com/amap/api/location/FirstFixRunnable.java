/* Stand-in for the AMap location SDK (com.amap.api.location): the first answer to a location request. */
package com.amap.api.location;

final class FirstFixRunnable implements Runnable {
	final LocationManagerProxy proxy;
	final String provider;
	final AMapLocationListener listener;

	FirstFixRunnable(LocationManagerProxy proxy, String provider, AMapLocationListener listener) {
		this.proxy = proxy;
		this.provider = provider;
		this.listener = listener;
	}

	@Override
	public void run() {
		proxy.firstFixDone(this);
		listener.onLocationChanged(LocationManagerProxy.toAMapLocation(provider, proxy.lastKnown()));
	}
}
