/*
 * Drives the app's image preview, page sharing, in-app browser and JavaScript bridge under
 * Robolectric. Each screen is launched from the intent the app itself starts, and the tests then
 * assert on views, popups, toasts, broadcasts and activity results. Pages open through openBrowser
 * with a plain set-up activity from caller() as the starting screen. longPress and tap send real
 * MotionEvents and then advance the main looper, so the view's delayed gesture handling runs
 * before the next assertion. photo() writes a small JPEG into the chat image directory, which
 * gives the preview a local file to load and save.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

import javax.imageio.ImageIO;

import net.velvovex.bean.ShareInfo;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.ui.WeiboCallbackAty;
import net.velvovex.util.Md5Utils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.web.JsBridge;
import net.velvovex.web.WebHelper;
import net.velvovex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Image preview and save, share, the in-app browser and the JS bridge. */
public class CommonJobsTest extends AppTestCase {

	/**
	 * Base of the page urls these tests open. Pages under it get the JS bridge, while the other
	 * host in jsBridgeOnlyForTheMakersPages gets none, so changing this value changes which rule
	 * each test checks.
	 */
	private static final String SITE = "http://site.example/";
	/**
	 * Action of the broadcast the preview sends after a successful save; lastBroadcast and
	 * lastBroadcastOrNull look it up by this string.
	 */
	private static final String SCAN = "android.intent.action.MEDIA_SCANNER_SCAN_FILE";

