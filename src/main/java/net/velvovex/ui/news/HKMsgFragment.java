/*
 * Builds a three-page swipeable screen: tab labels switch a ViewPager between a news list with a
 * banner header, an outline list, and a question list filtered by a segmented control. Each page's
 * first load runs from loadTabData the first time that page is shown, guarded by the per-page
 * loaded flags. Every request goes through a NewsProcessor builder whose callback parses the JSON
 * with the shared Gson instance. News and outline results go to mergeNewsResult, which prepends or
 * appends them; question results go to showProblemResult, which appends. The item lists handed to
 * the adapters are changed in place and followed by notifyDataSetChanged, and onCreateView must
 * run before any loader because it creates the pages, adapters, page beans and gson.
 */
package net.velvovex.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fendalia.PullToRefreshBase;
import com.fendalia.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.velvovex.AppHolder;
import net.velvovex.R;
import net.velvovex.adapter.HKNewsAdapter;
import net.velvovex.adapter.HKOutlineAdapter;
import net.velvovex.adapter.HKProblemAdapter;
import net.velvovex.adapter.MessTabPagAdapter;
import net.velvovex.api.AppRequest;
import net.velvovex.api.NewsProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.NewsBean;
import net.velvovex.bean.PageBean;
import net.velvovex.dao.NewsApi;
import net.velvovex.utils.Logger;
import net.velvovex.utils.NetworkUtil;
import net.velvovex.utils.ScreenUtils;
import net.velvovex.utils.TimeUtils;
import net.velvovex.widget.CustomSegment;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The fragment is its own pager, tab-click and touch listener. onTouch consumes every touch
 * reaching the root view.
 */
public class HKMsgFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,View.OnTouchListener
{

    //Top Model Tab
    private TextView newsTab,outlinesTab,problemsTab;
    /**
     * Inflated and returned by onCreateView. The pager and the three tab labels are looked up
     * inside it.
     */
    View rootView;

    //ViewPager
    private ViewPager viewPager;
    /**
     * List order fixes the page indexes: 0 news, 1 outlines, 2 questions. These must match the
     * values in tabIndexById and the cases in loadTabData.
     */
    private List<View> pageViews = new ArrayList<View>();
    /**
     * Index of the page last selected. Set in onCreateView and onPageSelected, then passed to
     * highlightTabPosition and loadTabData.
     */
    private int currentPage = 0;

    //Pull to Refresh Listener
    PullToRefreshListView newsListView,outlineListView;

    //影响简报
    View newsFooterView;
    /**
     * Footer row of the news list. It stays hidden except while a scroll-triggered load-more
     * request runs, when the progress bar shows and the text is hidden.
     */
    TextView newsFooterText;
    ProgressBar newsFooterProgress;

    View outlineFooterView;
    TextView outlineFooterText;
    ProgressBar outlineFooterProgress;

    //常见问题解答
    private PullToRefreshListView problemsListView;

    /**
     * Carousel whose view is the first, non-selectable header of the news list. Its loop thread is
     * stopped in onDestroyView and onDestroy.
     */
    HKNewsBanner newsBanner;

    HKNewsAdapter newsAdapter;
    HKOutlineAdapter outlineAdapter;
    HKProblemAdapter problemsAdapter;
    Context context;

    /**
     * Maps each tab label's view id to its pager index. onClick reads it forwards;
     * highlightTabPosition searches it backwards from an index to an id.
     */
    private Map<Integer,Integer> tabIndexById;

    /**
     * Set by loadTabData the first time a page is shown, whatever the request's outcome. Later
     * visits to that page send no request; the news and outline pages can still be reloaded by
     * pulling down.
     */
    private boolean newsLoaded;
    private boolean outlineLoaded;
    private boolean problemsLoaded;


    //影响简报翻页
    PageBean newsMorePage;
    PageBean outlineMorePage;
    /**
     * One page descriptor shared by the first load and the pull-down refresh of both the news and
     * the outline list.
     */
    private PageBean refreshPage;

    CustomSegment flowSegment;
    /**
     * Both indexes are set to the same clicked position by the shared segment listener, so the two
     * segments' selections are recorded together.
     */
    int flowSelectedIndex;
    int hideSelectedIndex;


