package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.velvovex.bean.UserBean;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.ui.user.MineCustomerAty;
import net.velvovex.ui.user.SettingAty;
import net.velvovex.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Account jobs 46-49 and 55: log in (phone, QQ, Weibo, WeChat), log out, token invalid. */
public class LoginJobsTest extends AppTestCase {

	// Phone and password: 2002, then 1023 and the friend lists, IM, broadcast and XG; the screen closes.
	@Test
	public void logInWithPhoneAndPassword() {
		// a device not yet registered with XG
		XGPushManager.unregisterPush(app());
		XGPushManager.deleteTag(app(), "user:logined");
		final LoginAty login = Host.launch(LoginAty.class, new Intent(app(), LoginAty.class));
		type(login, R.id.login_username, "13800000001");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.btn_login).performClick();
		assertTrue(finished(login));
		assertEquals(str(R.string.login_success), ShadowToast.getTextOfLatestToast());

		UserBean user = app().getUserInfo();
		assertTrue(user.isLoggedIn());
		assertEquals(10001L, user.getUserId());
		assertEquals(1, user.getType());
		assertEquals("13800000001", user.getName());
		assertEquals("小明", user.getNickName());
		String token = StubServer.findUser("13800000001").get("token").getAsString();
		assertEquals(token, user.getToken());
		// saved: the index points at the user, whose prefs hold the session
		assertEquals("10001", AppManager.getInstance().getPrefs().getString("index_name", ""));
		assertEquals(token, AppManager.getUserPrefs("10001").getString("token", ""));
		assertTrue(broadcast(1));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "10001".equals(XGPushManager.registeredAccount())
						&& XGPushManager.registeredTags().contains("user:logined");
			}
		}));
		assertTrue(XGPushManager.registeredTags().contains("user:customer"));
	}

	@Test
	public void logInRejectsEmptyFieldsAndWrongPassword() {
		LoginAty login = Host.launch(LoginAty.class, new Intent(app(), LoginAty.class));
		Button button = (Button) login.findViewById(R.id.btn_login);
		button.performClick();
		assertEquals(str(R.string.plz_input_username), ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_username, "13800000001");
		button.performClick();
		assertEquals(str(R.string.user_pwd_empty), ShadowToast.getTextOfLatestToast());

		type(login, R.id.login_password, "654321");
		button.performClick();
		assertFalse(button.isEnabled());
		toast("用户名或密码错误");
		assertTrue(button.isEnabled());
		assertFalse(login.loadingDialog.isShowing());
		assertFalse(login.isFinishing());
		assertFalse(app().getUserInfo().isLoggedIn());
	}

	// The QQ stand-in signs in, its nickname is read, then 1024 (third_id 2).
	@Test
	public void logInWithQq() {
		LoginAty login = Host.launch(LoginAty.class, new Intent(app(), LoginAty.class));
		login.findViewById(R.id.btn_login_qq).performClick();
		assertTrue(finished(login));
		UserBean user = app().getUserInfo();
		assertTrue(user.isLoggedIn());
		assertTrue(user.isThirdLogin());
		assertEquals(2, user.getThirdId());
		assertEquals("用户来自QQ", user.getName());
		assertEquals("QQ Standin", user.getNickName());
		assertTrue(broadcast(1));
		// no password of ours to change
		SettingAty setting = Host.launch(SettingAty.class, new Intent(app(), SettingAty.class));
		assertEquals(View.GONE, setting.findViewById(R.id.btn_modify_pwd).getVisibility());
	}

	// The Weibo stand-in signs in, users/show gives the name, then 1024 (third_id 3).
	@Test
	public void logInWithWeibo() {
		LoginAty login = Host.launch(LoginAty.class, new Intent(app(), LoginAty.class));
		login.findViewById(R.id.btn_login_weibo).performClick();
		assertTrue(finished(login));
		UserBean user = app().getUserInfo();
		assertTrue(user.isLoggedIn());
		assertEquals(3, user.getThirdId());
		assertEquals("用户来自微博", user.getName());
		assertEquals("Weibo Standin", user.getNickName());
	}

	// WeChat answers through WXEntryActivity; the code goes to api.weixin.qq.com (the
	// stand-in, through the https proxy) for a token and the user's info, then 1024 (third_id 1).
	@Test
	public void logInWithWechat() {
		LoginAty login = Host.launch(LoginAty.class, new Intent(app(), LoginAty.class));
		login.findViewById(R.id.btn_login_wechat).performClick();
		assertEquals(1, LoginAty.wxLoginState);
		open(WXEntryActivity.class);
		assertEquals(0, LoginAty.wxLoginState);
		assertTrue(finished(login));
		UserBean user = app().getUserInfo();
		assertTrue(user.isLoggedIn());
		assertEquals(1, user.getThirdId());
		assertEquals("WeChat Standin", user.getNickName());
		assertTrue(broadcast(1));
	}

	// Settings > log out > confirm clears the user and opens MainAty on the news tab.
	@Test
	public void logOutFromSettings() {
		assertEquals(null, signIn("13800000001", "123456"));
		MineCustomerAty mine = ProfileJobsTest.openMineCustomer();
		mine.findViewById(R.id.btn_setting).performClick();
		SettingAty setting = open(SettingAty.class);
		setting.findViewById(R.id.btn_logout).performClick();
		PopupWindow confirm = latestPopup();
		assertTrue(confirm.isShowing());
		assertEquals("确认退出", ((Button) confirm.getContentView().findViewById(R.id.ppw_two_btn_confirm)).getText()
				.toString());
		confirm.getContentView().findViewById(R.id.ppw_two_btn_confirm).performClick();
		Host.settle();
		assertFalse(confirm.isShowing());
		assertFalse(app().getUserInfo().isLoggedIn());
		assertEquals("", AppManager.getInstance().getPrefs().getString("index_name", ""));
		assertTrue(broadcast(-1));
		assertFalse(XGPushManager.registeredTags().contains("user:logined"));
		Intent main = started(MainAty.class);
		assertEquals(0, main.getIntExtra("tab_pos", -1));
	}

	// A second login elsewhere makes this token stale; the next request
	// answers ret_cd 3 and the app logs itself out.
	@Test
	public void staleTokenLogsOut() throws IOException {
		assertEquals(null, signIn("13800000001", "123456"));
		JSONObject other = loginElsewhere("13800000001", "123456");
		assertFalse(other.optString("token").equals(app().getUserInfo().getToken()));

		Host.launch(MineCustomerAty.class, new Intent(app(), MineCustomerAty.class));
		toast("登录已失效，请重新登录");
		assertFalse(app().getUserInfo().isLoggedIn());
		assertEquals("", AppManager.getInstance().getPrefs().getString("index_name", ""));
		assertTrue(broadcast(-1));
		Intent main = started(MainAty.class);
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	// Helpers (shared by the account tests) --------------------------------------------------

	/** Types the text one key at a time, as the phone fields' formatters expect. */
	static void keys(Activity activity, int id, String text) {
		EditText field = (EditText) activity.findViewById(id);
		field.setText("");
		for (int i = 0; i < text.length(); i++) {
			field.append(text.substring(i, i + 1));
		}
	}

	/** Waits for the toast. */
	static void toast(final String text) {
		Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	static boolean finished(final Activity activity) {
		return Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return activity.isFinishing();
			}
		});
	}

	static boolean broadcast(int loginStatus) {
		for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
			if ("net.velvovex.login".equals(sent.getAction()) && sent.getIntExtra("login_status", 0) == loginStatus) {
				return true;
			}
		}
		return false;
	}

	/** Starts, as the system would, the next activity of that class the app asked for. */
	static <T extends Activity> T open(Class<T> cls) {
		return Host.launch(cls, started(cls));
	}

	/** A picture file the gallery would hand back. */
	static Uri picture() throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		File file = File.createTempFile("pic", ".png", app().getCacheDir());
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	/** With the app's picture popup shown: "from gallery", and the gallery answers a picture. */
	static void pickFromGallery(Activity activity) throws IOException {
		latestPopup().getContentView().findViewById(R.id.btn_second_line).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
	}
}
