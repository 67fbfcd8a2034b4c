/*
 * Keeps the ChatManager it was constructed with in a final field.
 */
package net.velvovex.chat;

final class SessionHolder {
	final ChatManager manager;

	SessionHolder(ChatManager manager) {
		this.manager = manager;
	}
}
