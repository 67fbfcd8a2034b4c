/*
 * Shows the reviews of one insurance product under a rank header. onCreate reads the product
 * extras, calls loadRank, and sets up PageComponentInhanced with an InsCommentProcessor list
 * request for insId. initActionBar sets the comment button from login and consultant state, then
 * adds a blank list header as tall as the real header so rows start below it.
 * CommentListScrollListener uses updateHeaderPosition to move the real header with the list. A
 * saved comment result reloads both the rank and the list.
 */
package net.velvovex.ui.mall.comment;

import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.InsCommentAdapter;
import net.velvovex.api.InsCommentProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.database.CategoryDao;
import net.velvovex.database.CommentDao;
import net.velvovex.database.DatabaseManager;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.util.AppUtils;
import net.velvovex.util.DimenUtil;
import net.velvovex.widget.AutoLoadListView;

import org.json.JSONObject;

/**
 * 保险点评列表
 */
public class CNInsCommentListAty extends BaseActivity{
    /**
     * -1 when the intent has no id. It keys the rank request, the list request and the local
     * CommentDao lookup.
     */
    Long insId = -1L;
    int companyId = -1;
    String title = "";
    String contentUrl = "";

    @InjectView(R.id.tv_comment_point)
    TextView pointText = null;
    @InjectView(R.id.tv_comment_sum)
    TextView sumText = null;
    @InjectView(R.id.rb_score)
    RatingBar scoreBar = null;
    @InjectView(R.id.tv_comment_rank_num)
    TextView rankNumText = null;
    @InjectView(R.id.tv_ins_sum)
    TextView insSumText = null;
    @InjectView(R.id.tv_ins_catg_name)
    TextView catgNameText = null;
    @InjectView(R.id.view_has_rank)
    View hasRankView = null;
    @InjectView(R.id.view_no_rank)
    View noRankView = null;
    @InjectView(R.id.header_cn_ins_comment_list)
    View headerView = null;
    /**
     * Set in initActionBar, in pixels. It is both the spacer row height and how far the header is
     * pushed up once the first row has scrolled away.
     */
    int headerHeight = 0;

    @InjectView(R.id.swipe_refresh_cn_ins_comment_list)
    private SwipeRefreshLayout swipeRefresh = null;
    @InjectView(R.id.lv_cn_ins_comment_list)
    AutoLoadListView listView = null;
    private PageComponentInhanced pageComponent = null;

    InsCommentAdapter adapter = null;
    List<JSONObject> comments = null;

    // 头部随列表第一项滚动，滚出后停在收起的位置
    static void updateHeaderPosition(CNInsCommentListAty aty) {
        // While position 0 (the spacer row) is first visible, the header follows its top: a child
        // top of -40 moves the header 40 px up. Once a later row is first, the header moves up by
        // headerHeight, and with no children it sits at 0.
        View childAt = aty.listView.getChildAt(0);
        int top = childAt != null ? aty.listView.getFirstVisiblePosition() == 0 ? childAt.getTop() : -aty.headerHeight : 0;
        aty.headerView.setTranslationY(top);
    }

    static void showRankInfo(CNInsCommentListAty aty, JSONObject object) {
        // score defaults to 0.0 and is shown to two decimals, so 4.5 becomes "4.50" and a missing
        // score shows "0.00". The stars come from AppUtils.toStarRating of the same value.
        float score = (float) object.optDouble("score", 0.0);
        DecimalFormat format = new DecimalFormat("#0.00");
        aty.pointText.setText(format.format(score));
        aty.sumText.setText(String.valueOf(object.optInt("ttl_num")));
        aty.scoreBar.setRating(AppUtils.toStarRating(score));
        // The rank block appears only when catg_curr_rank is present and not zero. Otherwise the
        // no-rank view is shown.
        if (object.has("catg_curr_rank") && object.optInt("catg_curr_rank") != 0) {
            aty.hasRankView.setVisibility(View.VISIBLE);
            aty.noRankView.setVisibility(View.GONE);
            aty.rankNumText.setText(String.valueOf(object.optInt("catg_curr_rank")));
            aty.insSumText.setText(String.valueOf(object.optInt("catg_ttl_num")));
            // optInt gives 0 when parent_catg_id is missing, so the query uses catg_id = "0". If
            // no row matches, the label is just the prefix string.
            int parentCatgId = object.optInt("parent_catg_id");
            TextView catgNameText = aty.catgNameText;
            StringBuilder builder = new StringBuilder()
                    .append(aty.getResources().getString(R.string.cn_ins_comment_ge));
            SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(aty);
            JSONObject catg = new CategoryDao(helper).queryFirst("catg_id = ?", new String[]{String.valueOf(parentCatgId)});
            String catgName = catg != null ? catg.optString("catg_nm") : "";
            // The helper is closed right after the single category query.
            helper.close();
            catgNameText.setText(builder.append(catgName).toString());
        } else {
            aty.hasRankView.setVisibility(View.GONE);
            aty.noRankView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_cn_ins_comment_list);
        injectViews();
        Intent i = getIntent();
        if (i != null) {
            // getStringExtra returns null for missing keys, so title and contentUrl can be null,
            // while insId falls back to -1 and companyId to -1.
            insId = i.getLongExtra("id", -1);
            title = i.getStringExtra("tit");
            contentUrl = i.getStringExtra("cntt_url");
            companyId = i.getIntExtra("co_id", -1);
        }
        // The rank request is sent on its own, separate from the paged list request set up below.
        loadRank();

        comments = new ArrayList<>();
        adapter = new InsCommentAdapter(this, comments);

        pageComponent = new PageComponentInhanced(this, swipeRefresh, listView, adapter, comments, "ins_review_id");
        listView.setEmptyViewEnabled(true);
        pageComponent.setRequest(
                new InsCommentProcessor()
                        .setRequestType(InsCommentProcessor.RequestType.GET_CN_INS_COMMENT_LIST)
                        .setInsId(insId)
        );
        pageComponent.load(new CommentListLoader(this));
        // Refresh and load-more each get their own CommentRefreshListener instance.
        pageComponent.setRefreshListener(new CommentRefreshListener(this));
        pageComponent.setLoadListener(new CommentRefreshListener(this));


        // This runs after the page component exists, and besides the buttons it adds the spacer
        // header row and scroll listener to listView.
        initActionBar();

        listView.setOnItemClickListener(new CommentItemClickListener(this));
    }

