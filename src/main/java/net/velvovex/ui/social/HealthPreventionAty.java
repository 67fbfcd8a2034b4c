/*
 * Shows a pull-to-refresh list of health-prevention news fetched through MsgProcessor for one
 * category. onCreate runs onSetup to build the page parameters, adapter and views, then starts a
 * first load behind a loading dialog and wires the refresh, scroll and item listeners to the list.
 * loadNews picks the callback and the page parameters from its two arguments. showNewsResult
 * merges each response into newsList, putting new items first for refresh and last for load-more
 * and dropping duplicates.
 */
package net.velvovex.ui.social;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.NewsAdapter2;
import net.velvovex.api.MsgProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.NewsBean;
import net.velvovex.bean.PageQuery;
import net.velvovex.dao.NewsApi;
import net.velvovex.network.CommandRequester;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.DateUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

public class HealthPreventionAty extends BaseActivity {

    Context context = this;

    /**
     * The list handed to NewsAdapter2 in onSetup; showNewsResult refills it in place so this field
     * keeps pointing at that same list.
     */
    List<NewsApi.NewsBean> newsList = new ArrayList<NewsApi.NewsBean>();
    PullToRefreshListView refreshList;
    NewsAdapter2 newsAdapter;
    LoadingDialog loadingDialog2;
    boolean isLoading;

    /** 上拉更多 */
    View footerView;
    ProgressBar footerProgress;
    TextView footerText;
    private PageQuery requestParams;
    /**
     * Set true once a load-more page returns fewer items than moreParams.pageSize.
     */
    boolean noMoreData;

    /**
     * Page parameters for load-more requests; it is only constructed here, and this class sets
     * none of its fields.
     */
    PageQuery moreParams;

    private CommandRequester newsRepository = new CommandRequester();

    HashMap<String, String> extraParams = new HashMap<String, String>();

    Gson gson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_health_prevention);
        gson = new Gson();
        onSetup();

        NetworkUtil.getNetworkType(HealthPreventionAty.this);
        // The first load goes out before the adapter is attached below; the adapter and list
        // already exist because onSetup ran first.
        loadNews(true, 1);
        ListView newsListView = refreshList.getRefreshableView();
        newsListView.setAdapter(newsAdapter);
        newsListView.setDividerHeight(1);
        // 禁用上拉加载
        refreshList.setPullLoadEnabled(false);
        refreshList.setOnRefreshListener(new HealthPreventionRefreshListener(this));
        footerView =
                LayoutInflater.from(context).inflate(R.layout.footer_pull_up, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_pull_up_footer);
        footerText.setText(getResources().getString(R.string.loading));

        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_pull_up_footer);
        // The footer starts hidden and is added as a non-selectable row; showNewsResult hides it
        // again when a response has no items.
        footerView.setVisibility(View.GONE);
        newsListView.addFooterView(footerView, null, false);
        newsListView.setOnScrollListener(new HealthPreventionScrollListener(this));
        newsListView.setOnItemClickListener(new HealthPreventionNewsClickListener(this));

    }

    @Override
    protected final void onSetup() {
        super.onSetup();

        widget = (findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(
                this) : null);
        widget.setTitle(R.string.health_and_prevention);

        // requestParams asks for page 1 with 10 items and cursor 0. Both the first load and every
        // refresh reuse these values, so a refresh always fetches the first page again.
        moreParams = new PageQuery();
        requestParams = new PageQuery();
        requestParams.cursor = 0L;
        requestParams.page = 1;
        requestParams.pageSize = 10;

        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        loadingDialog2 = new LoadingDialog(context);
        newsAdapter = new NewsAdapter2(context, newsList);

    }

    /**
     * 加载健康资讯数据
     * 
     * @param showload 是否显示加载框
     * @param pageType 1：下拉刷新 ；2：上拉加载更多
     */
    final void loadNews(boolean showload, int pageType) {
        // showload takes priority over pageType: any call with showload true does a first load
        // with the dialog, whatever pageType is. With showload false, 1 refreshes with
        // requestParams, 2 loads more with moreParams, and any other value sends nothing. Every
        // request enables the cache.
        if (showload) {
            loadingDialog2.show();
            new MsgProcessor()
                    .setRequestType(MsgProcessor.RequestType.GET_HK_NEWS)
                    .setCatgId(NewsBean.HKNewsType.HEALTHY_PREVENT.id).setPageInfo(requestParams)
                    .setListener(new HealthPreventionFirstLoadCallback(this)).enableCache()
                    .execute();
        }

        if (!showload && pageType == 1) {
            new MsgProcessor()
                    .setRequestType(MsgProcessor.RequestType.GET_HK_NEWS)
                    .setCatgId(NewsBean.HKNewsType.HEALTHY_PREVENT.id).setPageInfo(requestParams)
                    .setListener(new HealthPreventionRefreshCallback(this)).enableCache().execute();

        } else if (!showload && pageType == 2) {
            new MsgProcessor()
                    .setRequestType(MsgProcessor.RequestType.GET_HK_NEWS)
                    .setCatgId(NewsBean.HKNewsType.HEALTHY_PREVENT.id).setPageInfo(moreParams)
                    .setListener(new HealthPreventionLoadMoreCallback(this)).enableCache().execute();
        }

    }

    /**
     * 更新最后一次加载内容的时间
     */
    public final void updateRefreshTime(String category) {
        // The label changes only when getNetworkType returns 1 and the category is news; in any
        // other case nothing changes.
        if (NetworkUtil.getNetworkType(this) == 1) {
            String currentTime = DateUtils.formatTimestamp(System.currentTimeMillis(), "MM/dd HH:mm");

            if (category.equals("news")) {
                refreshList.setLastUpdatedLabel(currentTime.isEmpty() ? ""
                        : currentTime);
            }
        }
    }

    /**
     * 合并返回的资讯并刷新列表
     * 
     * @param pageType 1：新数据放在前面 ；2：新数据追加在后面
     */
    final void showNewsResult(NewsApi api, String category, int pageType) {
        // A null item list hides the footer and shows a no-data toast, leaving newsList untouched.
        if (api.getItem() == null) {
            footerView.setVisibility(View.GONE);
            ToastUtil.show(this, R.string.no_data);
        } else {
            // LinkedHashSet keeps first-seen order and drops any bean equal to one already added,
            // going by NewsBean's equals and hashCode. For example, an existing [A, B] with a
            // refresh response of [C, A] gives [C, A, B], and a load-more response of [B, D] gives
            // [A, B, D].
            LinkedHashSet<NewsApi.NewsBean> merged = new LinkedHashSet<NewsApi.NewsBean>();
            if ("news".equals(category)) {
                if (pageType == 1) {
                    merged.addAll(api.getItem());
                    merged.addAll(newsList);
                } else if (pageType == 2) {
                    if (api.getItem().size() < moreParams.pageSize) {
                        noMoreData = true;
                    }
                    merged.addAll(newsList);
                    merged.addAll(api.getItem());
                }
                newsList.clear();
                newsList.addAll(merged);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

}
