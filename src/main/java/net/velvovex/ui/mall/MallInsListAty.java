/*
 * Lists insurance products for either a category or a company, chosen by the key_type extra. With
 * 1, key_id is the category id, and with 2 it is the company id. onCreate reads the extras and
 * requests filter options, then gives PageComponentInhanced a MallProcessor for the chosen list
 * and loads the first page. reloadList builds a new request from the current InsListFilter and
 * loads again into the same items list and adapter.
 */
package net.velvovex.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.InsuranceAdapter;
import net.velvovex.api.MallProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.database.FilterDao;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.AutoLoadListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保险产品列表
 */
public class MallInsListAty extends BaseActivity implements View.OnClickListener {
    /**
     * -1 means the extra is missing, and only 1 (category) and 2 (company) choose a list request.
     */
    private int type = -1;
    private int catgId = -1;
    /**
     * -99 is also getIntExtra's default for a missing key_id, so it stays -99 whenever type is not
     * 2.
     */
    private int companyId = -99;
    private PageComponentInhanced pageComponent = null;
    @InjectView(R.id.swipe_refresh_layout_mall_list)
    private SwipeRefreshLayout swipeRefresh = null;
    @InjectView(R.id.lv_mall_list)
    private AutoLoadListView listView = null;

    InsuranceAdapter adapter = null;
    List<JSONObject> items = null;

    private String title = "";
    String introUrl = "";

    InsListFilter filter;

    /**
     * A filter is built only when FilterDao returns an object that holds an options array. For
     * example, {"options":[...]} creates an InsListFilter, while an object without options, or
     * null, leaves filter as it was.
     */
    static void initFilter(MallInsListAty aty) {
        JSONObject object = FilterDao.getFilter();
        Log.d("initFilter", "obj:" + object);
        JSONArray array = object != null ? object.optJSONArray("options") : null;
        if (object != null && array != null) {
            Log.d("initFilter", "new CNInsListFilter2");
            aty.filter = new InsListFilter(aty, array);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_mall_list);
        injectViews();
        Intent i = getIntent();
        if (i != null) {
            title = i.getStringExtra("title");
            introUrl = i.getStringExtra("intro_url");
            type = i.getIntExtra("key_type", -1);
            // For type 1, catgId takes key_id and companyId stays -99. For type 2 it is the other
            // way round, with catgId left at -1.
            if (type == 1) {
                catgId = i.getIntExtra("key_id", -99);
            } else if (type == 2) {
                companyId = i.getIntExtra("key_id", -99);
            }
        }

        items = new ArrayList<>();
        adapter = new InsuranceAdapter(this, items);


        // The filter request always carries both ids, so a company list sends catgId -1 and a
        // category list sends companyId -99.
        new MallProcessor()
                .setRequestType(MallProcessor.RequestType.GET_CN_INS_FILTER)
                .setTargetId(catgId)
                .setCompanyId(companyId)
                .setCallback(new FilterCallback(this))
                .execute();
        initActionBar();
        // This is created after items and adapter, since it takes both along with the list views.
        pageComponent = new PageComponentInhanced(this, swipeRefresh, listView, adapter, items, "id");

        listView.setEmptyViewEnabled(true);
        MallProcessor mallProcessor = new MallProcessor();
        // A type other than 1 or 2 leaves this processor without a request type or target.
        if (type == 2) {
            mallProcessor
                    .setRequestType(MallProcessor.RequestType.GET_INSURANCE_LIST_COMPANY)
                    .setTargetId(companyId);
        } else if (type == 1) {
            mallProcessor
                    .setRequestType(MallProcessor.RequestType.GET_INSURANCE_LIST_CATEGORY)
                    .setTargetId(catgId);
        }

        // Paging is reset before the processor is handed to the page component, and reloadList
        // does the same.
        mallProcessor.resetPage();
        pageComponent.setRequest(mallProcessor);
        pageComponent.load(new InsListLoader(this));
        // Load-more and refresh each get their own InsListRefreshListener instance.
        pageComponent.setLoadListener(new InsListRefreshListener(this));
        pageComponent.setRefreshListener(new InsListRefreshListener(this));


        listView.setOnItemClickListener(new InsItemClickListener(this));
    }

    protected final void initActionBar() {
        View actionbarView = findViewById(R.id.ll_actionbar_root);
        widget = null;
        if (actionbarView != null) {
            widget = new ActionBarHelper(this);
        }
        widget.setTitle(title);
        // The help icon appears only for category lists with a non-empty intro_url. A null or ""
        // value leaves the right button as it was.
        if(type == 1){
            boolean isEmpty = introUrl == null || introUrl.length() == 0;
            if (!isEmpty) {
                widget.setRightVisible(true);
                widget.setRightIcon(R.drawable.ic_question_mark);
                widget.setRightClickListener(new IntroClickListener(this));
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    public final void reloadList() {
        PageComponentInhanced request = pageComponent;
        MallProcessor mallProcessor = new MallProcessor();
        // Filter values apply only to category lists with a loaded filter, and company id and
        // options then come from the filter, not the intent. In other cases a processor with no
        // settings replaces the request.
        if (type == 1 && filter != null) {
            mallProcessor
                    .setRequestType(MallProcessor.RequestType.GET_INSURANCE_LIST_CATEGORY)
                    .setTargetId(catgId)
                    .setCompanyId(filter.getCompanyId())
                    .setFilter(filter.getOptions());
        }
        mallProcessor.resetPage();
        request.setRequest(mallProcessor);
        // Loads the first page again with the filtered request.
        pageComponent.load(new InsListLoader(this));
    }
}
