/*
 * Carries out system-level JS bridge requests: checking which bridge APIs this client supports,
 * showing and hiding a loading dialog, toasts, a two-button confirm popup, title changes, back and
 * close, logging, clipboard copy, image preview and storing scroll-listener settings. Most methods
 * read a string from the page's JSON and do nothing when it is empty. Several methods act on the
 * context as a BrowserAty. setOnScrollChanged writes static fields that every instance shares.
 */
package net.velvovex.web.handler;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.WebJsBridge;
import net.velvovex.widget.ConfirmPopup;
import net.velvovex.util.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统相关的JS接口
 */
public class SystemHandler implements WVJBHandlerInterface {

	/**
	 * Static, so one value is shared by all handlers; in this code only setOnScrollChanged writes
	 * these.
	 */
	public static int SCROLL_OFFSET = 0;
	public static String DIRECTION = "", HANDLER_NAME = "";
	private Context mContext;
	/**
	 * Created in the constructor and set to null by hideLoading; showLoading recreates it when
	 * null.
	 */
	private LoadingDialog mLoadingDialog;

	public SystemHandler(Context context) {
		mContext = context;
		mLoadingDialog = new LoadingDialog(mContext);
	}

	@Override
	public List<BroadcastReceiver> getReceiver() {
		// Registers no receivers and returns null rather than an empty list.
		return null;
	}

