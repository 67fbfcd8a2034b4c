/*
 * Shows a paged, pull-to-refresh news list below a banner header. onCreateView sets the context,
 * builds the views, creates the shared item list and adapter, wires the listeners and registers a
 * city receiver. It then requests the banner and the first page. loadMessages either restarts
 * paging or continues it through requestFilter, and MsgLoadCallback receives the results. Static
 * helpers keep showingEmptyView in step with whether the list or the empty view is shown, and set
 * noMoreData. onDestroy unregisters the receiver and stops the banner's handler thread.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.CnMsgAdapter;
import net.velvovex.api.MsgProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.PageQuery;
import net.velvovex.widget.CNMsgBanner;

import org.json.JSONObject;

/**
 * 中国消息 Fragment
 */
public class CNMsgFragment extends BaseFragment implements View.OnTouchListener {

    // contents
    CNMsgBanner banner = null;
    PullToRefreshListView listView = null;
    private ListView refreshableListView = null;
    CnMsgAdapter msgAdapter = null;
    List<JSONObject> msgItems = null;
    PageQuery requestFilter;
    // footer-views
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    boolean loadingMore = false;
    // states & others
    boolean noMoreData = false;
    boolean showingEmptyView = false;
    View emptyView = null;
    private Button reloadButton = null;
    TextView userCityText;

    Context context = null;

    /**
     * Sends the same banner request that onCreateView makes, so that the banner can be fetched
     * again from outside.
     */
    static void loadBanner(CNMsgFragment fragment) {
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_CN_NEWS_BANNER)
                .setListener(new MsgListCallback(fragment)).enableCache().execute();
    }

    /**
     * msgAdapter wraps this same list, so clearing it and notifying removes every row.
     */
    final void clearMessages() {
        msgItems.clear();
        msgAdapter.notifyDataSetChanged();
    }

    static void showList(CNMsgFragment fragment) {
        // The flag is set together with the visibility change, so showingEmptyView always matches
        // which view is visible after these two helpers run.
        fragment.showingEmptyView = false;
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
    }

    /**
     * Returns true so that it can be used inside a boolean expression; only a refresh in
     * loadMessages clears it.
     */
    static boolean setNoMoreData(CNMsgFragment fragment) {
        fragment.noMoreData = true;
        return true;
    }

    static boolean setShowingEmptyView(CNMsgFragment fragment) {
        fragment.showingEmptyView = true;
        return true;
    }

    static void showEmptyView(CNMsgFragment fragment) {
        fragment.showingEmptyView = true;
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initView, because CNMsgBanner is built with context inside it.
        context = mActivity;
        View rootView = inflater.inflate(R.layout.fragment_cn_msg, null);
        initView(rootView);
        requestFilter = new PageQuery();
        msgItems = new ArrayList<>();
        msgAdapter = new CnMsgAdapter(context, msgItems);

        IntentFilter cityFilter = new IntentFilter("net.velvovex.update.city");
        // Registered on the activity and unregistered in onDestroy.
        mActivity.registerReceiver(cityReceiver, cityFilter);
        // 1.设置事件
        msgAdapter.setListener(new MsgCategoryClickListener(this));
        // Set after initView has added the banner header and the footer, which older ListView
        // versions require before setAdapter.
        refreshableListView.setAdapter(msgAdapter);
        refreshableListView.setOnScrollListener(new MsgScrollListener(this));
        listView.setOnRefreshListener(new MsgRefreshListener(this));
        refreshableListView.setOnItemClickListener(new MsgNewsItemClickListener(this));
        reloadButton.setOnClickListener(new MsgRetryClickListener(this));
        // 2.获取加载 banner
        MsgProcessor processor = new MsgProcessor();
        processor.setRequestType(MsgProcessor.RequestType.GET_CN_NEWS_BANNER)
                .setListener(new MsgListCallback(this)).enableCache().execute();
        // 3.加载列表

        loadMessages(true, false);

        return rootView;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        mActionBar = getSimpleActionBar(v);
        mActionBar.setTitle(R.string.cn_msg_name);
        mActionBar.setRightClickListener(new HkInsuranceClickListener(this));

        listView = (PullToRefreshListView) v.findViewById(R.id.lv_cn_msg);
        refreshableListView = listView.getRefreshableView();
        banner = new CNMsgBanner(context);
        View bannerView = banner.getRootView();
        emptyView = v.findViewById(R.id.empty_view);
        reloadButton = (Button) v.findViewById(R.id.btn_reload);
        // Non-selectable header, so item positions reported by the ListView are shifted by one.
        refreshableListView.addHeaderView(bannerView, null, false);
        // Pull-up loading is turned off; the footer below serves as the paging indicator.
        listView.setPullLoadEnabled(false);

        // 上拉加载 footer
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_pull_up, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_pull_up_footer);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_pull_up_footer);
        footerText.setText(getResources().getString(R.string.loading));
        footerView.setVisibility(View.GONE);
        refreshableListView.addFooterView(footerView, null, false);

        refreshableListView.setDividerHeight(0);
        userCityText = (TextView) v.findViewById(R.id.tv_actionbar_left);
        // The city label is hidden, yet onResume still sets its text.
        userCityText.setVisibility(View.GONE);
    }

    /**
     * 获取新闻
     *
     * @param isRefresh 是否刷新
     * @param isFromDB  是否从数据库获取
     */
    final void loadMessages(boolean isRefresh, boolean isFromDB) {
        // A refresh restarts from a fresh PageQuery and clears noMoreData. Otherwise the current
        // requestFilter carries the paging forward.
        if (isRefresh) {
            requestFilter = new PageQuery();
            noMoreData = false;
            footerView.setVisibility(View.GONE);
            if (!isFromDB) {
                // A refresh served from the database skips the loading dialog.
                mLoadingDialog.show();
            }
        }
        MsgProcessor processor = new MsgProcessor();
        // Category id is always -99 here.
        processor.setRequestType(MsgProcessor.RequestType.GET_CN_NEWS)
                .setCatgId(-99).setPageInfo(requestFilter)
                .setListener(new MsgLoadCallback(this, isFromDB, isRefresh))
                .enableCache().execute();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the label shows the city from mUserInfo at that moment.
        userCityText.setText(mUserInfo.getCityInfo().getCn());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes all touches on the root view so they do not reach overlapping views underneath.
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(cityReceiver);
        // Stops the banner's background thread and clears its ready flag; both are skipped if the
        // banner or its thread was never created.
        if (banner != null && banner.handlerThread != null) {
            banner.handlerThread.quit();
            banner.ready = false;
        }
    }

    /**
     * 城市更新广播
     */
    private BroadcastReceiver cityReceiver = new UserNameReceiver(this);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 设置新闻界面 重叠界面的点击事件
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
