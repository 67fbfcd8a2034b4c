/*
 * Pages through a question's answers in a ViewPager, with one AnswerDetailFragment per preview
 * JSON from "key_preview_list". The pager opens at "key_current_position". If that answer's
 * is_complete is 0, its full detail is requested at once. The "BAI" extra marks whether a best
 * answer already exists, and fragments read this state through the public getters.
 * showAcceptDialog asks for confirmation before an answer is accepted. loadAnswerList pages
 * further using pageBean.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.api.QaProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.bean.PageBean;
import net.velvovex.bean.QuestionBean;
import net.velvovex.core.store.QuestionStore;
import net.velvovex.service.QuestionService;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.ConfirmPopup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答案详情，可滑动切换答案，同时展示是否已采纳
 */
public class AnswerDetailAty2 extends BaseActivity {

	private String title;

	/**
	 * answerJsons and fragments line up index for index, and currentPosition indexes both.
	 */
	List<JSONObject> answerJsons;

	List<AnswerDetailFragment> fragments;

	@InjectView(R.id.viewpager)
	ViewPager viewPager;

	PagerAdapter pagerAdapter;

	long questionId;
	PageBean pageBean;

	boolean accepted;
	
	int currentPosition;

	boolean bestAnswerFlag; 
	
	private boolean isAskedByMe;
	
	QuestionStore questionStore;
	
	long bestAnswerId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_answer_detail2);
		injectViews();
		
		Intent intent = getIntent();
		ArrayList<String> data = intent.getStringArrayListExtra("key_preview_list");
		pageBean = (PageBean) intent.getSerializableExtra("key_current_page");
		// The page index is advanced before any load, so loadAnswerList asks for the following
		// page: an index of 1 becomes 2.
		pageBean.pageIndex++;
		currentPosition = intent.getIntExtra("key_current_position", 0);
		answerJsons = new ArrayList<JSONObject>();
		JSONObject item = null;
		for (int i = 0; i < data.size(); i++) {
			try {
				item = new JSONObject(data.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			answerJsons.add(item);
		}
		title = intent.getStringExtra("key_title");
		questionId = intent.getLongExtra("QI", 0);
		
		// 是否已是采纳状态
		bestAnswerId = intent.getLongExtra("BAI", 0);
		// Any non-zero BAI counts as an existing best answer.
		if (bestAnswerId != 0) {
			bestAnswerFlag = true;
		}

		questionStore = new QuestionService();
		// Computed once at creation from the MY_ASKED records that
		// NewsCommentAty.saveAskedQuestion writes.
		isAskedByMe = questionStore.containsQuestion(QuestionBean.QuestionType.MY_ASKED, questionId);
		
		fragments = new ArrayList<AnswerDetailFragment>();

		for (int i = 0; i < answerJsons.size(); i++) {
			AnswerDetailFragment fragment = new AnswerDetailFragment();
			Bundle bundle = new Bundle();
			// Each fragment receives its answer as a JSON string under "key_data" and starts with
			// an AnswerAcceptListener.
			bundle.putString("key_data", answerJsons.get(i).toString());
			fragment.setArguments(bundle);
			fragment.setAcceptListener(new AnswerAcceptListener(this));
			fragments.add(fragment);
		}

		// initViews must come after the fragments are built, because it indexes fragments by
		// currentPosition.
		initViews();
		
		JSONObject currentAnswer = answerJsons.get(currentPosition);
		if (currentAnswer.optInt("is_complete", 0) == 0) {
			loadingDialog.show();
			// Only the page that is open first is fetched here, and only when its is_complete is 0
			// or missing.
			loadAnswer(currentAnswer.optLong("AI", 0), new CurrentAnswerLoadListener(this));
			pagerAdapter.notifyDataSetChanged();
		}
	}

	// 弹出确认采纳对话框
	void showAcceptDialog(int position, long answerId) {
		ConfirmPopup confirmPopup = new ConfirmPopup(this);
		// 标题居左 (Gravity.LEFT | CENTER_VERTICAL)
		confirmPopup.setMessage("每个问题仅能采纳一条最佳答案，确定采纳？")
				.alignTitleLeft()
				.setButtons(new String[]{"确定", "取消"})
				.setListener(new AcceptConfirmListener(this, confirmPopup, answerId, position));
		// The window is dimmed before the popup opens over viewPager; the listener gets the popup,
		// answer id and position to act on.
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 0.5F;
		getWindow().setAttributes(attributes);
		confirmPopup.show(viewPager);
	}

	/**
	 * 分页加载答案列表
	 * @param listener
	 */
	void loadAnswerList(AnswerListListener listener) {
		// pageBean is passed as advanced in onCreate, and AnswerListCallback wraps the caller's
		// listener.
		new QaProcessor().setRequestType(QaProcessor.RequestType.GET_ANSWER_LIST)
				.setQuestionId(questionId)
				.setPage(pageBean)
				.setCallback(new AnswerListCallback(this, listener))
				.execute();
	}

	public final boolean hasBestAnswer() {
		return bestAnswerFlag;
	}

	public final long getBestAnswerId() {
		return bestAnswerId;
	}

	public final boolean isAskedByMe() {
		return isAskedByMe;
	}

	protected final void initViews() {
		if (findViewById(R.id.ll_actionbar_root) != null) {
			widget = new ActionBarHelper(this);
		} else {
			widget = null;
		}
		if (!(title == null || title.length() == 0)) {
			widget.setTitle(title);
		}
		pagerAdapter = new AnswerPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new AnswerPageChangeListener(this));

		// The adapter must be set before setCurrentItem, or the jump to currentPosition would have
		// no pages to land on.
		viewPager.setCurrentItem(currentPosition);

		AnswerDetailFragment fragment = fragments.get(currentPosition);
		if (fragment != null) {
			// Only the fragment opened first gets these current-page listeners in place of the
			// AnswerAcceptListener given to all fragments.
			fragment.setAcceptListener(new CurrentAcceptListener(this));
			fragment.setUserSelectListener(new CurrentUserSelectListener(this));
		}
	}

	JSONObject currentAnswer;
	
	public final JSONObject getCurrentAnswer() {
		return currentAnswer;
	}
	
	/**
	 * 加载答案详情
	 * @param answerId
	 * @param listener
	 */
	final void loadAnswer(long answerId, AnswerDetailListener listener) {
		new QaProcessor().setRequestType(QaProcessor.RequestType.GET_ANSWER_DETAIL)
				.setAnswerId(answerId)
				.setCallback(new AnswerDetailLoadCallback(this, listener))
				.execute();
	}
	
	/**
	 * Callbacks for loadAnswerList: a list of answer JSON objects on success and a separate finish
	 * notification.
	 */
	public interface AnswerListListener {
		void onLoaded(List<JSONObject> answers);
		void onFinished();
	}
	
	/**
	 * Same shape as AnswerListListener, but for a single answer fetched by loadAnswer.
	 */
	public interface AnswerDetailListener {
		void onLoaded(JSONObject answer);
		void onFinished();
	}
	
	@Override
	public void onBackPressed() {
		// Returns result 1001 with the accepted answer's AI only after an accept on this page,
		// set before finish so that it reaches the question page.
		if (accepted) {
			Intent intent = new Intent();
			intent.putExtra("AI", bestAnswerId);
			setResult(1001, intent);
		}
		// Calls finish() directly, unlike AnswerDetailAty, which finishes through AppManager.
		finish();
	}
}