	/**
	 * 判断当前客户端版本是否支持指定JS接口
	 */
	public void jsApiCheck(JSONObject json, WebJsBridge.ResponseCallback callback) {

		// For each requested name, the reply maps it to true if it appears in JS_API_NAME and to
		// false otherwise; for example, if JS_API_NAME holds "copy" but not "foo", then
		// ["copy","foo"] gives {"copy":true,"foo":false}.
		JSONArray jsApis = json.optJSONArray("jsApiList");
		JSONObject data = new JSONObject();

		JSONObject result = new JSONObject();

		// A missing or empty list gets an empty object back, without err_code or data.
		if (jsApis == null || jsApis.length() <= 0) {
			callback.onCallback(result);
			return;
		} else {
			for (int i = 0; i < jsApis.length(); i++) {
				// If JS_API_NAME is empty this loop never runs, so requested names are left out of
				// data entirely.
				for (int j = 0; j < JS_API_NAME.length; j++) {
					try {
						String api = (String) jsApis.get(i);
						// Writing false before the comparison makes unmatched names end as false;
						// on a match, break stops later entries from turning the true back into
						// false.
						data.put(api, false);
						if (api.equals(JS_API_NAME[j])) {

							data.put(api, true);
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			try {
				result.put("err_code", 0);
				result.put("err_msg", "成功");
				result.put("data", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		callback.onCallback(result);
	}

	public void showLoading() {
		if (mLoadingDialog != null) {
			mLoadingDialog.show();
		} else {
			mLoadingDialog = new LoadingDialog(mContext);
			mLoadingDialog.show();
		}
	}

	public void hideLoading() {
		// Dismisses only a dialog that is showing; clearing the field makes the next showLoading
		// build a fresh dialog.
		if (mLoadingDialog != null && mLoadingDialog.isShowing() && mContext != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}

	}

	/**
	 * 显示一个toast提醒
	 */
	public void showMsg(JSONObject json) {

		String msg = json.optString("msg", "");
		boolean msgNull = msg == null || msg.length() == 0;

		if (!msgNull) {
			ToastUtil.show(msg);
		}
	}

	/**
	 * 弹出popup
	 */
	public void popup(JSONObject json) {
		// The local mContext hides the field and requires a BrowserAty. Buttons are added left
		// first, then right, and only when their txt is non-empty, so the popup gets zero to two
		// buttons.
		final BrowserAty mContext = (BrowserAty) this.mContext;
		final ConfirmPopup confirmPopup = new ConfirmPopup(mContext);
		List<String> btns = new ArrayList<String>();

		final JSONObject leftJson = json.optJSONObject("left_btn");
		final JSONObject rightJson = json.optJSONObject("right_btn");

		if (leftJson != null) {
			final String left = leftJson.optString("txt", "");
			boolean leftNull = left == null || left.length() == 0;
			if (!leftNull) {
				btns.add(left);
			}
		}

		if (rightJson != null) {
			final String right = rightJson.optString("txt", "");
			boolean rightNull = right == null || right.length() == 0;
			if (!rightNull) {
				btns.add(right);
			}
		}
		/**
		 * 顶部title
		 */
		confirmPopup.setTitle(json.optString("title", ""))

				/**
				 * 弹出框的内容
				 */
				.setMessage(json.optString("cntt", ""))

				/**
				 * 左右按钮标题
				 */
				.setButtons(btns.toArray(new String[btns.size()]))

				/**
				 * 按钮的监听事件
				 */
				.setListener(new ConfirmPopup.ConfirmListener() {
					@Override
					public void OnConfirmClick() {

						// With a right button alone, the popup's single button reports a confirm.
						JSONObject btnJson = leftJson != null ? leftJson : rightJson;
						// The named JS handler is called with the button's data object only when a
						// callback name is given.
						String callback = btnJson != null ? btnJson.optString("callback", "") : "";
						boolean callbackEmpty = callback == null || callback.length() == 0;

						JSONObject data = btnJson != null ? btnJson.optJSONObject("data") : null;
						if (!callbackEmpty) {
							mContext.getJsBridge().callHandler(callback, data);
						}
						// The popup is dismissed whether or not a JS handler was called.
						confirmPopup.popupWindow.dismiss();
					}

					@Override
					public void OnCancelClick() {

						// Cancel always uses right_btn's callback and data.
						String callback = rightJson != null ? rightJson.optString("callback", "") : "";
						boolean callbackEmpty = callback == null || callback.length() == 0;

						JSONObject data = rightJson != null ? rightJson.optJSONObject("data") : null;
						if (!callbackEmpty) {
							mContext.getJsBridge().callHandler(callback, data);
						}
						confirmPopup.popupWindow.dismiss();
					}
				});

		// 弹出时背景变暗
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		// Dims the whole activity window to half opacity before the popup is shown.
		lp.alpha = 0.5f;
		mContext.getWindow().setAttributes(lp);

		confirmPopup.show(mContext.getContentLayout());
	}

	/**
	 * 设置title title 代表新标题字符串
	 */
	public void setTitle(JSONObject json) {

		// Other context types are ignored, as are empty titles.
		if (mContext instanceof BrowserAty) {
			BrowserAty context = (BrowserAty) this.mContext;

			String title = json.optString("title", "");
			boolean vaild = title != null && title.length() != 0;
			if (vaild) {
				context.setTitleText(title);
			}

		}

	}

	/**
	 * goBack
	 */
	public void goBack() {
		if (mContext instanceof BrowserAty) {
			((BrowserAty) mContext).goBack();
		}
	}

	/**
	 * 关闭当前页面
	 */
	public void close() {
		if (mContext instanceof BrowserAty) {
			((BrowserAty) mContext).finish();
		}
	}

	/**
	 * JS_LOG
	 */
	public void log(JSONObject json) {

		// A null argument is logged as the text "null" under the JS_LOG tag.
		String log = json != null ? json.toString() : "null";
		Log.d("JS_LOG", log);
	}

	/**
	 * 复制文本
	 */
	public void copy(JSONObject json) {
		String msg = json.optString("msg", "");
		boolean isNull = msg == null || msg.length() == 0;
		if (!isNull) {
			// Puts plain text on the system clipboard and confirms with a toast; an empty msg does
			// nothing.
			ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(msg);
			ToastUtil.show("复制成功");
		}
	}

	/**
	 * 显示大图
	 */
	public void showImage(JSONObject json) {
		// Opens ImgPreviewAty with the URL in the "img_url" extra only when url is non-empty.
		String imgUrl = json.optString("url", "");
		boolean allowClick = imgUrl != null && imgUrl.length() != 0;
		if (allowClick) {
			Intent intent = new Intent(mContext, ImgPreviewAty.class);
			intent.putExtra("img_url", imgUrl);
			mContext.startActivity(intent);

		}
	}

	/**
	 * 滚动变化事件
	 */
	public void setOnScrollChanged(JSONObject json) {

		// optString gives "" for a missing key, so the lowercase call always has a string.
		// optDouble gives NaN for a missing key, which the int cast turns into 0, and 12.7 becomes
		// 12.
		DIRECTION = json.optString("direction").toLowerCase();
		SCROLL_OFFSET = (int) json.optDouble("scroll_offset");
		HANDLER_NAME = json.optString("handler_name");
	}
}
