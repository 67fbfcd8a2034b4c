/*
 * Pages CitySelectAty's consult-city preload. Each unfinished reply copies its cursor and paging
 * keys into the shared PageQuery and requests the next page, until velvovex_load_finish is true.
 * At that point, or after an error (toasted first), onCityDataReady runs.
 */
package net.velvovex.ui;

import org.json.JSONObject;

import net.velvovex.bean.PageQuery;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

final class CityPageCallback implements JsonCallback {
	final CitySelectAty citySelectAty;
	final PageQuery pageBean;

	CityPageCallback(CitySelectAty aty, PageQuery query) {
		this.citySelectAty = aty;
		this.pageBean = query;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		Logger.log(citySelectAty.pageName, "finish");
		boolean isFinish = json.optBoolean("velvovex_load_finish", false);
		if (!isFinish) {
			pageBean.cursor = json.optLong("id_index", pageBean.cursor);
			// A reply with page_index 2 sets page to 3, and without the key the page still
			// advances by one.
			pageBean.page = json.optInt("page_index", pageBean.page) + 1;
			pageBean.pageSize = json.optInt("page_size", pageBean.pageSize);
			pageBean.total = json.optInt("page_total", pageBean.total);
			// 预下载城市
			citySelectAty.loadConsultCities(pageBean);
		} else {
			citySelectAty.onCityDataReady();
		}
	}

	@Override
	public final void onError(int errCode, String errMsg) {
		ToastUtil.show(citySelectAty, errMsg);
		citySelectAty.onCityDataReady();
	}
}
