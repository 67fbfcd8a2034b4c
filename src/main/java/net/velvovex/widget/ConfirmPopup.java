/*
 * Shows a centred, full-screen modal popup with an HTML title, an optional message, and either one
 * OK button or a confirm/cancel pair, and reports the choice to a ConfirmListener. initViews
 * inflates and wires the views once, and bindContent copies title, message and buttonTexts into
 * them. The chained setters only store fields, so their values reach the screen at the next
 * bindContent, which setListener triggers; set them before setListener. show dims the activity
 * window to half alpha, and ConfirmPopupDismissListener restores it when the popup closes.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.velvovex.R;

/**
 * 中间弹出窗口
 */ 
public final class ConfirmPopup implements View.OnClickListener {
	// 上级activity
	Activity activity;
	// 窗口
	public PopupWindow popupWindow = null;

	// 标题
	private TextView titleView;
	// 内容
	private TextView contentView;
	// 内容容器 默认是可见的显示text,如果content为空，那么这里会自动不显示，只显示标题
	private LinearLayout contentLayout;
	// 确定
	private Button confirmButton;
	// 取消
	private Button cancelButton;
	// 唯一的确定按钮
	private Button okButton;
	// 提供的两个按钮的容器
	private LinearLayout buttonLayout;

	/**
	 * onClick calls it without a null check, so it must be set before any button can be tapped.
	 */
	private ConfirmListener listener; // 用户选择了确定还是取消了监听
	private String title = ""; // 标题
	private String message = ""; // 内容
	/**
	 * Its length picks the layout in bindContent: 1 shows the single OK button, 2 shows the
	 * confirm/cancel pair, and any other length or null shows the OK button with its current text.
	 */
	private String[] buttonTexts = null; // 按钮列表
	// 富文本
	private SpannableString styledMessage = null;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	public ConfirmPopup(Activity activity) {
		this.activity = activity;

		// Only builds the views; on this path they keep the layout's default texts until
		// setListener runs bindContent.
		initViews();
	}

	/**
	 * 
	 * @param activity
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 * @param buttons
	 *            按钮文字 1个或2个，其他情况只显示一个默认的确定按钮
	 */
	public ConfirmPopup(Activity activity, String title, String message,
			String[] buttons) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.buttonTexts = buttons;

		// 初始化
		initViews();
		// 设置弹出内容
		bindContent();
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 * @return
	 */
	public ConfirmPopup setTitle(String title) {
		// Stores the value only; the title view is updated at the next bindContent.
		this.title = title;
		return this;
	}

	/**
	 * 设置内容
	 * 
	 * @param message
	 * @return
	 */
	public ConfirmPopup setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * 设置按钮
	 * 
	 * @param buttonTexts
	 */
	public ConfirmPopup setButtons(String[] buttonTexts) {
		this.buttonTexts = buttonTexts;
		return this;
	}

	/**
	 * 让标题居左显示
	 */ 
	public ConfirmPopup alignTitleLeft() {
		// 设置标题居左靠近窗口边框
		titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		return this;
	}

	/**
	 * 设置用户选择后的监听
	 * 
	 * @param listener
	 */
	public void setListener(ConfirmListener listener) {
		// Besides storing the listener, this is the call that pushes title, message and buttons
		// into the views, so it belongs after the other setters.
		this.listener = listener;
		// 根据外部设置再更新再窗口上
		bindContent();
	}

	/**
	 * 初始化.
	 */
	private void initViews() {
		// PopupWindow的View
		LinearLayout root = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.ppw_middle_toast_info, null);

		// 内容容器
		contentLayout = (LinearLayout) root.findViewById(R.id.ll_content);

		// 标题
		titleView = (TextView) root.findViewById(R.id.ppw_txt_title);

		// 内容
		contentView = (TextView) root.findViewById(R.id.ppw_txt_content);

		// "确定"按钮
		okButton = (Button) root.findViewById(R.id.ppw_btn_one_ok);
		okButton.setOnClickListener(this);

