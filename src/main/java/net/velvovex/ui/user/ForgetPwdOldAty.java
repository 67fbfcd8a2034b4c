/*
 * Runs the username and security-question branch of password recovery. Setup loads the question
 * texts from a string array. Tapping the question row opens a DropDownPopup with
 * ForgetPwdSelectListener and ForgetPwdArrowDismissListener. The next button checks the username
 * (3–32 characters) and the answer (1–80 characters), then sends OLD_USER_FORGET_PWD with
 * selectedQuestion and the answer through UserProcessor to ForgetPwdOldCallback. Request code 1
 * returning RESULT_OK closes the screen.
 */
package net.velvovex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.api.UserProcessor.RequestType;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.DropDownPopup;

public class ForgetPwdOldAty extends BaseActivity implements View.OnClickListener
{

    /** 切换为新用户 */
    private TextView newUserButton;
    /** 用户名输入框 */
    private EditText userNameInput;
    /** 密码提示 */
    private RelativeLayout questionLayout;
    /** 答案输入框 */
    private EditText answerInput;
    /** 下一步按钮 */
    Button nextButton;

    /** 密码提示文本框 */
    TextView questionText;
    /** 密码提示文本框旁边的下拉图标 */
    ImageView arrowIcon;
    /** 密码提示下拉框 */
    private DropDownPopup questionPopup;
    /** 各个密码提示 */
    List<String> questionList;
    /**
     * Sent as the question id. As an int field it starts at 0 until assigned.
     */
    int selectedQuestion;

    /************** 进度Dialog *******************/
    LoadingDialog loadingDialog6;
    /** 用户名 */
    String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_forget_pwd_old);
        onSetup();
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this)
                : null;
        widget.setTitle(getResources().getString(R.string.find_pwd));
        // 实例化等待Loading Dialog
        loadingDialog6 = new LoadingDialog(ForgetPwdOldAty.this);
        newUserButton = (TextView) findViewById(R.id.btn_new_user);
        newUserButton.setOnClickListener(this);
        userNameInput = (EditText) findViewById(R.id.et_user_name);
        // The 32-character cap matches the upper bound checked in onClick.
        userNameInput.setFilters(InputFilterUtils.createLengthFilters(32));
        questionLayout = (RelativeLayout) findViewById(R.id.btn_phone_number);
        questionLayout.setOnClickListener(this);
        answerInput = (EditText) findViewById(R.id.et_answer);
        answerInput.setFilters(InputFilterUtils.createLengthFilters(80));
        questionText = (TextView) findViewById(R.id.forget_question_text);
        arrowIcon = (ImageView) findViewById(R.id.iv_more_question_arrow);
        // The array is copied into a list, which is the form DropDownPopup takes.
        List<String> questionListTmp = new ArrayList<String>();
        String questions[] = getResources().getStringArray(R.array.questions);
        for (int i = 0; i < questions.length; i++) {
            questionListTmp.add(questions[i]);
        }
        questionList = questionListTmp;
        nextButton = (Button) findViewById(R.id.btn_forget_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 下一步按钮，点击得到第二步界面 */
            case R.id.btn_forget_next:
                // 得到用户输入的用户名，并提示用户是否合格
                userName = userNameInput.getText().toString().trim();
                // Length is counted after trimming, so "ab" or "  ab  " is rejected.
                if (userName.length() < 3 || userName.length() > 32) {
                    ToastUtil.show(ForgetPwdOldAty.this, R.string.username_length);
                    userNameInput.requestFocus();
                    break;
                }
                // 得到用户输入的答案，并提示用户是否合格
                String answer = answerInput.getText().toString().trim();
                if (answer.length() == 0) {
                    ToastUtil.show(ForgetPwdOldAty.this, R.string.answer_cannot_null);
                    answerInput.requestFocus();
                    break;
                }
                // The input filter already caps typed answers at 80, so this check mirrors that
                // limit.
                if (answer.length() > 80) {
                    ToastUtil.show(ForgetPwdOldAty.this, R.string.answer_length);
                    answerInput.requestFocus();
                    break;
                }
                // 如果用户名和答案都没问题，进行下一步
                nextButton.setEnabled(false);
                loadingDialog.show();
                UserProcessor oldUserForgetPwdProcessor = new UserProcessor();
                oldUserForgetPwdProcessor.setRequestType(RequestType.OLD_USER_FORGET_PWD)
                        .setName(userName).setProbId(selectedQuestion).setProbAns(answer)
                        .setListener(new ForgetPwdOldCallback(ForgetPwdOldAty.this)).execute();
                break;
            /** 新用户按钮，点击后切换界面至忘记密码新用户 */
            case R.id.btn_new_user:
                startActivity(new Intent(ForgetPwdOldAty.this, ForgetPwdNewAty.class));
                finish();
                break;
            /** 选择密码提示，点击后出现下拉框 */
            case R.id.btn_phone_number:
                // The arrow points up while the list is open. The dismiss listener is handed this
                // activity.
                arrowIcon.setImageResource(R.drawable.ic_arrow_up_white);
                // A new popup is built on each tap, as wide as the tapped row's measured width.
                questionPopup = new DropDownPopup(questionList, ForgetPwdOldAty.this,
                        v.getMeasuredWidth(), new ForgetPwdSelectListener(ForgetPwdOldAty.this));
                questionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                questionPopup.setOnDismissListener(new ForgetPwdArrowDismissListener(
                        ForgetPwdOldAty.this));
                questionPopup.showAsDropDown(v, 0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            if (RESULT_OK == resultCode) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (loadingDialog6 != null && loadingDialog6.isShowing()) {
            loadingDialog6.dismiss();
        }
    }
}
