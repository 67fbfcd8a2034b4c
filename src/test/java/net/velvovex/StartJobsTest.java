/*
 * Robolectric tests of the app's start path: the launcher screen and its guide, the splash with
 * its version check, the five main tabs, the city prompts, tapped pushes, Back to quit and push
 * registration. Each test drives real activities through Host: `launch` builds one from an intent,
 * `nextStarted` and the inherited `started` read the intent an activity asked to start, and
 * `settle` or `idleUntil` run queued work until a condition holds. StubServer supplies the data,
 * and tests set it up first (for example `publishVersion`) before launching. Results are read from
 * app prefs, sent broadcasts, Robolectric's shadows of dialogs, toasts, popups and notifications,
 * and the city tables.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.bean.CityBean;
import net.velvovex.bean.ShareInfo;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.ConsultCityTable;
import net.velvovex.database.InsuranceCityTable;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.CitySelectAty;
import net.velvovex.ui.LaunchAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.WelcomeAty;
import net.velvovex.ui.healthypoint.ExerciseDetailAty;
import net.velvovex.xgpush.MessageReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The start (jobs 1-8): launcher, splash and version check, main tabs, city prompts, push, quit. */
public class StartJobsTest extends AppTestCase {

	/**
	 * Action of the broadcast LaunchAty sends to ask the home launcher for a shortcut;
	 * `lastBroadcastOrNull` looks it up by this action.
	 */
	private static final String SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	/**
	 * Action of the broadcast that announces a newly chosen city; the city travels as a
	 * serializable CityBean under "currentCity".
	 */
	private static final String UPDATE_CITY = "net.velvovex.update.city";

	// The first launch asks for a shortcut and shows three guide pages; enter opens WelcomeAty.
	@Test
	public void firstLaunchAddsShortcutAndShowsGuide() {
		LaunchAty launch = Host.launch(LaunchAty.class, launcherIntent());
		Intent shortcut = lastBroadcastOrNull(SHORTCUT);
		assertNotNull(shortcut);
		// The shortcut carries the app's label and points back at LaunchAty itself, so tapping it
		// enters through this same screen.
		assertEquals(app().getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(LaunchAty.class.getName(), target.getComponent().getClassName());

		ViewPager pager = (ViewPager) launch.findViewById(R.id.app_start_view_pager);
		// Three guide pages; the enter button on the first page is hidden and only the last page
		// is expected to show it.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.btn_enter).getVisibility());
		// Jump to the last page and settle so the pager lays it out; child order need not match
		// page order, so the loop below searches every child for the visible enter button.
		pager.setCurrentItem(2);
		Host.settle();
		View enter = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.btn_enter);
			if (button.getVisibility() == View.VISIBLE) {
				enter = button;
			}
		}
		// Nothing has been started yet, so the WelcomeAty start checked below can only come from
		// the click.
		assertNull(shadowOf(app()).getNextStartedActivity());
		enter.performClick();
		assertEquals(WelcomeAty.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertTrue(launch.isFinishing());
	}

	// Every later launch goes straight to WelcomeAty, without shortcut or guide.
	@Test
	public void laterLaunchGoesStraightToWelcome() {
		Host.launch(LaunchAty.class, launcherIntent());
		// The first launch stores ver_id 1 in app prefs, and that mark is what sends the second
		// launch past the guide; broadcasts are cleared so the shortcut check below sees only the
		// second launch.
		assertEquals(1, AppManager.getInstance().getAppPrefs().getInt("ver_id", 0));
		shadowOf(app()).clearBroadcastIntents();

		LaunchAty launch = Host.launch(LaunchAty.class, launcherIntent());
		Intent next = Host.nextStarted();
		assertEquals(WelcomeAty.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("position", -1));
		assertTrue(launch.isFinishing());
		// No guide layout is inflated on a later launch, so the pager id is not found.
		assertNull(launch.findViewById(R.id.app_start_view_pager));
		assertNull(lastBroadcastOrNull(SHORTCUT));
	}

