/*
 * Favorites screen with three tabs (news, products, insurance comments) over a ViewPager of three
 * FavoriteListFragment pages. Each page is told its type through a "request" argument of 1, 2 or
 * 3. Page swipes report to TabPageChangeListener, which marks the matching tab selected and slides
 * an indicator line one third of the screen wide. Each tab has its own click listener, set up in
 * initActionBar.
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

public class FavoriteAty extends BaseActivity {

  @InjectView(R.id.tv_news)
  TextView newsTab;

  @InjectView(R.id.tv_product)
  TextView productTab;

  @InjectView(R.id.tv_ins_comment)
  TextView insCommentTab;

  @InjectView(R.id.favourite_pager)
  ViewPager viewPager;

  @InjectView(R.id.indicateId)
  private TextView indicateView;

  private PagerAdapter pagerAdapter;
  private FrameLayout.LayoutParams indicatorParams;

  List<Fragment> fragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.aty_favourite);

    injectViews();

    // Fragment order matches tab positions 0 to 2 and request types 1 to 3.
    fragments = new ArrayList<Fragment>();

    Fragment fragment = new FavoriteListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("request", 1);
    fragment.setArguments(bundle);
    fragments.add(fragment);

    fragment = new FavoriteListFragment();
    bundle = new Bundle();
    bundle.putInt("request", 2);
    fragment.setArguments(bundle);
    fragments.add(fragment);

    fragment = new FavoriteListFragment();
    bundle = new Bundle();
    bundle.putInt("request", 3);
    fragment.setArguments(bundle);
    fragments.add(fragment);

    pagerAdapter = new FavoritePagerAdapter(this, getSupportFragmentManager());

    initActionBar();

    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new TabPageChangeListener());
  }

  protected final void initActionBar() {
    widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(
        this) : null;
    widget.setTitle("收藏");

    /*
     *  添加 信息选择的指示器
     */
    indicatorParams = (FrameLayout.LayoutParams) indicateView.getLayoutParams();
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // The indicator spans one tab, e.g. a 1080px-wide screen gives 360px.
    indicatorParams.width = metrics.widthPixels / 3;

    newsTab.setSelected(true);
    newsTab.setOnClickListener(new NewsTabClickListener(this));
    productTab.setOnClickListener(new ProductTabClickListener(this));
    insCommentTab.setOnClickListener(new CommentTabClickListener(this));
  }

  final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {
      FavoriteAty.this.moveIndicator(position, positionOffset);
    }

    @Override
    public final void onPageSelected(int position) {
      // Exactly one tab is selected for positions 0 to 2; any other position leaves the tabs
      // unchanged.
      if (position == 0) {
        newsTab.setSelected(true);
        productTab.setSelected(false);
        insCommentTab.setSelected(false);
      }
      else if (position == 1) {
        newsTab.setSelected(false);
        productTab.setSelected(true);
        insCommentTab.setSelected(false);
      }
      else if (position == 2) {
        newsTab.setSelected(false);
        productTab.setSelected(false);
        insCommentTab.setSelected(true);
      }
    }
  }

  /**
   * 更改指示线的位置
   */
  public final void moveIndicator(int position, float positionOffset) {
    // A zero-duration animation is started and then cleared; the lasting position comes from the
    // left margin set below.
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(indicatorParams.width * position,
        indicatorParams.width * (position + positionOffset), 0.0F, 0.0F);
    localTranslateAnimation.setDuration(0L);
    indicateView.startAnimation(localTranslateAnimation);
    // An offset of 0 means the page has settled, so the margin is a whole multiple of the width.
    // Mid-swipe, width 360, position 1 and offset 0.5 give a margin of 540.
    if (positionOffset == 0.0F) {
      indicatorParams.setMargins(indicatorParams.width * position, 0, 0, 0);
    }
    else {
      indicatorParams.setMargins((int) (indicatorParams.width * (position + positionOffset)), 0, 0, 0);
    }
    indicateView.setLayoutParams(indicatorParams);
    indicateView.clearAnimation();
  }

}
