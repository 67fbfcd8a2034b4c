/*
 * Exercises, against StubServer, the social-insurance tab of MainAty and the screens it opens: the
 * guides, the pension and education-fund calculators, nearby places, the map, and SocialInsuAty on
 * its own. Most tests go through openSocialTab, which starts the app, taps the tab and waits until
 * the city's page urls are cached under "all_social_url" in the app's prefs. socialView then
 * returns the tab fragment's view, and taps on it are checked through the intents they start. The
 * city in use is read back from the "selected_city" pref as a CityBean, and a city change rewrites
 * both prefs. Popup rows are chosen through pick and guide rows through clickGuide.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import net.velvovex.bean.CityBean;
import net.velvovex.bean.ShareInfo;
import net.velvovex.config.ServerConfig;
import net.velvovex.im.controller.SingleChatActivity;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.CitySelectAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.social.EduFundMeasureAty;
import net.velvovex.ui.social.HealthPreventionAty;
import net.velvovex.ui.social.MapAty;
import net.velvovex.ui.social.OldFundMeasureAty;
import net.velvovex.ui.social.POIListAct;
import net.velvovex.ui.social.SocialInsuAty;
import net.velvovex.ui.social.SocialInsuDetailAty;
import net.velvovex.widget.WebEduFundFlowBtn;
import net.velvovex.widget.WebVirtualBtn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The social-insurance tab and its screens, SocialInsuAty, and places with the map. */
public class SocialJobsTest extends AppTestCase {

	/**
	 * Prefix of the page urls these tests expect from the server's data.
	 */
	private static final String SITE = "http://site.example/";

