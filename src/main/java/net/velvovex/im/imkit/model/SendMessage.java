/*
 * Base for outgoing chat bubbles: binding loads the signed-in user's own portrait, wires the
 * avatar click, then sets the delivery status views from the message type. Status codes 12, 13 and
 * 14 toggle the progress spinner, failure icon and unread views, and for 14 the failure icon also
 * gets a click handler that asks through ConfirmPopup whether to resend. The text subclass calls
 * super.showChatMessage first and then fills in the body.
 */
package net.velvovex.im.imkit.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.UserBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.viewholder.SendViewHolder;
import net.velvovex.im.listener.SendStatusListener;
import net.velvovex.ui.consult.ConsultDetailAty;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.ConfirmPopup;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SendMessage extends ChatMessage {
    private static final String TAG = SendMessage.class.getSimpleName();

    @Override
    public void showChatMessage(final Context context, ViewHolder holder) {
        SendViewHolder sendViewHolder = (SendViewHolder) holder;
        showAvatar(context, sendViewHolder);
        showForSendMessageStatus(context, sendViewHolder);

    }

    public void showAvatar(final Context context, SendViewHolder sendViewHolder) {
        // With no signed-in user, neither the portrait nor the click listener is set.
        final UserBean bean = AppManager.getApp().getUserInfo();
        if (bean != null) {
            ImageLoader.getInstance().displayImage(
                    NetworkUtil.resolveUrl(bean.getImageUrl(),
                            AppManager.getApp().getAppBean().getToken()),
                    sendViewHolder.chatting_avatar,
                    ImageOptions.Defaults.portraitRounded);
            sendViewHolder.chatting_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is always attached, but it only opens a screen when the
                    // signed-in user is a consultant.
                    if(bean.isConsultant()) {
                        Intent intent = new Intent(context, ConsultDetailAty.class);
                        intent.putExtra("consult_id", bean.getUserId());
                        // Same mapping as for received messages, but from the user's own type: 3
                        // gives area 2, 2 gives area 1, any other gives 0, and the id passed is
                        // the user's own id.
                        intent.putExtra("consult_area", bean.getType() == 3 ? 2 : (bean.getType() == 2 ? 1 : 0));
                        intent.putExtra("portrait_click", true);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    public void showForSendMessageStatus(Context context, SendViewHolder sendViewHolder) {

        // Any type other than 12, 13 or 14 leaves every status view as it was.
        switch (mMessage.getType()) {
            // sending
            case 12:
                sendViewHolder.chatting_unreadcount_tv.setVisibility(View.GONE);
                sendViewHolder.chatting_unread_icon_iv.setVisibility(View.GONE);
                sendViewHolder.chatting_notsuccess_iv.setVisibility(View.GONE);
                sendViewHolder.chatting_status_progress.setVisibility(View.VISIBLE);
                break;
            // sent
            case 13:
                // The sent state hides the spinner and failure icon but leaves
                // chatting_unreadcount_tv untouched, unlike the other two states.
                sendViewHolder.chatting_unread_icon_iv.setVisibility(View.GONE);
                sendViewHolder.chatting_notsuccess_iv.setVisibility(View.GONE);
                sendViewHolder.chatting_status_progress.setVisibility(View.GONE);
                break;
            // failed
            case 14:
                // The resend handler is attached only in the failed state; in the other states the
                // failure icon is hidden, so its listener cannot be tapped there.
                sendAgain(context, sendViewHolder);
                sendViewHolder.chatting_unreadcount_tv.setVisibility(View.GONE);
                sendViewHolder.chatting_unread_icon_iv.setVisibility(View.GONE);
                sendViewHolder.chatting_notsuccess_iv.setVisibility(View.VISIBLE);
                sendViewHolder.chatting_status_progress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 判断用户是否再次发送
     *
     * @param context         当前页面context
     * @param sendViewHolder
     */
    private void sendAgain(final Context context, final SendViewHolder sendViewHolder) {
        sendViewHolder.chatting_notsuccess_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is built with a BaseActivity, so from any other context the tap does
                // nothing.
                if (context instanceof BaseActivity) {
                    Resources res = context.getResources();
                    String message = res
                            .getString(R.string.chat_is_resend_message);
                    // The two button labels, resend first and cancel second.
                    String[] select = new String[]{
                            res.getString(R.string.chat_resend_message),
                            res.getString(R.string.cancel)
                    };

                    final ConfirmPopup resendPopup = new ConfirmPopup((BaseActivity) context, message, null, select);

                    resendPopup.setListener(new ConfirmPopup.ConfirmListener() {
                        @Override
                        public void OnConfirmClick() {
                            // Confirming registers a SendStatusListener for this message's
                            // conversation with ChatManager; its three callbacks contain no code,
                            // so nothing on this screen reacts to them.
                            ChatManager.getInstance().subscribe(mMessage.getConversationId(), new SendStatusListener() {
                                @Override
                                public void success(Message2 message) {

                                }

                                @Override
                                public void sending(Message2 message) {

                                }

                                @Override
                                public void fail(Message2 message) {

                                }
                            });
                            // Both branches dismiss the popup's window after handling the choice.
                            resendPopup.popupWindow.dismiss();
                        }
                        @Override
                        public void OnCancelClick() {
                            resendPopup.popupWindow.dismiss();
                        }
                    });
                    // The popup is anchored to the bubble's root view.
                    resendPopup.show(sendViewHolder.mRootView);
                }
            }
        });
    }
}
