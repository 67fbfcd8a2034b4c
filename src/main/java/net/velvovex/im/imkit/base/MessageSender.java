/*
 * Contract for sending chat messages: it takes a Context through init, sends gallery or camera
 * images by path with optional compression, sends a recorded voice file with its duration, and
 * drives a record-and-send audio session through begin, end and cancel calls.
 */
package net.velvovex.im.imkit.base;

import android.content.Context;

import java.io.File;

import net.velvovex.im.imkit.model.BBConversation;

/**
 * 封装发送消息
 */
public interface MessageSender {
    public void init(Context context);

    public void sendGalleryImage(String path, BBConversation conversation, boolean needCompress);

    public void sendCameraImage(String path, BBConversation conversation, boolean needCompress);


    public void sendVoice(File file, long duration);

    public void benginAudioRecordAndSend(BBConversation conversation)
            throws RuntimeException;

    public void endAudioSend();

    public void cancelAudioSend();
}
