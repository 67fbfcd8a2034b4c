package net.velvovex.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Dials the tapped number of the phone popup, then closes the popup.
 */
final class PoiPhoneItemClickListener implements AdapterView.OnItemClickListener {

	final PoiAdapter owner;

	PoiPhoneItemClickListener(PoiAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are the one-entry maps built in showPhoneCallPopup.
		Map<?, ?> row = (Map<?, ?>) parent.getItemAtPosition(position);
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + row.get("phone_num")));
		owner.context.startActivity(intent);
		owner.popupWindow.dismiss();
	}
}
