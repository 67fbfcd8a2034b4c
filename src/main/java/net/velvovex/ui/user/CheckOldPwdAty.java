/*
 * Checks the user's current password before a reset. onClick trims the input and rejects lengths
 * outside 6 to 16 with a toast. Otherwise it shows the loading dialog, disables the button and
 * sends the password, passed through NetworkUtil.signUrl, as a CHECK_OLD_PWD request handled by
 * CheckOldPwdCallback.
 */
package net.velvovex.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

/**
 * @Description 原密码验证
 */
public class CheckOldPwdAty extends BaseActivity implements OnClickListener {

	private EditText pwdEdit;
	Button nextButton;
	LoadingDialog loadingDialog4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_check_old_pwd);
		onSetup();
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		this.widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(
				this) : null;
		this.widget.setTitle(getResources()
				.getString(R.string.reset_pwd));
		loadingDialog4 = new LoadingDialog(this);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		// Typing is capped at 16 characters.
		pwdEdit.setFilters(InputFilterUtils.createLengthFilters(16));
		nextButton = (Button) findViewById(R.id.btn_check_next);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_check_next:
			String pwd = pwdEdit.getText().toString().trim();
			// The length is taken after trimming, so input made of "  abc  " counts as 3
			// characters and is rejected.
			if (pwd.length() < 6 || pwd.length() > 16) {
				ToastUtil.show(
						CheckOldPwdAty.this, R.string.pwd_length);
				pwdEdit.requestFocus();
				return;
			}
			loadingDialog.show();
			// The button is disabled so repeated taps cannot send duplicate requests; this class
			// never re-enables it.
			nextButton.setEnabled(false);
			new UserProcessor()
			.setRequestType(
					UserProcessor.RequestType.CHECK_OLD_PWD)
			.setPwd(NetworkUtil.signUrl(pwd))
			.setListener(new CheckOldPwdCallback(this))
			.execute();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If loadingDialog4 is still showing when the activity is destroyed, it is dismissed here.
		if (loadingDialog4 != null && loadingDialog4.isShowing())
			loadingDialog4.dismiss();
	}
}
