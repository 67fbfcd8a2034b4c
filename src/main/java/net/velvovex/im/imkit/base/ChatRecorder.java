package net.velvovex.im.imkit.base;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * CName:录音
 */

public class ChatRecorder {
    
    private static ChatRecorder mChatRecorder = null;
    
    private MediaRecorder mRecorder = null;

    private String mOutputFileName = "";
    
    private long mStartTime = 0;
    
    private ChatRecorder() {}

    public static ChatRecorder getInstance() {
        if (mChatRecorder == null) {
            synchronized (ChatRecorder.class) {
                if (mChatRecorder == null) {
                    mChatRecorder = new ChatRecorder();
                }
            }
        }
        return mChatRecorder;
    }
    
    public void initRecorder() {
        mRecorder = new MediaRecorder();
    }
    
    // pathName eg:/sdcard/200512100934067.amr
    public void startRecord(String outputFileName) throws IllegalStateException {
        // Does nothing until initRecorder has run; the parent directory of the output path is
        // created if it is missing.
        if (mRecorder != null) {
            mOutputFileName = outputFileName;
            File saveDir = new File(mOutputFileName).getParentFile();
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // 这里一定要注意MediaRecorder.AudioSource.MIC和下面这行的顺序
            // 这里一定要注意MediaRecorder.AudioSource.MIC和下面这行的顺序
            // 这里一定要注意MediaRecorder.AudioSource.MIC和下面这行的顺序
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            // MediaRecorder needs the audio source first, then the output format, then the output
            // file and encoder, all before prepare.
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setOutputFile(mOutputFileName);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                mRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mRecorder.start();

            // The start time is taken after start, so stopRecord measures from the moment
            // recording began.
            mStartTime = System.currentTimeMillis();
        }
    }
    
    /**
     * Returns the recorded length in milliseconds, or 0 when there is no recorder or stop throws
     * IllegalStateException.
     */
    public long stopRecord() {
        try {
            if (mRecorder != null) {
                mRecorder.stop();
                return System.currentTimeMillis() - mStartTime;
            }
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
        return 0;
    }

    /**
     * Releases the native recorder; initRecorder must run again before the next recording.
     */
    public void exitRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    public String getOutputFileName() {
        return mOutputFileName;
    }

    /**
     * getMaxAmplitude gives the peak since the previous call, divided here by 2700; for example, a
     * peak of 5400 gives 2.0. With no recorder the result is 0.
     */
    public double getAmplitude() {
        return mRecorder != null ? (mRecorder.getMaxAmplitude() / 2700.0) : 0;
    }

}
