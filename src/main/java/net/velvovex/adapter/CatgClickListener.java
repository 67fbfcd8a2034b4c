/*
 * Sends a row's category-button click to the owning CnMsgAdapter's listener, passing the row
 * position.
 */
package net.velvovex.adapter;

import android.view.View;

final class CatgClickListener implements View.OnClickListener {

	final CnMsgAdapter outer;
	final int position;

	CatgClickListener(CnMsgAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		outer.listener.onCatgClick(position);
	}

}
