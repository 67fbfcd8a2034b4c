/*
 * A Q&A center for either the signed-in user or another user taken from the launch bundle, made of
 * a header, a suspended tab bar and three QuestionListFragment pages in a ViewPager. Each page
 * gets a question type and the target user id: consultants get answered, favorite and accepted
 * lists, and other users get asked, favorite and unaccepted ones. The pager's page-change
 * callbacks and the tab bar keep the selected index in step. Lists report scrolling through
 * onListScrolled so the header slides up, while one shared SwipeRefreshLayout forwards
 * pull-to-refresh to registered listeners. onCreate must resolve the target user before onSetup
 * and fill the fragments before building the pager adapter, and pressing back while viewing
 * oneself syncs stored records and returns a result.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.bean.QuestionBean;
import net.velvovex.bean.UserBean;
import net.velvovex.listener.CommentListener;
import net.velvovex.interfaces.question.FavoriteRepository;
import net.velvovex.service.QuestionService;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.QaCenterSuspendedBarManager;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的问答页面
 */
public class QaCenterAty extends BaseActivity implements ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommentListener{
    
    /**
     * 根布局
     */
    @InjectView(R.id.root_view)
    private View rootView = null;
    
    @InjectView(R.id.viewpager_question)
    ViewPager viewPager = null;
    
    /**
     * 问答中心头部视图
     */
    @InjectView(R.id.header_view)
    private View headerView = null;
    
    /**
     * 悬浮菜单栏
     */
    @InjectView(R.id.suspended_bar)
    private View suspendedBarView = null;
    
    /**
     * 头像
     */
    @InjectView(R.id.iv_portrait)
    private RoundImageView portraitView = null;
    
    /**
     * 昵称
     */
    @InjectView(R.id.tv_nickname)
    private TextView nicknameView = null;
    
    /**
     * Drives the tab bar's selection, indicator position, counts and titles; it is created near
     * the end of onCreate, so the methods that forward to it must run after that.
     */
    private QaCenterSuspendedBarManager suspendedBarManager = null;

    /**
     * Found in onSetup rather than injected; the refresh methods below depend on onSetup having
     * run.
     */
    SwipeRefreshLayout swipeLayout;
    
    // 页面适配器
    private QaPagerAdapter pagerAdapter = null;
    
    /**
     * Exactly three pages, filled in onCreate before QaPagerAdapter is created, because the
     * adapter's constructor walks this list.
     */
    List<QuestionListFragment> fragments = null;
    
    /**
     * Created on the first addRefreshListener call; while it is null, onRefresh does nothing.
     */
    private List<SwipeRefreshLayout.OnRefreshListener> refreshListeners = null;
    
    // 头部总高度
    private int headerTotalHeight;
    // 头部高度
    private int headerHeight;
    
    // 是否在访问"我的"页面
    private boolean isMe = false;
    
    // 当前访问页面的用户选项
    UserBean targetUser = null;
    
