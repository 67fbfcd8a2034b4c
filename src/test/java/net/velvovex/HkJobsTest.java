/*
 * Drives the Hong Kong section: opening it from the main screen's news tab, its news, outline and
 * FAQ lists, the insurance-choice tab with its category and company screens, the consultant tab,
 * and two offline cases. Most tests launch HKInsuAty through openHk, tap views, and read each
 * started intent through Host.nextStarted, or the started activity through Host.follow. Lists fill
 * asynchronously, so listShowing searches the window's view tree on each poll of Host.idleUntil
 * for a shown ListView holding a given text, and loaded waits until a list has an adapter and
 * rows. The offline cases clear the active network through the ConnectivityManager shadow.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import net.velvovex.bean.ShareInfo;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.HKInsuAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.consult.ConsultDetailAty;
import net.velvovex.ui.consult.WebToConsultAty;
import net.velvovex.ui.mall.HKInsuCatgAty;
import net.velvovex.ui.user.LoginAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Hong Kong insurance section (HKInsuAty and its three tabs). */
public class HkJobsTest extends AppTestCase {

	/**
	 * Expected prefix of every browser url the section builds; for example, news item 102 opens
	 * SITE + "news/102.html".
	 */
	private static final String SITE = "http://site.example/";

	// The News tab's right button opens the HK section on its news tab.
	@Test
	public void newsTabRightButtonOpensHkSection() {
		// tab_pos 0 selects the news tab, whose fragment is at index 0 of main.fragments.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAty.class);
		intent.putExtra("tab_pos", 0);
		MainAty main = Host.launch(MainAty.class, intent);
		main.fragments.get(0).getView().findViewById(R.id.btn_actionbar_right).performClick();
		Activity hk = Host.follow();
		assertEquals(HKInsuAty.class, hk.getClass());
		assertEquals(str(R.string.hk_msg_name), text(hk, R.id.tv_actionbar_title));
		// A news row of the section being shown confirms that it opened on its news tab.
		assertTrue(listShowing(hk, "内地访客赴港投保需知") != null);
	}

