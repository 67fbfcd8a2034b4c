/*
 * Shows three swipeable list pages (news, outlines and FAQ) in a ViewPager, with three text labels
 * acting as tabs. onCreateView builds each page's pull-to-refresh list, header, footer and
 * adapter, then registers the pages with the pager in index order 0, 1, 2. Tab clicks move the
 * pager, and page changes recolour the labels through tabPositions. Each page's first request is
 * sent lazily by loadTabData the first time that page is selected. Requests go through
 * MsgProcessor with a category id and a PageQuery, and handleNewsResult and handleFaqResult merge
 * a returned NewsApi into the lists that back the adapters.
 */
package net.velvovex.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fendalia.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.adapter.MessTabPagAdapter;
import net.velvovex.adapter.NewsAdapter;
import net.velvovex.adapter.NewsAdapter2;
import net.velvovex.adapter.OutlineAdapter;
import net.velvovex.api.MsgProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.NewsBean;
import net.velvovex.bean.PageQuery;
import net.velvovex.dao.NewsApi;
import net.velvovex.device.DeviceInfo;
import net.velvovex.network.CommandRequester;
import net.velvovex.util.DateUtils;
import net.velvovex.util.Logger;
import net.velvovex.widget.CustomSegment;
import net.velvovex.widget.HKNewsBanner;

/**
 * Listens for page changes from the ViewPager, clicks on the three tab labels, and touches on the
 * fragment's root view.
 */
public class HKMsgFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener {
    private List<View> tabPages = new ArrayList<View>();
    private TextView problemsTab;
    private TextView newsTab;
    private TextView outlinesTab;
    private ViewPager viewPager;
    private int currentTab = 0;
    /**
     * Filled in onCreateView with one entry per tab label. onClick reads it from id to page index,
     * and selectTabForPosition scans it the other way, from page index back to id.
     */
    private Map<Integer, Integer> tabPositions;  // tab id -> page index
    PullToRefreshListView newsList, outlineList;
    private PullToRefreshListView problemsList;
    /**
     * The item lists are refilled in place with clear and addAll by handleNewsResult and
     * handleFaqResult, followed by notifyDataSetChanged on the adapter built from the same list.
     */
    List<NewsApi.NewsBean> newsItems = new ArrayList<NewsApi.NewsBean>();
    List<NewsApi.NewsBean> outlineItems = new ArrayList<NewsApi.NewsBean>();
    List<NewsApi.NewsBean> faqItems = new ArrayList<NewsApi.NewsBean>();
    NewsAdapter2 newsAdapter;
    OutlineAdapter outlineAdapter;
    NewsAdapter faqAdapter;
    HKNewsBanner newsBanner;
    View newsFooter, outlineFooter;
    TextView newsFooterText, outlineFooterText;
    ProgressBar newsFooterProgress, outlineFooterProgress;
    View rootView;
    private CommandRequester loadState = new CommandRequester();

