package net.velvovex.im.bean;

import java.io.Serializable;

/**
 * The other party of a chat: IM id (the app's user id), nickname and avatar URL. Passed to the chat
 * screen as an intent extra, so it is Serializable.
 */
public final class XIMUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String imId;
	private final String nickName;
	private final String portraitUrl;

	public XIMUser(String imId, String nickName, String portraitUrl) {
		this.imId = imId;
		this.nickName = nickName;
		this.portraitUrl = portraitUrl;
	}

	public final String getImId() {
		return imId;
	}

	public final String getNickName() {
		return nickName;
	}

	public final String getPortraitUrl() {
		return portraitUrl;
	}
}
