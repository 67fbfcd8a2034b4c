/*
 * A ListView that, at construction, installs its own AutoLoadScrollListener through the base class
 * and adds a hidden, non-selectable footer holding a loading text and a progress bar. Scroll
 * listeners set from outside are collected in mOnScrollListeners rather than replacing that
 * internal one. Callers report state with setIsLoading and setIsAllData; clearing the loading flag
 * or setting the all-data flag hides the footer. An optional LoadEmptyView, enabled with
 * setEmptyViewEnabled, is told to observe each adapter passed to setAdapter.
 */
package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;

public class AutoLoadListView extends ListView {
    private static final String TAG = AutoLoadListView.class.getSimpleName();
    /**
     * Kept so that setEmptyViewEnabled can build a LoadEmptyView long after construction.
     */
    private Context mContext = null;

    /**
     * 加载更多监听器
     */
    OnLoadListener mOnLoadListener = null;

    /**
     * 底部 加载更多布局
     */
    View mPullUpfooterView;

    /**
     * 外部 OnScrollListener 监听器列表
     */
    List<OnScrollListener> mOnScrollListeners = null;

    /**
     * 加载视图
     */
    TextView mFooterTV;
    ProgressBar mFooterPB;

    /**
     * 是否正在加载中
     */
    boolean isLoading = false;

    /**
     * 是否加载完全部的信息
     */
    boolean isAllData = false;

    /**
     * Stays null until setEmptyViewEnabled(true); setAdapter and setEmptyType skip it while null.
     */
    private LoadEmptyView mEmptyView = null;

    public AutoLoadListView(Context context) {
        super(context);
        initListView(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs){
        super(context, attrs);
        initListView(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initListView(context);
    }

    /**
     * (重写)Set ScrollListener 事件监听，用来监听列表滚动
     *
     * 具体实现请查看 AutoLoadScrollListener
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list is created on first use; each call appends, so the same listener or null can be
        // added more than once, and none of them replaces the internal listener.
        if (mOnScrollListeners == null) {
            mOnScrollListeners = new ArrayList<AbsListView.OnScrollListener>();
        }
        mOnScrollListeners.add(l);
    }

    /**
     * 设置适配器后，空视图随数据变化显示或隐藏
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The empty view is told to observe only after the new adapter is in place.
        if (mEmptyView != null) {
            mEmptyView.observe();
        }
    }

    /**
     * Initialize this ListView
     * @param context
     */
    private void initListView(Context context) {
        mContext = context;
        // This goes to super because the overridden setOnScrollListener only queues listeners in
        // the list and would never register this one with the ListView.
        super.setOnScrollListener(new AutoLoadScrollListener(this));
        initFooterView(context);
    }

    /**
     * Initialize listView's FooterView
     * @param context
     */
    private void initFooterView(Context context) {
        // 底部布局
        mPullUpfooterView = LayoutInflater.from(context).inflate(R.layout.footer_pull_up, null);
        // 底部Text
        mFooterTV = (TextView) mPullUpfooterView.findViewById(R.id.tv_pull_up_footer);
        // 底部 Progress
        mFooterPB = (ProgressBar) mPullUpfooterView.findViewById(R.id.pb_pull_up_footer);
        mFooterTV.setText(getResources().getString(R.string.loading));
        mPullUpfooterView.setVisibility(View.GONE);
        // Data null and isSelectable false keep the footer from being clicked or selected; it is
        // added during construction, before any adapter is set, and starts hidden.
        addFooterView(mPullUpfooterView, null, false);
    }

    /**
     * (自定义)加载更多监听器
     */
    public interface OnLoadListener {
        public void onLoadMore();
    }

    /**
     * Set Loading Listener
     */
    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * 设置将当前的 加载状态
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // Only clearing the flag touches the footer; passing true just records the state and does
        // not make the footer visible.
        if (!this.isLoading) {
            mPullUpfooterView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置加载完所有的信息
     */
    public void setIsAllData(boolean isAllData) {
        this.isAllData = isAllData;
        // Passing false only records the flag and leaves the footer's visibility as it is.
        if (this.isAllData) {
            mPullUpfooterView.setVisibility(View.GONE);
        }
    }

    /**
     * 对空列表自定义视图
     * @param use
     */
    public void setEmptyViewEnabled(boolean use) {
        // Passing false does nothing, so an enabled empty view stays; passing true again first
        // removes the old view's footer so the list does not keep two.
        if (use) {
            if (mEmptyView != null) {
                removeFooterView(mEmptyView.emptyView);
            }
            mEmptyView = new LoadEmptyView(mContext, this);
        }
    }

    /**
     * 获取当前空视图类
     * @return
     */
    public LoadEmptyView getMyEmptyView() {
        return mEmptyView;
    }

    /**
     * 对空列表自定义视图
     * @param type
     */
    public void setEmptyType(int type) {
        // Does nothing until the empty view has been enabled.
        if (mEmptyView != null) {
            mEmptyView.setEmptyType(type);
        }
    }
}
