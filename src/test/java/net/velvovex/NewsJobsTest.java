/*
 * Tests the news tab, category lists, the article browser's like and comment bar, feed paging, the
 * offline cache and error recovery under Robolectric. openNewsTab is the usual entry: it launches
 * MainAty on the news tab and waits until the feed has rows and the banner has text. list() takes
 * the inner ListView out of each PullToRefreshListView. Tests that call deadProxy make loads fail
 * and restart StubServer in a finally block, so later tests have a server again. site() reads a
 * page back from the server to check that a like or comment was stored there.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.fendalia.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import net.velvovex.bean.ShareInfo;
import net.velvovex.share.StoragePaths;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.msg.CNMsgAty;
import net.velvovex.ui.news.NewsCommentAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.widget.web.WebToNewsFlowBtn;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Mainland news on the News tab, and comments on a news article. */
public class NewsJobsTest extends AppTestCase {

	/**
	 * Base for both the expected URLs and the site() reads.
	 */
	private static final String SITE = "http://site.example/";

	// Banner 1107, list 1108, pull-to-refresh.
	@Test
	public void newsTabShowsBannerAndFeedAndRefreshesOnPull() {
		// With tab_pos 0, fragment 0 is the news tab.
		MainAty main = openNewsTab();
		View tab = main.fragments.get(0).getView();
		assertEquals("重疾险新规定义正式实施", text(tab, R.id.news_head_description));
		ListView list = list(tab, R.id.lv_cn_msg);
		// The first page holds 10 rows.
		assertEquals(10, rowCount(list));
		assertTrue(Host.texts(list).contains("百万医疗险怎么选"));
		assertTrue(Host.texts(list).contains("保险知识"));

		final PullToRefreshListView pull = (PullToRefreshListView) tab.findViewById(R.id.lv_cn_msg);
		// A 400 px downward drag starts a refresh. The refreshing label appears, then goes, and
		// the list still holds 10 rows, so the refresh replaced the rows rather than adding to
		// them.
		drag(pull, 400);
		assertTrue(Host.texts(pull).contains("正在刷新…"));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return !Host.texts(pull).contains("正在刷新…");
			}
		}));
		assertEquals(10, rowCount(list));
	}

	// A list item and a banner page open the article in the browser, sharable.
	@Test
	public void newsItemAndBannerOpenTheArticle() {
		MainAty main = openNewsTab();
		View tab = main.fragments.get(0).getView();
		ListView list = list(tab, R.id.lv_cn_msg);
		clickItem(list, row(list, "百万医疗险怎么选"));
		Intent item = Host.nextStarted();
		assertEquals(BrowserAty.class.getName(), item.getComponent().getClassName());
		assertEquals(SITE + "news/202.html", item.getStringExtra("url"));
		assertEquals(str(R.string.cn_msg_detail_name), item.getStringExtra("title"));
		// share_info's title is the app name, its content is the item's title, and its URL is the
		// item's image.
		ShareInfo share = item.getParcelableExtra("share_info");
		assertTrue(item.getBooleanExtra("sharable", false));
		assertEquals(str(R.string.app_name), share.getTitle());
		assertEquals("百万医疗险怎么选", share.getContent());
		assertEquals(SITE + "img/news/202.jpg", share.getUrl());

		ViewPager pager = (ViewPager) tab.findViewById(R.id.news_head_viewpager);
		// the banner loops: after its four pages (two banners, two placeholders) the first comes back
		for (int i = 0; i < 4; i++) {
			pager.setCurrentItem(pager.getCurrentItem() + 1, false);
			Host.settle();
		}
		shownPage(pager).performClick();
		Intent banner = Host.nextStarted();
		assertEquals(SITE + "news/201.html", banner.getStringExtra("url"));
		share = banner.getParcelableExtra("share_info");
		// A banner's share content is the detail-name string, not an article title.
		assertEquals(str(R.string.cn_msg_detail_name), share.getContent());
		assertEquals(SITE + "img/banner/cn1.jpg", share.getUrl());

		BrowserAty browser = Host.launch(BrowserAty.class, banner);
		assertEquals(str(R.string.cn_msg_detail_name), text(browser.getWindow().getDecorView(),
				R.id.tv_actionbar_title));
		assertEquals(View.VISIBLE, browser.findViewById(R.id.btn_actionbar_right).getVisibility());
		// The browser loads the article URL from the intent into its web view.
		assertEquals(SITE + "news/201.html", shadowOf(webView(browser.findViewById(R.id.web_content))).getLastLoadedUrl());
	}

	// The category chip opens CNMsgAty (1108 with catg_id), whose item opens the browser.
	@Test
	public void categoryChipOpensThatCategory() {
		MainAty main = openNewsTab();
		ListView feed = list(main.fragments.get(0).getView(), R.id.lv_cn_msg);
		row(feed, "百万医疗险怎么选").findViewById(R.id.btn_catg).performClick();
		Intent intent = Host.nextStarted();
		assertEquals(CNMsgAty.class.getName(), intent.getComponent().getClassName());
		// The chip passes its category id, 2 here, to CNMsgAty.
		assertEquals(2, intent.getIntExtra("catg_id", 0));

		final CNMsgAty catg = Host.launch(CNMsgAty.class, intent);
		final ListView list = list(catg.getWindow().getDecorView(), R.id.lv_cn_msg);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rowCount(list) > 0;
			}
		}));
		View screen = catg.getWindow().getDecorView();
		assertEquals("保险知识", text(screen, R.id.tv_actionbar_title));
		// That category has only 2 articles, and articles of other categories are absent.
		assertEquals(2, rowCount(list));
		assertTrue(Host.texts(list).contains("少儿保险配置指南"));
		assertFalse(Host.texts(list).contains("重疾险新规定义正式实施"));

		clickItem(list, row(list, "少儿保险配置指南"));
		Intent web = Host.nextStarted();
		assertEquals(BrowserAty.class.getName(), web.getComponent().getClassName());
		assertEquals(SITE + "news/204.html", web.getStringExtra("url"));
		assertEquals("少儿保险配置指南", ((ShareInfo) web.getParcelableExtra("share_info")).getContent());
	}

	// The article's bar shows likes (1137), likes it (1135) and comments (1138).
	@Test
	public void likeAndCommentOnAnArticle() throws IOException {
		// login signs in without going through the screen, so the bar can like and comment.
		login("13800000001", "123456");
		final BrowserAty browser = Host.launch(BrowserAty.class, articleIntent(201));
		final View bar = browser.findViewById(R.id.btn_support);
		// The like count starts at 12, a click makes it 13, and site() confirms the server's page
		// shows the new count.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(bar).contains("赞(12)");
			}
		}));
		bar.performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(bar).contains("赞(13)");
			}
		}));
		assertTrue(site("news/201.html").contains("赞 13"));

		browser.findViewById(R.id.btn_comment).performClick();
		Intent intent = Host.nextStarted();
		assertEquals(NewsCommentAty.class.getName(), intent.getComponent().getClassName());
		// The comment screen gets request 3 and the article id as a long.
		assertEquals(3, intent.getIntExtra("request", 0));
		assertEquals(201L, intent.getLongExtra("news_id", 0));

		final NewsCommentAty comment = Host.launch(NewsCommentAty.class, intent);
		assertEquals("我要评论", text(comment.getWindow().getDecorView(), R.id.tv_actionbar_title));
		((EditText) comment.findViewById(R.id.et_write)).setText("  写得很好，受教了 ");
		comment.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return comment.isFinishing();
			}
		}));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		Intent sent = null;
		// If several comment broadcasts were sent, the last one is kept.
		for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("net.velvovex.news.comment".equals(broadcast.getAction())) {
				sent = broadcast;
			}
		}
		assertEquals(201L, sent.getLongExtra("news_id", 0));
		assertEquals("写得很好，受教了", sent.getStringExtra("cntt"));
		assertTrue(site("news/201.html").contains("写得很好，受教了</li>"));
	}

	// Rules: logged out goes to login; a refused comment keeps the screen open.
	@Test
	public void commentNeedsLoginAndText() throws IOException {
		// Logged out, the comment button goes to login with a toast and no comment screen.
		BrowserAty browser = Host.launch(BrowserAty.class, articleIntent(201));
		browser.findViewById(R.id.btn_comment).performClick();
		assertEquals(LoginAty.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());

		login("13800000001", "123456");
		// Same extras as the bar's intent, built by hand.
		Intent intent = new Intent(browser, NewsCommentAty.class);
		intent.putExtra("request", 3);
		intent.putExtra("news_id", 201L);
		final NewsCommentAty comment = Host.launch(NewsCommentAty.class, intent);
		// Submitting empty text gives the toast, keeps the screen open and adds no comment item to
		// the page.
		comment.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "评论内容为空或过长".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
		assertFalse(comment.isFinishing());
		assertFalse(site("news/201.html").contains("<li>"));
	}

	// Paging: the bottom of the feed loads the next page after the last one; after a full page
	// the bottom asks again and the server's 97 (no more) ends the list.
	@Test
	public void scrollingDownLoadsTheNextPageUntilTheEnd() {
		MainAty main = openNewsTab();
		final ListView feed = list(main.fragments.get(0).getView(), R.id.lv_cn_msg);
		assertEquals(10, rowCount(feed));
		// The footer stays hidden until a full page has loaded.
		final View footer = footer(feed);
		assertEquals(View.GONE, footer.getVisibility());

		// Reaching the bottom loads page 2. The rows become 20 with ids 201 to 220 in order, so
		// position 10 is the first row of the second page.
		toBottom(feed);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rowCount(feed) == 20;
			}
		}));
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) feed.getAdapter();
		for (int i = 0; i < 20; i++) {
			assertEquals(201 + i, ((JSONObject) adapter.getWrappedAdapter().getItem(i)).optLong("id"));
		}
		assertEquals("惠民保产品年度观察", ((JSONObject) adapter.getWrappedAdapter().getItem(10)).optString("tit"));
		// After a full page the footer shows, because more rows may follow.
		assertEquals(View.VISIBLE, footer.getVisibility());

		// The toast count is recorded: reaching the end through the server's 97 has to show no
		// toast.
		int toasts = ShadowToast.shownToastCount();
		toBottom(feed);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return footer.getVisibility() == View.GONE;
			}
		}));
		assertTrue(Host.texts(feed).contains("年金险预定利率下调解读"));
		assertEquals(20, rowCount(feed));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	// Paging rule: a page shorter than page_size ends the list; the bottom then asks for nothing.
	@Test
	public void endOfListStopsAsking() {
		MainAty main = openNewsTab();
		Intent intent = new Intent(main, CNMsgAty.class);
		intent.putExtra("catg_id", 2);
		intent.putExtra("catg_name", "保险知识");
		CNMsgAty catg = Host.launch(CNMsgAty.class, intent);
		final ListView catgList = list(catg.getWindow().getDecorView(), R.id.lv_cn_msg);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rowCount(catgList) > 0;
			}
		}));

		// With the server unreachable, any request would fail. An unchanged toast count and 2 rows
		// show that the short first page ended the list and nothing was asked.
		deadProxy();
		try {
			int toasts = ShadowToast.shownToastCount();
			toBottom(catgList);
			// The last row being visible proves the drag really reached the bottom.
			assertEquals(catgList.getCount() - 1, catgList.getLastVisiblePosition());
			Host.settle();
			assertEquals(toasts, ShadowToast.shownToastCount());
			assertEquals(2, rowCount(catgList));
		} finally {
			StubServer.start();
		}
	}

	// Cache rule: with no network the feed is read from the JSON cache its last load wrote;
	// a list never loaded shows the empty view with its reload button.
	@Test
	public void offlineFeedComesFromCache() {
		// A device with storage mounted and free, and the folder AppInit makes at start on it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		assertTrue(new File(StoragePaths.JSON_CACHE_DIR).mkdirs() || new File(StoragePaths.JSON_CACHE_DIR).isDirectory());
		// This first, online open writes the feed's JSON cache.
		openNewsTab();

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network, the next open has to read the cache.
		shadowOf(cm).setActiveNetworkInfo(null);
		deadProxy();
		try {
			MainAty main = openNewsTab();
			View tab = main.fragments.get(0).getView();
			// The 10 rows and the banner text come from the cache, and the no-network toast still
			// shows.
			assertEquals(10, rowCount(list(tab, R.id.lv_cn_msg)));
			assertEquals("重疾险新规定义正式实施", text(tab, R.id.news_head_description));
			assertEquals(str(R.string.network_useless), ShadowToast.getTextOfLatestToast());

			Intent intent = new Intent(main, CNMsgAty.class);
			intent.putExtra("catg_id", 3);
			intent.putExtra("catg_name", "社保政策");
			// Category 3 was never loaded, so it has no cache: the empty view shows and the list
			// is hidden.
			CNMsgAty catg = Host.launch(CNMsgAty.class, intent);
			Host.settle();
			assertEquals(View.VISIBLE, catg.findViewById(R.id.empty_view).getVisibility());
			assertEquals(View.GONE, catg.findViewById(R.id.lv_cn_msg).getVisibility());
		} finally {
			StubServer.start();
		}
	}

	// Error path: a failed first load shows the empty view; its reload button loads the feed.
	@Test
	public void failedLoadShowsReloadThatRecovers() {
		deadProxy();
		final View tab;
		try {
			// openMainAty, not openNewsTab, because the feed never fills while the server is down.
			tab = openMainAty().fragments.get(0).getView();
			assertTrue(Host.idleUntil(new Host.Check() {
				public boolean ok() {
					return tab.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
				}
			}));
		} finally {
			// The server is back before the reload click, so the reload can succeed.
			StubServer.start();
		}
		assertEquals(View.GONE, tab.findViewById(R.id.lv_cn_msg).getVisibility());
		assertEquals(str(R.string.network_useless), ShadowToast.getTextOfLatestToast());

		// Reload brings back the 10 rows, shows the list, hides the empty view and fills the
		// banner.
		tab.findViewById(R.id.btn_reload).performClick();
		final ListView list = list(tab, R.id.lv_cn_msg);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rowCount(list) == 10;
			}
		}));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.lv_cn_msg).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.empty_view).getVisibility());
		assertEquals("重疾险新规定义正式实施", text(tab, R.id.news_head_description));
	}

	// Helpers --------------------------------------------------------------------------------

	/** MainAty as WelcomeAty starts it (tab_pos NEWS). */
	private static MainAty openMainAty() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAty.class);
		intent.putExtra("tab_pos", 0);
		return Host.launch(MainAty.class, intent);
	}

	/** MainAty on the News tab, once the feed and its banner show. */
	private static MainAty openNewsTab() {
		MainAty main = openMainAty();
		final View tab = main.fragments.get(0).getView();
		final ListView list = list(tab, R.id.lv_cn_msg);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// The wait needs both feed rows and banner text, because the two come from
				// separate loads.
				return rowCount(list) > 0 && text(tab, R.id.news_head_description).length() > 0;
			}
		}));
		return main;
	}

	/** The browser as a news article link opens it: the page with the like/comment bar. */
	private static Intent articleIntent(long newsId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserAty.class);
		// flow_btn together with the WebToNewsFlowBtn delegate is what gives the browser its like
		// and comment bar.
		intent.putExtra("flow_btn", true);
		intent.putExtra("delegate", new WebToNewsFlowBtn(newsId));
		intent.putExtra("title", "");
		intent.putExtra("url", SITE + "news/" + newsId + ".html");
		return intent;
	}

	/** A page of the stand-in site, read through the proxy. */
	private static String site(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(SITE + path).openConnection();
		InputStream in = connection.getInputStream();
		try {
			// The \A delimiter makes the whole body a single token. An empty body would make
			// next() throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	private static ListView list(View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** Drags the list up past its last row and lets it come to rest. */
	static void toBottom(ListView list) {
		// Dragging up by three list heights overshoots the last row. Two seconds of looper time
		// let the scroll settle and its callbacks run.
		drag(list, -3 * list.getHeight());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The list's footer (the page-loading row). */
	private static View footer(ListView list) {
		// The footer is the adapter's last position. HeaderViewListAdapter returns the footer view
		// itself there, even with no convert view.
		return list.getAdapter().getView(list.getCount() - 1, null, list);
	}
}
