/* Stand-in for the AMap location SDK (com.amap.api.location.core): the error carried by a location result. */
package com.amap.api.location.core;

/**
 * Error code of one location result: 0 means success, anything else failure.
 */
public class AMapLocException {
	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
