/*
 * Starts loading the next HKInsuCatgAty page when the list comes to rest with its last row visible
 * and no load is running. It checks for an active network first. When noMore is set it shows the
 * end-of-list footer. Otherwise it shows a loading footer and calls loadCategories or
 * loadCompanies according to clickType.
 */
package net.velvovex.ui.mall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import net.velvovex.R;
import net.velvovex.util.ToastUtil;

final class HkInsuCatgScrollListener implements OnScrollListener {
	final HKInsuCatgAty activity;

	HkInsuCatgScrollListener(HKInsuCatgAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!this.activity.loading
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// getActiveNetworkInfo may return null when no network is active; that case counts as
			// unavailable and only shows a toast.
			ConnectivityManager connectMgr = ((ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE));
			NetworkInfo mobNetInfo = connectMgr
					.getActiveNetworkInfo();
			boolean netWorkState = mobNetInfo != null ? mobNetInfo
					.isAvailable() : false;
			if (netWorkState) {
				// 已全部加载完，将不会重复触发加载更多
				if (activity.noMore) {
					activity.footerText
							.setText(activity.getResources()
									.getString(
											R.string.no_more_data));
					activity.footerProgress
							.setVisibility(View.GONE);
					activity.footerView
							.setVisibility(View.VISIBLE);
				} else {
					activity.footerProgress
							.setVisibility(View.VISIBLE);
					activity.footerText
							.setText(activity.getResources()
									.getString(
											R.string.loading));
					activity.footerView
							.setVisibility(View.VISIBLE);
					if (activity.clickType == 1) {
						// Set before the request so further idle events do not start a second
						// load; the response callbacks clear it.
						activity.loading = true;
						activity.loadCategories();
					} else if (activity.clickType == 2) {
						activity.loading = true;
						activity.loadCompanies();
					} else {
						activity.footerView
								.setVisibility(View.GONE);
					}

				}
			} else {
				ToastUtil.show(activity,
						R.string.network_useless);
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
