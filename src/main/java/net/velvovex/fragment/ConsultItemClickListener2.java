/*
 * Opens the consultant detail screen for a tapped row, passing the consultant id and the list's
 * current area.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.consult.ConsultDetailAty;

/**
 * Opens the mainland consultant's detail page; id is the row's user_id (the list adapter's item
 * id).
 */
final class ConsultItemClickListener2 implements AdapterView.OnItemClickListener {
	final CNConsultListFragment fragment;

	ConsultItemClickListener2(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent dtlIntent = new Intent(fragment.mActivity, ConsultDetailAty.class);
		dtlIntent.putExtra("consult_id", id);
		dtlIntent.putExtra("consult_area", fragment.areaId);
		// The fragment's own arguments are added last, so any key they share with consult_id or
		// consult_area replaces those values.
		if (fragment.arguments != null) {
			dtlIntent.putExtras(fragment.arguments);
		}
		fragment.startActivity(dtlIntent);
	}
}