	// The tab: 2027 gives the city's services, 2106 its pages (cached in prefs); a new city reloads both.
	@Test
	public void socialTabShowsTheServicesOfTheSelectedCity() throws Exception {
		MainAty main = openSocialTab();
		View tab = socialView(main);
		assertEquals("深圳市", text(tab, R.id.tv_actionbar_left));
		// The cached value is a JSON object whose "item" array holds one entry per city page;
		// Shenzhen has three, the first being its 1.html page.
		JSONArray urls = new JSONObject(prefs("all_social_url")).getJSONArray("item");
		assertEquals(3, urls.length());
		assertEquals(SITE + "shebao/440300/1.html", urls.getJSONObject(0).getString("url"));
		// The saved city id 440300 is the same code that appears in Shenzhen's page urls.
		assertEquals(440300, savedCity().getCi());

		// Shenzhen has no college service (university 0), but has the child one.
		tab.findViewById(R.id.ll_social_college).performClick();
		assertEquals(str(R.string.feature_unactivate), ShadowToast.getTextOfLatestToast());
		// A refused service only toasts: the started-activity queue stays empty.
		assertNull(shadowOf(app()).getNextStartedActivity());
		tab.findViewById(R.id.ll_social_child).performClick();
		// The child item opens the guides with origin 7, the number the guides test also uses for
		// it.
		assertEquals(7, started(SocialInsuDetailAty.class).getIntExtra("origin", 0));

		// The city button opens the social-insurance city picker; Guangzhou has no child service.
		tab.findViewById(R.id.btn_actionbar_left).performClick();
		Intent pick = started(CitySelectAty.class);
		// The picker gets from 2, the same value SocialInsuAty passes in
		// socialInsuAtyStartedDirectly.
		assertEquals(2, pick.getIntExtra("from", 0));
		chooseHotCity(Host.launch(CitySelectAty.class, pick), "广州市");
		// The new city's data arrives asynchronously; the wait ends once the cached urls contain
		// Guangzhou's code 440100.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return prefs("all_social_url").contains("440100");
			}
		}));
		Host.settle();
		assertEquals("广州市", text(tab, R.id.tv_actionbar_left));
		assertEquals(440100, savedCity().getCi());
		// Resetting the toasts means the next assertion can only pass on a toast raised by the tap
		// that follows.
		ShadowToast.reset();
		tab.findViewById(R.id.ll_social_child).performClick();
		assertEquals(str(R.string.feature_unactivate), ShadowToast.getTextOfLatestToast());
		tab.findViewById(R.id.btn_social_balance).performClick();
		assertEquals(SITE + "shebao/440100/1.html", started(BrowserAty.class).getStringExtra("url"));
		// Guangzhou's pages have no id 2: the medical balance button opens no page.
		tab.findViewById(R.id.btn_social_health_balance).performClick();
		assertEquals("", started(BrowserAty.class).getStringExtra("url"));
	}

	// A city without data is marked, its services are judged by Shenzhen's flags (2027 for
	// 440300), and the introduction falls back to the page built from the city id.
	@Test
	public void cityWithoutDataFallsBackToShenzhensServices() throws Exception {
		// Beijing, as the consult tab's city picker saves it.
		AppManager.getInstance().getPrefs().putString("selected_city",
				new Gson().toJson(new CityBean(110000, "北京", 110100, "北京市", "B", "beijing")));
		MainAty main = openSocialTab();
		View tab = socialView(main);
		// The city keeps its name with a suffix, and its cached page list is empty.
		assertEquals("北京市(未开通)", text(tab, R.id.tv_actionbar_left));
		assertEquals(0, new JSONObject(prefs("all_social_url")).getJSONArray("item").length());

		// Beijing's own flags are all 0; Shenzhen's open the pension guides and close college.
		tab.findViewById(R.id.ll_social_old).performClick();
		// The pension item still opens its guides with origin 1, because the flags checked are
		// Shenzhen's.
		assertEquals(1, started(SocialInsuDetailAty.class).getIntExtra("origin", 0));
		tab.findViewById(R.id.ll_social_college).performClick();
		assertEquals(str(R.string.feature_unactivate), ShadowToast.getTextOfLatestToast());
		tab.findViewById(R.id.btn_social_insurance_introduce).performClick();
		Intent intro = started(BrowserAty.class);
		// With no cached pages, the url is built from ServerConfig.siteBaseUrl and the city id
		// 110100, the third value given to the CityBean above.
		assertEquals(ServerConfig.siteBaseUrl + "/shebao/110100/100.html", intro.getStringExtra("url"));
		assertEquals("轻松了解北京市的五险一金，还涨姿势哦！",
				((ShareInfo) intro.getParcelableExtra("share_info")).getContent());
	}

	// The page urls cached in prefs still serve the buttons when the server cannot be reached.
	@Test
	public void cachedUrlsServeTheButtonsOffline() {
		openSocialTab();
		deadProxy();
		try {
			// A fresh MainAty with tab_pos 1 starts on the social tab; its loading fails and
			// raises the network_useless toast.
			Intent intent = new Intent(app(), MainAty.class);
			intent.putExtra("tab_pos", 1);
			final MainAty offline = Host.launch(MainAty.class, intent);
			assertTrue(Host.idleUntil(new Host.Check() {
				public boolean ok() {
					return str(R.string.network_useless).equals(ShadowToast.getTextOfLatestToast());
				}
			}));
			dropStarted();
			socialView(offline).findViewById(R.id.btn_social_balance).performClick();
			// The url still comes from the prefs that openSocialTab cached before the server
			// became unreachable.
			assertEquals(SITE + "shebao/440300/1.html", started(BrowserAty.class).getStringExtra("url"));
		} finally {
			// Starting the server in finally brings it back for the tests that follow, even when
			// an assertion above fails.
			StubServer.start();
		}
	}

	// Both balance buttons open the city's page in the browser with back/reload/forward.
	@Test
	public void balanceButtonsOpenTheCityPageWithNavigationButtons() {
		View tab = socialView(openSocialTab());
		tab.findViewById(R.id.btn_social_health_balance).performClick();
		Intent health = started(BrowserAty.class);
		assertEquals(SITE + "shebao/440300/2.html", health.getStringExtra("url"));
		assertEquals(str(R.string.health_balance_search), health.getStringExtra("title"));

		tab.findViewById(R.id.btn_social_balance).performClick();
		Intent intent = started(BrowserAty.class);
		assertEquals(SITE + "shebao/440300/1.html", intent.getStringExtra("url"));
		assertEquals(str(R.string.social_balance_search), intent.getStringExtra("title"));
		// The balance page carries a WebVirtualBtn delegate; the browser launched from this intent
		// shows the bar whose back, forward and reload buttons are tapped below.
		assertTrue(intent.getParcelableExtra("delegate") instanceof WebVirtualBtn);

		BrowserAty browser = Host.launch(BrowserAty.class, intent);
		assertEquals(str(R.string.social_balance_search), text(browser.getWindow().getDecorView(), R.id.tv_actionbar_title));
		WebView web = webView(browser.findViewById(R.id.web_content));
		assertEquals(SITE + "shebao/440300/1.html", shadowOf(web).getLastLoadedUrl());
		View bar = browser.findViewById(R.id.fl_article_layout);
		// The user follows a link on the page, then uses the bar.
		shadowOf(web).pushEntryToHistory(SITE + "shebao/440300/1.html");
		shadowOf(web).pushEntryToHistory(SITE + "shebao/440300/100.html");
		bar.findViewById(R.id.btn_web_back).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		bar.findViewById(R.id.btn_web_forward).performClick();
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		bar.findViewById(R.id.btn_web_reload).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	// The five-insurances introduction (relative 2106 url resolved) opens sharable.
	@Test
	public void introductionPageOpensAndIsShared() {
		View tab = socialView(openSocialTab());
		tab.findViewById(R.id.btn_social_insurance_introduce).performClick();
		Intent intent = started(BrowserAty.class);
		// The server's page url for the introduction is relative; the intent must carry it
		// resolved against the site.
		assertEquals(SITE + "shebao/440300/100.html", intent.getStringExtra("url"));
		assertEquals(str(R.string.social_five_insurance_introduce), intent.getStringExtra("title"));
		assertTrue(intent.getBooleanExtra("sharable", false));
		ShareInfo share = intent.getParcelableExtra("share_info");
		assertEquals(str(R.string.social_share_title), share.getTitle());
		assertEquals("轻松了解深圳市的五险一金，还涨姿势哦！", share.getContent());

		BrowserAty browser = Host.launch(BrowserAty.class, intent);
		// A sharable page shows the action bar's right button.
		assertEquals(View.VISIBLE, browser.findViewById(R.id.btn_actionbar_right).getVisibility());
	}

	// Each insurance type (origin 1-8) lists its guides; a guide opens its page, sharable.
	@Test
	public void guidesOfEachInsuranceTypeOpenTheirPages() {
		View tab = socialView(openSocialTab());
		// The tab's items in the order of origins 1 to 7; origin 8, college, has no entry here,
		// because Shenzhen does not offer it.
		int[] items = { R.id.ll_social_old, R.id.ll_social_health, R.id.ll_social_unemploy, R.id.ll_social_injury,
				R.id.ll_social_pregnant, R.id.ll_social_fund, R.id.ll_social_child };
		// One row per origin: the screen's title first, then its guides in list order.
		String[][] guides = {
				{ "养老保险", "养老金测算", "社保转移指南", "社保变更指南", "中断续交指南" },
				{ "医疗保险", "市内（外）报销指南", "大病报销指南", "医保变更指南" },
				{ "失业保险", "失业金领取指南", "失业金办理机构" },
				{ "工伤保险", "工伤鉴定指南", "工伤赔偿指南", "工伤范围指南" },
				{ "生育保险", "生育报销指南", "生育津贴指南", "生育政策指南" },
				{ "住房公积金", "公积金购房贷款指南", "公积金提取指南", "商贷转公积金贷指南" },
				{ "少儿医保", "如何参保", "保障额度", "教育基金", "健康防疫" },
				{ "大学生通道", "户籍迁移", "档案迁移", "三方协议", "大学生医保" } };
		// For origins 1 to 7 the tab's item is tapped and must start the guides with that origin;
		// origin 8 is launched from its own intent.
		for (int origin = 1; origin <= 8; origin++) {
			Intent intent;
			if (origin < 8) {
				tab.findViewById(items[origin - 1]).performClick();
				intent = started(SocialInsuDetailAty.class);
				assertEquals(origin, intent.getIntExtra("origin", 0));
			} else {
				// Shenzhen has no college service: the screen as the tab would open it.
				intent = new Intent(main(tab), SocialInsuDetailAty.class).putExtra("origin", 8);
			}
			SocialInsuDetailAty detail = Host.launch(SocialInsuDetailAty.class, intent);
			String[] expected = guides[origin - 1];
			assertEquals(expected[0], text(detail.getWindow().getDecorView(), R.id.tv_actionbar_title));
			ListView list = (ListView) detail.findViewById(R.id.lv_insurance_detail);
			// The list holds one row per guide, header rows not counted.
			assertEquals(expected.length - 1, list.getCount() - list.getHeaderViewsCount());
			// Browser guides are numbered from origin*100+1, and page grows only when a browser
			// guide opens. For origin 1, 养老金测算 opens the calculator, so 社保转移指南 gets 101, 社保变更指南
			// 102 and 中断续交指南 103. For origin 7 the three browser guides get 701 to 703, and 健康防疫
			// takes no number.
			int page = origin * 100 + 1;
			for (int i = 1; i < expected.length; i++) {
				View row = list.getAdapter().getView(list.getHeaderViewsCount() + i - 1, null, list);
				assertEquals(expected[i], text(row, R.id.tv_social_insurance_detail_title));
				row.findViewById(R.id.rl_social_insurance_detail_item).performClick();
				String name = expected[i];
				if ("养老金测算".equals(name)) {
					started(OldFundMeasureAty.class);
				} else if ("健康防疫".equals(name)) {
					started(HealthPreventionAty.class);
				} else if ("失业金办理机构".equals(name)) {
					// This guide is not active: it toasts, starts nothing and uses no page number.
					assertEquals(str(R.string.feature_unactivate), ShadowToast.getTextOfLatestToast());
					assertNull(shadowOf(app()).getNextStartedActivity());
				} else {
					Intent web = started(BrowserAty.class);
					assertEquals(ServerConfig.siteBaseUrl + "/shebao/440300/" + page + ".html", web.getStringExtra("url"));
					assertEquals(name, web.getStringExtra("title"));
					ShareInfo share = web.getParcelableExtra("share_info");
					assertEquals("轻松掌握深圳市的" + name + "，还涨姿势哦！", share.getContent());
					// The share image is the logo numbered by origin, for example
					// ServerConfig.logoUrl + "/1.jpg" for the pension guides.
					assertEquals(ServerConfig.logoUrl + "/" + origin + ".jpg", share.getUrl());
					// Only the education-fund guide may carry a WebEduFundFlowBtn delegate; for
					// every other browser guide the check expects none of that type.
					assertEquals("教育基金".equals(name), web.getParcelableExtra("delegate") instanceof WebEduFundFlowBtn);
					page++;
				}
			}
		}
	}

	// The pension item opens the calculator: inputs -> estimate, share, back to the form.
	@Test
	public void pensionEstimateFromTheGuides() {
		SocialInsuDetailAty detail = openGuides(1);
		clickGuide(detail, "养老金测算");
		OldFundMeasureAty calc = Host.launch(OldFundMeasureAty.class, started(OldFundMeasureAty.class));
		assertEquals(str(R.string.old_fund_measure), text(calc.getWindow().getDecorView(), R.id.tv_actionbar_title));
		((EditText) calc.findViewById(R.id.et_old_fund_age)).setText("30");
		((EditText) calc.findViewById(R.id.et_old_fund_salary)).setText("8000");
		((EditText) calc.findViewById(R.id.et_old_fund_balance)).setText("20000");
		calc.findViewById(R.id.tv_old_fund_retire_age).performClick();
		// The retirement age comes from a popup list, and the chosen row's text then shows in the
		// field.
		pick(latestPopup(), R.id.listview, "60");
		assertEquals("60", text(calc.getWindow().getDecorView(), R.id.tv_old_fund_retire_age));
		calc.findViewById(R.id.btn_old_fund_confirm).performClick();

		// 30 years to go, default city (广东, 4827): 3814.75 + 6895.44 = 10710.20; ratio 1.03 -> 90%.
		View screen = calc.getWindow().getDecorView();
		// The estimate replaces the form: the result section is shown and the question section is
		// gone.
		assertEquals(View.VISIBLE, calc.findViewById(R.id.ll_old_fund_result).getVisibility());
		assertEquals(View.GONE, calc.findViewById(R.id.ll_old_fund_question).getVisibility());
		assertEquals("10710.2", text(screen, R.id.tv_old_fund));
		assertEquals("击败了90%的人！", text(screen, R.id.tv_old_fund_result_precent));
		assertEquals("太牛掰了", text(screen, R.id.tv_old_fund_result_top));

		// The action bar's right button opens a popup, which its cancel button closes before the
		// back press.
		calc.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(latestPopup().isShowing());
		latestPopup().getContentView().findViewById(R.id.btn_cancel).performClick();
		// Back returns to the form; the action bar's back button then closes the calculator.
		calc.onBackPressed();
		assertEquals(View.VISIBLE, calc.findViewById(R.id.ll_old_fund_question).getVisibility());
		assertFalse(calc.isFinishing());
		calc.findViewById(R.id.btn_actionbar_left).performClick();
		assertTrue(calc.isFinishing());
	}

	// The education-fund guide's flow button opens the planner; "go insure" opens the mall tab.
	@Test
	public void educationFundPlanFromTheBrowserFlowButton() {
		SocialInsuDetailAty detail = openGuides(7);
		clickGuide(detail, "教育基金");
		BrowserAty browser = Host.launch(BrowserAty.class, started(BrowserAty.class));
		View flow = browser.findViewById(R.id.btn_flow_bottom);
		assertEquals(str(R.string.edu_fund_measure_name), ((TextView) flow).getText().toString());
		flow.performClick();
		EduFundMeasureAty plan = Host.launch(EduFundMeasureAty.class, started(EduFundMeasureAty.class));
		View screen = plan.getWindow().getDecorView();
		assertEquals(str(R.string.education_fund_measure_title), text(screen, R.id.tv_actionbar_title));

		plan.findViewById(R.id.education_fund_retire_age_text).performClick();
		// While the popup is open the window is dimmed to alpha 0.5; choosing a row closes the
		// popup and restores 1.
		assertEquals(0.5f, plan.getWindow().getAttributes().alpha, 0f);
		pick(latestPopup(), R.id.poi_pop_phone_call_lv, "7~12");
		assertEquals(1f, plan.getWindow().getAttributes().alpha, 0f);
		plan.findViewById(R.id.annual_income_text).performClick();
		pick(latestPopup(), R.id.poi_pop_phone_call_lv, "9~15");
		plan.findViewById(R.id.btn_education_fund_confirm).performClick();
		assertEquals(View.VISIBLE, plan.findViewById(R.id.education_fund_result_sv).getVisibility());
		assertEquals("7~12", text(screen, R.id.result_age_tv));
		assertEquals("9~15", text(screen, R.id.result_income_tv));
		// With ages 7~12 and income 9~15 the planner gives recommendation 3 and a 10%~20%
		// suggestion. Its result list names the education fund with 15~20, and accident and
		// critical-illness cover.
		assertEquals(str(R.string.edu_fund_recommend_3), text(screen, R.id.result_recommend_tv));
		assertEquals("10%~20%", text(screen, R.id.result_config_suggest_5_tv));
		List<String> rows = rows((ListView) plan.findViewById(R.id.result_lv));
		assertTrue(rows.toString(), rows.containsAll(Arrays.asList("教育基金：", "15~20", "意外保险：", "重疾保险：")));

		plan.findViewById(R.id.to_insurance_tv).performClick();
		Intent mall = started(MainAty.class);
		// "Go insure" starts MainAty with tab_pos 2 and finishes the planner; the MainAty launched
		// from that intent selects the mall tab.
		assertEquals(2, mall.getIntExtra("tab_pos", -1));
		assertTrue(plan.isFinishing());
		MainAty main = Host.launch(MainAty.class, mall);
		assertTrue(main.findViewById(R.id.tv_mall).isSelected());
	}

	// Health articles (1101, catg 9): list, pull to refresh, end of paging, item -> browser.
	@Test
	public void healthPreventionArticles() {
		SocialInsuDetailAty detail = openGuides(7);
		clickGuide(detail, "健康防疫");
		HealthPreventionAty health = Host.launch(HealthPreventionAty.class, started(HealthPreventionAty.class));
		assertEquals(str(R.string.health_and_prevention), text(health.getWindow().getDecorView(), R.id.tv_actionbar_title));
		final PullToRefreshListView pull = (PullToRefreshListView) health.findViewById(R.id.pull_refresh_list);
		final ListView list = pull.getRefreshableView();
		// The first load brings one article.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rowCount(list) == 1;
			}
		}));
		assertTrue(Host.texts(list).contains("流感季节预防小贴士"));

		// Dragging the pull view down by 400 starts a refresh, which shows the refreshing label
		// until the reload ends; the row count stays at one.
		drag(pull, 400);
		assertTrue(Host.texts(pull).contains("正在刷新…"));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return !Host.texts(pull).contains("正在刷新…");
			}
		}));
		assertEquals(1, rowCount(list));

		// The list end asks for page 2, which the server answers 97: the footer says so.
		View first = list.getChildAt(0);
		// Dragging from the middle of the first row up by its height brings the list to its end,
		// which asks for the next page.
		drag(list, (first.getTop() + first.getBottom()) / 2f, -first.getHeight());
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(list).contains(str(R.string.no_more_data));
			}
		}));
		assertEquals(1, rowCount(list));

		View row = row(list, "流感季节预防小贴士");
		int position = list.getPositionForView(row);
		// The click goes through performItemClick with the row's list position, which counts
		// header rows the way the list does.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Intent web = started(BrowserAty.class);
		// The article opens in the browser with its news url; the share info carries its title as
		// text and its image url.
		assertEquals(SITE + "news/191.html", web.getStringExtra("url"));
		assertEquals(str(R.string.news_detail_title), web.getStringExtra("title"));
		ShareInfo share = web.getParcelableExtra("share_info");
		assertEquals("流感季节预防小贴士", share.getContent());
		assertEquals(SITE + "img/news/191.jpg", share.getUrl());
	}

	// "find a consultant" switches MainAty to the Consult tab.
	@Test
	public void findConsultantSwitchesToTheConsultTab() {
		MainAty main = openSocialTab();
		socialView(main).findViewById(R.id.ll_social_find_consult).performClick();
		Host.settle();
		// The switch selects the consult tab's label and shows fragment 3, while the social
		// fragment 1 is hidden.
		assertTrue(main.findViewById(R.id.tv_consult).isSelected());
		assertFalse(main.findViewById(R.id.tv_social).isSelected());
		assertTrue(main.fragments.get(3).isVisible());
		assertFalse(main.fragments.get(1).isVisible());
	}

	// Nearby places: the search's rows, a phone button -> number popup -> dialer.
	@Test
	public void nearbyPlacesListAndPhoneButtons() {
		Intent intent = new Intent(app(), POIListAct.class);
		intent.putExtra("city_key_string", "深圳市");
		intent.putExtra("poi_key_string", "医院");
		intent.putExtra("poi_title_string", "附近医院");
		final POIListAct places = Host.launch(POIListAct.class, intent);
		final ListView list = (ListView) places.findViewById(R.id.poi_lv);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// The search for 医院 returns two places; the wait ends when the adapter holds both.
				return list.getAdapter().getCount() == 2;
			}
		}));
		assertEquals("附近医院", text(places.getWindow().getDecorView(), R.id.article_title));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("深圳市中心医院", text(row, R.id.poi_title));
		assertEquals("福田区深南中路1001号", text(row, R.id.poi_snippet));

		// The row's phone button opens a popup of numbers and dims the window to 0.5.
		row.findViewById(R.id.poi_phone_ll).performClick();
		PopupWindow phones = latestPopup();
		assertTrue(phones.isShowing());
		assertEquals(0.5f, places.getWindow().getAttributes().alpha, 0f);
		pick(phones, R.id.poi_pop_phone_call_lv, "0755-80000120");
		// The dial intent names no activity class, so it is looked up with null; after the pick
		// the popup closes and the window brightens again.
		Intent dial = started(null);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0755-80000120", dial.getDataString());
		assertFalse(phones.isShowing());
		assertEquals(1f, places.getWindow().getAttributes().alpha, 0f);

		// A search that finds nothing says so.
		intent.putExtra("poi_key_string", "牙科");
		// Relaunching with 牙科 finds no places and raises the poi_no_result toast.
		Host.launch(POIListAct.class, intent);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return str(R.string.poi_no_result).equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}

	// The map shows the user's location and follows it until paused.
	@Test
	public void mapShowsMyLocationWhileShown() {
		// The map shows the location only with both location permissions granted to the app.
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		// The first fix is in Shenzhen; the map text shows the city and both coordinates with five
		// decimals.
		locateAt(22.5431, 114.0579);
		ActivityController<MapAty> controller = Robolectric.buildActivity(MapAty.class, new Intent(app(), MapAty.class))
				.setup();
		final View map = controller.get().findViewById(R.id.map);
		assertTrue(Host.texts(map).toString(), Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(map).contains("我的位置：深圳市 22.54310, 114.05790");
			}
		}));
		shadowOf(locationManager()).simulateLocation(fix(23.1291, 113.2644));
		assertTrue(Host.texts(map).toString(), Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(map).contains("我的位置：广州市 23.12910, 113.26440");
			}
		}));
		// After the pause the map no longer follows: a later fix in Beijing leaves the Guangzhou
		// text in place.
		controller.pause();
		shadowOf(locationManager()).simulateLocation(fix(39.9042, 116.4074));
		Host.settle();
		assertTrue(Host.texts(map).contains("我的位置：广州市 23.12910, 113.26440"));
	}

	// SocialInsuAty started directly: 2027/2106 for the saved city, its buttons and items.
	@Test
	public void socialInsuAtyStartedDirectly() {
		login("13800000001", "123456");
		final SocialInsuAty social = Host.launch(SocialInsuAty.class, new Intent(app(), SocialInsuAty.class));
		assertEquals("深圳市", text(social.getWindow().getDecorView(), R.id.tv_actionbar_right));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return prefs("all_social_url").contains("440300");
			}
		}));
		Host.settle();
		social.findViewById(R.id.ll_social_college).performClick();
		assertEquals(str(R.string.feature_unactivate), ShadowToast.getTextOfLatestToast());
		social.findViewById(R.id.ll_social_fund).performClick();
		assertEquals(6, started(SocialInsuDetailAty.class).getIntExtra("origin", 0));
		social.findViewById(R.id.btn_social_balance).performClick();
		Intent balance = started(BrowserAty.class);
		assertEquals(SITE + "shebao/440300/1.html", balance.getStringExtra("url"));
		assertTrue(balance.getParcelableExtra("delegate") instanceof WebVirtualBtn);
		social.findViewById(R.id.btn_social_insurance_introduce).performClick();
		Intent intro = started(BrowserAty.class);
		assertEquals(SITE + "shebao/440300/100.html", intro.getStringExtra("url"));
		assertEquals("轻松了解深圳市的五险一金，还涨姿势哦！", ((ShareInfo) intro.getParcelableExtra("share_info")).getContent());
		social.findViewById(R.id.btn_actionbar_right).performClick();
		Intent pick = started(CitySelectAty.class);
		assertEquals(2, pick.getIntExtra("from", 0));
		// The city picker is started for a result, with request code 1000.
		assertEquals(1000, shadowOf(social).getNextStartedActivityForResult().requestCode);

		// "Find a consultant" here opens the chat with the service account 5250.
		social.findViewById(R.id.ll_social_find_consult).performClick();
		// Unlike the tab in MainAty, which switches tabs, this item opens a single chat with
		// target 5250.
		Intent chat = started(SingleChatActivity.class);
		assertEquals("5250", chat.getStringExtra("targetId"));
	}

	// Helpers --------------------------------------------------------------------------------

	private static String prefs(String key) {
		// A missing key reads as the empty string, which the wait in openSocialTab treats as not
		// yet loaded.
		return AppManager.getInstance().getPrefs().getString(key, "");
	}

	private static CityBean savedCity() {
		// The saved city is kept as the Gson JSON of a CityBean.
		return new Gson().fromJson(prefs("selected_city"), CityBean.class);
	}

	/** The app started as on a later launch (splash, MainAty), then the user taps the social tab. */
	private static MainAty openSocialTab() {
		MainAty main = startApp();
		// Tapping the tab loads the city's services and pages; the wait ends once the page urls
		// are cached.
		main.findViewById(R.id.ll_tab_social).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return prefs("all_social_url").length() > 0;
			}
		}));
		Host.settle();
		dropStarted();
		return main;
	}

	private static View socialView(MainAty main) {
		// The social tab is entry 1 of MainAty's fragments; the consult tab is entry 3.
		return main.fragments.get(1).getView();
	}

	private static Activity main(View view) {
		// The tab view's context is its activity, which is used to build the college intent.
		return (Activity) view.getContext();
	}

	/** The guides of one insurance type, opened from the social tab (college by its intent). */
	private static SocialInsuDetailAty openGuides(int origin) {
		View tab = socialView(openSocialTab());
		// Origin 1 taps the pension item and any other value taps the child item, so callers pass
		// 1 or 7.
		tab.findViewById(origin == 1 ? R.id.ll_social_old : R.id.ll_social_child).performClick();
		return Host.launch(SocialInsuDetailAty.class, started(SocialInsuDetailAty.class));
	}

	private static void clickGuide(SocialInsuDetailAty detail, String name) {
		ListView list = (ListView) detail.findViewById(R.id.lv_insurance_detail);
		ListAdapter adapter = list.getAdapter();
		// Rows are searched from after the headers; each is built through the adapter, and the
		// first whose title matches is tapped.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (name.equals(text(row, R.id.tv_social_insurance_detail_title))) {
				row.findViewById(R.id.rl_social_insurance_detail_item).performClick();
				return;
			}
		}
		// When no row matches, the test fails with the guide's name.
		throw new AssertionError("no guide " + name);
	}

	/** Taps the row of a popup list that shows the text. */
	private static void pick(PopupWindow popup, int listId, String text) {
		ListView list = (ListView) popup.getContentView().findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Host.texts(row).contains(text)) {
				// The row's position doubles as its id.
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no " + text + " in popup");
	}
}
