/*
 * Shows one insurance product's comment page: a header with rating statistics and a paged,
 * pull-to-refresh list of comments below it. onCreate reads the intent extras, requests the
 * statistics through loadRankInfo and builds a PageComponentInhanced over a list shared with the
 * adapter. initActionBar may add a comment button and inserts a spacer row at the top of the list,
 * so the list's first rows sit under the overlaid header. updateHeaderTranslation moves the header
 * in step with that spacer. A non-cancelled result for request 1000 reloads both the statistics
 * and the list.
 */
package net.velvovex.ui.mall.comment;

import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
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
import net.velvovex.database.CategoryDao;
import net.velvovex.database.CommentDao;
import net.velvovex.database.DatabaseManager;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.base.InjectView;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.util.AppUtils;
import net.velvovex.util.DimenUtil;
import net.velvovex.widget.AutoLoadListView;

import org.json.JSONObject;

public class InsCommentListAty extends BaseActivity {
  /**
   * Stays -1 when the intent carries no "id" extra; this value goes into both the statistics
   * request and the list request.
   */
  Long insId = -1l;
  int coId = -1;

  /*
   * 数据的来源地
   */
  private int areaId = 2;

  /*
   * 产品标题
   */
  String title = "";

  /*
   * 产品Url 
   */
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
   * Set in initActionBar to the header dimension plus spacing_min; it is both the spacer row's
   * height and the distance the header moves when fully scrolled away.
   */
  int headerHeight = 0;

  @InjectView(R.id.swipe_refresh_cn_ins_comment_list)
  private SwipeRefreshLayout refreshLayout = null;

  @InjectView(R.id.lv_cn_ins_comment_list)
  AutoLoadListView listView = null;

  private PageComponentInhanced pageComponent = null;

  InsCommentAdapter adapter = null;

  List<JSONObject> dataList = null;

  /*
   * 头部跟随列表首项滚动
   */
  final void updateHeaderTranslation() {
    View firstChild = listView.getChildAt(0);
    // No child gives 0. While the spacer (list position 0) is visible, the header follows its top,
    // e.g. spacer scrolled up 40px gives -40. Once the spacer leaves, the header is pinned a full
    // headerHeight above, out of view.
    int translation = firstChild != null
        ? (listView.getFirstVisiblePosition() == 0 ? firstChild.getTop() : -headerHeight) : 0;
    headerView.setTranslationY(translation);
  }

