/*
 * Runs the input bar of a chat screen. It switches between text input and hold-to-talk voice
 * input, toggles the emoji and extras panels against the soft keyboard, and sends text, gallery
 * images, camera photos and voice clips for the conversation given by setConversation.
 * onActivityCreated binds the views and listeners, onResume initialises the shared recorder, and
 * onPause releases it together with the timeout timer and vibrator. A voice recording lasts from
 * finger down to finger up on the press-to-speak button, or until a Timer task ends it after 60
 * seconds. The camera output URI is kept in the saved state so the photo can still be sent after
 * the fragment is recreated.
 */
package net.velvovex.im.controller;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import net.velvovex.ChatPaths;
import net.velvovex.R;
import net.velvovex.base.BaseFragment;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.bean.Peer;
import net.velvovex.im.imkit.base.ChatPlayer;
import net.velvovex.im.imkit.base.ChatRecorder;
import net.velvovex.im.imkit.base.MessageSender;
import net.velvovex.im.imkit.base.MessageSenderImpl;
import net.velvovex.im.imkit.business.ChatMessageFactory;
import net.velvovex.im.imkit.emoji.SelectEmojiHelper;
import net.velvovex.im.imkit.model.BBConversation;
import net.velvovex.util.FileUtils;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.Logger;

public class ChatTransmitter extends BaseFragment implements View.OnClickListener {

	private SelectEmojiHelper emojiHelper;

	private View rootView;

	private ImageView voiceButton = null;
	private ImageView keyboardButton = null;
	private CheckBox emojiCheckBox = null;
	ImageView addMoreButton = null;
	private View galleryButton = null;
	private View cameraButton = null;
	private View editTextLayout = null;
	View pressToSpeakButton = null;
	private View moreLayout = null;
	private View containerLayout = null;
	private View emojiLayout = null;
	EditText inputEditText = null;
	View sendButton;

	private BBConversation conversation = null;

	MessageSender messageSender = null;

	/**
	 * Holds INPUT_MODE_TEXT or INPUT_MODE_VOICE; showKeyboard reads it and does nothing in voice
	 * mode.
	 */
	private int inputMode = 1;

	/**
	 * JPEG file the camera app writes to, named after the current time in milliseconds under the
	 * chat image temp path; cameraUri is its file URI.
	 */
	private File cameraTmpFile = null;

	private Uri cameraUri = null;

	/**
	 * Built at finger down from the voice temp path, the current milliseconds and ".amr".
	 */
	private String voiceFilePath = null;

	/**
	 * Screen-dim wake lock, acquired when the press-to-speak button goes down and released on
	 * finger up or on a failed start.
	 */
	PowerManager.WakeLock wakeLock = null;

	VoiceRecordListener voiceListener = null;

	ChatRecorder recorder = null;

	/**
	 * Created lazily on the first finger down, so it can be null; stopVoiceRecording checks for
	 * that.
	 */
	Handler handler = null;

	Vibrator vibrator;

	private InputMethodManager inputMethodManager;

	private PanelHideListener panelListener = null;

	private static final int INPUT_MODE_TEXT = 1;
	private static final int INPUT_MODE_VOICE = 2;

	private static final int REQUEST_CODE_PICTURE = 1;
	private static final int REQUEST_CODE_CAMERA = 3;

	/**
	 * Set once a recording has started and cleared by stopVoiceRecording; finger up only stops and
	 * sends while it is true.
	 */
	boolean recording = false;
	/**
	 * A new task is made for each press, because a TimerTask that has been scheduled or cancelled
	 * cannot be scheduled again.
	 */
	RecordTimeoutTask recordTimeoutTask = null;

	/**
	 * Daemon timer created on the first press. onPause cancels it and sets it to null, because a
	 * cancelled Timer accepts no new tasks and the next press must build a fresh one.
	 */
	private Timer timer = null;

	ChatMessageFactory messageFactory = new ChatMessageFactory();

