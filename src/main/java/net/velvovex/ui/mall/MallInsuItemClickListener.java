/*
 * Opens the tapped list item as a web page and remembers it. An analytics event carries the item's
 * tit, and the URL is built from its cntt_nm plus version and time parameters. The item's JSON
 * string is saved under select_product, which ProductCompareAty.onCreate reads back as the product
 * to compare.
 */
package net.velvovex.ui.mall;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.AppManager;
import net.velvovex.config.ServerConfig;
import net.velvovex.web.WebHelper;

final class MallInsuItemClickListener implements AdapterView.OnItemClickListener {
	final MallInsuListAty activity;
	
	MallInsuItemClickListener(MallInsuListAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("insure_read_news",
				"大陆保险商城-文章-"
						+ activity.items.get(position).optString("tit",
								""));
		MobclickAgent.onEvent(activity, "cn_insure_title", map);
		String url = ServerConfig.siteBaseUrl + "product/html/index.html?p="
				+ activity.items.get(position).optString("cntt_nm") + "&v="
				+ AppManager.getApp().getAppBean().getVersionName() + "&t="
				+ System.currentTimeMillis();
		new WebHelper(activity, null, url).enableBackWithWeb().open();
		AppManager.getInstance().getPrefs()
				.putString("select_product", activity.items.get(position).toString());
	}
}
