/*
 * Turns the question-detail reply into the header of QuestionDetailAty and then starts the answer
 * load. The question is the first element of the reply's item array. When it is absent, only a
 * toast is shown and answers are never loaded. Best-answer state is set on the activity and
 * adapter before loadAnswers runs, so that load already sees it.
 */
package net.velvovex.ui.qa;

import android.view.View;

import net.velvovex.R;
import net.velvovex.adapter.image.ImageGridAdapter;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.DateUtils;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问题详情 (1403) 返回: 填充头部 (问题, 图片, 时间, 收藏数, 回答数), 记下最佳答案, 再加载回答
 */
final class QuestionDetailCallback implements JsonCallback {
	final QuestionDetailAty aty;

	QuestionDetailCallback(QuestionDetailAty outer) {
		aty = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		JSONArray items = json.optJSONArray("item");
		JSONObject question = items == null ? null : items.optJSONObject(0);
		// Covers a missing item array, an empty one, and a first element that is not an object.
		if (question == null) {
			ToastUtil.show(aty, "该问题不存在");
			return;
		}
		aty.unusedDetail = question;
		aty.titleText.setText(question.optString("QC", ""));
		JSONArray pictures = question.optJSONArray("pic_url");
		// A missing or empty pic_url array hides the image grid entirely.
		if (pictures == null || pictures.length() == 0) {
			aty.contentGrid.setVisibility(View.GONE);
		} else {
			aty.contentGrid.setVisibility(View.VISIBLE);
			aty.contentGrid.setAdapter(new ImageGridAdapter(aty, JsonUtils.toStringList(pictures)));
		}
		// tmtp 为秒
		aty.timeText.setText(DateUtils.formatTimestamp(question.optLong("tmtp", 0) * 1000, "yyyy-MM-dd HH:mm"));
		aty.favoriteCountText.setText(String.valueOf(question.optInt("FN", 0)));
		aty.answerCountText.setText(aty.getString(R.string.qa_answer_count, question.optInt("AN", 0)));
		aty.updateFavoriteState();
		aty.observeTitleLayout();
		aty.showShareButton();
		aty.trackQuestionShow();

		// 已有最佳答案时只取最佳答案
		long bestAnswerId = question.optLong("BAI", 0);
		// A BAI of 0, which is also the value when the field is missing, means no best answer and
		// leaves the adapter flags untouched.
		if (bestAnswerId != 0) {
			aty.isAnswerDetail = true;
			aty.answerId = bestAnswerId;
			aty.answerAdapter.setHasBestAnswer(true);
			aty.answerAdapter.setBestAnswerId(bestAnswerId);
		}
		aty.loadAnswers();
	}

	@Override
	public final void onError(int code, String message) {
		ToastUtil.show(aty, message);
	}
}