		// 提供的两个按钮的容器
		buttonLayout = (LinearLayout) root.findViewById(R.id.ll_two_btn);

		// 确定按钮
		confirmButton = (Button) root.findViewById(R.id.ppw_two_btn_confirm);
		confirmButton.setOnClickListener(this);

		// 取消按钮
		cancelButton = (Button) root.findViewById(R.id.ppw_two_btn_cancel);
		cancelButton.setOnClickListener(this);

		// 初始化PopupWindow
		popupWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Outside touches do not close it, and because the popup fills the parent, taps land on
		// its own root view.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		// 设置遮罩透明
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// 监听取消了窗口 使外部遮罩透明度恢复
		popupWindow.setOnDismissListener(new ConfirmPopupDismissListener(this));
	}

	/**
	 * 更新到窗口
	 */
	private void bindContent() {
		// 刷新标题内容,支持span最基本的html富文本
		titleView.setText(Html.fromHtml(title));

		// 显示内容. 如果为空那么内容容器会被隐藏占位
		if (TextUtils.isEmpty(message)) {
			// With no message the content area collapses. setMinHeight takes pixels, so the 132 is
			// not scaled by screen density.
			contentLayout.setVisibility(View.GONE);
			// 只显示标题的时候的标题栏最小高度
			titleView.setMinHeight(132);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			// styledMessage takes priority over message when set, but message must still be
			// non-empty for either one to show.
			if (styledMessage == null) {
				// 显示文本
				contentView.setText(Html.fromHtml(message));
			} else {
				// 显示SPannable
				contentView.setText(styledMessage);
			}
		}

		// 刷新按钮.默认支持"确定"和"取消"
		if (buttonTexts != null && buttonTexts.length == 1) {
			okButton.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			// For {"Delete"} the single OK button reads Delete and the confirm/cancel pair is
			// hidden.
			okButton.setText(buttonTexts[0]);
		} else if (buttonTexts != null && buttonTexts.length == 2) {
			// 显示两个按钮
			okButton.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);
			// For {"Save","Discard"} confirm shows Save and cancel shows Discard; index 0 always
			// leads to OnConfirmClick.
			confirmButton.setText(buttonTexts[0]);
			cancelButton.setText(buttonTexts[1]);
		} else {
			// 默认处理没有处理的，只显示一个确定按钮
			okButton.setVisibility(View.VISIBLE);
			// okButton keeps whatever text it already has: the layout default, or a label set by
			// an earlier one-button bind.
			buttonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 所有按钮的响应OnClick.
	 */
	@Override
	public void onClick(View v) {
		// The single OK button and the two-button confirm both report OnConfirmClick, so the
		// listener cannot tell which layout was shown. Nothing here closes the popup; it stays
		// open unless the listener dismisses it through the public popupWindow field.
		switch (v.getId()) {
		case R.id.ppw_two_btn_confirm: {
			// 选择了确定
			listener.OnConfirmClick();
			break;
		}
		case R.id.ppw_two_btn_cancel: {
			// 选择了取消
			listener.OnCancelClick();
			break;
		}
		// 确定按钮
		case R.id.ppw_btn_one_ok: {
			listener.OnConfirmClick();
			break;
		}
		}
	}

	/**
	 * 显示弹出窗口
	 * 
	 * @param parentView
	 *            弹出窗口所依附的父控件
	 */
	public void show(View parentView) {
		// 显示在中间
		popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		// 设置背景遮罩透明
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Halving the activity window alpha dims everything behind the popup;
		// ConfirmPopupDismissListener sets it back to 1 on dismiss.
		lp.alpha = 0.5f;
		activity.getWindow().setAttributes(lp);
	}

	// 确认窗口的监听器
	public static interface ConfirmListener {

		// 用户点击了确定
		public void OnConfirmClick();

		// 用户点击了取消
		public void OnCancelClick();
	}

}
