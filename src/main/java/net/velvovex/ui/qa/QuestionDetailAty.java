package net.velvovex.ui.qa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.adapter.qa.AnswerAdapter;
import net.velvovex.api.QaProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.bean.QuestionBean;
import net.velvovex.core.store.QuestionStore;
import net.velvovex.service.QuestionService;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.device.DeviceInfo;
import net.velvovex.util.DateUtils;
import net.velvovex.util.DimenUtil;
import net.velvovex.util.ViewUtils;
import net.velvovex.widget.AutoLoadListView;
import net.velvovex.widget.ConfirmPopup;

import org.json.JSONObject;

/**
 * Question detail screen. The question comes from the "QI" extra (0 if absent). Its header sits
 * above a paged list of answers keyed by "AI".
 */
public class QuestionDetailAty extends BaseActivity {
	JSONObject unusedDetail;
	View headerView;
	TextView titleText;
	GridView contentGrid;
	View favoriteButton;
	TextView timeText;
	TextView favoriteStatusText;
	TextView favoriteCountText;
	View verticalLine;
	TextView answerCountText;
	AnswerAdapter answerAdapter;
	List<JSONObject> answers = new ArrayList<JSONObject>();
	QuestionStore questionStore;
	boolean hasFavorite;
	JSONObject selectedAnswer;
	boolean isAnswerDetail;
	long answerId;

	boolean favoriteChanged = false;
	ConfirmPopup dialog;

	int pendingCount = 0;

	long questionId;
	net.velvovex.base.PageComponentInhanced pageComponent;
	@InjectView(R.id.pull_listview)
	AutoLoadListView listView;
	@InjectView(R.id.iv_answer)
	View answerButton;
	Drawable upArrow = null;
	Drawable downArrow = null;
	@InjectView(R.id.swipe_layout)
	private SwipeRefreshLayout swipeLayout;

	/**
	 * Favorite state and answer rows depend on the user, so both are refreshed after login.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("net.velvovex.login".equals(action)) {
					updateFavoriteState();
					reloadAnswers();
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_question_detail);

		// The header must exist before onSetup, which reads its children and adds it to the list.
		headerView = LayoutInflater.from(this).inflate(R.layout.top_bar_qa_question_detail, null);
		injectViews();
		questionId = getIntent().getLongExtra("QI", 0);
		onSetup();

		questionStore = new QuestionService();

		pageComponent = new net.velvovex.base.PageComponentInhanced(this, swipeLayout, listView, answerAdapter,
				answers, "AI");

		pageComponent.setRequest(new QaProcessor().setRequestType(QaProcessor.RequestType.GET_ANSWER_LIST).setQuestionId(
				questionId));

		// Success and error stop the swipe spinner.
		pageComponent.setRefreshListener(new PageComponentInhanced.PageCallback() {

			@Override
			public void onError(int error, String content) {
				swipeLayout.setRefreshing(false);
			}

			@Override
			public void onSuccess() {
				swipeLayout.setRefreshing(false);
			}
		});

		pageComponent.setLoadListener(new PageComponentInhanced.PageCallback() {

			@Override
			public void onError(int error, String content) {
				listView.setIsLoading(false);

			}

			@Override
			public void onSuccess() {
				listView.setIsLoading(false);

			}
		});

		// Only type 1 users who asked this question (found in MY_ASKED) may pick a best answer.
		if (userInfo.getType() == 1) {
			boolean tempHasFavorite = questionStore.containsQuestion(QuestionBean.QuestionType.MY_ASKED, questionId);
			if (tempHasFavorite) {
				answerAdapter.setQuestionOwner(true);
				answerAdapter.setOnBestAnswerListener(new BestAnswerListener(this));
			}
		}

		answerAdapter.setOnAnswerActionListener(new AnswerActionListener(this));

		bindAnswerButton();

		registerReceiver(this.loginReceiver, new IntentFilter("net.velvovex.login"));
		// The question itself is fetched separately from the answer list.
		new QaProcessor().setRequestType(QaProcessor.RequestType.GET_QUESTION_DETAIL).setQuestionId(questionId)
				.setCallback(new QuestionDetailCallback(this)).execute();
	}

	void enableBestAnswerSelection() {
		answerAdapter.setOnBestAnswerListener(new BestAnswerListener(this));
	}

	void bindAnswerButton() {
		answerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// turn to answer aty
				Intent answerAty = new Intent(QuestionDetailAty.this, AskAndAnswerAty.class);
				Bundle bundle = new Bundle();
				bundle.putLong("QI", questionId);
				bundle.putSerializable("request", QaProcessor.RequestType.ANSWER_QUESTION);
				answerAty.putExtra("target_data", bundle);
				// Request code 1000 is matched in onActivityResult to reload answers after
				// posting.
				QuestionDetailAty.this.startActivityForResult(answerAty, 1000);
			}
		});
	}

	void trackFavoriteEvent(boolean added) {
		Map<String, String> map = new HashMap<String, String>();
		String role;
		if (userInfo.isConsultant()) {
			role = "顾问";
		} else {
			role = "客户";
		}
		if (added) {
			map.put("favorite_add", "添加收藏-" + role);
			MobclickAgent.onEvent(this, "qa_add_favorite", map);
		} else {
			map.put("favorite_del", "删除收藏-" + role);
			MobclickAgent.onEvent(this, "qa_del_favorite", map);
		}
	}

	void initArrowDrawables() {
		upArrow = getResources().getDrawable(R.drawable.ic_arrow_gray_up_big);
		upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
		downArrow = getResources().getDrawable(R.drawable.ic_arrow_gray_down_big);
		downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
	}

	void deleteFavorite() {
		loadingDialog.show();
		new QaProcessor().setRequestType(QaProcessor.RequestType.DELETE_FAVORITE).setQuestionId(questionId)
				.setCallback(new FavoriteDeleteCallback(this)).execute();
	}

	/**
	 * Inserting at 0 is only temporary. The sort on "AI" decides the final position.
	 */
	void addAnswerToTop(JSONObject answer) {
		answers.add(0, answer);
		DateUtils.sortList(answers, "AI");
		answerAdapter.notifyDataSetChanged();
	}

