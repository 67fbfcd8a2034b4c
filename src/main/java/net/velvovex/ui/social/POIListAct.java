/*
 * Searches points of interest for a keyword and city passed in the launching intent and lists
 * them. onCreate binds views via onSetup, shows a loading dialog and starts an asynchronous search
 * for the first page of up to 10 items. onPoiSearched dismisses the dialog. It turns matching
 * results into POIBean rows appended to the list given to the adapter, or shows a toast for empty
 * results and error codes.
 */
package net.velvovex.ui.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.PoiAdapter;
import net.velvovex.base.BaseActivity;
import net.velvovex.dao.POIBean;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

/**
 * 兴趣点搜索
 */
public class POIListAct extends BaseActivity implements PoiSearch.OnPoiSearchListener{
	private Context context = POIListAct.this;
	private TextView titleText;
	private ListView poiListView;
	private PoiAdapter poiAdapter;
	
	private LoadingDialog loadingDialog3;
	
	private PoiResult poiResult;// poi返回的结果

	private PoiSearch poiSearch;
	private PoiSearch.Query poiQuery;// Poi查询条件类
	/**
	 * Page number sent with the query; only page 0 is requested.
	 */
	private int pageIndex = 0;
	/**
	 * Rows for the list; passed to PoiAdapter in onSetup and appended to by onPoiSearched.
	 */
	private List<POIBean> poiBeans = new ArrayList<POIBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_poilist);

		// onSetup must run before the extras are used, since it creates titleText and
		// loadingDialog3.
		onSetup();
		Intent intent = getIntent();
		String city = intent.getStringExtra("city_key_string");
		String poiType = intent.getStringExtra("poi_key_string");
		String title = intent.getStringExtra("poi_title_string");
		titleText.setText(title);
		loadingDialog3.show();
		
		pageIndex = 0;
		// The intent's poi type string is sent as the search keyword, with an empty category,
		// within the given city.
		poiQuery = new PoiSearch.Query(poiType, "", city);
		poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
		poiQuery.setPageNum(pageIndex);// 设置查第一页

		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}
	
	@Override
	protected final void onSetup() {
		loadingDialog3 = new LoadingDialog(context);
		titleText = (TextView) findViewById(R.id.article_title);
		poiListView = (ListView) findViewById(R.id.poi_lv);
		poiAdapter = new PoiAdapter(context, poiBeans);
		poiListView.setAdapter(poiAdapter);
	}
	
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode)
	{

	}

	@Override
	public void onPoiSearched(PoiResult result , int rCode)
	{
		if (loadingDialog3!=null&&loadingDialog3.isShowing()){
			loadingDialog3.dismiss();
		}
		
		if (rCode == 0)
		{
			if (result != null && result.getQuery() != null)
			{// 搜索poi的结果
				// A result whose query differs from poiQuery is ignored without a message.
				if (result.getQuery().equals(poiQuery))
				{// 是否是同一条
					poiResult = result;
					// 取得第一页的poiitem数据，页数从数字0开始
					List<PoiItem> poiItems = poiResult.getPois();
					if (poiItems != null && poiItems.size() > 0)
					{
						for (int i = 0; i < poiItems.size(); i++)
						{
							Logger.log(pageName, "poiItems's details--,距离："+poiItems.get(i).getDistance()
									+",\n高德地图的title："+ poiItems.get(i).getTitle()
									+",\n高德地图的描述："+poiItems.get(i).getSnippet()
									+",\n电话："+poiItems.get(i).getTel()
									);
							
							POIBean poiBean = new POIBean();
							poiBean.setTitle(poiItems.get(i).getTitle());
							poiBean.setSnippet(poiItems.get(i).getSnippet());
							poiBean.setTel(poiItems.get(i).getTel());
							poiBean.setDistance(poiItems.get(i).getDistance());
							
							// The adapter is notified after each append.
							poiBeans.add(poiBean);
							poiAdapter.notifyDataSetChanged();
						}
					} else
					{
						ToastUtil.show(this, R.string.poi_no_result);
					}
				}
			} else
			{
				ToastUtil.show(this, R.string.poi_no_result);
			}
		} else if (rCode == 27){
			ToastUtil.show(this, R.string.network_useless);
		}else if (rCode == 32){
			ToastUtil.show(this, R.string.poi_error_key);
		}else
		{
			ToastUtil.show(this, getString(R.string.poi_error_other)+rCode);
		}
		
	}
}
