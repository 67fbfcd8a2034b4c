/*
 * Applies a company filter choice from the dropdown to the fragment's state and to both copies of
 * the filter bar.
 */
package net.velvovex.fragment;

import net.velvovex.R;
import net.velvovex.widget.DropDownPopup2;

/**
 * Company filter chosen: shows it on both filter bars and reloads the list when it changed.
 */
final class PrimaryItemSelectListener implements DropDownPopup2.OnItemSelectListener {
	final CNConsultListFragment fragment;

	PrimaryItemSelectListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(int position) {
		fragment.companyIndex = position;
		// The adapter's item id is the company id, narrowed to int so it can be compared with
		// companyId.
		int selected = (int) fragment.companyAdapter.getItemId(position);
		String selectedCh = fragment.companyAdapter.getModelText(position);
		fragment.companyChoose.setText(selectedCh);
		fragment.companyChooseHide.setText(selectedCh);
		fragment.companyChoose.setTextColor(fragment.getResources().getColor(
				R.color.blue_navigation_btn));
		fragment.companyChooseHide.setTextColor(fragment.getResources().getColor(R.color.blue_navigation_btn));

		// Choosing the same company again only updates the labels and index, with no new request.
		if (fragment.companyId != selected) {
			fragment.companyId = selected;
			CNConsultListFragment.requestConsultList(fragment, false);
		}
	}
}
