/*
 * A horizontal strip of tabs, either declared as children in the layout or generated as TextViews
 * from a title list, with each tab sized to the screen width divided by the visible tab count. A
 * filled bar with rounded corners, a third of the screen wide at most, is drawn along the bottom
 * edge beneath the children and shifted by mTranslationX. scroll recomputes that shift from a page
 * position and fraction and scrolls the strip itself once the last visible tabs are reached.
 * setViewPager hooks the strip to a ViewPager through IndicatorPageListener and highlights the
 * starting tab, while each tab gets a TabClickListener with its index.
 */
package net.velvovex.widget.pagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.util.DimenUtil;

@SuppressWarnings("unused")
public class ViewPagerIndicator extends LinearLayout {
    /**
     * Field initializers run after the super constructor, so getContext is already available for
     * the screen-width lookup here.
     */
    private final int DIMENSION_TRIANGEL_WIDTH = (getScreenWidth() / 3);

    /**
     * 绘制三角形的宽度变化/高度
     */
    private int mTriangleWidth;
    private int mTriangleHeight;

    /**
     * 初始时的偏移量
     */
    private int mInitTranslationX;

    private Path mPath;
    private Paint mPaint;

    private float mTranslationX;

    /**
     * 默认的Tab数量
     */
    private int mTabVisibleCount = 3;

    /**
     * Tab 标题
     */
    private List<String> mTabTitles;

    /**
     * 关联的 ViewPager
     */
    public ViewPager mViewPager;
    OnPageChangeListener onPageChangeListener;

    /**
     * 构造函数
     *
     * @param context context
     * @param attrs attrs
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Reads the first attribute of the styleable with a default of 3; a negative value falls
        // back to 3, but zero is kept, and the integer divisions by mTabVisibleCount would then
        // throw ArithmeticException.
        mTabVisibleCount = ta.getInt(0, 3);
        if (mTabVisibleCount < 0) {
            mTabVisibleCount = 3;
        }
        ta.recycle();

        // 初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#3caff2"));
        mPaint.setStyle(Paint.Style.FILL);
        // Rounds the corners of the bar with a 3 px radius.
        mPaint.setPathEffect(new CornerPathEffect(3));
    }

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    // -------------- Override View Method ----------------

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is the view width divided by the visible count, capped at a third of the screen:
        // width 1080 with 4 tabs gives 270, with 2 tabs 540 capped to 360.
        mTriangleWidth = (int) (w / mTabVisibleCount);
        mTriangleWidth = Math.min(DIMENSION_TRIANGEL_WIDTH, mTriangleWidth);
        // The path is rebuilt because its width depends on the new size.
        initTriangle();
        mInitTranslationX = 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children declared in the layout exist here; with none, click setup is left to
        // setTabItemTitles.
        int cCount = getChildCount();
        if (cCount == 0)
            return;

        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
            // Clearing the weight lets the fixed width win, so more children than the visible
            // count run past the edge and need the strip to scroll.
            lp.weight = 0;
            lp.width = getScreenWidth() / mTabVisibleCount;
            view.setLayoutParams(lp);
        }
        setItemClickEvent();
    }

    /**
     * 绘制指示器
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the offset from moving the children; the bar is drawn first so the
        // tabs paint over it, starting one pixel below the bottom edge.
        canvas.save();
        canvas.translate(mInitTranslationX + mTranslationX, getHeight() + 1);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    /**
     * 初始化三角形指示器
     */
    private void initTriangle() {
        mPath = new Path();
        // The shape is a rectangle mTriangleWidth wide and 3 dp tall, built upward with negative y
        // from the baseline that dispatchDraw moves to the bottom edge.
        mTriangleHeight = DimenUtil.dpToPx(getContext(), 3);
        mPath.moveTo(0, 0);
        mPath.lineTo(mTriangleWidth, 0);
        mPath.lineTo(mTriangleWidth, -mTriangleHeight);
        mPath.lineTo(0, -mTriangleHeight);
        mPath.lineTo(0, 0);
        mPath.close();
    }

