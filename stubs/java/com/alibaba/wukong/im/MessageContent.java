/* Stand-in for WuKong IM's (com.alibaba.wukong.im) message content: 1 text, 2 image, 3 audio. */
package com.alibaba.wukong.im;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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

	/** A local picture or recording goes to the stand-in's media store (a file of its own); its path names it. */
	static String stored(String url) {
		File local = new File(url);
		if (!local.isFile()) {
			return url;
		}
		try {
			File stored = File.createTempFile("wukong", local.getName());
			stored.deleteOnExit();
			Files.copy(local.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return stored.getPath();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class ImageContent extends MessageContent {
		private String url;

		ImageContent(String url) {
			super(2);
			this.url = url;
		}

		public String url() {
			return url;
		}

		void upload() {
			url = stored(url);
		}
	}

	public static class AudioContent extends MessageContent {
		private String url;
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

		void upload() {
			url = stored(url);
		}
	}
}
