/*
 * Drives a BrowserAty page through its WebJsBridge the way the page's own script would, and checks
 * the link schemes' detail methods. openPage has WebHelper start the browser, then builds the page
 * from the intent that was started. send calls the bridge registered on the page's WebView and
 * settles the host. reply reads the page's answer back from the last "javascript:" URL the WebView
 * loaded. Each test opens its own page, and the schemes test calls the static detail methods
 * directly with a plain string map.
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
import android.webkit.WebView;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.ui.WeiboCallbackAty;
import net.velvovex.ui.consult.ConsultDetailAty2;
import net.velvovex.ui.consult.WebToConsultAty;
import net.velvovex.ui.mall.InsCompareAty;
import net.velvovex.ui.mall.comment.CNInsCommentListAty;
import net.velvovex.ui.qa.QuestionDetailAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.web.WebHelper;
import net.velvovex.web.WebJsBridge;
import net.velvovex.web.scheme.ConsultScheme;
import net.velvovex.web.scheme.NewsScheme;
import net.velvovex.web.scheme.ProductScheme;
import net.velvovex.web.scheme.QaScheme;
import net.velvovex.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web pages' JS handlers through WebJsBridge, and the link schemes. */
public class WebHandlerJobsTest extends AppTestCase {

	/**
	 * Base of the page and of expected URLs; schemesOpenTheirScreens only passes if NewsScheme
	 * resolves a relative url against this same base.
	 */
	private static final String SITE = "http://site.example/";

	// A page of the app's site calls a handler of each family by name and gets its reply.
	@Test
	public void sitePageCallsEachHandlerFamily() throws JSONException {
		BrowserAty page = openPage();
		assertFalse(call(page, "isLogined", "{}").getJSONObject("data").getBoolean("status"));
		assertTrue(call(page, "shareState", "{}").getJSONObject("data").getBoolean("wechat"));
		// Asks about two names and expects a per-name answer: popup true, scan false.
		JSONObject check = call(page, "jsApiCheck", "{\"jsApiList\":[\"popup\",\"scan\"]}").getJSONObject("data");
		assertTrue(check.getBoolean("popup"));
		assertFalse(check.getBoolean("scan"));
		// With an empty jsApiList the reply is an object with no keys, so length() is 0.
		send(page, "jsApiCheck", "{\"jsApiList\":[]}", "onNoApis");
		assertEquals(0, reply(page, "onNoApis").length());
		JSONObject found = call(page, "apiPost", "{\"param\":{\"cmd\":1505,\"cntt\":\"重疾\"}}");
		assertEquals(0, found.getInt("err_code"));
		assertEquals("平安福重疾险", found.getJSONObject("data").getJSONArray("ins").getJSONObject(0).getString("tit"));

		// A null callback means no reply is read. user_typ 3 must open the consult screen with
		// consult_area 2, the same mapping ConsultScheme.detail is checked for below.
		send(page, "goToUserHome", "{\"user_id\":30001,\"user_typ\":3}", null);
		Intent home = Host.nextStarted();
		assertEquals(ConsultDetailAty2.class.getName(), home.getComponent().getClassName());
		assertEquals(30001L, home.getLongExtra("consult_id", 0));
		assertEquals(2, home.getIntExtra("consult_area", 0));
	}

	// User rules: getUserInfo of a logged-out user opens the login screen and answers the
	// page once the user has logged in; the page's receivers go with the page.
	@Test
	public void userInfoWaitsForTheLogin() throws JSONException {
		// Kept so the test can destroy the page afterwards and count the receivers that remain.
		ActivityHolder holder = new ActivityHolder();
		BrowserAty page = openPage(holder);
		// Logged out, the handler toasts the given msg and starts LoginAty instead of answering
		// right away.
		send(page, "getUserInfo", "{\"msg\":\"请先登录\"}", "onUser");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The answer to onUser is read only after the login screen built from the started intent
		// has logged the user in.
		loginOn(Host.launch(LoginAty.class, started(LoginAty.class)), "13800000001", "123456");
		JSONObject user = reply(page, "onUser").getJSONObject("data");
		assertEquals(10001, user.getInt("user_id"));
		assertEquals("小明", user.getString("nick_nm"));
		assertEquals(1, user.getInt("user_typ"));

		// Destroying the page must leave exactly one registered receiver fewer, so the page's
		// receiver does not outlive it.
		int before = shadowOf(app()).getRegisteredReceivers().size();
		holder.controller.pause().stop().destroy();
		assertEquals(before - 1, shadowOf(app()).getRegisteredReceivers().size());
	}

