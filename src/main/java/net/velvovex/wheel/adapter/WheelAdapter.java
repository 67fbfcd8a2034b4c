/*
 * Contract between a wheel widget and its data: item count, a view per index, a view for the
 * current item, and observer registration for data changes.
 */
package net.velvovex.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {
    View getView(int index, View convertView, ViewGroup parent);
    int getItemCount();

    View getItemView(View convertView, ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
