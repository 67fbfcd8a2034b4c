/*
 * Drives the registration screens through Robolectric against StubServer and checks two sides: the
 * app's state (the UserBean from app().getUserInfo(), push tags, toasts, finishing activities) and
 * the user record the server keeps. Each test starts from the login screen or the registration
 * guide and follows taps through open(...) into the next activity. It reads the SMS code the
 * server issued back into the form. requestCode is the common first step: it fills the phone field
 * and waits until the server has issued a code, so lastSmsCode always has a value afterwards.
 */
package net.velvovex;

import static net.velvovex.LoginJobsTest.broadcast;
import static net.velvovex.LoginJobsTest.finished;
import static net.velvovex.LoginJobsTest.keys;
import static net.velvovex.LoginJobsTest.open;
import static net.velvovex.LoginJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushManager;

import java.time.Duration;
import java.util.Map;

import net.velvovex.bean.UserBean;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.ui.user.RegisterAty;
import net.velvovex.ui.user.RegisterGuideAty;
import net.velvovex.ui.user.TermsOfServiceAty;
import net.velvovex.ui.user.UserInfoConsultAty;
import net.velvovex.util.NetworkUtil;
import net.velvovex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Account jobs 50-51: the registration guide, registration by SMS code, then the automatic login. */
public class RegisterJobsTest extends AppTestCase {

	// Login > register > customer; 2005, 2001, then 2002 + 1023, IM and XG tags.
	@Test
	public void registerCustomer() {
		// The tag is removed first, so finding it in registeredTags at the end shows the
		// registration itself added it.
		XGPushManager.deleteTag(app(), "user:customer");
		LoginAty login = Host.launch(LoginAty.class, new Intent(app(), LoginAty.class));
		login.findViewById(R.id.btn_register).performClick();
		RegisterGuideAty guide = open(RegisterGuideAty.class);
		guide.findViewById(R.id.btn_register_customer).performClick();
		final RegisterAty register = open(RegisterAty.class);
		// The guide passes the account kind as the user_type extra: 1 for the customer button
		// here, 3 for the consultant button in the next test.
		assertEquals(1, register.getIntent().getIntExtra("user_type", 0));
		assertEquals(str(R.string.register_customer_title), text(register, R.id.tv_actionbar_title));

		requestCode(register, "13988880001");
		type(register, R.id.et_verification_code, StubServer.lastSmsCode("13988880001"));
		type(register, R.id.et_pwd, "abc123");
		type(register, R.id.et_nickname, "新客户");
		register.findViewById(R.id.btn_terms_of_service).performClick();
		open(TermsOfServiceAty.class);
		// Opening the terms screen leaves the register screen in place; the done tap then sends
		// the sign-up and the automatic login.
		register.findViewById(R.id.btn_register_done).performClick();
		assertTrue(finished(register));

		JsonObject stored = StubServer.findUser("13988880001");
		assertEquals(1, stored.get("type").getAsInt());
		// The server holds NetworkUtil.signUrl of the typed password, so the app sent the password
		// through signUrl, not as typed.
		assertEquals(NetworkUtil.signUrl("abc123"), stored.get("pwd").getAsString());
		assertEquals("新客户", stored.get("nick_nm").getAsString());
		UserBean user = app().getUserInfo();
		assertTrue(user.isLoggedIn());
		// The logged-in id must equal the id the server gave the new record, showing the login
		// used the new account.
		assertEquals(stored.get("user_id").getAsLong(), user.getUserId());
		assertEquals("新客户", user.getNickName());
		assertTrue(broadcast(1));
		assertTrue(XGPushManager.registeredTags().contains("user:customer"));
		assertEquals(str(R.string.login_success), ShadowToast.getTextOfLatestToast());
		// the guide and the login screen close with it
		assertTrue(guide.isFinishing());
		assertTrue(login.isFinishing());
	}

