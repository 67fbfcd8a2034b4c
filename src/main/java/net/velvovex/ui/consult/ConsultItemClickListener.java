package net.velvovex.ui.consult;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * Opens the consultant's page; id is the row's user_id (the list adapter's item id).
 */
final class ConsultItemClickListener implements AdapterView.OnItemClickListener {

	final ConsultListFragment fragment;

	ConsultItemClickListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The spacer header and the footer are not consultants.
		if (!(parent.getItemAtPosition(position) instanceof JSONObject)) {
			return;
		}
		Intent intent = new Intent(fragment.mActivity, ConsultDetailAty2.class);
		intent.putExtra("consult_id", id);
		intent.putExtra("consult_area", fragment.getArguments() == null ? 2
				: fragment.getArguments().getInt("area_id", 2));
		intent.putExtra("send_to_consult_txt", fragment.sendToConsultText);
		fragment.startActivity(intent);
	}
}
