/*
 * Shows a pull-to-refresh list of news items under a scrolling headline banner, and switches to an
 * error view with a reload button when a first load fails. onCreateView builds the views through
 * initView, creates the list and adapter, wires the refresh, item-click and reload handlers, then
 * requests the banner data and the first page. Every page request goes through loadNews. Its
 * callbacks use the hasMore, loadSucceeded and showingEmpty flags and the shared page record to
 * decide whether to clear the list, append to it, or show the error view. onDestroy stops the
 * banner's looping thread.
 */
package net.velvovex.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendalia.PullToRefreshBase;
import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.NewsAdapter;
import net.velvovex.api.NewsProcessor;
import net.velvovex.api.Processor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.PageBean;
import net.velvovex.utils.AdapterAnimationHelper;
import net.velvovex.utils.AppToast;
import net.velvovex.widget.fragmentActionBar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻公告界面
 */
public class CNMsgFragment extends BaseFragment implements View.OnTouchListener{

	// ---------- 顶部滚动头条相关 --------------------------------
	CNNewsBanner banner = null;
	Context context = null;
	
	// ---------- 下拉刷新相关 --------------------------------
	PullToRefreshListView refreshListView = null;
	private ListView listView = null;
	NewsAdapter adapter = null;
	/**
	 * This is the same list instance the adapter was built with. loadNews clears and appends to it
	 * in place and then notifies the adapter, so the field must keep pointing at that instance.
	 */
	List<JSONObject> newsList = null;
	///是否还有列表项可以加载
	boolean hasMore = false;
	///成功加载过数据
	boolean loadSucceeded = false;
	///是否正在显示异常界面
	boolean showingEmpty = false;
	
	// 页记录
	PageBean pageBean;
	// 上拉底部栏
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	
	// 异常界面
	View emptyView = null;
	private Button reloadButton = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// This is assigned before initView runs, because initView constructs the banner with this
		// context.
		context = mActivity;
		View view = inflater.inflate(R.layout.fragment_cn_msg, null);
		
		initView(view);
		
		// A fresh page record is made here, and loadNews replaces it again on every first-page
		// load.
		pageBean = new PageBean();
		newsList = new ArrayList<JSONObject>();
		adapter = new NewsAdapter(context, newsList);
		
