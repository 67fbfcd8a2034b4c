/*
 * Base for wheel adapters that show each item as text. Subclasses supply getItemText and
 * getItemCount; getView creates or reuses an item view, finds its TextView and fills it. With the
 * default resource the item view is a plain TextView styled by configureTextView, while
 * createItemView would inflate any real layout resource id. getItemView builds the current-item
 * view from currentItemResource in the same way.
 */
package net.velvovex.wheel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class TextWheelAdapter extends BaseWheelAdapter{
	/**
	 * A negative marker, not a real resource id: createItemView answers it with a new TextView
	 * built in code.
	 */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
	
    /**
     * A zero marker for which createItemView returns no view; currentItemResource holds this value
     * until something assigns it.
     */
    public static final int NO_RESOURCE = 0;
    protected Context context;
    protected LayoutInflater inflater;
    
    protected int itemResource;					//item资源id
    protected int currentItemResource;			//当前选中Item资源id
    protected int textViewId; 					//item布局中TextView的id
    
    
    private int textColor = 0xFF000000;			//item字体颜色
    private float textSize = 24;				//item字体大小
    
    /**
     * textViewId starts at 0, which means the item view itself must be the TextView.
     */
    private TextWheelAdapter(Context context, int itemResource) {
    	this.context = context;
    	this.itemResource = itemResource;
    	this.textViewId = 0;
    	this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    protected TextWheelAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

	protected abstract CharSequence getItemText(int index);
	
	@Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        View view = null;
        // Indexes outside 0..getItemCount()-1 return null and leave convertView untouched.
        if (index >= 0 && index < getItemCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResource, parent);
            }
            
            final TextView textView = findTextView(convertView, textViewId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                textView.setText(text == null ? "" : text);

                // Only views built in code get the fixed color, size, centering and single-line
                // ellipsis; inflated layouts keep their own styling.
                if (itemResource == TEXT_VIEW_ITEM_RESOURCE) {
                    //默认
                    configureTextView(textView);
                }
            }
            view = convertView;
        }
        return view;
    }

    @Override
    public final View getItemView(View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // While currentItemResource is NO_RESOURCE (its default of 0), this gives null, so the
            // method returns null whenever no convertView is passed in.
            view = createItemView(currentItemResource, parent);
        } else {
            view = convertView;
        }
        if (currentItemResource == TEXT_VIEW_ITEM_RESOURCE && view instanceof TextView) {
            configureTextView((TextView)view);
        }
        
        return view;
	}
    
    /**
     * Configures text view. Is called for the TEXT_VIEW_ITEM_RESOURCE views.
     * @param view the text view to be configured
     */
    private void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        // setTextSize(float) takes scaled pixels, so 24 follows the user's font-size setting.
        view.setTextSize(textSize);
        view.setEllipsize(TextUtils.TruncateAt.END);//省略号放在尾部
        view.setLines(1);
    }
    
    private static TextView findTextView(View view, int textViewId) {
        try {
            // With no id, the view itself is used only if it is a TextView; otherwise null comes
            // back and getView leaves the text unset. With an id, a found view that is not a
            // TextView makes the cast fail, which is turned into an IllegalStateException.
            if (textViewId == 0 && view instanceof TextView) {
            	//默认样式是TextView
                return (TextView) view;
            } else if (textViewId != 0) {
            	//自定义布局样式
            	return (TextView) view.findViewById(textViewId);
            } else {
                return null;
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    private View createItemView(int resource, ViewGroup parent) {
        switch (resource) {
        case NO_RESOURCE:
            return null;
        case TEXT_VIEW_ITEM_RESOURCE:
            return new TextView(context);
        default:
            return inflater.inflate(resource, parent, false);
        }
    }
}
