/*
 * A FrameLayout whose height follows its width and a width-to-height ratio, taken from XML or set
 * in code. onMeasure takes the offered width, subtracts the horizontal padding, divides by the
 * ratio and adds the vertical padding back. It then measures with both sizes exact.
 */
package net.velvovex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.velvovex.R;

/**
 * 
 * 
 * 1. 可获取布局文件中的比例属性, 这个属性为图片控件的长宽比
 * 2. 在onMeasure中设置图片容器（FrameLayout）的宽高
 *
 */
public class XRectangleFrameLayout extends FrameLayout {

    private final float DEFAULT_RATIO = 1f;
    private float mRatio = DEFAULT_RATIO;  // default is square .

    public XRectangleFrameLayout(Context context) {
        super(context);
    }

    public XRectangleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XRectangleFrameLayout);
        // Index 0 is the first attribute of the XRectangleFrameLayout styleable.
        mRatio = typedArray.getFloat(0, DEFAULT_RATIO);
        if (mRatio < 0) {
            mRatio = DEFAULT_RATIO;
        }
        // A TypedArray must be recycled once its values have been read.
        typedArray.recycle();
    }

    public XRectangleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes an int, so only whole-number ratios can be set from code.
     */
    public void setRatio(int ratio){
        this.mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sourceWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sourceHeight = MeasureSpec.getSize(heightMeasureSpec);
        int requestWidth = sourceWidth - getPaddingLeft() - getPaddingRight();
        // Example: width 600, padding 20 on the left and right, none on top and bottom, ratio 1.5.
        // requestWidth is 560, requestHeight truncates 373.33 to 373, and the measured size is 600
        // by 373. The offered height plays no part.
        int requestHeight = (int)((requestWidth)/mRatio);
        int realWidth = requestWidth + getPaddingLeft() + getPaddingRight();
        int realHeight = requestHeight + getPaddingTop() + getPaddingBottom();
        super.onMeasure(MeasureSpec.makeMeasureSpec(realWidth,MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(realHeight,MeasureSpec.EXACTLY));
    }
}
