/*
 * Callback contract for deleting a list item, given a Context.
 */
package net.velvovex.im.imkit.base;

import android.content.Context;

public interface ListItemDelete {
    public void onDelete(Context context);
}
