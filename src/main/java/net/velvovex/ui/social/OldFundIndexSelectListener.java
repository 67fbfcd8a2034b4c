/*
 * Shows the retirement age option at the selected index; index must be within retireAgeOptions, or
 * List.get throws IndexOutOfBoundsException.
 */
package net.velvovex.ui.social;

import net.velvovex.widget.DropDownPopup;

final class OldFundIndexSelectListener implements DropDownPopup.OnItemSelectedListener {
    final OldFundMeasureAty activity;
    
    OldFundIndexSelectListener(OldFundMeasureAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final int index) {
        activity.retireAgeText.setText(activity.retireAgeOptions.get(index));
    }
}
