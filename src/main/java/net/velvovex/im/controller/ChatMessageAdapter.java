/*
 * Backs the chat list with ChatMessage items held in the inherited mList, and decides for each row
 * whether to show a time header. New live messages go at the end and history pages go at the
 * front. Each change calls notifyDataSetChanged so the list redraws. getView reuses the row built
 * by the base adapter, reads its ChatViewHolder tag, and shows the time on the first row and on
 * any row sent at least two minutes after the row above it.
 */
package net.velvovex.im.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.imkit.base.ListAdapter;
import net.velvovex.im.imkit.model.ChatMessage;
import net.velvovex.im.imkit.viewholder.ChatViewHolder;
import net.velvovex.util.DateUtils;

public final class ChatMessageAdapter extends ListAdapter<ChatMessage> {

	private Context context = null;

	public ChatMessageAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final String getDomainCategory() {
		return "chat_message";
	}

	public final void addMessage(ChatMessage message) {
		super.mList.add(message);
		super.notifyDataSetChanged();
	}

	public final void addMessages(List<ChatMessage> msgList) {
		// Older messages are inserted at index 0 so the list stays oldest-first, and msgList keeps
		// its own order ahead of the existing items.
		super.mList.addAll(0, msgList);
		super.notifyDataSetChanged();
	}

	@Override
	public final long getItemId(int pos) {
		long msgId = 0;
		try {
			// A message id that is not a decimal long falls back to 0, so such rows all report the
			// same id.
			msgId = Long.parseLong(super.mList.get(pos).getMessageId());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return msgId;
	}


	public final void removeMessageById(String messageId) {
		// Only the first match is removed, and the loop breaks straight after removal so no
		// shifted index is read.
		for (int i = 0; i < super.mList.size(); i++) {
			ChatMessage msg = super.mList.get(i);
			if (msg.getMessageId().equals(messageId)) {
				super.mList.remove(msg);
				break;
			}
		}
		super.notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);

		ChatViewHolder holder = (ChatViewHolder) v.getTag();
		
		// The first row has no earlier message to compare with, so it always shows its time.
		if (position == 0) {
			ChatMessage message = (ChatMessage) super.getItem(position);
			holder.mOverLayTV.setVisibility(View.VISIBLE);
			holder.mChattingTimeTV.setText(DateUtils.formatRelativeTime(this.context, message.getMessage()
					.getTimestamp()));
			return v;
		}
		
		if (position - 1 >= 0 && position - 1 < this.getCount()) {
			ChatMessage bsMessage = (ChatMessage) super.getItem(position);
			ChatMessage bsMessage2 = (ChatMessage) super.getItem(position - 1);
		
			boolean time_display = false;
			
			if(bsMessage instanceof ChatMessage && bsMessage2 instanceof ChatMessage){
				
				Message2 message2FromDB = bsMessage.getMessage();
				Message2 lastMessage2FromDB = bsMessage2.getMessage();
				
				if(message2FromDB != null && lastMessage2FromDB != null){
					// Example: timestamps 1,000,000 and 1,150,000 differ by 150,000, which passes
					// the 120,000 threshold, so the header shows; a gap of 60,000 hides it.
					long time = Long.valueOf(message2FromDB.getTimestamp() - lastMessage2FromDB.getTimestamp());
					if(time >= 120*1000){ //以超过2分钟
						time_display = true;
					}	
				}
			}
			
			if (time_display) {
				holder.mOverLayTV.setVisibility(View.VISIBLE);
				holder.mChattingTimeTV.setText(DateUtils.formatRelativeTime(this.context, bsMessage.getMessage()
						.getTimestamp()));
			} else {
				// Rows are recycled, so the header must be hidden explicitly or a reused view
				// would keep the time from its old row.
				holder.mOverLayTV.setVisibility(View.GONE);
			}
		}

		return v;
	}

}
