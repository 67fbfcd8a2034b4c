/*
 * Handles taps on swipe menu items in MyConsultFragment. Index 0 is the only one handled, and it
 * sends a delete-friend request for that row's user.
 */
package net.velvovex.fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import net.velvovex.api.FriendProcessor;

import org.json.JSONObject;

final class MyConsultMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MyConsultFragment fragment;

    MyConsultMenuItemClickListener(MyConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int position, int index) {
        JSONObject jsonObject = fragment.consults.get(position);
        switch (index) {
            case 0:
                // A missing user_id sends destination id 0.
                long userId = jsonObject.optLong("user_id", 0);
                FriendProcessor processor = new FriendProcessor();
                FriendProcessor hotelProcessor = processor.setRequestType(
                        FriendProcessor.FriendRequestType.DELETE_FRIEND)
                        .setDestUserId(userId);
                // The callback keeps position and userId so it can remove the row and clean up the
                // chat once the server confirms.
                hotelProcessor.setListener(new MyConsultDeleteFriendCallback(this,
                        position, userId)).execute();
                break;
        }
    }
}
