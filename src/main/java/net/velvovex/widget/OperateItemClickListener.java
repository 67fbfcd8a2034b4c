/*
 * Row click handler for BottomOperatePopup. It reports the row position, which indexes the
 * operations list, to the operate listener if one is set, then always closes the sheet.
 */
package net.velvovex.widget;

import android.view.View;
import android.widget.AdapterView;

final class OperateItemClickListener implements AdapterView.OnItemClickListener
{

    final BottomOperatePopup popup;

    OperateItemClickListener(BottomOperatePopup popup) {
        this.popup = popup;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (popup.operateListener != null)
        {
            popup.operateListener
                    .onOperateSelected(position);
        }
        // Closes after the callback, so the listener runs while the sheet is still showing.
        popup.dismiss();
    }
}
