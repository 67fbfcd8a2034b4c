package net.velvovex.fragment;

import net.velvovex.R;
import net.velvovex.widget.DropDownPopup2;

/**
 * Comment-level filter chosen: shows it on both filter bars and reloads the list when it changed.
 */
final class SecondaryItemSelectListener implements DropDownPopup2.OnItemSelectListener {
	final CNConsultListFragment fragment;

	SecondaryItemSelectListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(int position) {
		fragment.fansLevelIndex = position;
		int selected = (int) fragment.commentAdapter.getItemId(position);
		String selectedCh = fragment.commentAdapter.getModelText(position);
		fragment.commentChoose.setText(selectedCh);
		fragment.commentChooseHide.setText(selectedCh);
		fragment.commentChoose.setTextColor(fragment.getResources().getColor(
				R.color.blue_navigation_btn));
		fragment.commentChooseHide.setTextColor(fragment.getResources().getColor(R.color.blue_navigation_btn));

		if (fragment.commentLevelFilter != selected) {
			fragment.commentLevelFilter = selected;
			CNConsultListFragment.requestConsultList(fragment, false);
		}
	}
}
