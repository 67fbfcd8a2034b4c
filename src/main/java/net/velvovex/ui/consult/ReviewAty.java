/*
 * Lets the user rate and review a consultant with stars, free text and tappable tag chips. The
 * consultant's id, nickname and the calling screen come from the intent. When opened from a single
 * chat by a type 1 user, an existing review is fetched first. Submit requires a non-zero rating
 * and an active network before it sends the review. "Next time" only logs an analytics event and
 * closes the screen.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.api.CommentProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.CustomFlowLayout;

/**
 * 咨询评价
 */
public class ReviewAty extends BaseActivity implements View.OnClickListener{
	private CustomFlowLayout flowLayout;
	RatingBar ratingBar;
	EditText contentEdit;
	private Button submitButton;
	private Button nextTimeButton;
	
	/**
	 * Each tag becomes one TextView chip in flowLayout, in this order.
	 */
	private String[] reviewTags = new String[] { "很专业", "非常棒", "回答很及时", "很满意",
		"态度超级好", "回答一般", "骚扰", "回答不专业", "不满意", "回答时间长" };
	
	private long agtUserId;//顾问id
	private String agtNickName;//顾问name
	private String fromWhere;//从哪个地方跳转到此页面
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);				
		setContentView(R.layout.aty_review);
		
		// Replaces the loading dialog inherited from BaseActivity with one bound to this activity.
		loadingDialog = new LoadingDialog(this);
		flowLayout = (CustomFlowLayout) findViewById(R.id.flowLayout);
		contentEdit = (EditText) findViewById(R.id.show_et);
		ratingBar = (RatingBar) findViewById(R.id.score_rb);
		submitButton = (Button)findViewById(R.id.review_btn);
		nextTimeButton = (Button)findViewById(R.id.next_time_btn);
		
		submitButton.setOnClickListener(this);
		nextTimeButton.setOnClickListener(this);
		
		// 点击窗口外部不关闭
		this.setFinishOnTouchOutside(false);
		
		// Chips are inflated with attachToRoot false so that the flow layout's params apply, then
		// added one at a time.
		for (int i = 0; i < reviewTags.length; i++) {
			TextView textView = (TextView) LayoutInflater.from(this).inflate(
					R.layout.activity_review_textview, flowLayout, false);
			textView.setBackgroundResource(R.drawable.bg_review_txt);
			textView.setText(reviewTags[i]);
			flowLayout.addView(textView);
		}


		// Click listeners are attached in a separate pass over every child of flowLayout,
		// including any children declared in the layout itself.
		for (int i = 0; i < flowLayout.getChildCount(); i++) {
			flowLayout.getChildAt(i).setOnClickListener(new EmojiClickListener(this));
		}

		Intent intent = getIntent();
		// The id arrives as a string. A missing or empty value leaves agtUserId at 0, and a
		// non-numeric value makes parseLong throw.
		String id = intent.getStringExtra("agt_user_id");
		if(!(null == id || 0 == id.length())){
			agtUserId = Long.parseLong(id);
		}
		agtNickName = intent.getStringExtra("agt_nick_nm");
		fromWhere = intent.getStringExtra("from_where");
		Logger.log(pageName, "agt_user_id:"+agtUserId+",agt_nick_nm:"+agtNickName+",from where:" + fromWhere);
		
		// The prefill request uses the chat user id stored on userInfo, not agtUserId.
		// ReviewLoadCallback handles the result.
		if ("from_single_chat".equals(fromWhere) && userInfo.getType() == 1) {
			loadingDialog.show();
			new CommentProcessor().setRequestType(CommentProcessor.CommentRequestType.GET_COMMENT).setAgtUserId(userInfo.getChatUserId()).setListener(new ReviewLoadCallback(this)).execute();
		}
	}
	
	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.review_btn:// 提交评论
			
			float score = ratingBar.getRating();
			// A rating of 0 means no star was chosen, and submission stops with a hint.
			if(score == 0 ){
				ToastUtil.show(this,"请点击星星评分");			
				return;
			}
			String content = contentEdit.getText().toString();
			Logger.log(pageName, "分数："+score+"评论内容："+content);
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
		    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
		    // With no active or available network, a toast is shown and no request is made.
		    if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
		    	ToastUtil.show(this, R.string.network_useless);
		    	 return;
			}
			
			Map<String, String> map = new HashMap<String, String>();
			map.put("review_submit", "评论界面-提交评论");
			MobclickAgent.onEvent(this, "review_submit", map);
			
		    // The review is sent for agtUserId, which is 0 if no id came in. ReviewSubmitCallback
		    // handles the reply.
		    new CommentProcessor().setRequestType(CommentProcessor.CommentRequestType.SET_COMMENT).setAgtUserId(agtUserId).setAgtNickName(agtNickName).setScore(score).setContent(content).setListener(new ReviewSubmitCallback(this)).execute();
			
			break;
		case R.id.next_time_btn:// 下次再说
			
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("review_next_time", "评论界面-下次再说");
			MobclickAgent.onEvent(this, "review_next_time", map1);
			
			finish();
			break;
		default:
			break;
		}
	}
}
