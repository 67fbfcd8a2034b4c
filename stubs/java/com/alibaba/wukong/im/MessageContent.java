/* Stand-in for WuKong IM's (com.alibaba.wukong.im) message content: 1 text, 2 image, 3 audio. */
package com.alibaba.wukong.im;

public class MessageContent {
	private final int type;

	MessageContent(int type) {
		this.type = type;
	}

	public int type() {
		return type;
	}

	public static class TextContent extends MessageContent {
		private final String text;

		TextContent(String text) {
			super(1);
			this.text = text;
		}

		public String text() {
			return text;
		}
	}

	public static class ImageContent extends MessageContent {
		private final String url;

		ImageContent(String url) {
			super(2);
			this.url = url;
		}

		public String url() {
			return url;
		}
	}

	public static class AudioContent extends MessageContent {
		private final String url;
		private final long duration;

		AudioContent(String url, long duration) {
			super(3);
			this.url = url;
			this.duration = duration;
		}

		public String url() {
			return url;
		}

		public long duration() {
			return duration;
		}
	}
}
