/* Stand-in for WuKong IM's (com.alibaba.wukong.im) message builder. */
package com.alibaba.wukong.im;

public class MessageBuilder {

	MessageBuilder() {
	}

	public Message buildTextMessage(String text) {
		return new Message(new MessageContent.TextContent(text));
	}

	public Message buildImageMessage(String url) {
		return new Message(new MessageContent.ImageContent(url));
	}

	public Message buildAudioMessage(String url, long duration) {
		return new Message(new MessageContent.AudioContent(url, duration));
	}

	/** A message of the given content type and no payload (the app's 201/301 friend notices). */
	public Message buildCustomMessage(int type) {
		return new Message(new MessageContent(type));
	}
}
