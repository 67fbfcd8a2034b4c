/*
 * Drives the forgotten-password and change-password screens under Robolectric against the stub
 * server, one user journey per test. Each test launches an activity with Host.launch, types into
 * its fields, clicks its buttons and reads toasts, started intents and activity results. The stub
 * server's recorded state is then checked: the SMS code it sent, the stored password, or a sign-in
 * with the old and the new password. Some steps need a fixed order. requestCode must finish before
 * lastSmsCode can return the code, and a child screen's result has to be handed back with
 * receiveResult before the parent screen closes.
 */
package net.velvovex;

import static net.velvovex.LoginJobsTest.finished;
import static net.velvovex.LoginJobsTest.keys;
import static net.velvovex.LoginJobsTest.open;
import static net.velvovex.LoginJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import net.velvovex.ui.user.CheckOldPwdAty;
import net.velvovex.ui.user.ForgetPwdNewAty;
import net.velvovex.ui.user.ForgetPwdOldAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.ui.user.MineCustomerAty;
import net.velvovex.ui.user.ResetPwdNewAty;
import net.velvovex.ui.user.SettingAty;
import net.velvovex.util.NetworkUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Account jobs 52-54: forgotten password (SMS code or security question) and change password. */
public class PasswordJobsTest extends AppTestCase {

	/**
	 * The tests read this as the message signIn returns when the stub server refuses the
	 * credentials. A null from signIn means the login went through.
	 */
	private static final String WRONG = "用户名或密码错误";

