/*
 * Adds pages to the swipeable pager from the next answer page. Each answer gets its own
 * AnswerDetailFragment, and the adapter is then notified so the new pages appear.
 */
package net.velvovex.ui.qa;

import android.os.Bundle;

import java.util.List;

import org.json.JSONObject;

/**
 * 下一页回答: 每个回答加一页
 */
final class MoreAnswersListener implements AnswerDetailAty2.AnswerListListener {
	final AnswerDetailAty2 aty;

	MoreAnswersListener(AnswerDetailAty2 outer) {
		aty = outer;
	}

	@Override
	public final void onLoaded(List<JSONObject> answers) {
		for (JSONObject answer : answers) {
			// The answer and its fragment are appended at the same step, so answerJsons and
			// fragments stay aligned by index.
			aty.answerJsons.add(answer);
			AnswerDetailFragment fragment = new AnswerDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putString("key_data", answer.toString());
			fragment.setArguments(bundle);
			// AnswerAcceptListener uses the pager's current item at tap time. This is replaced
			// with CurrentAcceptListener once the page is selected.
			fragment.setAcceptListener(new AnswerAcceptListener(aty));
			aty.fragments.add(fragment);
		}
		// The adapter is notified once after the loop; an empty list still notifies with no
		// change.
		aty.pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onFinished() {
	}
}