    /**
     * Backing list for newsAdapter. The banner header takes list position 0, so the item at index
     * i sits at list position i + 1.
     */
    List<NewsApi.NewsBean> newsItems = new ArrayList<NewsApi.NewsBean>();
    List<NewsApi.NewsBean> outlineItems = new ArrayList<NewsApi.NewsBean>();
    List<NewsApi.NewsBean> problemItems = new ArrayList<>();
    List<NewsApi.NewsBean> hkNewsBuffer = new ArrayList<NewsApi.NewsBean>();
    List<NewsApi.NewsBean> hkOutlineBuffer = new ArrayList<NewsApi.NewsBean>();
    List<NewsApi.NewsBean> hkFaqBuffer = new ArrayList<NewsApi.NewsBean>();
    List<NewsApi.NewsBean> hkProblemBuffer = new ArrayList<NewsApi.NewsBean>();

    boolean flagF = false;
    boolean flagG = false;

    /**
     * Set once a load-more page comes back shorter than its pageSize. While true, the scroll
     * listener starts no further news load-more requests.
     */
    boolean newsEnded = false;
    boolean outlineEnded = false;

    // Incremented on each category switch; responses from an earlier switch are not shown.
    private int problemRequestSeq;

    /**
     * Created in onCreateView. Every request callback parses its response with it, so it must
     * exist before the first load starts.
     */
    Gson gson = null;

