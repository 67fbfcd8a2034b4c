/*
 * Shows a paged list of comments for one consult, taken from the "consult_id" argument, under a
 * blank header row as tall as the host activity's detail header. onCreateView builds the list with
 * that header, a hidden footer and a scroll listener, then starts a request through
 * InsCommentProcessor whose callback is handed this fragment. The package-visible fields
 * (comments, adapter, page, loading, footerView, listener) are the state that these helper classes
 * can reach. adjustPosition lets the host line the first comment up under its header, or reset the
 * header when there are no comments.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.InsCommentAdapter;
import net.velvovex.api.InsCommentProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.bean.PageBean;
import net.velvovex.listener.CommentListener;
import net.velvovex.util.Logger;

import org.json.JSONObject;

public class InsCommentFragment extends BaseFragment {

    @InjectView(R.id.lv_ins_comment)
    ListView commentList;
    @InjectView(R.id.tv_no_ins_comment)
    TextView emptyView;
    Context context;
    InsCommentAdapter adapter;
    View footerView;

    private Long consultId = 0L;
    private View headerView = null;

    CommentListener listener = null;

    boolean hasLoaded = false;
    /**
     * Raised by loadComments just before each request goes out.
     */
    boolean loading = false;
    List<JSONObject> comments;
    /**
     * One page object is kept for the fragment's life and passed to every request.
     */
    PageBean page = new PageBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult_detail_ins_comment, null);
        autoInjectAllView(view);
        context =   mActivity;

        // The footer starts hidden and is added as not selectable, so taps on it are not reported
        // as item clicks.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_pull_up, null);
        footerView.setVisibility(View.GONE);
        commentList.addFooterView(footerView, null, false);
        commentList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        commentList.setDividerHeight(0);
        commentList.setOnScrollListener(new InsCommentScrollListener(this));

        // The empty message sits below the host's header: its top margin is header height plus 100
        // px, so a 300 px header gives a 400 px margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.consult_detail_header_height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, headerHeight + 100, 0, 0);
        emptyView.setLayoutParams(layoutParams);

        // empty header that reserves space for the consult detail header
        headerView = new LinearLayout(getActivity());
        // The header row's height equals the detail header's height, so position 1, the first
        // comment, starts just below the host's header.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.consult_detail_header_height));
        headerView.setLayoutParams(params);

        // Header and footer are both added before setAdapter below, which older platform versions
        // require.
        commentList.addHeaderView(headerView);

        Bundle bundle = getArguments();
        // Without arguments no request is made; a missing key leaves consultId at 0.
        if (bundle != null) {
            this.consultId = bundle.getLong("consult_id", 0L);
            loadComments();
        }

        comments = new ArrayList<JSONObject>();
        adapter = new InsCommentAdapter(mActivity, comments);
        commentList.setAdapter(adapter);
        return view;
    }

    /**
     * Shows the loading dialog, marks the fragment as loading and asks for the current page of
     * comments, passing consultId as the destination user id.
     */
    final void loadComments() {
        mLoadingDialog.show();
        loading = true;
        new InsCommentProcessor().setRequestType(InsCommentProcessor.RequestType.GET_CONSULT_INS_COMMENT)
                .setDestUserId(consultId).setPage(page).setCallback(new InsCommentLoadCallback(this)).execute();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageStart(TAG);
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
    }

    public final void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * With no comments the host's header translation is reset, which only works when the host is a
     * ConsultDetailAty2. Otherwise position 1 is placed adjustHeight pixels from the top. This
     * happens when an offset is given or the list is at its top; a zero offset while scrolled down
     * keeps the scroll position.
     */
    public final void adjustPosition(int adjustHeight) {
        Logger.log(TAG, "adjustPosition");
        if (null != commentList) {
            if (comments == null || comments.size() == 0) {
                ((ConsultDetailAty2) mActivity).resetHeaderTranslation();
            } else {
                if (adjustHeight != 0 || commentList.getFirstVisiblePosition() <= 0) {
                    commentList.setSelectionFromTop(1 ,adjustHeight);
                }
            }

        }
    }
}
