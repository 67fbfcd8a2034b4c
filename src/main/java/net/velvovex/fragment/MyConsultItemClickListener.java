/*
 * Opens the consult detail screen for the tapped followed consultant and marks the launch as
 * coming from the friends list.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.consult.ConsultDetailAty;

final class MyConsultItemClickListener implements AdapterView.OnItemClickListener {

    final MyConsultFragment fragment;

    MyConsultItemClickListener(MyConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.mActivity, ConsultDetailAty.class);
        // A velvovex_friend_type of 3 maps to consult_area 2; any other value, or a missing one
        // read as 0, maps to 1.
        if (fragment.consults.get(position).optInt("velvovex_friend_type", 0) == 3) {
            intent.putExtra("consult_area", 2);
        } else {
            intent.putExtra("consult_area", 1);
        }
        // A missing user_id sends consult_id 0.
        intent.putExtra("consult_id", fragment.consults.get(position).optLong("user_id", 0));
        intent.putExtra("from_frends_list", true);
        fragment.mActivity.startActivity(intent);
    }
}