	// HK news (1101 catg 1) with banner (1100), outline (catg 2) and FAQ (catg 3, 1105).
	@Test
	public void hkNewsOutlineAndFaq() {
		final HKInsuAty hk = openHk();
		ListView news = listShowing(hk, "内地访客赴港投保需知");
		// The news list holds two rows and not the outline's entry, so the categories are kept
		// apart.
		assertEquals(2, rowCount(news));
		assertFalse(Host.texts(news).contains("香港保险概况"));
		// The banner description is filled in asynchronously, so it is polled; the count text "/4"
		// is then read directly.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "香港保险业监管局发布新指引".equals(text(hk, R.id.news_head_description));
			}
		}));
		assertEquals("/4", text(hk, R.id.news_head_sum));

		// The intent for a news item carries a url built from the item id, the news title string
		// and share info whose content is the item title.
		clickItem(news, row(news, "内地访客赴港投保需知"));
		Intent item = Host.nextStarted();
		assertEquals(BrowserAty.class.getName(), item.getComponent().getClassName());
		assertEquals(SITE + "news/102.html", item.getStringExtra("url"));
		assertEquals(str(R.string.news_detail_title), item.getStringExtra("title"));
		assertEquals("内地访客赴港投保需知", ((ShareInfo) item.getParcelableExtra("share_info")).getContent());

		// Clicking the banner page currently shown opens item 101 with its own share text.
		shownPage((ViewPager) hk.findViewById(R.id.news_head_viewpager)).performClick();
		Intent banner = Host.nextStarted();
		assertEquals(SITE + "news/101.html", banner.getStringExtra("url"));
		assertEquals("香港保险业监管局发布新指引", ((ShareInfo) banner.getParcelableExtra("share_info")).getContent());

		hk.findViewById(R.id.outlines).performClick();
		// The outline list has one row, and its detail uses the section's own title string, not
		// the news detail title.
		ListView outline = listShowing(hk, "香港保险概况");
		assertEquals(1, rowCount(outline));
		clickItem(outline, row(outline, "香港保险概况"));
		Intent outlineWeb = Host.nextStarted();
		assertEquals(SITE + "news/111.html", outlineWeb.getStringExtra("url"));
		assertEquals(str(R.string.hk_detail_title), outlineWeb.getStringExtra("title"));

		hk.findViewById(R.id.problems).performClick();
		ListView faq = listShowing(hk, "在香港买保险需要本人到场吗？");
		assertEquals(2, rowCount(faq));
		final View question = row(faq, "在香港买保险需要本人到场吗？");
		final View answer = question.findViewById(R.id.pro_detail_background);
		// A FAQ answer starts hidden; the first tap on layout_pro shows it and loads its HTML into
		// the row's WebView, and a second tap hides it again at once, which is asserted without
		// waiting.
		assertEquals(View.GONE, answer.getVisibility());
		question.findViewById(R.id.layout_pro).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return answer.getVisibility() == View.VISIBLE;
			}
		}));
		WebView detail = (WebView) question.findViewById(R.id.pro_detail);
		assertEquals("<p>需要。投保人须亲自在香港签署投保文件。</p>", shadowOf(detail).getLastLoadDataWithBaseURL().data);
		question.findViewById(R.id.layout_pro).performClick();
		assertEquals(View.GONE, answer.getVisibility());
	}

	// A category (2102) or a company (2103) lists its products; a product opens the
	// browser with the consult flow button.
	@Test
	public void hkInsuranceByCategoryAndCompany() {
		HKInsuAty hk = openHk();
		// Host.settle runs after the tab switch so the title is read once the tab is shown.
		hk.findViewById(R.id.ll_tab_choose_insu).performClick();
		Host.settle();
		assertEquals(str(R.string.choose_insu_name), text(hk, R.id.tv_actionbar_title));

		hk.findViewById(R.id.btn_dangerous).performClick();
		// The category button starts HKInsuCatgAty, which must list exactly one product.
		HKInsuCatgAty catg = (HKInsuCatgAty) Host.follow();
		ListView list = loaded((ListView) catg.findViewById(R.id.accident_list));
		assertEquals(1, rowCount(list));
		assertTrue(Host.texts(list).contains("保诚危疾加倍保"));

		clickItem(list, row(list, "保诚危疾加倍保"));
		Intent web = Host.nextStarted();
		assertEquals(BrowserAty.class.getName(), web.getComponent().getClassName());
		// Only the prefix up to "v=" is checked, so whatever follows it is free; the url itself is
		// the failure message.
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(SITE + "hkins/2.html?v="));
		assertEquals(str(R.string.conduct_detail_title), web.getStringExtra("title"));
		assertEquals("保诚危疾加倍保", ((ShareInfo) web.getParcelableExtra("share_info")).getContent());
		// The browser intent is launched to check its bottom button, which starts WebToConsultAty
		// with area 1, the product name as the text to send, and is_specific_company true.
		BrowserAty browser = Host.launch(BrowserAty.class, web);
		TextView flow = (TextView) browser.findViewById(R.id.btn_flow_bottom);
		assertEquals(str(R.string.chat_online), flow.getText().toString());
		flow.performClick();
		Intent consult = Host.nextStarted();
		assertEquals(WebToConsultAty.class.getName(), consult.getComponent().getClassName());
		assertEquals(1, consult.getIntExtra("area_id", 0));
		assertEquals("保诚危疾加倍保", consult.getStringExtra("send_to_consult_txt"));
		assertTrue(consult.getBooleanExtra("is_specific_company", false));

		// Back on the section, the company button opens the same screen type listing that
		// company's one product.
		hk.findViewById(R.id.btn_aia).performClick();
		HKInsuCatgAty company = (HKInsuCatgAty) Host.follow();
		list = loaded((ListView) company.findViewById(R.id.accident_list));
		assertEquals(1, rowCount(list));
		assertTrue(Host.texts(list).contains("友邦充裕未来"));
	}

	// HK consultants (banner 1112, list 2012); a row opens the detail, chat needs login.
	@Test
	public void hkConsultantsOpenDetailAndChatNeedsLogin() {
		HKInsuAty hk = openHk();
		hk.findViewById(R.id.ll_tab_consult).performClick();
		assertEquals(str(R.string.chat_online), text(hk, R.id.tv_actionbar_title));
		// The consultant list shows two rows, and the banner pager must end up with one page.
		ListView list = listShowing(hk, "陈家豪");
		assertEquals(2, rowCount(list));
		assertTrue(Host.texts(list).contains("李嘉欣"));
		final ViewPager banner = (ViewPager) hk.findViewById(R.id.viewPager_banner);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return banner.getAdapter().getCount() == 1;
			}
		}));

		View row = row(list, "陈家豪");
		clickItem(list, row);
		// A row tap starts ConsultDetailAty, not the second detail page, with id 20001 and area 1.
		Intent detail = Host.nextStarted();
		assertEquals(ConsultDetailAty.class.getName(), detail.getComponent().getClassName());
		assertEquals(20001L, detail.getLongExtra("consult_id", 0));
		assertEquals(1, detail.getIntExtra("consult_area", 0));

		// The chat button in the same row, with no one logged in, starts LoginAty and shows the
		// login toast.
		row.findViewById(R.id.btn_chat).performClick();
		assertEquals(LoginAty.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
	}

	// Rule: offline, choosing a category or a company only warns and opens nothing.
	@Test
	public void choosingInsuranceOfflineOnlyWarns() {
		HKInsuAty hk = openHk();
		hk.findViewById(R.id.ll_tab_choose_insu).performClick();
		Host.settle();
		ConnectivityManager cm = (ConnectivityManager) hk.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the app sees no connection: tapping both buttons leaves the
		// network warning as the latest toast and starts no activity.
		shadowOf(cm).setActiveNetworkInfo(null);
		hk.findViewById(R.id.btn_dangerous).performClick();
		hk.findViewById(R.id.btn_aia).performClick();
		assertEquals(str(R.string.network_useless), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// Rule: offline, the outline tab's first load ends its loading dialog.
	@Test
	public void outlineTabOfflineEndsItsLoading() {
		HKInsuAty hk = openHk();
		// The first news list is awaited so the outline tab is opened only after the first tab has
		// loaded.
		listShowing(hk, "内地访客赴港投保需知");
		ConnectivityManager cm = (ConnectivityManager) hk.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		hk.findViewById(R.id.outlines).performClick();
		Host.settle();
		// The latest dialog, the outline's loading dialog, must already be closed after settling.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	// Helpers --------------------------------------------------------------------------------

	/** HKInsuAty as the News tab's right button starts it. */
	private static HKInsuAty openHk() {
		return Host.launch(HKInsuAty.class, new Intent(RuntimeEnvironment.getApplication(), HKInsuAty.class));
	}

	/** The list on screen that shows the text, once it does. */
	private static ListView listShowing(final Activity activity, final String text) {
		// One-element array so the polling callback can hand back the list it found.
		final ListView[] found = new ListView[1];
		assertTrue(text, Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// The search starts from the decor view on every poll, since the list may be added
				// to the tree later.
				found[0] = find(activity.getWindow().getDecorView(), text);
				return found[0] != null;
			}
		}));
		return found[0];
	}

	private static ListView find(View view, String text) {
		// Only lists on screen count, and the depth-first walk returns the first match, so a
		// hidden tab's list holding the same text is skipped.
		if (view instanceof ListView && view.isShown() && Host.texts(view).contains(text)) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView list = find(((ViewGroup) view).getChildAt(i), text);
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	/** The list once it has rows. */
	private static ListView loaded(final ListView list) {
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// The adapter is checked first because a list with no adapter has no rows to
				// count.
				return list.getAdapter() != null && rowCount(list) > 0;
			}
		}));
		return list;
	}
}
