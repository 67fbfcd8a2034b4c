package net.velvovex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
 * Header carousel for the news list. A background HandlerThread ticks every 3 seconds and asks a
 * main-thread handler to advance the pager.
 */
public class HKNewsBanner implements ViewPager.OnPageChangeListener{

    Context context;
    ViewPager viewPager;
    private List<ImageView> imageViews;
    private List<String> descriptions;
    private View bannerView;
    private TextView descriptionView;
    private TextView numberView;
    private TextView sumView;
    private NewsHeadAdapter headAdapter;

    private int currentIndex = 0;

    /**
     * Started by the first setData and stopped by the hosting fragment when its view or itself
     * is destroyed.
     */
    public HandlerThread loopThread;
    public boolean autoPlay = true;


    public HKNewsBanner(Context context){
        this.context = context;

        imageViews = new ArrayList<ImageView>();
        descriptions = new ArrayList<>();

        bannerView = LayoutInflater.from(this.context).inflate(R.layout.banner_hk_news,null);
        viewPager = (ViewPager)bannerView.findViewById(R.id.news_head_viewpager);
        descriptionView = (TextView)bannerView.findViewById(R.id.news_head_description);
        numberView = (TextView)bannerView.findViewById(R.id.news_head_number);
        sumView = (TextView)bannerView.findViewById(R.id.news_head_sum);


        viewPager.setOnPageChangeListener(this);
    }

    public final View getView(){
        return bannerView;
    }


    /**
     * Rebuilds the images and descriptions from the array. Entries that are not JSON objects are
     * skipped, and the result is padded to at least 4 pages.
     */
    public final void setData(JSONArray bannerArray){
        this.imageViews.clear();
        this.descriptions.clear();
        for(int i=0;i<bannerArray.length();i++) {
            JSONObject banner = bannerArray.optJSONObject(i);
            if(banner!=null){
                final String bannerImgUrl = banner.optString("pic_url", "");
                // "tit" is both the caption under the banner and the shared title.
                final String bannerLink = banner.optString("tit", "");
                final ImageView imageView = new ImageView(context);
                ImageLoader.getInstance().displayImage(bannerImgUrl,imageView, ImageOptions.Defaults.msgBanner,null);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnClickListener(new HKNewsShareClickListener(this, bannerLink, banner, bannerImgUrl));
                imageViews.add(imageView);
                descriptions.add(bannerLink);
            }

        }

        // Pads with placeholder images and empty captions. For example, 2 banners get 2
        // placeholders and the counter reads "/4".
        if(imageViews.size()<4){
            int missing = 4 - imageViews.size();
            for(int i=0;i<missing;i++){
                ImageView imageView =new ImageView(context);
                imageView.setBackgroundResource(R.drawable.pic_msg_banner_load_fail);
                descriptions.add("");
                imageViews.add(imageView);
            }
        }

        sumView.setText("/"+String.valueOf(imageViews.size()));

        // The adapter is created only on the first bind. Later binds refill the same imageViews
        // list and notify it.
        if(headAdapter==null){
            numberView.setText("1");
            // Padding guarantees descriptions has an entry at index 0.
            descriptionView.setText(descriptions.get(0));
            headAdapter = new NewsHeadAdapter(imageViews);
            viewPager.setAdapter(headAdapter);

            autoPlay = true;
            // Only one loop thread runs at a time. A live thread from an earlier call is kept.
            if( loopThread!=null && loopThread.isAlive()){
                Logger.log("NewsHeadView", "isAlive");

            }else {
                // start looping banner
                loopThread = new HandlerThread("loop_banner");
                loopThread.start();
                // The timer callback holds the loop thread and asks handler to slide every 3 s
                // while autoPlay stays true.
                Handler loopHandler = new Handler(loopThread.getLooper(), new HKNewsBannerTimerHandler(this));
                loopHandler.sendEmptyMessage(1);
            }


        } else {
            headAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        String description = "";
        // Reduces the pager position modulo the image count, so a position past the last image
        // maps back onto one. For example, position 6 with 4 images gives index 2.
        if (position % imageViews.size() < descriptions.size()) {
            description = descriptions.get(position % imageViews.size());
        }
        descriptionView.setText(imageViews.size() == 0 ? "" : description);
        // currentIndex is 0-based, and the counter shows it 1-based.
        currentIndex = imageViews.size() == 0 ? 0 : position % imageViews.size();
        numberView.setText(String.valueOf(currentIndex + 1));
    }

    // The pager may only be changed on the main thread, so the slide runs on the main looper.
    Handler handler = new Handler(new HKNewsBannerSlideHandler(this));


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
