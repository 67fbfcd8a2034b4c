package net.velvovex.ui.consult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.qa.QuestionDetailAty;

import org.json.JSONObject;

/**
 * A question of the consultant's answers opens the question page.
 */
final class QaItemClickListener implements AdapterView.OnItemClickListener {

	final ConsultDetailQaListFragment fragment;

	QaItemClickListener(ConsultDetailQaListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The spacer header and the footer carry no question.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof JSONObject) {
			Intent intent = new Intent(fragment.mActivity, QuestionDetailAty.class);
			intent.putExtra("QI", ((JSONObject) item).optLong("QI", 0));
			fragment.startActivity(intent);
		}
	}
}
