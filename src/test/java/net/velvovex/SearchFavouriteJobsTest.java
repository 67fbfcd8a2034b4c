package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import net.velvovex.api.QaProcessor;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.SearchAty;
import net.velvovex.ui.SearchSubAty;
import net.velvovex.ui.consult.ConsultDetailAty2;
import net.velvovex.ui.qa.QuestionDetailAty;
import net.velvovex.ui.user.FavoriteAty;
import net.velvovex.ui.user.FavouriteAty;
import net.velvovex.web.BaseFavourite;
import net.velvovex.web.FavoriteImpl;
import net.velvovex.web.FavouriteImpl;
import net.velvovex.web.WebHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search, and my favourites, kept from the browser page. */
public class SearchFavouriteJobsTest extends AppTestCase {

	private static final String SITE = "http://site.example/";

	// One keyword finds news, Q&A, products and consultants; "more" opens the kind's own
	// paged search; each result opens its page or screen.
	@Test
	public void searchShowsEachKindAndOpensResults() {
		login("13800000001", "123456");
		assertNull(run(new QaProcessor().setRequestType(QaProcessor.RequestType.ASK_QUESTION)
				.setContent("孩子的保险先买哪一种？")));
		SearchAty search = Host.launch(SearchAty.class, new Intent(app(), SearchAty.class));
		enter(search, "保");
		ListView consult = (ListView) search.findViewById(R.id.lv_consult);
		waitRows(consult, "张伟");
		waitRows((ListView) search.findViewById(R.id.lv_news), "深圳社保缴费基数调整");
		waitRows((ListView) search.findViewById(R.id.lv_qa), "孩子的保险先买哪一种？");
		waitRows((ListView) search.findViewById(R.id.lv_product), "平安福重疾险");
		Host.settle();
		assertEquals(3, ((ListView) search.findViewById(R.id.lv_news)).getAdapter().getCount());
		assertEquals(View.VISIBLE, search.findViewById(R.id.btn_news_more).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.btn_consult_more).getVisibility());

		clickRow((ListView) search.findViewById(R.id.lv_news), 0);
		Intent page = started(BrowserAty.class);
		assertTrue(page.getStringExtra("url").startsWith(SITE + "news/"));
		assertTrue(page.getSerializableExtra("favourite") instanceof FavouriteImpl);
		clickRow((ListView) search.findViewById(R.id.lv_qa), 0);
		assertTrue(started(QuestionDetailAty.class).getLongExtra("QI", 0) > 0);
		clickRow((ListView) search.findViewById(R.id.lv_product), rowOf((ListView) search.findViewById(R.id.lv_product),
				"平安福重疾险"));
		assertTrue(started(BrowserAty.class).getStringExtra("url").startsWith(SITE + "product/html/index.html?p=pingan_fu"));
		clickRow(consult, 0);
		Intent detail = started(ConsultDetailAty2.class);
		assertEquals(30001L, detail.getLongExtra("consult_id", 0));
		assertEquals(2, detail.getIntExtra("consult_area", 0));

