/*
 * Builds a headline carousel: a ViewPager of images with a title line and a row of indicator dots,
 * advanced automatically on a timer. bindData turns a JSON array into image pages, titles and
 * dots, and pads the pages to four with placeholders. On its first call it also sets the adapter
 * and starts a background HandlerThread. That thread's handler pauses about three seconds, posts
 * to the UI-side handler, which moves the pager one page forward, and then re-posts to itself so
 * the cycle repeats. onPageSelected keeps the title and the enabled dot in step with the page, and
 * the owner stops the cycle by quitting loopThread and clearing active.
 */
package net.velvovex.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppInit;
import net.velvovex.R;
import net.velvovex.adapter.NewsHeadAdapter;
import net.velvovex.ui.BrowserAty;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 滚动头条
 */
public class CNNewsBanner implements ViewPager.OnPageChangeListener
{
	private static final String TAG = CNNewsBanner.class.getSimpleName();
	// Context
	Context context;
	
	private View rootView;
	// 存储图片的集合
	private List<ImageView> imageViews;
	// 存储标题的集合
	private List<String> titles;
	// 当前选中的序号
	private int currentIndex = 0;
	private TextView descriptionView;
	private LinearLayout pointsLayout;
	ViewPager viewPager;
	private NewsHeadAdapter headAdapter;
	
	// 轮询线程
	public HandlerThread loopThread;
	/**
	 * This flag is read by the UI-side handler before every step. The owning fragment clears it on
	 * destroy.
	 */
	public boolean active = true;
	
	/**
	 * This handler is bound to the looper of the thread that constructs the banner. When active is
	 * false it returns false and the pager stays put.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// 闲置时不滚动
			if (!active) {
				return false;
			}
			
			// The step takes the same class lock the loop thread waits on. Because wait releases
			// that lock, the step doesn't block on the pause.
			synchronized (CNNewsBanner.class) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
			return true;
		}
	});
	
	/**
	 * The banner registers itself as page listener here, so the title and dots follow page changes
	 * from the first bind on.
	 */
	public CNNewsBanner(Context context)
	{
		this.context = context;
		
		imageViews = new ArrayList<ImageView>();
		titles = new ArrayList<String>();
		
		rootView = LayoutInflater.from(this.context).inflate(R.layout.banner_cn_msg, null);
		viewPager = (ViewPager) rootView.findViewById(R.id.news_head_viewpager);
		descriptionView = (TextView) rootView.findViewById(R.id.news_head_description);
		pointsLayout = (LinearLayout) rootView.findViewById(R.id.ll_points);
		
		viewPager.setOnPageChangeListener(this);
	}
	
	public final View getView()
	{
		return rootView;
	}
	
	/*
	 * content 为对象数组，每项包含 "tit"、"pic_url"、"cntt_url"
	 */
	public final void bindData(JSONArray content)
	{
		// A null or empty array leaves the current pages, titles and dots untouched.
		if (content == null || content.length() == 0) {
			return;
		}
		// These are the same lists the adapter was built with on the first bind, so they are
		// cleared and refilled in place rather than replaced.
		imageViews.clear();
		titles.clear();
		
		View.OnClickListener onClickListener;
		JSONObject obj;
		String name, url, webUrl;
		ImageView imageView;
		
		View dotView;
		// Each dot is 12 by 12 pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(12, 12);
		float ptWidth = context.getResources().getDimension(R.dimen.spacing_cn_msg);
		// With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the left margin is
		// the dimension resource's pixel size truncated to an int.
		layoutParams.leftMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX, ptWidth,
				AppInit.getAppContext().getApplicationContext().getResources().getDisplayMetrics());
		
