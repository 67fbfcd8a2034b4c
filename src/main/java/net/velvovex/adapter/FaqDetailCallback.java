/*
 * Handles the FAQ detail response for one news row. On success it flips the arrow up, loads the
 * returned HTML into the row's WebView and shows the detail area. On error it toasts the hint.
 */
package net.velvovex.adapter;

import android.graphics.Color;
import android.view.View;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class FaqDetailCallback implements JsonCallback {
	
	final NewsToggleListener holder;
	
	FaqDetailCallback(NewsToggleListener holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onSuccess(JSONObject response) {
		holder.arrow.setImageResource(R.drawable.ic_arrow_gray_up_consult_list);
		// Fully transparent, so the row background shows through behind the HTML.
		holder.detailView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		// The HTML comes from the response's "cntt" field, or an empty page if that field is
		// absent.
		holder.detailView.loadDataWithBaseURL(null, response.optString("cntt", ""), "text/html", "utf-8", null);
		holder.detailLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onError(int errorCode, String hint) {
		ToastUtil.show(holder.adapter.mContext, hint);
	}
}
