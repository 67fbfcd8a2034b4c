/*
 * Opens a tapped favourite according to its request type. The work lives in the static open
 * method, so FavoriteItemClickListener can reuse it with its own fragment. Any type other than 1,
 * 2 or 3 does nothing.
 */
package net.velvovex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.config.ServerConfig;
import net.velvovex.ui.mall.comment.InsCommentDetailAty;
import net.velvovex.util.NetworkUtil;
import net.velvovex.web.FavouriteImpl;
import net.velvovex.web.WebHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开点中的收藏：新闻和产品在浏览器中打开(带收藏按钮)，点评打开点评详情
 */
final class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavouriteListFragment fragment;

	FavouriteItemClickListener(FavouriteListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		open(fragment.mActivity, fragment.request, parent.getItemAtPosition(position));
	}

	/**
	 * @param request 1-新闻，2-产品，3-点评
	 * @param item 列表的行；列表的空页提示不是收藏
	 */
	static void open(BaseActivity aty, int request, Object item) {
		// A null row also fails this check and is skipped.
		if (!(item instanceof JSONObject)) {
			return;
		}
		JSONObject json = (JSONObject) item;
		if (request == 1) {
			String url = json.optString("cntt_url", "");
			// Relative paths are prefixed with ServerConfig.siteBaseUrl, so 'news/1.html' becomes
			// siteBaseUrl + 'news/1.html'. Anything starting with http, including https, is used
			// as is, and a missing cntt_url leaves just the base.
			if (!url.startsWith("http")) {
				url = ServerConfig.siteBaseUrl + url;
			}
			new WebHelper(aty, aty.getString(R.string.cn_msg_detail_name), url).setFavourite(new FavouriteImpl(1, json))
					.open();
		} else if (request == 2) {
			// 本地收藏行的 data 是收藏时的产品数据，服务器列表的行即产品数据
			JSONObject product;
			try {
				// When data is absent, the row itself is re-parsed, so both row shapes yield a
				// product object. An empty or malformed data string aborts the open after the
				// stack trace is printed.
				product = new JSONObject(json.optString("data", json.toString()));
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			// area_id is read from the row, not from product. A value of 2 sends the URL through
			// buildProductUrl; any other value, including a missing one, uses formatProductUrl.
			String url = json.optInt("area_id", 0) == 2 ? NetworkUtil.buildProductUrl(product.optString("cntt_url"))
					: NetworkUtil.formatProductUrl(product.optString("cntt_url", ""));
			// The page is titled with the row's tit, but the favourite wraps the parsed product
			// rather than the row.
			new WebHelper(aty, json.optString("tit", ""), url).enableBackWithWeb()
					.setFavourite(new FavouriteImpl(2, product)).open();
		} else if (request == 3) {
			// Copies the review fields one by one; each missing field defaults to an empty string
			// or 0.
			Bundle data = new Bundle();
			data.putString("ins_tit", json.optString("ins_tit", ""));
			data.putInt("ins_co_id", json.optInt("ins_co_id", 0));
			data.putString("cntt_url", json.optString("cntt_url", ""));
			data.putLong("ins_id", json.optLong("ins_id", 0));
			data.putLong("ins_review_id", json.optLong("ins_review_id", 0));
			data.putString("nick_nm", json.optString("nick_nm", ""));
			data.putString("head_url", json.optString("head_url", ""));
			data.putLong("user_id", json.optLong("user_id", 0));
			data.putInt("user_typ", json.optInt("user_typ", 0));
			Intent intent = new Intent(aty, InsCommentDetailAty.class);
			intent.putExtra("data", data);
			aty.startActivity(intent);
		}
	}
}
