/* Stand-in for Rong IMKit's conversation fragment (io.rong.imkit.fragment): shows the private
   conversation named by the hosting activity's data URI (targetId) and sends texts through the
   RongIMClient stand-in. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imlib.RongIMClient;

/**
 * Shows the RongIMClient stub's history as plain text rows above a text box and send button, and
 * sends only text; the real IMKit fragment draws its own message list and input bar for rich
 * message types.
 */
public class ConversationFragment extends Fragment implements View.OnClickListener {
	private String targetId;
	private ArrayAdapter<String> messages;
	private EditText input;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Uri data = getActivity().getIntent().getData();
		targetId = data == null ? null : data.getQueryParameter("targetId");

		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(getActivity());
		messages = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				RongIMClient.getInstance().getHistoryMessages(targetId));
		list.setAdapter(messages);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		LinearLayout bar = new LinearLayout(getActivity());
		input = new EditText(getActivity());
		bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		Button send = new Button(getActivity());
		send.setText("发送");
		send.setOnClickListener(this);
		bar.addView(send);
		root.addView(bar);
		return root;
	}

	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		RongIMClient.getInstance().sendMessage(targetId, text);
		messages.add(text);
		input.setText("");
	}
}
