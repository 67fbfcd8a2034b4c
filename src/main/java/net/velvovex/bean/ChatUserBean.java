/*
 * Keeps a most-recent-first list of chat user names.
 */
package net.velvovex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatUserBean implements Serializable {

	private static final long serialVersionUID = -6086926639445816828L;
	private List<String> users = new ArrayList<String>();

	public void setUsers(List<String> u) {
		this.users = u;
	}

	public List<String> getUsers() {
		return users;
	}

	/**
	 * Removes any earlier copy before inserting at index 0, so appending an existing name moves it
	 * to the front instead of duplicating it.
	 */
	public void appendUser(String user) {
		if (users == null) {
			users = new ArrayList<String>();
			users.add(user);
		} else {
			if (users.contains(user)) {
				users.remove(user);
			}
			users.add(0, user);
		}
	}

	public void removeUser(String user) {
		if (users != null && users.contains(user)) {
			users.remove(user);
		}
	}
}
