/*
 * Handles taps on the HKInsuCatgAty list. It sends an analytics event carrying the tapped item's
 * title and builds a versioned article URL from the item's cntt_url. It then opens that URL in
 * WebHelper, with share info and a WebToConsultFlowBtn delegate made from the item's co_id and
 * title. A position that does not index into items shows a refresh prompt instead of failing.
 */
package net.velvovex.ui.mall;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.ShareInfo;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.WebToConsultFlowBtn;

final class HkInsuCatgItemClickListener implements AdapterView.OnItemClickListener {
	final HKInsuCatgAty activity;

	HkInsuCatgItemClickListener(HKInsuCatgAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("insure_read_news",
					"香港选保险-新闻-"
							+ activity.items.get(position)
									.getTit());
			MobclickAgent.onEvent(activity,
					"hk_insure_title", map);
			String title = activity.getResources().getString(
					R.string.conduct_detail_title);
			String url = activity.items.get(position).getCntt_url();

			String shareTitle = activity.items.get(position)
					.getTit();

			int companyId = activity.items.get(position)
					.getCo_id();
			Logger.log(activity.pageName, "companyId: "
					+ companyId);
			// The first added parameter starts with ? only when the URL has no query yet;
			// otherwise & keeps the existing query intact. The millisecond value differs on each
			// tap, so each opened URL differs.
			boolean withPara = (url.indexOf("?") >= 0);

			if (withPara) {
				url += "&v=" + AppManager.getApp().getAppBean().getVersionName();
				url += "&v=" + System.currentTimeMillis();
			} else {
				url += "?v=" + AppManager.getApp().getAppBean().getVersionName();
				url += "&v=" + System.currentTimeMillis();
			}

			new WebHelper(activity, title, url)
					.setShareInfo(
							new ShareInfo(title, shareTitle))
					.setDelegate(
							new WebToConsultFlowBtn(companyId,
									shareTitle)).open();
		} catch (IndexOutOfBoundsException e) {
			ToastUtil.show(activity, R.string.msg_fragment_plz_refresh);
			e.printStackTrace();
		}

	}
}