	// System rules: title, message, popup whose buttons call the page back, loading,
	// copy, image and close; unknown names and bad data reach no handler.
	@Test
	public void systemHandlerDrivesThePage() throws JSONException {
		BrowserAty page = openPage();
		send(page, "setTitle", "{\"title\":\"活动报名\"}", null);
		assertEquals("活动报名", text(page, R.id.tv_actionbar_title));
		send(page, "showMsg", "{\"msg\":\"报名成功\"}", null);
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

		// Both buttons carry a callback; only the left one carries data {"id":7}.
		send(page, "popup", "{\"title\":\"确认报名\",\"cntt\":\"报名后不可取消\",\"left_btn\":{\"txt\":\"报名\","
				+ "\"callback\":\"onJoin\",\"data\":{\"id\":7}},\"right_btn\":{\"txt\":\"再想想\",\"callback\":\"onLater\"}}",
				null);
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		assertEquals("报名后不可取消", text(popup.getContentView(), R.id.ppw_txt_content));
		// Clicking ppw_two_btn_confirm answers onJoin with 7, the left button's data, and also
		// dismisses the popup.
		popup.getContentView().findViewById(R.id.ppw_two_btn_confirm).performClick();
		assertEquals(7, reply(page, "onJoin").getInt("id"));
		assertFalse(popup.isShowing());
		// A popup with a right button alone shows one button, which answers with that button.
		send(page, "popup", "{\"cntt\":\"已报名\",\"right_btn\":{\"txt\":\"知道了\",\"callback\":\"onOk\",\"data\":{\"id\":8}}}",
				null);
		latestPopup().getContentView().findViewById(R.id.ppw_btn_one_ok).performClick();
		assertEquals(8, reply(page, "onOk").getInt("id"));

		// showLoading and hideLoading both act on ShadowDialog's latest dialog, so hiding must
		// close the same dialog that was shown.
		send(page, "showLoading", "{}", null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		send(page, "hideLoading", "{}", null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		send(page, "copy", "{\"msg\":\"VV2024\"}", null);
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("VV2024", String.valueOf(clipboard.getText()));

		send(page, "showImage", "{\"url\":\"" + SITE + "img/a.jpg\"}", null);
		assertEquals(SITE + "img/a.jpg", started(ImgPreviewAty.class).getStringExtra("img_url"));
		// An unknown name and data that is not JSON must both be dropped before any handler runs.
		// The next line checks that neither started a screen.
		send(page, "noSuchApi", "{}", "cb");
		send(page, "showMsg", "not json", "cb");
		assertNull(shadowOf(app()).getNextStartedActivity());
		// close finishes the hosting activity rather than going back in the WebView.
		send(page, "close", "{}", null);
		assertTrue(page.isFinishing());
	}

	// Business and share handlers: each opens its screen or app; a logged-out user asking
	// for the service chat gets the login screen; the share apps' answers come back to the page.
	@Test
	public void bizAndShareHandlersOpenTheirScreens() throws JSONException {
		BrowserAty page = openPage();
		// coid becomes the commId extra, and area_id is expected to be 2.
		send(page, "goToConsultList", "{\"coid\":102,\"tit\":\"平安福重疾险\"}", null);
		Intent consult = started(WebToConsultAty.class);
		assertEquals(102, consult.getIntExtra("commId", 0));
		assertEquals(2, consult.getIntExtra("area_id", 0));
		// The whole data object is passed on unchanged as the string extra "type".
		send(page, "goToCompare", "{\"catg\":[12]}", null);
		assertEquals("{\"catg\":[12]}", started(InsCompareAty.class).getStringExtra("type"));
		// id arrives as a long extra, and cntt_nm is carried over as the cntt_url extra.
		send(page, "goToInsComment", "{\"id\":1,\"tit\":\"平安福重疾险\",\"co_id\":102,\"cntt_nm\":\"pingan_fu\"}", null);
		Intent comments = started(CNInsCommentListAty.class);
		assertEquals(1L, comments.getLongExtra("id", 0));
		assertEquals("pingan_fu", comments.getStringExtra("cntt_url"));
		// A logged-out user gets LoginAty; started fails the test if nothing like it was started.
		send(page, "goToBBService", "{\"msg\":\"请先登录\"}", null);
		started(LoginAty.class);

		send(page, "shareToQQ", "{\"title\":\"邀请好友\",\"link\":\"" + SITE + "invite.html\"}", "onShared");
		assertTrue(reply(page, "onShared").has("onComplete"));
		// WeChat's answer reaches onWechat only once the WXEntryActivity the share started has
		// been created.
		send(page, "shareToWechatMessage", "{\"title\":\"邀请好友\",\"link\":\"invite.html\"}", "onWechat");
		Robolectric.buildActivity(WXEntryActivity.class, started(WXEntryActivity.class)).create();
		assertEquals(0, reply(page, "onWechat").getInt("err_code"));
		// Weibo's answer comes through the next started activity, which is built as
		// WeiboCallbackAty.
		send(page, "shareToSina", "{\"desc\":\"邀请好友\",\"link\":\"invite.html\"}", "onWeibo");
		Robolectric.buildActivity(WeiboCallbackAty.class, shadowOf(app()).getNextStartedActivity()).create();
		assertEquals(0, reply(page, "onWeibo").getInt("err_code"));
	}

	// Each scheme opens its screen with the map its code reads; a map without them opens nothing.
	@Test
	public void schemesOpenTheirScreens() {
		// A bare Activity is enough as the context the schemes start screens from.
		Activity c = Robolectric.buildActivity(Activity.class).setup().get();
		ConsultScheme.detail(c, map("user_id", "30001", "user_typ", "3"));
		Intent consult = started(ConsultDetailAty2.class);
		assertEquals(30001L, consult.getLongExtra("consult_id", 0));
		assertEquals(2, consult.getIntExtra("consult_area", 0));
		QaScheme.detail(c, map("qid", "5"));
		assertEquals(5L, started(QuestionDetailAty.class).getLongExtra("QI", 0));
		// The url value is URL-encoded: news%2F201.html must come out as SITE + "news/201.html",
		// with flow_btn set.
		NewsScheme.detail(c, map("id", "201", "url", "news%2F201.html"));
		Intent news = started(BrowserAty.class);
		assertEquals(SITE + "news/201.html", news.getStringExtra("url"));
		assertTrue(news.getBooleanExtra("flow_btn", false));
		// An absolute url gets a "?v=" query appended; only the prefix is checked, not the value.
		ProductScheme.detail(c, map("url", SITE + "hkins/1.html"));
		assertTrue(started(BrowserAty.class).getStringExtra("url").startsWith(SITE + "hkins/1.html?v="));

		// Each map lacks a key its scheme needs (user_typ, qid, url, url), so none of these calls
		// may start anything.
		ConsultScheme.detail(c, map("user_id", "30001"));
		QaScheme.detail(c, map());
		NewsScheme.detail(c, map("id", "201"));
		ProductScheme.detail(c, map());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	// Helpers --------------------------------------------------------------------------------

	private static final class ActivityHolder {
		ActivityController<BrowserAty> controller;
	}

	private static BrowserAty openPage() {
		return openPage(new ActivityHolder());
	}

	/** A page of the app's site in the app's browser, as WebHelper opens it. */
	private static BrowserAty openPage(ActivityHolder holder) {
		// WebHelper only starts BrowserAty from a throwaway activity. The page is then built and
		// set up from that started intent, so it gets exactly the extras WebHelper put in.
		new WebHelper(Robolectric.buildActivity(Activity.class).setup().get(), "活动", SITE + "invite.html").open();
		holder.controller = Robolectric.buildActivity(BrowserAty.class, started(BrowserAty.class)).setup();
		return holder.controller.get();
	}

	private static WebView web(BrowserAty page) {
		return webView(page.findViewById(R.id.web_content));
	}

	/** The page's call of WebJsBridge.send(name, data, callback). */
	private static void send(BrowserAty page, String name, String data, String callback) {
		// The bridge is looked up under WebJsBridge.NameSpace. assertNotNull fails the test if the
		// page never added it to its WebView.
		WebJsBridge bridge = (WebJsBridge) shadowOf(web(page)).getJavascriptInterface(WebJsBridge.NameSpace);
		assertNotNull(bridge);
		bridge.send(name, data, callback);
		// Host.settle runs after every bridge call, before the caller checks toasts, popups or
		// started screens.
		Host.settle();
	}

	/**
	 * The callback name is derived from the handler name, e.g. isLogined answers to on_isLogined.
	 */
	private static JSONObject call(BrowserAty page, String name, String data) throws JSONException {
		send(page, name, data, "on_" + name);
		return reply(page, "on_" + name);
	}

	/** What the app last handed to the page's JS function. */
	private static JSONObject reply(final BrowserAty page, final String function) throws JSONException {
		// Waits via Host.idleUntil until the last loaded URL calls the function, then strips the
		// prefix and the closing ")". For example, "javascript:onJoin({"id":7})" gives {"id":7}.
		// Only the last load is seen, so a later load hides an earlier reply, and an argument that
		// is not a JSON object throws JSONException.
		final String prefix = "javascript:" + function + "(";
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				String url = shadowOf(web(page)).getLastLoadedUrl();
				return url != null && url.startsWith(prefix);
			}
		}));
		String url = shadowOf(web(page)).getLastLoadedUrl();
		return new JSONObject(url.substring(prefix.length(), url.length() - 1));
	}

	/**
	 * Builds a map from key/value pairs. A trailing key with no value is ignored, a repeated key
	 * keeps its last value, and map() gives an empty map.
	 */
	private static Map<String, String> map(String... kv) {
		Map<String, String> out = new HashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			out.put(kv[i], kv[i + 1]);
		}
		return out;
	}
}
