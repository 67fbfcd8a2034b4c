/*
 * Ends a city-data request for CitySelectAty. Both outcomes call onCityDataReady, and an error
 * first shows its message as a toast, so the screen goes on even after a failure.
 */
package net.velvovex.ui;

import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

final class CityErrorCallback implements JsonCallback {
	final CitySelectAty citySelectAty;

	CityErrorCallback(CitySelectAty aty) {
		citySelectAty = aty;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		citySelectAty.onCityDataReady();
	}
	
	@Override
	public final void onError(int errCode, String errMsg) {
		ToastUtil.show(citySelectAty, errMsg);
		citySelectAty.onCityDataReady();
	}
}
