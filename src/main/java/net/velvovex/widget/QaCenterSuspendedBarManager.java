/*
 * Drives a three-tab bar whose views are looked up by id inside a parent view: each tab has a
 * clickable item view, a number text and a title text, and a separate indicator view sits under
 * them. A click selects its tab and then reports the index 0, 1 or 2 to an optional
 * OnTabSelectListener. The indicator is sized to a third of the screen width and moved by
 * rewriting the left margin of its FrameLayout params in scrollIndicator. Counts and titles are
 * set per tab through the ItemIndex enum.
 */
package net.velvovex.widget;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;

public class QaCenterSuspendedBarManager implements View.OnClickListener {
    private static final String TAG = QaCenterSuspendedBarManager.class.getSimpleName();

    /* Context */
    private BaseActivity mActivity = null;

    /**
     * 第一项界面
     */
    private View mFirstItemView = null;

    /**
     * 第一项信息数量
     */
    private TextView mFirstNumberTV = null;

    /**
     * 第一项信息标题
     */
    private TextView mFirstTitleTV = null;

    /**
     * 第二项界面
     */
    private View mSecondItemView = null;

    /**
     * 第二项信息数量
     */
    private TextView mSecondNumberTV = null;

    /**
     * 第二项信息标题
     */
    private TextView mSecondTitleTV = null;

    /**
     * 第三项界面
     */
    private View mThirdItemView = null;

    /**
     * 第三项信息数量
     */
    private TextView mThirdNumberTV = null;

    /**
     * 第三项信息标题
     */
    private TextView mThirdTitleTV = null;

    /**
     * 底导航条指示下标
     */
    private TextView mIndicatorTV;

    /**
     * 底导航条指示下标 布局
     */
    private FrameLayout.LayoutParams mIndicatorParams;

    /**
     * 父视图
     */
    private View mParentView = null;

    /**
     * 条目选择监听
     */
    private OnTabSelectListener mListener = null;

    /**
     * Change Listener
     */
    public interface OnTabSelectListener {
        public void onTabSelected(int index);
    }

    /**
     * ItemIndex
     */
    public enum ItemIndex {
        /**
         * The ids 0, 1 and 2 match the indexes used by selectItem and passed to onTabSelected.
         */
        FIRST(0), SECOND(1), THIRD(2);

        public int id = 0;

        private ItemIndex(int id) {
            this.id = id;
        }

        /**
         * Searches the values in order; an unknown id falls back to FIRST, so fromId(5) returns
         * FIRST.
         */
        public static ItemIndex fromId(int id) {
            for (ItemIndex item : ItemIndex.values()) {
                if (item.id == id) {
                    return item;
                }
            }
            return FIRST;
        }
    }

    /**
     * QaCenterSuspendedBarManager
     * @param activity
     * @param parentView
     */
    public QaCenterSuspendedBarManager(BaseActivity activity, View parentView) {
        // 初始化
        this.mActivity = activity;
        this.mParentView = parentView;

        // The parent must contain every one of these ids; a lookup that finds nothing leaves its
        // field null and the later setOnClickListener or cast use throws.
        this.mFirstItemView = this.mParentView.findViewById(R.id.view_first_item);
        this.mFirstNumberTV = (TextView) this.mParentView.findViewById(R.id.tv_first_item_number);
        this.mFirstTitleTV = (TextView) this.mParentView.findViewById(R.id.tv_first_item_title);

        this.mSecondItemView = this.mParentView.findViewById(R.id.view_second_item);
        this.mSecondNumberTV = (TextView) this.mParentView.findViewById(R.id.tv_second_item_number);
        this.mSecondTitleTV = (TextView) this.mParentView.findViewById(R.id.tv_second_item_title);


        this.mThirdItemView = this.mParentView.findViewById(R.id.view_third_item);
        this.mThirdNumberTV = (TextView) this.mParentView.findViewById(R.id.tv_third_item_number);
        this.mThirdTitleTV = (TextView) this.mParentView.findViewById(R.id.tv_third_item_title);

        // 底导指示相关
        this.mIndicatorTV = (TextView) this.mParentView.findViewById(R.id.indicateId);
        // The cast requires the indicator's parent to be a FrameLayout; this params object is kept
        // and its width and left margin are rewritten later.
        this.mIndicatorParams = (android.widget.FrameLayout.LayoutParams) mIndicatorTV.getLayoutParams();

        // 获取屏幕分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The indicator width is a third of the full display width, not of the parent view: a 1080
        // px wide screen gives 360 px.
        this.mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // 计算下导宽度
        this.mIndicatorParams.width = outMetrics.widthPixels / 3;

        // 设置 Click Event
        this.mFirstItemView.setOnClickListener(this);
        this.mSecondItemView.setOnClickListener(this);
        this.mThirdItemView.setOnClickListener(this);
    }