    /**
     * A QuestionService used through the FavoriteRepository type; only syncRecords is called, in
     * onBackPressed.
     */
    private FavoriteRepository statsTracker = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_qa_center);
        injectViews();
        statsTracker = new QuestionService();
        // Starts as an empty UserBean, so a missing or wrongly typed user_info still leaves a
        // non-null target.
        targetUser = new UserBean();
        
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("target_data");
            if (bundle != null) {
                // is_me is false when the key is absent, so the other-user path is taken.
                isMe = bundle.getBoolean("is_me");
                if (!isMe) {
                    Serializable serializable = bundle.getSerializable("user_info");
                    
                    if (serializable instanceof UserBean) {
                        targetUser = (UserBean) serializable;
                    }
                }
            }
        }
        
        if (isMe) {
            // Viewing oneself always shows the signed-in user, whatever user_info held.
            targetUser = userInfo;
        }
        
        // 统计页面点击量
        boolean isMe = this.isMe;
        Map<String, String> map = new HashMap<String, String>();
        if (isMe) {
            map.put("my_index", "我的问答主页");
            MobclickAgent.onEvent(this, "qa_my_index", map);
        } else {
            map.put("ta_index", "TA的问答主页");
            MobclickAgent.onEvent(this, "qa_ta_index", map);
        }
        
        Logger.log(pageName, "targetUserId: "+targetUser.getUserId());
        // This must run after targetUser and isMe are resolved, because onSetup reads both. It
        // also creates swipeLayout, which is used at the end of onCreate.
        onSetup();
        
        fragments = new ArrayList<QuestionListFragment>();
        QuestionListFragment item0 = new QuestionListFragment();
        QuestionListFragment item1 = new QuestionListFragment();
        QuestionListFragment item2 = new QuestionListFragment();
        
        // The two branches differ only in the first and third list types; the second page is
        // MY_FAVORITE in both, and every page gets the target user id.
        if (targetUser.isConsultant()) { // 如果访问的是顾问的"问答主页"
            Logger.log(pageName, "isConsult");
            Bundle bundle = new Bundle();
            bundle.putSerializable("question_type", QuestionBean.QuestionType.MY_ANSWERED);
            bundle.putLong("user_id", targetUser.getUserId());
            item0.setArguments(bundle);
            item0.setFragmentId(QaCenterSuspendedBarManager.ItemIndex.FIRST.id);
            
            bundle = new Bundle();
            bundle.putSerializable("question_type", QuestionBean.QuestionType.MY_FAVORITE);
            bundle.putLong("user_id", targetUser.getUserId());
            item1.setArguments(bundle);
            item1.setFragmentId(QaCenterSuspendedBarManager.ItemIndex.SECOND.id);
            
            bundle = new Bundle();
            bundle.putSerializable("question_type", QuestionBean.QuestionType.MY_ACCEPTED);
            bundle.putLong("user_id", targetUser.getUserId());
            item2.setArguments(bundle);
            item2.setFragmentId(QaCenterSuspendedBarManager.ItemIndex.THIRD.id);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("question_type", QuestionBean.QuestionType.MY_ASKED);
            bundle.putLong("user_id", targetUser.getUserId());
            item0.setArguments(bundle);
            item0.setFragmentId(QaCenterSuspendedBarManager.ItemIndex.FIRST.id);
            
            bundle = new Bundle();
            bundle.putSerializable("question_type", QuestionBean.QuestionType.MY_FAVORITE);
            bundle.putLong("user_id", targetUser.getUserId());
            item1.setArguments(bundle);
            item1.setFragmentId(QaCenterSuspendedBarManager.ItemIndex.SECOND.id);
            
            bundle = new Bundle();
            bundle.putSerializable("question_type", QuestionBean.QuestionType.MY_UNACCEPT);
            bundle.putLong("user_id", targetUser.getUserId());
            item2.setArguments(bundle);
            item2.setFragmentId(QaCenterSuspendedBarManager.ItemIndex.THIRD.id);
        }
        fragments.add(item0);
        fragments.add(item1);
        fragments.add(item2);
        
        // This activity is passed as the CommentListener that each fragment is given.
        pagerAdapter = new QaPagerAdapter(getSupportFragmentManager(), this);
        // A limit equal to the page count keeps all three pages alive when the user switches
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size()); // 最多缓存3页fragment
        viewPager.setOnPageChangeListener(QaCenterAty.this);
        viewPager.setOnTouchListener(new PagerTouchListener(this));
        viewPager.setAdapter(pagerAdapter);
        
        suspendedBarManager = new QaCenterSuspendedBarManager(this, suspendedBarView);
        suspendedBarManager.setOnTabSelectListener(new SuspendedTabSelectListener(this));
        // Page 0 is selected on the bar to match the pager's initial page.
        suspendedBarManager.selectItem(0);
        // Posting defers the task to the main thread's message queue, so it runs after onCreate
        // returns.
        swipeLayout.post(new SwipeLayoutInitTask(this));
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        // The layout must contain ll_actionbar_root, because widget is used below without a null
        // check.
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        if (isMe) {
            widget.setTitle(R.string.qa_my_ask_answer);
        } else {
            widget.setTitle(R.string.qa_others_ask_answer);
        }
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(
                R.color.blue_navigation_btn, 
                R.color.holo_green_light,
                R.color.holo_orange_light, 
                R.color.holo_red_light);

        // headerTotalHeight adds the suspended bar's height to the header's; onListScrolled uses
        // it to estimate scroll distance past the first row.
        headerTotalHeight = getResources().getDimensionPixelSize(R.dimen.my_qa_header_height) 
                + getResources().getDimensionPixelSize(R.dimen.my_qa_suspended_height);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.my_qa_header_height);
        
        // 加载头像
        ImageLoader imageLoader = ImageLoader.getInstance();
        String imageUrl = targetUser.getImageUrl();
        imageLoader.displayImage(
                NetworkUtil.resolveUrl(imageUrl, AppManager.getApp().getAppBean().getToken()), 
                portraitView, 
                ImageOptions.Defaults.portraitNoSex);
        portraitView.setOnClickListener(this);
        nicknameView.setText(targetUser.getNickName());
        
        // Only consultants get the right action-bar button, labelled either as one's own home page
        // or as another user's.
        if (targetUser.isConsultant()) {
            widget.setRightVisible(true);
            if (isMe) {
                widget.setRightText(R.string.qa_my_home_page);
            } else {
                widget.setRightText(R.string.qa_others_home_page);
            }
            widget.setRightClickListener(new HomePageClickListener(this));
        }
    }

    /**
     * These three methods need swipeLayout, which onSetup assigns.
     */
    public final void setRefreshEnabled(boolean b) {
        swipeLayout.setEnabled(b);
    }

    public final void stopRefreshing() {
        swipeLayout.setRefreshing(false);
    }

    public final void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    @Override
    public final void onListScrolled(AbsListView listView, int sourceIndex) {
        // Only the list on the current page moves the header; scroll reports from other pages are
        // ignored.
        if (viewPager.getCurrentItem() != sourceIndex) {
            return;
        }
        View firstItemView = listView.getChildAt(0);
        int translationY = 0;
        // The scrolled distance is estimated: at position 0 it is how far the first row's top sits
        // above the list, and past that every row is assumed to have the visible row's height. For
        // example, header 200 plus bar 50 gives a total of 250, and position 2 with top -10 and
        // row height 100 gives 10 + 100 + 250 = 360.
        if (firstItemView != null) {
            int top = firstItemView.getTop();
            int firstViewIndex = listView.getFirstVisiblePosition();
            if (firstViewIndex == 0) {
                translationY = -top;
            } else {
                translationY = -top + firstItemView.getHeight() * (firstViewIndex - 1) + headerTotalHeight;
            }
        }
        
        // Capped at headerHeight so the header slides up by at most its own height; in the example
        // 360 becomes 200 and the header moves to -200.
        translationY = Math.min(translationY, headerHeight);
        headerView.setTranslationY(-translationY);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the tab indicator continuously during a swipe, using the page position plus the
        // fraction scrolled.
        suspendedBarManager.scrollIndicator(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public void onPageSelected(int position) {
        suspendedBarManager.selectItem(position);
        for (QuestionListFragment fragment : fragments) {
            if (fragment.getFragmentId() == position) {
                // The fragment whose id equals the page index is scrolled to the header's visible
                // extent: for example, height 250 translated by -200 gives an offset of 50.
                fragment.scrollToOffset((int) (headerView.getHeight() + headerView.getTranslationY()));
            }
        }
    }
    
    @Override
    public void onRefresh() {
        if (refreshListeners == null) {
            return;
        }
        // Every registered non-null listener is called in order of registration.
        for (SwipeRefreshLayout.OnRefreshListener listener : refreshListeners) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }
    
    final class QaPagerAdapter extends FragmentPagerAdapter {
        
        public QaPagerAdapter(FragmentManager fm, CommentListener listener) {
            super(fm);
            // The constructor reads the outer fragments list, so that list must be filled first;
            // each page is given the passed CommentListener.
            for (Fragment fragment : fragments) {
                if (fragment instanceof QuestionListFragment) {
                    ((QuestionListFragment) fragment).setListener(listener);
                }
            }
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }
    
    /**
     * Null listeners are ignored, and a listener added twice is kept and called twice.
     */
    public final void addRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (refreshListeners == null) {
            refreshListeners = new ArrayList<SwipeRefreshLayout.OnRefreshListener>();
        }
        if (listener != null) {
            refreshListeners.add(listener);
        }
    }
    
    /**
     * Both methods forward to suspendedBarManager, so they need onCreate to have finished.
     */
    public final void setSuspendedItemCount(QaCenterSuspendedBarManager.ItemIndex itemIndex, int count) {
        suspendedBarManager.setItemNumber(itemIndex, count);
    }
    
    /**
     * Passes title to setItemTitle for the given tab; this method does not change which tab is
     * selected.
     */
    public final void setSuspendedItemSelected(QaCenterSuspendedBarManager.ItemIndex itemIndex, int title) {
        suspendedBarManager.setItemTitle(itemIndex, title);
    }

    @Override
    public void onClick(View v) {
        // Only the portrait is handled: it opens ImgPreviewAty with the target's image URL and
        // portrait_nosex as the default image.
        switch (v.getId()) {
        case R.id.iv_portrait:
            Intent intent = new Intent(this, ImgPreviewAty.class);
            intent.putExtra("img_url", targetUser.getImageUrl());
            intent.putExtra("img_default_res_id", R.drawable.portrait_nosex);
            startActivity(intent);
            break;
        }
    }
    
    @Override
    public void onBackPressed() {
        Logger.log(pageName, "onBackPressed");
        // Only when viewing oneself are records synced and a result of -1 (RESULT_OK) with an
        // empty Intent set before the activity finishes.
        if (isMe) {
            statsTracker.syncRecords();
            setResult(-1, new Intent());
        }
        super.onBackPressed();
    }
}
