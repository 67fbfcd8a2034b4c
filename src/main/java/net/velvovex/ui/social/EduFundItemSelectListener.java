/*
 * Handles a pick in the income list: it shows the chosen string in annualIncomeText, records its
 * position in incomeIndex, then closes phoneCallPopup.
 */
package net.velvovex.ui.social;

import android.view.View;
import android.widget.AdapterView;

final class EduFundItemSelectListener implements AdapterView.OnItemClickListener {
    final EduFundMeasureAty activity;
    final String[] items;

    EduFundItemSelectListener(final EduFundMeasureAty activity, final String[] items) {
        this.activity = activity;
        this.items = items;
    }
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        // position indexes items directly, so the list must show this same array in the same
        // order; position 2 shows items[2] and stores 2.
        activity.annualIncomeText.setText(items[position]);
        activity.incomeIndex = position;
        activity.phoneCallPopup
            .dismiss();
    }
}
