/*
 * Shows a pull-to-refresh list of consult items under a banner pager and fills both from two
 * network requests. onCreateView finds the views through initView, builds the adapters over two
 * lists it creates, wires the listeners, and fires the banner request and a first-page list
 * request. Paging state lives in consultRequest, loadingMore and allLoaded, and showingEmpty
 * tracks whether the empty view replaces the list. The static helpers take a fragment and flip
 * these fields or toggle the two views, and each callback object receives this fragment in its
 * constructor.
 */
package net.velvovex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.ConsultListAdapter2;
import net.velvovex.adapter.HKConsultListBannerAdapter;
import net.velvovex.api.ConsultProcessor;
import net.velvovex.api.MsgProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.PageQuery;

import org.json.JSONObject;

public class HKConsultListFragment extends BaseFragment implements View.OnClickListener {


    //region 变量
    Context activity = null;
    private View bannerView = null;//引入banner布局
    private ViewPager bannerPager = null;
    HKConsultListBannerAdapter bannerAdapter = null;
    List<ImageView> bannerImages = null;//banner图片列表
    PullToRefreshListView refreshList = null;//listview控件
    private ListView listView = null;
    boolean loadingMore = false;//下一页加载中,避免多次上拉请求数据
    boolean allLoaded = false;//已无更多数据,不再上拉请求
    View footerView;//listview的页脚布局
    TextView footerText;//listview页脚布局中的文本控件
    ProgressBar footerProgress;//页脚布局中的加载进度条控件
    boolean showingEmpty = false;//定义是否显示空布局的变量
    View emptyView = null;//空空如也布局控件
    PageQuery consultRequest = null; //自定义请求类
    List<JSONObject> consultList = null; // 资讯列表数据容器
    ConsultListAdapter2 consultAdapter = null; // 资讯列表数据的适配器
    //endregion

    //region 变量
    private LinearLayout bottomBar = null;
    private ImageView emptyImage = null;
    private Button reloadButton = null;// 资讯列表数据重新加载btn
    private boolean isSpecificCompany = false; //定义是否是通过特定保险公司进入到本界面
    Bundle arguments = null;
    String consultText = "";
    //endregion

    static boolean markShowingEmpty(HKConsultListFragment fragment) {
        fragment.showingEmpty = true;
        return true;
    }

    /**
     * refreshList and emptyView must already be set by initView, or this throws.
     */
    static void showEmptyView(HKConsultListFragment fragment) {
        fragment.showingEmpty = true;
        fragment.refreshList.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the same cached banner request, with the same callback type, as onCreateView and the
     * reload button.
     */
    static void loadBanner(HKConsultListFragment fragment) {
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_CONSULT_LIST_BANNER_MSG).setListener(new ConsultListLoadCallback(fragment)).enableCache().execute();
    }

    static void reloadConsultList(HKConsultListFragment fragment) {
        fragment.loadConsultList(true);
    }

    /**
     * 按当前分页信息加载下一页资讯列表
     */
    static void loadNextPage(HKConsultListFragment fragment) {
        // Clears allLoaded, then sends the existing consultRequest rather than a new PageQuery, so
        // the request uses whatever page that object holds when this is called. Results go to
        // ConsultRefreshCallback, not the ConsultPageCallback used for the first page.
        fragment.allLoaded = false;
        new ConsultProcessor().
                setRequestType(ConsultProcessor.RequestType.GET_HK_CONSULT_LIST).
                setPageInfo(fragment.consultRequest).
                setListener(new ConsultRefreshCallback(fragment)).
                enableCache().
                execute();
    }

    /**
     * Reverses showEmptyView: clears the flag and makes the list visible again.
     */
    static void showListView(HKConsultListFragment fragment) {
        fragment.showingEmpty = false;
        fragment.refreshList.setVisibility(View.VISIBLE);
        fragment.emptyView.setVisibility(View.GONE);
    }

    /**
     * Sets allLoaded and returns true, leaving the footer untouched.
     */
    static boolean markAllLoaded(HKConsultListFragment fragment) {
        fragment.allLoaded = true;
        return true;
    }

