/*
 * Shared base for wheel adapters: keeps the list of registered DataSetObserver objects and returns
 * null as the default current-item view, leaving item views and counts to subclasses.
 */
package net.velvovex.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWheelAdapter implements WheelAdapter {
	private List<DataSetObserver> observers;
	
	@Override
	public View getItemView(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		// The list is created on the first registration. The same observer can be added more than
		// once, and unregister removes only one occurrence.
		if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
            observers.remove(observer);
        }
	}

}
