/*
 * Binds the answer rows of one question to list items: portrait, nickname, time, content and an
 * accept badge. The badge depends on three setters: whether the viewer owns the question, whether
 * a best answer exists, and that answer's id. getView reads these on every bind, so they must be
 * set before the list is drawn or refreshed. Clicks go through PortraitClickListener and
 * BestAnswerClickListener, which read the listener fields held here.
 */
package net.velvovex.adapter.qa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.util.DateUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 问题详情的回答列表: 回答人头像昵称, 回答内容 (不完整时为预览 ACP), 时间;
 * 最佳答案显示"已采纳", 尚无最佳答案时提问人可点"采纳"
 */
public class AnswerAdapter extends BaseAdapter {

	/**
	 * 提问人选择最佳答案
	 */
	public interface OnBestAnswerListener {
		void onBestAnswer(JSONObject answer);
	}

	/**
	 * 点击回答人
	 */
	public interface OnAnswerActionListener {
		void onPortraitClick(JSONObject answer);
	}

	private Context context;
	private List<JSONObject> answers;
	private boolean questionOwner = false;
	private boolean hasBestAnswer = false;
	/**
	 * Compared with each answer's AI field, and only while hasBestAnswer is true, so the default 0
	 * alone never marks an answer accepted.
	 */
	private long bestAnswerId = 0;
	/**
	 * Package-visible so the click listener classes can read the current listener at click time.
	 */
	OnBestAnswerListener bestAnswerListener;
	OnAnswerActionListener answerActionListener;

	public AnswerAdapter(Context context, List<JSONObject> answers) {
		this.context = context;
		this.answers = answers;
	}

	public final void setQuestionOwner(boolean questionOwner) {
		this.questionOwner = questionOwner;
	}

	public final void setHasBestAnswer(boolean hasBestAnswer) {
		this.hasBestAnswer = hasBestAnswer;
	}

	public final void setBestAnswerId(long bestAnswerId) {
		this.bestAnswerId = bestAnswerId;
	}

	public final void setOnBestAnswerListener(OnBestAnswerListener listener) {
		this.bestAnswerListener = listener;
	}

	public final void setOnAnswerActionListener(OnAnswerActionListener listener) {
		this.answerActionListener = listener;
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows have no holder, so every bind repeats the findViewById lookups below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_answer, null);
		}
		JSONObject answer = answers.get(position);
		ImageView portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
		ImageLoader.getInstance().displayImage(
				NetworkUtil.resolveUrl(answer.optString("head_url", ""), AppManager.getApp().getAppBean().getToken()),
				portrait, ImageOptions.Defaults.portraitNoSex);
		// A new listener is bound on every bind, so a recycled portrait reports the answer it now
		// shows.
		portrait.setOnClickListener(new PortraitClickListener(this, answer));
		((TextView) convertView.findViewById(R.id.tv_nickname)).setText(answer.optString("nick_nm", ""));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(
				DateUtils.formatTimestamp(answer.optLong("tmtp", 0) * 1000, "yyyy-MM-dd HH:mm"));
		// 完整内容为空时显示预览
		String content = answer.optString("AC", "");
		((TextView) convertView.findViewById(R.id.tv_answer_content)).setText(
				content.length() == 0 ? answer.optString("ACP", "") : content);

		TextView accepted = (TextView) convertView.findViewById(R.id.tv_accepted);
		// Clears any click listener left from a recycled row, so the badge is clickable only in
		// the accept branch below.
		accepted.setOnClickListener(null);
		// Take hasBestAnswer true and bestAnswerId 12: the answer with AI 12 gets the green
		// accepted badge and every other answer hides it. With no best answer, the question owner
		// sees an accept button on every answer, but only if a best-answer listener is set. In all
		// other cases the badge is gone.
		if (hasBestAnswer && answer.optLong("AI", 0) == bestAnswerId) {
			accepted.setText("已采纳");
			accepted.setBackgroundResource(R.drawable.bg_qa_accepted_green_corner);
			accepted.setVisibility(View.VISIBLE);
		} else if (!hasBestAnswer && questionOwner && bestAnswerListener != null) {
			accepted.setText("采纳");
			accepted.setBackgroundResource(R.drawable.bg_qa_accept_corner);
			accepted.setVisibility(View.VISIBLE);
			accepted.setOnClickListener(new BestAnswerClickListener(this, answer));
		} else {
			accepted.setVisibility(View.GONE);
		}
		return convertView;
	}
}
