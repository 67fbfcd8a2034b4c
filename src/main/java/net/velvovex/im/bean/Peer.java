/*
 * Holds a single peer id, which stays null until the constructor or setter assigns it.
 */
package net.velvovex.im.bean;

public final class Peer {
	private String id = null;

	public Peer() {
	}

	public Peer(String id2) {
		id = id2;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id2) {
		id = id2;
	}
}
