/*
 * Drives paged loading of JSON rows into a caller-owned list shown in a pull-to-refresh ListView.
 * loadData resets paging on a refresh and runs the configured BaseApiProcessor with a
 * ListLoadHandler. That handler writes this object's package-private state: loading, noMoreData,
 * pageInfo, and the footer, empty and failure views. ScrollListener asks for the next page when
 * the list reaches the bottom. setApi or setProcessor must be called before any load, because
 * loadData calls the api directly.
 */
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
import net.velvovex.util.LoadingDialog;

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

	/**
	 * fromEmpty: the list held no rows before this load
	 */
	public static interface OnCompleteListener {
		void onLoadSuccessfully(boolean fromEmpty);
	}

	protected BaseApiProcessor api;

	/**
	 * Set by ListLoadHandler when the server signals the end or a short page arrives. Only a
	 * refresh in loadData clears it.
	 */
	boolean noMoreData = false;
	/**
	 * Set by ScrollListener before a bottom load and cleared by ListLoadHandler on either outcome.
	 * While it is set, scroll events are ignored.
	 */
	boolean loading = false;
	protected PullToRefreshListView pullToRefresh;
	ListView listView;
	Context context;

	/**
	 * Caller-owned list that ListLoadHandler clears and merges into in place. Nothing in this
	 * class or its handler notifies an adapter of the change.
	 */
	List<JSONObject> items;
	View footerView;
	View emptyView;
	View failView;
	protected PageQuery pageInfo;
	/** 合并分页数据时去重的字段 */
	String idField = "goods_id";
	public LoadingDialog loadingDialog = null;
	OnCompleteListener onCompleteListener = null;
	boolean firstLoaded = false;

	@SuppressLint("InflateParams")
	public ListLoader(Context context, PullToRefreshListView pullToRefresh,
			List<JSONObject> items) {
		this.context = context;
		this.pullToRefresh = pullToRefresh;
		// The inner ListView is the one that receives the footer, the scroll listener and the
		// empty or failure view.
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
		// Added hidden and not selectable. ScrollListener shows it during a bottom load, and
		// ListLoadHandler hides it once no more data remains.
		listView.addFooterView(footerView, null, false);
		// empty
		emptyView = LayoutInflater.from(this.context).inflate(
				R.layout.list_item_nodata, null, false);
	}

	public ListLoader(Context context, PullToRefreshListView pullToRefresh,
			List<JSONObject> items, String idField) {
		this(context, pullToRefresh, items);
		this.idField = idField;
	}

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
		if (isRefresh) {
			// 重新初始化分页信息
			pageInfo = new PageQuery();
			noMoreData = false;
		}
		// Passes this loader's own PageQuery, which ListLoadHandler advances from the response, so
		// the following call carries the next page. Caching is enabled on every load.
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
		// Replaces any scroll listener already set on the list.
		this.listView.setOnScrollListener(new ScrollListener(this, callback));
	}

	public final ListLoader setProcessor(BaseApiProcessor api) {
		return setApi(api);
	}

	/** 之后每次加载(下拉、上拉、滑到底部)完成时回调 */
	public final void setOnCompleteListener(OnCompleteListener listener) {
		this.onCompleteListener = listener;
	}

	/**
	 * 首次加载，并绑定滑到底部时加载下一页
	 */
	public final void load(boolean isRefresh, OnCompleteListener listener) {
		// Binds bottom-of-list loading first, then runs the first load with the dialog shown.
		bindScrollLoad(new CompleteCallback(this, false, null));
		load(isRefresh, true, listener);
	}

	public final void reload(boolean isRefresh, boolean showDialog) {
		load(isRefresh, showDialog, null);
	}

	/**
	 * fromEmpty is read from items before the request starts. For example, it is true for a first
	 * load into an empty list and false for a refresh of a filled one.
	 */
	private void load(boolean isRefresh, boolean showDialog, OnCompleteListener listener) {
		if (showDialog) {
			// The dialog is created once on first use and reused for later loads.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(context);
			}
			loadingDialog.show();
		}
		loadData(isRefresh, new CompleteCallback(this, items.isEmpty(), listener));
	}

	public final boolean getHasMore() {
		// Mirrors noMoreData, so it stays false after the last page until a refresh resets paging.
		return !noMoreData;
	}

	public final boolean isFirstLoaded() {
		return firstLoaded;
	}

	public final ListView getListView() {
		return listView;
	}

	public final LoadingDialog getLoadingDialog() {
		return loadingDialog;
	}

	/** 没有更多数据时收起上拉加载 */
	public final void removePullUpFooter(ListView listView) {
		// Hides the footer and closes the pull-up indicator without touching noMoreData, so a
		// later scroll to the bottom can still trigger a load.
		footerView.setVisibility(View.GONE);
		pullToRefresh.onPullUpRefreshComplete();
	}
}
