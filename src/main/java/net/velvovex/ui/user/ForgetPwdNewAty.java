/*
 * Runs the phone-number branch of password recovery: the user picks a mainland or Hong Kong
 * number, types it while dashes are inserted automatically, asks for an SMS code, and then moves
 * on to the reset screen. Field state is shared between onClick, PhoneNumberWatcher and
 * ResendTimer. The watcher enables the code button only when the text reaches full length, 13
 * characters for mainland or 9 for Hong Kong, unless skipPhoneFormat is set. setHkPhone cancels
 * the timer and re-checks the button. The next step starts ResetPwdNewAty with request code 1, and
 * this screen closes when that returns RESULT_OK.
 */
package net.velvovex.ui.user;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.api.UserProcessor.RequestType;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.TwoButtonPopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdNewAty extends BaseActivity implements View.OnClickListener
{
    /**
     * 切换为老用户
     */
    private TextView oldUserButton;
    /**
     * 国家码选择按钮
     */
    TextView areaTypeView;
    /**
     * 获取验证码按钮，倒计时期间显示剩余秒数
     */
    Button verificationCodeButton;
    /**
     * 下一步按钮
     */
    private Button nextButton;
    /**
     * 国家码，填入手机号前
     */
    TextView phonePrefixView;
    /**
     * 输入手机号
     */
    EditText phoneNumberInput;
    /**
     * 输入验证码
     */
    private EditText verificationCodeInput;

    /***************** 加载Dialog *****************/
    LoadingDialog loadingDialog5;

    /** 是否为香港的手机 */
    boolean hkPhone = false;
    /** 手机号 */
    private String phoneNumber = "";
    /** 60秒倒计时，结束后重新判断输入的手机号格式 */
    ResendTimer resendTimer = null;
    /** 为true时不根据输入更新验证码按钮 */
    boolean skipPhoneFormat = false;
    /** 验证码 */
    String verificationCode = "";
    /** 国家码 */
    private String countryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_forget_pwd_new);
        onSetup();
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this)
                : null;
        widget.setTitle(getResources().getString(R.string.reset_pwd));

        // 实例化等待Loading Dialog
        loadingDialog5 = new LoadingDialog(ForgetPwdNewAty.this);
        oldUserButton = (TextView) findViewById(R.id.btn_old_user);
        oldUserButton.setOnClickListener(this);
        areaTypeView = (TextView) findViewById(R.id.btn_area_type);
        areaTypeView.setOnClickListener(this);
        verificationCodeButton = (Button) findViewById(R.id.btn_verification_code);
        verificationCodeButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_forget_next);
        nextButton.setOnClickListener(this);
        phonePrefixView = (TextView) findViewById(R.id.tv_phone_header);
        phoneNumberInput = (EditText) findViewById(R.id.et_phone_number);
        verificationCodeInput = (EditText) findViewById(R.id.et_verification_code);
        // 13 is 11 mainland digits plus the two dashes the watcher inserts, as in "138-1234-5678".
        phoneNumberInput.setFilters(InputFilterUtils.createLengthFilters(13));
        verificationCodeInput.setFilters(InputFilterUtils.createLengthFilters(4));
        phoneNumberInput.addTextChangedListener(new PhoneNumberWatcher());
        // One timer instance serves the whole screen, and setHkPhone cancels it and resets the
        // button through it.
        resendTimer = new ResendTimer();
        // The code button stays disabled until afterTextChanged or ResendTimer.onFinish sees a
        // full-length number.
        verificationCodeButton.setEnabled(false);
        verificationCodeButton
                .setText(getResources().getString(R.string.register_get_verification_code));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 单击切换为老用户 */
            case R.id.btn_old_user:
                startActivity(new Intent(ForgetPwdNewAty.this, ForgetPwdOldAty.class));
                // The old-user screen replaces this one, so Back does not return here.
                finish();
                break;
            /** 单击选择国家（地区）号码 */
            case R.id.btn_area_type:
                // Builds the popup's two rows, each holding "model_txt" as prefix, four spaces and
                // region name, with mainland first and Hong Kong second. If a resource or JSON
                // step fails, the exception is printed and the popup still opens with the rows
                // already added.
                JSONArray phoneAreaModelArray = new JSONArray();
                try {
                    JSONObject zhuangtai = new JSONObject();
                    zhuangtai.put("model_txt",
                            getResources().getString(R.string.register_phone_header_cn) + "    "
                                    + getResources().getString(R.string.register_phone_type_cn));
                    phoneAreaModelArray.put(zhuangtai);
                    JSONObject lixian = new JSONObject();
                    lixian.put("model_txt",
                            getResources().getString(R.string.register_phone_header_hk) + "    "
                                    + getResources().getString(R.string.register_phone_type_hk));
                    phoneAreaModelArray.put(lixian);
                } catch (Resources.NotFoundException e1) {
                    e1.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TwoButtonPopup typePopupPhoneArea = new TwoButtonPopup(ForgetPwdNewAty.this,
                        phoneAreaModelArray);
                typePopupPhoneArea.setListener(new ForgetPwdToggleListener(ForgetPwdNewAty.this));
                typePopupPhoneArea.getPopupWindow().showAtLocation(oldUserButton, Gravity.BOTTOM, 0,
                        0);
                // Dims the whole window to half opacity while the region popup is showing.
                WindowManager.LayoutParams lpPhoneArea = getWindow().getAttributes();
                lpPhoneArea.alpha = 0.5f;
                getWindow().setAttributes(lpPhoneArea);
                break;
            /** 单击获取验证码 */
            case R.id.btn_verification_code:
                // Dashes are stripped before matching, so "138-1234-5678" becomes "13812345678",
                // which fits the 3-4-4 digit pattern, and "1234-5678" becomes "12345678", which
                // fits the 4-4 pattern.
                String getVerificationCodePhoneNumber = phoneNumberInput.getText().toString()
                        .trim().replace("-", "");
                // 判断电话号码是否格式正确
                if (hkPhone) {
                    if (!getVerificationCodePhoneNumber.matches("^\\d{4}\\s*\\d{4}$")) {
                        ToastUtil.show(ForgetPwdNewAty.this,
                                R.string.register_plz_input_correct_hk_phone_num);
                        // Leaving the switch here sends no request. countryCode is only assigned
                        // once a number passes its pattern.
                        break;
                    } else
                        countryCode = "852";
                } else {
                    if (!getVerificationCodePhoneNumber.matches("^\\d{3}\\s*\\d{4}\\s*\\d{4}$")) {
                        ToastUtil.show(ForgetPwdNewAty.this,
                                R.string.register_plz_input_correct_cn_phone_num);
                        break;
                    } else
                        countryCode = "86";
                }
                // The loading dialog opens before the asynchronous request, and the result goes to
                // ForgetPwdCodeCallback with code type 2 and the country code picked above.
                loadingDialog.show();
                UserProcessor getVerificationCodeProcessor = new UserProcessor();
                getVerificationCodeProcessor.setRequestType(RequestType.GET_VERIFICATION_CODE)
                        .setName(getVerificationCodePhoneNumber).setCountryCode(countryCode)
                        .setCodeType(2).setListener(new ForgetPwdCodeCallback(ForgetPwdNewAty.this))
                        .execute();
                break;
            /** 单击下一步，跳转至重置密码界面 */
            case R.id.btn_forget_next:
                String filledVerificationCode = verificationCodeInput.getText().toString().trim();
                // The number is validated again here because it may have been edited after the
                // code was requested.
                String inputedPhoneNumber = phoneNumberInput.getText().toString().trim()
                        .replace("-", "");
                // 检验是否为香港号码，是，就检测香港检测规则，否，则检测国内检测规则
                if (hkPhone) {
                    if (!inputedPhoneNumber.matches("^\\d{4}\\s*\\d{4}$")) {
                        ToastUtil.show(ForgetPwdNewAty.this,
                                R.string.register_plz_input_correct_hk_phone_num);
                        break;
                    } else
                        phoneNumber = inputedPhoneNumber;
                } else {
                    if (!inputedPhoneNumber.matches("^\\d{3}\\s*\\d{4}\\s*\\d{4}$")) {
                        ToastUtil.show(ForgetPwdNewAty.this,
                                R.string.register_plz_input_correct_cn_phone_num);
                        break;
                    } else
                        phoneNumber = inputedPhoneNumber;
                }

                // 检测验证码是否输入
                if (filledVerificationCode == null || filledVerificationCode.length() == 0) {
                    ToastUtil.show(ForgetPwdNewAty.this, R.string.register_plz_input_verification_code);
                    break;
                } else {
                    // The entered code is passed on when verificationCode holds nothing or when it
                    // equals the entered value. Any other value shows the error toast and stays on
                    // this screen.
                    if (verificationCode == null || verificationCode.length() == 0
                            || filledVerificationCode.equals(verificationCode)) {
                        Intent intent = new Intent(ForgetPwdNewAty.this, ResetPwdNewAty.class);
                        // The reset screen receives "from" set to "forget", the dash-free number
                        // under "name" and the typed code under "code".
                        intent.putExtra("from", "forget");
                        // 将之前的phoneNumber传过去
                        intent.putExtra("name", phoneNumber);
                        // 将填写的验证码传过去
                        intent.putExtra("code", filledVerificationCode);
                        // Request code 1 is matched in onActivityResult.
                        startActivityForResult(intent, 1);
                    } else
                        ToastUtil.show(ForgetPwdNewAty.this, R.string.verification_code_error);
                }
                break;
        }
    }

    /**
     * 切换国内/香港手机号，停止倒计时并更新号码前缀和输入长度
     */
    void setHkPhone(boolean hkPhone) {
        this.hkPhone = hkPhone;
        // Calling onFinish directly after cancel clears skipPhoneFormat and re-enables or disables
        // the button from the current text length, so no countdown number is left showing.
        resendTimer.cancel();
        resendTimer.onFinish();
        if (hkPhone) {
            phonePrefixView.setText(getResources().getString(R.string.register_phone_header_hk));
            areaTypeView.setText(getResources().getString(R.string.register_phone_type_hk));
            // 9 is eight Hong Kong digits plus one dash, as in "1234-5678".
            phoneNumberInput.setFilters(InputFilterUtils.createLengthFilters(9));
        } else {
            phonePrefixView.setText(getResources().getString(R.string.register_phone_header_cn));
            areaTypeView.setText(getResources().getString(R.string.register_phone_type_cn));
            phoneNumberInput.setFilters(InputFilterUtils.createLengthFilters(13));
        }
    }

    /**
     * 禁用验证码按钮
     */
    void disableVerificationCodeButton() {
        // Resetting the label replaces any countdown number left on the button.
        verificationCodeButton.setEnabled(false);
        verificationCodeButton.setText(getResources().getString(
                R.string.register_get_verification_code));
    }

    /**
     * 监听手机号码输入
     */
    private final class PhoneNumberWatcher implements TextWatcher {

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the total length is checked, and the dash is handled at the position that
            // length implies.
            String phoneNumberStr_gh = s.toString();
            int num_gh = phoneNumberStr_gh.length();
            if (hkPhone) {
                // In Hong Kong mode, reaching 5 characters either inserts a dash ("12345" becomes
                // "1234-5") or, when the fifth character is already a dash after a deletion
                // ("1234-5" becomes "1234-"), drops it to give "1234".
                if (num_gh == 5) {
                    if (phoneNumberStr_gh.substring(4).equals(new String("-"))) {
                        String temp_phoneNumberStr_gh = phoneNumberStr_gh.substring(0, 4);
                        phoneNumberInput.setText(temp_phoneNumberStr_gh);
                        // setText fires this watcher again, but the new length is 4 or 6, so the
                        // branch does not repeat. The cursor is moved to the end.
                        phoneNumberInput.setSelection(temp_phoneNumberStr_gh.length());
                    } else {
                        String temp_phoneNumberStr_gh = phoneNumberStr_gh.substring(0, 4) + "-"
                                + phoneNumberStr_gh.substring(4);
                        phoneNumberInput.setText(temp_phoneNumberStr_gh);
                        phoneNumberInput.setSelection(temp_phoneNumberStr_gh.length());
                    }
                }
            } else {
                // Mainland numbers get dashes at lengths 4 and 9: "1381" becomes "138-1" and
                // "138-12345" becomes "138-1234-5". A trailing dash left by deleting is removed
                // the same way, so "138-1234-" becomes "138-1234".
                if (num_gh == 4) {
                    if (phoneNumberStr_gh.substring(3).equals(new String("-"))) {
                        String temp_phoneNumberStr_gh = phoneNumberStr_gh.substring(0, 3);
                        phoneNumberInput.setText(temp_phoneNumberStr_gh);
                        phoneNumberInput.setSelection(temp_phoneNumberStr_gh.length());
                    } else {
                        String temp_phoneNumberStr_gh = phoneNumberStr_gh.substring(0, 3) + "-"
                                + phoneNumberStr_gh.substring(3);
                        phoneNumberInput.setText(temp_phoneNumberStr_gh);
                        phoneNumberInput.setSelection(temp_phoneNumberStr_gh.length());
                    }
                } else if (num_gh == 9) {
                    if (phoneNumberStr_gh.substring(8).equals(new String("-"))) {
                        String temp_phoneNumberStr_gh = phoneNumberStr_gh.substring(0, 8);
                        phoneNumberInput.setText(temp_phoneNumberStr_gh);
                        phoneNumberInput.setSelection(temp_phoneNumberStr_gh.length());
                    } else {
                        String temp_phoneNumberStr_gh = phoneNumberStr_gh.substring(0, 8) + "-"
                                + phoneNumberStr_gh.substring(8);
                        phoneNumberInput.setText(temp_phoneNumberStr_gh);
                        phoneNumberInput.setSelection(temp_phoneNumberStr_gh.length());
                    }
                }
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // While skipPhoneFormat is true the button is left alone so the countdown text stays.
            // Otherwise only a full-length number (13 mainland, 9 Hong Kong) enables it.
            if (null == s)
                return;
            // 倒计时中不更新验证码按钮
            if (skipPhoneFormat == false) {
                // 判断如果填进去的是电话号码是规范的格式，那么验证码按钮显示"获取验证码"并可以点击；如果不是，那么按钮置灰
                if (((!hkPhone) && (s.length() == 13)) || (hkPhone && (s.length() == 9))) {
                    verificationCodeButton.setEnabled(true);
                    verificationCodeButton.setText(getResources().getString(
                            R.string.register_get_verification_code));
                } else {
                    verificationCodeButton.setEnabled(false);
                    verificationCodeButton.setText(getResources().getString(
                            R.string.register_get_verification_code));
                }
            }
        }

    }

    /**
     * 60秒倒计时，结束后根据手机号长度恢复验证码按钮
     */
    final class ResendTimer extends CountDownTimer {

        /** 设置60秒 */
        public ResendTimer() {
            // The timer runs 60 000 ms in total and ticks every 1 000 ms.
            super(60000, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59 400 ms left shows "59".
            int mmm = (int) (millisUntilFinished / 1000);
            verificationCodeButton.setText(String.valueOf(mmm));
        }

        @Override
        public final void onFinish() {
            // Clears the flag so typing drives the button again, then applies the same length rule
            // as afterTextChanged.
            skipPhoneFormat = false;
            Editable tt = phoneNumberInput.getText();
            if (((!hkPhone) && (tt.length() == 13)) || (hkPhone && (tt.length() == 9))) {
                verificationCodeButton.setEnabled(true);
                verificationCodeButton.setText(getResources().getString(
                        R.string.register_get_verification_code));
            } else {
                verificationCodeButton.setEnabled(false);
                verificationCodeButton.setText(getResources().getString(
                        R.string.register_get_verification_code));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            // Only a successful reset closes this screen. A cancelled or failed one leaves it open
            // for another try.
            if (RESULT_OK == resultCode) {
                finish();
            }
        }
    }

}
