package net.velvovex.im.imkit.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import net.velvovex.AppManager;
import net.velvovex.ChatPaths;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.bean.UserInfo2;
import net.velvovex.im.bean.VoiceInfo;
import net.velvovex.im.imkit.model.BBConversation;
import net.velvovex.im.listener.SendStatusListener;
import net.velvovex.util.FileUtils;
import net.velvovex.util.Logger;
import net.velvovex.util.PreferenceStore;
import net.velvovex.util.ThumbnailUtil;

/**
 * 封装发送消息过程
 */
public class MessageSenderImpl implements MessageSender {
    final static String TAG = MessageSenderImpl.class.getSimpleName();
    Context mContext = null;

    private MessageSenderImpl() {
    }

    public static MessageSender getInstance() {
        return InstanceHolder.sInstance;
    }

    @Override
    public void init(Context context) {
        mContext = context;

        // The shared listener is the second half of failure cleanup. The per-send fail callbacks
        // store a temporary file path under the message content. When a status 2 or 3 message with
        // that content later succeeds, the stored file is deleted and its key removed. A content
        // with no stored entry reads as the empty default and changes nothing.
        ChatManager.getInstance().setStateListener(new SendStatusListener() {
            @Override
            public void success(Message2 message) {
                /**
                 * 删除产生的临时文件
                 */
                // 2: 图片消息, 3: 语音消息
                if ((message.getStatus() == 2 || message.getStatus() == 3)) {
                    PreferenceStore cachePrefs = AppManager.getInstance().getCachePrefs();
                    //消息发送方是否产生缓存文件
                    boolean needDeleteTmp = false;
                    String fileName = cachePrefs.getString(message.getContent(), "");
                    if (fileName == null || fileName.length() == 0) {
                        needDeleteTmp = true;
                    }

                    if (!needDeleteTmp) {
                        FileUtils.deleteFile(fileName);
                        cachePrefs.remove(message.getContent());
                    }
                }
            }

            @Override
            public void sending(Message2 message) {
            }

            @Override
            public void fail(Message2 message) {

            }
        });
    }

    @Override
    public void sendGalleryImage(String path, BBConversation conversation, boolean needCompress) {
        sendImageMessage(path, conversation, needCompress, false);
    }

    @Override
    public void sendCameraImage(String path, BBConversation conversation, boolean needCompress) {
        sendImageMessage(path, conversation, needCompress, true);
    }


    @Override
    public void sendVoice(final File file, long duration) {
        // A missing file or a directory is ignored silently: no message is built and no callback
        // will fire.
        if (file.exists() && file.isFile()) {
            Message2 m = new Message2();
            m.setStatus(3);
            VoiceInfo vi = new VoiceInfo();
            vi.setDuration(duration);
            vi.setPath(file.getAbsolutePath());
            m.setVoice(vi);

            ChatManager.getInstance().sendWithCallback(m, new SendStatusListener() {

                @Override
                public void success(Message2 message) {
                    if (file.exists()) {
                        file.delete();
                    }
                }

                @Override
                public void sending(Message2 message) {

                }

                @Override
                public void fail(Message2 message) {
                    String wholePath = message.getVoice().getPath();

                    if (wholePath.startsWith("http://") && file.exists()) {
                        file.delete();
                    } else {
                        PreferenceStore cachePrefs = AppManager.getInstance().getCachePrefs();
                        cachePrefs.putString(message.getContent(), file.getAbsolutePath());
                    }
                }
            });
        }
    }

    @Override
    public void benginAudioRecordAndSend(BBConversation conversation) throws RuntimeException {
    }

    @Override
    public void endAudioSend() {

    }

    @Override
    public void cancelAudioSend() {
    }

