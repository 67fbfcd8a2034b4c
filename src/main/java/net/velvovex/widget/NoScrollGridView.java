/*
 * A GridView that always lays out at its full content height, so it shows every cell inside a
 * scrolling parent instead of scrolling itself.
 */
package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView   
{   
    public NoScrollGridView(Context context)   
    {   
        super(context);   
    }   
    public NoScrollGridView(Context context, AttributeSet attrs)   
    {   
        super(context, attrs);   
    }   
    
    @Override   
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)   
    {   
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 size bits of a MeasureSpec.
        // AT_MOST with that bound makes GridView report the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,    MeasureSpec.AT_MOST);   
        super.onMeasure(widthMeasureSpec, expandSpec);   
    }   
}
