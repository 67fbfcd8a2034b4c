/*
 * Shows a paged, pull-to-refresh list of consultants for one city, filtered by sex, company and
 * sort order chosen in drop-down popups. loadConsultList starts a fresh first-page request, and
 * loadNextPage continues with the shared page object. Both send the city, area, sort, type and
 * optional keyword through ConsultProcessor, and callback objects built with this fragment receive
 * the results. The filter buttons exist twice: once in a fixed bar shown only with the empty and
 * failure views, and once in a list header that scrolls with the results. Both copies open the
 * same popups.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.fendalia.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppHolder;
import net.velvovex.R;
import net.velvovex.adapter.ConsultListAdapter;
import net.velvovex.adapter.KeyValueAdapter;
import net.velvovex.adapter.OptionAdapter;
import net.velvovex.api.CompanyProcessor;
import net.velvovex.api.ConsultProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.PageBean;
import net.velvovex.bean.UserBean;
import net.velvovex.db.CompanyDao;
import net.velvovex.db.DatabaseManager;
import net.velvovex.utils.CityHelper;
import net.velvovex.widget.FilterPopupWindow;
import net.velvovex.widget.XRectangleFrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CNConsultListFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    Context context = null;
    View topBarFlow = null;
    private View hideTopBar = null;
    View failView = null;
    TextView sexButton = null;
    TextView companyButton = null;
    TextView sortButton = null;
    TextView sexButtonHide = null;
    TextView companyButtonHide = null;
    TextView sortButtonHide = null;
    XRectangleFrameLayout bannerFrame = null;
    FrameLayout.LayoutParams failLayoutParams = null;
    PullToRefreshListView refreshListView = null;
    private ListView innerListView = null;
    private FilterPopupWindow sexPopup = null;
    private FilterPopupWindow companyPopup = null;
    private FilterPopupWindow sortPopup = null;
    OptionAdapter sexAdapter = null;
    OptionAdapter areaAdapter = null;
    KeyValueAdapter sortAdapter = null;

    String sendToConsultText = "";

    /**
     * All three ids start at -99 and are sent unchanged on each list request; cityId is replaced
     * from the city bean in onCreateView.
     */
    int cityId = -99;
    int areaId = -99;
    int sortId = -99;
    CityBean currentCityBean = null;

    String keyword = "";

    boolean pullUpEnabled = false;

    boolean loading = false;
    boolean loaded = false;
    private boolean viewInitialized = false;
    private Drawable arrowUpDrawable = null;
    Drawable arrowDownDrawable = null;
    /**
     * loadNextPage sends this shared object, while loadConsultList sends a fresh PageBean each
     * time.
     */
    PageBean page = null;
    /**
     * Backing list of the adapter; a fresh load clears it in place, so the adapter keeps the same
     * reference.
     */
    List<JSONObject> consultItems = null;
    ConsultListAdapter consultAdapter = null;
    LinearLayout loadFailLayout = null;
    ImageView noDataImage = null;
    private Button reloadButton = null;
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;

    /**
     * Arguments also set 2. The value chooses between local-database and server company options in
     * loadFilterOptions, and it is passed to the adapter and to every list request.
     */
    int consultType = 2;
    private boolean specificCity = false;//是否指定城市,true则获取指定城市的顾问

    /**
     * Company options; while this list is empty, every loadConsultList call retries
     * loadFilterOptions.
     */
    List<JSONObject> areaItems = null;
    List<JSONObject> sortItems;
    int sexSelection;
    int areaSelection;
    Bundle arguments = null;

    void markLoaded() {
        loaded = true;
    }

    /**
     * Empty result: the list is hidden and the fail area fills the screen with the no-data image
     * and the fixed filter bar, so filters can still be changed.
     */
    void showNoDataView() {
        refreshListView.setVisibility(View.GONE);
        bannerFrame.setVisibility(View.VISIBLE);
        failLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        failView.setLayoutParams(failLayoutParams);
        failView.setVisibility(View.VISIBLE);
        loadFailLayout.setVisibility(View.GONE);
        topBarFlow.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as showNoDataView, but the reload layout takes the place of the no-data image.
     */
    void showLoadFailView() {
        refreshListView.setVisibility(View.GONE);
        bannerFrame.setVisibility(View.VISIBLE);
        failLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        failView.setLayoutParams(failLayoutParams);
        failView.setVisibility(View.VISIBLE);
        topBarFlow.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Continues paging with the shared page object and the current filters;
     * ConsultNextPageCallback gets the reply. The keyword is sent only when it is non-empty.
     */
    void loadNextPage() {
        loading = false;
        ConsultProcessor consultProcessor = new ConsultProcessor().setRequestType(ConsultProcessor.RequestType.GET_CONSULT_LIST)
                .setConsultType(consultType)
                .setAreaId(areaId)
                .setSortId(sortId)
                .setCityId(cityId);

        if (!(keyword == null || keyword.length() == 0)) {
            consultProcessor.setKeyword(keyword);
        }

        consultProcessor.setPage(page)
                .setCallback(new ConsultNextPageCallback(this))
                .prepare()
                .execute();
    }

    /**
     * Copies the bean's id into the field that requests actually send.
     */
    void syncCityId() {
        cityId = currentCityBean.getCi();
    }

    /**
     * The reverse of the two fail views: the list is shown, and the fail area, banner frame and
     * fixed filter bar are hidden, since the header copy of the filter bar scrolls with the list.
     */
    void showListView() {
        refreshListView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        bannerFrame.setVisibility(View.GONE);
        noDataImage.setVisibility(View.GONE);
        topBarFlow.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
    }

    void markLoading() {
        loading = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cn_consult_list, null);
        context = getActivity();
        // A specific city is used only when the flag is set and the value is a CityBean. If the
        // value is not a CityBean, the bean stays null and becomes the empty CityBean below, not
        // the saved city.
        arguments = getArguments();
        if (arguments != null) {
            consultType = 2;
            sendToConsultText = arguments.getString("send_to_consult_txt", "");
            specificCity = arguments.getBoolean("is_specific_city", false);
            if (specificCity) {
                Serializable cityBeanSerializable = arguments.getSerializable("specific_city");
                if (cityBeanSerializable instanceof CityBean) {
                    currentCityBean = CityHelper.INSTANCE.getVaildCity(CityBean.CityType.CN_CONSULT, (CityBean) cityBeanSerializable);
                }
            }
        }
        if (!specificCity) {
            currentCityBean = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.CN_CONSULT);
        }

        // Guarantees a non-null bean so getCi cannot fail; an empty bean gives CityBean's default
        // id.
        if (currentCityBean == null) {
            currentCityBean = new CityBean();
        }

        cityId = currentCityBean.getCi();
        page = new PageBean();

        arrowUpDrawable = context.getResources().getDrawable(R.drawable.ic_arrow_gray_up_small);
        // setCompoundDrawables uses these bounds, so each arrow is sized to its own minimum size
        // once here.
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
        arrowDownDrawable = context.getResources().getDrawable(R.drawable.ic_arrow_gray_down_small);
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
        consultItems = new ArrayList<JSONObject>();
        // The adapter is created before initView but attached after it, because innerListView only
        // exists once initView has run.
        consultAdapter = new ConsultListAdapter(mActivity, consultItems, consultType, new ConsultListCallback(this));

        initView(rootView);

        // areaItems must exist before loadFilterOptions. initView must already have run, because
        // initCompanyPopup attaches listeners to both company buttons.
        areaItems = new ArrayList<JSONObject>();
        loadFilterOptions();


        reloadButton.setOnClickListener(this);
        innerListView.setAdapter(consultAdapter);
        innerListView.setDividerHeight(0);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setUpdatedLabelGone();

        innerListView.setOnItemClickListener(new ListItemClickListener(this));
        refreshListView.setOnRefreshListener(new ListRefreshListener(this));
        innerListView.setOnScrollListener(new ListScrollListener(this));


        // Registers this list as the parent's city listener, so the request 1000 result handled in
        // CNConsultFragment.onActivityResult reaches this fragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CNConsultFragment) {
            ((CNConsultFragment) parentFragment).setCityChangeListener(new ParentCityCallback(this));
        }
        // First load: it clears the list and shows the loading dialog.
        loadConsultList(false);


        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        topBarFlow = rootView.findViewById(R.id.top_bar_flow);
        sortButton = (TextView) rootView.findViewById(R.id.btn_sort_choose);
        sexButton = (TextView) rootView.findViewById(R.id.btn_sex_choose);
        companyButton = (TextView) rootView.findViewById(R.id.btn_company_choose);
        noDataImage = (ImageView) rootView.findViewById(R.id.iv_no_data);

        reloadButton = (Button) rootView.findViewById(R.id.btn_reload);

        bannerFrame = (XRectangleFrameLayout) rootView.findViewById(R.id.banner_cn_consult_list);
        failView = rootView.findViewById(R.id.fail_parent);
        // Kept so the fail views can later stretch failView to MATCH_PARENT; this cast requires
        // failView's parent to be a FrameLayout.
        failLayoutParams = (FrameLayout.LayoutParams) failView.getLayoutParams();
        loadFailLayout = (LinearLayout) rootView.findViewById(R.id.ll_load_fail);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_consult_list);
        innerListView = refreshListView.getRefreshableView();
        View bannerView = LayoutInflater.from(context).inflate(R.layout.banner_cn_consult_list, null);
        // Both headers are added as non-selectable, so positions given to the item click listener
        // count two header rows before the first consultant.
        innerListView.addHeaderView(bannerView, null, false);
        hideTopBar = LayoutInflater.from(context).inflate(R.layout.top_bar_hide_cn_consult_list, null);
        // The second copy of the filter buttons, scrolling inside the list above the results.
        innerListView.addHeaderView(hideTopBar, null, false);

        sexButtonHide = (TextView) hideTopBar.findViewById(R.id.btn_sex_choose_hide);
        companyButtonHide = (TextView) hideTopBar.findViewById(R.id.btn_company_choose_hide);
        sortButtonHide = (TextView) hideTopBar.findViewById(R.id.btn_sort_choose_hide);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_pull_up, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_pull_up_footer);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_pull_up_footer);
        footerText.setText(getResources().getString(R.string.loading));
        // The footer starts hidden, and loadConsultList hides it again on every request.
        footerView.setVisibility(View.GONE);
        innerListView.addFooterView(footerView, null, false);


        sexPopup = new FilterPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        // sexSelection is still 0 here. The options come from a static JSON string, and
        // getSexJsonArray returns null if that string does not parse.
        sexAdapter = new OptionAdapter(context, getSexJsonArray(), sexSelection);
        sexPopup.setAdapter(sexAdapter);
        sexPopup.setOnItemSelectListener(new SexPopupSelectCallback(this));
        sexPopup.setOnDismissListener(new SexPopupDismissListener(this));
        sexButton.setOnClickListener(this);
        sexButtonHide.setOnClickListener(this);

        sortPopup = new FilterPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Three fixed sort options, each with an id and a display name; the third is added after
        // the try block.
        sortItems = new ArrayList<JSONObject>();
        JSONObject tempItem = null;
        try {
            tempItem = new JSONObject();
            tempItem.put("id", "atte");
            tempItem.put("name", "关注人数最高");
            sortItems.add(tempItem);

            tempItem = new JSONObject();
            tempItem.put("id", "score");
            tempItem.put("name", "用户评价最好");
            sortItems.add(tempItem);

            tempItem = new JSONObject();
            tempItem.put("id", "pro_score");
            tempItem.put("name", "专业水平最高");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sortItems.add(tempItem);
        sortAdapter = new KeyValueAdapter(context, sortItems, "id", "name", -1);
        sortPopup.setAdapter(sortAdapter);
        sortPopup.setOnItemSelectListener(new SortPopupSelectCallback(this));
        sortPopup.setOnDismissListener(new SortPopupDismissListener(this));
        sortButton.setOnClickListener(this);
        sortButtonHide.setOnClickListener(this);

        viewInitialized = true;
    }

    /**
     * When consultType is 1, options come from CompanyDao, using consultType as the area_id value
     * and mapping rows to model_id/model_txt pairs, and the popup is built at once. Any other type
     * makes a server request, and CompanyListCallback handles the reply.
     */
    private void loadFilterOptions() {
        if (1 == consultType) {
            areaItems.clear();
            SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(context);
            CompanyDao companyDao = new CompanyDao(helper);
            Cursor cursor = companyDao.query("area_id = ?", new String[]{String.valueOf(consultType)});
            try {
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        JSONObject tempItem = null;
                        while (cursor.moveToNext()) {
                            tempItem = new JSONObject();
                            tempItem.put("model_id", cursor.getInt(cursor.getColumnIndex("id")));
                            tempItem.put("model_txt", cursor.getString(cursor.getColumnIndex("nm")));
                            areaItems.add(tempItem);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            CompanyDao.release();
            initCompanyPopup();
        } else {

            CompanyProcessor companyProcessor = new CompanyProcessor();
            companyProcessor.setRequestType(CompanyProcessor.RequestType.GET_CONSULT_ACTIVE_COMPANY)
                    .setCallback(new CompanyListCallback(this))
                    .prepare()
                    .execute();
        }
    }

    /**
     * Always requests the first page, because a new PageBean is sent instead of the shared one.
     * When isContinued is false, the list is emptied and the loading dialog is shown first. When
     * it is true, the current items stay until ConsultPageCallback, which also receives the flag,
     * handles the reply.
     */
    final void loadConsultList(boolean isContinued) {

        if (!isContinued) {
            mLoadingDialog.show();
            consultItems.clear();
            consultAdapter.notifyDataSetChanged();
        }

        // Cleared each time a request starts; markLoading is the only setter that turns it back
        // on.
        loading = false;
        footerView.setVisibility(View.GONE);
        PageBean tempPage = new PageBean();
        ConsultProcessor consultProcessor = new ConsultProcessor();
        consultProcessor.setRequestType(ConsultProcessor.RequestType.GET_CONSULT_LIST)
                .setConsultType(consultType)
                .setAreaId(areaId)
                .setSortId(sortId)
                .setCityId(cityId);

        if (!(keyword == null || keyword.length() == 0)) {
            consultProcessor.setKeyword(keyword);
        }

        consultProcessor.setPage(tempPage)
                .setCallback(new ConsultPageCallback(this, isContinued))
                .prepare()
                .execute();

        // Retries the company options when an earlier load left them empty.
        if (areaItems.size() == 0) {
            loadFilterOptions();
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Analytics page timing follows visibility: it starts when the fragment is shown and
            // ends when it is hidden.
            MobclickAgent.onPageStart(TAG);
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
    }

    @Override
    public void onClick(View v) {
        // Each filter button turns its arrow up, opens its popup under the bar it belongs to, and
        // dims the window to half opacity; fixed-bar and header-bar cases differ only in the
        // anchor. Company buttons get this listener only in initCompanyPopup, so companyPopup
        // already exists when their cases run.
        switch (v.getId()) {
            case R.id.btn_reload:
                loadConsultList(false);
                break;
            case R.id.btn_sex_choose:
                sexButton.setCompoundDrawables(null, null, arrowUpDrawable, null);
                if (topBarFlow != null) {
                    sexPopup.showAsDropDown(topBarFlow);
                }
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 0.5f;
                mActivity.getWindow().setAttributes(lp);
                break;
            case R.id.btn_sort_choose:
                sortButton.setCompoundDrawables(null, null, arrowUpDrawable, null);
                if (topBarFlow != null) {
                    sortPopup.showAsDropDown(topBarFlow);
                }
                WindowManager.LayoutParams lp2 = mActivity.getWindow().getAttributes();
                lp2.alpha = 0.5f;
                mActivity.getWindow().setAttributes(lp2);
                break;
            case R.id.btn_company_choose:
                companyButton.setCompoundDrawables(null, null, arrowUpDrawable, null);
                if (topBarFlow != null) {
                    companyPopup.showAsDropDown(topBarFlow);
                }
                WindowManager.LayoutParams lp3 = mActivity.getWindow().getAttributes();
                lp3.alpha = 0.5f;
                mActivity.getWindow().setAttributes(lp3);
                break;
            case R.id.btn_sex_choose_hide:
                sexButtonHide.setCompoundDrawables(null, null, arrowUpDrawable, null);
                if (hideTopBar != null) {
                    sexPopup.showAsDropDown(hideTopBar);
                }
                WindowManager.LayoutParams lp4 = mActivity.getWindow().getAttributes();
                lp4.alpha = 0.5f;
                mActivity.getWindow().setAttributes(lp4);
                break;
            case R.id.btn_sort_choose_hide:
                sortButtonHide.setCompoundDrawables(null, null, arrowUpDrawable, null);
                if (hideTopBar != null) {
                    sortPopup.showAsDropDown(hideTopBar);
                }
                WindowManager.LayoutParams lp5 = mActivity.getWindow().getAttributes();
                lp5.alpha = 0.5f;
                mActivity.getWindow().setAttributes(lp5);
                break;
            case R.id.btn_company_choose_hide:
                companyButtonHide.setCompoundDrawables(null, null, arrowUpDrawable, null);
                if (hideTopBar != null) {
                    companyPopup.showAsDropDown(hideTopBar);
                }
                WindowManager.LayoutParams lp6 = mActivity.getWindow().getAttributes();
                lp6.alpha = 0.5f;
                mActivity.getWindow().setAttributes(lp6);
                break;
        }
    }

    /**
     * Builds the company popup over areaItems with the current areaSelection, and only then
     * attaches this fragment as the click listener of both company buttons.
     */
    final void initCompanyPopup() {
        // 弹窗高度为五个选项的高度
        float dimen = 5.0f * (context.getResources().getDimension(R.dimen.btn_height_consult_list) + 2.5f);
        // Each row is the button height plus 2.5 px. Example: a 40 px height gives 5 × 42.5 =
        // 212.5; COMPLEX_UNIT_PX returns the value unchanged, so the cast gives 212 px.
        int popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dimen, AppHolder.getInstance().getApp().getApplicationContext().getResources().getDisplayMetrics());
        companyPopup = new FilterPopupWindow(context, popupHeight);

        areaAdapter = new OptionAdapter(context, areaItems, areaSelection);
        companyPopup.setAdapter(areaAdapter);
        companyPopup.setOnItemSelectListener(new AreaPopupSelectCallback(this));
        companyPopup.setOnDismissListener(new AreaPopupDismissListener(this));
        companyButton.setOnClickListener(this);
        companyButtonHide.setOnClickListener(this);
    }

    /**
     * Returns null, after printing the exception, when the string does not parse.
     */
    private static JSONArray getSexJsonArray() {
        JSONArray sexJsonArray = null;
        try {
            sexJsonArray = new JSONArray(UserBean.UserSex.toJsonArrayString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sexJsonArray;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Consumes touches that reach the root view, in the same way as the parent fragment.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


}
