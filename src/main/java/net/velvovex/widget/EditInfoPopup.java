/*
 * Shows a centred popup with a title and one text field for editing a single user profile field,
 * then submits the new value through UserProcessor. The constructor wires the OK and cancel
 * buttons, a HideKeyboardOnTouch on the root view and an EditPopupDismissListener. show dims the
 * activity window, and that dismiss listener restores it. On OK the text is compared with the
 * starting value, and a request is sent only for a changed value with a non-empty key.
 * UserInfoCallback then either toasts, refreshes and closes the popup, or toasts the error and
 * leaves it open.
 */
package net.velvovex.widget;

import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.callback.VoidCallback;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.ToastUtil;

/** 编辑信息窗口 */
public final class EditInfoPopup implements OnClickListener {
	BaseActivity activity; // 上级activity
	PopupWindow popupWindow = null; // 窗口
	private TextView titleView; // 标题view
	private EditText contentView; // 内容view
	/**
	 * Runs only after a successful save, before the popup is dismissed.
	 */
	VoidCallback refresher; // 修改之后的回调,用于刷新
	/**
	 * The field name sent with the request; when it is empty, OK sends nothing.
	 */
	private String infoKey = ""; // 修改的字段名称值
	/**
	 * Compared with the edited text by exact string equality, so even an added space counts as a
	 * change.
	 */
	private String originalValue = ""; // 初始值

	public EditInfoPopup(BaseActivity activity, String title, String key, String defaultValue, InputFilter[] inputFilter, VoidCallback callback) {
		this.activity = activity;
		this.refresher = callback;
		infoKey = key;
		originalValue = defaultValue;

		// 初始化
		LinearLayout root = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.ppw_middle_fill_in_info, null);
		// 标题
		titleView = (TextView) root.findViewById(R.id.ppw_txt_title);
		// 输入框
		contentView = (EditText) root.findViewById(R.id.ppw_et_content);
		// 按钮
		Button okBtn = (Button) root.findViewById(R.id.ppw_btn_ok);
		okBtn.setOnClickListener(this);
		Button cancelBtn = (Button) root.findViewById(R.id.ppw_btn_cancel);
		cancelBtn.setOnClickListener(this);

		// 初始化PopupWindow
		popupWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 让窗口获焦点后自动弹出键盘
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOutsideTouchable(true);
		// 触摸窗口区域时收起键盘
		root.setOnTouchListener(new HideKeyboardOnTouch(this));
		popupWindow.setFocusable(true);
		// 设置遮罩透明
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// 监听取消了窗口
		popupWindow.setOnDismissListener(new EditPopupDismissListener(this));

		// 设置标题
		titleView.setText(title);
		// 设置输入框文字
		contentView.setText(defaultValue);
		// 设置输入过滤器
		contentView.setFilters(inputFilter);
		// 将光标移动到输入文字尾部
		InputFilterUtils.moveCursorToEnd(contentView);
	}

	/** 如果用这个入口那么就默认弹起数字键盘 */
	public void useNumericInput() {
		// Call this after construction. It replaces the layout's input type, while the filters set
		// in the constructor stay in place.
		contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * 获取该窗口.
	 */
	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	/**
	 * 所有按钮的响应OnClick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击了"确定"按钮
		case R.id.ppw_btn_ok: {
			// 先获取内容
			String content = contentView.getText().toString();
			// 如果内容没有修改过，不提交请求
			if (content.equals(originalValue)) {
				// An unchanged value closes the popup without sending a request, so the refresher
				// does not run.
				ToastUtil.show(activity, "\u6ca1\u6709\u4fee\u6539");
				// 关闭窗口
				popupWindow.dismiss();
				return;
			}
			// 字段名为空时不提交
			if (TextUtils.isEmpty(infoKey)) {
				// An empty key leaves the popup open and sends nothing.
				return;
			}
			// 提交更改
			new UserProcessor()
					.setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO)
					.setFieldName(infoKey)
					.setValue(content)
					.setListener(new UserInfoCallback(this))
					.execute();
			// The popup stays open while the request runs; UserInfoCallback closes it only on
			// success.
			break;
		}

		// 点击了"取消"按钮
		case R.id.ppw_btn_cancel:
			// 关闭窗口
			popupWindow.dismiss();
			break;
		}
	}

	/**
	 * 显示弹出窗口
	 * 
	 * @param parentView
	 *            弹出窗口所依附的父控件
	 */
	public void show(View parentView) {
		popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		// 设置背景遮罩透明
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.5f;
		// Dims the activity window to half alpha. EditPopupDismissListener resets it to 1 whenever
		// the popup closes, whichever path closed it.
		activity.getWindow().setAttributes(lp);
	}
}
