/*
 * Lists one kind of favourite, chosen by the int "request" argument: 1, 2 or 3 picks the list
 * adapter, the API processor and the local database DAO together. onCreateView reads that
 * argument, registers a local broadcast receiver for favourite changes, and calls loadData.
 * loadData builds a PageComponentInhanced that loads from the current user's database and uses
 * FavouriteErrorListener instances for first load, pull-to-refresh and load-more. onDestroy
 * unregisters the receiver, and the root view consumes touches.
 */
package net.velvovex.ui.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.adapter.CnMsgAdapter;
import net.velvovex.adapter.FavouriteProductAdapter;
import net.velvovex.adapter.InsCommentAdapter;
import net.velvovex.api.BaseApiProcessor;
import net.velvovex.api.InsCommentProcessor;
import net.velvovex.api.MallProcessor;
import net.velvovex.api.NewsProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteNewsDao;
import net.velvovex.database.FavouriteProductDao;
import net.velvovex.database.FavouriteInsCommentDao;
import net.velvovex.database.LocalPageSource;
import net.velvovex.widget.AutoLoadListView;

import org.json.JSONObject;

/**
 * 我的收藏 子页面.
 */
public class FavouriteListFragment extends BaseFragment {

	/**
	 * SwipeRefreshLayout.
	 */
	@InjectView(R.id.swipe_layout)
	private SwipeRefreshLayout refreshLayout;
	/**
	 * LoadMore ListView.
	 */
	@InjectView(R.id.pull_lv_favourite)
	private AutoLoadListView listView;

	/**
	 * 请求类型.
	 */
	int request;
	/**
	 * 适配器.
	 */
	BaseAdapter adapter;
	/**
	 * 页面组件.
	 */
	private PageComponentInhanced pageComponent;
	/**
	 * 数据List.
	 */
	List<JSONObject> items = new ArrayList<JSONObject>();

	/**
	 * Kept in a field so onDestroy unregisters the receiver from the same manager it was
	 * registered with.
	 */
	private LocalBroadcastManager broadcastManager;
	/**
	 * 数据来源处理器.
	 */
	private BaseApiProcessor processor = null;

	/**
	 * 监听收藏变化的广播.
	 */
	private BroadcastReceiver receiver = new FavouriteChangeReceiver(this);

	/**
	 * 根据编号取得保险公司名.
	 */
	static String insuranceCompanyName(int company) {
		String name;
		// Values 1 to 6 each map to a fixed company name. Any other value, including 0 or a
		// negative number, returns the default name.
		switch (company) {
			case 1:
				name = "英国保诚";
				break;
			case 2:
				name = "AIA友邦";
				break;
			case 3:
				name = "AXA安盛";
				break;
			case 4:
				name = "宏利";
				break;
			case 5:
				name = "富卫";
				break;
			case 6:
				name = "美国万通";
				break;
			default:
				name = "示例公司";
				break;
		}
		return name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedStatnnceState) {
		// The view is inflated without a parent, so layout parameters declared on the XML root are
		// not applied.
		View view = inflater.inflate(R.layout.fragment_favourite_list, null);
		autoInjectAllView(view);
		// A missing "request" key gives 0 from getInt, which matches no branch in loadData, so no
		// adapter, processor or DAO is chosen.
		Bundle bundle = getArguments();
		// 设置颜色
		refreshLayout.setColorSchemeResources(R.color.blue_navigation_btn, R.color.holo_green_light,
				R.color.holo_orange_light, R.color.holo_red_light);
		// 请求类型
		request = bundle.getInt("request");

		// Taken from the application object, so the manager is not tied to the hosting activity.
		broadcastManager = LocalBroadcastManager.getInstance(AppManager.getApp());
		// Listens only for "net.velvovex.favourite.change" on the local broadcast manager.
		// Broadcasts from other apps never reach it.
		broadcastManager.registerReceiver(receiver, new IntentFilter("net.velvovex.favourite.change"));

		// 加载数据
		loadData();

		// The click listener receives this fragment.
		listView.setOnItemClickListener(new FavouriteItemClickListener(this)); // ListVIew点击事件

		return view;
	}

	/**
	 * 加载数据.
	 */
	final void loadData() {
		// Each call starts from a new empty list and builds a fresh adapter and page component
		// around it, so calling loadData again replaces earlier results instead of adding to them.
		items = new ArrayList<JSONObject>();
		// 新闻
		if (request == 1) {
			adapter = new CnMsgAdapter(mActivity, items);
			processor = new NewsProcessor()
					.setRequestType(NewsProcessor.RequestType.GET_FAVOURITE_NEWS_LIST).build();
		} else if (request == 2) { // 产品
			adapter = new FavouriteProductAdapter(mActivity, items);
			processor = new MallProcessor().setRequestType(MallProcessor.RequestType.GET_FAVOURITE_PRODUCT_LIST)
					.build();
		} else if (request == 3) { // 点评
			adapter = new InsCommentAdapter(mActivity, items);
			processor = new InsCommentProcessor().setRequestType(
					InsCommentProcessor.RequestType.GET_FAVOURITE_COMMENT).build();
		}
		// 启动页面组件
		pageComponent = new PageComponentInhanced(mActivity, refreshLayout, listView,
				adapter, items, null);
		// 设置显示空页信息.
		pageComponent.showEmpty("暂无相关数据");
		// 设置数据来源处理器
		pageComponent.setRequest(processor);
		// 设置数据来源为DB
		pageComponent.setDataFrom(PageComponentInhanced.DataFrom.DB);
		// 数据库加载
		LocalPageSource dao = null;
		// The database helper is looked up by the current user's id as a string, so favourites are
		// read for the logged-in user only.
		SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(mActivity,
				String.valueOf(mUserInfo.getUserId()));
		if (request == 1) {
			dao = new FavouriteNewsDao(helper);
		} else if (request == 2) {
			dao = new FavouriteProductDao(helper);
		} else if (request == 3) {
			dao = new FavouriteInsCommentDao(helper);
		}
		// The DAO stays null when request is not 1 to 3. The empty text, processor, data source
		// and DB loader are all set before load is called below.
		pageComponent.setDbLoader(dao);
		// 首次加载
		pageComponent.load(new FavouriteErrorListener(this));
		// 下拉刷新
		pageComponent.setRefreshListener(new FavouriteErrorListener(this));
		// 加载更多
		pageComponent.setLoadListener(new FavouriteErrorListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView.
		broadcastManager.unregisterReceiver(receiver);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// onTouch always returns true, so touches on the root that no child handles stop here and
		// do not reach views behind the fragment.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
