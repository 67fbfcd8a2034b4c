/*
 * Base class for the app's FragmentActivity screens. onCreate registers the activity with
 * AppManager and caches the application, the user info and a loading dialog. onResume and onPause
 * report page timing to MobclickAgent, onStop cancels requests tied to this activity, and
 * onDestroy unregisters the activity and tears down. Subclasses call injectViews after setting
 * their layout to fill @InjectView fields, and call checkLoginAndSync to start the chat
 * connection. A touch that no view consumes hides the soft keyboard.
 */
package net.velvovex.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.api.RequestManager;
import net.velvovex.bean.UserBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.util.LoadingDialog;
import net.velvovex.widget.ActionBarHelper;

/**
 * 所有Activity集成的基类
 * 
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Set to the concrete subclass's simple name. For example, a subclass named HomeActivity
	 * reports the page "HomeActivity" to the analytics calls in onResume and onPause.
	 */
	public String pageName = "";
	public AppInit appInstance = null;
	public AppManager appManager = null;
	public UserBean userInfo = null;
	public ActionBarHelper widget = null;
	public LoadingDialog loadingDialog = null;
	protected InputMethodManager inputMethodManager;

	private SparseIntArray messageIds = null;
	private HandlerThread handlerThread = null;
	private ForwardingHandler handler = null;
	private Handler uiHandler = null;

	public BaseActivity() {
		pageName = this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appInstance = (AppInit) getApplication();
		appManager = AppManager.getInstance();
		AppManager.pushActivity(this);
		userInfo = appInstance.getUserInfo();
		loadingDialog = new LoadingDialog(this);
		// requestWindowFeature has to run before any content is set, so subclasses must call
		// setContentView only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 各个页面获取输入框焦点后推起页面
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause under the same page name, so each
		// visible stretch of the screen is timed once.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		// Runs on every stop, not only when the activity finishes. It hands this activity to
		// RequestManager.cancelAll as the tag whose requests are dropped.
		RequestManager.getInstance().cancelAll(this);
	}


	@Override
	protected void onDestroy() {
		// Unregisters from AppManager before the dialog is dismissed and before super.onDestroy
		// runs.
		AppManager.finishActivity(this);
		// Activity退出的时候会自动清理所有该Activity相关的Handler消息
		if (handlerThread != null) {
			for (int i = 0; i < messageIds.size(); i++) {
				handler.removeMessages(messageIds.keyAt(i));
			}
			handlerThread.quit();
		}
		// Dismissing here keeps a dialog that is still showing from outliving its window when the
		// activity goes away.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	protected void onSetup() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 主应用下，用户已登录时交给 ChatManager 处理
	 */
	public final void checkLoginAndSync() {
		// Only connects when the AppBean package name is exactly "net.velvovex". Any other package
		// name falls through without doing anything.
		if ("net.velvovex".equals(appInstance.getAppBean().getPackageName())) {
			// Any exception from the login check or from connect is printed and swallowed,
			// including the NullPointerException from a null userInfo, so the caller carries on.
			try {
				if (userInfo.isLoggedIn()) {
					ChatManager.getInstance().connect();
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only sees touches that no view consumed. Only ACTION_DOWN is acted
		// on, so the keyboard hides as soon as the user presses outside an input.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Both the focused view and its window token are checked, because a focused view that
			// is not attached has no token to hide from.
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null)
				inputMethodManager.hideSoftInputFromWindow(this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);

	}

    public final void injectViews() {
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(InjectView.class)) {
                    int resId = field.getAnnotation(InjectView.class).value();
                    if (resId > 0) {
                    	field.setAccessible(true);
                        field.set(this, findViewById(resId));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

	/**
	 * 消息转发Handler (将子线程获取的数据抛给UI线程处理)
	 * 
	 */
	private final class ForwardingHandler extends Handler {

		BaseActivity activity;

		@Override
		public final void handleMessage(Message what) {
			// Forwards only the incoming message's what value, copied into arg1 of a new message
			// with no payload, to the activity's uiHandler.
			final Message message = new Message();
			message.obj = null;
			message.arg1 = what.what;
			activity.uiHandler.sendMessage(message);
		}
	}

}
