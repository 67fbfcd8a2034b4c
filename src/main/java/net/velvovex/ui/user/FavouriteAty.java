/*
 * Shows the user's favourites as three swipeable pages, each a FavouriteListFragment whose
 * "request" argument (1, 2 or 3) picks what it lists. onCreate builds the fragments, the pager
 * adapter and the tab views, then attaches the adapter and a page-change listener. While the pager
 * scrolls, PageChangeListener passes position and offset to moveIndicator, which slides a cursor
 * one third of the screen wide under the tabs. When a page is selected, the listener marks only
 * the matching tab as selected.
 */
package net.velvovex.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.widget.ActionBarHelper;

/**
 * 我的收藏 页面.
 */
public class FavouriteAty extends BaseActivity {

	/**
	 * 新闻 TextView.
	 */
	@InjectView(R.id.tv_news)
	TextView tvNews;
	/**
	 * 产品 TextView.
	 */
	@InjectView(R.id.tv_product)
	TextView tvProduct;
	/**
	 * 点评 TextView.
	 */
	@InjectView(R.id.tv_ins_comment)
	TextView tvInsComment;
	/**
	 * 内容 Pager.
	 */
	@InjectView(R.id.favourite_pager)
	ViewPager favouritePager;

	/**
	 * 游标.
	 */
	@InjectView(R.id.indicateId)
	private TextView indicator;

	/**
	 * 游标 FrameLayout布局参数.
	 */
	private FrameLayout.LayoutParams indicatorParams;
	/**
	 * 分页 Adapter.
	 */
	private PagerAdapter pagerAdapter;

	/**
	 * Fragment 集合.
	 */
	List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.aty_favourite);
		injectViews();
		// List order is page order: index 0 gets request 1, index 1 request 2, index 2 request 3.
		// onPageSelected assumes indices 0, 1 and 2 match tvNews, tvProduct and tvInsComment.
		fragments = new ArrayList<Fragment>();

		Fragment favouriteFragment = new FavouriteListFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putInt("request", 1); // 请求类型,1-新闻，2-产品，3-点评
		favouriteFragment.setArguments(bundle1);
		fragments.add(favouriteFragment);

		Fragment favouriteFragment2 = new FavouriteListFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("request", 2);
		favouriteFragment2.setArguments(bundle2);
		fragments.add(favouriteFragment2);

		Fragment favouriteFragment3 = new FavouriteListFragment();
		Bundle bundle3 = new Bundle();
		bundle3.putInt("request", 3);
		favouriteFragment3.setArguments(bundle3);
		fragments.add(favouriteFragment3);

		pagerAdapter = new FavouritePagerAdapter(this, getSupportFragmentManager());
		// initViews sets indicatorParams before the page-change listener that calls moveIndicator
		// is registered two lines below.
		initViews();
		favouritePager.setAdapter(pagerAdapter);
		favouritePager.setOnPageChangeListener(new PageChangeListener());
	}

	protected final void initViews() {
		widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this)
				: null;
		widget.setTitle("收藏");
		// The cast requires the indicator's parent in aty_favourite to be a FrameLayout; any other
		// parent type throws ClassCastException here.
		indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		// The indicator width comes from the screen width divided by 3 with integer division, e.g.
		// 1080 px gives 360 px per tab and 1081 px also gives 360.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 设置指示器的长度
		indicatorParams.width = dm.widthPixels / 3;

		// Starts with the first tab selected, matching the pager's initial page 0.
		tvNews.setSelected(true);

		tvNews.setOnClickListener(new NewsTabClickListener(this));

		tvProduct.setOnClickListener(new ProductTabClickListener(this));
		tvInsComment.setOnClickListener(new InsCommentTabClickListener(this));
	}

	/**
	 * 处理游标的移动效果.
	 * 
	 * @param pos
	 *            int
	 * @param offset
	 *            float
	 */
	public final void moveIndicator(int pos, float offset) {
		// 游标移动动画
		TranslateAnimation translateAnimation = new TranslateAnimation(indicatorParams.width
				* pos, indicatorParams.width * (pos + offset), 0.0F, 0.0F);
		// The animation has zero duration, so the lasting position comes from the left margin set
		// below, not from the animation.
		translateAnimation.setDuration(0L);
		indicator.startAnimation(translateAnimation);
		// The left margin is width × (pos + offset), e.g. width 360, pos 1, offset 0.5 gives 540
		// px. With offset 0 the integer product 360 × 1 = 360 is used directly, with no float
		// cast.
		if (offset == 0) {
			// 如果移动停止
			indicatorParams.setMargins(indicatorParams.width * pos, 0, 0, 0);
		} else {
			indicatorParams.setMargins((int) (indicatorParams.width * (pos + offset)), 0, 0, 0);
		}

		indicator.setLayoutParams(indicatorParams);
		// Clearing the animation after the new margin is applied leaves the view at its margin
		// position with no translation on top.
		indicator.clearAnimation();
	}

	/**
	 * 分页滚动监听器 Listener.
	 * 
	 */
	final class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public final void onPageScrollStateChanged(int state) {
		}

		/**
		 * 移动游标.
		 */
		@Override
		public final void onPageScrolled(int pos, float offset, int offsetPixels) {
			// ViewPager passes the index of the leftmost visible page and a fraction from 0 up to
			// 1, so the cursor follows the finger between two tabs.
			moveIndicator(pos, offset);
		}

		/**
		 * 选择页.
		 */
		@Override
		public final void onPageSelected(int pos) {
			// Only positions 0 to 2 are handled; any other position leaves the tab selection
			// unchanged.
			if (pos == 0) {
				tvNews.setSelected(true);

				tvProduct.setSelected(false);
				tvInsComment.setSelected(false);
			} else if (pos == 1) {
				tvNews.setSelected(false);

				tvProduct.setSelected(true);
				tvInsComment.setSelected(false);
			} else if (pos == 2) {
				tvNews.setSelected(false);

				tvProduct.setSelected(false);
				tvInsComment.setSelected(true);
			}
		}
	}

}
