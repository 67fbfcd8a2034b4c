/*
 * Opens ConsultDetailAty for a tapped list row, passing the adapter's row id as consult_id and a
 * fixed consult_area of 1.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.consult.ConsultDetailAty;
import net.velvovex.util.Logger;

final class ConsultItemClickListener implements AdapterView.OnItemClickListener {
	final HKConsultListFragment fragment;

	ConsultItemClickListener(HKConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent dtlIntent = new Intent(fragment.activity,
				ConsultDetailAty.class);
		Logger.log(fragment.TAG, "position: " + position + " id : " + id);
		dtlIntent.putExtra("consult_id", id);
		dtlIntent.putExtra("consult_area", 1);
		// The fragment's arguments bundle is forwarded only when consultText is non-empty, so the
		// detail screen sees those extras only in that case.
		if (!TextUtils.isEmpty(fragment.consultText)) {
			dtlIntent.putExtras(fragment.arguments);
		}

		fragment.activity.startActivity(dtlIntent);
	}
}
