/*
 * Handles a tap on one banner image built by ConsultListLoadCallback: it logs an analytics event
 * labelled with the localized list title, then opens the banner item's cntt_url in WebHelper under
 * that same title.
 */
package net.velvovex.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.web.WebHelper;

import org.json.JSONObject;

final class ConsultBannerClickListener implements View.OnClickListener {
	final ConsultListLoadCallback parent;
	final JSONObject item;
	ConsultBannerClickListener(ConsultListLoadCallback parent,
			JSONObject item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String title = parent.fragment.activity.getResources().getString(
				R.string.consult_list_about_title);

		Map<String, String> sensorMap = new HashMap<String, String>();
		sensorMap.put("hk_chat_banner", "香港保险-在线咨询-banner-" + title);
		MobclickAgent.onEvent(parent.fragment.activity, "hk_chat_banner", sensorMap);

		// A missing cntt_url yields an empty string rather than null, and that string is what
		// WebHelper receives.
		String url = item.optString("cntt_url", "");
		new WebHelper(parent.fragment.activity, title, url).open();
	}
}
