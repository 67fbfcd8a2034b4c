/*
 * Collects a review of one insurance product: three star ratings and five free-text fields, each
 * field capped at 800 characters and watched by one shared text watcher. onCreate injects the
 * views, runs onSetup, then reads the insurance id from the launching intent. With a nonzero id it
 * checks the per-user local comment store. If a comment is stored, it retitles the screen for
 * editing and requests the user's earlier review through InsCommentProcessor; otherwise it shows
 * the character-count tip. saveLocalComment writes the current ratings and texts back into that
 * store under the insurance id.
 */
package net.velvovex.ui.mall.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.api.InsCommentProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.database.CommentDao;
import net.velvovex.database.DatabaseManager;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.util.InputFilterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteInsCommentAty extends BaseActivity {
    @InjectView(R.id.btn_submit)
    private Button submitButton;
    @InjectView(R.id.txt_tips)
    private TextView tipsText;
    @InjectView(R.id.tv_input)
    private TextView inputCountView;

    @InjectView(R.id.et_satistied)
    EditText satisfiedEdit;
    @InjectView(R.id.et_unsatistied)
    EditText unsatisfiedEdit;
    @InjectView(R.id.et_guarantee)
    EditText guaranteeEdit;
    @InjectView(R.id.et_price)
    EditText priceEdit;
    @InjectView(R.id.et_service)
    EditText serviceEdit;

    @InjectView(R.id.rb_price)
    RatingBar priceRating;
    @InjectView(R.id.rb_guarantee)
    RatingBar guaranteeRating;
    @InjectView(R.id.rb_service)
    RatingBar serviceRating;

    /**
     * Insurance being reviewed; it stays 0 when the intent has no "ins_id" extra, and onCreate
     * then skips both the store check and the title.
     */
    long insId;
    private final int maxRating = 5;
    private final int minCommentLength = 50;
    /**
     * Per-field character cap, applied as a length filter to each of the five text fields in
     * onSetup.
     */
    private final int maxInputLength = 800;
    /**
     * Shown by updateTips as the number of characters typed so far.
     */
    int inputLength = 0;
    private String tipsHtml = null;

    // Replaces the locally stored comment for this insurance with the current input.
    static void saveLocalComment(WriteInsCommentAty aty, long reviewId) {
        // The store is chosen per user: the user id, turned into a string, selects the database
        // helper, which is closed again after the insert.
        CommentDao commentDao = new CommentDao(DatabaseManager.getInstance().getHelper(aty, "" + aty.userInfo.getUserId()));
        // Any row already stored for this insurance id is removed first, so the insert below does
        // not add a second entry beside it.
        if (commentDao.hasCommented(aty.insId)) {
            commentDao.delete(aty.insId);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("ins_id", aty.insId);
            object.put("ins_review_id", reviewId);
            // Ratings are floats and the cast truncates them, so a 3.5-star rating is stored as 3.
            object.put("bzcd_score", (int) aty.guaranteeRating.getRating());
            object.put("xjb_score", (int) aty.priceRating.getRating());
            object.put("fw_score", (int) aty.serviceRating.getRating());
            // Texts are trimmed before storing, so a field holding only spaces is saved as an
            // empty string.
            object.put("good_cntt", aty.satisfiedEdit.getText().toString().trim());
            object.put("bad_cntt", aty.unsatisfiedEdit.getText().toString().trim());
            object.put("bzcd_cntt", aty.guaranteeEdit.getText().toString().trim());
            object.put("xjb_cntt", aty.priceEdit.getText().toString().trim());
            object.put("fw_cntt", aty.serviceEdit.getText().toString().trim());
        } catch (JSONException e) {
            // After a JSON error the partly filled object is still inserted below.
            e.printStackTrace();
        }
        commentDao.insert(object);
        commentDao.closeHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_ins_comment);
        // Views are injected before onSetup runs, because onSetup reads the bound fields
        // straight away.
        injectViews();
        onSetup();

        Intent intent = getIntent();
        if (intent != null) {
            insId = intent.getLongExtra("ins_id", 0);
        }

        if (insId != 0) {
            CommentDao mCommentDao = new CommentDao(DatabaseManager.getInstance().getHelper(this, "" + userInfo.getUserId()));
            // The local store decides the mode: a stored comment means the user has reviewed this
            // insurance before.
            boolean is = mCommentDao.hasCommented(insId);
            mCommentDao.closeHelper();
            if (is) {
                // Tips stay hidden in edit mode; only a first-time review shows the character
                // count.
                tipsText.setVisibility(View.INVISIBLE);
                widget.setTitle("修改点评");
                loadingDialog.show();
                new InsCommentProcessor().setRequestType(InsCommentProcessor.RequestType.GET_MY_INS_COMMENT).setInsId(insId).setCallback(new MyCommentCallback(this)).execute();
            } else {
                updateTips();
                widget.setTitle("点评");
            }
        }
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        // widget stays null when the layout has no action bar root.
        widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
        // Each field gets its own filter array capped at maxInputLength, so text beyond 800
        // characters is not accepted.
        satisfiedEdit.setFilters(InputFilterUtils.createLengthFilters(maxInputLength));
        unsatisfiedEdit.setFilters(InputFilterUtils.createLengthFilters(maxInputLength));
        guaranteeEdit.setFilters(InputFilterUtils.createLengthFilters(maxInputLength));
        priceEdit.setFilters(InputFilterUtils.createLengthFilters(maxInputLength));
        serviceEdit.setFilters(InputFilterUtils.createLengthFilters(maxInputLength));

        // One watcher instance serves all five fields, so an edit in any of them goes through the
        // same handler.
        ContentTextWatcher mContentTextWatcher = new ContentTextWatcher(this);

        satisfiedEdit.addTextChangedListener(mContentTextWatcher);
        unsatisfiedEdit.addTextChangedListener(mContentTextWatcher);
        guaranteeEdit.addTextChangedListener(mContentTextWatcher);
        priceEdit.addTextChangedListener(mContentTextWatcher);
        serviceEdit.addTextChangedListener(mContentTextWatcher);

        // Set before the check: setting a click listener makes the button clickable again.
        submitButton.setOnClickListener(new SubmitClickListener(this));
        if (!userInfo.isConsultant()) {
            submitButton.setClickable(false);
        }
    }

    final void updateTips() {
        // With inputLength 12 the tip says 12 characters are entered and more than 50 are needed,
        // both numbers coloured #fc853d by the font tags.
        tipsHtml = "已经输入<font color=\"#fc853d\">" + inputLength + "</font>字，超过<font color=\"#fc853d\">" + minCommentLength + "</font>字才可以发表成功";
        // Html.fromHtml turns the font tags into coloured text spans instead of showing them
        // literally.
        inputCountView.setText(Html.fromHtml(tipsHtml));
    }
}
