/*
 * Stands in for a screen that needs login: it shows a title and a login button, and remembers a
 * target activity class name and optional bundle taken from its intent. Each time it resumes with
 * the user logged in, it finishes. Before finishing, it starts the target by reflection, unless no
 * target name was given or the target is AskAndAnswerAty and the user is a consultant. The target
 * name and data survive recreation through the saved-state bundle.
 */
package net.velvovex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.ui.qa.AskAndAnswerAty;
import net.velvovex.util.Logger;

/**
 * 未登录状态下跳转到登录界面，登录后进入目标页面.
 */
public class GoLoginAty extends BaseActivity {

	@InjectView(R.id.btn_login)
	private Button loginButton;

	/**
	 * 需要跳转的类名.
	 */
	private String targetClassName;
	/**
	 * 跳转到新页面的数据.
	 */
	private Bundle targetData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_not_login);
		injectViews();

		widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(
				this) : null;

		Intent intent = getIntent();
		// The title, target class name and target bundle come from the extras "aty_title",
		// "class_name" and "target_data".
		String title = intent.getStringExtra("aty_title"); // 获取标题
		targetClassName = intent.getStringExtra("class_name");
		targetData = intent.getBundleExtra("target_data");
		widget.setTitle(title);

		loginButton.setOnClickListener(new GoLoginClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a user who is already logged in passes
		// straight through. After returning from the login flow it runs again and forwards.
		if (userInfo.isLoggedIn()) {
			// 确保有目标Activity
			if (targetClassName == null || targetClassName.length() == 0) {
				finish();
				return;
			}
			Logger.log(pageName, "mTargetClassName:" + targetClassName);

			// 动态加载Target Activity
			Class targetAty = null;
			try {
				// Class.forName needs the fully qualified class name; if it is not found, the
				// stack trace is printed and targetAty stays null.
				targetAty = Class.forName(targetClassName);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			Logger.log(pageName, "targetAty:" + (targetAty == null));

			// 判断是否是咨询，如果是咨询，就不跳转
			if (targetClassName.equals(AskAndAnswerAty.class.getName())
					&& userInfo.isConsultant()) {
				finish();
				return;
			}

			Intent intent = new Intent(this, targetAty);
			if (targetData != null) {
				// The bundle is passed on under the same "target_data" key it arrived with.
				intent.putExtra("target_data", targetData);
			}
			startActivity(intent);
			// Finishing removes this screen from the back stack, so Back from the target does not
			// return here.
			finish();
		}
	}

	/**
	 * 保存状态值.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The data is saved only when a target name exists; onRestoreInstanceState checks for the
		// "class_name" key, so saving and restoring agree.
		if (targetClassName != null) {
			outState.putString("class_name", targetClassName);
			outState.putBundle("target_data", targetData);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey("class_name")) {
			targetClassName = savedInstanceState.getString("class_name");
			targetData = savedInstanceState.getBundle("target_data");
		}
	}
}
