/*
 * One favorites tab whose items come from the current user's local database. The "request"
 * argument picks the adapter, request processor and DAO together: 1 for news, 2 for products, 3
 * for insurance comments. onCreateView registers a local broadcast receiver for
 * "net.velvovex.favourite.change", and onDestroy unregisters it. loadData rebuilds the list,
 * adapter and paging component from scratch each time it runs.
 */
package net.velvovex.ui.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.CnMsgAdapter;
import net.velvovex.adapter.FavouriteProductAdapter;
import net.velvovex.adapter.InsCommentAdapter;
import net.velvovex.api.InsCommentProcessor;
import net.velvovex.api.MallProcessor;
import net.velvovex.api.NewsProcessor;
import net.velvovex.api.BaseApiProcessor;
import net.velvovex.AppInit;
import net.velvovex.database.FavouriteInsCommentDao;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.LocalPageSource;
import net.velvovex.database.FavouriteNewsDao;
import net.velvovex.database.FavouriteProductDao;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.base.InjectView;
import net.velvovex.widget.AutoLoadListView;

import org.json.JSONObject;

/**
 * 收藏列表
 */
public class FavoriteListFragment extends BaseFragment {

  @InjectView(R.id.swipe_layout)
  private SwipeRefreshLayout refreshLayout;

  @InjectView(R.id.pull_lv_favourite)
  private AutoLoadListView listView;

  BaseAdapter adapter;

  /**
   * 资讯/产品 和 保险点评  对应的请求参数为1， 2, 3
   */
  int requestType;

  List<JSONObject> dataList = new ArrayList<JSONObject>();

  private PageComponentInhanced pageComponent;

  private LocalBroadcastManager broadcastManager;

  private BaseApiProcessor processor = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View localView = inflater.inflate(R.layout.fragment_favourite_list, null);
    this.autoInjectAllView(localView);

    Bundle bundle = getArguments();

    // 设置颜色
    refreshLayout.setColorSchemeResources(R.color.blue_navigation_btn,
        R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);

    // FavoriteAty sets this to 1, 2 or 3; the three-way branches in loadData depend on it.
    requestType = bundle.getInt("request");

    broadcastManager = LocalBroadcastManager.getInstance(AppInit.getAppContext());
    // The receiver is registered with the application context's manager and is removed in
    // onDestroy.
    broadcastManager.registerReceiver(changeReceiver, new IntentFilter(
        "net.velvovex.favourite.change"));

    // 加载列表数据
    loadData();

    listView.setOnItemClickListener(new FavoriteItemClickListener(this));

    return localView;
  }

  /**
   * 加载列表数据
   */
  final void loadData() {

    // A fresh list is shared by the new adapter and paging component, so data from an earlier load
    // is not carried over.
    dataList = new ArrayList<JSONObject>();

    /*
     * 
     * 初始化 适配器 和 请求处理器
     */
    if (requestType == 1) {

      adapter = new CnMsgAdapter(mActivity, dataList);
      processor = new NewsProcessor().setRequestType(NewsProcessor.RequestType.GET_FAVOURITE_NEWS_LIST).build();

    }
    else if (requestType == 2) {

      adapter = new FavouriteProductAdapter(mActivity, dataList);
      processor = new MallProcessor().setRequestType(MallProcessor.RequestType.GET_FAVOURITE_PRODUCT_LIST).build();

    }
    else if (requestType == 3) {

      adapter = new InsCommentAdapter(mActivity, dataList);
      processor = new InsCommentProcessor().setRequestType(InsCommentProcessor.RequestType.GET_FAVOURITE_COMMENT).build();
    }

    /**
     * 分页控件包层初始化分页的信息
     */
    pageComponent = new PageComponentInhanced(mActivity, refreshLayout, listView, adapter,
        dataList, null);

    /*
     * 
     * 如果没有数据的提示信息
     */
    pageComponent.showEmpty("暂无相关数据");

    pageComponent.setRequest(processor);

    // 当前数据从数据加载
    pageComponent.setDataFrom(PageComponentInhanced.DataFrom.DB);

    /*
     * 
     * 数据库帮助类
     */
    SQLiteOpenHelper handler = DatabaseManager.getInstance().getHelper(mActivity, String.valueOf(mUserInfo.getUserId()));

    /*
     * 
     * 设置收藏DAO
     */
    LocalPageSource favoriteDao = null;

    // Picks the DAO for the same type as the adapter above, so rows and adapter match.
    if (requestType == 1) {
      favoriteDao = new FavouriteNewsDao(handler);
    }
    else if (requestType == 2) {
      favoriteDao = new FavouriteProductDao(handler);
    }
    else if (requestType == 3) {
      favoriteDao = new FavouriteInsCommentDao(handler);
    }

    pageComponent.setDbLoader(favoriteDao);

    // One listener class handles the first load, refresh and load-more alike.
    pageComponent.load(new FavoriteLoadListener(this));
    pageComponent.setRefreshListener(new FavoriteLoadListener(this));
    pageComponent.setLoadListener(new FavoriteLoadListener(this));

  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    broadcastManager.unregisterReceiver(changeReceiver);
  }

  /**
   * 用于收藏发生变化的广播接受广播器
   */
  private BroadcastReceiver changeReceiver = new FavoriteChangeReceiver(this);
}
