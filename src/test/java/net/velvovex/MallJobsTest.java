/*
 * Drives the mall tab and its product tools through real activities under Robolectric: category
 * and company lists, product lists, the product page in BrowserAty, product comparison, the
 * consultant list and the four-step needs assessment. Most steps follow the same pattern: click a
 * view, take the intent the app asked to start with started(), check its extras, then start that
 * activity with Host.launch, because nothing starts the next screen on its own. Lists filled by a
 * load are awaited with waitRows or Host.idleUntil before they are read. The select_product
 * preference is shared state: a product click writes it and ProductCompareAty reads it. Web pages
 * are reached through fetch, and their button calls are replayed by hand through the JsBridge.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;

import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.velvovex.bean.AppBean;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.consult.WebToConsultAty;
import net.velvovex.ui.mall.MallInsuListAty;
import net.velvovex.ui.mall.MeasureFourAty;
import net.velvovex.ui.mall.MeasureOneAty;
import net.velvovex.ui.mall.MeasureResultAty;
import net.velvovex.ui.mall.MeasureThreeAty;
import net.velvovex.ui.mall.MeasureTwoAty;
import net.velvovex.ui.mall.ProductCompareAty;
import net.velvovex.web.JsBridge;
import net.velvovex.wheel.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Mall tab and product tools (jobs 24-29). */
public class MallJobsTest extends AppTestCase {

	@Test
	public void browseProductsByCategory() {
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_mall).performClick();
		Host.settle();
		ListView categories = (ListView) tabView(main, R.id.lv_mall_list);
		// The count comes from the adapter, so rows not yet laid out on screen still count toward
		// the nine categories.
		assertEquals(9, categories.getAdapter().getCount());
		assertEquals("重疾保险", rows(categories).get(0));

