/*
 * Applies a choice from the sex drop-down on CNConsultListFragment. Both labels show the chosen
 * text in the highlight color, and the list is requested again only when the filter value changes.
 */
package net.velvovex.fragment;

import net.velvovex.R;
import net.velvovex.widget.DropDownPopup2;

final class ConsultSelectListener implements DropDownPopup2.OnItemSelectListener {
	final CNConsultListFragment fragment;

	ConsultSelectListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(int position) {
		fragment.selectedSexIndex = position;
		// The filter uses the adapter's item id rather than the position, so the stored index and
		// the filter value may differ.
		int selected = (int) fragment.sexAdapter.getItemId(position);
		String selectedCh = fragment.sexAdapter.getModelText(position);
		fragment.sexChoose.setText(selectedCh);
		fragment.sexChooseHide.setText(selectedCh);
		fragment.sexChoose.setTextColor(fragment.getResources().getColor(
				R.color.blue_navigation_btn));
		fragment.sexChooseHide.setTextColor(fragment.getResources().getColor(R.color.blue_navigation_btn));

		// Picking the current value again restyles the labels but sends no request.
		if (fragment.sexFilter != selected) {
			fragment.sexFilter = selected;
			CNConsultListFragment.requestConsultList(fragment, false);
		}
	}
}
