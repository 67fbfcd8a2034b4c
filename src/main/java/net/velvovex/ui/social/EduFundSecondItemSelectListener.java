/*
 * Handles a pick in the retirement age list: it shows the chosen string in retireAgeText, stores
 * its position in ageIndex, then closes phoneCallPopup.
 */
package net.velvovex.ui.social;

import android.view.View;
import android.widget.AdapterView;

final class EduFundSecondItemSelectListener implements AdapterView.OnItemClickListener {
    final EduFundMeasureAty activity;
    final String[] items;

    EduFundSecondItemSelectListener(final EduFundMeasureAty activity, final String[] items) {
        this.activity = activity;
        this.items = items;
    }
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        // position must be a valid index into items; for example, position 0 shows items[0] and
        // sets ageIndex to 0.
        activity.retireAgeText.setText(items[position]);
        activity.ageIndex = position;
        activity.phoneCallPopup.dismiss();
    }
}
