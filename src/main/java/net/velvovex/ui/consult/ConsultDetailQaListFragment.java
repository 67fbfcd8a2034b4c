/*
 * Shows pages of questions for the user and question type given in its arguments, and loads more
 * as the list asks for them. onCreateView reads the arguments and sets up the repository, page
 * state, items list and adapter, then requests the first page from QuestionService. onLoadMore
 * repeats the same request with the same PageBean, and both calls hand results to a
 * QuestionLoadCallback. A non-selectable spacer header sits at position 0, so scrollToOffset can
 * place the first question row under the parent's header.
 */
package net.velvovex.ui.consult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.question.QuestionListAdapter;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.bean.PageBean;
import net.velvovex.bean.QuestionBean.QuestionType;
import net.velvovex.listener.CommentListener;
import net.velvovex.interfaces.question.QuestionCallback;
import net.velvovex.service.QuestionService;
import net.velvovex.widget.AutoLoadListView;

import org.json.JSONObject;

/**
 * 咨询详情页需要展示的问答列表页
 * 根据传入的type，显示不同的列表
 */
public class ConsultDetailQaListFragment extends BaseFragment implements
        AutoLoadListView.OnLoadListener {

    CommentListener listener = null;
    @InjectView(R.id.lv_question)
    AutoLoadListView listView = null;

    QuestionListAdapter adapter = null;
    List<JSONObject> items = null;
    private int fragmentId = 0;
    private long userId = -1;
    /**
     * Used when the arguments hold no QuestionType under question_type.
     */
    private QuestionType questionType = QuestionType.MY_ANSWERED;

    private QuestionCallback repository = null;
    /**
     * One PageBean per view, shared by the first load and every load-more request.
     */
    PageBean page = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_question_list, null);
        autoInjectAllView(v);

        // initView runs before the arguments are read, because it only adds the spacer header.
        initView(v);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable obj = bundle.getSerializable("question_type");
            // The instanceof check also rejects a null or foreign value, which leaves the default
            // type in place.
            if (obj instanceof QuestionType) {
                questionType = (QuestionType) obj;
            }

            userId = bundle.getLong("user_id", -1);
        }

        repository = new QuestionService();
        page = new PageBean();

        items = new ArrayList<JSONObject>();
        adapter = new QuestionListAdapter(mActivity, items, QuestionType.MY_ACCEPTED);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new QaScrollListener(this));
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(new QaItemClickListener(this));

        repository.loadQuestions(questionType, userId, page, new QuestionLoadCallback(this));

        return v;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        LinearLayout headView = new LinearLayout(getActivity());
        AbsListView.LayoutParams listParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.consult_detail_header_height));
        headView.setLayoutParams(listParam);
        // Passing false for isSelectable keeps taps on the spacer from counting as item clicks.
        listView.addHeaderView(headView, null, false);
    }

    /**
     * Applies the same rule as the profile list: position 1 is placed offset pixels from the top,
     * except that an offset of 0 leaves alone a list already scrolled past its first row.
     */
    public final void scrollToOffset(int offset) {
        if (listView == null) {
            return;
        }

        if (offset == 0 && listView.getFirstVisiblePosition() > 0) {
            return;
        }

        listView.setSelectionFromTop(1, offset);
    }

    public final void setListener(CommentListener listener) {
        this.listener = listener;
    }

    @Override
    public int getFragmentId() {
        return fragmentId;
    }

    /**
     * The parent sets this before the page is attached, to 100 for answered and 101 for accepted.
     */
    @Override
    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    @Override
    public final void onLoadMore() {
        repository.loadQuestions(questionType, userId, page, new QuestionLoadCallback(this));
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The page name joins TAG and the question type's string form, so each list type is
            // timed separately.
            MobclickAgent.onPageStart(TAG + "_" + questionType);
        } else {
            MobclickAgent.onPageEnd(TAG + "_" + questionType);
        }
    }
}