	final static String TAG = ChatTransmitter.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveIns) {
		rootView = inflater.inflate(R.layout.fragment_chat_transmitter, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle saveIns) {
		super.onActivityCreated(saveIns);
		voiceButton = (ImageView) rootView.findViewById(R.id.btn_voice);
		keyboardButton = (ImageView) rootView.findViewById(R.id.btn_keyboard);
		emojiCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox_emoji);
		addMoreButton = (ImageView) rootView.findViewById(R.id.btn_add_more);
		galleryButton = rootView.findViewById(R.id.btn_gallery);
		cameraButton = rootView.findViewById(R.id.btn_camera);
		editTextLayout = rootView.findViewById(R.id.ll_edittext);
		moreLayout = rootView.findViewById(R.id.ll_more);
		containerLayout = rootView.findViewById(R.id.ll_container);
		emojiLayout = rootView.findViewById(R.id.ll_emoji);
		pressToSpeakButton = rootView.findViewById(R.id.btn_press_to_speak);
		inputEditText = (EditText) rootView.findViewById(R.id.et_input);
		sendButton = rootView.findViewById(R.id.btn_send);

		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		inputEditText.addTextChangedListener(new InputWatcher(this));

		wakeLock = ((PowerManager) mActivity.getSystemService(Context.POWER_SERVICE)).newWakeLock(
		        PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

		recorder = ChatRecorder.getInstance();

		voiceButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		addMoreButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		inputEditText.setOnClickListener(this);
		inputEditText.setFilters(InputFilterUtils.createLengthFilters(2000, false));
		inputEditText.addTextChangedListener(new InputTextWatcher(this));
		pressToSpeakButton.setOnTouchListener(new VoiceTouchListener());
		emojiCheckBox.setOnClickListener(this);

		messageSender = MessageSenderImpl.getInstance();

		// Restores the camera URI so that onActivityResult can find the photo if the fragment was
		// recreated while the camera app was open.
		if (saveIns != null) {
			if (saveIns.containsKey("output")) {
				cameraUri = Uri.parse(saveIns.getString("output"));
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (cameraUri != null) {
			outState.putString("output", cameraUri.toString());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The recorder is a shared singleton that is initialised here and exited in onPause, so
		// recording works only while this fragment is resumed.
		recorder.initRecorder();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Cancelling the timer drops any pending 60-second timeout.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (vibrator != null) {
			vibrator.cancel();
			vibrator = null;
		}

		recorder.exitRecorder();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the field tells panelListener to hide, closes every panel, unchecks emoji, then
		// focuses the field and raises the keyboard.
		case R.id.et_input:
			if (panelListener != null) {
				panelListener.onHide();
			}
			moreLayout.setVisibility(View.GONE);
			emojiCheckBox.setChecked(false);
			emojiLayout.setVisibility(View.GONE);
			containerLayout.setVisibility(View.GONE);
			inputEditText.requestFocus();
			showKeyboard();
			break;

		case R.id.checkbox_emoji:
			// When checked, the keyboard is hidden, the emoji helper is built on first use, and
			// the more layout shows the emoji area instead of the extras container; when
			// unchecked, the panel closes and the keyboard returns.
			if (emojiCheckBox.isChecked()) {
				if (panelListener != null) {
					panelListener.onHide();
				}
				hideKeyboard();
				if (emojiHelper == null) {
					emojiHelper = new SelectEmojiHelper(getActivity(), emojiLayout);
					emojiHelper.setFaceOpreateListener(faceListener);
				}
				moreLayout.setVisibility(View.VISIBLE);
				emojiLayout.setVisibility(View.VISIBLE);
				containerLayout.setVisibility(View.GONE);
			} else {
				moreLayout.setVisibility(View.GONE);
				emojiLayout.setVisibility(View.GONE);
				containerLayout.setVisibility(View.GONE);
				inputEditText.requestFocus();
				showKeyboard();
			}
			break;

		case R.id.btn_voice:
			setInputMode(INPUT_MODE_VOICE);
			break;
		case R.id.btn_keyboard:
			setInputMode(INPUT_MODE_TEXT);

			break;
		case R.id.btn_add_more:

			// The add-more button cycles through states. From closed it opens the extras
			// container. From emoji it switches to extras and unchecks emoji. From extras it
			// closes the panel and goes back to the keyboard.
			if (moreLayout.getVisibility() == View.GONE) {
				if (panelListener != null) {
					panelListener.onHide();
				}
				hideKeyboard();
				moreLayout.setVisibility(View.VISIBLE);
				containerLayout.setVisibility(View.VISIBLE);
				emojiLayout.setVisibility(View.GONE);
			} else {
				if (emojiLayout.getVisibility() == View.VISIBLE) {
					emojiLayout.setVisibility(View.GONE);
					containerLayout.setVisibility(View.VISIBLE);
					emojiCheckBox.setChecked(false);
				} else {
					moreLayout.setVisibility(View.GONE);

					inputEditText.requestFocus();
					showKeyboard();
				}
			}

			break;

		case R.id.btn_gallery:

			Intent getImageByalbum = new Intent(Intent.ACTION_PICK, null);
			getImageByalbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(getImageByalbum, REQUEST_CODE_PICTURE);

			break;
		case R.id.btn_camera:

			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A photo is taken only when external storage is mounted; otherwise the tap does
			// nothing.
			boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (sdcardExist) {
				cameraTmpFile = new File(ChatPaths.chatImageTmpPath, System.currentTimeMillis() + ".jpg");
				if (!cameraTmpFile.getParentFile().exists()) {
					cameraTmpFile.getParentFile().mkdirs();
				}
				cameraUri = Uri.fromFile(cameraTmpFile);
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				startActivityForResult(intent1, REQUEST_CODE_CAMERA);
			}
			break;

		case R.id.btn_send:
			// Only text that is not blank is sent. The field is cleared as soon as the message is
			// handed to ChatManager, and a SendStatusListener built on this fragment receives the
			// status callbacks.
			if (hasText()) {
				String textContent = inputEditText.getText().toString();
				Message2 message = new Message2();
				message.setStatus(1);
				message.setMsgId(conversation.getConversationId());
				message.setSender(new Peer(textContent));
				ChatManager.getInstance().sendWithCallback(message, new SendStatusListener(this));
				inputEditText.setText("");
			}
			break;
		}
	}

	/**
	 * Closes the keyboard and every panel and unchecks emoji, without notifying panelListener.
	 */
	public final void hidePanels() {
		hideKeyboard();
		moreLayout.setVisibility(View.GONE);
		emojiCheckBox.setChecked(false);
		emojiLayout.setVisibility(View.GONE);
		containerLayout.setVisibility(View.GONE);
	}

	/**
	 * Removes any pending amplitude poll before stopping so that no update runs against a stopped
	 * recorder, clears recording, and returns the recorder's length value; the finger-up path
	 * treats values under 1000 as too short.
	 */
	final long stopVoiceRecording() {
		if (handler != null) {
			handler.removeCallbacks(updateRecordTimeTask);
		}
		long seconds = recorder.stopRecord();
		recording = false;
		return seconds;
	}

	public final void setVoiceListener(VoiceRecordListener listener) {
		voiceListener = listener;
	}

	/**
	 * Hides the keyboard only when some view has focus with a window token and the window's soft
	 * input mode is not the hidden state; it uses the input field's token.
	 */
	private void hideKeyboard() {
		if (mActivity.getCurrentFocus() != null && mActivity.getCurrentFocus().getWindowToken() != null) {
			int softInputMode = mActivity.getWindow().getAttributes().softInputMode;

			if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
				View focusView = getActivity().getCurrentFocus();
				if (focusView != null) {
					inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
				}
			}
		}

	}

	/**
	 * Returns early in voice mode or when the soft input mode is already the visible state;
	 * otherwise it forces the keyboard up for the input field.
	 */
	private void showKeyboard() {

		int softInputMode = getActivity().getWindow().getAttributes().softInputMode;

		if (inputMode == INPUT_MODE_VOICE || softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
			return;

		inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled pick or capture sends
		// nothing.
		if (resultCode == 0) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_PICTURE:
			if (data != null) {
				Uri originUri = data.getData();
				if (originUri != null) {

					// Turns the picked content URI into a file path through the MediaStore DATA
					// column; if the column is missing or the cursor is empty, path stays null and
					// nothing is sent.
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = mActivity.getContentResolver().query(originUri, proj, null, null, null);
					if (cursor != null) {
						String path = null;
						int column = cursor.getColumnIndex(proj[0]);
						if (column >= 0 && cursor.moveToFirst()) {
							path = cursor.getString(column);
						}
						cursor.close();
						if (path != null && messageSender != null) {
							messageSender.sendGalleryImage(path, conversation, true);
						}
					}
				} else {

					toast(R.string.picture_select_fail);
				}
			}
			break;

		case REQUEST_CODE_CAMERA:
			Logger.log(TAG, "cameraTmpFile: " + cameraUri.getPath());
			if (cameraUri != null) {
				// The photo is read from the path chosen before the camera was launched, not from
				// the returned intent.
				messageSender.sendCameraImage(cameraUri.getPath(), conversation, true);
			}
			break;

		default:
			break;
		}
	}

	SelectEmojiHelper.OnFaceOprateListener faceListener = new FaceOperateListener(this);

	/**
	 * A null editable or whitespace-only text counts as empty: "  " gives false and " hi " gives
	 * true.
	 */
	final boolean hasText() {
		boolean noText = inputEditText.getEditableText() == null
		        || TextUtils.isEmpty(inputEditText.getEditableText().toString().trim());
		return !noText;
	}

	/**
	 * The send button and the add-more button share one slot. In text mode, send shows only when
	 * there is text; in voice mode, add-more shows.
	 */
	private void setInputMode(int mode) {

		inputMode = mode;

		switch (mode) {
		case INPUT_MODE_VOICE:
			hideKeyboard();
			editTextLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			keyboardButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			addMoreButton.setVisibility(View.VISIBLE);
			pressToSpeakButton.setVisibility(View.VISIBLE);
			containerLayout.setVisibility(View.VISIBLE);
			emojiLayout.setVisibility(View.GONE);
			break;
		case INPUT_MODE_TEXT:
			if (panelListener != null) {
				panelListener.onHide();
			}
			inputEditText.requestFocus();
			showKeyboard();
			editTextLayout.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.GONE);
			keyboardButton.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			pressToSpeakButton.setVisibility(View.GONE);

			if (hasText()) {
				addMoreButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			} else {
				addMoreButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
			}

			break;
		}

	}

	/**
	 * Drives a recording from the press-to-speak button. Finger down starts it, a move switches
	 * between the cancel and resume hints depending on whether the finger is above the button, and
	 * finger up stops it and then sends or discards the clip.
	 */
	final class VoiceTouchListener implements View.OnTouchListener {

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			boolean consume = false;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				 // If no SD card is mounted, the press only shows an error and is not consumed.
				 if(!FileUtils.isSdCardMounted()){
					 toast(R.string.sdcard_err);
				 } else{
					 try {
						v.setPressed(true);
						wakeLock.acquire();

						// Stops any clip that is playing so playback does not run during
						// recording.
						ChatPlayer.getInstance().stop();
						if (voiceListener != null) {
							voiceListener.onRecordStart();
						}
						if (timer == null) {
							timer = new Timer(true);
						}

						recordTimeoutTask = new RecordTimeoutTask();

						// vibrate briefly when recording starts
						if (vibrator == null) {
							vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
						}

						if (vibrator.hasVibrator()) {
							if (handler == null) {
								handler = new Handler();
							}
							// Vibration runs 100 ms after the press and only on devices that have
							// a vibrator; the handler may be created here first.
							handler.postDelayed(new VibrateTask(ChatTransmitter.this), 100);
						}

						if (handler == null) {
							handler = new Handler();
						}

						// The first amplitude poll comes 300 ms after the press.
						handler.postDelayed(updateRecordTimeTask, 300);

						voiceFilePath = ChatPaths.chatVoiceTmpPath + System.currentTimeMillis() + ".amr";

						// A start that fails with IllegalStateException only shows a toast; the
						// code still marks recording as started and schedules the timeout.
						try {
							recorder.startRecord(voiceFilePath);
						} catch (IllegalStateException e) {
							e.printStackTrace();
							toast(R.string.record_fail);
						}

						recording = true;
						recording = true;

						// 60 * 1000 ms: if the finger is still down after 60 seconds, the timeout
						// task ends the recording.
						timer.schedule(recordTimeoutTask, 60 * 1000l);

						consume = true;
					} catch (Exception e) {
						e.printStackTrace();
						toast(R.string.record_fail);
						v.setPressed(false);
						if (wakeLock.isHeld()) {
							wakeLock.release();
						}
						stopVoiceRecording();
						if (voiceListener != null) {
							voiceListener.onRecordEnd();
						}
					}
				 }
				
				break;
			case MotionEvent.ACTION_MOVE:

				// A negative y means the finger has moved above the top edge of the button, where
				// letting go discards the clip.
				if (event.getY() < 0) {
					if (voiceListener != null) {
						voiceListener.onRecordCancelHint();
					}
				} else {
					if (voiceListener != null) {
						voiceListener.onRecordResumeHint();
					}
				}
				consume = true;
				break;
			case MotionEvent.ACTION_UP:
				// The timeout is cancelled before the recording check so it cannot fire after the
				// finger is lifted.
				recordTimeoutTask.cancel();
				if (recording) {
					v.setPressed(false);
					if (voiceListener != null) {
						voiceListener.onRecordEnd();
					}
					if (wakeLock.isHeld()) {
						wakeLock.release();
					}
					// Letting go above the button stops without sending. Otherwise a length under
					// 1000 is refused with a toast, and a longer clip is sent from the recorder's
					// output file with that length.
					if (event.getY() < 0) {
						stopVoiceRecording();
					} else {
						long seconds = stopVoiceRecording();
						if (seconds < 1000) {
							toast(R.string.record_time_short);
						} else {
							File voiceFile = new File(recorder.getOutputFileName());
							messageSender.sendVoice(voiceFile, seconds);
						}

					}
				}
				consume = true;
				break;
			// A cancelled gesture stops the recording without sending it, as the timeout does.
			case MotionEvent.ACTION_CANCEL:
				if (recording) {
					new CancelRecordTask(recordTimeoutTask).run();
				} else if (voiceListener != null) {
					voiceListener.onRecordEnd();
				}
				break;
			// Other actions only end the recording UI.
			default:
				if (voiceListener != null) {
					voiceListener.onRecordEnd();
				}
				break;
			}

			return consume;
		}
	}

	/**
	 * Called before this bar opens its own panel or the keyboard, so the host can close whatever
	 * it is showing.
	 */
	public interface PanelHideListener {
		void onHide();
	}

	/**
	 * Lets the host show the recording UI; the touch listener calls the start, end, cancel-hint
	 * and resume-hint callbacks.
	 */
	public interface VoiceRecordListener {
		void onRecordStart();

		void onRecordProgress(double db);

		void onRecordEnd();

		void onRecordCancelHint();

		void onRecordResumeHint();
	}

	public final void setConversation(BBConversation conversation) {
		this.conversation = conversation;
	}

	public final void setPanelListener(PanelHideListener listener) {
		this.panelListener = listener;
	}

	/**
	 * Posted 300 ms after a press and removed by stopVoiceRecording.
	 */
	Runnable updateRecordTimeTask = new AmplitudePoller(this);

	final class RecordTimeoutTask extends TimerTask {

		final ChatTransmitter transmitter = ChatTransmitter.this;

		@Override
		public final void run() {
			// The Timer runs this on its own thread, so the stop is handed to CancelRecordTask on
			// the UI thread.
			mActivity.runOnUiThread(new CancelRecordTask(this));
		}
	}

}
