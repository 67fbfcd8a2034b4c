/*
 * Chat screen fragment that shows one conversation's messages in a pull-to-refresh list and a
 * voice-recording overlay. On first creation it asks ChatManager for history and registers receive
 * and send handlers. Those handlers feed Message2 objects back through addMessage, updateMessage
 * or createMessages. Each path turns them into ChatMessage items with ChatMessageFactory and tags
 * them with the user given to setUser. setConversation must run before addMessage or
 * updateMessage, because both compare against its id. ChatPlayer is initialised on resume and
 * released on pause, and ChatManager is released on destroy.
 */
package net.velvovex.im.controller;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;

import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.imkit.base.ChatPlayer;
import net.velvovex.im.imkit.base.ListAdapter;
import net.velvovex.im.imkit.base.ListFragment;
import net.velvovex.im.imkit.business.ChatMessageFactory;
import net.velvovex.im.imkit.model.BBConversation;
import net.velvovex.im.imkit.model.ChatMessage;

public class ChatFragment extends ListFragment {

	ChatMessageAdapter adapter;
	ChatMessageFactory messageFactory = new ChatMessageFactory();
	Handler handler;
	Gate gate;
	BBConversation conversation;
	boolean historyLoaded = false;

	// 录音中显示的图片
	private ImageView micImage;
	// 录音时显示的提示区域
	private View recordingContainer;
	private TextView recordingHint;
	boolean recordingActive = false;
	private XIMUser user = null;

	public interface Gate {
		public abstract boolean isOpen();
	}

	void attachMessages(List<ChatMessage> messages) {
		for (ChatMessage message : messages) {
			message.setParentListView(mListView);
		}
	}

	/**
	 * Sends the given message with acknowledgement and routes the reply to MoreHistoryListener.
	 * The initial load in onActivityCreated instead sends null with HistoryLoadListener.
	 */
	void requestMessages(Message2 message) {
		ChatManager.getInstance().sendWithAck(message,
				new MoreHistoryListener(this));
	}