	// A chat photo opens full screen; long press offers "保存到本地", which writes the
	// file and asks the media scanner for it; a tap closes the preview.
	@Test
	public void imagePreviewShowsAndSavesThePhoto() throws IOException {
		// Storage must read as mounted before the save is tried; otherwise the save row takes the
		// failure path checked in the next test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The same url string is hashed below to name the saved file, so the preview must be given
		// exactly this value.
		String url = NetworkUtil.resolveUrl(photo("sent.jpg"), "file://");
		final ImgPreviewAty preview = Host.launch(ImgPreviewAty.class, chatImageIntent(url));
		final ImageView image = (ImageView) preview.findViewById(R.id.photoview);
		// The bitmap appears only after the looper runs, so this polls until the view holds a
		// BitmapDrawable with a bitmap. Long pressing before that would leave nothing to save.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return image.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
			}
		}));
		// A chat image opens without the action bar; only the has_actionbar extra used in the next
		// test shows it.
		assertEquals(View.GONE, preview.findViewById(R.id.ll_actionbar_root).getVisibility());

		longPress(image);
		// The popup is not in the activity's view tree, so it is taken from the application shadow
		// as the latest popup shown.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		ListView rows = (ListView) menu.getContentView().findViewById(R.id.lv_operate);
		assertEquals("保存到本地", text(rows.getAdapter().getView(0, null, rows), R.id.tv_item));
		// Row 0 is the save row. Clicking with a null view still reaches the list's item listener,
		// and the save also dismisses the menu.
		rows.performItemClick(null, 0, 0);
		assertFalse(menu.isShowing());

		// The saved file is named by the MD5 of the url plus .jpg under IMAGE_SAVE_DIR. A
		// different url for the same photo would therefore save under a different name.
		File saved = new File(AppConfig.IMAGE_SAVE_DIR + Md5Utils.md5(url) + ".jpg");
		assertTrue(saved.length() > 0);
		Intent scan = lastBroadcast(SCAN);
		assertEquals("file://" + saved.getAbsolutePath(), scan.getDataString());
		assertEquals(preview.getString(R.string.image_save_success) + saved.getAbsolutePath(),
				ShadowToast.getTextOfLatestToast());

		// Down and up only 50 ms apart counts as a tap rather than a long press, and the tap
		// closes the preview.
		tap(image);
		assertTrue(preview.isFinishing());
	}

	// Rules: an image from the app's resources shows without a menu; saving fails with
	// the app's message when storage is gone; the delete button hands the image back (1001).
	@Test
	public void imagePreviewFromResourcesAndItsRules() throws IOException {
		// Only img_res_id is given, so the image comes from the app's drawables and the long press
		// is not wired to a save menu.
		Intent sample = new Intent(RuntimeEnvironment.getApplication(), ImgPreviewAty.class);
		sample.putExtra("img_res_id", R.drawable.pic_healthy_point_policy_first);
		ImgPreviewAty preview = Host.launch(ImgPreviewAty.class, sample);
		ImageView image = (ImageView) preview.findViewById(R.id.photoview);
		assertEquals(R.drawable.pic_healthy_point_policy_first, shadowOf(image.getDrawable()).getCreatedFromResId());
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		longPress(image);
		// The same popup instance before and after the long press shows that no new menu was
		// opened.
		assertTrue(before == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = NetworkUtil.resolveUrl(photo("other.jpg"), "file://");
		final ImgPreviewAty chatImage = Host.launch(ImgPreviewAty.class, chatImageIntent(url));
		final ImageView loaded = (ImageView) chatImage.findViewById(R.id.photoview);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return loaded.getDrawable() instanceof BitmapDrawable;
			}
		}));
		// Storage is removed after the image has loaded but before saving, so the failure toast
		// comes from the save step and not from loading.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		longPress(loaded);
		ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_operate);
		rows.performItemClick(null, 0, 0);
		assertEquals(chatImage.getString(R.string.qrcode_save_fail), ShadowToast.getTextOfLatestToast());
		// A failed save sends no scan broadcast.
		assertNull(lastBroadcastOrNull(SCAN));

		// As the healthy-point exchange screen opens its picked screenshots.
		Intent picked = new Intent(RuntimeEnvironment.getApplication(), ImgPreviewAty.class);
		// Whatever img_catg the caller passes comes back unchanged in the result intent; 32 is
		// checked for that round trip.
		picked.putExtra("img_catg", 32);
		picked.putExtra("img_url", url);
		picked.putExtra("has_actionbar", true);
		ImgPreviewAty withBar = Host.launch(ImgPreviewAty.class, picked);
		assertEquals(View.VISIBLE, withBar.findViewById(R.id.ll_actionbar_root).getVisibility());
		withBar.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(withBar.isFinishing());
		// The delete button finishes the preview with result code 1001.
		assertEquals(1001, shadowOf(withBar).getResultCode());
		assertEquals(32, shadowOf(withBar).getResultIntent().getIntExtra("img_catg", 0));
	}

	// A sharable page's share button offers WeChat, Moments, QQ and Weibo; each goes to
	// its app, which answers success (Weibo's answer shows the app's "分享成功").
	@Test
	public void shareAPageToWeChatQqAndWeibo() {
		// Attaching a ShareInfo makes the page sharable. Without it the right action-bar button is
		// not clickable, as the browser test asserts.
		BrowserAty browser = openBrowser(new WebHelper(caller(), "保险资讯",
				SITE + "news/201.html").setShareInfo(new ShareInfo("乐途", "重疾险新规定义正式实施",
				SITE + "img/news/201.jpg", null)));

		// Both buttons must start WXEntryActivity with the answer intent, and that screen finishes
		// as soon as it has handled it.
		for (int button : new int[] { R.id.weixin, R.id.pengyouquan }) {
			PopupWindow share = openShare(browser);
			share.getContentView().findViewById(button).performClick();
			assertFalse(share.isShowing());
			Intent answer = Host.nextStarted();
			assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
			assertTrue(Host.launch(WXEntryActivity.class, answer).isFinishing());
		}

		PopupWindow share = openShare(browser);
		share.getContentView().findViewById(R.id.qq).performClick();
		assertFalse(share.isShowing());
		// Settling first lets any toast posted by the QQ share appear before the count is taken.
		Host.settle();
		assertEquals(0, ShadowToast.shownToastCount());

		share = openShare(browser);
		share.getContentView().findViewById(R.id.weibo).performClick();
		Intent answer = Host.nextStarted();
		// The Weibo answer is resolved through the package manager, which also checks that the
		// manifest routes it to WeiboCallbackAty. Its class is then set explicitly so the launch
		// targets that screen.
		ResolveInfo target = browser.getPackageManager().resolveActivity(answer, 0);
		assertEquals(WeiboCallbackAty.class.getName(), target.activityInfo.name);
		answer.setClassName(target.activityInfo.packageName, target.activityInfo.name);
		WeiboCallbackAty callback = Host.launch(WeiboCallbackAty.class, answer);
		assertTrue(callback.isFinishing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// One toast in total confirms that the QQ share above showed none.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	// The browser shows the title and loads the url; a failed load shows the app's
	// page_not_found page; a new intent loads its url; back closes the browser.
	@Test
	public void browserLoadsShowsErrorPageAndReloadsOnNewIntent() throws IOException {
		// Opening through WebHelper builds the same extras the app sends, so the browser is tested
		// on real input.
		new WebHelper(caller(), "保险资讯", SITE + "news/201.html").open();
		Intent intent = Host.nextStarted();
		// The controller is kept so that newIntent can later be delivered to this same browser
		// instance.
		ActivityController<BrowserAty> controller = Robolectric.buildActivity(BrowserAty.class, intent).setup();
		BrowserAty browser = controller.get();
		WebView web = webView(browser.findViewById(R.id.web_content));
		assertEquals("保险资讯", text(browser.getWindow().getDecorView(), R.id.tv_actionbar_title));
		assertEquals(SITE + "news/201.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, browser.findViewById(R.id.webview_loading_view).getVisibility());
		assertFalse(browser.findViewById(R.id.btn_actionbar_right).isClickable());

		// Simulates a host lookup failure (-2 is WebViewClient.ERROR_HOST_LOOKUP). The client must
		// then load the bundled error page and hide the loading view.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", SITE + "news/201.html");
		assertEquals("file:///android_asset/web/page_not_found.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, browser.findViewById(R.id.webview_loading_view).getVisibility());
		InputStream page = browser.getAssets().open("web/page_not_found.html");
		// The \A delimiter matches only at the start of input, so next() returns the whole asset.
		// This proves the error page really ships in the assets.
		assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<html"));
		page.close();

		Intent next = new Intent(browser, BrowserAty.class);
		// The trailing CR LF checks that the url is trimmed before loading. The title stays as
		// before because this intent carries none.
		next.putExtra("url", SITE + "news/202.html\r\n");
		controller.newIntent(next);
		assertEquals(SITE + "news/202.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("保险资讯", text(browser.getWindow().getDecorView(), R.id.tv_actionbar_title));

		// The left action-bar button works as back and finishes the browser.
		browser.findViewById(R.id.btn_actionbar_left).performClick();
		assertTrue(browser.isFinishing());
	}

	// The app's site pages get the Velvovex bridge (its consultant and compare calls are in
	// MallJobsTest): showImage opens the preview, copy fills the clipboard.
	@Test
	public void jsBridgeOpensScreensAndCopies() throws IOException {
		BrowserAty browser = openBrowser(new WebHelper(caller(), "活动",
				SITE + "invite.html"));
		// The bridge is looked up on the WebView shadow under JsBridge.NameSpace, the name pages
		// use to call it.
		JsBridge bridge = (JsBridge) shadowOf(webView(browser.findViewById(R.id.web_content)))
				.getJavascriptInterface(JsBridge.NameSpace);
		assertNotNull(bridge);

		// showImage takes URL-encoded JSON with a url field and starts ImgPreviewAty with that url
		// as img_url.
		bridge.showImage(URLEncoder.encode("{\"url\":\"" + SITE + "img/a.jpg\"}", "UTF-8"));
		Intent image = Host.nextStarted();
		assertEquals(ImgPreviewAty.class.getName(), image.getComponent().getClassName());
		assertEquals(SITE + "img/a.jpg", image.getStringExtra("img_url"));

		bridge.copy("VV2024");
		// The clipboard and the toast are read only after settling, because their effects are
		// posted to the main looper.
		Host.settle();
		ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("VV2024", String.valueOf(clipboard.getText()));
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		bridge.toastMsg("已报名");
		Host.settle();
		assertEquals("已报名", ShadowToast.getTextOfLatestToast());
	}

	// Rule: other sites' pages get no bridge, and bad messages open nothing.
	@Test
	public void jsBridgeOnlyForTheMakersPages() {
		// A page on another host gets no interface registered at all.
		BrowserAty other = openBrowser(new WebHelper(caller(), "外部",
				"https://www.example.com/velvo.html"));
		assertNull(shadowOf(webView(other.findViewById(R.id.web_content))).getJavascriptInterface(JsBridge.NameSpace));

		BrowserAty own = openBrowser(new WebHelper(caller(), "活动",
				SITE + "invite.html"));
		JsBridge bridge = (JsBridge) shadowOf(webView(own.findViewById(R.id.web_content)))
				.getJavascriptInterface(JsBridge.NameSpace);
		// Malformed JSON and an empty copy string must neither start an activity nor show a toast.
		bridge.goToCompare("not json");
		bridge.showImage("not json");
		bridge.copy("");
		Host.settle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	// Helpers --------------------------------------------------------------------------------

	/** A screen of the app's to open pages from. */
	private static Activity caller() {
		// A bare, set-up Activity gives WebHelper a running screen to start pages from.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Opens the browser as the app's WebHelper does and starts it. */
	private static BrowserAty openBrowser(WebHelper helper) {
		helper.open();
		// Host.follow turns the started intent into a running screen, and it is cast to
		// BrowserAty.
		return (BrowserAty) Host.follow();
	}

	/** The share button of the browser's action bar, and the popup it shows. */
	private static PopupWindow openShare(BrowserAty browser) {
		// The popup is read back from the application shadow and must already be showing when
		// returned.
		browser.findViewById(R.id.btn_actionbar_right).performClick();
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		return share;
	}

	/** The preview as a chat image opens it (ImageSendMessage). */
	private static Intent chatImageIntent(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgPreviewAty.class);
		// These are the flags the chat screen uses. operate_save_image is what enables the
		// long-press save menu, as the resource-image case without it shows.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("img_url", url);
		intent.putExtra("operate_save_image", true);
		return intent;
	}

	/** A small JPEG where the chat keeps its photos; its path. */
	private static String photo(String name) throws IOException {
		// The directory is created if needed; the assert fails only when it neither exists nor can
		// be made.
		File dir = new File(ChatPaths.chatImageTmpPath);
		assertTrue(dir.isDirectory() || dir.mkdirs());
		File file = new File(dir, name);
		// A 40x30 RGB image with a sloped line of coloured pixels gives a valid, non-empty JPEG. x
		// % 30 keeps y within the 30 rows, for example x=35 gives y=5.
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++) {
			image.setRGB(x, x % 30, 0x3366cc);
		}
		// ImageIO.write returns false when no JPEG writer is available, which would leave no file
		// to load.
		assertTrue(ImageIO.write(image, "jpg", file));
		return file.getAbsolutePath();
	}

	private static void longPress(View view) {
		// The touch is held for one second of looper time, past the long-press timeout, before it
		// is released. The final idle then runs whatever the release posted.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The second idle lets delayed single-tap handling fire, so a tap that finishes the screen
		// has done so before the caller checks.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
