/*
 * Builds a row of equal-width toggle buttons, one for each entry of an ordered map from label to
 * PopupWindow, with thin vertical lines between them. The constructors only store the context, so
 * initView must run before any button exists. It keeps two parallel lists, so that index i ties
 * button i to popup i, and stores that index as the button's tag. Button clicks go to a
 * FilterToggleClickListener built with this view. The index-based methods catch out-of-range
 * positions and change nothing.
 */
package net.velvovex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.util.Logger;

/**
 * <p>
 * 切换按钮
 * 
 */
public class Filter extends LinearLayout {

	private static final String TAG = Filter.class.getSimpleName();

	/**
	 * 筛选条件，有序列表，内容为切换按钮名称和相应筛选Spinner
	 */
	private LinkedHashMap<String, PopupWindow> mItems = null;

	/**
	 * 切换按钮
	 */
	private List<TextView> mToggleBtns = null;

	/**
	 * 按钮对应的筛选弹框
	 */
	List<PopupWindow> mSpinners = null;

	/**
	 * 按钮点击监听
	 */
	OnClickListener mOnToggleBtnClickListener = null;

	/**
	 * Set by every constructor through init; initView uses it for the inflater and the arrow
	 * drawables.
	 */
	private Context mContext = null;

	/**
	 * 按钮上浮箭头
	 */
	Drawable mUpArrowDrawable = null;

	/**
	 * 按钮下浮箭头
	 */
	private Drawable mDownArrowDrawable = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public Filter(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public Filter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public Filter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		mContext = context;
	}

	/**
	 * 初始化界面，设置切换按钮筛选弹框对
	 * 
	 * @param items
	 */
	public void initView(LinkedHashMap<String, PopupWindow> items) {
		Logger.log(TAG, "initView");

		// Both arrow drawables are loaded again on each call to initView.
		initArrows();

		if (mContext == null) {
			return;
		}

		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 保存切换按钮与弹框对
		mItems = items;

		// Rebuilt on each call; position i in both lists refers to the same map entry.
		mToggleBtns = new ArrayList<TextView>();
		mSpinners = new ArrayList<PopupWindow>();

		// Used only to decide where separators go.
		int size = mItems.size();

		int i = 0;
		PopupWindow spinner;
		TextView toggleBtn;
		for (Map.Entry<String, PopupWindow> entry : items.entrySet()) {
			spinner = entry.getValue();
			mSpinners.add(spinner);

			toggleBtn = initToggleBtn(layoutInflater, size, i, entry.getKey());
			addView(toggleBtn);

			// With three entries, lines are added after positions 0 and 1 only, giving
			// button|button|button.
			addVerticalLine(layoutInflater, size, i);

			mToggleBtns.add(toggleBtn);

			i++;
		}
	}

	/**
	 * 设置切换按钮文字
	 * 
	 * @param position
	 * @param itemTxt
	 */
	public void setItemTxt(int position, String itemTxt) {
		try {
			// An out-of-range position throws, which is caught and printed, leaving all text
			// unchanged.
			TextView toggleBtn = mToggleBtns.get(position);
			toggleBtn.setText(itemTxt);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置切换按钮字体颜色
	 * 
	 * @param position
	 * @param color
	 */
	public void setItemColor(int position, int color) {
		try {
			TextView toggleBtn = mToggleBtns.get(position);
			toggleBtn.setTextColor(color);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	public void setOnFilterBtnClickListener(OnClickListener listener) {
		mOnToggleBtnClickListener = listener;
	}

	/**
	 * 在本控件下方弹出对应位置的筛选弹框
	 * 
	 * @param position
	 */
	void showSpinner(int position) {
		try {
			// Anchored to the bottom-left of the whole row with no offset, not under the tapped
			// button.
			mSpinners.get(position).showAsDropDown(this, 0, 0);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加切换按钮
	 * 
	 * @param layoutInflater
	 * @param size
	 * @param position
	 * @param itemTxt
	 */
	private TextView initToggleBtn(LayoutInflater layoutInflater, int size, int position, String itemTxt) {
		// Inflated with this as parent so layout attributes resolve, but not attached; initView
		// adds it.
		TextView toggleBtn = (TextView) layoutInflater.inflate(R.layout.btn_filter_toggle, this, false);

		// Zero width with weight 1 splits the row's width equally among the buttons when the
		// layout is horizontal.
		LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		toggleBtn.setLayoutParams(params);
		// The Integer index stored here lets a click be mapped back to its popup in mSpinners.
		toggleBtn.setTag(position);
		toggleBtn.setText(itemTxt);
		
		toggleBtn.setOnClickListener(new FilterToggleClickListener(this));

		return toggleBtn;
	}

	/**
	 * 添加分隔竖线
	 * 
	 * @param layoutInflater
	 * @param size
	 * @param position
	 */
	private void addVerticalLine(LayoutInflater layoutInflater, int size, int position) {
		// A line is inflated for every position but added only between buttons, never after the
		// last.
		View line = layoutInflater.inflate(R.layout.include_common_gray_vertical_line, null);
		if (position < size - 1) {
			// Width 2 is in pixels, since LayoutParams sizes are raw pixels.
			addView(line, new LayoutParams(2, LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * 初始化箭头
	 */
	private void initArrows() {
		mUpArrowDrawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_gray_up_small);
		// Bounds are set to the drawable's minimum size, so it has a size when drawn without
		// further measuring.
		mUpArrowDrawable.setBounds(0, 0, mUpArrowDrawable.getMinimumWidth(), mUpArrowDrawable.getMinimumHeight());

		mDownArrowDrawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_gray_down_small);
		mDownArrowDrawable.setBounds(0, 0, mDownArrowDrawable.getMinimumWidth(), mDownArrowDrawable.getMinimumHeight());
	}
}
