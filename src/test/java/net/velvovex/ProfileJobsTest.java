/*
 * Walks the account pages against the stub server: the mine button by user state, the customer and
 * consultant pages, nickname and avatar edits, update checks, the about pages, Rong IM quiet
 * hours, consultant profile submission and the certification screen. Screens are launched directly
 * or through ActivityController when a pause and resume must make them re-read the user. Server
 * state is prepared through the app's own UserProcessor requests in newConsultant and set, and
 * checked afterwards with StubServer.findUser. idleUntilLoaded is the common wait: it treats a
 * screen as loaded once its loading dialog is not showing.
 */
package net.velvovex;

import static net.velvovex.LoginJobsTest.finished;
import static net.velvovex.LoginJobsTest.open;
import static net.velvovex.LoginJobsTest.pickFromGallery;
import static net.velvovex.LoginJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.io.File;
import java.io.IOException;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import net.velvovex.api.UserProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.WelcomeAty;
import net.velvovex.ui.consult.CommentListAty;
import net.velvovex.ui.user.AboutAty;
import net.velvovex.ui.user.CheckInfoAty;
import net.velvovex.ui.user.CropAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.ui.user.MineConsultAty;
import net.velvovex.ui.user.MineCustomerAty;
import net.velvovex.ui.user.MuteNotificationsAty;
import net.velvovex.ui.user.SettingAty;
import net.velvovex.ui.user.UpdateTextAty;
import net.velvovex.ui.user.UserInfoConsultAty;
import net.velvovex.ui.user.UserInfoCustomerAty;
import net.velvovex.util.NetworkUtil;
import net.velvovex.wheel.WheelView;
import net.velvovex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Account jobs 45 and 56-64: my pages, profile edits, settings, consultant certification. */
public class ProfileJobsTest extends AppTestCase {