    /**
     * 设置条目选择监听
     * @param listener
     */
    public final void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * OnClickListener
     */
    @Override
    public void onClick(View v) {
        // Each case selects the tab first and then notifies the listener with the same index;
        // clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.view_first_item: {
                this.selectItem(0);

                if (this.mListener != null) {
                    this.mListener.onTabSelected(0);
                }
            }
            break;
            case R.id.view_second_item: {
                this.selectItem(1);

                if (this.mListener != null) {
                    this.mListener.onTabSelected(1);
                }
            }
            break;
            case R.id.view_third_item: {
                this.selectItem(2);

                if (this.mListener != null) {
                    this.mListener.onTabSelected(2);
                }
            }
            break;
        }
    }

    /**
     * 设置当前标签
     * @param index
     */
    public final void selectItem(int index) {
        // All three are cleared first so at most one tab stays selected; an index outside 0 to 2
        // leaves none selected.
        this.mFirstItemView.setSelected(false);
        this.mSecondItemView.setSelected(false);
        this.mThirdItemView.setSelected(false);
        switch (index) {
            case 0:
                this.mFirstItemView.setSelected(true);
                break;
            case 1:
                this.mSecondItemView.setSelected(true);
                break;
            case 2:
                this.mThirdItemView.setSelected(true);
                break;
        }
    }

    /**
     * 滚动下导标签位置
     * @param positon
     * @param positionOffset
     */
    public final void scrollIndicator(int positon, float positionOffset) {
        // The zero-length animation runs from the tab's left edge to the fractional position and
        // is cleared right after, so the lasting effect is the margin set below.
        TranslateAnimation animation = new TranslateAnimation(
                mIndicatorParams.width * positon,
                mIndicatorParams.width * (positon + positionOffset), 0, 0);

        animation.setDuration(0);
        this.mIndicatorTV.startAnimation(animation);

        // With a fraction the product is truncated to int: width 360, position 1, offset 0.5 gives
        // a left margin of 540.
        if (positionOffset == 0) {
            this.mIndicatorParams.setMargins(mIndicatorParams.width * positon, 0, 0, 0);
        } else {
            this.mIndicatorParams.setMargins((int) (mIndicatorParams.width * (positon + positionOffset)), 0, 0, 0);
        }
        // The changed params are applied here, and clearAnimation then drops the translation so it
        // does not add to the new margin.
        this.mIndicatorTV.setLayoutParams(mIndicatorParams);
        this.mIndicatorTV.clearAnimation();
    }

    /**
     * 设置条目计数
     * @param index
     * @param number
     */
    public final void setItemNumber(ItemIndex index, int number) {
        // The number is shown as plain decimal text; a null index throws NullPointerException at
        // the switch.
        switch (index) {
        case FIRST:
            this.mFirstNumberTV.setText(String.valueOf(number));
            break;
        case SECOND:
            this.mSecondNumberTV.setText(String.valueOf(number));
            break;
        case THIRD:
            this.mThirdNumberTV.setText(String.valueOf(number));
            break;
        default:
            break;
        }
    }

    /**
     * 设置条目标题
     * @param index
     * @param title
     */
    public final void setItemTitle(ItemIndex index, int title) {
        // title is a string resource id, which setText(int) looks up; an int that is not a string
        // resource throws Resources.NotFoundException.
        switch (index) {
            case FIRST:
                this.mFirstTitleTV.setText(title);
                break;
            case SECOND:
                this.mSecondTitleTV.setText(title);
                break;
            case THIRD:
                this.mThirdTitleTV.setText(title);
                break;
        }
    }

}
