/*
 * Final step of a password reset. The account name and verification code come from the starting
 * Intent; the user enters a new password, and a RESET_PWD request is sent with code type 2. The
 * password passes through NetworkUtil.signUrl before sending, and ResetPwdCallback handles the
 * answer.
 */
package net.velvovex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

public class ResetPwdNewAty extends BaseActivity implements View.OnClickListener {
    String sourcePage = "";
    private EditText pwdInput;
    Button submitButton;
    private String account = "";
    private String verifyCode = "";
    private String newPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_reset_pwd);
        Intent intent = getIntent();
        // A missing extra yields null, which replaces the empty default.
        sourcePage = intent.getStringExtra("from");
        account = intent.getStringExtra("name");
        verifyCode = intent.getStringExtra("code");
        onSetup();
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        widget.setTitle(getResources().getString(R.string.reset_pwd));
        // The dialog is created here, so onClick relies on onSetup having run in onCreate.
        loadingDialog = new LoadingDialog(this);
        pwdInput = (EditText) findViewById(R.id.et_new_pwd);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                newPassword = pwdInput.getText().toString().trim();
                // The bounds are inclusive and checked after trimming. For example, "abc12" (5
                // characters) is rejected, lengths 6 to 16 pass, and spaces at either end do not
                // count.
                if (newPassword.length() < 6 || newPassword.length() > 16) {
                    ToastUtil.show(this, R.string.pwd_length);
                    pwdInput.requestFocus();
                    return;
                }
                // Disabling the button and showing the dialog before sending blocks repeat
                // submits; nothing in this class re-enables the button.
                submitButton.setEnabled(false);
                loadingDialog.show();
                new UserProcessor().setRequestType(UserProcessor.RequestType.RESET_PWD).setName(account)
                    .setPwd(NetworkUtil.signUrl(newPassword)).setCode(verifyCode).setCodeType(2).setListener(new ResetPwdCallback(this)).execute();
                break;
            default:
                break;
        }
    }
}
