/*
 * Toggles one FAQ row. A visible detail area is hidden and its arrow set to point down. A hidden
 * one triggers an analytics event and a cached FAQ detail request. FaqDetailCallback, built on
 * this listener, then shows the detail using the fields kept here.
 */
package net.velvovex.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.api.MsgProcessor;
import net.velvovex.dao.NewsApi;

final class NewsToggleListener implements View.OnClickListener {
	
	final NewsAdapter adapter;
	final LinearLayout detailLayout;
	final ImageView arrow;
	final NewsApi.NewsBean news;
	final WebView detailView;
	
	NewsToggleListener(NewsAdapter adapter, LinearLayout detailLayout, ImageView arrow, NewsApi.NewsBean news, WebView detailView) {
		this.adapter = adapter;
		this.detailLayout = detailLayout;
		this.arrow = arrow;
		this.news = news;
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View v) {
		// Collapsing needs no network call; the loaded HTML stays in the WebView.
		if (detailLayout.getVisibility() == View.VISIBLE) {
			detailLayout.setVisibility(View.GONE);
			arrow.setImageResource(R.drawable.ic_arrow_gray_down_consult_list);
		}
		else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("hk_news_title", "港险资讯-常见问题-" + news.tit);
			MobclickAgent.onEvent(adapter.mContext, "problem_read_news", params);
			// Expansion happens only in the success callback, so a failed request leaves the row
			// collapsed and shows a toast.
			new MsgProcessor()
				.setRequestType(MsgProcessor.RequestType.GET_HK_FAQ_DETAIL)
				.setFaqId(news.id)
				.setListener(new FaqDetailCallback(this))
				.enableCache()
				.execute();
		}
	}
}