	void addFavorite() {
		loadingDialog.show();
		new QaProcessor().setRequestType(QaProcessor.RequestType.ADD_FAVORITE).setQuestionId(questionId)
				.setCallback(new FavoriteAddCallback(this)).execute();
	}

	/**
	 * Once a best answer is chosen, only that answer is fetched by answerId. Otherwise the whole
	 * list reloads.
	 */
	void loadAnswers() {
		if (isAnswerDetail) {
			long bestAnswerId = answerId;
			AnswerDetailListener listener = new AnswerDetailListener(this);
			new QaProcessor().setRequestType(QaProcessor.RequestType.GET_ANSWER_DETAIL).setAnswerId(bestAnswerId)
					.setCallback(new AnswerDetailCallback(this, listener)).execute();
		} else {
			reloadAnswers();
		}
	}

	/**
	 * Logged-out users keep the favorite button hidden, as set in onSetup.
	 */
	void updateFavoriteState() {
		if (userInfo.isLoggedIn()) {
			hasFavorite = questionStore.containsQuestion(QuestionBean.QuestionType.MY_FAVORITE, questionId);
			if (hasFavorite) {
				favoriteStatusText.setText("已收藏");
				favoriteButton.setBackgroundResource(R.drawable.btn_question_detail_delete_favorite);
				verticalLine.setBackgroundResource(R.color.gray_note);
				favoriteCountText.setTextColor(getResources().getColor(R.color.gray_note));
				favoriteStatusText.setTextColor(getResources().getColor(R.color.gray_note));
				favoriteButton.setVisibility(View.VISIBLE);
			} else {
				favoriteStatusText.setText("收藏");
				favoriteButton.setBackgroundResource(R.drawable.btn_question_detail_add_favorite);
				verticalLine.setBackgroundResource(R.color.orange_high_light);
				favoriteCountText.setTextColor(getResources().getColor(R.color.orange_high_light));
				favoriteStatusText.setTextColor(getResources().getColor(R.color.orange_high_light));
				favoriteButton.setVisibility(View.VISIBLE);
			}
		}
	}

