/*
 * Shows a list of FAQ news rows, each with a category icon and a title, that expand to show HTML
 * detail when tapped. Each getView inflates a new row and attaches a NewsToggleListener. The
 * listener fetches the detail on expand, and FaqDetailCallback fills the row's WebView. setNews
 * swaps the whole data list and refreshes the view.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.bean.NewsBean;
import net.velvovex.dao.NewsApi;
import net.velvovex.network.CommandRequester;
import net.velvovex.util.Logger;

public class NewsAdapter extends BaseAdapter {

	private static final String TAG = NewsAdapter.class.getSimpleName();

	private LayoutInflater mInflater;
	private CommandRequester mHelper;
	/**
	 * Package-private so NewsToggleListener and FaqDetailCallback can use it for analytics and
	 * toasts.
	 */
	Context mContext;
	
	// 数据源
	private List<NewsApi.NewsBean> mNews;

	public NewsAdapter(List<NewsApi.NewsBean> news, Context context) {
		mInflater = LayoutInflater.from(context);
		mHelper = new CommandRequester();
		this.mContext = context;
		this.mNews = news;
	}

	@Override
	public int getCount() {
		return mNews.size();
	}
	/**
	 * 更新数据源
	 * @param newsList void
	 */
	public final void setNews(List<NewsApi.NewsBean> newsList) {
		// Replaces the list reference rather than copying it, then redraws the rows.
		mNews = newsList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {
		// Items and ids are not exposed; rows are reached only through the news list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// 获取数据
		NewsApi.NewsBean msg = mNews.get(position);
		
		// 获取布局
		View view = mInflater.inflate(R.layout.list_item_hk_faq, null);
		
        TextView tx = (TextView) view.findViewById(R.id.pro_title);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
        // The icon comes from the news category id; an iconId of 0 makes the row use the default
        // insurance FAQ icon.
        int iconId = NewsBean.HKNewsType.fromId(msg.catg_id).iconId;
        Logger.log(TAG, "iconId: " + iconId);
        iv.setImageResource(iconId==0?R.drawable.ic_hk_faq_insure:iconId);
        ImageView ivArrow = (ImageView) view.findViewById(R.id.image_arrow);
        tx.setText(msg.tit);
        WebView wv = (WebView) view.findViewById(R.id.pro_detail);
        LinearLayout detaitBg = (LinearLayout) view.findViewById(R.id.pro_detail_background);
        View layoutPro = view.findViewById(R.id.layout_pro);
        // The whole title area toggles the detail; the listener keeps this row's views and bean so
        // it can expand or collapse them.
        layoutPro.setOnClickListener(new NewsToggleListener(this,detaitBg,ivArrow,msg,wv));
		return view;
	}
}
