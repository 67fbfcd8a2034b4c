/* Stand-in for the AMap location SDK (com.amap.api.location): the small city list that turns a fix into a city. */
package com.amap.api.location;

import android.location.Location;

/**
 * A handful of cities (name and province as AMap reports them, centre lat/lng). A fix belongs to
 * the nearest centre within MAX_DISTANCE_M; farther away it has no city.
 */
final class PlaceTable {
	static final float MAX_DISTANCE_M = 150000f;

	/** city, province, latitude, longitude */
	static final String[][] CITIES = {
		{ "深圳市", "广东省", "22.5431", "114.0579" },
		{ "广州市", "广东省", "23.1291", "113.2644" },
		{ "北京市", "北京市", "39.9042", "116.4074" },
		{ "上海市", "上海市", "31.2304", "121.4737" },
		{ "杭州市", "浙江省", "30.2741", "120.1551" },
		{ "成都市", "四川省", "30.5728", "104.0668" },
		{ "武汉市", "湖北省", "30.5928", "114.3055" },
	};

	private PlaceTable() {
	}

	/** The row of the nearest city, or null when none is within MAX_DISTANCE_M. */
	static String[] nearest(double lat, double lng) {
		String[] best = null;
		float bestDistance = MAX_DISTANCE_M;
		float[] result = new float[1];
		for (String[] row : CITIES) {
			Location.distanceBetween(lat, lng, Double.parseDouble(row[2]), Double.parseDouble(row[3]), result);
			if (result[0] <= bestDistance) {
				bestDistance = result[0];
				best = row;
			}
		}
		return best;
	}
}
