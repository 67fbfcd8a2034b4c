/*
 * Binds question rows to list items: content, asker, time, answer count, a solved mark and an
 * unread badge. The QuestionType given at construction decides whether the unread badge can appear
 * at all. Rows are recycled without a holder, so the views are looked up on every bind.
 */
package net.velvovex.adapter.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.bean.QuestionBean.QuestionType;
import net.velvovex.util.DateUtils;

import org.json.JSONObject;

/**
 * 问题列表: 问题内容, 提问人, 时间, 回答数, 是否已解决; 我的提问/我的回答显示未读回答数 UC
 */
public class QuestionListAdapter extends BaseAdapter {

	private Context context;
	private List<JSONObject> items;
	private QuestionType type;

	public QuestionListAdapter(Context context, List<JSONObject> items, QuestionType type) {
		this.context = context;
		this.items = items;
		this.type = type;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_question, null);
		}
		JSONObject question = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_question_content)).setText(question.optString("QC", ""));
		((TextView) convertView.findViewById(R.id.tv_nickname)).setText(question.optString("nick_nm", ""));
		// tmtp 为秒
		((TextView) convertView.findViewById(R.id.tv_time)).setText(
				DateUtils.formatTimestamp(question.optLong("tmtp", 0) * 1000, "yyyy-MM-dd HH:mm"));
		((TextView) convertView.findViewById(R.id.tv_answer_count)).setText(
				context.getString(R.string.qa_answer_count, question.optInt("AN", 0)));
		// A question counts as solved when its best-answer id BAI is non-zero. A missing BAI reads
		// as 0 and hides the mark.
		convertView.findViewById(R.id.tv_solved).setVisibility(
				question.optLong("BAI", 0) != 0 ? View.VISIBLE : View.GONE);
		TextView unread = (TextView) convertView.findViewById(R.id.tv_unread);
		int unreadCount = question.optInt("UC", 0);
		// The badge shows only in MY_ASKED or MY_ANSWERED lists with a positive count. UC 3 in a
		// MY_ASKED list shows "3", while UC 3 in any other type, or UC 0 anywhere, hides it. The
		// else branch is needed because a recycled row may still have the badge visible.
		if ((type == QuestionType.MY_ASKED || type == QuestionType.MY_ANSWERED) && unreadCount > 0) {
			unread.setText(String.valueOf(unreadCount));
			unread.setVisibility(View.VISIBLE);
		} else {
			unread.setVisibility(View.GONE);
		}
		return convertView;
	}
}
