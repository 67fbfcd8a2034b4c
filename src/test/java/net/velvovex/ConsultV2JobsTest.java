/*
 * Drives the second consultant detail page, its answers tab, the consultant list fragment and the
 * news tab against a stub server, tapping views as a user would and waiting for replies that
 * arrive asynchronously. Seed data goes in through the app's own request class: answeredBy logs in
 * as the asker to post a question, then as the consultant to answer it, and accept logs back in as
 * the asker, so the last of these logins decides who the app sees as signed in. openPage returns
 * only once the nickname field shows the name expected for the id, so later assertions read loaded
 * data.
 */
package net.velvovex;

import static net.velvovex.ConsultJobsTest.waitGone;
import static net.velvovex.ConsultJobsTest.waitText;
import static net.velvovex.NewsJobsTest.toBottom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import net.velvovex.api.QaProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.CityBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.im.controller.SingleChatActivity;
import net.velvovex.ui.BrowserAty;
import net.velvovex.ui.consult.ConsultDetailAty2;
import net.velvovex.ui.consult.ConsultDetailQaFragment;
import net.velvovex.ui.consult.ConsultListFragment;
import net.velvovex.ui.consult.ReviewAty;
import net.velvovex.ui.news.CNNewsFragment;
import net.velvovex.ui.qa.QuestionDetailAty;
import net.velvovex.ui.user.FavouriteAty;
import net.velvovex.ui.user.LoginAty;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The other version's consultant page with its tabs and its consultant list (job 78), and its
 * news tab (job 79). Fragments that no activity of the app hosts are attached to an activity of
 * the app's base class, as a host would do.
 */
public class ConsultV2JobsTest extends AppTestCase {

	@Test
	public void consultantPageShowsEachTabAndFollows() {
		// The question is created first because answeredBy leaves the consultant logged in;
		// loginOnScreen then switches back to the asking user before the app starts.
		long question = answeredBy("13900000002", "重疾险等待期内出险怎么办？");
		loginOnScreen("13800000001", "123456");
		startApp();

		// Area 2 is passed as consult_area; for this area the pager has four tabs, against two for
		// area 1 in hkConsultantPageHasProfileAndReviewsOnly.
		ConsultDetailAty2 page = openPage(30002L, 2);
		assertEquals("20", text(page, R.id.tv_fans));
		assertEquals("85", text(page, R.id.tv_accepted));
		ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager_question);
		assertEquals(4, pager.getAdapter().getCount());
		// The profile list is read without waiting, while the comment and answer lists below are
		// polled with waitRows until their rows arrive.
		assertTrue(rows((ListView) pager.findViewById(R.id.lv_detail)).contains("中国人寿"));
		waitRows((ListView) pager.findViewById(R.id.lv_consult_comment), "回复及时。");
		waitRows((ListView) pager.findViewById(R.id.lv_ins_comment), "轻症豁免保费，条款清楚。");
		ListView answered = (ListView) pager.findViewById(R.id.lv_question);
		waitRows(answered, "重疾险等待期内出险怎么办？");
		clickRow(answered, rowOf(answered, "重疾险等待期内出险怎么办？"));
		// The id that answeredBy returned must reach the question screen as the "QI" long extra; 0
		// is the default, so a missing extra fails the check.
		assertEquals(question, started(QuestionDetailAty.class).getLongExtra("QI", 0));

