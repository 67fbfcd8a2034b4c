/* Stand-in for WuKong IM's (com.alibaba.wukong.im) message builder. */
package com.alibaba.wukong.im;

public class MessageBuilder {

	MessageBuilder() {
	}

	public Message buildTextMessage(String text) {
		return new Message(new MessageContent.TextContent(text));
	}
}
