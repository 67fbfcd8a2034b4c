package net.velvovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套布局的单选组：子布局里的 RadioButton 也互斥
 */
public class NestRadioGroup extends LinearLayout {

	public interface OnCheckedIdChangeListener {
		void onCheckedIdChanged();
	}

	int checkedId = -1;
	OnCheckedIdChangeListener listener;
	private final NestRadioCheckedListener childListener = new NestRadioCheckedListener(this);

	public NestRadioGroup(Context context) {
		super(context);
	}

	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		watch(child);
	}

	/** 找出子树中的 RadioButton 并监听 */
	private void watch(View view) {
		if (view instanceof RadioButton) {
			RadioButton button = (RadioButton) view;
			button.setOnCheckedChangeListener(childListener);
			onButtonChecked(button, button.isChecked());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				watch(group.getChildAt(i));
			}
		}
	}

	/** 选中一个按钮时取消上一个；取消选中不处理 */
	final void onButtonChecked(CompoundButton button, boolean isChecked) {
		int id = button.getId();
		if (!isChecked || id == checkedId) {
			return;
		}
		if (checkedId != -1) {
			View last = findViewById(checkedId);
			if (last instanceof RadioButton) {
				((RadioButton) last).setChecked(false);
			}
		}
		checkedId = id;
		if (listener != null) {
			listener.onCheckedIdChanged();
		}
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
		this.listener = listener;
	}
}
