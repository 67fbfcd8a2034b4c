/*
 * Shows a popup whose two buttons start a camera capture or a gallery image pick, plus a cancel
 * button that only closes it. The constructor inflates the layout, routes every button to this
 * object's onClick and sets a WindowAlphaResetListener for dismissal. Callers get the PopupWindow
 * through getPopupWindow and show it themselves. Each action dismisses the popup first and then
 * launches the system intent through the hosting BaseActivity, so the chosen image arrives in that
 * activity's onActivityResult and not here.
 */
package net.velvovex.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.io.File;

import net.velvovex.ChatPaths;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;

/** 头像编辑窗口 */
public final class AvatarPickerPopup implements View.OnClickListener {
	Context context = null; // 上下文
	@SuppressWarnings("unused")
	private PopupWindow.OnDismissListener dismissListener = null; // 窗口关闭监听
	private PopupWindow popupWindow = null; // 窗口
	private PickerListener listener = null; // 选择回调监听

	public AvatarPickerPopup(Context context, PickerListener listener) {
		this.context = context;
		this.listener = listener;

		// 初始化
		LinearLayout root = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ppw_portrait_window, null);
		// The last argument makes the popup focusable from creation; width fills the parent and
		// height wraps the inflated buttons.
		popupWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// 找到所有按钮
		Button first = (Button) root.findViewById(R.id.btn_first_line);
		Button second = (Button) root.findViewById(R.id.btn_second_line);
		Button cancel = (Button) root.findViewById(R.id.btn_cancel);
		// 窗口常用项目初始化
		first.setText(R.string.take_photo);
		second.setText(R.string.select_from_gallery);
		first.setOnClickListener(this);
		second.setOnClickListener(this);
		cancel.setOnClickListener(this);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置PopupWindow外部区域是否可触摸
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(root);
		// PopupWindow reacts to outside touches and the back key only when it has a background
		// drawable, so this fully transparent one keeps setOutsideTouchable working without
		// drawing anything.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 使外部遮罩透明度生效
		popupWindow.setOnDismissListener(new WindowAlphaResetListener(this)); // 恢复窗口的显示
	}

	/**
	 * 获取该窗口.
	 */
	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	/*
	 * 所有按钮的响应OnClick
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_first_line: {
				this.popupWindow.dismiss(); // 隐藏窗口
				// 调用相机拍摄
				Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
					// With mounted external storage the camera is told to write the full photo to
					// ChatPaths.tempImagePath. Otherwise no output is set, and a capture intent
					// then normally returns only a small thumbnail in the result data.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ChatPaths.tempImagePath)));
				}
				// Only a BaseActivity context can launch the intent; with any other context the
				// tap just closes the popup. The activity must match request code 3 in
				// onActivityResult to read the photo.
				if (this.context instanceof BaseActivity) {
					((BaseActivity) this.context).startActivityForResult(intent, 3);
				}
				if (this.listener != null) {
				}
				break;
			}
			case R.id.btn_second_line: {
				this.popupWindow.dismiss(); // 隐藏窗口
				// 启动系统相册
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				// Same pattern as the camera branch, with request code 1 marking the gallery
				// result.
				if (this.context instanceof BaseActivity) {
					((BaseActivity) this.context).startActivityForResult(intent, 1);
				}

				if (this.listener != null) {
				}
				break;
			}
			case R.id.btn_cancel: {
				this.popupWindow.dismiss(); // 隐藏窗口
				break;
			}
		}
	}

	// 修改头像窗口的监听
	public static interface PickerListener {
	}
}
