/*
 * Shows a list of strings in a focusable PopupWindow, one row per string, and gives the row at
 * selectedPosition a gray background. The constructor inflates the list layout and attaches an
 * ItemAdapter, which reads the popup's items and layoutMode. Row clicks go to an ItemClickListener
 * built with this popup, which holds the caller's OnItemSelectedListener.
 */
package net.velvovex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.util.ViewUtils;

public final class DropDownPopup extends PopupWindow  {
	/**
	 * Callback that receives the clicked row as a position into items. getItem returns null, so
	 * the position is the only handle the caller gets.
	 */
	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}
	
	OnItemSelectedListener listener;
	private int width;
	private int layoutMode;
	private Context context;
	private List<String> items;
	
	/**
	 * Per-row cache kept as the row view's tag, so a recycled row does not need findViewById
	 * again.
	 */
	public final class ViewHolder2 {
    	public TextView label;
    	public LinearLayout container;
    }
	
	private ListView listView;
	
	/**
	 * Adapter over the popup's items list. getCount reads the list's size each time it is called.
	 */
	final
	public class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = items.get(position);
			
			View v;
			ViewHolder2 vh;
			
			if (convertView == null) {
				// layoutMode 1, which the constructor sets, inflates list_item_spinner_drop; any
				// other value inflates the _left variant.
				if (layoutMode == 1) {
		            v = LayoutInflater.from(context).inflate(R.layout.list_item_spinner_drop, null);
		            vh = new ViewHolder2(); 
		            vh.label = (TextView) v.findViewById(R.id.text);	
		            vh.container = (LinearLayout) v.findViewById(R.id.findconsult_ll);                        
		            v.setTag(vh);
				} else {
					v = LayoutInflater.from(context).inflate(R.layout.list_item_spinner_drop_left, null);
		            vh = new ViewHolder2();
		            vh.container = (LinearLayout) v.findViewById(R.id.findconsult_ll);	
		            vh.label = (TextView) v.findViewById(R.id.text);	                        
		            v.setTag(vh);
				}
				
				// The highlight is applied only when a row is first inflated. A recycled
				// convertView keeps its current background and only gets new text.
				if(selectedPosition == position) {
					vh.container.setBackgroundColor(context.getResources().getColor(R.color.gray_item_select_bg));
				}
	        } else {
	        	v = convertView;
	        	vh = (ViewHolder2) v.getTag();
	        }
			
			vh.label.setText(item);

	        return v;
		}
	}
	
	/**
	 * -1 means no row is highlighted, because positions start at 0.
	 */
	private int selectedPosition = -1;
	
    public DropDownPopup(List<String> items, Context context, int width, OnItemSelectedListener listener) {    	
    	super();
        // Keeps the caller's list itself, not a copy.
        this.items = items; 
        this.context = context;
        
        this.width = width;
        
        this.listener = listener;
        layoutMode = 1;
        
        View root = LayoutInflater.from(context).inflate(R.layout.list_view_spinner_drop, null);
        listView = (ListView) root.findViewById(R.id.listview); 
        listView.setAdapter(new ItemAdapter());
        // Runs after setAdapter, so it works on a list that already has its rows.
        ViewUtils.fitListViewHeight(listView);
        listView.setSelector(R.drawable.list_selecter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A non-null background is what lets PopupWindow close on outside touches and the back key
		// on older platform versions. Focusable and outside-touchable alone do not do this.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.Animation_dropdown);
		
		this.setWidth(width);
		// Height is a fixed 400 pixels, whatever the item count. Width is the caller's value in
		// pixels.
		this.setHeight(400);
		this.setContentView(root);
    }
}