    private void sendImageMessage(final String imgPathNoCompress, BBConversation conversation,
                                  final boolean needCompress, final boolean needDeleteSource) {
        // Preconditions are a non-empty path that FileUtils accepts as local and a non-null
        // conversation. Anything else returns without sending or calling back.
        if (TextUtils.isEmpty(imgPathNoCompress) || !FileUtils.isLocalFilePath(imgPathNoCompress)) {
            return;
        }
        if (conversation == null) {
            return;
        }

        /**
         * 压缩图片，可能是一个耗时过程
         */
        final HandlerThread ht = new HandlerThread("message_sender_compress_img");
        // Every image send starts its own thread, and the single message posted by
        // sendEmptyMessage at the end runs the whole compress-and-send job on it, off the caller's
        // thread.
        ht.start();
        new Handler(ht.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Looper.quit lets the message now being handled finish, so calling it first still
                // runs this job to the end and then ends the thread. Nothing else is ever posted
                // to this looper.
                ht.quit();
                String imgPath = imgPathNoCompress;
                if (needCompress) {
                    if (TextUtils.isEmpty(imgPathNoCompress)) {
                        imgPath = null;
                    } else {
                        // The suffix keeps the last '.' part of the path, if any, so "x/a.jpg"
                        // becomes "<millis>.jpg" in the image cache dir.
                        int dot = imgPathNoCompress.lastIndexOf(".");
                        String suffix = dot >= 0 ? imgPathNoCompress.substring(dot) : "";
                        String fileName = System.currentTimeMillis() + suffix;
                        String dir = ChatPaths.chatImageCachePath;
                        imgPath = dir + File.separator + fileName;
                        long decodeStart = System.nanoTime();
                        // Decoding and the EXIF rotation may each yield null. Either case sets
                        // imgPath to null so nothing is sent, although the source may still be
                        // deleted below.
                        Bitmap bitmap = ThumbnailUtil.decodeThumbnail(imgPathNoCompress);
                        Log.d("ThumbnailUtil", "compressFileToBitmapThumb : "
                                + (System.nanoTime() - decodeStart) / 1000000L);
                        if (bitmap == null) {
                            imgPath = null;
                        } else {
                            Bitmap rotated = ThumbnailUtil.rotateBitmap(bitmap,
                                    ThumbnailUtil.readExifRotation(imgPathNoCompress));
                            if (rotated == null) {
                                imgPath = null;
                            } else {
                                int width = rotated.getWidth();
                                int height = rotated.getHeight();
                                int min = Math.min(width, height);
                                long writeStart = System.nanoTime();
                                // 长图用较低质量，小尺寸大图用中等质量，其余用较高质量
                                if (min > 640 && (height / width >= 3 || width / height >= 3)) {
                                    ThumbnailUtil.saveBitmap(dir, fileName, rotated, 35);
                                    Log.d("TestPicSize", "35%   rotate size= "
                                            + (Build.VERSION.SDK_INT >= 12 ? rotated.getByteCount()
                                            : rotated.getRowBytes() * rotated.getHeight()));
                                } else if ((Build.VERSION.SDK_INT >= 12 ? rotated.getByteCount()
                                        : rotated.getRowBytes() * rotated.getHeight()) > 1024000 && min <= 380) {
                                    ThumbnailUtil.saveBitmap(dir, fileName, rotated, 60);
                                    Log.d("TestPicSize", "60% rotate size= "
                                            + (Build.VERSION.SDK_INT >= 12 ? rotated.getByteCount()
                                            : rotated.getRowBytes() * rotated.getHeight()));
                                } else {
                                    ThumbnailUtil.saveBitmap(dir, fileName, rotated, 75);
                                    Log.d("TestPicSize", "75% rotate size= "
                                            + (Build.VERSION.SDK_INT >= 12 ? rotated.getByteCount()
                                            : rotated.getRowBytes() * rotated.getHeight()));
                                }
                                Log.d("ThumbnailUtil", "writeBitmap : "
                                        + (System.nanoTime() - writeStart) / 1000000L);
                            }
                        }
                    }
                    // The source is deleted only on the compress path and right after the attempt,
                    // so it is gone even when decoding failed. Uncompressed sends keep and send
                    // the original file.
                    if (needDeleteSource) {
                        File albumFile = new File(imgPathNoCompress);
                        if (albumFile.exists()) {
                            albumFile.delete();
                        }
                    }
                }

                // 压缩失败时没有可发送的图片
                if (imgPath == null) {
                    return false;
                }

                // The message has status 2 and carries the file path in its user info nickname,
                // which the fail callback reads back.
                final File file = new File(imgPath);
                Logger.log(TAG, "imgPath: " + imgPath);
                Message2 m = new Message2();
                m.setStatus(2);
                UserInfo2 ui = new UserInfo2();
                ui.setNickname(imgPath);
                m.setUserInfo(ui);

                ChatManager.getInstance().sendWithCallback(m, new SendStatusListener() {
                    @Override
                    public void success(Message2 message) {
                        // Only the compressed copy is deleted; without compression the file is the
                        // caller's original and stays.
                        if (needCompress && file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void sending(Message2 message) {

                    }

                    @Override
                    public void fail(Message2 message) {
                        if (needCompress) {
                            String wholePath = message.getUserInfo().getNickname();

                            if (wholePath.startsWith("http://") && file.exists()) {
                                file.delete();
                            } else {
                                PreferenceStore cachePrefs = AppManager.getInstance()
                                        .getCachePrefs();
                                cachePrefs.putString(message.getContent(), file.getAbsolutePath());
                            }
                        }
                    }
                });

                // Returning false lets Handler fall through to its own handleMessage, which does
                // nothing here.
                return false;
            }
        }).sendEmptyMessage(1);
    }

    /**
     * Holder idiom: the JVM creates sInstance when this class is first initialised, which happens
     * on the first getInstance call, and class initialisation runs only once.
     */
    private static class InstanceHolder {
        public static MessageSender sInstance = new MessageSenderImpl();
    }
}