  /*
   * 显示点评统计信息
   */
  final void showRankInfo(JSONObject object) {
    // A missing score becomes 0.0; "#0.00" keeps the leading digit, so 0.5 shows as "0.50" and 4.5
    // as "4.50".
    float score = (float) object.optDouble("score", 0.0);
    DecimalFormat format = new DecimalFormat("#0.00");
    pointText.setText(format.format(score));
    sumText.setText(String.valueOf(object.optInt("ttl_num")));
    scoreBar.setRating(AppUtils.toStarRating(score));

    // A rank of 0 is treated like a missing rank, so both show the no-rank view.
    if (object.has("catg_curr_rank") && object.optInt("catg_curr_rank") != 0) {
      hasRankView.setVisibility(View.VISIBLE);
      noRankView.setVisibility(View.GONE);
      rankNumText.setText(String.valueOf(object.optInt("catg_curr_rank")));
      insSumText.setText(String.valueOf(object.optInt("catg_ttl_num")));

      // 查询上级分类名称
      int parentCatgId = object.optInt("parent_catg_id");
      String prefix = this.getResources().getString(R.string.cn_ins_comment_ge);
      SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(this);
      JSONObject category = new CategoryDao(helper).queryFirst("catg_id = ?",
          new String[] {String.valueOf(parentCatgId)});
      String catgName = category != null ? category.optString("catg_nm") : "";
      helper.close();
      catgNameText.setText(prefix + catgName);
    }
    else {
      hasRankView.setVisibility(View.GONE);
      noRankView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // 内容的设置
    setContentView(R.layout.aty_cn_ins_comment_list);

    injectViews();

    // 接受传递的参数
    Intent intent = this.getIntent();

    if (intent != null) {
      // Extras overwrite the field defaults; the numeric lookups fall back to -1, -1 and 2.
      insId = intent.getLongExtra("id", -1l);
      coId = intent.getIntExtra("co_id", -1);
      areaId = intent.getIntExtra("area_id", 2);
      title = intent.getStringExtra("tit");
      contentUrl = intent.getStringExtra("cntt_url");
    }

    /*
     * 
     * 加载评价数据统计
     * 
     */
    loadRankInfo();

    /*
     * 
     * 加载评价列表数据
     * 
     */
    dataList = new ArrayList<JSONObject>();
    adapter = new InsCommentAdapter(this, dataList);
    // The adapter and the paging component share dataList, so pages loaded by the component appear
    // through the adapter; "ins_review_id" is the field name handed to the component.
    pageComponent = new PageComponentInhanced(this, refreshLayout, listView, adapter,
        dataList, "ins_review_id");

    listView.setEmptyViewEnabled(true);

    // 加载数据处理器
    pageComponent.setRequest(new InsCommentProcessor().setRequestType(
        InsCommentProcessor.RequestType.GET_CN_INS_COMMENT_LIST).setInsId(insId));

    // 重试、加载更多、刷新监听
    pageComponent.load(new CommentRetryListener(this));
    // Load-more and refresh use the same listener class, while the first load uses the retry
    // listener.
    pageComponent.setLoadListener(new CommentRefreshListener(this));
    pageComponent.setRefreshListener(new CommentRefreshListener(this));

    /*
     * 
     * 初始化标题栏
     * 
     */
    initActionBar();

    listView.setOnItemClickListener(new CommentItemClickListener(this));
  }

  protected final void initActionBar() {
    widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(
        this) : null;
    widget.setTitle(title);
    widget.setRightVisible(false);

    // The comment button appears only for area 1 with user type 2, or area 2 with user type 3, and
    // only when the certification status is 1.
    if (areaId == 1 && userInfo.getType() == 2 && userInfo.getConsultInfo().getCertStatus() == 1) {
      // 香港添加点评按钮
      initChangeCommentButton();
    }

    if (areaId == 2 && userInfo.getType() == 3 && userInfo.getConsultInfo().getCertStatus() == 1) {
      // 内地添加点评按钮
      initChangeCommentButton();
    }

    headerHeight =
        getResources().getDimensionPixelSize(R.dimen.height_cn_ins_comment_list_header)
            + getResources().getDimensionPixelSize(R.dimen.spacing_min);

    View grayLineView =
        LayoutInflater.from(this).inflate(R.layout.include_common_gray_line_whole, null);

    // A 0.5dp gray line is pinned to the bottom edge of the spacer row.
    RelativeLayout.LayoutParams lineLayout =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(this, 0.5f));
    lineLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

    RelativeLayout relativeLayout = new RelativeLayout(this);
    AbsListView.LayoutParams listViewParam =
        new AbsListView.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
    relativeLayout.setBackgroundColor(getResources().getColor(R.color.milky_white_background));
    relativeLayout.addView(grayLineView, lineLayout);
    relativeLayout.setLayoutParams(listViewParam);
    // The spacer is added as a non-selectable header, so it takes list position 0, which
    // updateHeaderTranslation checks.
    listView.addHeaderView(relativeLayout, null, false);

    listView.setOnScrollListener(new CommentScrollListener(this));
  }

  /*
   * 
   * 初始化添加点评按钮
   */
  private void initChangeCommentButton() {
    widget.setRightVisible(true);

    /*
     * 
     * 判断是否点评过
     */
    CommentDao insCommentDao =
        new CommentDao(DatabaseManager.getInstance().getHelper(this, userInfo.getUserId() + ""));
    if (insCommentDao.hasCommented(insId)) {
      widget.setRightText(R.string.cn_ins_change_comment);
    }
    else {
      widget.setRightText(R.string.cn_ins_comment);
    }

    // 关闭数据库
    insCommentDao.closeHelper();

    widget.setRightClickListener(new ChangeCommentClickListener(this));

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    // Any result other than RESULT_CANCELED counts. For request 1000 the user has now commented,
    // so the label switches and the statistics and first page are reloaded.
    if (resultCode != RESULT_CANCELED) {

      switch (requestCode) {
        case 1000:

          // 修改按钮显示名称
          widget.setRightText(R.string.cn_ins_change_comment);

          // 重新加载点评统计
          loadRankInfo();

          pageComponent.load(new CommentRetryListener(this));

          break;

        default:
          break;
      }

    }

  }

  /*
   * 
   * 
   * 加载点评统计信息
   */
  final void loadRankInfo() {
    // 评分人数，平均评分, 统计数据
    InsCommentProcessor rankInfProcessor =
        new InsCommentProcessor().setRequestType(
            InsCommentProcessor.RequestType.GET_CN_INS_COMMENT_RANK_INFO).setInsId(insId);

    // The request's callback is bound to this activity.
    rankInfProcessor.setCallback(new RankInfoCallback(this)).execute();
  }

}