    /**
     * activity must be assigned before initView, which inflates the banner from it. initView must
     * run before the adapter lines, which use bannerPager, listView and refreshList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hk_consult_list, null);
        activity = getActivity();
        initView(view);

        // 判断是从哪个页面跳转过来的,是否传递了查询文本值
        arguments = this.getArguments();
        // With no arguments, or when is_specific_company is false, consultText stays empty.
        if (arguments != null){
            isSpecificCompany = arguments.getBoolean("is_specific_company",false);
            if (isSpecificCompany){
                consultText = arguments.getString("send_to_consult_txt","");
            }
        }
        //2个集合
        bannerImages = new ArrayList<ImageView>();
        // Each list is handed to its adapter, so after consultList changes, consultAdapter needs
        // notifyDataSetChanged.
        consultList = new ArrayList<JSONObject>();
        //列表适配器,传入上下文、列表数据集合和回调
        consultAdapter = new ConsultListAdapter2(mActivity, consultList, new ConsultChatCallback(this));
        bannerAdapter = new HKConsultListBannerAdapter(bannerImages);
        bannerPager.setAdapter(bannerAdapter);
        listView.setAdapter(consultAdapter);
        // Because initView adds a header, the positions this item click listener receives count
        // the banner as position 0.
        listView.setOnItemClickListener(new ConsultItemClickListener(this));
        refreshList.setOnRefreshListener(new ConsultRefreshListener(HKConsultListFragment.this));
        listView.setOnScrollListener(new ConsultScrollListener(this));
        reloadButton.setOnClickListener(this);

        //发送消息加载列表的banner数据
        new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_CONSULT_LIST_BANNER_MSG).setListener(new ConsultListLoadCallback(this)).enableCache().execute();
        // 发消息加载列表数据
        loadConsultList(false);
        return view;
    }

    /**
     * 初始化界面控件,定义刷新样式
     */
    @Override
    protected void initView(View view) {
        //初始化view对象
        bannerView = LayoutInflater.from(activity).inflate(R.layout.banner_hk_consult_list, null);
        bannerPager = (ViewPager) bannerView.findViewById(R.id.viewPager_banner);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.lv_consult_list);//下拉刷新列表控件
        listView = refreshList.getRefreshableView();//从控件中获得listview控件
        listView.setDividerHeight(0);
        // Pull-up loading in the widget is off, and the footer added below carries the loading
        // text.
        refreshList.setPullLoadEnabled(false);//不显示上拉加载更多的刷新样式
        refreshList.setUpdatedLabelGone();
        //取得listview底部页脚区域的文字控件和(圆圈)进度图片控件
        footerView = LayoutInflater.from(appInstance).inflate(R.layout.footer_pull_up, null);//取得页脚布局
        footerText = (TextView) footerView.findViewById(R.id.tv_pull_up_footer);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_pull_up_footer);
        footerText.setText(getResources().getString(R.string.loading));
        footerView.setVisibility(View.GONE);//不显示页脚布局
        // Footer and header are added as not selectable, so taps on them are not item clicks.
        listView.addFooterView(footerView, null, false);//listview添加页脚布局

        listView.addHeaderView(bannerView, null, false);//listView添加头布局(banner布局)
        // 加载数据为空的相关控件
        emptyView = view.findViewById(R.id.empty_view);
        reloadButton = (Button) view.findViewById(R.id.btn_reload);

    }

    /**
     * 实现View.onClickListener方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Reload repeats the full startup load: the banner plus a non-silent first page, which
        // shows the dialog and empties the list.
        switch (v.getId()) {
            case R.id.btn_reload:
                //发送消息加载banner数据
                new MsgProcessor().setRequestType(MsgProcessor.RequestType.GET_HK_CONSULT_LIST_BANNER_MSG).setListener(new ConsultListLoadCallback(this)).enableCache().execute();
                loadConsultList(false);

                break;
            default:
                break;
        }
    }


    /**
     * 从第一页加载资讯列表数据
     *
     * @param silent 为true时不显示加载框,也不清空当前列表
     */
    final void loadConsultList(boolean silent) {
        // Non-silent loads show the dialog and clear the rows at once. Silent loads, as in
        // reloadConsultList, keep the current rows and show no dialog.
        if (!silent) {
            mLoadingDialog.show();
            consultList.clear();
            consultAdapter.notifyDataSetChanged();
        }
        // A new PageQuery drops any page position left by loadNextPage, so the list starts over.
        // Clearing allLoaded lets paging resume.
        consultRequest = new PageQuery();
        allLoaded = false;
        footerView.setVisibility(View.GONE);

        new ConsultProcessor().
                setRequestType(ConsultProcessor.RequestType.GET_HK_CONSULT_LIST).
                setPageInfo(consultRequest).
                setListener(new ConsultPageCallback(this, silent)).
                enableCache().
                execute();
    }
}