		// Following switches the button to the unfollow label and raises the consultant's atte_num
		// on the stub server from 20, the count shown in tv_fans, to 21.
		page.findViewById(R.id.txt_consult_detail_fucos).performClick();
		waitText((TextView) page.findViewById(R.id.txt_consult_detail_fucos), "取消关注");
		assertEquals(21, StubServer.findUser("13900000002").get("atte_num").getAsInt());
	}

	// Back from the chat with the consultant, the user is asked for a review
	@Test
	public void reviewWrittenAfterChatShowsOnThePage() {
		loginOnScreen("13800000001", "123456");
		// The controller is kept so the test can drive the page's lifecycle itself instead of only
		// reading the created activity.
		ActivityController<ConsultDetailAty2> controller = Robolectric.buildActivity(ConsultDetailAty2.class,
				new Intent(app(), ConsultDetailAty2.class).putExtra("consult_id", 30002L)).setup();
		ConsultDetailAty2 page = controller.get();
		waitText((TextView) page.findViewById(R.id.tv_nick_name), "刘芳");
		page.findViewById(R.id.btn_chat).performClick();
		started(SingleChatActivity.class);
		// Pausing and stopping here matches the chat screen covering the page, so the restart
		// below runs the page's return path.
		controller.pause().stop();
		// what sending a message in that chat leaves behind
		AppManager.getApp().inited = true;
		// On returning with inited set, the page starts ReviewAty; the intent fetched by started()
		// is launched so its fields can be filled in.
		controller.restart().start().resume();
		final ReviewAty review = Host.launch(ReviewAty.class, started(ReviewAty.class));
		((RatingBar) review.findViewById(R.id.score_rb)).setRating(5);
		((EditText) review.findViewById(R.id.show_et)).setText("解答清楚，很有耐心");
		review.findViewById(R.id.review_btn).performClick();
		// The review screen finishing is taken as the sign that the review was submitted.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return review.isFinishing();
			}
		}));

		// A fresh page is opened so the comment list is fetched again; it must now hold the new
		// review text and the reviewer's nickname.
		ListView comments = (ListView) openPage(30002L, 2).findViewById(R.id.lv_consult_comment);
		waitRows(comments, "解答清楚，很有耐心");
		assertTrue(rows(comments).contains("小明"));
	}

	// The consultant list with its filter popups
	@Test
	public void consultantListNarrowsByEachFilter() {
		// The list is limited to one city through the arguments that consultList builds; one
		// consultant must appear and another must not.
		startApp();
		// Only the city code is set on the bean; no other field of it is filled.
		CityBean guangzhou = new CityBean();
		guangzhou.setCi(440100);
		ConsultListFragment list = host(consultList(guangzhou), null, 0);
		final ListView rows = (ListView) list.getView().findViewById(R.id.lv_consult_list);
		waitRows(rows, "刘芳");
		assertTrue(rows(rows).contains("周敏"));
		assertFalse(rows(rows).contains("张伟"));

		// Filter index 2 sorts the list: ascending and descending must put the same two rows in
		// opposite orders.
		choose(list, 2, "从低到高");
		waitOrder(rows, "刘芳", "周敏");
		choose(list, 2, "从高到低");
		waitOrder(rows, "周敏", "刘芳");
		// Filter 1 narrows by gender, and the chosen option becomes that button's text; it is
		// cleared again before the insurer filter so that filter is checked on its own.
		choose(list, 1, "女");
		waitGone(rows, "周敏");
		assertEquals("女", filterButton(list, 1).getText().toString());
		choose(list, 1, "不限");
		choose(list, 0, "新华保险");
		waitGone(rows, "刘芳");
		assertTrue(rows(rows).contains("周敏"));

		// The tapped row starts the detail page with consult_id 30004 and consult_area 2, the area
		// that consultList put in the arguments.
		clickRow(rows, rowOf(rows, "周敏"));
		Intent detail = started(ConsultDetailAty2.class);
		assertEquals(30004L, detail.getLongExtra("consult_id", 0));
		assertEquals(2, detail.getIntExtra("consult_area", 0));
	}

	@Test
	public void newsTabPagesThroughACategoryToItsEnd() {
		// Nine items are published in category 2, with ids 301 to 309 and timestamps that rise
		// with i.
		for (int i = 1; i <= 9; i++) {
			JsonObject news = new JsonObject();
			news.addProperty("id", 300 + i);
			news.addProperty("catg_id", 2);
			news.addProperty("catg_nm", "保险知识");
			news.addProperty("tit", "保险知识第" + i + "讲");
			news.addProperty("tmtp", 1700000000 + i);
			StubServer.publishNews(news);
		}
		// A null key means host adds no arguments to the fragment.
		CNNewsFragment tab = host(new CNNewsFragment(), null, 0);
		final ViewGroup titles = (ViewGroup) tab.getView().findViewById(R.id.ll_navigation_title);
		// The tab bar must end up with exactly four titles, and their order is checked as a whole
		// string.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return titles.getChildCount() == 4;
			}
		}));
		assertEquals("[行业动态, 保险知识, 社保政策, 理赔案例]", Host.texts(titles).toString());

		// Tapping the second title moves the pager to page 1, and the child fragment at index 1
		// holds that category's list.
		titles.getChildAt(1).performClick();
		ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.viewpager_cn_news);
		assertEquals(1, pager.getCurrentItem());
		Fragment catg = tab.getChildFragmentManager().getFragments().get(1);
		final ListView list = ((PullToRefreshListView) catg.getView().findViewById(R.id.lv_cn_news)).getRefreshableView();
		// The first load shows 10 rows and scrolling to the bottom brings it to 11; a second
		// scroll must add nothing, which shows the end of the category was reached.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rowCount(list) == 10;
			}
		}));
		toBottom(list);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rowCount(list) == 11;
			}
		}));
		toBottom(list);
		assertEquals(11, rowCount(list));

		clickItem(list, row(list, "保险知识第9讲"));
		// The main looper is idled for one second before the started intent is read, so that
		// delayed work after the tap can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent article = started(BrowserAty.class);
		// The url must end with the page of item 309, and flow_btn must be true; its default is
		// false, so a missing extra fails.
		assertTrue(article.getStringExtra("url").endsWith("news/309.html"));
		assertTrue(article.getBooleanExtra("flow_btn", false));

		// The tab's right action-bar button starts the favourites screen.
		tab.getView().findViewById(R.id.btn_actionbar_right).performClick();
		started(FavouriteAty.class);
	}

	// The answers tab on its own, with the consultant's answered and accepted questions
	@Test
	public void answersTabListsAnsweredAndAcceptedQuestions() {
		// Both questions are answered by the same consultant but only the second is accepted, so
		// the first child page must list both and the second child page only the accepted one.
		answeredBy("13900000002", "重疾险等待期内出险怎么办？");
		accept(answeredBy("13900000002", "医疗险能报销门诊费用吗？"));

		// The user_id argument is a long, which host's single int argument cannot carry, so the
		// Bundle is built here and host is given a null key.
		ConsultDetailQaFragment tab = new ConsultDetailQaFragment();
		Bundle args = new Bundle();
		args.putLong("user_id", 30002L);
		tab.setArguments(args);
		host(tab, null, 0);
		List<Fragment> pages = tab.getChildFragmentManager().getFragments();
		ListView answered = (ListView) pages.get(0).getView().findViewById(R.id.lv_question);
		waitRows(answered, "重疾险等待期内出险怎么办？");
		assertTrue(rows(answered).contains("医疗险能报销门诊费用吗？"));
		ListView acceptedList = (ListView) pages.get(1).getView().findViewById(R.id.lv_question);
		waitRows(acceptedList, "医疗险能报销门诊费用吗？");
		assertFalse(rows(acceptedList).contains("重疾险等待期内出险怎么办？"));
	}

	// Rules of the consultant page ----------------------------------------------------------------

	@Test
	public void hkConsultantPageHasProfileAndReviewsOnly() {
		// For area 1 the pager has two tabs, the check-status icon is hidden and the accepted
		// count starts at 0.
		ConsultDetailAty2 page = openPage(20001L, 1);
		assertEquals(2, ((ViewPager) page.findViewById(R.id.viewpager_question)).getAdapter().getCount());
		assertEquals(View.GONE, page.findViewById(R.id.iv_check_status).getVisibility());
		assertEquals("被采纳", text(page, R.id.txt_accepted));
		assertEquals("0", text(page, R.id.tv_accepted));

		// 陈家豪's answers to both of 小明's questions are accepted
		accept(answeredBy("85290000001", "重疾险等待期内出险怎么办？"));
		// The page is opened again to read the new count: 2 for this consultant, while another
		// area-1 consultant's count stays 0.
		accept(answeredBy("85290000001", "医疗险能报销门诊费用吗？"));
		assertEquals("2", text(openPage(20001L, 1), R.id.tv_accepted));
		assertEquals("0", text(openPage(20002L, 1), R.id.tv_accepted));
	}

	@Test
	public void guestIsSentToLoginAndUnfollowAsksFirst() {
		// No one is logged in yet, so following shows the before-login toast and starts LoginAty.
		ConsultDetailAty2 guest = openPage(30001L, 2);
		guest.findViewById(R.id.txt_consult_detail_fucos).performClick();
		assertEquals(guest.getString(R.string.toast_before_login), ShadowToast.getTextOfLatestToast());
		started(LoginAty.class);

		// 小明 follows 张伟 already
		loginOnScreen("13800000001", "123456");
		startApp();
		ConsultDetailAty2 page = openPage(30001L, 2);
		TextView focus = (TextView) page.findViewById(R.id.txt_consult_detail_fucos);
		assertEquals("取消关注", focus.getText().toString());
		focus.performClick();
		// Unfollowing first shows a two-button popup: cancel closes it and leaves atte_num at 58,
		// while confirm lowers it to 57 and turns the button back to the follow label.
		PopupWindow confirm = latestPopup();
		confirm.getContentView().findViewById(R.id.ppw_two_btn_cancel).performClick();
		assertFalse(confirm.isShowing());
		assertEquals(58, StubServer.findUser("13900000001").get("atte_num").getAsInt());
		focus.performClick();
		latestPopup().getContentView().findViewById(R.id.ppw_two_btn_confirm).performClick();
		waitText(focus, "添加关注");
		assertEquals(57, StubServer.findUser("13900000001").get("atte_num").getAsInt());
	}

	// Helpers ---------------------------------------------------------------------------------

	/** 小明 asks (1401) and the consultant answers (1402); the question's id. The consultant stays logged in. */
	private static long answeredBy(String consultant, String text) {
		// The question id comes from the reply's "QI" field through optLong, which gives 0 if that
		// field is absent.
		login("13800000001", "123456");
		long question = qa(new QaProcessor().setRequestType(QaProcessor.RequestType.ASK_QUESTION).setContent(text))
				.optLong("QI");
		// The answer text gets a prefix, so the answer differs from the question text it quotes.
		login(consultant, "123456");
		qa(new QaProcessor().setRequestType(QaProcessor.RequestType.ANSWER_QUESTION).setQuestionId(question)
				.setContent("顾问的回答：" + text));
		return question;
	}

	/** 小明 accepts (1408) the newest answer (1405) of his question. */
	private static void accept(long question) {
		login("13800000001", "123456");
		// The item at index 0 of the answer list is taken, and its "AI" field is the id of the
		// answer to accept.
		long answer = qa(new QaProcessor().setRequestType(QaProcessor.RequestType.GET_ANSWER_LIST)
				.setQuestionId(question)).optJSONArray("item").optJSONObject(0).optLong("AI");
		qa(new QaProcessor().setRequestType(QaProcessor.RequestType.ACCEPT_ANSWER).setQuestionId(question)
				.setAnswerId(answer));
	}

	/** The app's request; its reply (ret_cd 0). */
	private static JSONObject qa(QaProcessor request) {
		// A one-element array lets the callback hand the reply back, since the anonymous class can
		// only capture final locals; the test thread then polls it.
		final JSONObject[] reply = new JSONObject[1];
		request.setListener(new JsonCallback() {
			public void onSuccess(JSONObject json) {
				reply[0] = json;
			}

			public void onError(int code, String message) {
				// Any error reply fails the test from inside the callback, with the server's
				// message.
				throw new AssertionError(message);
			}
		}).execute();
		// If Host.idleUntil gives up before the reply arrives, the assertion fails instead of
		// returning null.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return reply[0] != null;
			}
		}));
		return reply[0];
	}

	private static ConsultDetailAty2 openPage(long id, int area) {
		Intent intent = new Intent(app(), ConsultDetailAty2.class).putExtra("consult_id", id)
				.putExtra("consult_area", area);
		ConsultDetailAty2 page = Host.launch(ConsultDetailAty2.class, intent);
		// Ids 30002, 30001 and 20002 each map to a fixed nickname, and any other id expects the
		// remaining one; waiting for that text means the page's profile has loaded.
		waitText((TextView) page.findViewById(R.id.tv_nick_name), id == 30002L ? "刘芳" : id == 30001L ? "张伟" : id == 20002L ? "李嘉欣" : "陈家豪");
		return page;
	}

	/** Attaches the fragment (with one int argument unless key is null) to an activity of the app's base class. */
	private static <T extends Fragment> T host(T fragment, String key, int value) {
		// With a null key the fragment's arguments are left alone, so callers that set their own
		// Bundle keep it.
		if (key != null) {
			Bundle args = new Bundle();
			args.putInt(key, value);
			fragment.setArguments(args);
		}
		// setup() takes the activity through create, start and resume, and commitNow then adds the
		// fragment to the content view at once instead of on a later pass.
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		Host.settle();
		return fragment;
	}

	/** The mainland consultant list of the city (a city opened for consultants, or none). */
	private static ConsultListFragment consultList(CityBean city) {
		ConsultListFragment list = new ConsultListFragment();
		Bundle args = new Bundle();
		// Area 2 and the specific-city flag go with the city, so the list asks only for that
		// city's consultants.
		args.putInt("area_id", 2);
		args.putBoolean("is_specific_city", true);
		args.putSerializable("specific_city", city);
		list.setArguments(args);
		return list;
	}

	private static TextView filterButton(ConsultListFragment list, int index) {
		// Filter n sits at child 2n of the filter bar; for example, the sort filter, index 2, is
		// child 4.
		return (TextView) ((ViewGroup) list.getView().findViewById(R.id.filter)).getChildAt(index * 2);
	}

	/** Opens the filter's popup and taps its option. */
	private static void choose(ConsultListFragment list, int filter, String option) {
		filterButton(list, filter).performClick();
		// The popup's option list is searched for the option text, and that row is tapped.
		ListView options = (ListView) latestPopup().getContentView().findViewById(R.id.listview);
		clickRow(options, rowOf(options, option));
		Host.settle();
	}

	private static void waitOrder(final ListView list, final String first, final String second) {
		// The failure message lists the rows as they were before waiting, because rows(list) is
		// evaluated before idleUntil runs. The check passes only when first is present and comes
		// before second: if second is missing, indexOf returns -1, so first can never be before
		// it.
		assertTrue(first + " not before " + second + ": " + rows(list), Host.idleUntil(new Host.Check() {
			public boolean ok() {
				List<String> texts = rows(list);
				return texts.indexOf(first) >= 0 && texts.indexOf(first) < texts.indexOf(second);
			}
		}));
	}
}