	// The healthy-points tab's "mine" button, by user state.
	@Test
	public void mineButtonOpensPageByUserState() {
		// The welcome screen at position 0 starts MainAty. That started intent is rebuilt under an
		// ActivityController so the test can pause and resume it later.
		Host.launch(WelcomeAty.class, new Intent(app(), WelcomeAty.class).putExtra("position", 0));
		ActivityController<MainAty> controller = Robolectric.buildActivity(MainAty.class, started(MainAty.class))
				.setup();
		MainAty main = controller.get();
		main.findViewById(R.id.ll_tab_healthypoint).performClick();
		Host.settle();
		// The fragment at index 4 holds the action bar with the mine button once the points tab is
		// selected.
		View bar = main.fragments.get(4).getView();
		View mine = bar.findViewById(R.id.btn_actionbar_right);
		// logged out the button is hidden; its listener then asks for the login
		assertEquals(View.GONE, bar.findViewById(R.id.tv_actionbar_right).getVisibility());
		assertFalse(mine.isClickable());
		mine.performClick();
		LoginAty login = Host.launch(LoginAty.class, started(LoginAty.class));

		loginOn(login, "13900000001", "123456");
		// Pausing and resuming makes the tab show and enable the mine button for the newly
		// signed-in user.
		controller.pause().resume();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_actionbar_right).getVisibility());
		assertTrue(mine.isClickable());
		mine.performClick();
		// A consultant account is sent to the consultant's page.
		started(MineConsultAty.class);

		app().clearUser();
		assertNull(signIn("13800000001", "123456"));
		controller.pause().resume();
		// After switching to a customer and another resume, the same button opens the customer's
		// page.
		mine.performClick();
		started(MineCustomerAty.class);
	}

	// My (customer) page shows the profile that 1023 brings.
	@Test
	public void viewCustomerProfile() {
		assertNull(signIn("13800000001", "123456"));
		// The stored nickname is still empty after sign-in, so the one shown on the page must come
		// from the page's own request.
		assertEquals("", app().getUserInfo().getNickName());
		MineCustomerAty mine = openMineCustomer();
		assertEquals("小明", text(mine, R.id.txt_user_nick));
		assertEquals("13800000001", text(mine, R.id.txt_user_name));
		mine.findViewById(R.id.btn_edit_information).performClick();
		started(UserInfoCustomerAty.class);
		mine.findViewById(R.id.btn_setting).performClick();
		started(SettingAty.class);
	}

	// Edit the nickname (1022); an unchanged one sends nothing.
	@Test
	public void editNickname() {
		assertNull(signIn("13800000001", "123456"));
		MineCustomerAty mine = openMineCustomer();
		mine.findViewById(R.id.btn_edit_information).performClick();
		final UserInfoCustomerAty info = open(UserInfoCustomerAty.class);
		idleUntilLoaded(info);
		assertEquals("小明", text(info, R.id.txt_nick));

		info.findViewById(R.id.btn_nick_name).performClick();
		PopupWindow popup = latestPopup();
		// Confirming without an edit shows a toast and closes the popup.
		popup.getContentView().findViewById(R.id.ppw_btn_ok).performClick();
		assertEquals("没有修改", ShadowToast.getTextOfLatestToast());
		assertFalse(popup.isShowing());

		info.findViewById(R.id.btn_nick_name).performClick();
		popup = latestPopup();
		((EditText) popup.getContentView().findViewById(R.id.ppw_et_content)).setText("大明");
		popup.getContentView().findViewById(R.id.ppw_btn_ok).performClick();
		toast("修改成功");
		assertFalse(popup.isShowing());
		assertEquals("大明", text(info, R.id.txt_nick));
		// The new nickname is both shown on the screen and stored on the server.
		assertEquals("大明", StubServer.findUser("13800000001").get("nick_nm").getAsString());
	}

	// Avatar from the gallery, cropped, uploaded to picup, saved with 1022.
	@Test
	public void changeAvatar() throws IOException {
		assertNull(signIn("13800000001", "123456"));
		UserInfoCustomerAty info = Host.launch(UserInfoCustomerAty.class, new Intent(app(), UserInfoCustomerAty.class));
		idleUntilLoaded(info);
		info.findViewById(R.id.btn_portrait).performClick();
		pickFromGallery(info);
		// The cropper is told which profile it serves through "from", and it receives the picked
		// image as the intent data.
		Intent crop = started(CropAty.class);
		assertEquals("customer", crop.getStringExtra("from"));
		assertNotNull(crop.getData());
		CropAty cropAty = Host.launch(CropAty.class, crop);
		// The right action-bar button confirms the crop, which uploads the image and then saves
		// its URL.
		cropAty.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(finished(cropAty));
		assertEquals(str(R.string.portrait_success), ShadowToast.getTextOfLatestToast());

		String url = app().getUserInfo().getImageUrl();
		// The uploaded avatar URL lies under the picup upload path.
		assertTrue(url, url.startsWith("http://site.example/upload/picup/"));
		assertEquals(url, StubServer.findUser("13800000001").get("image_url").getAsString());
		byte[] stored = StubServer.uploadedBytes(url);
		assertNotNull(stored);
		// The server kept non-empty image bytes at that URL, so a real file was uploaded, not just
		// a URL.
		assertTrue(stored.length > 0);
	}

	// Check for an update (1003): the popup only for a newer version.
	@Test
	public void checkForUpdate() {
		SettingAty setting = Host.launch(SettingAty.class, new Intent(app(), SettingAty.class));
		setting.findViewById(R.id.btn_check_update).performClick();
		// With nothing newer published, the check only shows the already-latest toast.
		toast(str(R.string.setting_already_latest_version));

		// publishVersion makes the stub server offer a version the app treats as newer. The next
		// check then opens the update popup asynchronously.
		StubServer.publishVersion(2, 0);
		setting.findViewById(R.id.btn_check_update).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return shadowOf(app()).getLatestPopupWindow() != null;
			}
		}));
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		// The popup shows the package size formatted with two decimals and a unit.
		assertEquals("8.00 M", text(popup.getContentView(), R.id.sizeTV));
		assertTrue(setting.findViewById(R.id.btn_check_update).isEnabled());
		popup.getContentView().findViewById(R.id.update_on).performClick();
		assertFalse(popup.isShowing());
		Intent download = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Accepting closes the popup and hands the package URL to a VIEW intent.
		assertEquals("http://site.example/app/velvovex-1.0.apk", download.getDataString());
	}

	// Settings > about: five pages.
	@Test
	public void aboutTheApp() {
		SettingAty setting = Host.launch(SettingAty.class, new Intent(app(), SettingAty.class));
		setting.findViewById(R.id.btn_about_velvovex).performClick();
		AboutAty about = open(AboutAty.class);
		assertEquals(str(R.string.setting_about_velvovex), text(about, R.id.tv_actionbar_title));
		// The about pager's adapter has five pages.
		assertEquals(5, ((ViewPager) about.findViewById(R.id.about_view_pager)).getAdapter().getCount());
	}

	// Do-not-disturb hours, kept by Rong IM (the settings entry is hidden).
	@Test
	public void muteNotificationHours() {
		// Rong IM keeps quiet hours outside the activity, so they are removed first. The first
		// visit below then finds the switch off.
		RongIM.getInstance().removeConversationNotificationQuietHours(
				new RongIMClient.RemoveConversationNotificationQuietHoursCallback() {
					public void onSuccess() {
					}

					public void onError(ErrorCode e) {
					}
				});
		assertNull(signIn("13800000001", "123456"));
		SettingAty setting = Host.launch(SettingAty.class, new Intent(app(), SettingAty.class));
		// The settings entry is hidden, so the mute screen is opened directly.
		assertEquals(View.GONE, setting.findViewById(R.id.btn_new_msg_notice).getVisibility());
		MuteNotificationsAty mute = Host.launch(MuteNotificationsAty.class,
				new Intent(setting, MuteNotificationsAty.class));
		Host.settle();
		CheckBox quiet = (CheckBox) mute.findViewById(R.id.btn_disturb_switch);
		assertFalse(quiet.isChecked());
		assertFalse(mute.findViewById(R.id.btn_start_time).isEnabled());

		quiet.performClick();
		Host.settle();
		// Switching on fills in default start and end times and stores them.
		assertTrue(quiet.isChecked());
		assertEquals("22:00:00", text(mute, R.id.btn_start_time));
		assertEquals("08:00:00", text(mute, R.id.btn_finish_time));
		mute.findViewById(R.id.btn_start_time).performClick();
		View picker = latestPopup().getContentView();
		((WheelView) picker.findViewById(R.id.wheel_hour)).setCurrentItem(23);
		((WheelView) picker.findViewById(R.id.wheel_minute)).setCurrentItem(30);
		picker.findViewById(R.id.btn_ppw_confirm).performClick();
		Host.settle();
		assertEquals("23:30:00", text(mute, R.id.btn_start_time));
		// The span is in minutes: 23:30 to midnight is 30, plus 8 hours (480) to 08:00, giving
		// 510.
		assertEquals("23:30:00 510", quietHours());

		// the next visit shows the hours kept
		mute = Host.launch(MuteNotificationsAty.class, new Intent(setting, MuteNotificationsAty.class));
		Host.settle();
		quiet = (CheckBox) mute.findViewById(R.id.btn_disturb_switch);
		assertTrue(quiet.isChecked());
		assertEquals("23:30:00", text(mute, R.id.btn_start_time));
		// The next visit reads the hours back from Rong IM. The new start is kept, and the end
		// stays at its default.
		assertEquals("08:00:00", text(mute, R.id.btn_finish_time));

		quiet.performClick();
		Host.settle();
		// Switching off removes the quiet hours, so the lookup reports a null start and a span of
		// 0, and the times are cleared.
		assertEquals("null 0", quietHours());
		assertEquals("开始时间", text(mute, R.id.btn_start_time));
		assertFalse(mute.findViewById(R.id.btn_start_time).isEnabled());
	}

	// The consultant's page: 2029 profile, 1208 review count, fans from the friend list.
	@Test
	public void consultantAccountPage() {
		loginOnScreen("13900000001", "123456");
		MineConsultAty mine = Host.launch(MineConsultAty.class, new Intent(app(), MineConsultAty.class));
		idleUntilLoaded(mine);
		assertEquals("张伟", text(mine, R.id.txt_user_nick));
		assertEquals("13900000001", text(mine, R.id.txt_user_name));
		// The fan count comes from the friend list, and the review count is written into the
		// button text.
		assertEquals("1", text(mine, R.id.txt_fans));
		assertEquals("客户评价（2）", text(mine, R.id.btn_evaluate));
		assertEquals(R.drawable.consult_check_ic_pass,
				shadowOf(((ImageView) mine.findViewById(R.id.iv_check_status)).getDrawable()).getCreatedFromResId());

		mine.findViewById(R.id.btn_edit_information).performClick();
		started(UserInfoConsultAty.class);
		mine.findViewById(R.id.btn_check_status).performClick();
		started(CheckInfoAty.class);
		mine.findViewById(R.id.btn_evaluate).performClick();
		// The review list is opened with the consultant's id as a long extra.
		assertEquals(30001L, started(CommentListAty.class).getLongExtra("consult_id", 0));
		mine.findViewById(R.id.btn_setting).performClick();
		started(SettingAty.class);
	}

	// A new consultant fills in the profile (2028, UpdateTextAty, eduup) and submits it
	// for certification (cert_sts 2); an incomplete profile cannot be submitted.
	@Test
	public void editConsultantProfileAndSubmit() throws IOException {
		newConsultant("13988880005", "赵顾问");
		// An ActivityController is used so the profile can be paused while UpdateTextAty is on top
		// and resumed afterwards, the way a real return would run.
		ActivityController<UserInfoConsultAty> controller = Robolectric.buildActivity(UserInfoConsultAty.class,
				new Intent(app(), UserInfoConsultAty.class)).setup();
		UserInfoConsultAty profile = controller.get();
		idleUntilLoaded(profile);
		assertEquals("赵顾问", text(profile, R.id.txt_nick_nm));
		// The new profile is incomplete, so submitting shows a one-button tip instead of the
		// confirmation.
		profile.findViewById(R.id.btn_submit).performClick();
		PopupWindow tip = latestPopup();
		assertTrue(text(tip.getContentView(), R.id.ppw_txt_title).contains("还没有填写完整"));
		tip.getContentView().findViewById(R.id.ppw_btn_one_ok).performClick();
		assertFalse(tip.isShowing());

		set("image_url", "http://site.example/upload/picup/9.jpg");
		set("co_id", 102);
		set("sex", 1);
		set("city_id", 440300);
		set("id_card", "440301199001011234");
		set("wechat", "zhao_ins");
		set("srv_area_id", 440305);
		set("bgn_tmtp", 1325376000);
		set("edu_id", 5);
		set("school", "深圳大学");
		set("ins_say", "先保障，后理财。");
		set("work_url", "http://site.example/upload/workup/9.jpg");

		// The fields set directly above, together with the honor text and education picture this
		// screen edits below, make up the profile that can be submitted.
		profile.findViewById(R.id.btn_honor).performClick();
		controller.pause();
		Intent honorIntent = started(UpdateTextAty.class);
		// The text editor is told which server field to save through "field_name".
		assertEquals("honor_say", honorIntent.getStringExtra("field_name"));
		UpdateTextAty honor = Host.launch(UpdateTextAty.class, honorIntent);
		type(honor, R.id.et_input_content, "年度优秀顾问");
		honor.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(finished(honor));
		controller.resume();
		// After resume the profile shows the honor text that UpdateTextAty saved on the server.
		assertEquals("年度优秀顾问", text(profile, R.id.txt_honor));
		assertEquals("年度优秀顾问", StubServer.findUser("13988880005").get("honor_say").getAsString());

		profile.findViewById(R.id.btn_edu_img).performClick();
		pickFromGallery(profile);
		toast(str(R.string.img_uoload_success));
		String eduUrl = StubServer.findUser("13988880005").get("edu_url").getAsString();
		assertTrue(eduUrl, eduUrl.startsWith("http://site.example/upload/eduup/"));
		// The education picture's URL lies under the eduup path. It is stored both on the server
		// and in the app's current user.
		assertEquals(eduUrl, app().getUserInfo().getConsultInfo().getEduUrl());
		assertNotNull(StubServer.uploadedBytes(eduUrl));

		profile.findViewById(R.id.btn_submit).performClick();
		tip = latestPopup();
		// A complete profile gets a two-button confirmation instead of the tip.
		assertEquals("确认提交", text(tip.getContentView(), R.id.ppw_two_btn_confirm));
		tip.getContentView().findViewById(R.id.ppw_two_btn_confirm).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// The test waits until the server records cert_sts 2 for the submission.
				return StubServer.findUser("13988880005").get("cert_sts").getAsInt() == 2;
			}
		}));
		Host.settle();
		assertFalse(tip.isShowing());
		assertEquals(2, app().getUserInfo().getConsultInfo().getCertStatus());
		assertEquals(View.GONE, profile.findViewById(R.id.btn_submit).getVisibility());
		// Once submitted, the profile is locked: submit is hidden, fields are disabled and the
		// tips show.
		assertFalse(profile.findViewById(R.id.btn_honor).isEnabled());
		assertEquals(View.VISIBLE, profile.findViewById(R.id.txt_tips).getVisibility());
		// The new status is stored, so the user loaded at the next start keeps it.
		app().loadUser(AppManager.getInstance().getPrefs().getString("index_name", ""));
		assertEquals(2, app().getUserInfo().getConsultInfo().getCertStatus());
	}

	// Certification status (1025), invite by WeChat, save the QR card.
	@Test
	public void checkCertificationAndInvite() {
		assertNull(signIn("13900000003", "123456"));
		MineConsultAty mine = Host.launch(MineConsultAty.class, new Intent(app(), MineConsultAty.class));
		idleUntilLoaded(mine);
		mine.findViewById(R.id.btn_check_status).performClick();
		CheckInfoAty check = open(CheckInfoAty.class);
		idleUntilLoaded(check);
		// This account's certification items are shown as texts and an overall status image.
		assertEquals("正在审核", text(check, R.id.sh_edit_iv));
		assertEquals("未完成", text(check, R.id.sh_invite_iv));
		assertEquals("未面试", text(check, R.id.sh_focus_iv));
		assertEquals(R.drawable.pic_check_info_checking,
				shadowOf(((ImageView) check.findViewById(R.id.sh_all_check_iv)).getDrawable()).getCreatedFromResId());

		check.findViewById(R.id.sh_invite_text).performClick();
		PopupWindow invite = latestPopup();
		invite.getContentView().findViewById(R.id.weixin).performClick();
		assertFalse(invite.isShowing());
		// Choosing WeChat in the invite popup closes it and starts WXEntryActivity.
		started(WXEntryActivity.class);

		// External storage is marked mounted so that saving the QR card can write its file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		check.findViewById(R.id.sh_focus_text).performClick();
		PopupWindow card = latestPopup();
		card.getContentView().findViewById(R.id.save_text).performClick();
		String saved = ShadowToast.getTextOfLatestToast();
		String prefix = str(R.string.qrcode_save_success);
		assertTrue(saved, saved.startsWith(prefix));
		// The success toast is the prefix followed by the saved path. Cutting off the prefix gives
		// the file, which must be non-empty.
		assertTrue(new File(saved.substring(prefix.length())).length() > 0);
		assertFalse(card.isShowing());
		boolean scanned = false;
		for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
			// |= keeps the flag once any broadcast asked the media scanner to scan the saved
			// picture.
			scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())
					&& sent.getDataString().endsWith("/velvovex/bangbaozhushou.jpg");
		}
		assertTrue(scanned);
	}

	// Helpers --------------------------------------------------------------------------------

	static MineCustomerAty openMineCustomer() {
		MineCustomerAty mine = Host.launch(MineCustomerAty.class, new Intent(app(), MineCustomerAty.class));
		// The page is returned only after its loading dialog has closed.
		idleUntilLoaded(mine);
		return mine;
	}

	static void idleUntilLoaded(final BaseActivity activity) {
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// If the dialog never shows, this holds at once. The wait covers only loads that
				// show the dialog.
				return !activity.loadingDialog.isShowing();
			}
		}));
	}

	/** A consultant registered and logged in through the app's own requests (2005, 2001, 2002). */
	static void newConsultant(String phone, String nick) {
		// A run result of null means the request succeeded. Registration uses the code the stub
		// server just recorded for this number.
		assertNull(run(new UserProcessor().setRequestType(UserProcessor.RequestType.GET_VERIFICATION_CODE)
				.setName(phone).setCountryCode("86").setCodeType(3)));
		// The password is sent in its NetworkUtil.signUrl form, the form the server stores, while
		// signIn below takes the plain text.
		assertNull(run(new UserProcessor().setRequestType(UserProcessor.RequestType.REGISTER).setName(phone)
				.setPwd(NetworkUtil.signUrl("abc123")).setCountryCode("86").setUserType(3).setNickName(nick)
				.setCode(StubServer.lastSmsCode(phone))));
		assertNull(signIn(phone, "abc123"));
	}

	/** One profile field saved by the app's own request (2028). */
	static void set(String field, Object value) {
		// One field is written per request, with the value passed as given.
		assertNull(run(new UserProcessor().setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO)
				.setFieldName(field).setValue(value)));
	}

	/** The quiet hours Rong IM keeps: "start span". */
	static String quietHours() {
		// The callback writes into a one-element array, and it is read straight after the call. If
		// Rong IM has not called back by then, null is returned.
		final String[] out = new String[1];
		RongIM.getInstance().getConversationNotificationQuietHours(
				new RongIMClient.GetConversationNotificationQuietHoursCallback() {
					public void onSuccess(String start, int span) {
						out[0] = start + " " + span;
					}

					public void onError(ErrorCode e) {
						out[0] = "error";
					}
				});
		return out[0];
	}
}
