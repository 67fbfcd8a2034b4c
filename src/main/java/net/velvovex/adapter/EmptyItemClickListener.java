/*
 * Item-click listener whose handler is empty, so tapping a list item runs no action; it only keeps
 * a reference to the owning PoiAdapter.
 */
package net.velvovex.adapter;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	
	final PoiAdapter owner;
	
	EmptyItemClickListener(PoiAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
