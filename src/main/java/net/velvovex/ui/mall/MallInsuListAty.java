/*
 * Shows a pull-to-refresh list of mall insurance products for either a category ("catg_id") or a
 * company ("ins_co_id"), as chosen by the launching intent. onCreate reads the title before
 * onSetup so that the action bar can show it. It then picks the list type and starts the first
 * load as a refresh. loadData builds the request from listType, targetId and the shared pageParam
 * with caching enabled, and MallInsuResponseCallback receives the reply. The refresh, scroll and
 * click listeners are separate classes that hold this activity and use its package-visible state.
 */
package net.velvovex.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.InsuranceAdapter;
import net.velvovex.api.MallProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.PageQuery;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONObject;

public class MallInsuListAty extends BaseActivity {
	
	PullToRefreshListView refreshList;
	
	View footerView;
	
	private ListView listView = null;
	
	InsuranceAdapter adapter = null;
	
	List<JSONObject> items = new ArrayList<JSONObject>();
	
	PageQuery pageParam = new PageQuery();
	
	// 1: 按分类, 2: 按公司
	private int listType = 0;
	
	private int targetId = 0;
	
	private String title = "";
	
	boolean noMore = false;
	
	Context context = null;
	
	boolean loading = false;

	static boolean setNoMore(MallInsuListAty aty) {
		aty.noMore = true;
		return true;
	}

 	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_mall_list);

		context = this;
		
		Intent intent = getIntent();
		if(intent != null){
			// A missing title extra leaves title null.
			title = intent.getStringExtra("title");
		}
		onSetup();
		
		if(intent != null){
			// catg_id wins when both extras are present. With neither extra, listType and targetId
			// both stay 0.
			if(intent.getIntExtra("catg_id", -1) != -1){
				targetId = intent.getIntExtra("catg_id", -1);
				listType = 1;
			} else if(intent.getIntExtra("ins_co_id", -1) != -1){
				targetId = intent.getIntExtra("ins_co_id", -1);
				listType = 2;
			}
			// Loading only needs a non-null intent, even when no list type was found.
			loadData(true);
		}
	}
 	
 	@Override
	protected final void onSetup() {
		View rootActionBar = findViewById(R.id.ll_actionbar_root);
		widget = rootActionBar != null ? new ActionBarHelper(this) : null;
		widget.setTitle(title);
		
		refreshList = (PullToRefreshListView)findViewById(R.id.lv_mall);
		refreshList.setPullRefreshEnabled(true);
		// Only pull-down refresh is enabled; pull-up loading is switched off.
		refreshList.setPullLoadEnabled(false);
		refreshList.setOnRefreshListener(new MallInsuRefreshListener(this));
		
		listView = refreshList.getRefreshableView();
		listView.setDividerHeight(0);
		adapter = new InsuranceAdapter(this, items);
		listView.setAdapter(adapter);

		footerView = LayoutInflater.from(this).inflate(R.layout.footer_pull_up, null);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView, null, false);
		listView.setOnScrollListener(new MallInsuScrollListener(this));
		listView.setOnItemClickListener(new MallInsuItemClickListener(this));
 	}

	final void loadData(boolean refresh) {
	    if (refresh) {
            // A refresh replaces the PageQuery and clears noMore, so paging restarts from the
            // first page.
            pageParam = new PageQuery();
            noMore = false;
        }

        // Any listType other than 1, including the default 0, requests the company list.
        MallProcessor.RequestType rt = 1 == listType ? 
                MallProcessor.RequestType.GET_INSURANCE_LIST_CATEGORY 
                : MallProcessor.RequestType.GET_INSURANCE_LIST_COMPANY;

        MallProcessor processor = new MallProcessor().setRequestType(rt).setTargetId(targetId);
        // A new callback is made for each request and carries the refresh flag.
        processor.setPageInfo(pageParam).setListener(new MallInsuResponseCallback(this, refresh)).enableCache().execute();
	}
}