	// The splash preloads the city lists and host url, then opens MainAty on the news tab.
	@Test
	public void welcomePreloadsAndOpensNewsTab() {
		WelcomeAty welcome = Host.launch(WelcomeAty.class, welcomeIntent());
		// The splash asks for MainAty on tab 0 with cmd 0; the recorded intent is then used to
		// launch MainAty here.
		Intent intent = started(MainAty.class);
		assertEquals(0, intent.getIntExtra("tab_pos", -1));
		assertEquals(0, intent.getIntExtra("cmd", -1));
		assertTrue(welcome.isFinishing());
		MainAty main = Host.launch(MainAty.class, intent);
		waitText(main.findViewById(R.id.tab_content), "百万医疗险怎么选");
		assertTrue(main.findViewById(R.id.tv_msg).isSelected());

		// The preload finishes in the background, so poll until the consult city table holds
		// 310100 (Shanghai, as the picker test confirms) and the host url is saved.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return hasCity(new ConsultCityTable(new AppDatabaseHelper(app())), 310100)
						&& "http://site.example/".equals(AppManager.getInstance().getAppPrefs().getString("host_url", ""));
			}
		}));
		// The insurance city table is filled from its own list: it holds 440100 but not 110100,
		// the Beijing id from the located-city test.
		assertTrue(hasCity(new InsuranceCityTable(new AppDatabaseHelper(app())), 440100));
		assertFalse(hasCity(new InsuranceCityTable(new AppDatabaseHelper(app())), 110100));
	}

	// A forced update offers no skip; its button downloads, closing it quits the app.
	@Test
	public void forcedUpdateCannotBeSkipped() {
		// Version 5 published with the force flag set; the optional-update test passes 0 instead.
		StubServer.publishVersion(5, 1);
		WelcomeAty welcome = Host.launch(WelcomeAty.class, welcomeIntent());
		Dialog dialog = updateDialog();
		// A forced update hides the skip button, and the dialog shows the package size as "8.00
		// M".
		assertEquals(View.GONE, dialog.findViewById(R.id.update_off).getVisibility());
		assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("8.00 M"));

		dialog.findViewById(R.id.update_on).performClick();
		// The update button hands the apk url to an ACTION_VIEW intent, so the download is left to
		// whatever opens that url.
		Intent download = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://site.example/app/velvovex-1.0.apk", download.getDataString());

		// Back on a forced dialog closes it and finishes the splash, and no MainAty start is
		// recorded.
		dialog.onBackPressed();
		Host.settle();
		assertFalse(dialog.isShowing());
		assertTrue(welcome.isFinishing());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	// An optional update can be skipped: the version is marked and the app goes on.
	@Test
	public void optionalUpdateSkipGoesOn() {
		StubServer.publishVersion(5, 0);
		Host.launch(WelcomeAty.class, welcomeIntent());
		Dialog dialog = updateDialog();
		View skip = dialog.findViewById(R.id.update_off);
		assertEquals(View.VISIBLE, skip.getVisibility());
		skip.performClick();
		// Skipping stores the offered version as mark_version, which later checks compare against.
		assertEquals(5, AppManager.getInstance().getAppPrefs().getInt("mark_version", 0));
		started(MainAty.class);
		// Exactly one MainAty start is recorded after the skip.
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	// A skipped version is not offered again, a newer one is; closing the dialog also goes on.
	@Test
	public void skippedVersionStaysHidden() {
		// With mark_version already 5, publishing 5 again shows no dialog and goes straight to
		// MainAty.
		AppManager.getInstance().getAppPrefs().putInt("mark_version", 5);
		StubServer.publishVersion(5, 0);
		Host.launch(WelcomeAty.class, welcomeIntent());
		started(MainAty.class);
		assertNull(ShadowDialog.getLatestDialog());

		// Version 6 is newer than the mark, so it is offered; cancelling goes on but leaves
		// mark_version at 5, because only the skip button writes it.
		StubServer.publishVersion(6, 0);
		Host.launch(WelcomeAty.class, welcomeIntent());
		Dialog dialog = updateDialog();
		dialog.cancel();
		started(MainAty.class);
		assertEquals(5, AppManager.getInstance().getAppPrefs().getInt("mark_version", 0));
	}

	// A version check that fails still opens MainAty, after a toast.
	@Test
	public void failingVersionCheckStillOpensMain() {
		// With requests failing, the splash shows a toast and opens MainAty without any update
		// dialog.
		deadProxy();
		Host.launch(WelcomeAty.class, welcomeIntent());
		started(MainAty.class);
		assertNotNull(ShadowToast.getLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	// Each tab shows its first server data.
	@Test
	public void tabsShowServerData() {
		// Logged in first, so the tabs load data for that account.
		login("13800000001", "123456");
		MainAty main = startApp();
		View content = main.findViewById(R.id.tab_content);
		waitText(content, "百万医疗险怎么选");

		main.findViewById(R.id.ll_tab_social).performClick();
		waitText(content, "深圳市");
		// `fragments` is indexed in tab order (1 social, 2 mall, 3 consult); the social icons
		// change background only after the server answers, so poll for it.
		final View social = main.fragments.get(1).getView();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return background(social, R.id.iv_social_college) == R.drawable.ic_social_college_useless;
			}
		}));
		assertEquals(R.drawable.ic_social_old_insurance, background(social, R.id.iv_social_old));
		assertTrue(main.findViewById(R.id.tv_social).isSelected());

		main.findViewById(R.id.ll_tab_mall).performClick();
		waitText(content, "重疾保险");
		// The fans button switches the mall list to another set, which includes "太平洋保险".
		main.fragments.get(2).getView().findViewById(R.id.btn_fans).performClick();
		waitText(content, "太平洋保险");

		main.findViewById(R.id.ll_tab_consult).performClick();
		waitText(content, "张伟");

		main.findViewById(R.id.ll_tab_healthypoint).performClick();
		waitText(content, "120");
		// tab_content shows only the current tab, so the consult tab's doctor name is gone once
		// the health-point tab is open.
		assertFalse(Host.texts(content).contains("张伟"));
		assertTrue(main.findViewById(R.id.tv_healthypoint).isSelected());
	}

	// Back once warns, Back again within 3 s finishes every activity.
	@Test
	public void backTwiceQuits() {
		MainAty main = startApp();
		pressBack(main);
		// The first Back only shows the quit toast and leaves MainAty running.
		assertEquals(app().getString(R.string.quit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	// The city pick and the "no service" prompt: a city picked on the consult tab is saved and announced;
	// the social tab then says the city has no social service.
	@Test
	public void chosenCityWithoutServiceIsPrompted() {
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_consult).performClick();
		Host.settle();
		// The consult tab's left action-bar button opens the city picker with from=1.
		main.fragments.get(3).getView().findViewById(R.id.btn_actionbar_left).performClick();
		Intent intent = started(CitySelectAty.class);
		assertEquals(1, intent.getIntExtra("from", 0));
		CitySelectAty select = Host.launch(CitySelectAty.class, intent);
		final ListView list = (ListView) select.findViewById(R.id.country_lvcountry);
		// The city list loads in the background; wait until the adapter exists and holds exactly
		// four rows below the header.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return list.getAdapter() != null && cityRows(list).size() == 4;
			}
		}));
		List<String> cities = cityRows(list);
		assertTrue(cities.contains("北京市"));
		assertFalse(cities.contains("杭州市"));
		// Adapter positions include the header views, so the row index is offset by their count
		// before the click.
		int position = list.getHeaderViewsCount() + cities.indexOf("上海市");
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		assertTrue(select.isFinishing());
		// The choice is saved as JSON under selected_city; the "{}" default would parse to a
		// CityBean with default fields.
		CityBean saved = new Gson().fromJson(AppManager.getInstance().getPrefs().getString("selected_city", "{}"), CityBean.class);
		assertEquals(310100, saved.getCi());
		Intent update = lastBroadcastOrNull(UPDATE_CITY);
		assertEquals(310100, ((CityBean) update.getSerializableExtra("currentCity")).getCi());
		// Settle so receivers of the city broadcast handle it before the tabs are switched.
		Host.settle();

		main.findViewById(R.id.ll_tab_msg).performClick();
		main.findViewById(R.id.ll_tab_consult).performClick();
		// Shanghai is in the consult city table, so opening the consult tab raises no popup.
		assertNull(shadowOf(app()).getLatestPopupWindow());
		main.findViewById(R.id.ll_tab_social).performClick();
		// Shanghai is not served by the social tab, so it opens a popup naming the city and stays
		// selected itself.
		PopupWindow prompt = shadowOf(app()).getLatestPopupWindow();
		assertTrue(prompt.isShowing());
		assertTrue(Host.texts(prompt.getContentView()).toString().contains("您所选城市为上海市，目前尚未开通该城市社保服务。"));
		assertTrue(main.findViewById(R.id.tv_social).isSelected());
	}

	// The located city differs from the selected one: accepting the prompt switches to it.
	@Test
	public void locatedCityPromptSwitchesCity() {
		// Coordinates located as Beijing, which differs from the city in use, so startApp raises
		// the switch prompt.
		locateAt(39.9042, 116.4074);
		MainAty main = startApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("定位到您当前所在城市为北京市，是否切换？", shadowOf(dialog).getMessage().toString());
		// Accepting saves 110100 as both selected and located city, updates the user info and
		// broadcasts the change.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertFalse(dialog.isShowing());
		CityBean saved = new Gson().fromJson(AppManager.getInstance().getPrefs().getString("selected_city", "{}"), CityBean.class);
		assertEquals(110100, saved.getCi());
		assertEquals(110100, new Gson().fromJson(AppManager.getInstance().getPrefs().getString("location_city", "{}"), CityBean.class).getCi());
		assertEquals(110100, main.userInfo.getCityInfo().getCi());
		assertEquals(110100, ((CityBean) lastBroadcastOrNull(UPDATE_CITY).getSerializableExtra("currentCity")).getCi());
	}

	// No prompt when the located city is the selected one; declining keeps the selected city.
	@Test
	public void locatedCityPromptOnlyForAnotherCity() {
		// Coordinates located as the city already in use: no prompt at all.
		locateAt(22.5431, 114.0579);
		startApp();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		locateAt(31.2304, 121.4737);
		startApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("定位到您当前所在城市为上海市，是否切换？", shadowOf(dialog).getMessage().toString());
		// Declining leaves selected_city unwritten (the "{}" default) and sends no city broadcast.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertFalse(dialog.isShowing());
		assertEquals("{}", AppManager.getInstance().getPrefs().getString("selected_city", "{}"));
		assertNull(lastBroadcastOrNull(UPDATE_CITY));
	}

	// A tapped push notification opens the app; MainAty acts on the push's cmd.
	@Test
	public void tappedPushIsHandledByMain() {
		// cmd 1902 shows the push's content as a toast.
		tapPush(1, "{\"cmd\":1902,\"content\":\"您的保单已生效\"}");
		assertEquals("您的保单已生效", ShadowToast.getTextOfLatestToast());

		// cmd 1903 opens BrowserAty with the push's title and url, not sharable when "share" is
		// absent.
		tapPush(2, "{\"cmd\":1903,\"tit\":\"积分规则\",\"url\":\"http://site.example/points/rule.html\"}");
		Intent page = started(BrowserAty.class);
		assertEquals("积分规则", page.getStringExtra("title"));
		assertEquals("http://site.example/points/rule.html", page.getStringExtra("url"));
		assertFalse(page.getBooleanExtra("sharable", false));

		// cmd 1904 opens the exercise detail with goods_id and catg_id from the push and points
		// -1.
		tapPush(3, "{\"cmd\":1904,\"goods_id\":3,\"catg_id\":3}");
		Intent exercise = started(ExerciseDetailAty.class);
		assertEquals(3, exercise.getIntExtra("goods_id", 0));
		assertEquals(3, exercise.getIntExtra("catg_id", 0));
		assertEquals(-1, exercise.getIntExtra("points", 0));
	}

	// A sharable 1903 page opens once its image has loaded, with the share info.
	@Test
	public void sharablePushPageCarriesShareInfo() {
		// With share=1 and an image url the share info takes its title from "tit", its text from
		// the notification content ("推送4", built by tapPush from id 4) and its url from img_url.
		tapPush(4, "{\"cmd\":1903,\"tit\":\"健康积分\",\"url\":\"http://site.example/points/rule.html\",\"share\":1,\"img_url\":\"http://site.example/img/news/201.jpg\"}");
		Intent page = started(BrowserAty.class);
		assertTrue(page.getBooleanExtra("sharable", false));
		assertEquals("http://site.example/points/rule.html", page.getStringExtra("url"));
		ShareInfo share = page.getParcelableExtra("share_info");
		assertEquals("健康积分", share.getTitle());
		assertEquals("推送4", share.getContent());
		assertEquals("http://site.example/img/news/201.jpg", share.getUrl());

		// Without an image the sharable page still opens.
		tapPush(5, "{\"cmd\":1903,\"tit\":\"健康积分\",\"url\":\"http://site.example/points/rule.html\",\"share\":1}");
		page = started(BrowserAty.class);
		assertTrue(page.getBooleanExtra("sharable", false));
		assertEquals("http://site.example/points/rule.html", page.getStringExtra("url"));
	}

	// After the start the device is registered for push, by account and tags when logged in.
	@Test
	public void pushRegistrationFollowsLogin() {
		startApp();
		Host.settle();
		assertNull(XGPushManager.registeredAccount());
		assertTrue(XGPushManager.registeredTags().contains("user:unlogin"));
		assertFalse(XGPushManager.registeredTags().contains("user:logined"));

		login("13800000001", "123456");
		startApp();
		Host.settle();
		assertEquals("10001", XGPushManager.registeredAccount());
		assertTrue(XGPushManager.registeredTags().contains("user:logined"));
		assertFalse(XGPushManager.registeredTags().contains("user:unlogin"));
	}

	// Helpers ---------------------------------------------------------------------------------

	private static Intent launcherIntent() {
		// The same action and category the home screen puts on a launch intent.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(app(), LaunchAty.class);
		return intent;
	}

	/** The intent LaunchAty opens the splash with. */
	private static Intent welcomeIntent() {
		Intent intent = new Intent(app(), WelcomeAty.class);
		intent.putExtra("position", 0);
		return intent;
	}

	/** XG pushes a notification that opens the splash; the user taps it. */
	private static MainAty tapPush(int id, String msg) {
		// Builds the broadcast the XG push service delivers; the app's receiver turns it into a
		// notification that opens the named activity.
		Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE");
		push.setPackage(app().getPackageName());
		push.putExtra("type", "notification");
		// msg_id doubles as the notification id looked up below, so each call needs its own id.
		push.putExtra("msg_id", (long) id);
		push.putExtra("title", "示例应用");
		push.putExtra("content", "推送" + id);
		// The cmd payload is wrapped as a quoted JSON string: msg {"cmd":1902,...} becomes
		// {"msg":"{\"cmd\":1902,...}"}.
		push.putExtra("custom_content", "{\"msg\":" + JSONObject.quote(msg) + "}");
		push.putExtra("activity", WelcomeAty.class.getName());
		// without the manifest in its test config Robolectric registers no manifest receiver:
		// then register the app's one as the system would
		MessageReceiver receiver = null;
		if (shadowOf(app()).getReceiversForIntent(push).isEmpty()) {
			receiver = new MessageReceiver();
			app().registerReceiver(receiver, new IntentFilter(push.getAction()), Context.RECEIVER_EXPORTED);
		}
		app().sendBroadcast(push);
		Host.settle();
		// Only a receiver registered by this call is removed; one registered from the manifest is
		// left alone.
		if (receiver != null) {
			app().unregisterReceiver(receiver);
		}
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(id);
		assertNotNull(notification);
		// The saved intent is what the notification's PendingIntent would open; launching
		// WelcomeAty with it stands for the tap, and MainAty is then launched with the intent the
		// splash started so it can act on the cmd.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		Host.launch(WelcomeAty.class, open);
		return Host.launch(MainAty.class, started(MainAty.class));
	}

	/** Back pressed and released, as the key reaches the activity. */
	private static void pressBack(Activity activity) {
		// Both key down and key up are sent, as a real press reaches the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The update dialog of the splash, once shown. */
	private static Dialog updateDialog() {
		// Waits for a showing dialog that contains update_on, so any other dialog shown meanwhile
		// does not match.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.update_on) != null;
			}
		}));
		return ShadowDialog.getLatestDialog();
	}

	/** The city names of the picker's list, below its hot-city header. */
	private static List<String> cityRows(ListView list) {
		List<String> out = new ArrayList<String>();
		// The adapter's count includes the header views, so the loop starts after them; each row
		// is inflated fresh (null convertView) to read its title.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.title)).getText().toString());
		}
		return out;
	}

	private static int background(View root, int id) {
		Drawable drawable = root.findViewById(id).getBackground();
		// Gives the resource id the background was created from, or 0 without a background, so it
		// can be compared with R.drawable ids.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	private static void waitText(final View view, final String text) {
		// On timeout the message lists every text found, to show what the view held instead.
		assertTrue("no " + text + " in " + Host.texts(view), Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(view).contains(text);
			}
		}));
	}

	private static boolean hasCity(net.velvovex.database.BaseTable table, int areaId) {
		try {
			// Looks up one row by area id with a bound parameter; the finally closes the table's
			// helper whether the query returns or throws.
			return table.queryFirst("`area_id`=?", new String[] { String.valueOf(areaId) }) != null;
		} finally {
			table.closeHelper();
		}
	}
}
