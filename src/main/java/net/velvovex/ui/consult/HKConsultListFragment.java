/*
 * Lists consultants page by page under a banner ViewPager that is added as the list header. It
 * adds pull-to-refresh, a load-more footer, and an empty view with a reload button. onCreateView
 * builds the adapters, requests the banner and calls loadData(false); each loadData resets paging
 * and hands the results to a ConsultLoadCallback. loadMore continues with the current PageBean
 * through a ConsultLoadMoreCallback. The static helpers let those callback and listener classes
 * change this fragment's isLoadingMore and isEmptyViewShown flags and its views.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.ConsultListAdapter2;
import net.velvovex.adapter.HKConsultListBannerAdapter;
import net.velvovex.api.ConsultProcessor;
import net.velvovex.api.NewsProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.PageBean;

import org.json.JSONObject;

public class HKConsultListFragment extends BaseFragment implements View.OnClickListener {

    Context context = null;
    private View bannerView = null;
    private ViewPager bannerPager = null;
    HKConsultListBannerAdapter bannerAdapter = null;
    List<ImageView> bannerImages = null;
    PullToRefreshListView refreshList = null;
    private ListView listView = null;

    boolean isLoading = false;
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    /**
     * Cleared by every fresh load and at the start of loadMore, and set through markLoadingMore.
     */
    boolean isLoadingMore = false;

    boolean isEmptyViewShown = false;
    View emptyView = null;


    /**
     * Replaced by a new PageBean on every loadData, so paging restarts, while loadMore keeps using
     * the current one.
     */
    PageBean page = null;

    List<JSONObject> items = null;

    ConsultListAdapter2 adapter = null;
    private LinearLayout headerLayout = null;
    private ImageView placeholderImage = null;
    private Button reloadButton = null;

    private boolean isSpecificCompany = false;
    Bundle arguments = null;
    /**
     * Read only when is_specific_company is true; otherwise it stays empty.
     */
    String sendToConsultText = "";

    // 以下静态方法供列表相关的回调类调用
    static boolean markEmptyViewShown(HKConsultListFragment fragment) {
        fragment.isEmptyViewShown = true;
        return true;
    }

    /**
     * Hides the whole pull-to-refresh list, banner included, and shows the empty view in its
     * place.
     */
    static void showEmptyView(HKConsultListFragment fragment) {
        fragment.isEmptyViewShown = true;
        fragment.refreshList.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    static void loadBanner(HKConsultListFragment fragment) {
        new NewsProcessor()
        .setRequestType(NewsProcessor.RequestType.GET_HK_CONSULT_LIST_BANNER_MSG)
        .setCallback(new BannerCallback(fragment))
        .build()
        .execute();
    }

    static void refresh(HKConsultListFragment fragment) {
        fragment.loadData(true);
    }

    /**
     * The flag is cleared before the request is sent, and the current page is passed unchanged.
     */
    static void loadMore(HKConsultListFragment fragment) {
        fragment.isLoadingMore = false;
        new ConsultProcessor()
                .setRequestType(ConsultProcessor.RequestType.GET_HK_CONSULT_LIST)
                .setPage(fragment.page)
                .setCallback(new ConsultLoadMoreCallback(fragment))
                .build()
                .execute();
    }

    static void hideEmptyView(HKConsultListFragment fragment) {
        fragment.isEmptyViewShown = false;
        fragment.refreshList.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
    }

    /**
     * Returns true so the flag can be set inside a boolean expression.
     */
    static boolean markLoadingMore(HKConsultListFragment fragment) {
        fragment.isLoadingMore = true;
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hk_consult_list, null);
        // context must be set before initView, because initView inflates the banner with it.
        context = getActivity();

        initView(v);

        arguments = getArguments();
        if (arguments != null) {
            isSpecificCompany = arguments.getBoolean("is_specific_company", false);
            if (isSpecificCompany) {
                sendToConsultText = arguments.getString("send_to_consult_txt", "");
            }
        }

        bannerImages = new ArrayList<ImageView>();
        items = new ArrayList<JSONObject>();

        adapter = new ConsultListAdapter2(mActivity, items, new ConsultItemCallback(this));
        bannerAdapter = new HKConsultListBannerAdapter(bannerImages);


        bannerPager.setAdapter(bannerAdapter);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ConsultItemClickListener(this));

        refreshList.setOnRefreshListener(new RefreshListener(this));
        listView.setOnScrollListener(new ConsultScrollListener(this));

        reloadButton.setOnClickListener(this);

        new NewsProcessor()
        .setRequestType(NewsProcessor.RequestType.GET_HK_CONSULT_LIST_BANNER_MSG)
        .setCallback(new BannerCallback(this))
        .build()
        .execute();

        // This first list load shows the loading dialog and empties the list, unlike a pull
        // refresh.
        loadData(false);

        return v;
    }

    @Override
    protected void initView(View root) {
        bannerView = LayoutInflater.from(context).inflate(R.layout.banner_hk_consult_list, null);
        bannerPager = (ViewPager) bannerView.findViewById(R.id.viewPager_banner);

        refreshList = (PullToRefreshListView) root.findViewById(R.id.lv_consult_list);
        listView = refreshList.getRefreshableView();
        listView.setDividerHeight(0);
        // The widget's pull-up loading is turned off, leaving only pull-down refresh.
        refreshList.setPullLoadEnabled(false);
        refreshList.setUpdatedLabelGone();


        footerView = LayoutInflater.from(appInstance).inflate(R.layout.footer_pull_up, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_pull_up_footer);
        footerProgress = (ProgressBar)footerView.findViewById(R.id.pb_pull_up_footer);

        //设置footer statement
        footerText.setText(getResources().getString(R.string.loading));
        // The footer starts hidden, and loadData hides it again on every fresh load.
        footerView.setVisibility(View.GONE);

        // Footer and banner header are both added with isSelectable false, so neither triggers the
        // item click listener.
        listView.addFooterView(footerView, null, false);

        listView.addHeaderView(bannerView, null, false);

        emptyView = root.findViewById(R.id.empty_view);
        reloadButton = (Button) root.findViewById(R.id.btn_reload);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload repeats the initial sequence: a banner request, then a full load with the
            // loading dialog.
            case R.id.btn_reload:
            new NewsProcessor()
            .setRequestType(NewsProcessor.RequestType.GET_HK_CONSULT_LIST_BANNER_MSG)
            .setCallback(new BannerCallback(this))
            .build()
            .execute();

            loadData(false);
            break;
        }
    }

    /**
     * With isRefresh false, the loading dialog shows and the list empties at once; with true, the
     * current rows stay visible while the pull refresh runs. In both cases paging restarts from a
     * new PageBean, the load-more flag is cleared and the footer is hidden before the request goes
     * out.
     */
    final void loadData(boolean isRefresh) {

        if (!isRefresh) {
            mLoadingDialog.show();
            items.clear();
            adapter.notifyDataSetChanged();
        }

        page = new PageBean();
        isLoadingMore = false;
        footerView.setVisibility(View.GONE);

        new ConsultProcessor()
                .setRequestType(ConsultProcessor.RequestType.GET_HK_CONSULT_LIST)
                .setPage(page)
                .setCallback(new ConsultLoadCallback(this, isRefresh))
                .build()
                .execute();
    }


    /**
     * Page timing here follows showing and hiding of the fragment, not a visibility hint.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden)
            MobclickAgent.onPageStart(TAG);
        else
            MobclickAgent.onPageEnd(TAG);

    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // onTouch returns true, so every touch that reaches the root view is consumed there and
        // does not pass through to views behind this fragment.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
