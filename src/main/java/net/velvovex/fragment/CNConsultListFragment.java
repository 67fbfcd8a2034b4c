/*
 * Shows a pull-to-refresh list of consult entries that can be filtered by company, sex and comment
 * level, and that is always limited to the service city. onCreateView reads the fragment arguments
 * and the saved city from preferences, builds the adapter, views and popups through initView, and
 * registers a city broadcast receiver. It then fills the company choices and sends the first list
 * request. Each request goes through ConsultProcessor with the current filter fields (areaId,
 * sexFilter, companyId, commentLevelFilter, cityId). Static package-level helpers take the
 * fragment as a parameter and switch its layout between the list, no-data and load-fail states, or
 * set its loading and dataReady flags. The receiver registered in onCreateView is unregistered in
 * onDestroy.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.CompanyProcessor;
import net.velvovex.api.ConsultProcessor;
import net.velvovex.adapter.ConsultListAdapter;
import net.velvovex.adapter.SimpleSpinnerAdapter2;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.PageQuery;
import net.velvovex.bean.UserBean;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.ConsultCityTable;
import net.velvovex.util.Logger;
import net.velvovex.widget.DropDownPopup2;
import net.velvovex.widget.XRectangleFrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中国框 咨询列表
 */
public class CNConsultListFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    Context context = null;
    View topBarFlow = null;
    private View hiddenTopBar = null;// 隐藏的标题栏
    View failParent = null;

    TextView companyChoose = null;
    TextView sexChoose = null;
    TextView commentChoose = null;
    TextView companyChooseHide = null;
    TextView sexChooseHide = null;
    TextView commentChooseHide = null;

    XRectangleFrameLayout bannerFrame = null;
    FrameLayout.LayoutParams failParentParams = null;

    PullToRefreshListView consultListView = null;
    private ListView listView = null;
    private DropDownPopup2 companyPopup = null;
    private DropDownPopup2 sexPopup = null;
    private DropDownPopup2 commentPopup = null;
    // companySpinnerAdapter
    SimpleSpinnerAdapter2 companyAdapter = null;
    SimpleSpinnerAdapter2 sexAdapter = null;
    SimpleSpinnerAdapter2 commentAdapter = null;

    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    /**
     * Stays -99 unless the fragment is opened for a specific company, in which case it holds the
     * commId argument; the value is sent as the company filter on every request.
     */
    int companyId = -99;
    String sendToConsultText = "";// 跳转到发文咨询的文字
    int companyIndex;
    int selectedSexIndex;
    /**
     * Sent as the setAtte value on list requests; starts at -99 and is not changed by any code in
     * this class.
     */
    int commentLevelFilter = -99;// 评论等级
    int sexFilter = -99;
    int fansLevelIndex;

    PageQuery consultFilter;
    List<JSONObject> consultItems = null;
    ConsultListAdapter consultAdapter = null;

    /**
     * Selects the region for list requests and the company source in loadCompanyChoices;
     * onCreateView sets it to 2 again whenever arguments exist.
     */
    int areaId = 2;
    private boolean isSpecificCompany = false;// 是否是从公司跳转到这里
    int cityId = -99;
    ImageView noDataImage;
    private Button reloadButton;
    LinearLayout loadFailLayout;
    List<JSONObject> companyItems;
    Bundle arguments;

    /**
     * Returns true so that it can be used inside a boolean expression while setting the flag as a
     * side effect.
     */
    static boolean setDataReady(CNConsultListFragment fragment) {
        fragment.dataReady = true;
        return true;
    }

    // 无数据：显示无结果图片
    static void showNoData(CNConsultListFragment fragment) {
        // Empty result state: the list is hidden and the fixed banner plus top filter bar are
        // shown in its place, because the in-list copies of the banner and filter bar live in list
        // headers and disappear with the list.
        fragment.consultListView.setVisibility(View.GONE);
        fragment.bannerFrame.setVisibility(View.VISIBLE);
        // Edits the LayoutParams object cached in initView and sets it again, so that the fail
        // container fills the parent.
        fragment.failParentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fragment.failParent.setLayoutParams(fragment.failParentParams);
        fragment.failParent.setVisibility(View.VISIBLE);
        fragment.loadFailLayout.setVisibility(View.GONE);
        fragment.topBarFlow.setVisibility(View.VISIBLE);
        fragment.noDataImage.setVisibility(View.VISIBLE);
    }

    // 加载失败：显示重新加载提示
    static void showLoadFail(CNConsultListFragment fragment) {
        // Same layout switch as showNoData, except that the reload layout is shown instead of the
        // no-data image.
        fragment.consultListView.setVisibility(View.GONE);
        fragment.bannerFrame.setVisibility(View.VISIBLE);
        fragment.failParentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fragment.failParent.setLayoutParams(fragment.failParentParams);
        fragment.failParent.setVisibility(View.VISIBLE);
        fragment.topBarFlow.setVisibility(View.VISIBLE);
        fragment.noDataImage.setVisibility(View.GONE);
        fragment.loadFailLayout.setVisibility(View.VISIBLE);
    }

    static void refreshCityId(CNConsultListFragment fragment, CityBean cityBean) {
        fragment.checkCityId(cityBean);
    }

    static void requestConsultList(CNConsultListFragment fragment, boolean isLoadMore) {
        // Lets code outside this class reach the private loadConsultList.
        fragment.loadConsultList(isLoadMore);
    }

    // 按当前分页信息加载下一页
    static void loadMoreConsults(CNConsultListFragment fragment) {
        // Unlike loadConsultList, this passes the shared consultFilter as page info, so the page
        // that is requested depends on whatever consultFilter holds at call time; the list is not
        // cleared.
        fragment.loading = false;
        new ConsultProcessor().setRequestType(ConsultProcessor.RequestType.GET_CONSULT_LIST)
                .setRegionType(fragment.areaId).setSex(fragment.sexFilter).setCompanyId(fragment.companyId)
                .setAtte(fragment.commentLevelFilter).setSrvCityId(fragment.cityId)
                .setPageInfo(fragment.consultFilter).setListener(new ConsultLoadMoreCallback(fragment))
                .enableCache().execute();
    }

    static void showConsultList(CNConsultListFragment fragment) {
        // The reverse of showNoData and showLoadFail: only the list is visible, and the banner and
        // filter bar are reached through its headers.
        fragment.consultListView.setVisibility(View.VISIBLE);
        fragment.failParent.setVisibility(View.GONE);
        fragment.bannerFrame.setVisibility(View.GONE);
        fragment.noDataImage.setVisibility(View.GONE);
        fragment.topBarFlow.setVisibility(View.GONE);
        fragment.loadFailLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true so that it can be used inside a boolean expression.
     */
    static boolean setLoading(CNConsultListFragment fragment) {
        fragment.loading = true;
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so root layout params from the XML are not applied against
        // a container.
        View rootView = inflater.inflate(R.layout.fragment_cn_consult_list, null);
        context = getActivity();
        arguments = getArguments();
        // areaId is forced to 2 whenever arguments exist, and companyId and sendToConsultText are
        // taken only when is_specific_company is true.
        if ((arguments != null)) {
            areaId = 2;
            isSpecificCompany = arguments.getBoolean("is_specific_company", false);
            if (isSpecificCompany) {
                companyId = arguments.getInt("commId", 0);
                sendToConsultText = arguments.getString("send_to_consult_txt", "");
            }
        }

        // 用户选定的城市
        String cityStr = AppManager.getInstance().getPrefs().getString("selected_city", "{}");
        // The preference default "{}" yields an empty CityBean; Gson returns null for an empty or
        // "null" string, which is why the fallback below exists.
        CityBean cityBean = new Gson().fromJson(cityStr, CityBean.class);
        if (cityBean == null) {
            cityBean = new CityBean();
        }
        // Must run before the first request, because cityId is sent as the service-city filter.
        checkCityId(cityBean);

        // 提交筛选条件的对象
        consultFilter = new PageQuery();

        // setCompoundDrawables draws a drawable inside its own bounds, so the bounds are set here
        // from the minimum size; without them the arrows would not appear.
        arrowUp = context.getResources().getDrawable(R.drawable.ic_arrow_gray_up_consult_list);
        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
        arrowDown = context.getResources().getDrawable(R.drawable.ic_arrow_gray_down_consult_list);
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());

        consultItems = new ArrayList<>();
        // The adapter works on the same consultItems list object, so clearing or filling that list
        // and then calling notifyDataSetChanged updates the rows.
        consultAdapter = new ConsultListAdapter(mActivity, consultItems, areaId, new ConsultChatClickListener(this));

        // Must run before the company branch below, because that branch writes to companyChoose
        // and companyChooseHide, which initView assigns.
        initView(rootView);

        // 注册选择城市 被选择为 CN 后 广播消息 通知这边切换；
        IntentFilter filter = new IntentFilter("net.velvovex.update.city");
        // Registered on the activity, so it has to be unregistered in onDestroy to avoid leaking
        // this fragment.
        mActivity.registerReceiver(cityReceiver, filter);

        // drop down list's data sets
        companyItems = new ArrayList<>();
        if (isSpecificCompany) {// 如果是从公司跳转到这里
            // For a fixed company, only the display name is read, and the arrows are removed; no
            // company popup is built and no click listener is set on the company buttons, so that
            // filter cannot be changed.
            CompanyTable companyTable = new CompanyTable(new AppDatabaseHelper(context));
            String name = companyTable.getNameByAreaAndId(areaId, companyId);
            companyTable.closeHelper();
            companyChoose.setText(name);
            companyChooseHide.setText(name);
            companyChoose.setCompoundDrawables(null,
                    null, null, null);
            companyChooseHide.setCompoundDrawables(null,
                    null, null, null);
        } else {// 如果不是从公司跳转到这里
            // Builds companyPopup, either directly or after a network reply; until then the
            // company buttons have no click listener.
            loadCompanyChoices();
        }

        reloadButton.setOnClickListener(this);
        // Set after initView has added the two headers and the footer; on older Android versions,
        // header and footer views must be added before setAdapter.
        listView.setAdapter(consultAdapter);
        listView.setDividerHeight(0);
        // 关闭上拉加载更多
        consultListView.setPullLoadEnabled(false);
        consultListView.setUpdatedLabelGone();
        listView.setOnItemClickListener(new ConsultItemClickListener2(this));
        consultListView.setOnRefreshListener(new ListRefreshListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));

        // First load, not a load-more: this shows the loading dialog and starts with an empty
        // list.
        loadConsultList(false);
        return rootView;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        topBarFlow = v.findViewById(R.id.top_bar_flow);
        companyChoose = (TextView) v.findViewById(R.id.btn_company_choose);
        sexChoose = (TextView) v.findViewById(R.id.btn_sex_choose);
        commentChoose = (TextView) v.findViewById(R.id.btn_comment_choose);
        // 无结果、加载失败的图片之一
        noDataImage = (ImageView) v.findViewById(R.id.iv_no_data);
        // 重新加载按钮
        reloadButton = (Button) v.findViewById(R.id.btn_reload);
        // banner
        bannerFrame = (XRectangleFrameLayout) v.findViewById(R.id.banner_cn_consult_list);
        failParent = v.findViewById(R.id.fail_parent);
        // Cached so that showNoData and showLoadFail can change its height and apply it again.
        failParentParams = (FrameLayout.LayoutParams) failParent.getLayoutParams();
        // 加载失败提示
        loadFailLayout = (LinearLayout) v.findViewById(R.id.ll_load_fail);
        // 下拉刷新列表
        consultListView = (PullToRefreshListView) v.findViewById(R.id.lv_consult_list);
        // Headers, footer, adapter and listeners go on this inner ListView rather than on the
        // pull-to-refresh wrapper.
        listView = consultListView.getRefreshableView();


        // banner 头布局加载
        View headerView = LayoutInflater.from(context).inflate(R.layout.banner_cn_consult_list, null);
        // Added as a non-selectable header; positions that the ListView reports to its listeners
        // count this header, the hidden top bar and the footer.
        listView.addHeaderView(headerView, null, false);

        // A second copy of the filter bar that scrolls with the list as a header; its buttons
        // anchor the popups below this header instead of below topBarFlow.
        hiddenTopBar = LayoutInflater.from(context).inflate(R.layout.top_bar_hide_cn_consult_list, null);
        listView.addHeaderView(hiddenTopBar, null, false);

        companyChooseHide = (TextView) hiddenTopBar.findViewById(R.id.btn_company_choose_hide);
        sexChooseHide = (TextView) hiddenTopBar.findViewById(R.id.btn_sex_choose_hide);
        commentChooseHide = (TextView) hiddenTopBar.findViewById(R.id.btn_comment_choose_hide);
        // footer
        // 初始化 FooterView 上拉加载更多
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_pull_up, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_pull_up_footer);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_pull_up_footer);
        footerText.setText(getResources().getString(R.string.loading));
        // Hidden at first so that it takes no space until paging shows it; loadConsultList hides
        // it again on every request.
        footerView.setVisibility(View.GONE);// 首次进入，默认不显示，
        listView.addFooterView(footerView, null, false);

        // 初始化性别弹窗
        sexPopup = new DropDownPopup2(context,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // buildSexJsonArray returns null if the sex string fails to parse, and that null is passed
        // straight to the adapter.
        sexAdapter = new SimpleSpinnerAdapter2(context, buildSexJsonArray(), selectedSexIndex);
        sexPopup.setAdapter(sexAdapter);
        // 这里添加了条件筛选
        sexPopup.setOnItemSelectListener(new ConsultSelectListener(this));
        // 弹窗关闭监听
        sexPopup.setOnDismissListener(new FirstTabDismissListener(this));
        sexChoose.setOnClickListener(this);
        sexChooseHide.setOnClickListener(this);

        commentPopup = new DropDownPopup2(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentAdapter = new SimpleSpinnerAdapter2(context,
                ConsultBean.FansLevel.toJSONArray(), fansLevelIndex);
        commentPopup.setAdapter(commentAdapter);
        commentPopup.setOnItemSelectListener(new SecondaryItemSelectListener(this));
        commentPopup.setOnDismissListener(new SecondTabDismissListener(this));
        commentChoose.setOnClickListener(this);
        commentChooseHide.setOnClickListener(this);

    }

    /**
     * Area 1 reads companies from the local table and builds the popup at once; any other area
     * asks CompanyProcessor, and ModelListCallback gets the reply.
     */
    private void loadCompanyChoices() {
        // areaId 为 1 时从数据库获取数据
        if (1 == areaId) {
            companyItems.clear();
            // data from database
            CompanyTable companyTable = new CompanyTable(new AppDatabaseHelper(context));
            Cursor cursor = companyTable.queryCursor(
                    "area_id = ?", new String[]{String.valueOf(areaId)});
            try {
                // Each row becomes an object with model_id (from the id column) and model_txt
                // (from the nm column); an empty or null cursor leaves companyItems empty.
                if (cursor != null && cursor.getCount() > 0) {
                    JSONObject item;
                    while (cursor.moveToNext()) {
                        item = new JSONObject();
                        item.put("model_id", cursor.getInt(cursor.getColumnIndex("id")));
                        item.put("model_txt", cursor.getString(cursor.getColumnIndex("nm")));
                        companyItems.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally, so a JSONException part way through still
                // releases it.
                if (cursor != null) {
                    cursor.close();
                }
            }
            companyTable.closeHelper();
            setupCompanyPopup();
        } else {// 其他地区从网络获取
            CompanyProcessor processor = new CompanyProcessor();
            processor.setRequestType(CompanyProcessor.RequestType.GET_CONSULT_ACTIVE_COMPANY)
                    .setListener(new ModelListCallback(this)).enableCache().execute();
        }

    }

    /**
     * 获取咨询内容
     *
     * @param isLoadMore 是否获取更多
     */
    private void loadConsultList(boolean isLoadMore) {
        // Only a fresh load shows the dialog and clears the rows; a load-more keeps the current
        // rows.
        if (!isLoadMore) {
            mLoadingDialog.show();
            // 清空列表
            consultItems.clear();
            consultAdapter.notifyDataSetChanged();
        }

        // loading is reset and the footer hidden before each request.
        loading = false;
        footerView.setVisibility(View.GONE);
        // This request gets a new PageQuery on every call, not consultFilter, whether or not
        // isLoadMore is set.
        PageQuery pageInfo = new PageQuery();
        ConsultProcessor processor = new ConsultProcessor();
        processor.setRequestType(ConsultProcessor.RequestType.GET_CONSULT_LIST)
                .setRegionType(areaId).setSex(sexFilter).setCompanyId(companyId)
                .setAtte(commentLevelFilter).setSrvCityId(cityId)
                .setPageInfo(pageInfo).setListener(new ConsultListRefreshCallback(this, isLoadMore))
                .enableCache().execute();

        // hack for filters
        if (!isSpecificCompany && companyItems.size() == 0) {// 公司列表为空时重新获取一次
            loadCompanyChoices();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so touches do not pass through to
        // views underneath this fragment.
        return true;
    }

    @Override
    public void onClick(View v) {
        WindowManager.LayoutParams lp;
        // Each filter button turns its arrow up, opens its popup below the bar that holds the
        // button, and dims the activity window to half alpha.
        switch (v.getId()) {
            case R.id.btn_reload:
                loadConsultList(false);
                break;
            case R.id.btn_company_choose:
                companyChoose.setCompoundDrawables(null, null,
                        arrowUp, null);
                // The company buttons get this click listener only in setupCompanyPopup, so
                // companyPopup is non-null whenever these company cases run.
                companyPopup.selectDefaultItem();
                companyPopup.showAsDropDown(topBarFlow);
                lp = mActivity.getWindow().getAttributes();
                lp.alpha = (float) 0.5;
                mActivity.getWindow().setAttributes(lp);

                break;
            case R.id.btn_sex_choose:
                sexChoose.setCompoundDrawables(null, null,
                        arrowUp, null);
                sexPopup.showAsDropDown(topBarFlow);
                lp = mActivity.getWindow().getAttributes();
                lp.alpha = (float) 0.5;
                mActivity.getWindow().setAttributes(lp);
                break;
            case R.id.btn_comment_choose:
                commentChoose.setCompoundDrawables(null, null,
                        arrowUp, null);
                commentPopup.showAsDropDown(topBarFlow);
                lp = mActivity.getWindow().getAttributes();
                lp.alpha = (float) 0.5;
                mActivity.getWindow().setAttributes(lp);
                break;
            case R.id.btn_company_choose_hide:
                companyChooseHide.setCompoundDrawables(null, null,
                        arrowUp, null);
                companyPopup.showAsDropDown(hiddenTopBar);
                lp = mActivity.getWindow().getAttributes();
                lp.alpha = (float) 0.5;
                mActivity.getWindow().setAttributes(lp);
                break;
            case R.id.btn_sex_choose_hide:
                sexChooseHide.setCompoundDrawables(null, null,
                        arrowUp, null);
                sexPopup.showAsDropDown(hiddenTopBar);
                lp = mActivity.getWindow().getAttributes();
                lp.alpha = (float) 0.5;
                mActivity.getWindow().setAttributes(lp);
                break;
            case R.id.btn_comment_choose_hide:
                commentChooseHide.setCompoundDrawables(null, null,
                        arrowUp, null);
                commentPopup.showAsDropDown(hiddenTopBar);
                lp = mActivity.getWindow().getAttributes();
                lp.alpha = (float) 0.5;
                mActivity.getWindow().setAttributes(lp);
                break;
            default:
                break;
        }
    }

    /**
     * 城市更新广播
     */
    private BroadcastReceiver cityReceiver = new CityRefreshReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(cityReceiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sets the root view to consume touches through onTouch.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /*
        根据所选城市设置服务城市id
     */
    private void checkCityId(CityBean cityBean) {
        ConsultCityTable table = new ConsultCityTable(new AppDatabaseHelper(mActivity));
        JSONObject cityJson = table.queryFirst("`area_id`=?", new String[]{cityBean.getCi() + ""});
        table.closeHelper();
        // 城市在表中存在时才使用
        if (cityJson != null) {
            //获取城市id
            cityId = cityBean.getCi();
            Logger.log(TAG, "城市id : " + this.cityId);
        } else {
            Logger.log(TAG, "没有该城市");
            cityId = -99;
        }
    }

    /**
     * Popup height is (button height + 2.5 px) × 5. Example: a 40 px dimen gives 42.5 × 5 = 212.5,
     * and the int cast makes it 212. applyDimension with COMPLEX_UNIT_PX returns that value
     * unchanged.
     */
    final void setupCompanyPopup() {
        // 弹窗最多显示 5 项的高度
        int maxCount = 5;
        float height = (context.getResources().getDimension(R.dimen.btn_height_consult_list) + 2.5f);
        int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height * maxCount, context.getResources().getDisplayMetrics());
        Logger.log(TAG, "company.height:" + maxHeight);
        companyPopup = new DropDownPopup2(context, maxHeight);
        // Built over the companyItems list as it is now; companyIndex starts at 0.
        companyAdapter = new SimpleSpinnerAdapter2(context, companyItems, companyIndex);
        companyPopup.setAdapter(companyAdapter);
        companyPopup.setOnItemSelectListener(new PrimaryItemSelectListener(this));
        companyPopup.setOnDismissListener(new ThirdTabDismissListener(this));
        // Company buttons become clickable only here, after companyPopup exists.
        companyChoose.setOnClickListener(this);
        companyChooseHide.setOnClickListener(this);

        popupsReady = true;
    }

    /**
     * 返回性别（用户）的json format 数组
     */
    private static JSONArray buildSexJsonArray() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(UserBean.UserSex.toJsonArrayString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    boolean hasPendingLoad = false;
    /**
     * Cleared before every list request and set by setLoading.
     */
    boolean loading = false;
    boolean dataReady = false;
    private boolean popupsReady = false;
    private Drawable arrowUp = null;
    Drawable arrowDown = null;
}
