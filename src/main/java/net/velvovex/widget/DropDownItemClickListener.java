/*
 * Forwards a tapped list row's position to the popup's item-select listener, if one is set, and
 * then always dismisses the popup.
 */
package net.velvovex.widget;

import android.view.View;
import android.widget.AdapterView;

final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    final DropDownPopup2 popup;

    DropDownItemClickListener(DropDownPopup2 popup){
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popup.listener != null) {
            popup.listener.onItemSelected(position);
        }
        popup.dismiss();
    }
}
