/*
 * Passes the tapped row and the fragment's requestType to FavouriteItemClickListener.open. That
 * method ignores non-JSON rows and chooses the screen by type 1, 2 or 3.
 */
package net.velvovex.ui.user;

import android.view.View;
import android.widget.AdapterView;

/**
 * 打开点中的收藏(同 FavouriteItemClickListener)
 */
final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteListFragment fragment;

	FavoriteItemClickListener(FavoriteListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FavouriteItemClickListener.open(fragment.mActivity, fragment.requestType, parent.getItemAtPosition(position));
	}
}
