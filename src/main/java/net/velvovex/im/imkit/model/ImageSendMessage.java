package net.velvovex.im.imkit.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.velvovex.im.bean.UserInfo2;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.route.Router;
import net.velvovex.im.imkit.viewholder.ImageSendViewHolder;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An image the current user sent; a tap opens it full screen, as for received images.
 */
@Router(ImageSendViewHolder.class)
public class ImageSendMessage extends SendMessage {

    private static final String LAST_MESSAGE_SHOW_CONTENT = "[图片]";

    @Override
    public void showChatMessage(Context context, ViewHolder viewHolder) {
        super.showChatMessage(context, viewHolder);
        displayImageContent(context, (ImageSendViewHolder) viewHolder);
    }

    private void displayImageContent(final Context context, ImageSendViewHolder viewHolder) {
        final UserInfo2 userInfo = mMessage.getUserInfo();
        if (userInfo != null) {
            // A local path becomes a file:// url, as in ImageReceiveMessage.
            ImageLoader.getInstance().displayImage(NetworkUtil.resolveUrl(userInfo.getAvatarUrl(), "file://"),
                    viewHolder.chatting_content_iv, ImageOptions.Defaults.cnMsg);
            viewHolder.chatting_content_iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImgPreviewAty.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("img_url", NetworkUtil.resolveUrl(userInfo.getNickname(), "file://"));
                    intent.putExtra("operate_save_image", true);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public String getMessageContent() {
        return LAST_MESSAGE_SHOW_CONTENT;
    }
}
