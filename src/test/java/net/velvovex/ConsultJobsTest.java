/*
 * Exercises the consultants tab as a guest, a customer and a consultant: listing and filtering by
 * city and sex, opening a profile, following and unfollowing, and writing, reading and appealing
 * reviews. Its data comes from StubServer, whose user records are read back to check follower
 * counts (atte_num). Most steps click a view and then settle or poll with Host.idleUntil, because
 * list loads and server replies arrive through the looper. openDetail and followed switch tabs and
 * then restore the list sub-tab, so later steps find the views they expect. openDetail clears
 * earlier starts with dropStarted before clicking, so started(...) gets the profile's intent.
 */
package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.velvovex.chat.ChatManager;
import net.velvovex.im.controller.SingleChatActivity;
import net.velvovex.ui.CitySelectAty;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.consult.CommentAppealAty;
import net.velvovex.ui.consult.CommentListAty;
import net.velvovex.ui.consult.ConsultDetailAty;
import net.velvovex.ui.consult.ReviewAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.ui.user.MineConsultAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Consultants tab: lists, profile, follow, reviews and appeals (jobs 30-38; the chat screen is not here). */
public class ConsultJobsTest extends AppTestCase {

	@Test
	public void findAndFilterConsultants() {
		final MainAty main = startApp();
		final ListView list = consultList(main);
		// the city chosen (深圳市) filters by service city; uncertified consultants are left out
		waitRows(list, "张伟");
		// Waiting first for a row that must be present matters; checking for absent names on a
		// list that has not loaded yet would pass trivially.
		assertFalse(rows(list).contains("刘芳"));
		assertFalse(rows(list).contains("王磊"));

		// The sex filter is a popup list. Picking the female option leaves no match in the current
		// city, which the no-data view shows.
		tabView(main, R.id.btn_sex_choose_hide).performClick();
		pick(latestPopup(), "女");
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// tabView returns null while the current tab has no such view, so a non-null
				// result means the empty-state view has appeared.
				return tabView(main, R.id.iv_no_data) != null;
			}
		}));
		assertFalse(rows(list).contains("张伟"));

		// Changing the city reloads the list, so the other city's consultant appears and the first
		// one drops out.
		chooseCity(main, "广州市");
		waitRows(list, "刘芳");
		assertFalse(rows(list).contains("张伟"));

		clickRow(list, rowOf(list, "刘芳"));
		Intent detail = started(ConsultDetailAty.class);
		// A row click must pass the consultant's id and area as extras on the profile intent.
		assertEquals(30002L, detail.getLongExtra("consult_id", 0));
		assertEquals(2, detail.getIntExtra("consult_area", 0));
	}

	@Test
	public void consultantProfile() {
		final ConsultDetailAty detail = openDetail(startApp(), "张伟");
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				// The review count in this label fills in only after the profile has loaded, so it
				// signals that the other fields are set too.
				return "客户评价（2）".equals(text(detail, R.id.btn_comment));
			}
		}));
		assertEquals("张伟", text(detail, R.id.tv_nick_name));
		assertEquals("中国平安", text(detail, R.id.tv_company));
		assertEquals("深圳大学", text(detail, R.id.tv_school));
		assertEquals("工作日 9:00-21:00", text(detail, R.id.btn_service_time));
		assertEquals("平安深圳分公司年度优秀顾问", text(detail, R.id.tv_honor));

		// Tapping the portrait opens the image preview.
		detail.findViewById(R.id.iv_portrait).performClick();
		started(ImgPreviewAty.class);
	}

	@Test
	public void followThenUnfollowChangesTheFriendList() {
		// The session is set up before the app starts, so the consult tab loads as a logged-in
		// customer.
		loginOnScreen("13800000001", "123456");
		MainAty main = startApp();
		ConsultDetailAty detail = openDetail(main, "刘芳");
		final TextView focus = (TextView) detail.findViewById(R.id.txt_consult_detail_fucos);
		assertEquals("添加关注", focus.getText().toString());

		// Following switches the label and raises the consultant's atte_num in the stub from 20 to
		// 21.
		detail.findViewById(R.id.btn_add_friend).performClick();
		waitText(focus, "取消关注");
		assertEquals(21, StubServer.findUser("13900000002").get("atte_num").getAsInt());
		assertTrue(followed(main).contains("刘芳"));

		// Unfollowing first asks for confirmation in a two-button popup; only the confirm button
		// sends the request.
		detail.findViewById(R.id.btn_add_friend).performClick();
		latestPopup().getContentView().findViewById(R.id.ppw_two_btn_confirm).performClick();
		waitText(focus, "添加关注");
		assertEquals(20, StubServer.findUser("13900000002").get("atte_num").getAsInt());
		assertFalse(followed(main).contains("刘芳"));
		// Only the unfollowed consultant leaves the list; another followed one stays.
		assertTrue(followed(main).contains("张伟"));
	}

	@Test
	public void onlyCustomersFollow() {
		ConsultDetailAty guest = openDetail(startApp(), "刘芳");
		guest.findViewById(R.id.btn_add_friend).performClick();
		// A guest who tries to follow gets the login toast and is sent to LoginAty.
		assertEquals(guest.getString(R.string.toast_before_login), ShadowToast.getTextOfLatestToast());
		started(LoginAty.class);

		loginOnScreen("13900000001", "123456");
		ConsultDetailAty consultant = openDetail(startApp(), "刘芳");
		consultant.findViewById(R.id.btn_add_friend).performClick();
		Host.settle();
		// A consultant account cannot follow another consultant; the toast says so and the stub's
		// count stays at 20.
		assertEquals("暂未开通顾问间的咨询，敬请期待", ShadowToast.getTextOfLatestToast());
		assertEquals(20, StubServer.findUser("13900000002").get("atte_num").getAsInt());
	}

	// The list's chat button asks a logged-out user to log in (the detail's is in ChatJobsTest)
	@Test
	public void listChatButtonAsksLogin() {
		MainAty main = startApp();
		ListView list = consultList(main);
		waitRows(list, "张伟");
		rowView(list, "张伟").findViewById(R.id.btn_chat).performClick();
		// A logged-out user who taps a row's chat button gets a login prompt and is sent to
		// LoginAty.
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		started(LoginAty.class);
	}

	@Test
	public void consultantReceivesFollowNotice() {
		loginOnScreen("13800000001", "123456");
		ConsultDetailAty detail = openDetail(startApp(), "刘芳");
		detail.findViewById(R.id.btn_add_friend).performClick();
		waitText((TextView) detail.findViewById(R.id.txt_consult_detail_fucos), "取消关注");

		// 刘芳 on her phone: the follow notices arrive with the IM login
		onTop(app().getPackageName());
		// This switches to the followed consultant's own account. The follow made above must show
		// as an unread badge on the consult tab's top bar.
		loginOnScreen("13900000002", "123456");
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_consult).performClick();
		Host.settle();
		final TextView badge = (TextView) tabView(main, R.id.rg_consult_top).findViewById(R.id.txt_msg_tips);
		boolean shown = Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0;
			}
		});
		// On failure the message includes ChatManager's unread total.
		assertTrue("unread " + ChatManager.getInstance().getTotalUnreadCount(), shown);
		tabView(main, R.id.btn_fans).performClick();
		waitTabRows(main, R.id.lv_fans, "小明");
	}

	@Test
	public void followedConsultants() {
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_consult).performClick();
		Host.settle();
		tabView(main, R.id.btn_fans).performClick();
		Host.settle();
		View content = main.findViewById(R.id.tab_content);
		// While logged out, the followed tab shows a login button in place of the list.
		TextView toLogin = (TextView) shown(content, R.id.btn_to_focus);
		assertEquals("马上登录", toLogin.getText().toString());
		toLogin.performClick();
		// Logging in from that button returns to the same tab, which then loads the followed list
		// without another tab switch.
		loginOn(Host.launch(LoginAty.class, started(LoginAty.class)), "13800000001", "123456");

		final View tab = content;
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				java.util.List<String> names = rows((ListView) shown(tab, R.id.lv_my_consult_list));
				return names.contains("(港险)陈家豪") && names.contains("张伟");
			}
		}));
		ListView list = (ListView) shown(content, R.id.lv_my_consult_list);

		clickRow(list, rowOf(list, "张伟"));
		Intent detail = started(ConsultDetailAty.class);
		assertEquals(30001L, detail.getLongExtra("consult_id", 0));
		assertEquals(2, detail.getIntExtra("consult_area", 0));
		// from_frends_list marks that the profile was opened from the followed list rather than
		// the main list.
		assertTrue(detail.getBooleanExtra("from_frends_list", false));

		// swipe the row and tap "不再关注"
		menuButton(rowView(list, "(港险)陈家豪"), "不再关注").performClick();
		waitGone(list, "(港险)陈家豪");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Removing the follow lowers that consultant's atte_num in the stub to 35.
		assertEquals(35, StubServer.findUser("85290000001").get("atte_num").getAsInt());
	}

	@Test
	public void consultantSeesFollowingCustomers() {
		loginOnScreen("13900000001", "123456");
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_consult).performClick();
		Host.settle();
		// For a consultant the fans tab is relabelled to list following customers, and tapping a
		// row opens a chat instead of a profile.
		assertEquals("关注我的客户", ((TextView) tabView(main, R.id.rb_fans)).getText().toString());
		tabView(main, R.id.btn_fans).performClick();
		waitTabRows(main, R.id.lv_fans, "小明");
		ListView list = (ListView) tabView(main, R.id.lv_fans);
		clickRow(list, rowOf(list, "小明"));
		started(SingleChatActivity.class);
	}

	@Test
	public void reviewAfterChat() {
		loginOnScreen("13800000001", "123456");
		// what the chat with 刘芳 leaves behind
		AppManager.getApp().getUserInfo().setChatUserId(30002L);
		AppManager.getApp().getUserInfo().setChatUserName("刘芳");
		// Setting inited together with the stored chat user makes opening the consult tab start a
		// review of that user.
		AppManager.getApp().inited = true;
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_consult).performClick();
		Intent intent = started(ReviewAty.class);
		assertEquals("30002", intent.getStringExtra("agt_user_id"));
		final ReviewAty review = Host.launch(ReviewAty.class, intent);
		Host.settle();
		// A non-zero height shows that the review tags were loaded and laid out, which tag() needs
		// in order to find them.
		assertTrue(review.findViewById(R.id.flowLayout).getHeight() > 0);

		// a review needs stars
		review.findViewById(R.id.review_btn).performClick();
		// Submitting with no rating shows a toast and keeps the screen open.
		Host.settle();
		assertEquals("请点击星星评分", ShadowToast.getTextOfLatestToast());
		assertFalse(review.isFinishing());

		((RatingBar) review.findViewById(R.id.score_rb)).setRating(4);
		EditText content = (EditText) review.findViewById(R.id.show_et);
		content.setText("回复及时，");
		// The cursor is placed at the end because the tag text is inserted at the selection. The
		// saved comment then reads the typed text followed by the tag, which the list check below
		// looks for.
		content.setSelection(content.length());
		tag(review, "很专业").performClick();
		review.findViewById(R.id.review_btn).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return review.isFinishing();
			}
		}));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		// The comment list is opened directly by consult_id to confirm the new review was stored.
		Intent list = new Intent(RuntimeEnvironment.getApplication(), CommentListAty.class);
		list.putExtra("consult_id", 30002L);
		ListView comments = (ListView) Host.launch(CommentListAty.class, list).findViewById(R.id.lv_consult_comment);
		waitRows(comments, "回复及时，很专业");
		assertTrue(rows(comments).contains("小明"));
	}

	@Test
	public void noReviewAskedTwice() {
		loginOnScreen("13800000001", "123456");
		// back from the chat with 张伟, whom 小明 has reviewed already
		AppManager.getApp().getUserInfo().setChatUserId(30001L);
		AppManager.getApp().getUserInfo().setChatUserName("张伟");
		AppManager.getApp().inited = true;
		MainAty main = startApp();
		main.findViewById(R.id.ll_tab_consult).performClick();
		Host.settle();
		// inited is cleared even when no review is due, so later tab openings do not ask again.
		assertFalse(AppManager.getApp().inited);
		// Every started intent is drained, and none of them may target the review screen.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (next != null) {
			assertFalse(new ComponentName(RuntimeEnvironment.getApplication(), ReviewAty.class).equals(next.getComponent()));
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
	}

	@Test
	public void customerReadsReviews() {
		ConsultDetailAty detail = openDetail(startApp(), "张伟");
		detail.findViewById(R.id.btn_comment).performClick();
		ListView comments = (ListView) Host.launch(CommentListAty.class, started(CommentListAty.class))
				.findViewById(R.id.lv_consult_comment);
		waitRows(comments, "讲解很耐心，推荐！");
		// newest first, no appeal link for others' reviews
		assertTrue(rowOf(comments, "专业可靠。") < rowOf(comments, "讲解很耐心，推荐！"));
		// The appeal link text must not appear on a customer's view of someone else's reviews.
		assertFalse(rows(comments).contains(detail.getString(R.string.malicious_comment_appeal)));
	}

	@Test
	public void consultantAppealsReview() {
		loginOnScreen("13900000001", "123456");
		MainAty main = startApp();
		// A consultant reaches their own consulting page from the healthy-point tab's right
		// action-bar button.
		main.findViewById(R.id.ll_tab_healthypoint).performClick();
		Host.settle();
		tabView(main, R.id.btn_actionbar_right).performClick();
		MineConsultAty mine = Host.launch(MineConsultAty.class, started(MineConsultAty.class));
		mine.findViewById(R.id.btn_evaluate).performClick();
		Intent listIntent = started(CommentListAty.class);
		final CommentListAty list = Host.launch(CommentListAty.class, listIntent);
		final ListView comments = (ListView) list.findViewById(R.id.lv_consult_comment);
		waitRows(comments, "专业可靠。");
		String appeal = list.getString(R.string.malicious_comment_appeal);
		assertTrue(rows(comments).contains(appeal));

		View link = rowView(comments, "专业可靠。").findViewById(R.id.tv_comment_list_appeal);
		link.performClick();
		// The appeal screen is started for a result. State 0 opens the empty form, while state 1
		// (checked below) shows an appeal that was already submitted.
		Intent appealIntent = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(0, appealIntent.getIntExtra("state", -1));
		final CommentAppealAty form = Host.launch(CommentAppealAty.class, appealIntent);
		form.findViewById(R.id.btn_comment_appeal_submit).performClick();
		// An empty reason is rejected with a toast before anything is sent.
		assertEquals(form.getString(R.string.appeal_reason_empty), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_comment_appeal_reason)).setText("此客户从未咨询过我");
		form.findViewById(R.id.btn_comment_appeal_submit).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return form.isFinishing();
			}
		}));
		assertEquals(form.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
		// The form ran as a separately launched activity, so its result is handed to the list by
		// hand. The list then shows the appeal-handling label.
		shadowOf(list).receiveResult(appealIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertTrue(rows(comments).contains(list.getString(R.string.appeal_handling)));

		rowView(comments, "专业可靠。").findViewById(R.id.tv_comment_list_appeal).performClick();
		Intent stateIntent = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(1, stateIntent.getIntExtra("state", -1));
		final CommentAppealAty state = Host.launch(CommentAppealAty.class, stateIntent);
		// The state screen shows the submission date in this pattern, so it equals today's date
		// unless the test runs across midnight.
		final String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return ("提交申诉时间：" + today).equals(text(state, R.id.tv_comment_appeal_time));
			}
		}));
	}

	@Test
	public void appealStateWithExpiredLoginLogsOut() throws Exception {
		loginOnScreen("13900000001", "123456");
		// A second login on the stub makes this session stale, so loading the appeal state gets an
		// expired-login reply and the app logs the user out.
		loginElsewhere("13900000001", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAppealAty.class);
		intent.putExtra("state", 1);
		intent.putExtra("id", 2);
		Host.launch(CommentAppealAty.class, intent);
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return !AppManager.getApp().getUserInfo().isLoggedIn();
			}
		}));
	}

	// Helpers ---------------------------------------------------------------------------------

	/** The consult tab's list of mainland consultants. */
	private static ListView consultList(MainAty main) {
		// Opens the consult tab and its list sub-tab. The pull-to-refresh wrapper holds the actual
		// ListView.
		main.findViewById(R.id.ll_tab_consult).performClick();
		Host.settle();
		tabView(main, R.id.btn_consult_list).performClick();
		Host.settle();
		PullToRefreshListView list = (PullToRefreshListView) tabView(main, R.id.lv_consult_list);
		return list.getRefreshableView();
	}

	/** Waits until the current tab shows a list with the id holding the row. */
	private static void waitTabRows(final MainAty main, final int id, final String text) {
		// The list is fetched again on every poll because the tab's views can be replaced while it
		// loads.
		assertTrue("no row " + text, Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rows((ListView) tabView(main, id)).contains(text);
			}
		}));
	}

	/** Picks the city on the consult tab's city picker (a hot city). */
	private static void chooseCity(MainAty main, String city) {
		tabView(main, R.id.btn_actionbar_left).performClick();
		// The picker is launched from the intent the left action-bar button started, and settling
		// afterwards lets the list reload for the new city.
		chooseHotCity(Host.launch(CitySelectAty.class, started(CitySelectAty.class)), city);
		Host.settle();
	}

	/** Opens the consultant's profile from the consult tab's list (刘芳 serves 广州市). */
	private static ConsultDetailAty openDetail(MainAty main, String name) {
		final ListView list = consultList(main);
		// This waits for either seeded consultant, which shows the list has loaded before deciding
		// whether the wanted name is in the current city. If it is not, the city is switched, and
		// any name other than the one mapped to 广州市 falls back to 深圳市.
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return rows(list).contains("张伟") || rows(list).contains("刘芳");
			}
		}));
		if (!rows(list).contains(name)) {
			chooseCity(main, "刘芳".equals(name) ? "广州市" : "深圳市");
		}
		waitRows(list, name);
		// Earlier starts are dropped so that started(...) below returns the profile intent from
		// this click.
		dropStarted();
		clickRow(list, rowOf(list, name));
		ConsultDetailAty detail = Host.launch(ConsultDetailAty.class, started(ConsultDetailAty.class));
		// Returns only after the profile shows the name, so callers can use its buttons at once.
		waitText((TextView) detail.findViewById(R.id.tv_nick_name), name);
		return detail;
	}

	/** The names in the tab "我关注的顾问". */
	private static java.util.List<String> followed(MainAty main) {
		// Switches to the followed sub-tab, reads the row names, then switches back so callers are
		// left on the consultant list.
		tabView(main, R.id.btn_fans).performClick();
		Host.settle();
		java.util.List<String> names = rows((ListView) tabView(main, R.id.lv_my_consult_list));
		tabView(main, R.id.btn_consult_list).performClick();
		Host.settle();
		return names;
	}

	/** Taps the popup's list row showing the text. */
	private static void pick(PopupWindow popup, String text) {
		// The popup's list has the id listview, and the row is found by its shown text.
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
		clickRow(list, rowOf(list, text));
	}

	static void waitText(final TextView view, final String text) {
		// On failure the message includes the text the view held at that moment.
		assertTrue("not shown: " + text + ", was " + view.getText(), Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return text.equals(view.getText().toString());
			}
		}));
	}

	static void waitGone(final ListView list, final String text) {
		assertTrue("still shown: " + text, Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return !rows(list).contains(text);
			}
		}));
	}

	/** A review tag of the review screen. */
	private static View tag(ReviewAty review, String text) {
		// Every child of the flow layout is treated as a TextView and matched on its exact text. A
		// missing tag throws an AssertionError carrying the text instead of returning null.
		ViewGroup tags = (ViewGroup) review.findViewById(R.id.flowLayout);
		for (int i = 0; i < tags.getChildCount(); i++) {
			if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
				return tags.getChildAt(i);
			}
		}
		throw new AssertionError("no tag " + text);
	}

	/** The swipe-menu button with the text in a row (shown once the row is swiped). */
	private static View menuButton(View row, String text) {
		// Searches depth-first for a TextView whose text equals the label, starting with the row
		// itself. It returns the first match, or null when no view in the row has that text.
		if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
			return row;
		}
		if (row instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) row;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = menuButton(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