    protected final void initActionBar() {
        View actionbarView = findViewById(R.id.ll_actionbar_root);
        widget = null;
        if (actionbarView != null) {
            widget = new ActionBarHelper(this);
        }
        widget.setTitle(title);
        // The button starts hidden. Logged-in users who are not certified consultants keep it hidden.
        widget.setRightVisible(false);


        // A logged-out user sees the comment button, and a click goes to
        // CommentLoginClickListener.
        boolean isLogin = userInfo.isLoggedIn();

        if(!isLogin) {
                widget.setRightVisible(true);
                widget.setRightText(R.string.cn_ins_comment);
                widget.setRightClickListener(new CommentLoginClickListener(this));
        }

        // Runs after the logged-out branch. For a certified consultant it sets the button text and
        // replaces the click listener.
        if (userInfo.isConsultant() && userInfo.getConsultInfo().getCertStatus() == 1) {
            widget.setRightVisible(true);
            // CommentDao uses the per-user database named by the user id, and closeHelper is
            // called once the text is chosen.
            CommentDao favDao = new CommentDao(DatabaseManager.getInstance().getHelper(this, "" + userInfo.getUserId()));
            // The text switches to "change comment" when CommentDao already holds this insId.
            if (favDao.hasCommented(insId)) {
                widget.setRightText(R.string.cn_ins_change_comment);
            } else {
                widget.setRightText(R.string.cn_ins_comment);
            }

            favDao.closeHelper();
            widget.setRightClickListener(new CommentWriteClickListener(this));
        }

        // The second + is a unary plus, so this is a plain sum in pixels. For example, a 120 px
        // header plus 8 px spacing gives 128.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.height_cn_ins_comment_list_header)
                + +getResources().getDimensionPixelSize(R.dimen.spacing_min);

        View lineView = LayoutInflater.from(this).inflate(R.layout.include_common_gray_line_whole, null);
        // A 0.5 dp gray line pinned to the bottom of the spacer row.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(this, 0.5f));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout emptyView = new RelativeLayout(this);
        AbsListView.LayoutParams emptyParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        emptyView.setBackgroundColor(getResources().getColor(R.color.milky_white_background));
        emptyView.addView(lineView, lineParams);
        emptyView.setLayoutParams(emptyParams);
        // The spacer is added as a non-selectable header with no data, so tapping it is not an
        // item click. ListView positions then count it as position 0.
        listView.addHeaderView(emptyView, null, false);

        listView.setOnScrollListener(new CommentListScrollListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancel counts. Request 1000 means the comment was saved: the
        // button switches to "change comment", the rank is reloaded and the list is loaded again.
        if (resultCode != RESULT_CANCELED) {
            // Only request code 1000 is handled, and other codes are ignored even when the result
            // is not cancelled.
            switch (requestCode) {
                case 1000: {
                    widget.setRightText(R.string.cn_ins_change_comment);
                    loadRank();
                    pageComponent.load(new CommentListLoader(CNInsCommentListAty.this));
                }
                break;
            }

        }
    }

    /**
     * Each call sends a new rank request for insId, at start-up and after a comment is saved, and
     * CommentRankCallback receives the response.
     */
    final void loadRank() {
        new InsCommentProcessor()
                .setRequestType(InsCommentProcessor.RequestType.GET_CN_INS_COMMENT_RANK_INFO)
                .setInsId(insId)
                .setCallback(new CommentRankCallback(this))
                .execute();
    }
}