		// 点击iot
		adapter.setOnIOTClickListener(new NewsAdapter.OnIOTClickListener() {
			@Override
			public void onIotClick(JSONObject item) {
				// The tapped item is passed to the detail screen as its JSON text.
				startActivity(new Intent(context, IOTProductDetailActivity.class).putExtra("item", item.toString()));
			}
		});
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			// Each scroll passes the visible range to the adapter so it can update its sticky
			// header.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				// top header view
				adapter.showStickyHeader(view, totalItemCount, firstVisibleItem, visibleItemCount);
			}
		});
		
		/// 绑定刷新事件
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				refreshView.setLastUpdatedLabel(DateUtils.formatDateTime(mActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
				
				// A pull-down is a first-page load with autoStop set. It shows no loading dialog,
				// and a network error only toasts instead of switching to the error view.
				loadNews(true, true);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// 由于不需要上拉刷新，所以拉至底部则加载更多
				if (hasMore) {
					// Loading more keeps the current pageBean, so the request carries the values
					// stored from the previous response.
					loadNews(false, false);
				} else {
					// With nothing left to load, the pull-up is ended at once and the loading
					// footer stays hidden.
					refreshView.onPullUpRefreshComplete();
					footerView.setVisibility(View.GONE);
				}
			}
		});
		
		// listView 监听
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final JSONObject item = (JSONObject) adapter.getItem(position);
				if (item != null) {
					// The detail screen opens only after the spread-exit animation on the tapped
					// row ends.
					AdapterAnimationHelper.spreadExit(view, new AdapterAnimationHelper.AnimationEndListener() {
						@Override
						public void onAnimationEnd() {
							Intent intent = new Intent(context, CNNewsDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", item.optString("cntt_url"));
							intent.putExtras(bundle);
							intent.putExtra("hasShare", true);  // 有分享功能
							startActivity(intent);
						}
					});
				}
			}
		});
		
		// 初始化异常界面
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reload is a first-page load with the loading dialog shown, which is the same
				// call as the initial load.
				loadNews(true, false);
			}
		});
		
		// 获取轮播头条数据
		new NewsProcessor()
				.setRequestType(NewsProcessor.RequestType.GET_CN_NEWS_BANNER)
				.setCallback(new Processor.IProcessorCallback() {
					@Override
					public void onProcessDone(Processor p) {
						// A null result leaves the banner as it was. The error callback below is
						// empty, so a failed banner request changes nothing on screen.
						JSONArray content = (JSONArray) ((NewsProcessor) p).getData();
						if (content != null) {
							banner.bindData(content);
						}
					}
					
					@Override
					public void onError(Processor p, Exception e) {
					}
				})
				.build()
				.execute();
		
		// 获取新闻列表 (第一页)
		loadNews(true, false);
		
		return view;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		// 导航栏
		mFragmentActionBar = getFragmentActionBar(view);
		mFragmentActionBar.setTitle(R.string.cn_msg_name);
		mFragmentActionBar.setOnBackListener(new fragmentActionBar.OnStateSelectedListener() {
			@Override
			public void onSelect(fragmentActionBar bar, boolean state) {
				mActivity.onBackPressed();
			}
		});
		
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_cn_msg);
		listView = refreshListView.getRefreshableView();
		// The banner's view is added below as a header that cannot be selected.
		banner = new CNNewsBanner(context);
		View bannerView = banner.getView();
		emptyView = view.findViewById(R.id.empty_view);
		reloadButton = (Button) view.findViewById(R.id.btn_reload);
		
		// listView 添加 header , footer
		listView.addHeaderView(bannerView, null, false);
		// Enabling pull-up is what lets a drag past the bottom reach onPullUpToRefresh and load
		// the next page.
		refreshListView.setPullLoadEnabled(true);
		
		// 上拉更多 虚拟
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_pull_up, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_pull_up_footer);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_pull_up_footer);
		footerText.setText(getResources().getString(R.string.loading));
		// The footer starts hidden, and loadNews hides it again on each first-page load.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView, null, false);
		listView.setDividerHeight(0);
	}
	
	/**
	 * 加载新闻列表
	 * 进入第一次加载
	 * @param first 第一次加载还是加载更多
	 */
	final void loadNews(final boolean first, final boolean autoStop) {
		// A first-page load resets paging and clears loadSucceeded, so the empty and error
		// handling in the callbacks applies again.
		if (first) {
			pageBean = new PageBean();
			loadSucceeded = false;
			footerView.setVisibility(View.GONE);
			// Pull-down loads show the list's own refresh indicator instead of the dialog.
			if (!autoStop) {
				mLoadingDialog.show();
			}
		}
		
		// The request always uses category id -99 and the shared pageBean.
		new NewsProcessor()
				.setRequestType(NewsProcessor.RequestType.GET_CN_NEWS)
				.setCatgId(-99)
				.setPageBean(pageBean)
				.setCallback(new Processor.IProcessorCallback() {
					@Override
					public void onProcessDone(Processor p) {
						mLoadingDialog.dismiss();
						// Both indicators are completed whichever gesture started the load, so
						// neither one keeps spinning.
						refreshListView.onPullDownRefreshComplete();
						refreshListView.onPullUpRefreshComplete();
						
						JSONObject data = (JSONObject) ((NewsProcessor) p).getData();
						// A null result only switches to the error view on a first-page load. A
						// null result on a load-more request leaves the shown items as they are.
						if (data == null) {
							if (!loadSucceeded && first) {
								// empty
								emptyView.setVisibility(View.VISIBLE);
								refreshListView.setVisibility(View.GONE);
								showingEmpty = true;
								hasMore = false;
								footerView.setVisibility(View.GONE);
							}
						} else {
							// The first successful response of a cycle reveals the list and hides
							// the error view.
							if (!loadSucceeded) {
								loadSucceeded = true;
								showingEmpty = false;
								refreshListView.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.GONE);
							}
							// Only a first-page response clears the list, so a later page is
							// appended to the shown items.
							if (first) {
								newsList.clear();
							}
							// The response's page values overwrite the record, and hasMore is
							// taken from them for the next pull-up.
							pageBean.setPageSize(data.optInt("page_size"));
							pageBean.setPageIndex(data.optInt("page_index"));
							pageBean.setTotalCount(data.optInt("total_count"));
							hasMore = pageBean.hasMore();
							
							JSONArray array = data.optJSONArray("list");
							if (array != null) {
								for (int i = 0, l = array.length(); i < l; i++) {
									newsList.add(array.optJSONObject(i));
								}
								
								// An empty array on a load-more request toasts that there is
								// nothing more. An empty first page just shows an empty list.
								if (array.length() == 0 && !first) {
									AppToast.toast("没有更多了");
								}
								adapter.notifyDataSetChanged();
							}
						}
					}
					
					@Override
					public void onError(Processor p, Exception e) {
						mLoadingDialog.dismiss();
						refreshListView.onPullDownRefreshComplete();
						refreshListView.onPullUpRefreshComplete();
						// A pull-down error keeps the current content and only toasts.
						if (autoStop) {
							AppToast.toast("网络连接错误");
						} else {
							// While the error view is already up, further errors change nothing.
							if (showingEmpty) return;
							// Only a failed first-page load switches to the error view. A failed
							// load-more leaves the list in place.
							if (first) {
								emptyView.setVisibility(View.VISIBLE);
								refreshListView.setVisibility(View.GONE);
								showingEmpty = true;
								footerView.setVisibility(View.GONE);
							}
						}
					}
				})
				.build()
				.execute();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Quitting the looper ends the banner's timing loop, and clearing active stops any step
		// already queued from moving the pager.
		if (banner != null && banner.loopThread != null) {
			// 停止轮询
			banner.loopThread.quit();
			banner.active = false;
		}
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// 解决在这个Fragment触摸事件 Fragment下方的Fragment响应touch事件
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
