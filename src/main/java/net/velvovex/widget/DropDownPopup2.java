/*
 * Full-width popup wrapping a divider-less ListView whose rows come from a caller-supplied
 * adapter. A row tap goes through DropDownItemClickListener to the OnItemSelectListener and closes
 * the popup. Every dismiss() restores the host BaseActivity's window alpha to 1.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;

public final class DropDownPopup2 extends PopupWindow{

	/**
	 * Package-private so DropDownItemClickListener can read it; it may be null, in which case taps
	 * only dismiss.
	 */
	OnItemSelectListener listener;
	private Context context = null;

	private ListView listView = null;

	private int width = 0;
	private int height = 0;

	public interface OnItemSelectListener {
		void onItemSelected(int position);
	}

	public DropDownPopup2(Context context, int height) {
		this.context = context;
		// -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the full
		// window width; the height is the caller's value in pixels.
		this.width = -1;
		this.height = height;

		LinearLayout contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.list_view_simple_spinner_drop, null);

		listView = (ListView)contentView.findViewById(R.id.listview);

		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new DropDownItemClickListener(this));

		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.Animation_dropdown);
		setWidth(width);
		setHeight(height);
		setContentView(contentView);
	}

	public final void setAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public final void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public final void dismiss() {
		super.dismiss();

		if (context instanceof BaseActivity) {
			Activity mActivity = (BaseActivity) context;

			WindowManager.LayoutParams params = mActivity.getWindow()
					.getAttributes();

			params.alpha = 1f;
			mActivity.getWindow().setAttributes(params);
		}
	}

	public final void selectDefaultItem() {
		// Scrolls to and selects list position 5; setAdapter must be called first.
		listView.setSelection(5);
	}
}
