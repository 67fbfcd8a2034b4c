/*
 * Switches the consult top bar between its two tabs. A click on the list or fans button checks the
 * matching radio, asks the bar's listener to swap fragments, records the new current tab and moves
 * the indicator under it. A click on the tab that is already current does nothing.
 */
package net.velvovex.widget;

import android.util.Log;
import android.view.View;

import net.velvovex.R;

final class ConsultTabClickListener implements View.OnClickListener
{

    final ConsultTopBar bar;

    ConsultTabClickListener(ConsultTopBar bar) {
        this.bar = bar;
    }

    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case (R.id.btn_consult_list):
                // The guard skips the fragment switch and the layout pass when this tab is already
                // current.
                if (bar.currentItem != ConsultTopBar.ItemIndex.FIRST)
                {
                    Log.d(ConsultTopBar.TAG, "first");
                    bar.listRadio.setChecked(true);
                    bar.listener.switchFragment(ConsultTopBar.ItemIndex.FIRST);
                    bar.currentItem = ConsultTopBar.ItemIndex.FIRST;
                    // A zero left margin puts the indicator under the first tab.
                    bar.indicatorParams.setMargins(0, 0, 0, 0);
                    bar.indicator.setLayoutParams(bar.indicatorParams);
                }
                break;
            case (R.id.btn_fans):
                if (bar.currentItem != ConsultTopBar.ItemIndex.SECOND)
                {
                    Log.d(ConsultTopBar.TAG, "second");
                    bar.fansRadio.setChecked(true);
                    bar.listener.switchFragment(ConsultTopBar.ItemIndex.SECOND);
                    bar.currentItem = ConsultTopBar.ItemIndex.SECOND;
                    // A left margin of one indicator width moves it under the second tab; a width
                    // of 360 gives a margin of 360.
                    bar.indicatorParams
                            .setMargins(bar.indicatorParams.width, 0, 0, 0);
                    bar.indicator.setLayoutParams(bar.indicatorParams);
                }
                break;
        }
    }
}
