/*
 * Chooses at start-up between a first-launch guide and the welcome screen. On first launch it
 * clears the first-launch flag and broadcasts a launcher request for a home-screen shortcut back
 * to this activity. It then shows three guide pages built from one layout in a ViewPager, with the
 * enter button made visible on the third page only. On any later start it goes straight to
 * WelcomeAty through openWelcome. StartPagerAdapter serves the shared pages list, and onDestroy
 * releases the three guide images.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.DrawableUtil;
import net.velvovex.util.ToastUtil;

public class LaunchAty extends BaseActivity {

    /**
     * The three guide ImageViews stay null when the guide is skipped, and onDestroy passes them to
     * DrawableUtil.release in either case.
     */
    private ImageView guideImage1;
    private ImageView guideImage2;
    private ImageView guideImage3;
    private ViewPager viewPager;
    private ViewGroup guidePage1;
    private ViewGroup guidePage2;
    private ViewGroup guidePage3;
    /**
     * Page views in display order; the adapter indexes into this list, and its size is the page
     * count.
     */
    private List<View> pages;
    private Button enterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInstance.getAppBean();
        // 判断是否第一次启动应用
        if (appInstance.getAppBean().isFirstLaunch()) {
            // Cleared at once, so the next start takes the else branch and skips both the shortcut
            // and the guide.
            appInstance.getAppBean().clearFirstLaunch();
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 快捷方式名称
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            shortcut.putExtra("duplicate", false);         // 不重复创建
            Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The shortcut reopens this activity through a launcher MAIN intent.
            shortcutIntent.setClass(this, LaunchAty.class);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.app_logo_icon));
            // Sent as a broadcast for the launcher to act on; the toast below is shown whatever
            // the launcher does with it.
            sendBroadcast(shortcut);
            ToastUtil.show(this, "快捷方式已创建");
            setContentView(R.layout.aty_launch);
            // Each page is inflated separately from the same layout because a view can have only
            // one parent; the pages differ only in the drawable set below.
            guidePage1 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aty_app_start_page, null);
            guidePage2 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aty_app_start_page, null);
            guidePage3 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aty_app_start_page, null);
            guideImage1 = (ImageView) guidePage1.findViewById(R.id.wel_page_iv);
            guideImage1.setImageDrawable(DrawableUtil.load(LaunchAty.this, R.drawable.guide_page1));
            guideImage2 = (ImageView) guidePage2.findViewById(R.id.wel_page_iv);
            guideImage2.setImageDrawable(DrawableUtil.load(LaunchAty.this, R.drawable.guide_page2));
            guideImage3 = (ImageView) guidePage3.findViewById(R.id.wel_page_iv);
            guideImage3.setImageDrawable(DrawableUtil.load(LaunchAty.this, R.drawable.guide_page3));
            pages = new ArrayList<View>();
            pages.add(guidePage1);
            pages.add(guidePage2);
            pages.add(guidePage3);
            viewPager = (ViewPager) findViewById(R.id.app_start_view_pager);
            viewPager.setAdapter(new StartPagerAdapter());
            // 显示进入按钮
            enterButton = (Button) guidePage3.findViewById(R.id.btn_enter);
            // Only the third page's button is made visible here; pages one and two keep the
            // layout's own setting.
            enterButton.setVisibility(View.VISIBLE);
            enterButton.setOnClickListener(new LaunchClickListener(this));
        } else {
            // 直接进入欢迎界面
            openWelcome();
        }
    }

    /**
     * Pager over the fixed pages list: instantiateItem adds the stored view and destroyItem
     * removes it, so pages are reused and never recreated.
     */
    final class StartPagerAdapter extends PagerAdapter {
        public StartPagerAdapter() {
            super();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public final int getCount() {
            return pages.size();
        }
    }

    /**
     * Passes position 0 to WelcomeAty and closes this activity through AppManager. The fade is
     * applied last, because overridePendingTransition must follow startActivity or finish.
     */
    final void openWelcome() {
        Intent intent = new Intent(this, WelcomeAty.class);
        intent.putExtra("position", 0);
        startActivity(intent);
        AppManager.finishActivity(this);
        this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DrawableUtil.release(guideImage1);
        DrawableUtil.release(guideImage2);
        DrawableUtil.release(guideImage3);
    }
}
