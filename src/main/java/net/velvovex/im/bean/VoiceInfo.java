/*
 * Voice attachment holding a duration and a file path. Every instance also carries the same
 * constant placeholder label for display.
 */
package net.velvovex.im.bean;

public final class VoiceInfo {
	public final String placeholder = "[语音]";

	private long duration;
	private String path;

	public VoiceInfo() {
	}

	public final long getDuration() {
		return duration;
	}

	public final void setDuration(long duration) {
		this.duration = duration;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

}
