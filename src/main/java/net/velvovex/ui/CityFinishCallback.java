/*
 * Signals CitySelectAty that city data is ready whether the request succeeds or fails. On failure
 * the error is toasted before onCityDataReady runs, and the reply body is never read.
 */
package net.velvovex.ui;

import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

final class CityFinishCallback implements JsonCallback {
	final CitySelectAty citySelectAty;

	CityFinishCallback(CitySelectAty aty) {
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
