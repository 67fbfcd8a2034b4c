/*
 * Opens CNMsgAty for a tapped category row of CNMsgFragment's adapter, passing the row's category
 * id and display name as extras.
 */
package net.velvovex.fragment;

import android.content.Intent;

import net.velvovex.R;
import net.velvovex.adapter.CnMsgAdapter;
import net.velvovex.ui.msg.CNMsgAty;

import org.json.JSONObject;

final class MsgCategoryClickListener implements CnMsgAdapter.OnCatgClickListener {

	final CNMsgFragment fragment;

	MsgCategoryClickListener(CNMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCatgClick(int position) {
		// The adapter item at this position must be a JSONObject; any other type throws
		// ClassCastException.
		JSONObject catg = (JSONObject) fragment.msgAdapter.getItem(position);
		// Missing fields fall back, catg_id to -99 and catg_nm to the cn_msg_name string resource.
		int catgId = catg.optInt("catg_id", -99);
		String catgName = catg.optString("catg_nm", fragment.getResources()
				.getString(R.string.cn_msg_name));

		Intent catgIntent = new Intent(fragment.context, CNMsgAty.class);
		catgIntent.putExtra("catg_id", catgId);
		catgIntent.putExtra("catg_name", catgName);
		fragment.context.startActivity(catgIntent);
	}
}