	// Login > forgot password; 2005 (type 2), then ResetPwdNewAty sends 1006.
	@Test
	public void resetForgottenPasswordBySms() {
		// Starting at the login screen also checks that its forgot-password button is what opens
		// ForgetPwdNewAty.
		LoginAty login = Host.launch(LoginAty.class, new Intent(app(), LoginAty.class));
		login.findViewById(R.id.btn_forget_pass).performClick();
		ForgetPwdNewAty forget = open(ForgetPwdNewAty.class);
		// lastSmsCode on the next line only has a value because requestCode waits until the stub
		// server has recorded the code for this number.
		requestCode(forget, "13800000001");
		type(forget, R.id.et_verification_code, StubServer.lastSmsCode("13800000001"));
		forget.findViewById(R.id.btn_forget_next).performClick();
		// The reset screen gets the account only through the "name" extra, so on this path that
		// extra must be the phone number.
		Intent next = started(ResetPwdNewAty.class);
		assertEquals("13800000001", next.getStringExtra("name"));
		ResetPwdNewAty reset = Host.launch(ResetPwdNewAty.class, next);
		type(reset, R.id.et_new_pwd, "newpw1");
		reset.findViewById(R.id.btn_submit).performClick();
		assertTrue(finished(reset));
		assertEquals(str(R.string.already_find_pwd), ShadowToast.getTextOfLatestToast());
		// the reset screen answers OK, which closes the forgot-password screen too
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		// Both screens were launched on their own, so the reset screen's result code and intent
		// are handed to the forgot screen by hand. Without this call the forgot screen never sees
		// RESULT_OK and stays open.
		shadowOf(forget).receiveResult(next, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
		assertTrue(forget.isFinishing());

		// The old password is now refused and the new one signs in, which proves the reset reached
		// the server and not just the screen.
		assertEquals(WRONG, signIn("13800000001", "123456"));
		assertNull(signIn("13800000001", "newpw1"));
	}

	// Rules: unknown phone, new-password length, a code that was already used.
	@Test
	public void forgottenPasswordRules() {
		ForgetPwdNewAty forget = Host.launch(ForgetPwdNewAty.class, new Intent(app(), ForgetPwdNewAty.class));
		// keys is used rather than type, as in requestCode, which relies on the code button
		// becoming enabled after the number is entered.
		keys(forget, R.id.et_phone_number, "13800000009");
		forget.findViewById(R.id.btn_verification_code).performClick();
		// An unregistered number gets the server's refusal as a toast, and no code is recorded for
		// it.
		toast("该手机号未注册");

		requestCode(forget, "13800000001");
		// The code is kept so that it can be sent again after the first reset has consumed it.
		String code = StubServer.lastSmsCode("13800000001");
		forget.findViewById(R.id.btn_forget_next).performClick();
		// The toast is read right after the click with no wait, so the empty-code check happens on
		// the client before any request.
		assertEquals(str(R.string.register_plz_input_verification_code), ShadowToast.getTextOfLatestToast());
		type(forget, R.id.et_verification_code, code);
		forget.findViewById(R.id.btn_forget_next).performClick();
		ResetPwdNewAty reset = Host.launch(ResetPwdNewAty.class, started(ResetPwdNewAty.class));
		// Three characters fail the length rule, while the six-character password two lines on
		// passes it.
		type(reset, R.id.et_new_pwd, "abc");
		reset.findViewById(R.id.btn_submit).performClick();
		assertEquals(str(R.string.pwd_length), ShadowToast.getTextOfLatestToast());
		type(reset, R.id.et_new_pwd, "newpw1");
		reset.findViewById(R.id.btn_submit).performClick();
		assertTrue(finished(reset));

		// the same SMS code again: the server took it with the first reset
		forget = Host.launch(ForgetPwdNewAty.class, new Intent(app(), ForgetPwdNewAty.class));
		// This is a fresh screen with the number typed but no new code requested, so the only code
		// on offer is the consumed one.
		keys(forget, R.id.et_phone_number, "13800000001");
		type(forget, R.id.et_verification_code, code);
		forget.findViewById(R.id.btn_forget_next).performClick();
		// The forgot screen moves on without checking the code with the server. The refusal comes
		// only from the reset request.
		reset = Host.launch(ResetPwdNewAty.class, started(ResetPwdNewAty.class));
		type(reset, R.id.et_new_pwd, "newpw2");
		reset.findViewById(R.id.btn_submit).performClick();
		toast("验证码错误");
		assertFalse(reset.isFinishing());
		// After the refusal the submit button is enabled again and the screen stays open, so the
		// user can try once more.
		assertTrue(reset.findViewById(R.id.btn_submit).isEnabled());
		// The server stores the password in the form NetworkUtil.signUrl produces. It still holds
		// the first reset's value, so the failed request changed nothing.
		assertEquals(NetworkUtil.signUrl("newpw1"), StubServer.findUser("13800000001").get("pwd").getAsString());
	}

	// Forgot password > old user; 1005 (security question) gives the code for 1006.
	@Test
	public void resetForgottenPasswordByQuestion() {
		ForgetPwdNewAty forget = Host.launch(ForgetPwdNewAty.class, new Intent(app(), ForgetPwdNewAty.class));
		forget.findViewById(R.id.btn_old_user).performClick();
		// The old-user button closes the forgot screen as it opens ForgetPwdOldAty.
		assertTrue(forget.isFinishing());
		ForgetPwdOldAty old = open(ForgetPwdOldAty.class);
		type(old, R.id.et_user_name, "laowang");
		// The button opens a popup list, and row 2 is picked through the ListView.
		// securityQuestionRules picks no row and is refused, so this choice and the answer typed
		// next are checked together by the server.
		old.findViewById(R.id.btn_phone_number).performClick();
		((ListView) latestPopup().getContentView().findViewById(R.id.listview)).performItemClick(null, 2, 2);
		type(old, R.id.et_answer, "北京");
		old.findViewById(R.id.btn_forget_next).performClick();
		Intent next = started(ResetPwdNewAty.class);
		// On this path the "name" extra carries the user name, not a phone number.
		assertEquals("laowang", next.getStringExtra("name"));
		ResetPwdNewAty reset = Host.launch(ResetPwdNewAty.class, next);
		type(reset, R.id.et_new_pwd, "wang999");
		reset.findViewById(R.id.btn_submit).performClick();
		assertTrue(finished(reset));
		assertEquals(str(R.string.already_find_pwd), ShadowToast.getTextOfLatestToast());
		// The result is handed back manually, as in the SMS flow, and that is what makes the
		// old-user screen finish.
		shadowOf(old).receiveResult(next, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
		assertTrue(old.isFinishing());
		assertEquals(WRONG, signIn("laowang", "654321"));
		assertNull(signIn("laowang", "wang999"));
	}

	// Rules: user name length, empty answer, a question or answer that does not match.
	@Test
	public void securityQuestionRules() {
		ForgetPwdOldAty old = Host.launch(ForgetPwdOldAty.class, new Intent(app(), ForgetPwdOldAty.class));
		// A two-character user name is refused on the client with username_length before anything
		// is sent.
		type(old, R.id.et_user_name, "lw");
		old.findViewById(R.id.btn_forget_next).performClick();
		assertEquals(str(R.string.username_length), ShadowToast.getTextOfLatestToast());
		type(old, R.id.et_user_name, "laowang");
		// Once the name is valid, the empty answer is the next rule hit. The checks run name
		// first, then answer.
		old.findViewById(R.id.btn_forget_next).performClick();
		assertEquals(str(R.string.answer_cannot_null), ShadowToast.getTextOfLatestToast());

		type(old, R.id.et_answer, "上海");
		// This attempt reaches the server: the toast is its reply to an answer that does not
		// match, with no list row chosen.
		old.findViewById(R.id.btn_forget_next).performClick();
		toast("密保问题或答案错误");
		assertTrue(old.findViewById(R.id.btn_forget_next).isEnabled());
		// No activity was started, so the flow did not move on to the reset screen.
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	// My page > settings > change password; 1004 checks the old one, 1006 sets the new.
	@Test
	public void changePasswordFromSettings() {
		// The change-password path starts from a signed-in customer whose current password is the
		// one the check screen must accept below.
		assertNull(signIn("13800000001", "123456"));
		MineCustomerAty mine = Host.launch(MineCustomerAty.class, new Intent(app(), MineCustomerAty.class));
		mine.findViewById(R.id.btn_setting).performClick();
		SettingAty setting = open(SettingAty.class);
		setting.findViewById(R.id.btn_modify_pwd).performClick();
		CheckOldPwdAty check = open(CheckOldPwdAty.class);

		// A five-character password is refused on the check screen too, while the six-character
		// ones below pass the length rule.
		type(check, R.id.et_pwd, "12345");
		check.findViewById(R.id.btn_check_next).performClick();
		assertEquals(str(R.string.pwd_length), ShadowToast.getTextOfLatestToast());
		type(check, R.id.et_pwd, "654321");
		// A wrong password of valid length goes to the server (1004). The refusal leaves the
		// screen open and the button enabled again.
		check.findViewById(R.id.btn_check_next).performClick();
		toast("原密码错误");
		assertTrue(check.findViewById(R.id.btn_check_next).isEnabled());
		assertFalse(check.isFinishing());

		type(check, R.id.et_pwd, "123456");
		check.findViewById(R.id.btn_check_next).performClick();
		assertTrue(finished(check));
		ResetPwdNewAty reset = open(ResetPwdNewAty.class);
		type(reset, R.id.et_new_pwd, "abcdef");
		reset.findViewById(R.id.btn_submit).performClick();
		assertTrue(finished(reset));
		// The same ResetPwdNewAty shows already_modify_pwd here but already_find_pwd in the forgot
		// flows, so it tells the two entries apart.
		assertEquals(str(R.string.already_modify_pwd), ShadowToast.getTextOfLatestToast());
		assertEquals(NetworkUtil.signUrl("abcdef"), StubServer.findUser("13800000001").get("pwd").getAsString());
		assertEquals(WRONG, signIn("13800000001", "123456"));
		assertNull(signIn("13800000001", "abcdef"));
	}

	/** Types the phone number key by key and asks for the reset code (2005). */
	static void requestCode(final ForgetPwdNewAty forget, String phone) {
		keys(forget, R.id.et_phone_number, phone);
		// The code button is enabled only once a number has been entered key by key.
		assertTrue(forget.findViewById(R.id.btn_verification_code).isEnabled());
		forget.findViewById(R.id.btn_verification_code).performClick();
		// The parameter is copied into a final local so that the anonymous Check can read it.
		final String name = phone;
		// idleUntil keeps the looper running until both conditions hold: the stub server has a
		// code for this number and the loading dialog is gone. A false result means the wait gave
		// up, and the assert fails.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return StubServer.lastSmsCode(name) != null && !forget.loadingDialog.isShowing();
			}
		}));
		// Once the request has gone out, the code button is disabled.
		assertFalse(forget.findViewById(R.id.btn_verification_code).isEnabled());
	}
}