		search.findViewById(R.id.btn_news_more).performClick();
		Intent more = started(SearchSubAty.class);
		assertEquals(1, more.getIntExtra("type", 0));
		SearchSubAty sub = Host.launch(SearchSubAty.class, more);
		assertEquals("资讯", text(sub, R.id.tv_type));
		ListView all = (ListView) sub.findViewById(R.id.lv_search_result);
		waitRows(all, "广州医保个人账户改革落地");
		assertTrue(rowCount(all) > 3);
	}

	// Rules: an empty keyword sends nothing and shows nothing; a kind's search with no
	// match hides its list; a Hong Kong product opens its page with the consultants' button.
	@Test
	public void searchRules() throws Exception {
		SearchAty search = Host.launch(SearchAty.class, new Intent(app(), SearchAty.class));
		enter(search, "   ");
		Host.settle();
		assertEquals(View.GONE, search.findViewById(R.id.view_news).getVisibility());
		assertFalse(((Dialog) get(search, "loadingDialog")).isShowing());

		Intent intent = new Intent(app(), SearchSubAty.class).putExtra("type", 3).putExtra("search_content", "友邦");
		final SearchSubAty products = Host.launch(SearchSubAty.class, intent);
		ListView list = (ListView) products.findViewById(R.id.lv_search_result);
		waitRows(list, "友邦充裕未来");
		clickRow(list, 0);
		Intent page = started(BrowserAty.class);
		assertTrue(page.getStringExtra("url").startsWith(SITE + "hkins/1.html?v="));
		assertTrue(page.getBooleanExtra("flow_btn", false));

		enter(products, "没有这种保险");
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return products.findViewById(R.id.view_content).getVisibility() == View.INVISIBLE;
			}
		}));
	}

	// A news page kept from the browser lists in both favourite screens, and goes from
	// them (they hear the change) when it is taken back; the server's list follows.
	@Test
	public void keptPageListsInBothFavouriteScreensAndGoes() throws Exception {
		login("13800000001", "123456");
		BrowserAty page = open(new FavouriteImpl(1, news(201, "重疾险新规定义正式实施")));
		ImageView keep = (ImageView) page.findViewById(R.id.iv_favourite);
		assertEquals(R.drawable.favourite_text, shadowOf(keep.getDrawable()).getCreatedFromResId());
		tapAndWait(keep, R.drawable.favourite_active);

		FavouriteAty favourites = Host.launch(FavouriteAty.class, new Intent(app(), FavouriteAty.class));
		ListView kept = list(favourites, 0);
		waitRows(kept, "重疾险新规定义正式实施");
		// the first load comes from the database and ends the spinner too
		assertFalse(swipe(favourites, 0).isRefreshing());
		refresh(favourites, 0);
		waitRows(list(favourites, 0), "重疾险新规定义正式实施");
		FavoriteAty twin = Host.launch(FavoriteAty.class, new Intent(app(), FavoriteAty.class));
		waitRows(list(twin, 0), "重疾险新规定义正式实施");

		tapAndWait(keep, R.drawable.favourite_text);
		assertEquals(0, rowCount(list(favourites, 0)));
		assertEquals(0, rowCount(list(twin, 0)));
		refresh(favourites, 0);
		assertEquals(0, rowCount(list(favourites, 0)));
	}

	// The twin FavoriteImpl keeps and takes back a page the same way.
	@Test
	public void twinFavouriteKeepsAndTakesBack() throws Exception {
		login("13800000001", "123456");
		BrowserAty page = open(new FavoriteImpl(1, news(202, "百万医疗险怎么选")));
		ImageView keep = (ImageView) page.findViewById(R.id.iv_favourite);
		tapAndWait(keep, R.drawable.favourite_active);
		FavoriteAty favourites = Host.launch(FavoriteAty.class, new Intent(app(), FavoriteAty.class));
		waitRows(list(favourites, 0), "百万医疗险怎么选");
		tapAndWait(keep, R.drawable.favourite_text);
		assertEquals(0, rowCount(list(favourites, 0)));
	}

	// Rules: a product is kept with its details and the server's list refreshes the
	// local one; a logged-out user is asked to log in and finds each favourites tab empty.
	@Test
	public void keptProductAndLoggedOutRules() throws Exception {
		FavouriteAty none = Host.launch(FavouriteAty.class, new Intent(app(), FavouriteAty.class));
		for (int tab = 0; tab < 3; tab++) {
			((ViewPager) none.findViewById(R.id.favourite_pager)).setCurrentItem(tab);
			waitRows(list(none, tab), "暂无相关数据");
		}
		JSONObject product = new JSONObject().put("id", 1).put("area_id", 2).put("tit", "平安福重疾险")
				.put("cntt_url", "pingan_fu");
		BrowserAty loggedOut = open(new FavouriteImpl(2, product));
		loggedOut.findViewById(R.id.iv_favourite).performClick();
		assertEquals("请登录！", ShadowToast.getTextOfLatestToast());

		login("13800000001", "123456");
		BrowserAty page = open(new FavouriteImpl(2, product));
		tapAndWait((ImageView) page.findViewById(R.id.iv_favourite), R.drawable.favourite_active);
		FavouriteAty favourites = Host.launch(FavouriteAty.class, new Intent(app(), FavouriteAty.class));
		waitRows(list(favourites, 1), "平安福重疾险");
		assertTrue(rows(list(favourites, 1)).contains("3200元起"));
		refresh(favourites, 1);
		waitRows(list(favourites, 1), "1人点评");
		clickRow(list(favourites, 1), 0);
		Intent again = started(BrowserAty.class);
		assertTrue(again.getStringExtra("url").startsWith(SITE + "product/html/index.html?p=pingan_fu"));
		assertTrue(((BaseFavourite) again.getSerializableExtra("favourite")).isMyFavourite());
	}

	// Helpers --------------------------------------------------------------------------------

	/** Types the keyword and presses Enter: the field calls the screen's IME_NULL action on its down and its up. */
	private static void enter(Activity screen, String keyword) {
		EditText edit = (EditText) screen.findViewById(R.id.et_search);
		edit.setText(keyword);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	private static JSONObject news(long id, String title) throws JSONException {
		return new JSONObject().put("id", id).put("tit", title).put("cntt_url", SITE + "news/" + id + ".html");
	}

	/** The browser page with the favourite, as the search results open it. */
	private static BrowserAty open(BaseFavourite favourite) {
		new WebHelper(Robolectric.buildActivity(Activity.class).setup().get(), "资讯详情", SITE + "news/201.html")
				.setFavourite(favourite).open();
		return Host.launch(BrowserAty.class, started(BrowserAty.class));
	}

	private static void tapAndWait(final ImageView keep, final int icon) {
		keep.performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return keep.isEnabled() && shadowOf(keep.getDrawable()).getCreatedFromResId() == icon;
			}
		}));
	}

	/** The list of the favourites tab (0 news, 1 products, 2 reviews). */
	private static ListView list(Activity favourites, int tab) throws Exception {
		Fragment fragment = ((List<?>) get(favourites, "fragments")).toArray(new Fragment[0])[tab];
		return (ListView) fragment.getView().findViewById(R.id.pull_lv_favourite);
	}

	/** Pulls the tab's list down: it loads the server's favourites. */
	private static void refresh(Activity favourites, int tab) throws Exception {
		((SwipeRefreshLayout.OnRefreshListener) get(swipe(favourites, tab), "mListener")).onRefresh();
		Host.settle();
	}

	private static SwipeRefreshLayout swipe(Activity favourites, int tab) throws Exception {
		Fragment fragment = ((List<?>) get(favourites, "fragments")).toArray(new Fragment[0])[tab];
		return (SwipeRefreshLayout) fragment.getView().findViewById(R.id.swipe_layout);
	}
}