    /**
     * Builds all three pages before the pager gets its adapter. Header and footer views are added
     * to each ListView before setAdapter, which older Android ListViews require. It ends by
     * highlighting and loading page 0, because the pager does not call onPageSelected for its
     * initial item.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(TAG, "onCreateView");
        context = getActivity();
        gson = new Gson();
        newsMorePage = new PageBean();
        outlineMorePage = new PageBean();
        refreshPage = new PageBean();

        rootView = inflater.inflate(R.layout.fragment_hk_msg,null);

        ScreenUtils.init();

        // Tab id to page index. The three values must line up with the order of pageViews.
        tabIndexById = new HashMap<>();
        tabIndexById.put(R.id.news, 0);
        tabIndexById.put(R.id.outlines, 1);
        tabIndexById.put(R.id.problems, 2);

        View view = rootView;
        LinearLayout newsLayout= (LinearLayout)LayoutInflater.from(context).inflate(R.layout.pullrefresh_listview, null);
        newsListView = (PullToRefreshListView)newsLayout.findViewById(R.id.pull_refresh_list);
        newsAdapter = new HKNewsAdapter(context, newsItems);
        ListView listView = newsListView.getRefreshableView();
        listView.setDividerHeight(1);

        newsBanner = new HKNewsBanner(context);
        // The banner is a header with isSelectable false. It shifts every news item down by one
        // list position, and taps on it do not reach the item click listener.
        listView.addHeaderView(newsBanner.getBannerView(),null,false);

        // Pulling up is turned off. Load-more is driven by the scroll listener and the footer row
        // instead.
        newsListView.setPullLoadEnabled(false);
        newsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads the banner and asks for the first page without the blocking
                // dialog. Mode 1 in mergeNewsResult puts the fresh items on top.
                loadBanner();
                loadNews(false, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        //影响简报点击进入详细
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracts one for the banner header at position 0. The footer is added as
                // non-selectable, so no tap arrives past the last item.
                bundle.putSerializable("data", newsItems.get(position - 1));
                openActivity(NewsDetailsActivity.class, bundle);
            }
        });


        //上拉加载
        newsFooterView = LayoutInflater.from(context).inflate(R.layout.footer_pull_up, null);
        newsFooterText = (TextView)newsFooterView.findViewById(R.id.tv_pull_up_footer);
        newsFooterText.setText(getResources().getString(R.string.loading));
        newsFooterProgress = (ProgressBar)newsFooterView.findViewById(R.id.pb_pull_up_footer);
        newsFooterView.setVisibility(View.GONE);
        // The footer is added hidden. It becomes visible only while a load-more request is in
        // flight and is hidden again in that request's onFinish.
        listView.addFooterView(newsFooterView,null,false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Skips the work while the host activity is finishing, since the callbacks touch
                // its views and resources.
                if (!getActivity().isFinishing()) {
                    // getCount includes the header and footer rows. With a banner, 10 items and a
                    // footer, the count is 12, so the last visible position 11 is the footer. The
                    // request fires only when the scroll comes to rest, not during every scroll
                    // frame.
                    if (view.getLastVisiblePosition() == view.getCount() - 1
                            && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                            && !newsEnded) {
                        newsFooterText.setVisibility(View.GONE);
                        newsFooterProgress.setVisibility(View.VISIBLE);
                        newsFooterView.setVisibility(View.VISIBLE);
                        // Mode 2 sends newsMorePage and appends what comes back after the existing
                        // items.
                        loadNews(false, 2);      //上拉加载
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setAdapter(newsAdapter);


        //Outlines Fragment
        LinearLayout outlineLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.pullrefresh_listview_outline, null);
        // The outline list is created in code and added to the inflated layout with full-size
        // layout params, instead of being found by id.
        outlineListView = new PullToRefreshListView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        outlineListView.setLayoutParams(lParams);
        outlineLayout.addView(outlineListView,lParams);
        outlineAdapter = new HKOutlineAdapter(context, outlineItems);
        ListView outlineListView1 = outlineListView.getRefreshableView();
        outlineListView1.setDividerHeight(0);
        outlineListView.setPullLoadEnabled(false);

        View topView = LayoutInflater.from(context).inflate(R.layout.outline_top_view, null);
        // The top view fills list position 0 and cannot be selected, so each outline item sits at
        // its index plus one.
        outlineListView1.addHeaderView(topView, null, false);



        outlineListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadOutlines(false, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });



        outlineFooterView = LayoutInflater.from(context).inflate(R.layout.footer_pull_up, null);
        outlineFooterText = (TextView)outlineFooterView.findViewById(R.id.tv_pull_up_footer);
        outlineFooterProgress = (ProgressBar)outlineFooterView.findViewById(R.id.pb_pull_up_footer);
        outlineFooterView.setVisibility(View.GONE);
        outlineListView1.addFooterView(outlineFooterView, null, false);
        outlineListView1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Same load-more trigger as the news list: the footer row is the last visible one,
                // the scroll is idle, and the outline list has not ended.
                if(!getActivity().isFinishing()){
                if (view.getLastVisiblePosition() == view.getCount() - 1
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !outlineEnded) {
                    outlineFooterText.setVisibility(View.GONE);
                    outlineFooterProgress.setVisibility(View.VISIBLE);
                    outlineFooterView.setVisibility(View.VISIBLE);
                    loadOutlines(false, 2);
                } }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        //Outlines ListView ItemClick
        outlineListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outline items begin at list position 1. Lower positions are skipped and position
                // - 1 is the index into outlineItems.
                if(position >=1) {
                    Bundle bundle = new Bundle();
                    NewsApi.NewsBean bean = outlineItems.get(position - 1);
                    bundle.putSerializable("data", bean);
                    openActivity(OutlineDetailsActivity.class, bundle);
                }
            }
        });
        outlineListView1.setAdapter(outlineAdapter);


        //常见问题解答
        FrameLayout rootLayout = (FrameLayout)LayoutInflater.from(context).inflate(R.layout.layout_problems,null);
        LinearLayout headLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.faq_head_view_layout,null);
        LinearLayout hideLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.faq_hide_view_layout,null);
        problemsListView = (PullToRefreshListView)rootLayout.findViewById(R.id.problems_expandable_list_view);
        final LinearLayout flowLayout = (LinearLayout)rootLayout.findViewById(R.id.faq_FlowLL);
        ListView listView1 = problemsListView.getRefreshableView();
        // Two headers: headLayout takes list position 0 and hideLayout, which holds the in-list
        // segment, takes position 1. The problem rows start after them.
        listView1.addHeaderView(headLayout, null, false);
        listView1.addHeaderView(hideLayout,null,false);

        // flowSegment sits in the floating layout and hideSegment sits in the second list header.
        // The same listener is set on both, so tapping either one acts the same way.
        flowSegment = (CustomSegment)rootLayout.findViewById(R.id.segmented_flow_problems);
        CustomSegment hideSegment = (CustomSegment)hideLayout.findViewById(R.id.segmented_hide_problems);

        Logger.log(TAG,"flow: "+flowSegment.hashCode()+"hide: "+hideSegment.hashCode());

        // show the floating segment once the list header has scrolled away
        listView1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is 0 while headLayout is still the top row. From 1 on, the
                // in-list segment row is at the top or gone, and the floating copy is shown in its
                // place.
                if(firstVisibleItem < 1){
                    flowLayout.setVisibility(View.GONE);
                }else{
                    flowLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        problemsAdapter = new HKProblemAdapter(problemItems,context);
        listView1.setAdapter(problemsAdapter);

        // Both pull gestures are off for this list. A segment tap is the only way to reload it
        // after the first visit.
        problemsListView.setPullRefreshEnabled(false);
        problemsListView.setPullLoadEnabled(false);
        CustomSegment.OnItemClickListener flowListener = new CustomSegment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                flowSelectedIndex = position;
                hideSelectedIndex = position;
                // The counter goes up before the list is cleared and the new request starts.
                // Results are appended, so without this an earlier category's late response would
                // mix into the new list.
                problemRequestSeq++;
                // Clears the rows at once, so the old category disappears before the new response
                // arrives.
                problemItems.clear();
                problemsAdapter.notifyDataSetChanged();
                PageBean page = new PageBean();
                // A single page of up to 200 items is requested. This list has no load-more.
                page.pageSize = 200;
                // Position 0 loads the FAQ category and positions 1 to 4 load the four other
                // categories. Any other position only clears the list.
                switch (position) {
                    case 0:
                        loadProblems(page);
                        break;
                    case 1:
                        loadInsureNews(page);
                        break;
                    case 2:
                        loadProductNews(page);
                        break;
                    case 3:
                        loadClaimsNews(page);
                        break;
                    case 4:
                        loadDemandNews(page);
                        break;
                    default:
                        break;
                }
            }
        };
        hideSegment.setOnItemClickListener(flowListener);
        flowSegment.setOnItemClickListener(flowListener);


        // The pageViews field outlives a destroyed view, so it is cleared before the three pages
        // are added again. Otherwise a recreated view would add pages after the old ones.
        pageViews.clear();
        pageViews.add(newsLayout);
        pageViews.add(outlineLayout);
        pageViews.add(rootLayout);

        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new MessTabPagAdapter(pageViews));
        viewPager.setOnPageChangeListener(this);

        view = rootView;
        newsTab = (TextView)view.findViewById(R.id.news);
        outlinesTab = (TextView)view.findViewById(R.id.outlines);
        problemsTab = (TextView)view.findViewById(R.id.problems);

        newsTab.setOnClickListener(this);
        outlinesTab.setOnClickListener(this);
        problemsTab.setOnClickListener(this);

        // Starts on the news page, highlights its tab, and runs its first load directly.
        currentPage = 0;
        highlightTabPosition(currentPage);
        loadTabData(currentPage);
        return rootView;
    }

    /**
     * Sets the pull-down header's last-updated label to the current time, for the "news" or
     * "outlines" list only. Any other type string does nothing, and when the network is
     * unavailable the label is left as it is and a toast is shown.
     */
    public final void updateRefreshTime(String type) {
        if (getActivity() == null) {
            AppHolder.getInstance();
            AppHolder.getContext();
        }

        if (networkStatus() == 1) {
            long currentTime = System.currentTimeMillis();
            String currentTimeStr = TimeUtils.format(currentTime, "MM/dd HH:mm");
            currentTimeStr = currentTimeStr.isEmpty() ? "" : currentTimeStr;
            if (type.equals("news")) {
                newsListView.setLastUpdatedLabel(currentTimeStr);
            } else if (type.equals("outlines")) {
                outlineListView.setLastUpdatedLabel(currentTimeStr);
            }
        }
    }


