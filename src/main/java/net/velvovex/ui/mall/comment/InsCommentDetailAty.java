/*
 * Shows one insurance review. onCreate builds the action bar, then fills the product title, the
 * company name looked up locally by id, and the reviewer nickname and portrait from the data
 * bundle. It stores the ids and requests the full review detail with CommentDetailCallback. Static
 * helpers give listeners and callbacks access to the activity: addFav and delFav send favourite
 * requests along with a local DAO, updateFavCache rewrites a cached favourite, and initListeners
 * wires the clicks. initListeners relies on the widget that initActionBar creates.
 */
package net.velvovex.ui.mall.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.InsCommentProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteInsCommentDao;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 保险点评详情
 */

public class InsCommentDetailAty extends BaseActivity {
    String nickName, headUrl;
    int companyId;
    @InjectView(R.id.view_ins)
    View insView = null;
    @InjectView(R.id.tv_ins)
    private TextView insText = null;
    @InjectView(R.id.tv_company)
    private TextView companyText = null;
    @InjectView(R.id.iv_portrait)
    RoundImageView portraitView = null;
    @InjectView(R.id.tv_name)
    private TextView nameText = null;
    @InjectView(R.id.tv_count)
    TextView countText = null;
    @InjectView(R.id.tv_satistied)
    TextView satisfiedText = null;
    @InjectView(R.id.tv_unsatistied)
    TextView unsatisfiedText = null;
    @InjectView(R.id.tv_guarantee)
    TextView guaranteeText = null;
    @InjectView(R.id.tv_price)
    TextView priceText = null;
    @InjectView(R.id.tv_service)
    TextView serviceText = null;
    @InjectView(R.id.rb_guarantee)
    RatingBar guaranteeBar = null;
    @InjectView(R.id.rb_price)
    RatingBar priceBar = null;
    @InjectView(R.id.rb_service)
    RatingBar serviceBar = null;
    @InjectView(R.id.tv_tmtp)
    TextView tmtpText = null;
    /**
     * Set from outside onCreate and written by updateFavCache into the favourite cache.
     */
    JSONObject detail = null;

    String title = "";
    String contentUrl = "";
    long insId = 0;
    long reviewId = 0;
    long userId = 0;
    int userType = 0;

    /**
     * Shows loadingDialog and sends the remove-favourite request for the current reviewId. The
     * same DAO instance goes to DelFavCallback.
     */
    static void delFav(InsCommentDetailAty aty, FavouriteInsCommentDao favDao) {
        aty.loadingDialog.show();
        new InsCommentProcessor()
                .setRequestType(InsCommentProcessor.RequestType.DEL_FAV_INS_COMMENT)
                .setReviewId(aty.reviewId)
                .setCallback(new DelFavCallback(aty, favDao))
                .execute();
    }

    /**
     * Shows loadingDialog and sends the add-favourite request for reviewId, passing the DAO to
     * AddFavCallback.
     */
    static void addFav(InsCommentDetailAty aty, FavouriteInsCommentDao favDao) {
        aty.loadingDialog.show();
        new InsCommentProcessor()
                .setRequestType(InsCommentProcessor.RequestType.ADD_FAV_INS_COMMENT)
                .setReviewId(aty.reviewId)
                .setCallback(new AddFavCallback(aty, favDao))
                .execute();
    }

    // 已收藏的点评用最新详情更新本地缓存
    static void updateFavCache(InsCommentDetailAty aty) {
        // Only logged-in users have a per-user database, named by user id. Rows matching
        // ins_review_id are updated only if the pair (insId, reviewId) is already a favourite, and
        // the helper is closed either way.
        if (aty.userInfo.isLoggedIn()) {
            FavouriteInsCommentDao favDao = new FavouriteInsCommentDao(DatabaseManager.getInstance().getHelper(aty, "" + aty.userInfo.getUserId()));
            if (favDao.isFavourite(aty.insId, aty.reviewId)) {
                favDao.updateRows(aty.detail, "ins_review_id=?", new String[]{"" + aty.reviewId});
            }
            favDao.closeHelper();
        }
    }

    static void initListeners(InsCommentDetailAty aty) {
        aty.portraitView.setOnClickListener(new PortraitClickListener(aty));
        aty.insView.setOnClickListener(new InsClickListener(aty));
        if (aty.userInfo.isLoggedIn()) {
            // The filled icon is set only for an existing favourite. FavClickListener is attached
            // afterwards for every user, logged in or not.
            FavouriteInsCommentDao favDao = new FavouriteInsCommentDao(DatabaseManager.getInstance().getHelper(aty, "" + aty.userInfo.getUserId()));
            if (favDao.isFavourite(aty.insId, aty.reviewId)) {
                aty.widget.setRightIcon(R.drawable.ic_brower_favourite_pressed);
            }
            favDao.closeHelper();
        }
        aty.widget.setRightClickListener(new FavClickListener(aty));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_ins_comment_detail);
        injectViews();
        // Creates widget, which initListeners uses later for the favourite button.
        initActionBar();
        // Every later field comes from this single bundle, with defaults for missing keys: "" for
        // strings and 0 or 0L for numbers.
        Bundle data = getIntent().getBundleExtra("data");
        // ins_tit:String,ins_co_id:Int,cntt_url:String,ins_id:Long,ins_review_id:Long
        title = data.getString("ins_tit", "");
        insText.setText(title);
        // The company name is read from the local table, and the helper is closed right after the
        // lookup.
        CompanyTable companyDao = new CompanyTable(DatabaseManager.getInstance().getHelper(this));
        companyId = data.getInt("ins_co_id", 0);
        String companyName = companyDao.getNameById(companyId);
        companyDao.closeHelper();
        companyText.setText(companyName);
        nickName = data.getString("nick_nm", "");
        nameText.setText(nickName);
        headUrl = data.getString("head_url", "");
        String url = headUrl;
        // headUrl is replaced by its resolved form using the app token, and only the local url
        // keeps the raw value.
        headUrl = NetworkUtil.resolveUrl(url, AppManager.getApp().getAppBean().getToken());
        ImageLoader.getInstance().displayImage(headUrl, portraitView, ImageOptions.Defaults.portraitNoSex);
        contentUrl = data.getString("cntt_url", "");
        insId = data.getLong("ins_id", 0L);
        reviewId = data.getLong("ins_review_id", 0L);
        userId = data.getLong("user_id", 0L);
        userType = data.getInt("user_typ", 0);

        // The dialog is shown before the detail request so it covers the load.
        loadingDialog.show();
        new InsCommentProcessor()
                .setRequestType(InsCommentProcessor.RequestType.GET_INS_COMMENT_DETAIL)
                .setReviewId(reviewId)
                .setCallback(new CommentDetailCallback(this))
                .execute();
    }

    protected final void initActionBar() {
        View actionbarView = findViewById(R.id.ll_actionbar_root);
        widget = null;
        if (actionbarView != null) {
            widget = new ActionBarHelper(this);
        }
        // The title is fixed, unlike the list screens that take it from the intent.
        widget.setTitle("点评详情");
        // 右侧按钮为收藏按钮
        widget.setRightVisible(true);
    }
}