		pointsLayout.removeAllViews();
		for (int i=0; i<content.length(); i++) {
			obj = content.optJSONObject(i);
			// Entries that are not objects get no page, title or dot.
			if (obj != null) {
				// parse data
				name = obj.optString("tit", "");
				url = obj.optString("pic_url", "");
				webUrl = obj.optString("cntt_url", "");
				
				// init image view
				imageView = new ImageView(context);
				ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.Defaults.msgBanner, null);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// These copies are captured by the click listener, which opens the browser with
				// the title, the link and the picture address.
				final String finalName1 = name;
				final String finalUrl1 = webUrl;
				final String finalUrl = url;
				onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						CNNewsBanner.this.context.startActivity(
								new Intent(CNNewsBanner.this.context, BrowserAty.class)
										.putExtra("title", finalName1)
										.putExtra("url", finalUrl1)
										.putExtra("picUrl", finalUrl)
						);
					}
				};
				imageView.setOnClickListener(onClickListener);
				imageViews.add(imageView);
				titles.add(name);
				
				// 向LinearLayout里添加点
				dotView = new View(context);
				// 添加背景 即dot_selected shape
				dotView.setBackgroundResource(R.drawable.point_cn_msg_selector);
				dotView.setLayoutParams(layoutParams);
				// 初始为false
				dotView.setEnabled(false);
				pointsLayout.addView(dotView);
			}
		}
		
		// 不足4个时用加载失败的占位图补齐
		if (content.length() < 4) {
			// Padding counts the array's length, not the pages actually added. With 2 entries, 2
			// placeholders make 4 pages. With 3 entries, one of them not an object, 2 real pages
			// plus 1 placeholder make 3.
			for (int i=0; i<4 - content.length(); i++) {
				imageView = new ImageView(context);
				// Placeholder pages have an empty title and no click listener.
				imageView.setBackgroundResource(R.drawable.pic_msg_banner_load_fail);
				titles.add("");
				imageViews.add(imageView);
				
				// 右侧的点
				dotView = new View(context);
				// 添加背景 即dot_selected shape
				dotView.setBackgroundResource(R.drawable.point_cn_msg_selector);
				dotView.setLayoutParams(layoutParams);
				// 初始为false
				dotView.setEnabled(false);
				pointsLayout.addView(dotView);
			}
		}
		
		// Only the first non-empty bind sets the adapter and starts the loop. Later binds just
		// notify the adapter that the shared list changed.
		if (headAdapter == null) {
			// 初始为第一个描述
			descriptionView.setText(titles.get(0));
			// 新闻头条adapter
			headAdapter = new NewsHeadAdapter(imageViews);
			viewPager.setAdapter(headAdapter);
			
			// 初始化轮询线程
			active = true;
			// If a loop thread is still alive, no second one is started.
			if (loopThread != null && loopThread.isAlive()) {
				Logger.log(TAG, "isAlive");
			} else {
				loopThread = new HandlerThread("loop_banner");
				loopThread.start();
				// 开始轮询
				Handler loopHandler = new Handler(loopThread.getLooper(), new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						// 暂停3s后尝试发送
						synchronized (CNNewsBanner.class) {
							try {
								// Pauses this thread for up to 3000 ms, releasing the class lock
								// while waiting.
								CNNewsBanner.class.wait(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// The page step is handed to the UI-side handler, and the loop then
						// re-posts to itself, repeating until the looper quits.
						handler.sendEmptyMessage(1);
						msg.getTarget().sendEmptyMessage(1);
						return true;
					}
				});
				// This first message starts the loop.
				loopHandler.sendEmptyMessage(1);
			}
		} else {
			headAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) { }
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) { }
	
	@Override
	public void onPageSelected(int position) {
		String desc = "";
		// The position is wrapped by the page count. With 4 pages, position 6 maps to page 2 for
		// both the title and the dot.
		if (position % imageViews.size() < titles.size()) {
			desc = titles.get(position % imageViews.size());
		}
		// 描述控件
		descriptionView.setText(imageViews.size() == 0 ? "" : desc);
		// 描述原点的切换
		// 设置当前页面的point的状态
		if (currentIndex < pointsLayout.getChildCount()) {
			// The previously marked dot is turned off before the new one is turned on, so at most
			// one dot is enabled.
			pointsLayout.getChildAt(currentIndex).setEnabled(false);
		}
		if (position % imageViews.size() < pointsLayout.getChildCount()) {
			pointsLayout.getChildAt(position % imageViews.size()).setEnabled(true);
		}
		// 记录currentIndex
		currentIndex = imageViews.size() == 0 ? 0 : position % imageViews.size();
	}
}
