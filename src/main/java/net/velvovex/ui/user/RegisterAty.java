/*
 * Registration screen for a phone account in mainland or Hong Kong format. The phone field gets
 * dashes inserted as digits are typed, and the verification-code button is enabled only at full
 * length. A code is requested through UserProcessor, and on submit the fields are checked before a
 * REGISTER request whose result goes to RegisterSuccessCallback. Later steps are built by the
 * static helpers and login: the success popup, an automatic login reusing the phone number and
 * password kept in fields, loading the user info, connecting chat and finishRegistration, with a
 * consults flag handed into each step's listener. userType comes from the launching intent and
 * decides titles, hints, the referrer row and how the success popup behaves.
 */
package net.velvovex.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.UserTypeEnum;
import net.velvovex.chat.ChatManager;
import net.velvovex.database.DatabaseManager;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.TwoButtonPopup;
import net.velvovex.xgpush.XgPushInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAty extends BaseActivity implements View.OnClickListener {
	Context context = null;
    private TextView phoneHeaderView = null;
	private TextView phoneTypeView = null;
	private EditText phoneNumberInput = null;
	private EditText verificationCodeInput = null;
	Button verificationCodeButton = null;
	private EditText passwordInput = null;
	private EditText nicknameInput = null;
	private EditText referrerInput = null;
	private TextView termsView = null;
	private Button registerButton = null;
    /**
     * Account type from the intent extra user_type. Types 1 and 3 get their own setup in onSetup,
     * and type 3 also changes the nickname error message.
     */
    int userType = 0;
    /**
     * True selects the Hong Kong format of 8 digits shown as 1234-5678 (9 characters). False
     * selects the mainland format of 11 digits shown as 123-4567-8901 (13 characters).
     */
    boolean hkPhoneMode = false;
	private String countryCode = "";
	/**
	 * While this is true, the phone watcher leaves the verification button alone so the countdown
	 * text is not overwritten. The countdown's onFinish clears it.
	 */
	boolean isCounting = false;
	VerificationCountDownTimer countDownTimer = null;
	/**
	 * Compared with the typed code on submit; it starts empty.
	 */
	String sentVerificationCode = "";
	private Drawable correctIcon = null;
	private Drawable wrongIcon = null;
	private PopupWindow verificationPopup = null;
	PopupWindow successPopup = null;
	private boolean registerFlag = false;
	private boolean loginFlag = false;
	private String phoneNumber = null;
	private String nickname = null;
	private String password = null;
	private DatabaseManager uiHelper = null;

	View rootView = null;

	private View referrerContainer = null;

	static void updateVerificationButton(RegisterAty aty, Editable editable) {
		// Full length includes the dashes added by PhoneNumberFormatWatcher: 13 characters for
		// mainland and 9 for Hong Kong. The label is reset either way; only the enabled state
		// differs.
		if (!aty.hkPhoneMode && editable.length() == 13 || aty.hkPhoneMode && editable.length() == 9) {
			aty.verificationCodeButton.setEnabled(true);
			aty.verificationCodeButton.setText(aty.getResources().getString(R.string.register_get_verification_code));
		} else {
			aty.verificationCodeButton.setEnabled(false);
			aty.verificationCodeButton.setText(aty.getResources().getString(R.string.register_get_verification_code));
		}
	}

	static void resetVerificationButton(RegisterAty aty) {
		aty.verificationCodeButton.setEnabled(false);
		aty.verificationCodeButton.setText(aty.getResources().getString(R.string.register_get_verification_code));
	}

	static void loadUserInfo(RegisterAty aty, boolean consults) {
		// The request uses the user type currently held in the app's user info, and consults is
		// passed on to RegisterCallback.
		int type = aty.appInstance.getUserInfo().getType();
		new UserProcessor()
			.setRequestType(UserProcessor.RequestType.GET_MY_USER_INFO)
			.setUserType(type)
			.setListener(new RegisterCallback(aty, consults))
			.execute();
	}

	static void onLoginSuccess(RegisterAty aty, boolean consults) {
		ToastUtil.show(aty, "登录成功");
		Intent intent = new Intent();
		// Broadcasts net.velvovex.login with login_status 1 before any chat connection is started.
		intent.setAction("net.velvovex.login");
		intent.putExtra("login_status", 1);
		aty.sendBroadcast(intent);
		// 仅在主进程中连接聊天服务
		if ("net.velvovex".equals(aty.appInstance.getAppBean().getPackageName())) {
			// When the chat connect starts, the method returns here without calling
			// finishRegistration, and consults travels on in ImLoginListener. If the package name
			// differs or connect throws, registration is finished at once with the same flag.
			try {
				ChatManager chatManager = ChatManager.getInstance();
				new StringBuilder().append(aty.userInfo.getUserId());
				chatManager.connect(new ImLoginListener(aty, consults));
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		aty.finishRegistration(consults);
	}

	static void showRegisterSuccessPopup(RegisterAty aty) {
		// For customers (userType 1), both buttons are hidden, the customer image is shown and
		// login starts right after the popup appears, with consults false. Other types wait for
		// the edit-info or next-time button.
		View view = LayoutInflater.from(aty).inflate(R.layout.ppw_register_success, null);
		ImageView successImage = (ImageView) view.findViewById(R.id.iv_register_success);
		Button editInfoButton = (Button) view.findViewById(R.id.btn_edit_info);
		Button nextTimeButton = (Button) view.findViewById(R.id.btn_next_time);
		if (aty.userType == 1) {
			editInfoButton.setVisibility(View.GONE);
			nextTimeButton.setVisibility(View.GONE);
			successImage.setImageResource(R.drawable.ic_customer_register_success);
		} else {
			editInfoButton.setOnClickListener(new ConfirmClickListener(aty));
			nextTimeButton.setOnClickListener(new CancelClickListener(aty));
		}
		// Both sizes are WRAP_CONTENT (-2). A background drawable together with outside-touchable
		// lets a tap outside dismiss the popup, which fires PopupDismissListener.
		aty.successPopup = new PopupWindow(view, -2, -2);
		aty.successPopup.setOutsideTouchable(true);
		aty.successPopup.setFocusable(true);
		aty.successPopup.setBackgroundDrawable(new ColorDrawable(0));
		WindowManager.LayoutParams attributes = aty.getWindow().getAttributes();
		// The activity window is dimmed to 0.1 alpha while the success popup is open.
		attributes.alpha = 0.1f;
		aty.getWindow().setAttributes(attributes);
		aty.successPopup.setOnDismissListener(new PopupDismissListener(aty));
		aty.successPopup.showAtLocation(aty.rootView, Gravity.CENTER, 0, 0);
		if (aty.userType == 1) {
			aty.login(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_register);

		context = this;
		Intent intent = getIntent();

		if (intent != null) {
            // Read before onSetup, which branches on userType; a missing extra leaves 0.
            userType = intent.getIntExtra("user_type", 0);
		}

		onSetup();
		// Length caps are 13 for a dashed mainland number, 4 for the code, 16 for the password, 12
		// for the nickname and 32 for the referrer. The phone, password and nickname caps match
		// the checks in onClick and the watchers.
		phoneNumberInput.setFilters(InputFilterUtils.createLengthFilters(13));
		verificationCodeInput.setFilters(InputFilterUtils.createLengthFilters(4));
		passwordInput.setFilters(InputFilterUtils.createLengthFilters(16));
		nicknameInput.setFilters(InputFilterUtils.createLengthFilters(12));
		referrerInput.setFilters(InputFilterUtils.createLengthFilters(32));
		phoneNumberInput.addTextChangedListener(new PhoneNumberFormatWatcher());
		phoneTypeView.setOnClickListener(this);
		passwordInput.addTextChangedListener(new PasswordStrengthWatcher());
		verificationCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		termsView.setOnClickListener(this);
		
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
        rootView = findViewById(R.id.ll_register_root);
        // context was set in onCreate before onSetup ran, so the dialog is bound to this activity.
        loadingDialog = new LoadingDialog(context);
        phoneHeaderView = (TextView) findViewById(R.id.tv_phone_header);
        phoneTypeView = (TextView) findViewById(R.id.btn_phone_type);
        phoneNumberInput = (EditText) findViewById(R.id.et_phone_number);
        verificationCodeInput = (EditText) findViewById(R.id.et_verification_code);
        verificationCodeButton = (Button) findViewById(R.id.btn_verification_code);
        verificationCodeButton.setEnabled(false);
        verificationCodeButton.setText(getResources().getString(R.string.register_get_verification_code));
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        nicknameInput = (EditText) findViewById(R.id.et_nickname);
		referrerInput = (EditText) findViewById(R.id.et_referrer);
		referrerContainer = findViewById(R.id.ll_referrer);
        termsView = (TextView) findViewById(R.id.btn_terms_of_service);
        registerButton = (Button) findViewById(R.id.btn_register_done);
		// Bounds must be set, because setCompoundDrawables, used by PasswordStrengthWatcher, draws
		// each drawable with its own bounds.
		correctIcon = getResources().getDrawable(R.drawable.ic_register_info_correct);
		correctIcon.setBounds(0, 0, correctIcon.getMinimumWidth(), correctIcon.getMinimumHeight());
		wrongIcon = getResources().getDrawable(R.drawable.ic_register_info_wrong);
		wrongIcon.setBounds(0, 0, wrongIcon.getMinimumWidth(), wrongIcon.getMinimumHeight());
		// The timer has to exist before switchPhoneRegion below, which cancels it and calls
		// onFinish.
		countDownTimer = new VerificationCountDownTimer();

        // Customers get their own title and nickname hint, no referrer row and the mainland
        // format. Type 3 clears all fields and gets the mainland format and its own title and
        // hint. Other types keep the layout defaults, with the mainland format from the field
        // default.
        if (userType == 1) {
            widget.setTitle(getResources().getString(R.string.register_customer_title));
            nicknameInput.setHint(getResources().getString(R.string.register_plz_set_nickname_customer));
	        referrerInput.setVisibility(View.GONE);
	        referrerContainer.setVisibility(View.GONE);
	        switchPhoneRegion(false);
        } else if (userType == 3) {
	        phoneNumberInput.setText("");
	        verificationCodeInput.setText("");
	        passwordInput.setText("");
	        nicknameInput.setText("");
	        referrerInput.setText("");
            userType = 3;
	        hkPhoneMode = false;
	        switchPhoneRegion(hkPhoneMode);
            userType = 3;
            widget.setTitle(R.string.register_cn_consult_title);
            nicknameInput.setHint(R.string.register_plz_set_nickname_cn);
        }
	}

	@Override
	public void onClick(View v) {
		JSONArray arr = null;
		TwoButtonPopup phoneTypePopup =null;
		switch (v.getId()) {
			case R.id.btn_verification_code: {
				// Dashes from the watcher are removed before matching, so 123-4567-8901 becomes
				// 12345678901 and 1234-5678 becomes 12345678. A number that fails shows a toast,
				// and break leaves the switch without sending a request.
				String phoneNumber = phoneNumberInput.getText().toString().trim();
				phoneNumber = phoneNumber.replace("-", "");
				if (hkPhoneMode) {
					if (!phoneNumber.matches("^\\d{4}\\s*\\d{4}$")) {
						ToastUtil.show(this, R.string.register_plz_input_correct_hk_phone_num);
						break;
					}
					countryCode = "852";
				} else {
					if (!phoneNumber.matches("^\\d{3}\\s*\\d{4}\\s*\\d{4}$")) {
						ToastUtil.show(this, R.string.register_plz_input_correct_cn_phone_num);
						break;
					}
					countryCode = "86";
				}

				// The request sends the bare number, country code 852 or 86 and code type 3, and
				// RegisterCodeCallback receives the result.
				loadingDialog.show();
				new UserProcessor()
					.setRequestType(UserProcessor.RequestType.GET_VERIFICATION_CODE)
					.setName(phoneNumber)
					.setCountryCode(countryCode)
					.setCodeType(3)
					.setListener(new RegisterCodeCallback(this))
					.execute();
				break;
			}
			case R.id.btn_phone_type: {
				// Two rows, mainland then Hong Kong, each with a model_txt of header and type
				// joined by four spaces. RegisterStateListener receives the chosen row.
				arr = new JSONArray();
				try {
					JSONObject obj1 = new JSONObject();
					obj1.put("model_txt",
						getResources().getString(
							R.string.register_phone_header_cn)
							+ "    "
							+ getResources().getString(
							R.string.register_phone_type_cn));
					arr.put(obj1);

					JSONObject obj2 = new JSONObject();
					obj2.put("model_txt",
						getResources().getString(
							R.string.register_phone_header_hk)
							+ "    "
							+ getResources().getString(
							R.string.register_phone_type_hk));
					arr.put(obj2);
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				phoneTypePopup = new TwoButtonPopup(context, arr);
				phoneTypePopup.setListener(new RegisterStateListener(this));
				phoneTypePopup.getPopupWindow().showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				WindowManager.LayoutParams lp5 = getWindow().getAttributes();
				lp5.alpha = 0.5f;
				getWindow().setAttributes(lp5);
				break;
			}
			case R.id.btn_register_done: {
				String verificationCode = verificationCodeInput.getText().toString().trim();
				// password and phoneNumber go into fields rather than locals because login reuses
				// them after registering.
				password = passwordInput.getText().toString().trim();
				nickname = nicknameInput.getText().toString().trim();
				String referrer = referrerInput.getText().toString().trim();
				phoneNumber = phoneNumberInput.getText().toString().trim();
				phoneNumber = phoneNumber.replace("-", "");
				if (hkPhoneMode) {
					if (!phoneNumber.matches("^\\d{4}\\s*\\d{4}$")) {
						ToastUtil.show(this, R.string.register_plz_input_correct_hk_phone_num);
						break;
					}
					countryCode = "852";
				} else {
					if (!phoneNumber.matches("^\\d{3}\\s*\\d{4}\\s*\\d{4}$")) {
						ToastUtil.show(this, R.string.register_plz_input_correct_cn_phone_num);
						break;
					}
					countryCode = "86";
				}

				// Checks run in order and stop at the first failure with a toast: phone format,
				// non-empty code, code against sentVerificationCode, password of 6 to 16
				// characters, then a nickname of 1 to 12 characters.
				if (verificationCode == null || verificationCode.length() == 0) {
					ToastUtil.show(this, R.string.register_plz_input_verification_code);
					break;
				} else if (sentVerificationCode == null || sentVerificationCode.length() == 0 || verificationCode.equals(sentVerificationCode)) {
					
				} else {
					ToastUtil.show(this, R.string.verification_code_error);
					break;
				}

				// Length counts the trimmed text; for example, 5 characters shows pwd_length and
				// moves focus to the password field.
				if (password.length() < 6 || password.length() > 16) {
					ToastUtil.show(this, R.string.pwd_length);
					passwordInput.requestFocus();
					break;
				}

				if (!(nickname.length() > 0 && nickname.length() <= 12)) {
					// Type 3 shows truth_name_length instead of nickname_length.
					if (3 == userType) ToastUtil.show(this, R.string.truth_name_length);
					else ToastUtil.show(this, R.string.nickname_length);
					nicknameInput.requestFocus();
					break;
				}

				loadingDialog.show();
				// The password goes through NetworkUtil.signUrl before sending, as it does in
				// login, so both requests carry the same transformed value. The referrer is sent
				// as the original user name.
				new UserProcessor()
					.setRequestType(UserProcessor.RequestType.REGISTER)
					.setName(phoneNumber)
					.setPwd(NetworkUtil.signUrl(password))
					.setCountryCode(countryCode)
					.setUserType(userType)
					.setNickName(nickname)
					.setOrigUserName(referrer)
					.setCode(verificationCode)
					.setListener(new RegisterSuccessCallback(this))
					.execute();
				break;
			}
			case R.id.btn_terms_of_service:
				Intent intent = new Intent(context, TermsOfServiceAty.class);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	final void switchPhoneRegion(boolean hkPhoneMode) {
		// Switching region clears the number, so a number typed in one format is never checked
		// against the other.
		this.hkPhoneMode = hkPhoneMode;
		phoneNumberInput.setText("");
		// cancel stops any running countdown. The direct onFinish call then clears isCounting and,
		// because the field is now empty, disables the button.
		countDownTimer.cancel();
		countDownTimer.onFinish();

		if (hkPhoneMode) {
			phoneHeaderView.setText(getResources().getString(R.string.register_phone_header_hk));
			phoneTypeView.setText(getResources().getString(R.string.register_phone_type_hk));
			// A cap of 9 fits 1234-5678, and 13 fits 123-4567-8901.
			phoneNumberInput.setFilters(InputFilterUtils.createLengthFilters(9));
		} else {
			phoneHeaderView.setText(getResources().getString(R.string.register_phone_header_cn));
			phoneTypeView.setText(getResources().getString(R.string.register_phone_type_cn));
			phoneNumberInput.setFilters(InputFilterUtils.createLengthFilters(13));
		}
	}

	final class VerificationCountDownTimer extends CountDownTimer {
		public VerificationCountDownTimer() {
			// Counts down 60 seconds in 1-second ticks.
			super(60000L, 1000L);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Whole seconds left, rounded down: 59400 ms shows 59.
			int countSec = (int) (millisUntilFinished / 1000L);
			verificationCodeButton.setText(String.valueOf(countSec));
		}

		@Override
		public final void onFinish() {
			isCounting = false;
			Editable et = phoneNumberInput.getText();

			// Uses the same full-length rule as updateVerificationButton, so once the countdown
			// ends the button is enabled again only for a complete number.
			if (!hkPhoneMode && et.length() == 13 || hkPhoneMode && et.length() == 9) {
				verificationCodeButton.setEnabled(true);
				verificationCodeButton.setText(getResources().getString(R.string.register_get_verification_code));
			} else {
				verificationCodeButton.setEnabled(false);
				verificationCodeButton.setText(getResources().getString(R.string.register_get_verification_code));
			}
		}
	}

	private final class PhoneNumberFormatWatcher implements TextWatcher {

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {

			// A dash is inserted when the text reaches the length just past a digit group: Hong
			// Kong at 5 (12345 to 1234-5), mainland at 4 (1231 to 123-1) and at 9 (123-45678 to
			// 123-4567-8). If the character at that spot is already a dash, as after deleting back
			// to 123-, the dash is removed instead, giving 123. The cursor is moved to the end
			// after each rewrite.
			String temp = s.toString();
			String tem = null;
			int phoneTextLen = temp.length();

			if (hkPhoneMode) {
				// setText calls this watcher again, but the new length never hits a trigger
				// length: 6 or 4 here, and 5, 3, 10 or 8 for mainland. So the nested call changes
				// nothing.
				if (phoneTextLen == 5) {
					tem = temp.substring(4);

					if (tem.equals(new String("-"))) {
						tem = temp.substring(0, 4);
						phoneNumberInput.setText(tem);
						phoneNumberInput.setSelection(tem.length());
					} else {
						tem = temp.substring(0, 4) + "-" + temp.substring(4);
						phoneNumberInput.setText(tem);
						phoneNumberInput.setSelection(tem.length());
					}
				}
			} else {
				if (phoneTextLen == 4) {
					tem = temp.substring(3);

					if (tem.equals(new String("-"))) {
						tem = temp.substring(0, 3);
						phoneNumberInput.setText(tem);
						phoneNumberInput.setSelection(tem.length());
					} else {
						tem = temp.substring(0, 3) + "-" + temp.substring(3);
						phoneNumberInput.setText(tem);
						phoneNumberInput.setSelection(tem.length());
					}
				} else if (phoneTextLen == 9) {
					tem = temp.substring(8);

					if (tem.equals(new String("-"))) {
						tem = temp.substring(0, 8);
						phoneNumberInput.setText(tem);
						phoneNumberInput.setSelection(tem.length());
					} else {
						tem = temp.substring(0, 8) + "-" + temp.substring(8);
						phoneNumberInput.setText(tem);
						phoneNumberInput.setSelection(tem.length());
					}
				}
			}
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void afterTextChanged(Editable s) {
			// Skipped while the countdown runs so the remaining seconds stay on the button.
			if (s != null && !isCounting) {
				if (!hkPhoneMode && s.length() == 13 || hkPhoneMode && s.length() == 9) {
					verificationCodeButton.setEnabled(true);
					verificationCodeButton.setText(getResources().getString(R.string.register_get_verification_code));
				} else {
					verificationCodeButton.setEnabled(false);
					verificationCodeButton.setText(getResources().getString(R.string.register_get_verification_code));
				}
			}
		}
	}

	private final class PasswordStrengthWatcher implements TextWatcher {

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void afterTextChanged(Editable s) {
			if (s != null) {
				// Empty text shows no icon, 6 to 16 characters show the correct icon and any other
				// length shows the wrong icon, matching the submit check.
				if (s.length() == 0)
					passwordInput.setCompoundDrawables(null, null, null, null);
				else if (s.length() >= 6 && s.length() <= 16) {
					passwordInput.setCompoundDrawables(null, null, correctIcon, null);
				} else {
					passwordInput.setCompoundDrawables(null, null, wrongIcon, null);
				}
			}
		}
	}

	final void login(boolean consults) {
		// 顾客注册时不显示加载框
		if (userType != 1)
			loadingDialog.show();

		new UserProcessor()
			.setRequestType(UserProcessor.RequestType.LOGIN)
			.setName(phoneNumber.toLowerCase())
			.setPwd(NetworkUtil.signUrl(password))
			.setListener(new AutoLoginCallback(this, consults))
			.execute();
	}

    final void finishRegistration(boolean satisfied) {

		// 注册XG推送，设置tag
		XgPushInitializer.registerXgPush();

		// The push tag is the English description of the user's type taken from the app's user
		// info.
		String tag = UserTypeEnum.getTypeDescEn(AppManager.getApp().getUserInfo().getType());

        Logger.log("XGTAG", "setXGTag:" + tag);
        XGPushManager.setTag(AppManager.getApp().getApplicationContext(), tag);

		// The dialog may still be showing from login, so it is dismissed before leaving.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

        // satisfied is the consults flag carried through login; when true, the consult profile
        // page opens before this page closes.
        if (satisfied) {
            Intent intent = new Intent(context, UserInfoConsultAty.class);
            startActivity(intent);
        }

		// 关闭注册引导页和登录页
		AppManager.finishActivitiesOf(RegisterGuideAty.class);
		AppManager.finishActivitiesOf(LoginAty.class);
		ToastUtil.show(this, R.string.login_success);
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Popups still attached when the activity is destroyed are dismissed so their windows do
		// not outlive it.
		if (verificationPopup != null) {
			verificationPopup.dismiss();
		}

		if (successPopup != null) {
			successPopup.dismiss();
		}

	}

}
