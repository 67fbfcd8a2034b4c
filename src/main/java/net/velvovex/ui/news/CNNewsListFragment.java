/*
 * Shows one category's news as a pull-to-refresh list, with an optional banner header taken from
 * the parent tab fragment. onCreateView reads the category id and name from the arguments and
 * builds the item list and adapter, and a ListLoader then drives paging over that list. loadNews
 * points the loader's request at this category and starts the first load. addBanner runs from
 * initView and may run again when the parent receives banner data. Analytics page events follow
 * the fragment's visibility to the user, and pausing dismisses the loader's dialog.
 */
package net.velvovex.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalia.PullToRefreshBase;
import com.fendalia.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.CnMsgAdapter;
import net.velvovex.api.NewsProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.base.ListLoader;
import net.velvovex.ui.BrowserAty;
import net.velvovex.utils.AdapterAnimationHelper;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import net.velvovex.util.LoadingDialog;
import net.velvovex.widget.web.WebToNewsFlowBtn;

import org.json.JSONObject;

public class CNNewsListFragment extends BaseFragment {
	
	/**
	 * 满足刷新组件
	 */
	@InjectView(R.id.lv_cn_news)
	private PullToRefreshListView refreshListView = null;
	ListView listView = null;

	/**
	 * 刷新组件配置
	 */
	private ListLoader listLoader;
	
	// 新闻数据
	private List<JSONObject> items = null;
	CnMsgAdapter adapter = null;
	
	private int categoryId;  // 类目id
	private String categoryName = ""; // 类目名称
	/**
	 * This flag tracks whether a banner header exists. It decides whether a load that follows an
	 * empty page should add one.
	 */
	private boolean bannerAdded = false; // 当前listView是否已有Banner
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Events are sent only once a category name is known. Calls made before onCreateView reads
		// the arguments, or with a null name, send nothing.
		if (!TextUtils.isEmpty(categoryName) && isVisibleToUser) {
			MobclickAgent.onPageStart(TAG + "-" + categoryName);
		} else if (!TextUtils.isEmpty(categoryName) && !isVisibleToUser) {
			MobclickAgent.onPageEnd(TAG + "-" + categoryName);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_cn_news_list, null);
		autoInjectAllView(view);
		
		// Arguments are read here, not earlier, because the parent may replace them before the
		// fragment is added.
		Bundle bundle = getArguments();
		if (bundle != null) {
			categoryId = bundle.getInt("catg_id");
			categoryName = bundle.getString("catg_name");
		}
		
		// The list is created before initView, which hands this same list to the ListLoader, so
		// the loader and the adapter share it.
		items = new ArrayList<JSONObject>();
		adapter = new CnMsgAdapter(mActivity, items);
		
		initView(view);
		
		// 绑定刷新事件
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				refreshView.setLastUpdatedLabel(DateUtils.formatDateTime(mActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
				// Pull-down asks the loader to reload with both flags set. Pull-up does the same
				// with the first flag false, but only while the loader reports more pages, and
				// otherwise it removes the pull-up footer.
				listLoader.reload(true, true);
				
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				if (listLoader.getHasMore()) {
					listLoader.reload(false, true);
				} else {
					listLoader.removePullUpFooter(listLoader.getListView());
				}
			}
		});
		// The header added by initView is already in place when the adapter is set.
		listView.setAdapter(adapter);
		
		// 绑定列表项加载和初始化动作
		listLoader.setOnCompleteListener(new ListLoader.OnCompleteListener()
		{
			@Override
			public void onLoadSuccessfully(boolean fromEmpty)
			{
				// Results are ignored until the loader reports its first load. A load that follows
				// an empty page adds the banner if the list has none yet, as it may not have existed when initView ran.
				if (!listLoader.isFirstLoaded()) {
					return;
				}
				if (fromEmpty && !bannerAdded) {
					addBanner();
				}
				adapter.notifyDataSetChanged();
			}
		});
		
		// listView 监听
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition accounts for header rows. The banner header was added with
				// null data, so tapping it opens nothing here.
				final JSONObject item = (JSONObject) parent.getItemAtPosition(position);
				if (item != null) {
					AdapterAnimationHelper.spreadExit(view, new AdapterAnimationHelper.AnimationEndListener() {
						@Override
						public void onAnimationEnd() {
							Intent intent = new Intent(mActivity, BrowserAty.class);
							// 资讯的点赞、评论栏
							intent.putExtra("flow_btn", true);
							// The item's id goes to the browser for the like and comment bar.
							intent.putExtra("delegate", new WebToNewsFlowBtn(item.optLong("id")));
							Bundle bundle = new Bundle();
							bundle.putString("url", item.optString("cntt_url"));
							intent.putExtras(bundle);
							intent.putExtra("hasShare", true);  // 有分享功能
							startActivity(intent);
						}
					});
				}
			}
		});
		// initView has already created the loader that loadNews configures.
		loadNews();
		
		return view;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		// listView
		refreshListView.setPullLoadEnabled(false);
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		// The flag is reset before the banner attempt, so it is true only if addBanner actually
		// added a header.
		bannerAdded = false;
		addBanner();
		
		listLoader = new ListLoader(mActivity, refreshListView, items, "id");
	}
	
	/**
	 * 加载新闻列表
	 */
	final void loadNews() {
		// The request is set up for this page's category before the first load starts.
		listLoader.setProcessor(new NewsProcessor()
				.setRequestType(NewsProcessor.RequestType.GET_CN_NEWS)
				.setCatgId(categoryId));
		listLoader.load(true, new ListLoader.OnCompleteListener() {
			@Override
			public void onLoadSuccessfully(boolean fromEmptyPage) {
				if (fromEmptyPage) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * 当前位置新增Banner
	 */
	final public void addBanner()
	{
		Logger.log(TAG, "addBanner");
		// A banner is only added when the parent is the tab fragment; under any other parent
		// nothing happens.
		Fragment f = getParentFragment();
		if (f instanceof CNNewsFragment)
		{
			final JSONObject bannerObj = ((CNNewsFragment) f).getBannerObject(categoryId);
			// Without banner data for this category, no header is added and bannerAdded keeps its
			// value.
			if (bannerObj == null) {
				return;
			}
			Logger.log(TAG, "bannerObj: " + bannerObj.toString());
			View bannerView = LayoutInflater.from(mActivity).inflate(R.layout.banner_cn_news, null);
			TextView tv = (TextView) bannerView.findViewById(R.id.tv_desc);
			ImageView iv = (ImageView) bannerView.findViewById(R.id.iv_banner);
			ImageLoader.getInstance().displayImage(bannerObj.optString("pic_url"), iv, ImageOptions.Defaults.msgBanner);
			tv.setText(bannerObj.optString("tit"));
			
			bannerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mActivity, BrowserAty.class);
					Bundle bundle = new Bundle();
					String webUrl = bannerObj.optString("cntt_url");
					bundle.putString("url", webUrl);
					bundle.putString("title", bannerObj.optString("tit"));
					bundle.putString("picUrl", bannerObj.optString("pic_url"));
					
					intent.putExtras(bundle);
					intent.putExtra("hasShare", true);  // 有分享功能
					mActivity.startActivity(intent);
				}
			});
			// The header is not selectable and carries null data, so it is not treated as a news
			// item.
			listView.addHeaderView(bannerView, null, false);
			bannerAdded = true;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The dialog is dismissed and the loader's reference is cleared, so it isn't left showing
		// while the fragment is paused.
		final LoadingDialog dialog = listLoader.getLoadingDialog();
		if (dialog != null) {
			dialog.dismiss();
			listLoader.loadingDialog = null;
		}
	}
}