	// sizes the empty-list view to the screen space left below the header
	void layoutNoDataView() {
		View view = LayoutInflater.from(this).inflate(R.layout.list_item_qa_nodata, null, false);
		ViewGroup.LayoutParams params = new AbsListView.LayoutParams(-1, -1);
		// For example, a 1920 px screen with a 60 px status bar, title 144, margin 300 and header
		// 400 leaves 1016 px. The header height is 0 before it is laid out.
		params.height = DeviceInfo.getScreenSize(this)[1] - DeviceInfo.getStatusBarHeight(this)
				- getResources().getDimensionPixelSize(R.dimen.app_title_height)
				- DimenUtil.dpToPx(this, 100.0F) - headerView.getHeight();
		view.setLayoutParams(params);
	}

	void observeTitleLayout() {
		titleText.getViewTreeObserver().addOnPreDrawListener(new TitlePreDrawListener(this));
	}

	void showShareButton() {
		widget.setRightVisible(true);
		widget.setRightIcon(R.drawable.btn_browser_share_selector);
		widget.setRightClickListener(new ShareClickListener(this));
	}

	void trackQuestionShow() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("question_detail", "问题详情");
		MobclickAgent.onEvent(this, "question_show", map);
	}

	void reloadAnswers() {
		pageComponent.load(new PageComponentInhanced.PageCallback() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onError(int error, String content) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This only ever hides the button. It hides it for type 1 users and for anyone whose
		// consult verify state is not 1.
		if ((userInfo.getType() == 1) || userInfo.getConsultInfo().getCertStatus() != 1) {
			answerButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
		widget.setTitle("问题详情");
		listView.setDividerHeight(0);
		ViewUtils.disableOverScroll((AbsListView) listView);
		// The header is added before setAdapter, which older platform versions require for list
		// headers.
		listView.addHeaderView(headerView, null, false);
		answerAdapter = new AnswerAdapter(this, answers);
		listView.setAdapter(answerAdapter);
		titleText = (TextView) headerView.findViewById(R.id.tv_title);
		contentGrid = (GridView) headerView.findViewById(R.id.gv_question_content);
		favoriteButton = headerView.findViewById(R.id.btn_question_detail_favorite);
		// Stays hidden until updateFavoriteState knows the favorite state.
		favoriteButton.setVisibility(View.GONE);
		timeText = (TextView) headerView.findViewById(R.id.tv_time);
		favoriteStatusText = (TextView) headerView.findViewById(R.id.tv_favorite_status);
		verticalLine = headerView.findViewById(R.id.line_vertical);
		favoriteCountText = (TextView) headerView.findViewById(R.id.tv_favorite_count);
		answerCountText = (TextView) headerView.findViewById(R.id.tv_answer_count);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));

		listView.setOnItemClickListener(new AnswerItemClickListener(this));
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 0 is RESULT_CANCELED, so cancelled child screens change nothing.
		if (resultCode != 0) {
			if (requestCode == 1000 && resultCode == 1000) { // 回答成功
				reloadAnswers();
			}
			// The chosen answer is taken out, flagged as best, put back at index 0 and then sorted
			// by "AI" with the rest.
			if (requestCode == 1001 && resultCode == 1001) { // 选择最佳答案
				long answerId = data.getLongExtra("AI", 0);
				// move the answer to the top
				for (int i = 0; i < answers.size(); i++) {
					JSONObject item = answers.get(i);
					long answerId2 = item.optLong("AI", 0);
					if (answerId2 == answerId) {
						selectedAnswer = item;
						this.answerId = answerId2;
						answers.remove(i);
					}
				}
				// From now on, loadAnswers fetches only the best answer.
				this.isAnswerDetail = true;
				answerAdapter.setHasBestAnswer(true);
				answerAdapter.setBestAnswerId(this.answerId);
				answerAdapter.notifyDataSetChanged();

				// add the best answer to the head
				JSONObject item = selectedAnswer;
				answers.add(0, item);

				DateUtils.sortList(answers, "AI");
				answerAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.loginReceiver);

	}

	/**
	 * Single-method completion hook with no arguments.
	 */
	public static interface Callback {
		public void onDone();
	}

}
