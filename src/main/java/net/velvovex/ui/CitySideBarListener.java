/*
 * Scrolls the city list to the section for the letter picked on the side bar.
 */
package net.velvovex.ui;

import net.velvovex.util.Logger;
import net.velvovex.widget.SideBar;

final class CitySideBarListener implements SideBar.SideBarListener {
	final CitySelectAty citySelectAty;

	CitySideBarListener(CitySelectAty aty) {
		citySelectAty = aty;
	}

	@Override
	public final void onLetterSelected(String selectItem) {
		Logger.log("hot", selectItem.charAt(0) + "");
		// Only the first character is used. A position of -1 counts as no match and leaves the
		// list where it is.
		int position = citySelectAty.cityAdapter.getPositionForSection(selectItem.charAt(0));
		if (position != -1) {
			citySelectAty.cityListView.setSelection(position);
		}
	}
}
