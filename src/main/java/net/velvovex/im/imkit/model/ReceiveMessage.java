/*
 * Base for incoming chat bubbles: binding loads the other user's portrait into the avatar view and
 * makes tapping it open ConsultDetailAty. showChatMessage only casts the holder and delegates to
 * showAvatar, and the text subclass calls it before setting its content. The tap handler looks the
 * user up in a friends table kept per signed-in user to pick the area extra.
 */
package net.velvovex.im.imkit.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.velvovex.AppManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.bean.UserBean;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.viewholder.ReceiveViewHolder;
import net.velvovex.ui.consult.ConsultDetailAty;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class ReceiveMessage extends ChatMessage {

    @Override
    public void showChatMessage(final Context context, ViewHolder holder) {
        ReceiveViewHolder receiveViewHolder = (ReceiveViewHolder) holder;
        showAvatar(context, receiveViewHolder);
    }

    public void showAvatar(final Context context, ReceiveViewHolder receiveViewHolder) {
        // With no target user, the avatar view gets neither an image nor a click listener.
        final XIMUser xUser = getTargetUserInfo();
        if (xUser != null) {
            /**
             * 设置聊天中人的头像...
             */
            ImageLoader.getInstance().displayImage(
                    NetworkUtil.resolveUrl(xUser.getPortraitUrl(),
                            AppManager.getApp().getAppBean().getToken()),
                    receiveViewHolder.chatting_avatar,
                    ImageOptions.Defaults.portraitRounded);

            receiveViewHolder.chatting_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = AppManager.getApp().getUserInfo();
                    // Only a signed-in user who is not a consultant navigates, and never for the
                    // two fixed IM ids listed here.
                    if(userBean != null && !userBean.isConsultant() && !xUser.getImId().equals("5250") && !xUser.getImId().equals("5251")) {
                        Intent intent = new Intent(context, ConsultDetailAty.class);
                        try {
                            // The IM id is used as the consult id; a non-numeric id throws before
                            // the database is opened, the catch only prints the trace, and no
                            // screen opens.
                            intent.putExtra("consult_id", Long.parseLong(xUser.getImId()));
                            AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context, userBean.getUserId()+"");
                            MyFriendsTable myFriendsTable = new MyFriendsTable(appDatabaseHelper);
                            JSONObject friendJsonObj = myFriendsTable.getFriendByUserId(xUser.getImId());
                            myFriendsTable.closeHelper();
                            if(friendJsonObj != null) {
                                int friendType = friendJsonObj.optInt("velvovex_friend_type", -1);
                                // Friend type 3 gives area 2 and type 2 gives area 1; any other
                                // value, including -1 when the field is missing, gives 0. A user
                                // absent from the table opens nothing.
                                intent.putExtra("consult_area", friendType == 3 ? 2 : (friendType == 2 ? 1 : 0));
                                intent.putExtra("portrait_click", true);
                                context.startActivity(intent);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}