	// A new consultant (with a referrer) goes on to fill in the profile.
	@Test
	public void registerConsultantGoesOnToProfile() {
		RegisterGuideAty guide = Host.launch(RegisterGuideAty.class, new Intent(app(), RegisterGuideAty.class));
		guide.findViewById(R.id.btn_register_consult).performClick();
		RegisterAty register = open(RegisterAty.class);
		assertEquals(3, register.getIntent().getIntExtra("user_type", 0));
		assertEquals(str(R.string.register_cn_consult_title), text(register, R.id.tv_actionbar_title));

		requestCode(register, "13988880002");
		type(register, R.id.et_verification_code, StubServer.lastSmsCode("13988880002"));
		type(register, R.id.et_pwd, "abc123");
		type(register, R.id.et_nickname, "王顾问");
		type(register, R.id.et_referrer, "13900000001");
		register.findViewById(R.id.btn_register_done).performClick();
		// Registration runs asynchronously: the test waits until the server holds the record, then
		// settles so the result popup has been shown.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return StubServer.findUser("13988880002") != null;
			}
		}));
		Host.settle();
		PopupWindow done = latestPopup();
		assertTrue(done.isShowing());
		// While the popup is up the consultant is not logged in; the popup's edit-info button
		// carries the flow on.
		assertFalse(app().getUserInfo().isLoggedIn());
		done.getContentView().findViewById(R.id.btn_edit_info).performClick();
		assertTrue(finished(register));

		assertEquals("13900000001", StubServer.findUser("13988880002").get("referrer").getAsString());
		assertEquals(3, app().getUserInfo().getType());
		assertTrue(guide.isFinishing());
		final UserInfoConsultAty profile = open(UserInfoConsultAty.class);
		// The profile loads behind a loading dialog; its fields are read only after the dialog
		// hides.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return !profile.loadingDialog.isShowing();
			}
		}));
		assertEquals("王顾问", text(profile, R.id.txt_nick_nm));
		assertEquals("13988880002", text(profile, R.id.txt_uname));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_submit).getVisibility());
	}

	// Third-party sign-up from the guide (QQ stand-in, then 1024).
	@Test
	public void signUpWithQqFromGuide() {
		RegisterGuideAty guide = Host.launch(RegisterGuideAty.class, new Intent(app(), RegisterGuideAty.class));
		guide.findViewById(R.id.btn_login_qq).performClick();
		assertTrue(finished(guide));
		UserBean user = app().getUserInfo();
		assertTrue(user.isLoggedIn());
		// The third-party id is 2 for the QQ button and 1 for WeChat in signUpWithWechatFromGuide.
		assertEquals(2, user.getThirdId());
		assertEquals("QQ Standin", user.getNickName());
	}

	// A consultant whose QQ account is bound signs in from the guide: the login ends once the
	// customer list (1010) is loaded, as for a password login.
	@Test
	@SuppressWarnings("unchecked")
	public void consultantSignsInWithQqFromGuide() throws Exception {
		// the server's own record of 张伟 (30001), as his earlier binding would have left it
		JsonObject consultant = ((Map<Long, JsonObject>) get(get(StubServer.start(), "store"), "users")).get(30001L);
		// With a third-party uid and third_id 2 on user 30001, the QQ sign-in matches that
		// existing record, so the id and type 3 checked below come from it.
		consultant.addProperty("third_uid", "0000000000000000000000000000QQ01");
		consultant.addProperty("third_id", 2);
		RegisterGuideAty guide = Host.launch(RegisterGuideAty.class, new Intent(app(), RegisterGuideAty.class));
		guide.findViewById(R.id.btn_login_qq).performClick();
		assertTrue(finished(guide));
		assertEquals(30001L, app().getUserInfo().getUserId());
		assertEquals(3, app().getUserInfo().getType());
	}

	// The same with WeChat (its code, api.weixin.qq.com, then 1024).
	@Test
	public void signUpWithWechatFromGuide() {
		RegisterGuideAty guide = Host.launch(RegisterGuideAty.class, new Intent(app(), RegisterGuideAty.class));
		guide.findViewById(R.id.btn_login_wechat).performClick();
		open(WXEntryActivity.class);
		assertTrue(finished(guide));
		assertEquals(1, app().getUserInfo().getThirdId());
	}

	// Sign-up fails when the server cannot be reached; the guide stays, with a message.
	@Test
	public void signUpFromGuideWithoutServer() {
		RegisterGuideAty guide = Host.launch(RegisterGuideAty.class, new Intent(app(), RegisterGuideAty.class));
		// StubServer.start() returns the running server, which is then stopped, so the QQ tap's
		// request cannot reach it.
		StubServer.start().stop();
		guide.findViewById(R.id.btn_login_qq).performClick();
		// The wait's result is not asserted; the assertEquals after it fails anyway if no toast
		// appeared.
		Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(str(R.string.network_useless), ShadowToast.getTextOfLatestToast());
		assertFalse(guide.loadingDialog.isShowing());
		assertFalse(guide.isFinishing());
		assertFalse(app().getUserInfo().isLoggedIn());
	}

	// Rules: phone format, countdown, known phone, empty or wrong code, password, nickname.
	@Test
	public void registerRules() {
		RegisterAty register = Host.launch(RegisterAty.class,
				new Intent(app(), RegisterAty.class).putExtra("user_type", 1));
		Button codeButton = (Button) register.findViewById(R.id.btn_verification_code);
		// Ten digits keep the code button disabled; the eleven-digit number below enables it.
		keys(register, R.id.et_phone_number, "1398888000");
		assertFalse(codeButton.isEnabled());
		// 13800000001 already exists on the server, the same number other tests log in with, so
		// asking for a code is refused with the already-registered toast.
		keys(register, R.id.et_phone_number, "13800000001");
		codeButton.performClick();
		toast("该手机号已注册");

		requestCode(register, "13988880003");
		String code = StubServer.lastSmsCode("13988880003");
		// Once a code is sent the button is disabled and shows the remaining seconds as digits.
		assertFalse(codeButton.isEnabled());
		assertTrue(codeButton.getText().toString().matches("\\d+"));
		// Advancing the main looper by 61 seconds runs the countdown out, which re-enables the
		// button and restores its label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(codeButton.isEnabled());
		assertEquals(str(R.string.register_get_verification_code), codeButton.getText().toString());

		View done = register.findViewById(R.id.btn_register_done);
		type(register, R.id.et_pwd, "abc123");
		type(register, R.id.et_nickname, "新客户");
		// The code field is still empty, so the code check is the one that fails first.
		done.performClick();
		assertEquals(str(R.string.register_plz_input_verification_code), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_verification_code, code);
		// "abc12" has five characters and is refused with pwd_length; "abc123", with six, passes,
		// and the empty nickname then fails nickname_length.
		type(register, R.id.et_pwd, "abc12");
		done.performClick();
		assertEquals(str(R.string.pwd_length), ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_pwd, "abc123");
		type(register, R.id.et_nickname, "");
		done.performClick();
		assertEquals(str(R.string.nickname_length), ShadowToast.getTextOfLatestToast());
		// None of the refused attempts reached sign-up on the server, so no record exists for the
		// phone.
		assertNull(StubServer.findUser("13988880003"));

		type(register, R.id.et_nickname, "新客户");
		// otherCode changes only the first digit, so the code keeps its form but cannot match.
		type(register, R.id.et_verification_code, otherCode(code));
		done.performClick();
		toast("验证码错误");
		assertNull(StubServer.findUser("13988880003"));
		assertFalse(register.isFinishing());
	}

	// Helpers --------------------------------------------------------------------------------

	/** Types the phone number key by key (the field formats it) and asks for the SMS code (2005). */
	static void requestCode(final RegisterAty register, String phone) {
		keys(register, R.id.et_phone_number, phone);
		// The field inserts dashes as digits are typed: "13988880001" must read "139-8888-0001",
		// split after the third and the seventh digit.
		assertEquals(phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7),
				((EditText) register.findViewById(R.id.et_phone_number)).getText().toString());
		final Button codeButton = (Button) register.findViewById(R.id.btn_verification_code);
		assertTrue(codeButton.isEnabled());
		codeButton.performClick();
		final String name = phone;
		// Waits until the server has recorded a code for the phone and the loading dialog has
		// closed, so callers can read lastSmsCode at once.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return StubServer.lastSmsCode(name) != null && !register.loadingDialog.isShowing();
			}
		}));
	}

	/** Another 4-digit code than the one given. */
	static String otherCode(String code) {
		// The first digit becomes 9, or 1 when it already is 9, so the result always differs:
		// "4821" gives "9821" and "9012" gives "1012".
		return (code.charAt(0) == '9' ? "1" : "9") + code.substring(1);
	}
}
