/* Stand-in for the pull-to-refresh library (com.fendalia): a vertical layout of header, refreshable view and footer that refreshes on a pull down at the top and loads more on a pull up at the end. */
package com.fendalia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A drag shows the header (or footer) at half the finger's travel; released past the threshold
 * it stays open and the listener is called, until onPullDownRefreshComplete (or
 * onPullUpRefreshComplete) closes it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final float FRICTION = 2f;
	private static final String[] HEADER_HINTS = { "下拉可以刷新", "下拉可以刷新", "松开后刷新", "正在刷新…" };
	private static final String[] FOOTER_HINTS = { "上拉可以加载更多", "上拉可以加载更多", "松开后加载更多", "正在加载…" };

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final int touchSlop;
	/** 松开即刷新的拉动距离 */
	private final int threshold;
	private OnRefreshListener<T> refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private float downY;
	/** 0: no drag; 1: pulling down; -1: pulling up */
	private int dragDirection;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerLayout = new LoadingLayout(context, HEADER_HINTS);
		refreshableView = createRefreshableView(context, attrs);
		footerLayout = new LoadingLayout(context, FOOTER_HINTS);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		headerLayout.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerLayout.setLastUpdated(label);
	}

	public void setUpdatedLabelGone() {
		headerLayout.setLastUpdatedGone();
	}

	/** Shows (true) or hides (false) the footer's "loading" line. */
	public void setLoadingMoreEnable(boolean enabled) {
		if (enabled) {
			open(footerLayout);
		} else {
			close(footerLayout);
		}
	}

	public void onPullDownRefreshComplete() {
		close(headerLayout);
	}

	public void onPullUpRefreshComplete() {
		close(footerLayout);
	}

	private boolean busy() {
		return headerLayout.state == LoadingLayout.STATE_REFRESHING
				|| footerLayout.state == LoadingLayout.STATE_REFRESHING;
	}

	/** Starts a drag once the finger has moved past the slop in a direction that may pull. */
	private void checkDragStart(float y) {
		float dy = y - downY;
		if (busy()) {
			return;
		}
		if (dy > touchSlop && pullRefreshEnabled && isReadyForPullDown()) {
			dragDirection = 1;
		} else if (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp()) {
			dragDirection = -1;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragDirection == 0) {
				checkDragStart(ev.getY());
			}
			break;
		default:
			break;
		}
		return dragDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// nothing below took the touch: follow it if a pull is possible at all
			downY = ev.getY();
			dragDirection = 0;
			return pullRefreshEnabled || pullLoadEnabled;
		case MotionEvent.ACTION_MOVE:
			if (dragDirection == 0) {
				checkDragStart(ev.getY());
			}
			if (dragDirection != 0) {
				drag(Math.max(0, (int) ((ev.getY() - downY) * dragDirection / FRICTION)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragDirection != 0) {
				release(ev.getActionMasked() == MotionEvent.ACTION_UP);
				return true;
			}
			return false;
		default:
			return dragDirection != 0;
		}
	}

	private void drag(int offset) {
		LoadingLayout layout = dragDirection > 0 ? headerLayout : footerLayout;
		layout.setShownHeight(offset);
		layout.setState(offset >= threshold ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
	}

	private void release(boolean up) {
		int direction = dragDirection;
		dragDirection = 0;
		LoadingLayout layout = direction > 0 ? headerLayout : footerLayout;
		if (!up || layout.state != LoadingLayout.STATE_RELEASE) {
			close(layout);
			return;
		}
		open(layout);
		if (refreshListener != null) {
			if (direction > 0) {
				refreshListener.onPullDownToRefresh(this);
			} else {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	private void open(LoadingLayout layout) {
		layout.setState(LoadingLayout.STATE_REFRESHING);
		layout.setShownHeight(threshold);
	}

	private void close(LoadingLayout layout) {
		layout.setState(LoadingLayout.STATE_RESET);
		layout.setShownHeight(0);
	}

	/**
	 * The app implements one of several shapes of this listener; each default passes the call on,
	 * so a pull down reaches onPullDownToRefresh, onRefresh(view), onRefresh() or a(), whichever
	 * is overridden. A pull up reaches onPullUpToRefresh only.
	 */
	public interface OnRefreshListener<V extends View> {
		default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
			onRefresh(refreshView);
		}

		default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
		}

		default void onRefresh(PullToRefreshBase<V> refreshView) {
			onRefresh();
		}

		default void onRefresh() {
			a();
		}

		/** 下拉刷新 */
		default void a() {
		}
	}
}
