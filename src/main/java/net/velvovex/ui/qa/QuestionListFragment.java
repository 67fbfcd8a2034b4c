/*
 * Shows one category of questions in a list that loads its first page on creation, pages further
 * on scroll and reloads on the host's pull-to-refresh. onCreateView reads the question type and
 * user id from the arguments, wires the adapter and listeners, then calls loadData. The request
 * goes to the repository, together with a callback object built around this fragment.
 * onQuestionListLoaded merges each response into the items list shared with the adapter and moves
 * the page cursor forward. Spinner, suspended-bar count and selection changes are forwarded to the
 * host only when it is a QaCenterAty.
 */
package net.velvovex.ui.qa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.question.QuestionListAdapter;
import net.velvovex.service.QuestionService;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.PageBean;
import net.velvovex.bean.QuestionBean.QuestionType;
import net.velvovex.listener.CommentListener;
import net.velvovex.interfaces.question.FavoriteRepository;
import net.velvovex.interfaces.question.QuestionCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.JsonUtils;
import net.velvovex.widget.AutoLoadListView;
import net.velvovex.widget.QaCenterSuspendedBarManager.ItemIndex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答管理界面  Package:net.velvovex.ui.qa
 */
public class QuestionListFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, AutoLoadListView.OnLoadListener {

	AutoLoadListView listView = null;
	/**
	 * The adapter's backing list: it is built once in onCreateView and then merged in place, so it
	 * must stay the same instance the adapter was given.
	 */
	List<JSONObject> items = null;
	QuestionListAdapter adapter = null;
	private View headerView = null;
	CommentListener listener = null;
	private int fragmentId = 0;
	QuestionType questionType = QuestionType.MY_FAVORITE;
	private QuestionCallback questionRepository = null;
	FavoriteRepository favoriteRepository = null;
	/**
	 * Paging cursor read by onLoadMore; only onQuestionListLoaded writes it, copying the values
	 * from each response that returns items.
	 */
	PageBean page = null;
	/**
	 * True when the user_id argument matches the signed-in user, which selects the "my questions"
	 * repository calls over the per-user ones.
	 */
	private boolean isSelf = false;
	private long userId;

	/**
	 * Pushes a count to the host's suspended-bar item for this fragment's id; it does nothing when
	 * the host is not a QaCenterAty.
	 */
	void updateSuspendedCount(int count) {
		if (mActivity instanceof QaCenterAty) {
			((QaCenterAty) mActivity).setSuspendedItemCount(ItemIndex
					.fromId(getFragmentId()), count);
		}
	}

	/**
	 * Only the asked and answered types clear an item's unread marker on click; any other type
	 * ignores the click.
	 */
	void onQuestionClicked(JSONObject json) {
		long questionId = json.optLong("QI");
		switch (questionType) {
		case MY_ASKED:
			updateItemState(json, questionId);
			break;
		case MY_ANSWERED:
			updateItemState(json, questionId);
			break;
		default:
			break;
		}
	}

	/**
	 * 解析问题列表结果，isFirstPage 为 true 时替换列表，否则追加
	 */
	void onQuestionListLoaded(JSONObject json, boolean isFirstPage) {
		// A missing ret_cd falls back to a default that matches neither branch, as does any other
		// unknown code, so the list and the end-of-data flag are left unchanged.
		int retCode = json.optInt("ret_cd", -153);
		if (retCode == 97) {
			if (isFirstPage) {
				listView.setEmptyType(1);
			}
			listView.setIsAllData(true);
		} else if (retCode == 0) {
			JSONArray array = json.optJSONArray("item");
			if (array != null) {
				List<JSONObject> list = JsonUtils.toJsonObjectList(array);
				// Items are matched by their "QI" key; the last argument is true for every page
				// after the first.
				AppUtils.mergeLists(items, list, "QI", !isFirstPage);
				page.idIndex = json.optInt("id_index", 0);
				// Example: page_index 2 with page_size 10 leaves pageIndex 3 for the next request;
				// a missing page_size falls back to 10.
				page.pageIndex = json.optInt("page_index") + 1;
				page.pageSize = json.optInt("page_size", 10);
				// A short page ends paging: 7 items against a page size of 10 marks the list as
				// complete, so auto-load stops.
				if (array.length() < page.pageSize) {
					listView.setIsAllData(true);
				}
			} else {
				if (isFirstPage) {
					listView.setEmptyType(1);
				}
				listView.setIsAllData(true);
			}
		}
	}

	/**
	 * Like notifyLoadFinished, this is a no-op unless the host is a QaCenterAty.
	 */
	void setRefreshing(boolean refreshing) {
		if (mActivity instanceof QaCenterAty) {
			((QaCenterAty) mActivity).setRefreshing(refreshing);
		}
	}