	void attachMessage(ChatMessage message) {
		message.setParentListView(mListView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base call must come first, because the lookups below read mFragmentView, which this
		// method never assigns itself.
		super.onCreateView(inflater, container, savedInstanceState);

		handler = new Handler();
		recordingContainer = mFragmentView
				.findViewById(R.id.recording_container);
		micImage = (ImageView) mFragmentView.findViewById(R.id.mic_image);
		recordingHint = (TextView) mFragmentView
				.findViewById(R.id.recording_hint);
		return mFragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs only on a fresh creation. When state is restored, this method does not reapply the
		// history request, handlers or list settings below.
		if (savedInstanceState == null) {
			ChatManager.getInstance().sendWithAck(null,
					new HistoryLoadListener(this));
			ChatManager.getInstance().registerHandler(
					new MessageReceiveListener(this),
					new MessageSendListener(this));
			// With transcript mode off, the list does not auto-scroll when data changes, so
			// addMessage and scrollToBottom scroll explicitly instead.
			mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			mPullListView.setUpdatedLabelGone();
			// Only the pull-down gesture stays active, and ChatRefreshListener handles it.
			mPullListView.setPullLoadEnabled(false);
			mPullListView.setOnRefreshListener(new ChatRefreshListener(this));
			mListView.setOnTouchListener(new ChatTouchListener(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ChatPlayer.getInstance().init();
	}

	public final void setUser(XIMUser user2) {
		user = user2;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_chat_list;
	}

	@Override
	public PullToRefreshListView findListView(View view) {
		return (PullToRefreshListView) view.findViewById(R.id.chat_list);
	}

	@Override
	public ListAdapter buildAdapter(Activity activity) {
		adapter = new ChatMessageAdapter(activity);
		return adapter;
	}

	/**
	 * Sets the same text and background as showMoveUpHint and also makes the overlay visible.
	 */
	public final void showRecordingHint() {
		recordingContainer.setVisibility(View.VISIBLE);
		recordingHint.setText(getString(R.string.move_up_to_cancel));
		recordingHint.setBackgroundColor(Color.TRANSPARENT);
	}

	public final void hideRecordingHint() {
		// INVISIBLE keeps the overlay's layout space rather than collapsing it.
		recordingContainer.setVisibility(View.INVISIBLE);
	}

	public final void showReleaseHint() {
		recordingHint.setText(getString(R.string.release_to_cancel));
		recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
	}

	public final void showMoveUpHint() {
		recordingHint.setText(getString(R.string.move_up_to_cancel));
		recordingHint.setBackgroundColor(Color.TRANSPARENT);
	}

	public final void setVolumeLevel(double v) {
		// The cast truncates toward zero, so 3.7 becomes 3 and shows record_animate_05, and -0.5
		// becomes 0. Values of 11 or more, or -1 or less, fall to the default frame.
		switch ((int) v) {
		case 0:
			micImage.setImageResource(R.drawable.record_animate_01);
			break;
		case 1:
			micImage.setImageResource(R.drawable.record_animate_03);
			break;
		case 2:
			micImage.setImageResource(R.drawable.record_animate_04);
			break;
		case 3:
			micImage.setImageResource(R.drawable.record_animate_05);
			break;
		case 4:
			micImage.setImageResource(R.drawable.record_animate_06);
			break;
		case 5:
			micImage.setImageResource(R.drawable.record_animate_07);
			break;
		case 6:
			micImage.setImageResource(R.drawable.record_animate_08);
			break;
		case 7:
			micImage.setImageResource(R.drawable.record_animate_09);
			break;
		case 8:
			micImage.setImageResource(R.drawable.record_animate_10);
			break;
		case 9:
			micImage.setImageResource(R.drawable.record_animate_11);
			break;
		case 10:
			micImage.setImageResource(R.drawable.record_animate_12);
			break;
		default:
			micImage.setImageResource(R.drawable.record_animate_14);
			break;
		}
	}

	/**
	 * A null factory result or a message from another conversation is dropped silently. An unset
	 * conversation throws NullPointerException here.
	 */
	public final void addMessage(Message2 message) {
		ChatMessage m = messageFactory.create(message);
		if (m != null) {
			m.setTargetUserInfo(user);
		}
		if (m != null
				&& m.getConversationId().equals(
						conversation.getConversationId())) {
			m.setParentListView(mListView);
			adapter.addMessage(m);
			// Scrolls to the last index. With five items the target is position 4, and the guard
			// avoids asking for -1 on an empty adapter.
			if (adapter.getCount() > 0) {
				mListView.smoothScrollToPosition(adapter.getCount() - 1);
			}
		}
	}

	public final void updateMessage(Message2 message) {
		ChatMessage m = messageFactory.create(message);
		if (m != null) {
			m.setTargetUserInfo(user);
		}
		// Only messages whose sender id equals the logged-in user's id, turned into a string by
		// concatenation, are refreshed. Updates sent by others are ignored.
		if (m != null
				&& m.getConversationId().equals(
						conversation.getConversationId())
				&& m.getSenderId().equals(
						"" + AppManager.getApp().getUserInfo().getUserId())) {
			m.setParentListView(mListView);
			adapter.notifyDataSetChanged(m, "");
		}
	}

	/**
	 * Unlike addMessage, this applies no conversation filter and sets no parent list view. The
	 * caller can attach one through attachMessage.
	 */
	public final ChatMessage createMessage(Message2 message) {
		ChatMessage m = messageFactory.create(message);
		if (m != null) {
			m.setTargetUserInfo(user);
		}
		return m;
	}

	public final List<ChatMessage> createMessages(List<Message2> list) {
		// Each created message gets the user stored by setUser, which is null if setUser was never
		// called.
		List<ChatMessage> l = messageFactory.createList(list);
		for (ChatMessage message : l) {
			message.setTargetUserInfo(user);
		}
		return l;
	}

	public final void scrollToBottom() {
		if (adapter.getCount() > 0) {
			mListView.smoothScrollToPosition(adapter.getCount() - 1);
		}
	}

	public final void setConversation(BBConversation conversation2) {
		conversation = conversation2;
	}

	@Override
	public void onPause() {
		super.onPause();
		ChatPlayer.getInstance().release();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases ChatManager when the fragment is destroyed, after the handlers were registered
		// in onActivityCreated.
		ChatManager.getInstance().release();
	}

	public final void setGate(Gate g) {
		gate = g;
	}
}
