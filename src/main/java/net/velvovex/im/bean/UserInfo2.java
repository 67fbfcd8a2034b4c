/*
 * Nickname and avatar URL pair with plain accessors. Both fields stay null until their setters are
 * called.
 */
package net.velvovex.im.bean;

public final class UserInfo2 {
	private String nickname;
	private String avatarUrl;

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

}
