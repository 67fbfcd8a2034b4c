/*
 * Hosts a one-to-one chat. It reads the target id, conversation id and target user from the
 * launching intent, builds a conversation from the two ids, and gives it to the chat list fragment
 * and the input bar fragment found in the layout. It then links the two fragments with listeners
 * so the list can react to the input bar's panels and voice recording. onSetup sets the action bar
 * title to the target's nickname and shows an edit button to logged-in non-consultants, except for
 * two specific target ids. onPause passes the target id to ChatManager's selectUser.
 */
package net.velvovex.im.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.imkit.model.BBConversation;
import net.velvovex.widget.ActionBarHelper;

public class SingleChatActivity extends BaseActivity {

	ChatFragment chatFragment = null;

	ChatTransmitter chatTransmitter = null;

	private String targetId = "";

	private String conversationId = "";
	
	private BBConversation conversation = null;

	private int mSessionType;

	XIMUser targetUser = null;

	@Override
	protected void onCreate(Bundle savedIns) {
		super.onCreate(savedIns);
		// ChatTransmitter's showKeyboard and hideKeyboard read this soft input mode before acting.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.chat_layout);
		Intent intent = this.getIntent();
		if (intent != null) {
			targetId = intent.getStringExtra("targetId");
			conversation = (BBConversation) intent.getSerializableExtra("conversation");
			conversationId = intent.getStringExtra("conversationId");
			conversation = new BBConversation();
			conversation.setConversationId(conversationId);
			conversation.setTargetId(targetId);

			targetUser = (XIMUser) intent.getSerializableExtra("targetUser");
		}
		// onSetup runs after the intent is read because it uses targetUser and targetId.
		onSetup();

		Log.e("DemoLog", "mSessionType1=" + mSessionType);

		chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_fragment);
		chatFragment.setConversation(conversation);
		chatFragment.setUser(targetUser);
		
		chatTransmitter = (ChatTransmitter) getSupportFragmentManager().findFragmentById(R.id.chat_transmitter);
		// Both fragments get the same conversation object, so sending and display use the same
		// ids.
		chatTransmitter.setConversation(conversation);

		chatFragment.setGate(new ChatFragmentListener(this));
		chatTransmitter.setPanelListener(new TransmitterCallback(this));
		chatTransmitter.setVoiceListener(new TransmitterListener(this));
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		boolean hasView = findViewById(R.id.ll_actionbar_root) != null;

		widget = hasView ? new ActionBarHelper(this) : null;

		widget.setTitle(targetUser.getNickName());

		if (userInfo.isLoggedIn() && !userInfo.isConsultant() && !targetId.equals("5251") && !targetId.equals("5250")) {
			widget.setRightVisible(true);
			widget.setRightIcon(R.drawable.rc_bar_edit);
			widget.setRightClickListener(new ReviewClickListener(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ChatManager.getInstance().selectUser(targetId);
	}

}
