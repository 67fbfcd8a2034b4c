package net.velvovex.im.imkit.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import net.velvovex.R;
import net.velvovex.im.bean.VoiceInfo;
import net.velvovex.im.imkit.base.ChatPlayer;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.route.Router;
import net.velvovex.im.imkit.viewholder.AudioSendViewHolder;
import net.velvovex.util.ToastUtil;

/**
 * A voice clip the current user sent. Playback shares AudioReceiveMessage's map of playing paths,
 * so one clip plays at a time whichever side it is on.
 */
@Router(AudioSendViewHolder.class)
public class AudioSendMessage extends SendMessage {

    private static final String LAST_MESSAGE_SHOW_CONTENT = "[语音]";

    @Override
    public void showChatMessage(Context context, ViewHolder viewHolder) {
        super.showChatMessage(context, viewHolder);
        displayAudioContent(context, (AudioSendViewHolder) viewHolder);
    }

    private void displayAudioContent(final Context context, final AudioSendViewHolder viewHolder) {
        final VoiceInfo voiceInfo = mMessage.getVoice();
        if (voiceInfo != null) {
            viewHolder.chatting_audio_length.setText(context.getString(R.string.audio_duration, voiceInfo.getDuration() / 1000L));
            ImageButton cacheBtn = AudioReceiveMessage.audioPlayingMap.get(voiceInfo.getPath());
            if (cacheBtn != null) {
                viewHolder.chatting_play_pause_btn.setBackgroundResource(R.drawable.btn_stop_left);
                AudioReceiveMessage.audioPlayingMap.put(voiceInfo.getPath(), viewHolder.chatting_play_pause_btn);
            } else {
                viewHolder.chatting_play_pause_btn.setBackgroundResource(R.drawable.btn_play_left);
            }
            viewHolder.chatting_play_pause_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    playVoice(context, voiceInfo.getPath(), viewHolder.chatting_play_pause_btn);
                }
            });
        }
    }

    /**
     * Starts the clip, or stops it when it is already playing.
     */
    final void playVoice(final Context context, String voicePath, ImageButton imageButton) {
        ImageButton playingBtn = AudioReceiveMessage.audioPlayingMap.get(voicePath);
        if (playingBtn == null) {
            AudioReceiveMessage.audioPlayingMap.put(voicePath, imageButton);
            ChatPlayer.getInstance().play(voicePath, new ChatPlayer.OnMediaPlayListener() {

                @Override
                public void onStart(String path) {
                    ImageButton btn = AudioReceiveMessage.audioPlayingMap.get(path);
                    if (btn != null) {
                        btn.setBackgroundResource(R.drawable.btn_stop_left);
                    }
                }

                @Override
                public void onCompletion(String path) {
                    ImageButton btn = AudioReceiveMessage.audioPlayingMap.get(path);
                    if (btn != null) {
                        btn.setBackgroundResource(R.drawable.btn_play_left);
                    }
                    AudioReceiveMessage.audioPlayingMap.remove(path);
                }

                @Override
                public void onError(String path) {
                    ToastUtil.show(context, R.string.voice_play_err);
                }
            });
        } else {
            playingBtn.setBackgroundResource(R.drawable.btn_play_left);
            ChatPlayer.getInstance().stop();
        }
    }

    @Override
    public String getMessageContent() {
        return LAST_MESSAGE_SHOW_CONTENT;
    }
}