    /**
     * Reverse lookup in tabIndexById. For example, index 1 finds R.id.outlines and highlights that
     * tab. An index with no entry changes nothing.
     */
    private void highlightTabPosition(int currentPos){
        Set<Integer> keys = tabIndexById.keySet();
        for(int key: keys){
            if(tabIndexById.get(key)==currentPos){
                highlightTab(key);
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // setCurrentItem calls onPageSelected only when the page actually changes, and that path
        // also loads data. highlightTab is called here as well, so tapping the tab of the page
        // already shown still colours it.
        int id = view.getId();
        switch (id){
            case R.id.news:
                viewPager.setCurrentItem(tabIndexById.get(id));
                highlightTab(id);
                break;
            case R.id.outlines:
                viewPager.setCurrentItem(tabIndexById.get(id));
                highlightTab(id);
                break;
            case R.id.problems:
                viewPager.setCurrentItem(tabIndexById.get(id));
                highlightTab(id);
                break;
            default:
                break;
        }
    }

    /**
     * Colours the chosen tab with the navigation blue and the other two black. An unknown id
     * leaves the colours unchanged.
     */
    private void highlightTab(int tabId){
        switch (tabId){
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
            default:break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Starts and ends a statistics page at once under a label made of a prefix and the page
        // index, for example "gxzx_tab_2", so each selection is counted.
        MobclickAgent.onPageStart("gxzx_tab_" + position);
        MobclickAgent.onPageEnd("gxzx_tab_" + position);
        currentPage = position;
        highlightTabPosition(currentPage);
        loadTabData(currentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


   /**
    * Three paths chosen by the flags. isHeaderRefresh true shows the loading dialog and loads
    * refreshPage in mode 1. False with one equal to 1 does the same without the dialog, as used by
    * pull-down. False with 2 loads newsMorePage in mode 2. False with any other value sends
    * nothing.
    */
   final void loadNews(final boolean isHeaderRefresh , int one){
        if(isHeaderRefresh ){
            // The dialog is dismissed in this request's onFinish.
            mLoadingDialog.show();
            NewsProcessor newsProcessor = new NewsProcessor();
            newsProcessor.setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                    .setCatgId(NewsBean.HKNewsType.NEWS.id)
                    .setPage(refreshPage)
                    .setCallback(new AppRequest.DataCallback<String>() {
                @Override public void onSuccess(String json) {
                    mergeNewsResult(gson.fromJson(json, NewsApi.class), "news", 1);
                }
                @Override public void onFail(String errorCode, String message) {
                    toast(message);
                }
                // Puts the pull-down header back to its resting state and stamps the update time,
                // as well as dismissing the dialog.
                @Override public void onFinish() {
                    mLoadingDialog.dismiss();
                    newsListView.onPullDownRefreshComplete();
                    updateRefreshTime("news");
                }
            }).build().execute();
        }

       if(!isHeaderRefresh&&one ==1){
           NewsProcessor onePageNewsProcessor = new NewsProcessor();
           onePageNewsProcessor.setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                   .setCatgId(NewsBean.HKNewsType.NEWS.id)
                   .setPage(refreshPage)
                   .setCallback(new AppRequest.DataCallback<String>() {
               @Override public void onSuccess(String json) {
                   mergeNewsResult(gson.fromJson(json, NewsApi.class), "news", 1);
               }
               @Override public void onFail(String errorCode, String message) {
                   toast(message);
               }
               @Override public void onFinish() {
                   newsListView.onPullDownRefreshComplete();
                   updateRefreshTime("news");
               }
           }).build().execute();
       } else if(!isHeaderRefresh&&one==2) {
           NewsProcessor getNews = new NewsProcessor();
           getNews.setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                   .setCatgId(NewsBean.HKNewsType.NEWS.id)
                   .setPage(newsMorePage)
                   .setCallback(new AppRequest.DataCallback<String>() {
                       @Override
                       public void onSuccess(String json) {
                           mergeNewsResult(gson.fromJson(json, NewsApi.class), "news", 2);
                       }

                       @Override
                       public void onFail(String errorCode, String message) {
                           toast(message);
                       }

                       @Override
                       public void onFinish() {
                           // Hides the footer again once the load-more request has finished. The
                           // text view stays hidden for the next load.
                           newsFooterProgress.setVisibility(View.GONE);
                           newsFooterView.setVisibility(View.GONE);
                       }
                   }).build().execute();
         }
    }

    /**
     * Mirrors loadNews for the OUTLINE category and the outline list. The from flag chooses the
     * path and page bean in the same way, and a header refresh here runs only the dialog-backed
     * request.
     */
    final void loadOutlines(final boolean isHeaderRefresh, final int from){
        if(isHeaderRefresh){
            mLoadingDialog.show();
            final NewsProcessor newsProcessor1 = new NewsProcessor();
            newsProcessor1.setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                    .setCatgId(NewsBean.HKNewsType.OUTLINE.id)
                    .setPage(refreshPage)
                    .setCallback(new AppRequest.DataCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            mergeNewsResult(gson.fromJson(json, NewsApi.class), "outlines", 1);
                        }

                        @Override
                        public void onFail(String errorCode, String message) {
                            toast(message);
                        }

                        @Override
                        public void onFinish() {
                            mLoadingDialog.dismiss();
                            outlineListView.onPullDownRefreshComplete();
                            updateRefreshTime("outlines");
                        }
                    }).build().execute();
        }

        if(!isHeaderRefresh&&from==1){
            final NewsProcessor newsProcessor1 = new NewsProcessor();
            newsProcessor1.setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                    .setCatgId(NewsBean.HKNewsType.OUTLINE.id)
                    .setPage(refreshPage)
                    .setCallback(new AppRequest.DataCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            mergeNewsResult(gson.fromJson(json, NewsApi.class), "outlines", 1);
                        }

                        @Override
                        public void onFail(String errorCode, String message) {
                            toast(message);
                        }

                        @Override
                        public void onFinish() {
                            outlineListView.onPullDownRefreshComplete();
                            updateRefreshTime("outlines");
                        }
                    }).build().execute();
        }

        if(!isHeaderRefresh&&from==2) {
            NewsProcessor getOutlines = new NewsProcessor();
            getOutlines.setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                    .setCatgId(NewsBean.HKNewsType.OUTLINE.id)
                    .setPage(outlineMorePage)
                    .setCallback(new AppRequest.DataCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            mergeNewsResult(gson.fromJson(json, NewsApi.class), "outlines", 2);
                        }

                        @Override
                        public void onFail(String errorCode, String message) {
                            toast(message);
                        }

                        @Override
                        public void onFinish() {
                            outlineFooterProgress.setVisibility(View.GONE);
                            outlineFooterView.setVisibility(View.GONE);
                        }
                    }).build().execute();
        }
    }

    /**
     * The parameter currentPage is a PageBean and hides the int field of the same name. The
     * counter is captured when the request starts, and a response counts only if no segment tap
     * has happened since. This is the only category loader that shows the loading dialog.
     */
    private void loadProblems( PageBean currentPage){
        final int seq = problemRequestSeq;
        mLoadingDialog.show();
        NewsProcessor newsProcessor = new NewsProcessor();
        newsProcessor.setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                .setCatgId(NewsBean.HKNewsType.FAQ.id)
                .setPage(currentPage)
                .setCallback(new AppRequest.DataCallback<String>() {
                    @Override public void onSuccess(String json) {
                        // A stale response is dropped silently. A failure still shows its toast
                        // whatever the counter says.
                        if (seq == problemRequestSeq) showProblemResult(gson.fromJson(json, NewsApi.class), problemItems);
                    }
                    @Override public void onFail(String errorCode, String message) {
                        toast(message);
                    }
                    @Override public void onFinish() {
                        mLoadingDialog.dismiss();
                    }
                }).build().execute();
    }

    /**
     * Same as loadProblems for the ABOUT_INSURE category, without the loading dialog.
     */
    private void loadInsureNews(PageBean page) {
        final int seq = problemRequestSeq;
        new NewsProcessor().setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                .setCatgId(NewsBean.HKNewsType.ABOUT_INSURE.id)
                .setPage(page)
                .setCallback(new AppRequest.DataCallback<String>() {
                    @Override public void onSuccess(String json) {
                        if (seq == problemRequestSeq) showProblemResult(gson.fromJson(json, NewsApi.class), problemItems);
                    }
                    @Override public void onFail(String errorCode, String message) {
                        toast(message);
                    }
                    @Override public void onFinish() {
                    }
                }).build().execute();
    }

    /**
     * Same as loadProblems for the ABOUT_PRODUCT category, without the loading dialog.
     */
    private void loadProductNews(PageBean page) {
        final int seq = problemRequestSeq;
        new NewsProcessor().setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                .setCatgId(NewsBean.HKNewsType.ABOUT_PRODUCT.id)
                .setPage(page)
                .setCallback(new AppRequest.DataCallback<String>() {
                    @Override public void onSuccess(String json) {
                        if (seq == problemRequestSeq) showProblemResult(gson.fromJson(json, NewsApi.class), problemItems);
                    }
                    @Override public void onFail(String errorCode, String message) {
                        toast(message);
                    }
                    @Override public void onFinish() {
                    }
                }).build().execute();
    }

    /**
     * Same as loadProblems for the ABOUT_CLAIMS category, without the loading dialog.
     */
    private void loadClaimsNews(PageBean page) {
        final int seq = problemRequestSeq;
        new NewsProcessor().setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                .setCatgId(NewsBean.HKNewsType.ABOUT_CLAIMS.id)
                .setPage(page)
                .setCallback(new AppRequest.DataCallback<String>() {
                    @Override public void onSuccess(String json) {
                        if (seq == problemRequestSeq) showProblemResult(gson.fromJson(json, NewsApi.class), problemItems);
                    }
                    @Override public void onFail(String errorCode, String message) {
                        toast(message);
                    }
                    @Override public void onFinish() {
                    }
                }).build().execute();
    }

    /**
     * Same as loadProblems for the ABOUT_DEMAND category, without the loading dialog.
     */
    private void loadDemandNews(PageBean page) {
        final int seq = problemRequestSeq;
        new NewsProcessor().setRequestType(NewsProcessor.RequestType.GET_HK_NEWS)
                .setCatgId(NewsBean.HKNewsType.ABOUT_DEMAND.id)
                .setPage(page)
                .setCallback(new AppRequest.DataCallback<String>() {
                    @Override public void onSuccess(String json) {
                        if (seq == problemRequestSeq) showProblemResult(gson.fromJson(json, NewsApi.class), problemItems);
                    }
                    @Override public void onFail(String errorCode, String message) {
                        toast(message);
                    }
                    @Override public void onFinish() {
                    }
                }).build().execute();
    }

    /**
     * The banner response is read as a bare JSON array rather than through Gson. A parse failure
     * shows the no_data toast and leaves the banner as it was.
     */
    private void loadBanner() {
        new NewsProcessor().setRequestType(NewsProcessor.RequestType.GET_HK_NEWS_BANNER)
                .setCallback(new AppRequest.DataCallback<String>() {
                    @Override public void onSuccess(String json) {
                        try {
                            newsBanner.bindBanners(new JSONArray(json));
                        } catch (JSONException e) {
                            toast(R.string.no_data);
                        }
                    }
                    @Override public void onFail(String errorCode, String message) {
                        toast(message);
                    }
                    @Override public void onFinish() {
                    }
                }).build().execute();
    }

    // mode 1 puts the new items in front, mode 2 appends them; duplicates are dropped
    private void mergeNewsResult(NewsApi api, String type, int mode) {
        // A null response or a null item list hides the news footer, shows the no_data toast and
        // leaves both lists unchanged.
        if (api == null || api.getItem() == null) {
            newsFooterView.setVisibility(View.GONE);
            toast(R.string.no_data);
        } else {
            // LinkedHashSet keeps the order of first insertion, so whichever group is added first
            // comes first. With existing [A,B,C], a refresh returning [D,A] gives [D,A,B,C], while
            // a load-more returning [C,E] gives [A,B,C,E]. Which beans count as equal depends on
            // NewsApi.NewsBean's equals and hashCode.
            LinkedHashSet<NewsApi.NewsBean> set = new LinkedHashSet<>();
            if ("news".equals(type)) {
                if (mode == 1) {
                    set.addAll(api.getItem());
                    set.addAll(newsItems);
                } else if (mode == 2) {
                    // With a pageSize of 10, a reply of 7 items marks the end. A reply of exactly
                    // 10 leaves newsEnded false, so the next idle scroll at the bottom sends
                    // another request.
                    if (api.getItem().size() < newsMorePage.pageSize) {
                        newsEnded = true;
                    }
                    set.addAll(newsItems);
                    set.addAll(api.getItem());
                }
                // The same list object is read by the adapter and the item click listener, so it
                // is refilled in place rather than replaced.
                newsItems.clear();
                newsItems.addAll(set);
                newsAdapter.notifyDataSetChanged();
            } else if ("outlines".equals(type)) {
                if (mode == 1) {
                    set.addAll(api.getItem());
                    set.addAll(outlineItems);
                } else if (mode == 2) {
                    if (api.getItem().size() < outlineMorePage.pageSize) {
                        outlineEnded = true;
                    }
                    set.addAll(outlineItems);
                    set.addAll(api.getItem());
                }
                outlineItems.clear();
                outlineItems.addAll(set);
                outlineAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends to the given list and never replaces it, so the caller must clear the list first
     * when switching category. A non-zero ret_cd shows the server's ret_txt as a toast; a zero
     * code with no items shows no_data.
     */
    private void showProblemResult(NewsApi api, List<NewsApi.NewsBean> list) {
        if (api == null) {
            toast(R.string.no_data);
        } else if (api.getRet_cd() == 0) {
            if (api.getItem() != null) {
                list.addAll(api.getItem());
                problemsAdapter.notifyDataSetChanged();
            } else {
                toast(R.string.no_data);
            }
        } else {
            toast(api.getRet_txt());
        }
    }

    /**
     * Sends a page's first request only on its first visit. networkStatus is called only for its
     * toast and its result is ignored, so the request is sent even when offline.
     */
    private void loadTabData(int currentPage){
        switch (currentPage){

            case 0:
                if (!newsLoaded) {
                    loadBanner();
                    networkStatus();
                    // The first news load uses the dialog path with refreshPage, after the banner
                    // request has been started.
                    loadNews(true,1);
                }
                newsLoaded=true;
                break;
            case 1:
                if (!outlineLoaded) {
                    networkStatus();
                    loadOutlines(true,1);
                }
                outlineLoaded=true;
              break;
            case 2:
                if (!problemsLoaded){
                    PageBean page = new PageBean();
                    // Same single 200-item page as a segment tap on the FAQ category.
                    page.pageSize = 200;
                    networkStatus();
                    loadProblems(page);
                }
                problemsLoaded = true;

                break;
            default:
                break;

        }
    }

    /**
     * Returns 1 when the network is available and 2 otherwise. It also shows a toast when the
     * network is unavailable, so every caller produces that toast as a side effect.
     */
    public final int networkStatus(){
        Boolean isNetAvailable = NetworkUtil.isAvailable();

        if (!isNetAvailable) {
            toast(R.string.network_useless);
        }

        return isNetAvailable ? 1 : 2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the dialog together with the view keeps it from outliving the window it
        // belongs to. Quitting the loop thread stops the banner timer.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        if(newsBanner!=null&&newsBanner.loopThread!=null) newsBanner.loopThread.quit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quits the loop thread again and clears the banner's auto-scroll flag in case onDestroy
        // runs without onDestroyView having stopped it.
        if(newsBanner!=null&&newsBanner.loopThread!=null) {
            newsBanner.loopThread.quit();
            newsBanner.autoScrollEnabled = false;
        }
    }

    //报告友盟统计
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Fires only when the fragment is shown or hidden by a transaction, not on pager swipes.
        // It opens or closes one statistics page named by TAG.
        if(!hidden){
            MobclickAgent.onPageStart(TAG);
        }else{
            MobclickAgent.onPageEnd(TAG);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With the listener below, touches that no child handles stop at this root view instead of
        // passing on to its parents.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event.
        return true;
    }

}
