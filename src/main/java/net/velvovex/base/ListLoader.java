package net.velvovex.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.fendalia.PullToRefreshListView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.api.BaseApiProcessor;
import net.velvovex.bean.PageQuery;

import org.json.JSONObject;

/**
 * 分页加载列表数据
 * 
 */
public final class ListLoader {

	public static interface LoadCallback {
		void onSuccess();

		void onError(int errorCode, String error);
	}

	protected BaseApiProcessor api;

	boolean noMoreData = false;
	boolean loading = false;
	protected PullToRefreshListView pullToRefresh;
	ListView listView;
	Context context;

	/**
	 * This list is shared with the caller. Load handlers clear and merge into it directly.
	 */
	List<JSONObject> items;
	View footerView;
	View emptyView;
	View failView;
	protected PageQuery pageInfo;

	@SuppressLint("InflateParams")
	public ListLoader(Context context, PullToRefreshListView pullToRefresh,
			List<JSONObject> items) {
		this.context = context;
		this.pullToRefresh = pullToRefresh;
		this.listView = this.pullToRefresh.getRefreshableView();
		this.items = items;

		// 请求参数信息
		pageInfo = new PageQuery();

		/**
		 * 上拉加载更多
		 */
		// footer
		footerView = LayoutInflater.from(context).inflate(
				R.layout.footer_pull_up, null, false);
		footerView.setVisibility(View.GONE);
		// Added in the constructor, before any adapter is set, as older ListView versions require.
		// Not selectable, but it still counts in getCount.
		listView.addFooterView(footerView, null, false);
		// empty
		emptyView = LayoutInflater.from(this.context).inflate(
				R.layout.list_item_nodata, null, false);
	}

	/**
	 * Must be called before loadData.
	 */
	public final ListLoader setApi(BaseApiProcessor api) {
		this.api = api;
		return this;
	}

	/**
	 * 加载数据
	 * 
	 * @param isRefresh
	 * @param callback
	 */
	public final void loadData(boolean isRefresh, LoadCallback callback) {
		// A refresh restarts paging from a new PageQuery and allows scroll loading again.
		if (isRefresh) {
			// 重新初始化分页信息
			pageInfo = new PageQuery();
			noMoreData = false;
		}
		api.setPageInfo(pageInfo)
				.setListener(new ListLoadHandler(this, isRefresh, callback))
				.enableCache().execute();
	}

	/**
	 * 绑定滑动到底部时加载更多
	 * 
	 * @param callback
	 */
	public final void bindScrollLoad(LoadCallback callback) {
		this.listView.setOnScrollListener(new ScrollListener(this, callback));
	}

}
