/*
 * Runs one malicious-comment appeal. The state and comment id arrive in the intent, showState
 * picks the layout for that state, and a non-zero state also sends command 1205 to fetch the
 * appeal result through AppealResultCallback. Submitting sends the trimmed reason with command
 * 1204 through CommentAppealListener, and the again button returns this screen to state 0. The
 * package-private fields and finishWithResult can be reached by other classes in this package.
 */
package net.velvovex.ui.consult;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.base.ApiResponse;
import net.velvovex.base.BaseActivity;
import net.velvovex.dao.AppealBean;
import net.velvovex.network.CommandRequester;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarHelper;

/**
 * 恶意评论申诉：state 0 填写申诉理由，1 申诉处理中，3 申诉失败（可再次申诉）
 */
public class CommentAppealAty extends BaseActivity implements View.OnClickListener {

	/**
	 * 0, 1 and 3 are the states showState handles; any other non-zero value shows the handle
	 * layout with no change to the icon.
	 */
	int state = 0;
	// 评价id
	int appealId = 0;
	// 已申诉次数
	int appealNum = 0;
	// 申诉时间（秒）
	long appealTmtp = 0L;
	// 处理结果
	String resultText = "";

	private View prepareLayout = null;
	private EditText reasonEdit = null;
	private View submitButton = null;
	private View handleLayout = null;
	private ImageView stateIcon = null;
	private View failReasonLayout = null;
	TextView timeText = null;
	TextView commentTimeText = null;
	TextView failReasonText = null;
	View againButton = null;

	/**
	 * Static so that classes in this package can close the screen; it only calls finish.
	 */
	static void finishWithResult(CommentAppealAty aty) {
		aty.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_comment_appeal);

		// With no extras, state 0 and id 0 are used, so the reason form shows.
		state = getIntent().getIntExtra("state", 0);
		appealId = getIntent().getIntExtra("id", 0);
		// onSetup must run before showState, which uses the views it finds.
		onSetup();
		showState();

		// 已申诉过：查询申诉结果
		if (state != 0) {
			loadingDialog.show();
			Map<String, Object> params = userParams();
			new CommandRequester().requestCmd1205(params, this, AppealBean.class, new AppealResultCallback(this));
		}
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.malicious_comment_appeal);

		prepareLayout = findViewById(R.id.ll_comment_appeal_prepare);
		reasonEdit = (EditText) findViewById(R.id.et_comment_appeal_reason);
		submitButton = findViewById(R.id.btn_comment_appeal_submit);
		handleLayout = findViewById(R.id.ll_comment_appeal_handle);
		stateIcon = (ImageView) findViewById(R.id.iv_comment_appeal_state);
		timeText = (TextView) findViewById(R.id.tv_comment_appeal_time);
		failReasonLayout = findViewById(R.id.ll_comment_appeal_fail_reason);
		commentTimeText = (TextView) findViewById(R.id.txt_comment_time);
		failReasonText = (TextView) findViewById(R.id.tv_comment_appeal_fail_reason);
		againButton = findViewById(R.id.ib_comment_appeal_again);

		submitButton.setOnClickListener(this);
	}

	/**
	 * 按申诉状态切换显示的布局
	 */
	private void showState() {
		prepareLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
		handleLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
		// State 3 adds the fail-reason block to the handle layout.
		failReasonLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		if (state == 1) {
			stateIcon.setImageResource(R.drawable.comment_appeal_handling);
		} else if (state == 3) {
			stateIcon.setImageResource(R.drawable.comment_appeal_fail);
		}
	}

	/**
	 * A new map is built on each call, so the reason added for 1204 never leaks into a 1205 query.
	 */
	private Map<String, Object> userParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userInfo.getUserId());
		params.put("token", userInfo.getToken());
		params.put("id", appealId);
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_comment_appeal_submit:
			// The reason is trimmed, so one made only of spaces counts as empty and is rejected
			// with a toast before any request.
			String reason = reasonEdit.getText().toString().trim();
			if (reason.length() == 0) {
				ToastUtil.show(this, R.string.appeal_reason_empty);
				return;
			}
			loadingDialog.show();
			Map<String, Object> params = userParams();
			params.put("req_cntt", reason);
			new CommandRequester().requestCmd1204(params, this, ApiResponse.class, new CommentAppealListener(this));
			break;
		case R.id.ib_comment_appeal_again:
			// 再次申诉：回到填写理由
			state = 0;
			showState();
			break;
		default:
			break;
		}
	}
}
