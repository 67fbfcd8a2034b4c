/*
 * Base list adapter that turns each element of a list into a row: getView reuses or inflates the
 * row through ViewHolder2, then hands the holder and the element to the subclass's convert to fill
 * in its views.
 */
package net.velvovex.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.velvovex.R;

public abstract class CommonAdapter<T> extends BaseAdapter {
    public Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    private int layoutId;

    /**
     * The list is kept by reference and must not be null, since getCount and getItem read it
     * directly on every call.
     */
    public CommonAdapter(Context context, List<T> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;

        //item样式可以从这里修改
        layoutId = R.layout.list_item_compare;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int arg0) {
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder2 holder = ViewHolder2.get(context, convertView, parent, layoutId, pos);
        convert(holder, getItem(pos));
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder2 holder, T item);
}
