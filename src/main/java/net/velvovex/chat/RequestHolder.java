/*
 * Holds the ChatManager passed in at construction.
 */
package net.velvovex.chat;

final class RequestHolder {
    final ChatManager manager;

    RequestHolder(ChatManager manager) {
        this.manager = manager;
    }
}
