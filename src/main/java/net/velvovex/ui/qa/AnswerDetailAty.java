/*
 * Shows one answer in detail. The question's title and id come from the "QC" extra JSON, and the
 * answer's fields come from the "answer_preview" extra. initViews first fills the screen from the
 * preview. If the preview's is_complete is not 1, onCreate then requests the full answer with
 * AnswerDetailCallback. Whether the accept label shows depends on the best-answer flags, the user
 * type, and whether questionId is in the MY_ASKED store. On back, a true accepted flag returns
 * result 1001 with the answer's AI.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.api.QaProcessor;
import net.velvovex.AppManager;
import net.velvovex.adapter.image.ImageGridAdapter;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.bean.QuestionBean;
import net.velvovex.core.store.QuestionStore;
import net.velvovex.service.QuestionService;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import net.velvovex.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示答案详情
 */
public class AnswerDetailAty extends BaseActivity {
	@InjectView(R.id.tv_answer_content)
	TextView answerContent;
	@InjectView(R.id.gv_answer_content)
	NoScrollGridView answerImages;
	@InjectView(R.id.tv_time)
	TextView timeText;
	@InjectView(R.id.iv_portrait)
	RoundImageView portrait;
	@InjectView(R.id.tv_nickname)
	TextView nicknameText;
	@InjectView(R.id.tv_accepted)
	TextView acceptedText;

	QuestionStore questionStore;

	long questionId;

	private boolean hasBestAnswer;
	private boolean isBestAnswer;
	private boolean isComplete;
	
	/**
	 * Starts as an empty object, so initViews falls back to its defaults when no preview is
	 * passed.
	 */
	JSONObject answerJson = new JSONObject();
	/**
	 * Read in onBackPressed to decide whether to report an accepted answer.
	 */
	boolean accepted; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_answer_detail);
		injectViews();
		questionStore = new QuestionService();

		Intent intent = getIntent();
		String questionStr = intent.getStringExtra("QC");
		JSONObject question = null;
		try {
			if (!(questionStr == null || questionStr.length() == 0))
				question = new JSONObject(questionStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The title and questionId are set only when a "QC" string was passed; otherwise
		// questionId stays 0.
		boolean check = (questionStr == null || questionStr.length() == 0);
		if (!check) {
			if (findViewById(R.id.ll_actionbar_root) != null) {
				widget = new ActionBarHelper(this);
			} else {
				widget = null;
			}
			if (question != null) {
				widget.getTitleView().setText(question.optString("QC", ""));
				questionId = question.optLong("QI", 0);
			}
		}

		String data = intent.getStringExtra("answer_preview");
		JSONObject answerPreview = null;
		try {
			if (!(data == null || data.length() == 0))
				answerPreview = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		hasBestAnswer = intent.getBooleanExtra("has_best_answer", false);
		isBestAnswer = intent.getBooleanExtra("is_best_answer", false);
		if (answerPreview != null) {
			// Only a value of exactly 1 counts as complete; a missing key gives 0, which leads
			// onCreate to fetch the detail.
			int i = answerPreview.optInt("is_complete", 0);
			if (i == 1) {
				isComplete = true;
			} else {
				isComplete = false;
			}
			answerJson = answerPreview;
		}
		
		// 添加友盟数据统计
		Map<String, String> mAnswerDetail = new HashMap<String, String>();
		mAnswerDetail.put("answer_detail", "答案详情");
		MobclickAgent.onEvent(this, "answer_show", mAnswerDetail);

		// The preview is drawn before the detail request starts, so the screen shows partial data
		// until the callback arrives.
		initViews();
		
		if (!isComplete) {
			loadingDialog.show();
			// A preview without "AI" makes this request ask for answer id 0.
			new QaProcessor().setRequestType(QaProcessor.RequestType.GET_ANSWER_DETAIL)
					.setAnswerId(answerJson.optLong("AI", 0))
					.setCallback(new AnswerDetailCallback(this))
					.execute();
		}
	}

	protected final void initViews() {

		List<String> imgList = new ArrayList<String>();
		try {
			if (answerJson.has("item")) {
				JSONArray array = answerJson.getJSONArray("item");
				if (array != null) {
					// Only the first element of "item" supplies pictures; an empty array throws
					// and is caught below, leaving imgList empty.
					JSONObject item = array.getJSONObject(0);
					if (item == null)
						return;
					if(item.has("pic_url")){
						imgList = JsonUtils.toStringList(item.getJSONArray("pic_url"));
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Full content "AC" is preferred, and the preview text "ACP" is used when it is empty or
		// absent.
		String content = answerJson.optString("AC", "");
		if (content == null || content.length() == 0) {
			answerContent.setText(answerJson.optString("ACP", ""));
		} else {
			answerContent.setText(content);
		}
		
		// 8 and 0 are View.GONE and View.VISIBLE.
		if (imgList.size() == 0) {
			answerImages.setVisibility(8);
		} else {
			answerImages.setVisibility(0);
		}
		answerImages.setAdapter(new ImageGridAdapter(
				this, imgList));

		// 答案提交日期
		long time = answerJson.optLong("tmtp", 0);
		// tmtp is in seconds and Date needs milliseconds, so 1500 becomes 1500000 ms. A missing
		// value gives 0, the epoch, formatted in the device's default time zone.
		Date date = new Date(time * 1000);
		String sDateFormat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat dateformat = new SimpleDateFormat(sDateFormat);
		String dt = dateformat.format(date);
		timeText.setText(dt);

		String url = answerJson.optString("head_url", "");
		// The avatar URL is passed through resolveUrl together with the app token before loading.
		url = NetworkUtil.resolveUrl(url, AppManager.getApp().getAppBean().getToken());
		ImageLoader.getInstance().displayImage(
				url, portrait, ImageOptions.Defaults.portraitNoSex);
		// 昵称
		nicknameText.setText(answerJson.optString("nick_nm", ""));

		portrait.setOnClickListener(new PortraitClickListener(this));

		int type = userInfo.getType();
		boolean isAskedByMe = questionStore.containsQuestion(
				QuestionBean.QuestionType.MY_ASKED, questionId);
		// The label shows only when there is no best answer yet, the user's type is 1 and this
		// question is in the user's MY_ASKED records.
		if (!hasBestAnswer && type == 1 && isAskedByMe) {
			acceptedText.setVisibility(0);
		} else {
			acceptedText.setVisibility(8);
		}
		// A best answer overrides the previous step: the label shows as a green, non-clickable
		// "已采纳" whatever the other conditions are.
		if (isBestAnswer) {
			acceptedText.setVisibility(0);
			acceptedText.setClickable(false);
			acceptedText.setBackgroundResource(R.drawable.bg_qa_accepted_green_corner);
			acceptedText.setTextColor(getResources().getColor(R.color.white));
			acceptedText.setText("已采纳");
		}
		//采纳答案
		if (!hasBestAnswer && isAskedByMe) {
			acceptedText.setOnClickListener(new AcceptClickListener(this));
		}
	}
	
	@Override
	public void onBackPressed() {
		if (accepted) {
			// 通知问题详情页答案已被采纳
			Intent intent = new Intent(AnswerDetailAty.this, QuestionDetailAty.class);
			// The answer's AI goes back to the caller; the target class in the intent has no
			// effect on setResult.
			intent.putExtra("AI", answerJson.optLong("AI", 0));
			setResult(1001, intent);
		}
		// Finishes through AppManager rather than super.onBackPressed, so the result set above
		// goes with it.
		AppManager.finishActivity(this);
	}
}