		// Row 0 is the first category, checked above as 重疾保险, so the product list below is for
		// that category.
		clickRow(categories, 0);
		MallInsuListAty list = Host.launch(MallInsuListAty.class, started(MallInsuListAty.class));
		ListView products = productList(list);
		waitRows(products, "平安福重疾险");
		// The category title is looked for only inside the action bar, so a product row with the
		// same words cannot make this pass.
		assertTrue(Host.texts(list.findViewById(R.id.ll_actionbar_root)).contains("重疾保险"));
		List<String> shown = rows(products);
		assertTrue(shown.contains("国寿康宁终身重疾险"));
		assertTrue(shown.contains("中国平安"));
		assertFalse(shown.contains("太平洋百万医疗险"));
	}

	@Test
	public void browseProductsByCompany() {
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_mall).performClick();
		Host.settle();
		// The company list is looked up again on every pass of the check, since it appears only
		// after the switch and its load; shown limits the id lookup to tab_content.
		main.findViewById(R.id.btn_fans).performClick();
		final View content = main.findViewById(R.id.tab_content);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rows((ListView) shown(content, R.id.lv_mall_list)).contains("太平洋保险");
			}
		}));
		ListView companies = (ListView) shown(content, R.id.lv_mall_list);
		List<String> names = rows(companies);
		assertEquals(4, names.size());

		// The row is found by its text rather than its position, so this still works if the
		// company order changes.
		clickRow(companies, rowOf(companies, "太平洋保险"));
		Intent intent = started(MallInsuListAty.class);
		// The list screen gets the company through the ins_co_id extra, here 103 for 太平洋保险, and
		// the product list must then leave out other companies' products.
		assertEquals(103, intent.getIntExtra("ins_co_id", 0));
		MallInsuListAty list = Host.launch(MallInsuListAty.class, intent);
		ListView products = productList(list);
		waitRows(products, "太平洋百万医疗险");
		assertFalse(rows(products).contains("平安福重疾险"));
	}

	@Test
	public void readProductDetailPage() throws Exception {
		ListView products = productList(openCategory("重疾保险"));
		waitRows(products, "平安福重疾险");
		clickRow(products, 0);

		Intent intent = started(BrowserAty.class);
		String url = intent.getStringExtra("url");
		assertTrue(url, url.startsWith("http://site.example/product/html/index.html?p=pingan_fu&"));
		// Clicking a product saves it as JSON under select_product; the compare screen later reads
		// that entry, and here its id must be 1.
		assertEquals(1, new JSONObject(AppManager.getInstance().getPrefs().getString("select_product", "{}")).optInt("id"));
		BrowserAty browser = Host.launch(BrowserAty.class, intent);
		// The browser must load the url extra exactly as given, query included.
		assertEquals(url, shadowOf(webView(browser)).getLastLoadedUrl());
		// the page the site serves for that url
		assertTrue(fetch(url).contains("平安福重疾险"));
	}

	// The product page's compare button (goToCompare through the bridge the web view
	// holds), then two products compared on the site.
	@Test
	public void compareTwoProducts() throws Exception {
		BrowserAty page = openProductPage();
		// Robolectric's web view runs no JavaScript, so the bridge method is called directly with
		// the same message the page's compare button passes.
		bridge(page).goToCompare(pageCall(page, "goToCompare"));
		final ProductCompareAty compare = Host.launch(ProductCompareAty.class, started(ProductCompareAty.class));
		ListView others = (ListView) compare.findViewById(R.id.lv_product_compare);
		waitRows(others, "国寿康宁终身重疾险");
		assertEquals("平安福重疾险", ((TextView) compare.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("中国平安", ((TextView) compare.findViewById(R.id.txt_company)).getText().toString());
		// The list of others must leave out the saved product itself and any product of another
		// category.
		assertFalse(rows(others).contains("平安福重疾险"));
		assertFalse(rows(others).contains("太平洋百万医疗险"));

		rowView(others, "国寿康宁终身重疾险").findViewById(R.id.btn_compare).performClick();
		compare.findViewById(R.id.btn_go_compare).performClick();
		String url = started(BrowserAty.class).getStringExtra("url");
		// sp names the saved product and dp the one picked from the list, each by its cntt_nm
		// value.
		assertEquals("http://site.example/product/html/compare.html?sp=pingan_fu&dp=guoshou_kangning", url);
		assertTrue(fetch(url).contains("国寿康宁终身重疾险"));
	}

	@Test
	public void compareNeedsTwoProducts() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCompareAty.class);
		intent.putExtra("type", "{\"catg\":[12,17]}");
		// Written before launch because setup() runs the screen's creation, which reads the saved
		// product.
		AppManager.getInstance().getPrefs().putString("select_product",
				"{\"id\":2,\"tit\":\"国寿康宁终身重疾险\",\"cntt_nm\":\"guoshou_kangning\",\"co_id\":101}");
		ProductCompareAty compare = Host.launch(ProductCompareAty.class, intent);
		ListView others = (ListView) compare.findViewById(R.id.lv_product_compare);
		waitRows(others, "平安福重疾险");
		waitRows(others, "太平洋百万医疗险");
		// only two products: a third pick is refused
		rowView(others, "平安福重疾险").findViewById(R.id.btn_compare).performClick();
		// Two products are already chosen, the saved one and 平安福重疾险, so this third click is
		// refused with a toast and the count stays at 2.
		rowView(others, "太平洋百万医疗险").findViewById(R.id.btn_compare).performClick();
		assertEquals(compare.getString(R.string.product_select_two), ShadowToast.getTextOfLatestToast());
		assertEquals(2, compare.getSelectedNames().size());
		// unselecting the saved product leaves one
		compare.findViewById(R.id.btn_default_selected).performClick();
		// With the saved product unselected only one is left, so going on shows a toast and starts
		// no activity.
		compare.findViewById(R.id.btn_go_compare).performClick();
		assertEquals("筛选不符合条件", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// The product page's consult button lists the mainland consultants of its company.
	@Test
	public void consultFromProductPage() throws Exception {
		BrowserAty page = openProductPage();
		bridge(page).goToConsult(pageCall(page, "goToConsult"));
		Intent consult = started(WebToConsultAty.class);
		// The extras are taken from the product page's call: area 2, company 102 and the product
		// title as the text to send.
		assertEquals(2, consult.getIntExtra("area_id", 0));
		assertEquals(102, consult.getIntExtra("commId", 0));
		assertEquals("平安福重疾险", consult.getStringExtra("send_to_consult_txt"));
		final WebToConsultAty list = Host.launch(WebToConsultAty.class, consult);
		final View root = list.findViewById(R.id.fl_find_consult);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(root).contains("张伟");
			}
		}));
		// 刘芳 must not be listed, since only consultants of the page's company and area are shown.
		assertFalse(Host.texts(root).contains("刘芳"));
		assertTrue(Host.texts(root).contains("中国平安"));
	}

	@Test
	public void needsAssessment() {
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_mall).performClick();
		Host.settle();
		main.findViewById(R.id.btn_mall_check).performClick();
		MeasureOneAty one = Host.launch(MeasureOneAty.class, started(MeasureOneAty.class));
		// The wheel index is year - 1900, so a birth year 31 years back lands on index (current
		// year - 1931); the intent then carries 2, not the raw age of 31.
		pickBirthYear(one, Calendar.getInstance().get(Calendar.YEAR) - 31);
		one.findViewById(R.id.btn_next_question).performClick();
		Intent toTwo = started(MeasureTwoAty.class);
		assertEquals(2, toTwo.getIntExtra("age", 0));

		MeasureTwoAty two = Host.launch(MeasureTwoAty.class, toTwo);
		two.findViewById(R.id.btn_next_question).performClick();
		// Leaving a question unanswered shows plz_answer_question and the screen stays open.
		assertEquals(two.getString(R.string.plz_answer_question), ShadowToast.getTextOfLatestToast());
		two.findViewById(R.id.btn_married).performClick();
		two.findViewById(R.id.btn_next_question).performClick();

		MeasureThreeAty three = Host.launch(MeasureThreeAty.class, started(MeasureThreeAty.class));
		// The child age row stays hidden until "have child" is chosen.
		assertEquals(View.GONE, three.findViewById(R.id.ll_child_age).getVisibility());
		three.findViewById(R.id.btn_have_child).performClick();
		assertEquals(View.VISIBLE, three.findViewById(R.id.ll_child_age).getVisibility());
		three.findViewById(R.id.btn_next_question).performClick();
		assertEquals(three.getString(R.string.measure_plz_input_child_age), ShadowToast.getTextOfLatestToast());
		EditText childAge = (EditText) three.findViewById(R.id.et_child_age);
		childAge.setText("45");
		// The field does not keep the typed 45: the test expects it to show 33 instead.
		assertEquals("33", childAge.getText().toString());
		childAge.setText("10");
		three.findViewById(R.id.btn_next_question).performClick();

		Intent toFour = started(MeasureFourAty.class);
		assertEquals(1, toFour.getIntExtra("child", 0));
		// A typed child age of 10 reaches step four as 2, alongside child set to 1.
		assertEquals(2, toFour.getIntExtra("child_age", 0));
		MeasureFourAty four = Host.launch(MeasureFourAty.class, toFour);
		four.findViewById(R.id.btn_income03).performClick();
		four.findViewById(R.id.btn_result).performClick();
		Intent toResult = started(MeasureResultAty.class);
		assertTrue(four.isFinishing());
		// Asking for the result finishes all four question screens, so back does not return to
		// them.
		assertTrue(one.isFinishing() && two.isFinishing() && three.isFinishing());

		MeasureResultAty result = Host.launch(MeasureResultAty.class, toResult);
		assertEquals(View.VISIBLE, result.findViewById(R.id.have_dataSV).getVisibility());
		assertEquals("建议占年收入的比例控制在10%以内为宜。", text(result, R.id.proportionTV));
		assertEquals(result.getString(R.string.advice07), text(result, R.id.adviceTV));
		assertEquals(result.getString(R.string.life_insurance), text(result, R.id.order_threeTV));

		result.findViewById(R.id.choose_insuranceBtn).performClick();
		// Choosing insurance from the result reopens MainAty on the mall tab through the tab_pos
		// extra.
		assertEquals(AppBean.MainTab.MALL.id, started(MainAty.class).getIntExtra("tab_pos", -1));
	}

	@Test
	public void assessmentSkipsChildStepWhenUnmarried() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasureTwoAty.class);
		intent.putExtra("age", 2);
		MeasureTwoAty two = Host.launch(MeasureTwoAty.class, intent);
		// Unmarried skips step three: step two goes straight to MeasureFourAty with marry and
		// child both 0.
		two.findViewById(R.id.btn_unmarry).performClick();
		two.findViewById(R.id.btn_next_question).performClick();
		Intent toFour = started(MeasureFourAty.class);
		assertEquals(0, toFour.getIntExtra("marry", -1));
		assertEquals(0, toFour.getIntExtra("child", -1));

		MeasureFourAty four = Host.launch(MeasureFourAty.class, toFour);
		// Without a child step, step four hides its first progress point.
		assertEquals(View.GONE, four.findViewById(R.id.iv_first_point).getVisibility());
		four.findViewById(R.id.btn_result).performClick();
		assertEquals(four.getString(R.string.plz_answer_question), ShadowToast.getTextOfLatestToast());
		four.findViewById(R.id.btn_income03).performClick();
		four.findViewById(R.id.btn_result).performClick();
		MeasureResultAty result = Host.launch(MeasureResultAty.class, started(MeasureResultAty.class));
		assertEquals("建议先本人后父母。", text(result, R.id.priorityTV));
		assertEquals(result.getString(R.string.advice02), text(result, R.id.adviceTV));
	}

	@Test
	public void assessmentOnlyForAges18To60() {
		MeasureOneAty one = Host.launch(MeasureOneAty.class,
				new Intent(RuntimeEnvironment.getApplication(), MeasureOneAty.class));
		// 1900 is wheel index 0; that age is outside the supported 18 to 60 range, so next shows
		// support_age_range and starts nothing.
		pickBirthYear(one, 1900);
		assertTrue(text(one, R.id.tv_birthday).startsWith("1900 年"));
		one.findViewById(R.id.btn_next_question).performClick();
		assertEquals(one.getString(R.string.support_age_range), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Starts the app and opens the category from the mall tab. */
	private static MallInsuListAty openCategory(String title) {
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_mall).performClick();
		Host.settle();
		ListView categories = (ListView) tabView(main, R.id.lv_mall_list);
		// The category is found by its title through rowOf, not by a fixed row.
		clickRow(categories, rowOf(categories, title));
		return Host.launch(MallInsuListAty.class, started(MallInsuListAty.class));
	}

	/** Opens 平安福重疾险 from the mall as a user does. */
	private static BrowserAty openProductPage() {
		ListView products = productList(openCategory("重疾保险"));
		waitRows(products, "平安福重疾险");
		clickRow(products, 0);
		return Host.launch(BrowserAty.class, started(BrowserAty.class));
	}

	/** The bridge object the page's web view holds. */
	private static JsBridge bridge(BrowserAty browser) {
		JsBridge bridge = (JsBridge) shadowOf(webView(browser)).getJavascriptInterface(JsBridge.NameSpace);
		// Fails here if the web view holds no interface under JsBridge.NameSpace, instead of as a
		// null error later.
		assertNotNull(bridge);
		return bridge;
	}

	/** The message the loaded page passes to that bridge method (its button's onclick). */
	private static String pageCall(BrowserAty browser, String method) throws IOException {
		// Captures the single-quoted argument of the page's onclick, e.g.
		// Velvovex.goToCompare('{&quot;a&quot;:1}') gives {&quot;a&quot;:1} before unescaping.
		Matcher call = Pattern.compile("Velvovex\\." + method + "\\('([^']*)'\\)")
				.matcher(fetch(shadowOf(webView(browser)).getLastLoadedUrl()));
		assertTrue(call.find());
		// &quot; is decoded before &amp;, so a literal "&amp;quot;" becomes "&quot;" and not a
		// quote; the example above ends as {"a":1}.
		return call.group(1).replace("&quot;", "\"").replace("&amp;", "&");
	}

	private static ListView productList(MallInsuListAty list) {
		// The list is wrapped in a PullToRefreshListView; getRefreshableView returns the inner
		// ListView that the row helpers work on.
		return ((PullToRefreshListView) list.findViewById(R.id.lv_mall)).getRefreshableView();
	}

	private static WebView webView(BrowserAty browser) {
		return (WebView) browser.findViewById(R.id.widget_browser_webview);
	}

	/** Opens the birthday picker, turns the year wheel to the year (1 January) and confirms. */
	private static void pickBirthYear(MeasureOneAty one, int year) {
		one.findViewById(R.id.btn_birthday).performClick();
		// The birthday popup reuses the three-wheel picker. The first wheel is set to year - 1900,
		// e.g. 1931 gives 31, and the other two to index 0 for 1 January, before confirming.
		View content = latestPopup().getContentView();
		((WheelView) content.findViewById(R.id.wheel_province)).setCurrentItem(year - 1900);
		((WheelView) content.findViewById(R.id.wheel_city)).setCurrentItem(0);
		((WheelView) content.findViewById(R.id.wheel_area)).setCurrentItem(0);
		content.findViewById(R.id.btn_ppw_confirm).performClick();
	}

	private static String fetch(String url) throws IOException {
		// Opens the url with java.net.URL and reads the whole page body as text through read.
		return read(new URL(url).openStream());
	}

}
