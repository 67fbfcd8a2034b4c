package net.velvovex.im.imkit.base;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import net.velvovex.AppManager;
import net.velvovex.ChatPaths;
import net.velvovex.R;
import net.velvovex.util.FileUtils;
import net.velvovex.util.Md5Utils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;

/**
 * CName:语音播放
 */

public class ChatPlayer {
    private static final String TAG = ChatPlayer.class.getSimpleName();
    
    // 文件下载完成、开始播放的标记
    private static final int MSG_WHAT_PLAY = 0x03E8;
    
    /**
     * Lazily created single instance shared by all callers.
     */
    private static ChatPlayer mChatPlayer = null;
    
    private MediaPlayer mPlayer = null;
    
    /**
     * URL of the clip last passed to play; every listener callback reports this value.
     */
    String mCurrentUrl = "";
    
    OnMediaPlayListener mMediaPlayListener = null;
    
    /**
     * Created in init on the calling thread's looper, so downloaded files start playing on that
     * thread rather than on the download thread.
     */
    Handler mHandler = null;
    
    private ChatPlayer() {}

    public static ChatPlayer getInstance() {
        if (mChatPlayer == null) {
            synchronized (ChatPlayer.class) {
                if (mChatPlayer == null) {
                    mChatPlayer = new ChatPlayer();
                }
            }
        }
        return mChatPlayer;
    }
    
    /**
     * Must be called before play, stop or release do anything, since each of them checks mPlayer
     * first.
     */
    public void init() {
        mPlayer = new MediaPlayer();
        mHandler = new Handler(downloadCallback);
    }
    
    public void play(String url, final OnMediaPlayListener mediaPlayListener) {
        if (mPlayer != null) {
            // A clip that is already playing is stopped and its listener told it completed, so the
            // old clip's UI resets before the listener is replaced.
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                if (mMediaPlayListener != null) {
                    mMediaPlayListener.onCompletion(mCurrentUrl);
                }
            }
            mCurrentUrl = url;
            mMediaPlayListener = mediaPlayListener;

            // The listeners are set again on each play and read mMediaPlayListener and mCurrentUrl
            // when they fire, so they report the most recent clip.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mMediaPlayListener != null) {
                        mMediaPlayListener.onCompletion(mCurrentUrl);
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mMediaPlayListener != null) {
                        mediaPlayListener.onError(mCurrentUrl);
                    }
                    // Returning false makes MediaPlayer also call the completion listener, so an
                    // error produces onError followed by onCompletion.
                    return false;
                }
            });
            // Without external storage the user sees a toast, and no listener callback is made.
            if (!FileUtils.isSdCardMounted()) {
                ToastUtil.show(AppManager.getApp(), R.string.sdcard_err);
            } else {
                // 有带标记的路径代表文件是本地的
                String url2 = NetworkUtil.resolveUrl(mCurrentUrl, "file://");
                if (url2.startsWith("file://")) {
                    playFromLocal(url2);
                } else {
                    // 没有带标记的路径代表要下载播放文件
                    File saveDir = new File(ChatPaths.chatVoiceCachePath);
                    if (!saveDir.exists()) {
                        saveDir.mkdirs();
                    }
                    // The cache name is the MD5 of the full URL plus ".amr", so the same URL
                    // always maps to the same file and is downloaded only once.
                    File file = new File(saveDir, Md5Utils.md5(mCurrentUrl) + ".amr");
                    if (file.exists()) {
                        playFromLocal(file);
                    } else {
                        playFromNetwork(mCurrentUrl, file);
                    }
                }
            }
        }
    }

    public boolean isPlaying() {
        return mPlayer == null ? false : mPlayer.isPlaying();
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            if (mMediaPlayListener != null) {
                mMediaPlayListener.onCompletion(mCurrentUrl);
            }
        }
    }

    /**
     * Pending download messages are removed, and any download finishing later finds mPlayer null,
     * so no playback starts after release.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mHandler.removeMessages(MSG_WHAT_PLAY);
            if (mMediaPlayListener != null) {
                mMediaPlayListener.onCompletion(mCurrentUrl);
            }
        }
    }

    /**
     * Runs on a new thread and copies the response into the cache file 1 KB at a time.
     */
    private void playFromNetwork(final String url, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                OutputStream os = null;
                try {
                    URL u = new URL(url);
                    u.openConnection().connect();
                    is = new BufferedInputStream(u.openStream());
                    os = new FileOutputStream(file);
                    byte[] bs = new byte[1024];
                    int n = -1;
                    while ((n = is.read(bs)) != -1) {
                        os.write(bs, 0, n);
                    }
                    os.flush();
                    os.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                } finally {
                    closeQuietly(os);
                    closeQuietly(is);
                }
                // The message is posted whether or not the download worked; if the file cannot be
                // prepared, playFromLocal reports the failure.
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_WHAT_PLAY;
                msg.obj = file;
                mHandler.sendMessage(msg);
            }
        }).start();
    }
    
    /**
     * Plays a File through a Uri with the application context. Any setup exception leaves prepared
     * false and goes to notifyPlayFailed instead of start.
     */
    private void playFromLocal(File file) {
        if (mPlayer != null) {
            boolean prepared = false;
            try {
                Uri myUri = Uri.fromFile(file);
                // reset returns the player to idle, so a new data source can be set whatever state
                // the previous clip left it in.
                mPlayer.reset();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(AppManager.getApp(), myUri);
                mPlayer.prepare();
                prepared = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!prepared) {
                notifyPlayFailed();
                return;
            }
            mPlayer.start();
            if (mMediaPlayListener != null) {
                mMediaPlayListener.onStart(mCurrentUrl);
            }
        }
    }
    
    private void playFromLocal(String file) {
        if (mPlayer != null) {
            boolean prepared = false;
            try {
                mPlayer.reset();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(file);
                mPlayer.prepare();
                prepared = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!prepared) {
                notifyPlayFailed();
                return;
            }
            mPlayer.start();
            if (mMediaPlayListener != null) {
                mMediaPlayListener.onStart(mCurrentUrl);
            }
        }
    }

    /**
     * Sends onError and then onCompletion, so listeners that reset their state on completion also
     * reset after a failed start.
     */
    private void notifyPlayFailed() {
        if (mMediaPlayListener != null) {
            mMediaPlayListener.onError(mCurrentUrl);
            mMediaPlayListener.onCompletion(mCurrentUrl);
        }
    }

    /**
     * Closes a stream that may be null and only logs an IOException; the finally block uses it
     * after the streams may already be closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Runs on mHandler's thread and ignores any message that is not MSG_WHAT_PLAY or does not
     * carry a File.
     */
    Handler.Callback downloadCallback = new Handler.Callback() {
        
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_PLAY) {
                if (msg.obj instanceof File) {
                    File file = (File)msg.obj;
                    playFromLocal(file);
                }
            }
            return false;
        }
    };
    
    /**
     * Callbacks for one clip; each call receives the URL that was passed to play.
     */
    public interface OnMediaPlayListener {
        void onStart(String url);
        void onError(String url);
        void onCompletion(String url);
    }

}