    /**
     * Does a linear scan for the entry whose page index equals the argument, then highlights that
     * label. Position 1 finds R.id.outlines. A position with no entry leaves every label colour
     * unchanged.
     */
    private void selectTabForPosition(int newsPosition) {
        for (int id : tabPositions.keySet()) {
            int pos = tabPositions.get(id);
            if (pos == newsPosition) {
                highlightTab(id);
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int s) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Records the new page, recolours the labels, and asks loadTabData for the page's data. For
     * example, the first swipe to page 2 sends the FAQ request, while later swipes to it only
     * recolour.
     */
    @Override
    public void onPageSelected(int position) {
        MobclickAgent.onPageStart("gxzx_tab_" + position);
        MobclickAgent.onPageEnd("gxzx_tab_" + position);
        currentTab = position;
        selectTabForPosition(currentTab);
        loadTabData(currentTab);
    }

    /**
     * newsRequest and outlineRequest page the load-more calls, while refreshRequest is shared by
     * the refresh calls of both news and outlines. All three are recreated on each onCreateView.
     */
    PageQuery newsRequest, outlineRequest;
    private PageQuery refreshRequest;

    /**
     * @param refresh 是否显示加载对话框并刷新
     * @param type    网络请求类型，1-刷新，2-加载更多
     */
    final void loadNews(boolean refresh, int type) {
        // With refresh true, only this branch runs and type is ignored: the loading dialog is
        // shown and exactly one request goes out with NewsLoadCallback.
        if (refresh) {
            mLoadingDialog.show();
            new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                    .NEWS.id)
                    .setPageInfo(refreshRequest).setListener(new NewsLoadCallback(HKMsgFragment.this)).enableCache()
                    .execute();
        }
        // Type 1 re-requests through refreshRequest without the dialog, and type 2 requests
        // through newsRequest. When refresh is false, any other type sends nothing.
        if (!refresh && type == 1) {
            new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                    .NEWS.id)
                    .setPageInfo(refreshRequest).setListener(new NewsRefreshCallback(HKMsgFragment.this))
                    .enableCache()
                    .execute();
        } else if (!refresh && type == 2) {
            new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                    .NEWS.id)
                    .setPageInfo(newsRequest).setListener(new NewsLoadMoreCallback(HKMsgFragment.this)).enableCache()
                    .execute();
        }
    }

    /**
     * @param refresh 是否显示加载对话框并刷新
     * @param type    网络请求类型，1-刷新，2-加载更多
     */
    final void loadOutlines(boolean refresh, int type) {
        // Mirrors loadNews for the outline category. The dialog refresh uses
        // OutlineRefreshCallback and the silent type-1 refresh uses OutlineSimpleRefreshCallback.
        if (refresh) {
            mLoadingDialog.show();
            new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                    .OUTLINE.id)
                    .setPageInfo(refreshRequest).setListener(new OutlineRefreshCallback(HKMsgFragment.this))
                    .enableCache()
                    .execute();
        }
        if (!refresh && type == 1) {
            new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                    .OUTLINE.id)
                    .setPageInfo(refreshRequest).setListener(new OutlineSimpleRefreshCallback(HKMsgFragment.this))
                    .enableCache()
                    .execute();
        }
        // This is a separate if, not an else-if, but types 1 and 2 exclude each other, so at most
        // one of the two silent requests is sent.
        if (!refresh && type == 2) {
            new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                    .OUTLINE.id)
                    .setPageInfo(outlineRequest).setListener(new OutlineLoadMoreCallback(HKMsgFragment.this))
                    .enableCache()
                    .execute();
        }
    }

    /**
     * 加载faq
     *
     * @param request 分页参数
     */
    void loadFaq(PageQuery request) {
        // Always shows the loading dialog, unlike the silent news and outline paths.
        mLoadingDialog.show();
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType.FAQ
                .id).setPageInfo(request)
                .setListener(new CategoryBDataCallback(HKMsgFragment.this))
                .enableCache()
                .execute();
    }

    /**
     * This and the next three loaders differ only in category id and callback class, and none of
     * them shows the loading dialog.
     */
    void loadAboutInsureNews(PageQuery request) {
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                .ABOUT_INSURE.id).setPageInfo(request)
                .setListener(new CategoryCDataCallback(HKMsgFragment.this))
                .enableCache()
                .execute();
    }

    void loadAboutProductNews(PageQuery request) {
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                .ABOUT_PRODUCT.id).setPageInfo(request)
                .setListener(new CategoryDDataCallback(HKMsgFragment.this))
                .enableCache()
                .execute();
    }

    void loadAboutClaimsNews(PageQuery request) {
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                .ABOUT_CLAIMS.id).setPageInfo(request)
                .setListener(new CategoryEDataCallback(HKMsgFragment.this))
                .enableCache()
                .execute();
    }

    void loadAboutDemandNews(PageQuery request) {
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS).setCatgId(NewsBean.HKNewsType
                .ABOUT_DEMAND.id).setPageInfo(request)
                .setListener(new CategoryFDataCallback(HKMsgFragment.this))
                .enableCache()
                .execute();
    }

    /**
     * The banner request carries no PageQuery.
     */
    void loadBanner() {
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS_BANNER)
                .setListener(new NewsItemListCallback(HKMsgFragment.this))
                .enableCache()
                .execute();
    }

    /**
     * 加载指定tab的数据
     *
     * @param position 选中的tab的position
     */
    private void loadTabData(int position) {
        // Positions other than 0, 1 and 2 do nothing. Each flag becomes true after the first visit
        // whatever the request's outcome, so later selections of that page send no request from
        // here.
        switch (position) {
            case 0:
                if (!newsLoaded) {
                    // The banner is requested only together with the first news load, with the
                    // same chain as loadBanner.
                    new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_NEWS_BANNER)
                            .setListener(new NewsItemListCallback(HKMsgFragment.this))
                            .enableCache()
                            .execute();
                    // checkNetwork is called here only for its offline toast; the request below is
                    // sent whether or not a connection exists.
                    checkNetwork(getActivity());
                    loadNews(true, 1);
                }
                newsLoaded = true;
                break;
            case 1:
                if (!outlinesLoaded) {
                    checkNetwork(getActivity());
                    loadOutlines(true, 1);
                }
                outlinesLoaded = true;
                break;
            case 2:
                if (!faqLoaded) {
                    PageQuery request = new PageQuery();
                    // FAQ is fetched as a single page of up to 200 items. The FAQ list has
                    // pull-to-load disabled, so no later page is requested from the list.
                    request.pageSize = 200;
                    // Uses the context field, which onCreateView assigns before it calls
                    // loadTabData.
                    checkNetwork(context);
                    loadFaq(request);
                }
                faqLoaded = true;
                break;
        }
    }

    private boolean newsLoaded, outlinesLoaded, faqLoaded;

    Context context;


    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(TAG, "onCreateView");
        // context, gson and the PageQuery objects must be assigned before any list, adapter or
        // request below uses them.
        context = getActivity();
        gson = new Gson();
        newsRequest = new PageQuery();
        outlineRequest = new PageQuery();
        refreshRequest = new PageQuery();

        rootView = inflater.inflate(R.layout.fragment_hk_msg, null);
        DeviceInfo.getScreenWidth(getActivity());
        // The ids map to indices that match the order in which the three pages are added to
        // tabPages below; changing one without the other makes clicks and highlighting point at
        // the wrong page.
        tabPositions = new HashMap<Integer, Integer>();
        tabPositions.put(R.id.news, 0);
        tabPositions.put(R.id.outlines, 1);
        tabPositions.put(R.id.problems, 2);

        View rootView = this.rootView;

        /* 新闻 */
        LinearLayout newsLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout
                        .pullrefresh_listview,
                null);
        newsList = (PullToRefreshListView) newsLl.findViewById(R.id.pull_refresh_list);
        newsAdapter = new NewsAdapter2(context, newsItems);
        ListView newsListView = newsList.getRefreshableView();
        newsListView.setDividerHeight(1);

        newsBanner = new HKNewsBanner(context);
        // The banner is added as a non-selectable header, so positions reported by ListView to the
        // item click listener include that header row.
        newsListView.addHeaderView(newsBanner.getView(), null, false);

        // Pull-up loading is disabled; paging instead goes through the footer view and the scroll
        // listener set below.
        newsList.setPullLoadEnabled(false);
        newsList.setOnRefreshListener(new HkMsgRefreshListener(this));
        newsListView.setOnItemClickListener(new NewsItemClickListener(this));

        newsFooter = LayoutInflater.from(context).inflate(R.layout.footer_pull_up, null);
        newsFooterText = (TextView) newsFooter.findViewById(R.id.tv_pull_up_footer);
        newsFooterText.setText(getResources().getString(R.string.loading));
        newsFooterProgress = (ProgressBar) newsFooter.findViewById(R.id.pb_pull_up_footer);
        // The footer starts hidden and is added as a non-selectable list footer.
        newsFooter.setVisibility(View.GONE);
        newsListView.addFooterView(newsFooter, null, false);
        newsListView.setOnScrollListener(new NewsLoadMoreScrollListener(this));

        // 设置适配器
        newsListView.setAdapter(newsAdapter);

        /* 概览 */
        LinearLayout outlineLl = (LinearLayout) LayoutInflater.from(context).inflate(
                net.velvovex.R.layout.pullrefresh_listview_outline, null);

        // Unlike the news page, the outline list is created in code and added to the inflated
        // container with match-parent size on both axes.
        outlineList = new PullToRefreshListView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        outlineList.setLayoutParams(params);
        outlineLl.addView(outlineList, params);

        outlineAdapter = new OutlineAdapter(context, outlineItems);

        ListView outlineListView = outlineList.getRefreshableView();
        outlineListView.setDividerHeight(0);

        outlineList.setPullLoadEnabled(false);
        // 增加头部
        View outlineTop = LayoutInflater.from(context).inflate(R.layout.outline_top_view, null);
        // The outline page gets its own fixed, non-selectable header above the items.
        outlineListView.addHeaderView(outlineTop, null, false);

        outlineList.setOnRefreshListener(new NewsPullRefreshListener(this));
        outlineFooter = LayoutInflater.from(context).inflate(R.layout.footer_pull_up, null);
        outlineFooterText = (TextView) outlineFooter.findViewById(R.id.tv_pull_up_footer);
        outlineFooterProgress = (ProgressBar) outlineFooter.findViewById(R.id.pb_pull_up_footer);
        outlineFooter.setVisibility(View.GONE);
        outlineListView.addFooterView(outlineFooter, null, false);
        outlineListView.setOnScrollListener(new OutlineLoadMoreScrollListener(this));
        outlineListView.setOnItemClickListener(new OutlineItemClickListener(this));
        outlineListView.setAdapter(outlineAdapter);

        /* FAQ */
        FrameLayout faqSrLl = (FrameLayout) LayoutInflater.from(context).inflate(R
                .layout.layout_problems, null);
        LinearLayout faqHeadLayout = (LinearLayout) LayoutInflater.from(context).inflate
                (R.layout.faq_head_view_layout, null);
        LinearLayout faqHideLayout = (LinearLayout) LayoutInflater.from(context).inflate
                (R.layout.faq_hide_view_layout, null);

        problemsList = (PullToRefreshListView) faqSrLl.findViewById(R.id.problems_expandable_list_view);
        final LinearLayout faqFlowLayout = (LinearLayout) faqSrLl.findViewById(R.id.faq_FlowLL);
        final ListView faqListView = problemsList.getRefreshableView();

        // The FAQ list gets two headers, and the second contains a copy of the segment control.
        // The scroll listener receives the separate floating container and that in-list copy.
        faqListView.addHeaderView(faqHeadLayout, null, false);
        faqListView.addHeaderView(faqHideLayout, null, false);

        problemsSegment = (CustomSegment) faqSrLl.findViewById(R.id.segmented_flow_problems);
        final CustomSegment problemsSegmentHide = (CustomSegment) faqHideLayout.findViewById(R.id
                .segmented_hide_problems);

        Logger.log(TAG, "flow: " + problemsSegment.hashCode() + "hide: " + problemsSegmentHide.hashCode());

        faqListView.setOnScrollListener(new SegmentScrollListener(this, faqFlowLayout, problemsSegmentHide));
        faqAdapter = new NewsAdapter(faqItems, context);
        faqListView.setAdapter(faqAdapter);

        // Both pull actions are disabled on the FAQ list, so it only scrolls.
        problemsList.setPullRefreshEnabled(false);
        problemsList.setPullLoadEnabled(false);

        // One listener instance serves both segment controls, so a choice on either reaches the
        // same handler.
        SegmentSelectListener segmentListener = new SegmentSelectListener(this, problemsSegmentHide);
        problemsSegmentHide.setOnItemClickListener(segmentListener);
        problemsSegment.setOnItemClickListener(segmentListener);

        // Clearing first keeps a repeated onCreateView from appending pages after the old ones.
        // The add order fixes the page indices 0, 1 and 2.
        tabPages.clear();
        tabPages.add(newsLl);
        tabPages.add(outlineLl);
        tabPages.add(faqSrLl);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        PagerAdapter pagerAdapter = new MessTabPagAdapter(tabPages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        newsTab = (TextView) rootView.findViewById(R.id.news);
        outlinesTab = (TextView) rootView.findViewById(R.id.outlines);
        problemsTab = (TextView) rootView.findViewById(R.id.problems);
        newsTab.setOnClickListener(this);
        outlinesTab.setOnClickListener(this);
        problemsTab.setOnClickListener(this);

        // Highlights and loads page 0 directly, so the first tab has data and colour when the view
        // appears.
        currentTab = 0;
        selectTabForPosition(currentTab);
        loadTabData(currentTab);
        return rootView;
    }

    CustomSegment problemsSegment;

    /**
     * Sets the pull header's last-updated label to the current time as month/day hour:minute, only
     * when checkNetwork reports a connection. A type other than "news" or "outlines" changes
     * nothing.
     */
    public final void refreshLastUpdated(String type) {
        if (checkNetwork(getActivity()) == 1) {
            String currentTime = DateUtils.formatTimestamp(System.currentTimeMillis(), "MM/dd HH:mm");
            if (type.equals("news")) {
                newsList.setLastUpdatedLabel(currentTime.isEmpty() ? "" : currentTime);
            } else if (type.equals("outlines")) {
                outlineList.setLastUpdatedLabel(currentTime.isEmpty() ? "" : (currentTime));
            }
        }
    }

    /**
     * Each case moves the pager to the mapped page; when the page actually changes, ViewPager also
     * calls onPageSelected, which loads that page's data. Highlighting here also covers a click on
     * the label of the page already shown.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.news:
                viewPager.setCurrentItem(tabPositions.get(id));
                highlightTab(id);
                break;
            case R.id.outlines:
                viewPager.setCurrentItem(tabPositions.get(id));
                highlightTab(id);
                break;
            case R.id.problems:
                viewPager.setCurrentItem(tabPositions.get(id));
                highlightTab(id);
                break;
        }
    }

    /**
     * @param id 要高亮的按钮id
     */
    private void highlightTab(int id) {
        // The chosen label turns blue and the other two turn black. An unknown id leaves all
        // colours as they are.
        switch (id) {
            case R.id.news:
                newsTab.setTextColor(getResources().getColor(R.color.blue_navigation_btn));
                outlinesTab.setTextColor(getResources().getColor(R.color.black));
                problemsTab.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.outlines:
                newsTab.setTextColor(getResources().getColor(R.color.black));
                outlinesTab.setTextColor(getResources().getColor(R.color.blue_navigation_btn));
                problemsTab.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.problems:
                newsTab.setTextColor(getResources().getColor(R.color.black));
                outlinesTab.setTextColor(getResources().getColor(R.color.black));
                problemsTab.setTextColor(getResources().getColor(R.color.blue_navigation_btn));
                break;
        }
    }

    /**
     * 验证网络是否可用
     *
     * @param context 当前片段引用的活动
     * @return downloadTag 网络可用标志 ，1为可用，2为不可用
     */
    public final int checkNetwork(Context context) {
        // 检查网络可用性
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, or one reporting not available, counts as disconnected: the method
        // returns 2 and shows a toast. Otherwise it returns 1.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        Boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();
        int downloadTag;
        Logger.log("downloadTag: ", String.valueOf(isConnected));
        if (!isConnected) {
            toast(R.string.network_useless);
            downloadTag = 2;
        } else {
            downloadTag = 1;
        }
        return downloadTag;
    }

    @Override
    public void onDestroyView() {
        // Dismisses a still-visible loading dialog and stops the banner's loop thread, so neither
        // outlives the destroyed view.
        super.onDestroyView();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (newsBanner != null && newsBanner.loopThread != null) {
            newsBanner.loopThread.quit();
        }
        Logger.log(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy");
        // Quits the loop thread again and also clears the banner's autoPlay flag.
        if (newsBanner != null && newsBanner.loopThread != null) {
            newsBanner.loopThread.quit();
            newsBanner.autoPlay = false;
        }
    }
    List<NewsApi.NewsBean> bannerItems = new ArrayList<NewsApi.NewsBean>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // onTouch always returns true, so touches that reach the root view are consumed there and
        // not passed on.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    List<NewsApi.NewsBean> cachedNewsItems = new ArrayList<NewsApi.NewsBean>(),
            cachedOutlineItems = new ArrayList<NewsApi.NewsBean>();
    List<NewsApi.NewsBean> cachedFaqItems = new ArrayList<NewsApi.NewsBean>();

    /**
     * newsNoMore and outlineNoMore are set by handleNewsResult when a load-more page comes back
     * shorter than its pageSize.
     */
    boolean newsRefreshing = false, outlineRefreshing = false, newsNoMore = false, outlineNoMore = false;

    int lastY;
    int lastX;

    Gson gson = null;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * 合并新闻或概览的请求结果并去重，刷新时新数据在前，加载更多时在后
     *
     * @param type     "news" 或 "outlines"
     * @param loadType 1-刷新，2-加载更多
     */
    void handleNewsResult(NewsApi api, String type, int loadType) {
        // A null item list hides the news footer and toasts no data, leaving both lists untouched.
        if (api.getItem() == null) {
            newsFooter.setVisibility(View.GONE);
            toast(R.string.no_data);
        } else {
            // The LinkedHashSet keeps insertion order and drops items equal under NewsBean's
            // equals and hashCode, keeping the first occurrence. A refresh with new [A,B] over
            // existing [B,C] gives [A,B,C]; a load-more with existing [A,B] and new [B,C] also
            // gives [A,B,C].
            LinkedHashSet<NewsApi.NewsBean> merged = new LinkedHashSet<NewsApi.NewsBean>();
            if ("news".equals(type)) {
                if (loadType == 1) {
                    merged.addAll(api.getItem());
                    merged.addAll(newsItems);
                } else if (loadType == 2) {
                    // A short page marks the end. For example, with pageSize 10, a page of 7 items
                    // sets newsNoMore.
                    if (api.getItem().size() < newsRequest.pageSize) {
                        newsNoMore = true;
                    }
                    merged.addAll(newsItems);
                    merged.addAll(api.getItem());
                }
                // If loadType is neither 1 nor 2, merged stays empty, so this clear leaves the
                // news list empty.
                newsItems.clear();
                newsItems.addAll(merged);
                newsAdapter.notifyDataSetChanged();
            } else if ("outlines".equals(type)) {
                if (loadType == 1) {
                    merged.addAll(api.getItem());
                    merged.addAll(outlineItems);
                } else if (loadType == 2) {
                    if (api.getItem().size() < outlineRequest.pageSize) {
                        outlineNoMore = true;
                    }
                    merged.addAll(outlineItems);
                    merged.addAll(api.getItem());
                }
                outlineItems.clear();
                outlineItems.addAll(merged);
                outlineAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null api or a null item list toasts no data. A non-zero ret_cd toasts the server's
     * ret_txt. On success the items are appended to the given list without removing duplicates,
     * and faqAdapter is notified in every success case.
     */
    void handleFaqResult(NewsApi api, List<NewsApi.NewsBean> items) {
        if (api == null) {
            toast(R.string.no_data);
        } else if (api.getRet_cd() == 0) {
            if (api.getItem() != null) {
                items.addAll(api.getItem());
                faqAdapter.notifyDataSetChanged();
            } else {
                toast(R.string.no_data);
            }
        } else {
            toast(api.getRet_txt());
        }
    }

}
