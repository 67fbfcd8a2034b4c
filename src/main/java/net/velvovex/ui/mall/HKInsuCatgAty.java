/*
 * Shows a paged list of insurance entries in one of two modes, chosen by the launching intent's
 * CLICK_TYPE. A CLICK_TYPE of 1 requests the category list for the "categry" id, and 2 requests
 * the company list for the "company" id. onCreate sets up the views through onSetup and resets
 * pageParam to page 1 of 10. It then checks for an active network, and only then starts the first
 * request and attaches the adapter over the shared items list. The paging state (pageParam,
 * loading, noMore) and the footer views are package-visible, so the separate click, scroll and
 * response callbacks can read and change them.
 */
package net.velvovex.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.velvovex.R;
import net.velvovex.adapter.InsuCatgAdapter;
import net.velvovex.api.InsuranceProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.PageQuery;
import net.velvovex.dao.InsuCatgApi;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

public class HKInsuCatgAty extends BaseActivity {
	
	private ListView listView;
	
	InsuCatgAdapter adapter;
	
	/**
	 * The adapter is given this same list, so the list must be changed in place rather than
	 * replaced for the adapter to see the changes.
	 */
	List<InsuCatgApi.InsuCatgInfo> items = new ArrayList<InsuCatgApi.InsuCatgInfo>();

    PageQuery pageParam = new PageQuery();
    
    boolean loading = false;

    boolean noMore = false;
    
    /**
     * Scratch set for removeDuplicateItems. Being a LinkedHashSet, it keeps first-seen order while
     * dropping entries that are equal by InsuCatgInfo's equals and hashCode.
     */
    Set<InsuCatgApi.InsuCatgInfo> uniqueItems = new LinkedHashSet<InsuCatgApi.InsuCatgInfo>();

    int selectedIndex;
    
    private int categoryId;
    
    private int companyId;

	
	int clickType;
	
	View footerView;
	
	TextView footerText;
	
	ProgressBar footerProgress;
	
	/**
	 * Sets noMore and returns true, so it can be used inside a condition.
	 */
	static boolean setNoMore(HKInsuCatgAty aty) {
		aty.noMore = true;
		return true;
	}
	
	// 去除重复条目，保持原有顺序
	static void removeDuplicateItems(HKInsuCatgAty aty) {
		// The order of steps matters: the set is emptied before it is filled, and items is cleared
		// only after its entries are copied into the set. For example, items [A, B, A, C] becomes
		// [A, B, C].
		aty.uniqueItems.clear();
		aty.uniqueItems.addAll(aty.items);
		aty.items.clear();
		aty.items.addAll(aty.uniqueItems);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_insu_catg);
		
		onSetup();
		
		// Paging starts from page 1 of ten entries, with a zero cursor and zero total.
		pageParam.cursor = 0;
        pageParam.page = 1;
        pageParam.pageSize = 10;
        pageParam.total = 0;
        
        Intent intent = getIntent();
        if(intent != null){
        	// A CLICK_TYPE other than 1 or 2 makes no request and sets no adapter, so the list
        	// stays empty.
        	clickType = intent.getIntExtra("CLICK_TYPE", 0);
        	if(clickType == 1){
        		categoryId = intent.getIntExtra("categry", -1);
        	    // 判断网络是否可用
    			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    			// No active network info counts as unavailable. In that case a toast is shown and
    			// neither the request nor the adapter is set up.
    			boolean bIsNetworkActive = networkInfo != null ? networkInfo.isAvailable() : false;
    			if (bIsNetworkActive == false) {
    				ToastUtil.show(this, R.string.network_useless);
    			} else{
    				loadCategories();
    				adapter = new InsuCatgAdapter(this, items);
    				listView.setAdapter(adapter);
    			}
        	} else if (clickType == 2) {
        		// In company mode the id defaults to 0 when the extra is missing, while category
        		// mode defaults to -1.
        		companyId = intent.getIntExtra("company", 0);
        	    // 判断网络是否可用
    			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    			boolean bIsNetworkActive = networkInfo != null ? networkInfo.isAvailable() : false;
    			if (bIsNetworkActive == false) {
    				ToastUtil.show(this, R.string.network_useless);
    			} else{
    				loadCompanies();
    				adapter = new InsuCatgAdapter(this, items);
    				listView.setAdapter(adapter);
    			}
        	}
        }

	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		
        View rootActionBar = findViewById(R.id.ll_actionbar_root);
        // widget is created only when the layout contains the action bar root.
        widget = rootActionBar != null ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.choose_insu_name);
		
		listView = (ListView) findViewById(R.id.accident_list);
		
		// The footer is inflated without a parent and stays hidden until something makes it
		// visible.
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_pull_up, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_pull_up_footer);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_pull_up_footer);
		footerText.setText(getResources().getString(R.string.loading));
		footerView.setVisibility(View.GONE);
		// Adding the footer with isSelectable false keeps taps on it from reaching the item click
		// listener.
		listView.addFooterView(footerView, null, false);
		listView.setDividerHeight(0);
		listView.setSelector(R.color.consult_listview_bg);
		// The click and scroll listeners hold this activity and work on its package-visible
		// fields.
		listView.setOnItemClickListener(new HkInsuCatgItemClickListener(this));
		listView.setOnScrollListener(new HkInsuCatgScrollListener(this));
	}
	
	// 获取香港保险的分类
	final void loadCategories() {
		// Category requests report to HkInsuCatgPageCallback and company requests to
		// HkInsuCatgListCallback. Both modes pass the shared pageParam, so each request uses its
		// current paging state.
		new InsuranceProcessor()
				.setRequestType(
						InsuranceProcessor.RequestType.GET_HK_INSURANCE_CATEGORY_LIST)
				// 香港社区请求目前传子分类的id 就可以了，默认传-1
				.setTargetId(categoryId)
				.setPageInfo(pageParam)
				.setListener(new HkInsuCatgPageCallback(this)).execute();
	}
	
	// 获取香港保险的公司
	final void loadCompanies() {
		new InsuranceProcessor().
				setRequestType(InsuranceProcessor.RequestType.GET_HK_INSURANCE_COMPANY_LIST)
				.setTargetId(companyId)
				.setPageInfo(pageParam)
		        .setListener(new HkInsuCatgListCallback(this))
		        .execute();
	}

}
