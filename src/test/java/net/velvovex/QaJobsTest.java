package net.velvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import net.velvovex.api.BaseApiProcessor;
import net.velvovex.api.QaProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.UserBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.service.QuestionService;
import net.velvovex.ui.qa.AnswerDetailAty;
import net.velvovex.ui.qa.AnswerDetailAty2;
import net.velvovex.ui.qa.AskAndAnswerAty;
import net.velvovex.ui.qa.QaCenterAty;
import net.velvovex.ui.qa.QaFragment;
import net.velvovex.ui.qa.QuestionDetailAty;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The Q&A tab and centre, a question with its answers, answering, my Q&A lists. */
public class QaJobsTest extends AppTestCase {

	private static final String CUSTOMER = "13800000001";
	private static final String CONSULTANT = "13900000001";
	private static final String PWD = "123456";

	/** One of the app's requests; its reply (ret_cd 0) or the error as ret_txt. */
	private static JSONObject call(BaseApiProcessor request) {
		final JSONObject[] reply = new JSONObject[1];
		request.setListener(new JsonCallback() {
			public void onSuccess(JSONObject json) {
				reply[0] = json;
			}

			public void onError(int code, String message) {
				reply[0] = new JSONObject(Collections.singletonMap("ret_txt", message));
			}
		}).execute();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return reply[0] != null;
			}
		}));
		return reply[0];
	}

	private static QaProcessor qa(QaProcessor.RequestType type) {
		return new QaProcessor().setRequestType(type);
	}

	/** The logged-in user asks (1401); the question's id. */
	private static long ask(String text) {
		return call(qa(QaProcessor.RequestType.ASK_QUESTION).setContent(text)).optLong("QI");
	}

	/** The logged-in consultant answers (1402). */
	private static void answer(long questionId, String text) {
		assertEquals(0, call(qa(QaProcessor.RequestType.ANSWER_QUESTION).setQuestionId(questionId).setContent(text))
				.optInt("ret_cd", -1));
	}

	private static long firstAnswerId(long questionId) {
		return call(qa(QaProcessor.RequestType.GET_ANSWER_LIST).setQuestionId(questionId)).optJSONArray("item")
				.optJSONObject(0).optLong("AI");
	}

	private static Intent detail(long questionId) {
		return new Intent(app(), QuestionDetailAty.class).putExtra("QI", questionId);
	}

	/** The answer list of the question page, once it shows the text. */
	private static ListView answers(QuestionDetailAty detail, String text) {
		ListView list = (ListView) detail.findViewById(R.id.pull_listview);
		waitRows(list, text);
		return list;
	}

	/** The page the activity started for a result ends: its result goes back as the system would. */
	private static void returnResult(Activity parent, Activity child) {
		Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		Host.settle();
	}

	/** The list of a pager's page (its fragment's listView), once the page has its view. */
	private static ListView list(final List<?> pages, final int index) throws Exception {
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				try {
					return pages.size() > index && get(pages.get(index), "listView") != null;
				} catch (Exception e) {
					return false;
				}
			}
		}));
		return (ListView) get(pages.get(index), "listView");
	}

	/** The logged-in customer asks on the ask page, which keeps the question as one of "my asked". */
	private static long askOnScreen(String text) {
		Bundle target = new Bundle();
		target.putSerializable("request", QaProcessor.RequestType.ASK_QUESTION);
		final AskAndAnswerAty page = Host.launch(AskAndAnswerAty.class,
				new Intent(app(), AskAndAnswerAty.class).putExtra("target_data", target));
		type(page, R.id.et_write, text);
		page.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return page.isFinishing();
			}
		}));
		List<com.google.gson.JsonObject> asked = StubServer.questions();
		return asked.get(asked.size() - 1).get("QI").getAsLong();
	}

	// The Q&A tab, hosted as the other version's main screen would host it, lists solved
	// questions (1410) and unsolved ones (1409); a row opens the question, the bar opens my Q&A.
	@Test
	public void qaTabListsSolvedAndUnsolvedQuestions() throws Exception {
		login(CUSTOMER, PWD);
		long solved = ask("车险出险后多久内要报案？");
		long open = ask("重疾险的等待期一般多长？");
		login(CONSULTANT, PWD);
		answer(solved, "一般要求在48小时内报案。");
		login(CUSTOMER, PWD);
		call(qa(QaProcessor.RequestType.ACCEPT_ANSWER).setQuestionId(solved).setAnswerId(firstAnswerId(solved)));

		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		final QaFragment tab = new QaFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return tab.getChildFragmentManager().getFragments().size() == 2;
			}
		}));
		List<Fragment> pages = tab.getChildFragmentManager().getFragments();
		ListView best = list(pages, 0);
		waitRows(best, "车险出险后多久内要报案？");
		assertFalse(rows(best).contains("重疾险的等待期一般多长？"));

		host.findViewById(R.id.tv_not_best).performClick();
		ListView unsolved = list(pages, 1);
		waitRows(unsolved, "重疾险的等待期一般多长？");
		clickRow(unsolved, rowOf(unsolved, "重疾险的等待期一般多长？"));
		assertEquals(open, started(QuestionDetailAty.class).getLongExtra("QI", 0));

		host.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(started(QaCenterAty.class).getBundleExtra("target_data").getBoolean("is_me"));
	}

	// My Q&A centre shows my asked, kept and not-yet-accepted questions with their
	// counts; an asked question with an answer I have not seen carries the count of new answers.
	@Test
	public void myQaCentreShowsMyLists() throws Exception {
		login(CUSTOMER, PWD);
		long answered = ask("少儿医保怎么办理？");
		long kept = ask("社保断缴有什么影响？");
		call(qa(QaProcessor.RequestType.ADD_FAVORITE).setQuestionId(kept));
		login(CONSULTANT, PWD);
		answer(answered, "带户口本到社保局办理即可。");
		login(CUSTOMER, PWD);

		Bundle me = new Bundle();
		me.putBoolean("is_me", true);
		QaCenterAty centre = Host.launch(QaCenterAty.class, new Intent(app(), QaCenterAty.class).putExtra("target_data", me));
		List<?> pages = (List<?>) get(centre, "fragments");
		ListView asked = list(pages, 0);
		waitRows(asked, "少儿医保怎么办理？");
		assertTrue(rows(asked).contains("社保断缴有什么影响？"));
		assertTrue(Host.texts(rowView(asked, "少儿医保怎么办理？")).contains("1"));
		waitRows(list(pages, 1), "社保断缴有什么影响？");
		waitRows(list(pages, 2), "少儿医保怎么办理？");
		assertFalse(rows(list(pages, 2)).contains("社保断缴有什么影响？"));
		List<String> bar = Host.texts(centre.findViewById(R.id.suspended_bar));
		assertEquals(java.util.Arrays.asList("2", "我的提问", "1", "我的收藏", "1", "待我采纳"), bar);

		// Leaving my centre keeps the records: one asked question has answers I have not read.
		centre.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(centre).getResultCode());
		assertEquals(1, new QuestionService().getUnreadCount());
		assertTrue(new QuestionService().containsQuestion(net.velvovex.bean.QuestionBean.QuestionType.MY_FAVORITE, kept));
	}

	// A verified consultant opens a question, answers it on the answer page, and
	// the question page shows the new answer.
	@Test
	public void consultantAnswersFromQuestionDetail() {
		login(CUSTOMER, PWD);
		long question = ask("意外险包括哪些情况？");
		loginOnScreen(CONSULTANT, PWD);
		QuestionDetailAty detail = Host.launch(QuestionDetailAty.class, detail(question));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "意外险包括哪些情况？".equals(text(detail, R.id.tv_title));
			}
		}));
		detail.findViewById(R.id.iv_answer).performClick();
		Intent toAnswer = started(AskAndAnswerAty.class);
		assertEquals(question, toAnswer.getBundleExtra("target_data").getLong("QI"));
		final AskAndAnswerAty page = Host.launch(AskAndAnswerAty.class, toAnswer);
		type(page, R.id.et_write, "意外身故、伤残和意外医疗都在保障内。");
		page.findViewById(R.id.btn_actionbar_right).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return page.isFinishing();
			}
		}));
		returnResult(detail, page);
		ListView list = answers(detail, "意外身故、伤残和意外医疗都在保障内。");
		assertTrue(rows(list).contains("张伟"));
	}

	// The asker keeps the question (1406/1407) and accepts an answer on its detail page
	// (1408); back on the question the answer is marked accepted.
	@Test
	public void askerKeepsQuestionAndAcceptsAnswer() {
		login(CUSTOMER, PWD);
		long question = askOnScreen("养老金可以提前领取吗？");
		login(CONSULTANT, PWD);
		answer(question, "一般不可以，需达到法定退休年龄。");
		login(CUSTOMER, PWD);

		final QuestionDetailAty detail = Host.launch(QuestionDetailAty.class, detail(question));
		ListView list = answers(detail, "一般不可以，需达到法定退休年龄。");
		assertEquals(View.GONE, detail.findViewById(R.id.iv_answer).getVisibility());
		detail.findViewById(R.id.btn_question_detail_favorite).performClick();
		Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "已收藏".equals(text(detail, R.id.tv_favorite_status));
			}
		});
		assertEquals("1", text(detail, R.id.tv_favorite_count));
		assertEquals(question, call(qa(QaProcessor.RequestType.GET_MY_FAVORITE_QUESTIONS).setDestUserId(10001))
				.optJSONArray("item").optJSONObject(0).optLong("QI"));
		detail.findViewById(R.id.btn_question_detail_favorite).performClick();
		Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "收藏".equals(text(detail, R.id.tv_favorite_status));
			}
		});
		assertEquals("0", text(detail, R.id.tv_favorite_count));

		rowView(list, "一般不可以，需达到法定退休年龄。").findViewById(R.id.tv_accepted).performClick();
		final AnswerDetailAty answerPage = Host.launch(AnswerDetailAty.class, started(AnswerDetailAty.class));
		answerPage.findViewById(R.id.tv_accepted).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return "已采纳".equals(text(answerPage, R.id.tv_accepted));
			}
		}));
		answerPage.onBackPressed();
		returnResult(detail, answerPage);
		assertTrue(Host.texts(rowView(list, "一般不可以，需达到法定退休年龄。")).contains("已采纳"));
		assertTrue(StubServer.questions().get(0).get("BAI").getAsLong() != 0);
	}

	// An answer row opens the answer pages; a long answer, listed as a preview, shows in
	// full (1404); the asker accepts it there after confirming.
	@Test
	public void answerPagesShowFullAnswerAndAccept() {
		login(CUSTOMER, PWD);
		long question = askOnScreen("香港储蓄险和内地的有什么区别？");
		final StringBuilder text = new StringBuilder("主要区别在于：");
		for (int i = 0; i < 12; i++) {
			text.append("预期收益、货币种类和监管规则都不同。");
		}
		login(CONSULTANT, PWD);
		answer(question, text.toString());
		login(CUSTOMER, PWD);

		QuestionDetailAty detail = Host.launch(QuestionDetailAty.class, detail(question));
		ListView list = answers(detail, text.substring(0, 100));
		clickRow(list, rowOf(list, text.substring(0, 100)));
		final AnswerDetailAty2 pages = Host.launch(AnswerDetailAty2.class, started(AnswerDetailAty2.class));
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(pages.getWindow().getDecorView()).contains(text.toString());
			}
		}));
		View accept = shown(pages.getWindow().getDecorView(), R.id.tv_accepted);
		assertNotNull(accept);
		accept.performClick();
		latestPopup().getContentView().findViewById(R.id.ppw_two_btn_confirm).performClick();
		assertTrue(Host.idleUntil(new Host.Check() {
			public boolean ok() {
				return Host.texts(pages.getWindow().getDecorView()).contains("已采纳");
			}
		}));
		pages.onBackPressed();
		assertEquals(1001, shadowOf(pages).getResultCode());
		assertEquals(StubServer.questions().get(0).get("BAI").getAsLong(),
				shadowOf(pages).getResultIntent().getLongExtra("AI", 0));
	}

	// A question page opened logged out shows no favourite button; logging in (the login broadcast)
	// shows it.
	@Test
	public void loginRefreshesQuestionPage() {
		login(CUSTOMER, PWD);
		long question = ask("新农合可以异地报销吗？");
		app().clearUser();
		QuestionDetailAty detail = Host.launch(QuestionDetailAty.class, detail(question));
		Host.settle();
		View favourite = detail.findViewById(R.id.btn_question_detail_favorite);
		assertEquals(View.GONE, favourite.getVisibility());
		loginOnScreen(CUSTOMER, PWD);
		assertEquals(View.VISIBLE, favourite.getVisibility());
	}

	// A consultant's centre (another user's, TA的问答) lists the answered and the accepted questions.
	@Test
	public void consultantCentreListsAnsweredAndAccepted() throws Exception {
		login(CUSTOMER, PWD);
		long question = ask("商业医保能报销社保外的药吗？");
		login(CONSULTANT, PWD);
		answer(question, "可以，看合同约定的报销范围。");
		long answerId = firstAnswerId(question);
		login(CUSTOMER, PWD);
		assertEquals(0, call(qa(QaProcessor.RequestType.ACCEPT_ANSWER).setQuestionId(question).setAnswerId(answerId))
				.optInt("ret_cd", -1));

		UserBean consultant = new UserBean();
		consultant.setUserId(30001);
		consultant.setType(3);
		consultant.setNickName("张伟");
		Bundle target = new Bundle();
		target.putSerializable("user_info", consultant);
		QaCenterAty centre = Host.launch(QaCenterAty.class, new Intent(app(), QaCenterAty.class).putExtra("target_data", target));
		List<?> pages = (List<?>) get(centre, "fragments");
		waitRows(list(pages, 0), "商业医保能报销社保外的药吗？");
		waitRows(list(pages, 2), "商业医保能报销社保外的药吗？");
		assertEquals(java.util.Arrays.asList("1", "我的回答", "0", "我的收藏", "1", "被采纳"),
				Host.texts(centre.findViewById(R.id.suspended_bar)));
		assertEquals("TA的问答", text(centre, R.id.tv_actionbar_title));
	}
}
