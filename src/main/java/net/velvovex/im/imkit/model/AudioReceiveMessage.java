/*
 * Renders a received voice message: it shows the clip's length in seconds and wires a play/stop
 * button that toggles playback through a shared ChatPlayer. All instances share one static map
 * from voice file path to the button that is currently showing the stop icon. An entry is added
 * when playback is requested. When a recycled row is bound for the same path, the entry is moved
 * to that row's button. It is removed in the completion callback. Playback callbacks look the
 * button up by path when they fire, so they always update whichever button is mapped at that
 * moment.
 */
package net.velvovex.im.imkit.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.im.bean.VoiceInfo;
import net.velvovex.im.imkit.base.ChatPlayer;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.route.Router;
import net.velvovex.im.imkit.viewholder.AudioReceiveViewHolder;
import net.velvovex.util.ToastUtil;

@Router(AudioReceiveViewHolder.class)
public class AudioReceiveMessage extends ReceiveMessage {


    private static final String LAST_MESSAGE_SHOW_CONTENT = "[语音]";
    /**
     * Static, so every instance drives the same player; each constructor call reassigns it from
     * ChatPlayer.getInstance().
     */
    private static ChatPlayer mChatPlayer = null;
    /**
     * Voice path to the button that currently shows the stop icon; a key being present is what
     * playVoice treats as that clip playing.
     */
    static final Map<String, ImageButton> audioPlayingMap = new HashMap<>();

    public AudioReceiveMessage() {
        mChatPlayer = ChatPlayer.getInstance();
    }

    @Override
    public void showChatMessage(Context context, ViewHolder viewHolder) {
        super.showChatMessage(context, viewHolder);
        displayAudioContent(context, (AudioReceiveViewHolder) viewHolder);
    }

    private void displayAudioContent(final Context context, final AudioReceiveViewHolder viewHolder) {
        final VoiceInfo voiceInfo = mMessage.getVoice();
        if (voiceInfo != null) {
            // Duration is in milliseconds and integer division truncates, so 4500 ms is shown as
            // 4.
            viewHolder.chatting_audio_length.setText(context.getString(R.string.audio_duration, voiceInfo.getDuration() / 1000L));

            ImageButton cacheBtn = audioPlayingMap.get(voiceInfo.getPath());

            // A list row may be recycled, so if this path is mapped, this row gets the stop icon
            // and becomes the mapped button, letting later callbacks update the visible view.
            if (cacheBtn != null) {
                viewHolder.chatting_play_pause_btn.setBackgroundResource(R.drawable.btn_stop_right);
                if (cacheBtn != viewHolder.chatting_play_pause_btn) {
                    audioPlayingMap.put(voiceInfo.getPath(), viewHolder.chatting_play_pause_btn);
                }
            } else {
                viewHolder.chatting_play_pause_btn.setBackgroundResource(R.drawable.btn_play_right);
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
     * Toggles playback: with no mapped button it registers this one and starts the clip, otherwise
     * it resets the mapped button to the play icon and stops the player.
     */
    final void playVoice(final Context context, String voicePath, ImageButton imageButton) {
        ImageButton playingBtn = audioPlayingMap.get(voicePath);
        if (playingBtn == null) {
            audioPlayingMap.put(voicePath, imageButton);

            mChatPlayer.play(voicePath, new ChatPlayer.OnMediaPlayListener() {

                @Override
                public void onStart(String path) {
                    ImageButton playingBtn = audioPlayingMap.get(path);
                    if (playingBtn != null) {
                        playingBtn.setBackgroundResource(R.drawable.btn_stop_right);
                    }
                }

                @Override
                public void onCompletion(String path) {
                    ImageButton playingBtn = audioPlayingMap.get(path);
                    if (playingBtn != null) {
                        playingBtn.setBackgroundResource(R.drawable.btn_play_right);
                    }
                    // Removing the entry lets the next tap start playback again instead of
                    // stopping it.
                    audioPlayingMap.remove(path);
                }

                @Override
                public void onError(String path) {
                    // Only a toast is shown here; the map entry and button icon are left as they
                    // are.
                    ToastUtil.show(context, R.string.voice_play_err);
                }
            });
        } else {
            playingBtn.setBackgroundResource(R.drawable.btn_play_right);
            mChatPlayer.stop();
        }
    }

    @Override
    public String getMessageContent() {
        // Placeholder text returned instead of the audio itself wherever the message's content
        // string is requested.
        return LAST_MESSAGE_SHOW_CONTENT;
    }


}
