package net.velvovex.im.imkit.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * 描述:list或者gridview中的点击事件监听器绑定
 */
public class ItemClick {


    /**
     * A null view is ignored; otherwise any existing item click listener on the view is replaced.
     */
    public static void bindItemClick(Context context, AdapterView<?> listView) {
        if (listView != null) {
            listView.setOnItemClickListener(buildListItemClick(context));
        }
    }

    private static AdapterView.OnItemClickListener buildListItemClick(final Context context) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listItemClickListener(context, parent, view, position);
            }
        };

    }

    static void listItemClickListener(Context context, AdapterView<?> parent, View view, int position) {
        Object o = parent.getItemAtPosition(position);
        // Items of other types are ignored, so a list can mix items that react to taps with items
        // that do nothing.
        if (o != null && (o instanceof OnItemClickListener)) {
            ((OnItemClickListener) o).onClick(context, view, position);
        }
    }

    /**
     * Implemented by adapter items that react to their own taps; each call receives the context
     * given at bind time.
     */
    public interface OnItemClickListener {
        void onClick(Context context, View view, int position);
    }
}
