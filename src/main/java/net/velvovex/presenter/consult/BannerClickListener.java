/*
 * ConsultListPresenter.showBanner gives each banner image its own listener, which holds that
 * banner's JSON.
 */
package net.velvovex.presenter.consult;

import android.content.Context;
import android.view.View;

import net.velvovex.web.WebHelper;

import org.json.JSONObject;

/**
 * A banner opens its page in the in-app browser.
 */
final class BannerClickListener implements View.OnClickListener {

	final Context context;
	final JSONObject banner;

	BannerClickListener(Context context, JSONObject banner) {
		this.context = context;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		// Missing tit or cntt_url fields are passed as empty strings rather than null.
		new WebHelper(context, banner.optString("tit", ""), banner.optString("cntt_url", "")).open();
	}
}
