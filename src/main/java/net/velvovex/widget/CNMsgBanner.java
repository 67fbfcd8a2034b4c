/*
 * Builds a rotating image banner. The constructor inflates the banner layout and listens to its
 * ViewPager. setData turns a JSONArray into one image page and one indicator dot per entry, and
 * onPageSelected keeps the caption and the enabled dot in step with the shown page. The first
 * setData creates the pager adapter and starts a background HandlerThread whose handler receives
 * this banner; later calls only notify the adapter. uiHandler routes messages on the constructing
 * thread to a CNMsgBannerSlideHandler that also holds this banner.
 */
package net.velvovex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.NewsHeadAdapter;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rotating news banner
 */
public class CNMsgBanner implements ViewPager.OnPageChangeListener{
    private static final String TAG = CNMsgBanner.class.getSimpleName();

    /**
     * onPageSelected sets this to the page index modulo the page count, and checks it against the
     * dot count before use.
     */
    private int currentPosition = 0;
    private LinearLayout pointsLayout;
	ViewPager viewPager;
    private TextView titleView;
    private View rootView;
    
    private List<String> titles;
    private List<ImageView> imageViews;
    private NewsHeadAdapter adapter;
    
    Context context;
    /**
     * The handler is created on the constructing thread, so its CNMsgBannerSlideHandler runs on
     * that thread's looper.
     */
    Handler uiHandler = new Handler(new CNMsgBannerSlideHandler(this));

	/**
	 * Set back to true when the first setData creates the adapter.
	 */
	public boolean ready = true;
    /**
     * Checked before the loop thread is started, so a thread that is still alive is kept rather
     * than started a second time.
     */
    public HandlerThread handlerThread;
    
    public CNMsgBanner(Context context) {
        this.context = context;
        this.imageViews = new ArrayList<ImageView>();
        this.titles = new ArrayList<String>();
        
        rootView = LayoutInflater.from(this.context).inflate(R.layout.banner_cn_msg, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.news_head_viewpager);
        titleView = (TextView) rootView.findViewById(R.id.news_head_description);
        pointsLayout =  (LinearLayout) rootView.findViewById(R.id.ll_points);
        viewPager.setOnPageChangeListener(this);
    }

    public final View getRootView() {
        return rootView;
    }
    
    public final void setData(JSONArray array) {
    	// Null or empty input leaves the current pages, titles and dots untouched.
    	if(null != array && array.length() > 0) {
    		imageViews.clear();
            titles.clear();
            
    		// Dots are 12x12 pixels. COMPLEX_UNIT_PX makes applyDimension return the dimen value
    		// unchanged, so the left margin is the resource size in pixels.
    		LinearLayout.LayoutParams pointParam = new LinearLayout.LayoutParams(12, 12);
            pointParam.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.spacing_cn_msg), context.getResources().getDisplayMetrics());
    		pointsLayout.removeAllViews();
    		
    		for(int j = 0; j < array.length(); j++) {
    			// Entries that are not JSON objects are skipped and add neither a page nor a dot.
    			JSONObject obj = array.optJSONObject(j);
        		if(null != obj) {
        			String title = obj.optString("tit", "");
        			String imgUrl = obj.optString("pic_url","");
        			String url = obj.optString("cntt_url", "");    		
            		ImageView imageView = new ImageView(context);
            		// The image loads asynchronously through the shared ImageLoader with the
            		// banner display options. Clicks go to a CNMsgShareClickListener that holds
            		// the title, content URL and image URL.
            		ImageLoader.getInstance().displayImage(imgUrl, imageView, ImageOptions.Defaults.msgBanner, null);
            		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            		imageView.setOnClickListener(new CNMsgShareClickListener(this, title, url, imgUrl));
            		imageViews.add(imageView);
            		titles.add(title);
            		
            		//添加当前页标记View
            		View pointView = new View(context);
            		pointView.setBackgroundResource(R.drawable.point_cn_msg_selector);
            		pointView.setLayoutParams(pointParam);
            		// Dots start disabled; onPageSelected enables the one for the shown page.
            		pointView.setEnabled(false);
            		pointsLayout.addView(pointView);
            	}
    		}
    		
    		// Pads the banner to four pages with placeholder images and empty titles. For example,
    		// a 2-entry array gets 2 placeholders, making 4 pages and 4 dots.
    		if(array.length() < 4) {
    			for(int j = 0; j < 4 - array.length(); j++) {
    				ImageView imageView = new ImageView(context);
                	imageView.setBackgroundResource(R.drawable.pic_msg_banner_load_fail);
                	titles.add("");
            		imageViews.add(imageView);
            		
            		View pointView = new View(context);
            		pointView.setBackgroundResource(R.drawable.point_cn_msg_selector);
            		pointView.setLayoutParams(pointParam);
            		pointView.setEnabled(false);
            		pointsLayout.addView(pointView);
    			}
    		}
    		
    		// Only the first successful call builds the adapter. Later calls refill the same
    		// imageViews list that is passed to it here, then call notifyDataSetChanged.
    		if(null == adapter) {
    			// The caption starts at the first title because onPageSelected has not run yet.
    			titleView.setText(titles.get(0));
    			adapter = new NewsHeadAdapter(imageViews);
    			viewPager.setAdapter(adapter);
    			
    			ready = true;
    			
    			if(null != handlerThread && handlerThread.isAlive()) {
    				Logger.log(CNMsgBanner.TAG, "isAlive");
    			} else {
    				handlerThread = new HandlerThread("loop_banner");
    				handlerThread.start();
    				// The timer handler runs on the new thread's looper, and the single message
    				// with what 1 is its first signal.
    				Handler timerHandler = new Handler(handlerThread.getLooper(),new CNMsgBannerTimerHandler(CNMsgBanner.this));
    				timerHandler.sendEmptyMessage(1);
    			}
    		} else {
    			adapter.notifyDataSetChanged();
    		}
    	}
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page positions are reduced modulo the page count, so with 4 pages, position 6 shows
		// title and dot 2.
		String title = position % imageViews.size() < titles.size() ? titles.get(position % imageViews.size()) : "";
        titleView.setText(imageViews.size() == 0 ? "" : title);

        // The previously enabled dot is turned off before the new one is turned on, so only the
        // dot for the shown page stays enabled.
        if (currentPosition < pointsLayout.getChildCount()) {
            pointsLayout.getChildAt(currentPosition).setEnabled(false);
        }
        if((position % imageViews.size()) < pointsLayout.getChildCount()) {
            pointsLayout.getChildAt(position % imageViews.size()).setEnabled(true);
        }
        currentPosition = imageViews.size() == 0 ? 0 : position % imageViews.size();
	}
}
