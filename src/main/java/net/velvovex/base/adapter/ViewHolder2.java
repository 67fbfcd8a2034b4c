/*
 * Per-row view holder that inflates a row once and stores itself in the row's tag, so a reused row
 * yields the same holder and each child view is found by id only once per row.
 */
package net.velvovex.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolder2 {

    private Context context;            //开发环境的Context
    private final SparseArray<View> views;        //当前resId下的所有view实例
    private View convertView;            //当前的convertView
    private int position;                //当前属于第几项

    private ViewHolder2(Context context, ViewGroup parent, int layout, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();

        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // row, leaving that to the list.
        convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        convertView.setTag(this);
    }

    /**
     * On reuse, layout is ignored and the stored holder is returned with its position set to pos,
     * so every row passed through here must share the same layout.
     */
    public static ViewHolder2 get(Context context, View convertView, ViewGroup parent, int layout,
            int pos) {
        if (convertView == null) {
            return new ViewHolder2(context, parent, layout, pos);
        }
        ViewHolder2 holder = (ViewHolder2) convertView.getTag();
        holder.position = pos;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int id) {
        View childView = views.get(id);
        if (null == childView) {
            // An id not found stores null, so that lookup repeats on each call; asking for the
            // wrong view type fails with ClassCastException at the caller.
            childView = convertView.findViewById(id);
            views.put(id, childView);
        }
        return (T) childView;
    }

    public final View getConvertView() {
        return this.convertView;
    }

    public final int getPosition() {
        return this.position;
    }
}
