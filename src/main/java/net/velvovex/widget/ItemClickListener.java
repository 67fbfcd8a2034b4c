/*
 * Forwards a list item tap to a DropDownPopup's item-selected listener and then closes the popup.
 */
package net.velvovex.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * @description : Item点击监听器
 */

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final DropDownPopup popup;

    /**
     * 默认构造函数
     * 
     * @param popup 拥有该监听器的Popup
     */
    ItemClickListener(DropDownPopup popup) {
        this.popup = popup;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is optional, and with none set the tap only dismisses. Dismissal follows
        // the callback on every tap.
        if (this.popup.listener != null) {
            this.popup.listener.onItemSelected(position);
        }
        this.popup.dismiss();
    }
}
