/* Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): the "locate" button of the map view. */
package com.amap.api.maps2d;

import android.view.View;

final class LocateClickListener implements View.OnClickListener {
	final AMap map;

	LocateClickListener(AMap map) {
		this.map = map;
	}

	@Override
	public void onClick(View v) {
		map.relocate();
	}
}
