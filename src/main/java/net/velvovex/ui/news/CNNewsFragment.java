/*
 * Hosts a tabbed news screen: a horizontal row of category titles above a ViewPager that holds one
 * list fragment per category. onCreateView injects the views, sets up the action bar, and then
 * issues two requests. When the category request succeeds, the tabs and pages are built from
 * category JSON cached in preferences. The banner request fills bannerMap with one banner object
 * per entry and asks pages already attached to add theirs. Tab clicks and page swipes both go
 * through highlightTab, which recolours the titles and scrolls the selected one toward the centre.
 * Child list fragments read their banner back through getBannerObject.
 */
package net.velvovex.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.api.NewsProcessor;
import net.velvovex.callback.JsonCallback;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.ui.user.FavouriteAty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CNNewsFragment extends BaseFragment {
	
	/**
	 * Fields marked InjectView start null. onCreateView runs autoInjectAllView before anything
	 * else touches them.
	 */
	@InjectView(R.id.hscroll_navigation)
	private HorizontalScrollView navigationScroll = null;

	@InjectView(R.id.ll_navigation_title)
	LinearLayout navigationLayout = null;

	// 新闻主体
	@InjectView(R.id.viewpager_cn_news)
	ViewPager viewPager = null;

	@InjectView(R.id.rl_parent)
	private RelativeLayout parentLayout = null;
	
	// 新闻主体PagerAdapter
	NewsPagerAdapter pagerAdapter = null;
	
	// 每个类目下的碎片
	List<CNNewsListFragment> listFragments = null;
	/**
	 * The category array is kept so that tab clicks can rebuild a page's arguments from the entry
	 * at the same index.
	 */
	JSONArray categories = null;
	
	// 每个类目下的banner 使用map存储
	Map<Integer, JSONObject> bannerMap = null;
	
	/**
	 * 从缓存读取类目，生成导航标题和对应的列表碎片
	 */
	private void initCategories()
	{
		// The tabs come from the preferences cache, not from the category response itself. An
		// empty cache or malformed JSON leaves the screen without tabs.
		String cache = AppManager.getInstance().getPrefs().getString("cn_news_catg", "");
		if (TextUtils.isEmpty(cache)) {
			return;
		}
		JSONObject obj;
		try {
			obj = new JSONObject(cache);
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		if (obj == null) {
			return;
		}
		categories = obj.optJSONArray("item");
		if (categories == null) {
			return;
		}
		// Entries that are not objects add neither a title nor a page, so titles and pages stay
		// one-to-one by index.
		for (int i = 0; i < categories.length(); i++) {
			JSONObject item = categories.optJSONObject(i);
			if (item != null) {
				String defaultName = getResources().getString(R.string.news);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER;
				TextView tv = new TextView(mActivity);
				// Tabs get 30 pixels of horizontal padding and are centred in the row.
				tv.setPadding(30, 0, 30, 0);
				tv.setGravity(Gravity.CENTER);
				tv.setTextAppearance(mActivity, R.style.CNNewsNavigationTV);
				tv.setText(item.optString("catg_nm", defaultName));
				navigationLayout.addView(tv, params);
				
				CNNewsListFragment fragment = new CNNewsListFragment();
				Bundle bundle = new Bundle();
				// A missing catg_id becomes 0, and a missing name becomes the empty string.
				bundle.putInt("catg_id", item.optInt("catg_id", 0));
				bundle.putString("catg_name", item.optString("catg_nm", ""));
				fragment.setArguments(bundle);
				listFragments.add(fragment);
			}
		}
		// The pager is notified only after every page has been added. Click handlers are then
		// bound to the new titles, and the first tab is highlighted.
		pagerAdapter.notifyDataSetChanged();
		bindNavClicks();
		highlightTab(0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_cn_news, null);
		autoInjectAllView(view);
		initView(view);
		// The adapter and fragment list are created before either request is sent, because both
		// callbacks read them.
		pagerAdapter = new NewsPagerAdapter(getChildFragmentManager());
		// getCount and getItem read this list on each call, so pages added to it appear once the
		// adapter is notified.
		listFragments = new ArrayList<CNNewsListFragment>();

		new NewsProcessor()
				.setRequestType(NewsProcessor.RequestType.GET_CN_NEWS_CATG)
				.setCallback(new JsonCallback() {
					@Override
					public void onError(int code, String message) {

					}

					@Override
					public void onSuccess(JSONObject json) {
						// Building the tabs needs resources and the activity, so the result is
						// dropped once the fragment is detached.
						if (!isAdded()) {
							return;
						}
						initCategories();
					}
				})
				.build()
				.execute();

		// 获取各类目的banner
		new NewsProcessor()
				.setRequestType(NewsProcessor.RequestType.GET_CN_NEWS_BANNER)
				.setCallback(new JsonCallback() {
					@Override
					public void onError(int code, String message) {
					}
					
					@Override
					public void onSuccess(JSONObject json) {
						// Each entry of item is itself an array, and only its first object is kept
						// under the entry's index. For example, [[a,b],[c]] maps to {0:a, 1:c}.
						JSONArray content = json.optJSONArray("item");
						if (content == null) {
							return;
						}
						bannerMap = new HashMap<Integer, JSONObject>();
						for (int i=0; i<content.length(); i++) {
							JSONArray ary = content.optJSONArray(i);
							if (ary != null) {
								bannerMap.put(i, ary.optJSONObject(0));
							}
						}
						// Only pages already attached add their banner here. Pages created later
						// add it from their own initView.
						if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
							for (int i=0; i<content.length() && i<pagerAdapter.getCount(); i++) {
								CNNewsListFragment frag = (CNNewsListFragment) pagerAdapter.getItem(i);
								if (frag != null && frag.isAdded()) {
									frag.addBanner();
								}
							}
						}
					}
				})
				.build()
				.execute();
		
		// Swiping to a page highlights its tab, the same as a tab click does.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) { }
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { }
			
			@Override
			public void onPageSelected(int position) {
				highlightTab(position);
			}
		});
		// The adapter starts with no pages, and pages appear once initCategories notifies it.
		viewPager.setAdapter(pagerAdapter);
		
		return view;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		mActionBar = getSimpleActionBar(view);
		mActionBar.setTitle(R.string.cn_msg_name);
		mActionBar.setLeftVisible(true);
		mActionBar.setRightVisible(true);
		mActionBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.onBackPressed();
			}
		});
		mActionBar.setRightVisible(true);
		mActionBar.setRightText("");
		// The right action opens the favourites screen.
		mActionBar.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().startActivity(new Intent(getActivity(), FavouriteAty.class));
			}
		});
	}
	
	final class NewsPagerAdapter extends FragmentStatePagerAdapter {
		public NewsPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public final Fragment getItem(int position) {
			return listFragments.get(position);
		}
		
		@Override
		public final int getCount() {
			return listFragments.size();
		}
		
		/**
		 * This override is left empty, so the base class's removal of off-screen pages never runs.
		 * A page, once added, stays in the fragment manager.
		 */
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
		}
	}
	
	/**
	 * 绑定导航标题项点击事件
	 */
	final void bindNavClicks()
	{
		TextView v;
		for (int i = 0, l = navigationLayout.getChildCount(); i < l; i++)
		{
			v = (TextView) navigationLayout.getChildAt(i);
			// Each listener captures its own tab index.
			final int finIdtx = i;
			v.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// 上一个选择的序号
					int curId = viewPager.getCurrentItem();
					// Tapping the tab that is already shown does nothing.
					if (curId != finIdtx) {
						viewPager.setCurrentItem(finIdtx);
						highlightTab(finIdtx);
						CNNewsListFragment f = listFragments.get(finIdtx);
						// Arguments can only be replaced on a page that isn't added yet. The page
						// gets the id and name of the category entry at the same index.
						if (!f.isAdded()) {
							Bundle bundle = new Bundle();
							try {
								JSONObject obj = categories.getJSONObject(finIdtx);
								bundle.putInt("catg_id", obj.optInt("catg_id"));
								bundle.putString("catg_name", obj.optString("catg_nm"));
								f.setArguments(bundle);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
		}
	}
	
	/**
	 * 高亮Tab 并滚动到指定位置
	 * @param idx
	 */
	final void highlightTab(int idx)
	{
		TextView t, mTextView = null;
		// 重置
		for (int i=0, l=navigationLayout.getChildCount(); i<l; i++)
		{
			t = (TextView) navigationLayout.getChildAt(i);
			t.setTextColor(getResources().getColor(R.color.gray_app));
			// Every title is reset to gray, and only the title at idx is set to blue.
			if (i == idx) {
				t.setTextColor(getResources().getColor(R.color.blue_navigation_btn));
				mTextView = t;
			}
		}
		
		if (mTextView != null) {
			// 滚动至中心位置
			int pos = mTextView.getLeft();
			int right = mTextView.getRight();
			// This places the tab's centre at the screen's centre. For a tab spanning 1000 to 1200
			// on a 1080-pixel screen, the scroll is 1000 - 540 + 100 = 560. A negative result, as
			// for a tab at 400 to 600, is clamped to 0 by the scroll view.
			navigationScroll.scrollTo(pos - getResources().getDisplayMetrics().widthPixels / 2 + (right - pos) / 2, 0);
		}
	}
	
	public final JSONObject getBannerObject(int idx) {
		// The result is null until the banner request succeeds. The map is keyed by the entry's
		// position in the banner response.
		return bannerMap == null ? null : bannerMap.get(idx);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// 解决在这个Fragment触摸事件 Fragment下方的Fragment响应touch事件
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