	void notifyLoadFinished() {
		if (mActivity instanceof QaCenterAty) {
			((QaCenterAty) mActivity).stopRefreshing();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// initView has to run first because every later step uses listView; items must exist
		// before the adapter is constructed.
		View view = inflater.inflate(R.layout.fragment_question_list, null);
		initView(view);

		Bundle bundle = getArguments();
		if (bundle != null) {
			Serializable typeObject = bundle.getSerializable("question_type");
			if (typeObject instanceof QuestionType) {
				questionType = (QuestionType) typeObject;
			}

			// -1 is the fallback when no id is given; isSelf stays false unless the id equals the
			// signed-in user's id.
			userId = bundle.getLong("user_id", -1);
			if (userId == mUserInfo.getUserId()) {
				isSelf = true;
			}
		}

		page = new PageBean();
		questionRepository = new QuestionService();
		favoriteRepository = new QuestionService();
		items = new ArrayList<JSONObject>();

		adapter = new QuestionListAdapter(mActivity, items, questionType);

		// Marks this fragment's suspended-bar item as selected and passes the type's title
		// resource.
		int resid = questionType.titleId;
		if (mActivity instanceof QaCenterAty) {
			((QaCenterAty) mActivity).setSuspendedItemSelected(ItemIndex
					.fromId(getFragmentId()), resid);
		}

		if (mActivity instanceof QaCenterAty) {
			((QaCenterAty) mActivity).addRefreshListener(this);
		}
		// The loading view stays visible until the first response arrives; loadData runs only
		// after the adapter and all listeners are attached.
		listView.setEmptyViewEnabled(true);
		listView.getMyEmptyView().showLoading();
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setOnScrollListener(new QuestionScrollListener(this));
		listView.setOnItemClickListener(new QuestionItemClickListener(this));
		loadData();
		return view;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		listView = (AutoLoadListView) view.findViewById(R.id.lv_question);
		headerView = new LinearLayout(getActivity());

		// The header is an empty spacer as tall as the header and suspended-bar dimensions added
		// together, so the first question row starts below that band.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(
						R.dimen.my_qa_header_height)
						+ getResources().getDimensionPixelSize(
								R.dimen.my_qa_suspended_height));
		headerView.setLayoutParams(param);
		// The header is not selectable and takes list position 0, so the first question sits at
		// position 1.
		listView.addHeaderView(headerView, null, false);

	}

	/**
	 * Sets UC to 0 on the given object itself; when that object is held in items,
	 * notifyDataSetChanged redraws the row without its marker.
	 */
	final void updateItemState(JSONObject json, long questionId) {
		try {
			json.put("UC", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		favoriteRepository.markAsRead(questionType, questionId);
		adapter.notifyDataSetChanged();
	}

	public final void setListener(CommentListener listener) {
		this.listener = listener;
	}

	public final void scrollToOffset(int offset) {
		if (listView == null)
			return;
		// An offset of 0 is ignored once the list has scrolled past its top row, so the current
		// scroll position is kept.
		if (offset == 0 && listView.getFirstVisiblePosition() > 0)
			return;
		// Position 1 is the first row after the spacer header; it is placed offset pixels below
		// the list top.
		listView.setSelectionFromTop(1, offset);
	}

	@Override
	public int getFragmentId() {
		return fragmentId;
	}

	@Override
	public void setFragmentId(int fragmentId) {
		this.fragmentId = fragmentId;
	}

	@Override
	public void onRefresh() {
		// Runs only while the fragment is visible to the user, so a hidden fragment does not
		// reload.
		if (getUserVisibleHint()) {
			loadData();
		}
	}

	@Override
	public final void onLoadMore() {
		if (!this.getUserVisibleHint())
			return;
		// Continues from the shared page cursor; the self and other-user branches call different
		// repository methods.
		if (isSelf) {
			questionRepository.loadMoreMyQuestions(questionType, page,
					new MoreUserQuestionsCallback(this));
		} else {
			questionRepository.loadMoreUserQuestions(page,
					new MoreUserQuestionsCallback(this));
		}
	}

	private void loadData() {
		// Clears the end-of-data flag so auto-load can resume; the first page is always requested
		// with a fresh PageBean, and page is left as it is until a response overwrites it.
		listView.setIsAllData(false);
		if (isSelf) {
			questionRepository.loadMyQuestions(questionType, new PageBean(),
					new UserQuestionsCallback(this));
		} else {
			questionRepository.loadUserQuestions(questionType, userId,
					new PageBean(), new UserQuestionsCallback(this));
		}

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The fragment registers as its root view's touch listener.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch on the root, so taps do not reach the views beneath
		// it.
		return true;
	}

}
