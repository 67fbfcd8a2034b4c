/*
 * Shows a five-page swipeable About gallery. onSetup inflates the same page layout five times,
 * puts a different picture in each page's image view, and collects the pages in pageViews in
 * display order. The inner PageAdapter then gives those prebuilt views to the ViewPager by
 * position, so no page is created or dropped while swiping. onCreate must set the content view
 * before onSetup, because onSetup looks up views in it.
 */
package net.velvovex.ui.user;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.widget.ActionBarHelper;

/**
 * @Description 关于页面
 */
public class AboutAty extends BaseActivity {

	/**
	 * 展示页
	 */
	private ViewPager viewPager;
	
	/**
	 * Each page is a separate inflation, because an Android View can have only one parent and the
	 * pager may attach several pages at once.
	 */
	private ViewGroup pageOne;
	
	private ViewGroup pageTwo;
	
	private ViewGroup pageThree;
	
	private ViewGroup pageFour;
	
	private ViewGroup pageFive;
	
	private ImageView imageOne;
	
	private ImageView imageTwo;
	
	private ImageView imageThree;
	
	private ImageView imageFour;
	
	private ImageView imageFive;
	
	/**
	 * 所有展示页
	 */
	private List<View> pageViews;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, since onSetup looks up ll_actionbar_root and
		// about_view_pager in it.
		setContentView(R.layout.aty_about_velvovex);
		onSetup();
	}
	
	@Override
	protected final void onSetup() {
		super.onSetup();
		// The action bar helper is built only when the layout contains ll_actionbar_root;
		// otherwise the field is set to null.
		this.widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
		this.widget.setTitle(getResources().getString(R.string.setting_about_velvovex));
		// Inflated with a null parent so the page starts detached; instantiateItem attaches it to
		// the pager later.
		pageOne = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aty_about_page, null);
		pageTwo = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aty_about_page, null);
		pageThree = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aty_about_page, null);
		pageFour = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aty_about_page, null);
		pageFive = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aty_about_page, null);
		
		imageOne = (ImageView) pageOne.findViewById(R.id.about_page_iv);
		imageOne.setImageResource(R.drawable.about_pic_a);
		imageTwo = (ImageView) pageTwo.findViewById(R.id.about_page_iv);
		imageTwo.setImageResource(R.drawable.about_pic_b);
		imageThree = (ImageView) pageThree.findViewById(R.id.about_page_iv);
		imageThree.setImageResource(R.drawable.about_pic_c);
		imageFour = (ImageView) pageFour.findViewById(R.id.about_page_iv);
		imageFour.setImageResource(R.drawable.about_pic_d);
		imageFive = (ImageView) pageFive.findViewById(R.id.about_page_iv);
		imageFive.setImageResource(R.drawable.about_pic_e);
		
		// List order is page order: position 0 shows about_pic_a and position 4 shows about_pic_e.
		pageViews = new ArrayList<View>();
		pageViews.add(pageOne);
		pageViews.add(pageTwo);
		pageViews.add(pageThree);
		pageViews.add(pageFour);
		pageViews.add(pageFive);
		
		viewPager = (ViewPager) findViewById(R.id.about_view_pager);
		// The adapter is set only after pageViews is filled, because getCount reads its size.
		viewPager.setAdapter(new PageAdapter());
		
	}
	
	final class PageAdapter extends PagerAdapter {

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached and stays in pageViews, so swiping back re-adds the same
			// instance.
			container.removeView(pageViews.get(position));
		}
		
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The page view itself is returned as the item key, which isViewFromObject then
			// matches by identity.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}
		
		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public final int getCount() {
			return pageViews.size();
		}
		
	}
}