    /**
     * 指示器跟随手指进行滚动
     *
     * @param position
     * @param offset
     */
    public void scroll(int position, float offset) {
        // Integer division comes first: width 1080, 3 tabs, position 1, offset 0.5 gives 360 × 1.5
        // = 540; the strip scrolls by tabWidth, which uses the screen width.
        mTranslationX = getWidth() / mTabVisibleCount * (position + offset);
        int tabWidth = (int)getScreenWidth() / mTabVisibleCount;

        // 容器移动，在tab处于移动至最后一个时
        if (offset > 0 && position >= (mTabVisibleCount - 2)
                && getChildCount() > mTabVisibleCount) {
            // Scrolling starts only when moving forward from position count − 2 onward with more
            // children than fit: count 3, tabWidth 360, position 2, offset 0.5 scrolls to 360 +
            // 180 = 540.
            if (mTabVisibleCount != 1) {
                this.scrollTo((position - (mTabVisibleCount - 2))
                        * tabWidth + (int) (tabWidth * offset), 0);
            } else {
                // count为1时的特殊处理
                this.scrollTo(position * tabWidth + (int) (tabWidth * offset), 0);
            }
        }
        invalidate();
    }

    /**
     * 设置可见的Tab数量
     *
     * @param count
     */
    public void setVisibleTabCount(int count) {
        // The value is not checked and nothing is re-laid out; it only affects later size changes,
        // scrolls and generated tabs.
        this.mTabVisibleCount = (count);
    }

    /**
     * 设置Tab的标题内容 可选，可以自己在布局文件中写死
     *
     * @param titles
     */
    public void setTabItemTitles(List<String> titles) {
        // 如果传入的list有值，则移除布局文件中设置的view
        if (titles != null && titles.size() > 0) {
            // Null or empty titles return with the current children kept; otherwise every child,
            // including ones declared in the layout, is replaced.
            this.removeAllViews();
            this.mTabTitles = titles;
        }else{
            return;
        }
        for(String title : mTabTitles) {
            // 添加view
            addView(generateTextView(title));
        }
        // The new children need their own click listeners.
        setItemClickEvent();
    }

    /**
     * 对外的ViewPager的回调接口
     */
    public interface OnPageChangeListener {
    }

    /**
     * 设置回调接口
     */
    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.onPageChangeListener = pageChangeListener;
    }

    /**
     * 设置ViewPager
     * @param viewPager
     * @param pos
     */
    public void setViewPager(ViewPager viewPager, int pos) {
        this.mViewPager = viewPager;

        // Indicator 联动
        this.mViewPager.setOnPageChangeListener(new IndicatorPageListener(this));
        this.mViewPager.setCurrentItem(pos);

        // Only the chosen tab is recoloured; other tabs keep whatever colour they already have.
        highLightTextView(pos);
    }

    /**
     * 重置文本颜色
     */
    final void resetTextViewColor() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Only TextView children are reset to grey; other child types are left unchanged.
            if (view instanceof TextView) {
                TextView v = (TextView) view;
                v.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * 高亮文本
     * @param pos
     */
    protected void highLightTextView(int pos) {
        View currentView = getChildAt(pos);
        // An out-of-range pos gives a null child, which fails instanceof, so nothing is
        // highlighted.
        if (currentView instanceof TextView) {
            ((TextView) currentView).setTextColor(Color.parseColor("#3caff2"));
        }
    }


    /**
     * tab点击事件
     */
    public void setItemClickEvent() {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            final int j = i;
            View view = getChildAt(i);
            // Each child gets a listener with its own index; calling this again replaces the
            // earlier listeners.
            view.setOnClickListener(new TabClickListener(this, j));
        }
    }

    /**
     * 根据title创建Tab
     *
     * @param title
     * @return
     */
    private TextView generateTextView(String title) {
        TextView tv = new TextView(getContext());
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT width is overwritten with the screen width divided by the visible
        // count, while the height stays MATCH_PARENT.
        lp.width = getScreenWidth() / mTabVisibleCount;
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Returns the full display width in pixels, not this view's width.
        return outMetrics.widthPixels;
    }
}
