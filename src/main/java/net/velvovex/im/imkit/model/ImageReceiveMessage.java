package net.velvovex.im.imkit.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import net.velvovex.bean.IntPair;
import net.velvovex.im.bean.UserInfo2;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.route.Router;
import net.velvovex.im.imkit.viewholder.ImageReceiveViewHolder;
import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.DimenUtil;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

@Router(ImageReceiveViewHolder.class)
public class ImageReceiveMessage extends ReceiveMessage {

    /**
     * Upper and lower bounds in dp for the displayed image, converted to pixels when a load
     * completes.
     */
    public static final int MAX_WIDTH_DP = 200;

    public static final int MIN_WIDTH_DP = 75;

    private static final String TAG = ImageReceiveMessage.class.getSimpleName();
    private static final String LAST_MESSAGE_SHOW_CONTENT = "[图片]";

    @Override
    public void showChatMessage(Context context, ViewHolder viewHolder) {
        super.showChatMessage(context, viewHolder);
        displayImageContent(context, (ImageReceiveViewHolder) viewHolder);
    }

    private void displayImageContent(final Context context, final ImageReceiveViewHolder viewHolder) {
        final UserInfo2 userInfo = mMessage.getUserInfo();
        // Without user info the view keeps whatever image and click handler it had before.
        if (userInfo != null) {

            String imageUrl = NetworkUtil.resolveUrl(userInfo.getAvatarUrl(), "file://");

            ImageLoader.getInstance().displayImage(imageUrl, viewHolder.chatting_content_iv,
                    ImageOptions.Defaults.cnMsg, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            // Both bounds are passed as square pairs, so the same limit applies to
                            // width and height.
                            int contentIvMaxWidth = DimenUtil.dpToPx(context, MAX_WIDTH_DP);
                            int contentIvMinWidth = DimenUtil.dpToPx(context, MIN_WIDTH_DP);
                            IntPair newSize = BitmapUtils.computeTargetSize(
                                    new IntPair(contentIvMaxWidth, contentIvMaxWidth),
                                    new IntPair(contentIvMinWidth, contentIvMinWidth),
                                    loadedImage);

                            // The computed pair is applied as width then height; the view is
                            // resized only after a successful load, as the started, failed and
                            // cancelled callbacks do nothing.
                            ViewGroup.LayoutParams lp = viewHolder.chatting_content_iv.getLayoutParams();
                            lp.width = newSize.getFirst();
                            lp.height = newSize.getSecond();
                            viewHolder.chatting_content_iv.setLayoutParams(lp);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });

            viewHolder.chatting_content_iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImgPreviewAty.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity; CLEAR_TOP reuses an existing preview in the stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("img_url", NetworkUtil.resolveUrl(userInfo.getNickname(),
                            "file://"));
                    intent.putExtra("operate_save_image", true);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public String getMessageContent() {
        // Placeholder text returned instead of the image wherever the message's content string is
        // requested.
        return LAST_MESSAGE_SHOW_CONTENT;
    }

}
