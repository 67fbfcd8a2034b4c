/* Stand-in server for the app's API: the account and friend cmds (register, login, codes, profile, follow). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class UserCmds {

	static final String[] CUSTOMER_FIELDS = { "nick_nm", "image_url", "sex" };
	static final String[] CONSULT_FIELDS = { "nick_nm", "image_url", "sex", "co_id", "wechat",
			"prov_id", "city_id", "srv_city_id", "srv_area_id", "bday", "edu_id", "bgn_tmtp",
			"cert_no", "cert_sts", "id_card", "school", "score", "referrer", "atte_num", "ins_say",
			"honor_say", "work_url", "edu_url" };
	/** what a consultant may set through 2007/2028 (cert_sts only to 2: submit for review) */
	static final String[] CONSULT_SETTABLE = { "nick_nm", "image_url", "sex", "bday", "edu_id",
			"co_id", "bgn_tmtp", "prov_id", "city_id", "srv_area_id", "srv_city_id", "id_card",
			"wechat", "school", "cert_no", "honor_say", "ins_say", "edu_url", "work_url", "cert_sts" };
	static final String[] FRIEND_FIELDS = { "user_id", "nick_nm", "image_url", "score", "school",
			"co_id", "prov_id" };

	private final Store store;

	UserCmds(Store store) {
		this.store = store;
	}

	JsonObject handle(Req r) {
		switch (r.cmd) {
		case 2005:
			return smsCode(r);
		case 2001:
			return register(r);
		case 2002:
			return login(r);
		case 1024:
			return thirdLogin(r);
		case 1004:
			return checkOldPwd(r);
		case 1005:
			return securityQuestion(r);
		case 1006:
			return resetPwd(r);
		case 1023:
		case 2008:
		case 2029:
			return getInfo(r);
		case 1022:
		case 2007:
		case 2028:
			return setInfo(r);
		case 1025:
			return checkStatus(r);
		case 1010:
		case 2009:
		case 2030:
			return friendList(r);
		case 1015:
			return follow(r, true);
		case 1016:
			return follow(r, false);
		case 9001:
			return imParams(r);
		default:
			return null;
		}
	}

	private JsonObject smsCode(Req r) {
		String name = r.s("name", "");
		if (name.isEmpty()) {
			return Req.err("请输入手机号");
		}
		int type = r.i("type", 0);
		boolean known = store.userByName(name) != null;
		if (type == 3 && known) {
			return Req.err("该手机号已注册");
		}
		if (type == 2 && !known) {
			return Req.err("该手机号未注册");
		}
		store.newCode(name);
		return Req.ok();
	}

	private boolean takeCode(String name, String code) {
		String last = store.codes.get(name);
		if (last == null || !last.equals(code)) {
			return false;
		}
		store.codes.remove(name);
		return true;
	}

	private JsonObject register(Req r) {
		String name = r.s("name", "");
		String pwd = r.s("pwd", "");
		int type = r.i("type", 0);
		if (name.isEmpty() || pwd.isEmpty() || type < 1 || type > 3) {
			return Req.err("注册信息不完整");
		}
		if (store.userByName(name) != null) {
			return Req.err("该手机号已注册");
		}
		if (!takeCode(name, r.s("code", ""))) {
			return Req.err("验证码错误");
		}
		JsonObject u = store.newUser(type);
		u.addProperty("name", name);
		u.addProperty("pwd", pwd);
		u.addProperty("country_code", r.s("country_code", "86"));
		u.addProperty("nick_nm", r.s("nick_nm", ""));
		if (type != 1) {
			u.addProperty("referrer", r.s("orig_user_nm", ""));
		}
		JsonObject out = Req.ok();
		out.add("user_id", u.get("user_id"));
		return out;
	}

	private JsonObject login(Req r) {
		JsonObject u = store.userByName(r.s("name", ""));
		if (u == null || !u.has("pwd") || !Req.str(u, "pwd", "").equals(r.s("pwd", ""))) {
			return Req.err("用户名或密码错误");
		}
		return session(u);
	}

	private JsonObject thirdLogin(Req r) {
		String uid = r.s("third_uid", "");
		int thirdId = r.i("third_id", 0);
		if (uid.isEmpty() || thirdId < 1 || thirdId > 3) {
			return Req.err("第三方登录失败");
		}
		JsonObject found = null;
		for (JsonObject u : store.users.values()) {
			if (uid.equals(Req.str(u, "third_uid", null)) && thirdId == Req.num(u, "third_id", 0)) {
				found = u;
			}
		}
		if (found == null) {
			found = store.newUser(1);
			found.addProperty("third_uid", uid);
			found.addProperty("third_id", thirdId);
			found.addProperty("nick_nm", r.s("nick_nm", ""));
		}
		return session(found);
	}

	/** A new login: a fresh token (the previous one stops working) and the data-set stamps. */
	private JsonObject session(JsonObject u) {
		long id = Store.id(u);
		String token = UUID.randomUUID().toString().replace("-", "");
		u.addProperty("token", token);
		JsonObject out = Req.ok();
		out.addProperty("user_id", id);
		out.addProperty("token", token);
		out.addProperty("rc_token", "rc" + id + token.substring(0, 8));
		out.addProperty("type", Store.type(u));
		out.addProperty("info_tmtp", store.stamp("info:" + id));
		out.addProperty("consumer_tmtp", store.stamp("1010:" + id));
		out.addProperty("agentHK_tmtp", store.stamp("2009:" + id));
		out.addProperty("agentCN_tmtp", store.stamp("2030:" + id));
		return out;
	}

	private JsonObject checkOldPwd(Req r) {
		String name = r.s("name", "");
		JsonObject u = store.userByName(name);
		if (u == null || !Req.str(u, "pwd", "").equals(r.s("old_pwd", ""))) {
			return Req.err("原密码错误");
		}
		JsonObject out = Req.ok();
		out.addProperty("code", store.newCode(name));
		return out;
	}

	private JsonObject securityQuestion(Req r) {
		String name = r.s("name", "");
		JsonObject u = store.userByName(name);
		if (u == null || !u.has("prob_id") || Req.num(u, "prob_id", -1) != r.i("prob_id", -2)
				|| !Req.str(u, "prob_ans", "").equals(r.s("prob_ans", "").trim())) {
			return Req.err("密保问题或答案错误");
		}
		JsonObject out = Req.ok();
		out.addProperty("code", store.newCode(name));
		return out;
	}

	private JsonObject resetPwd(Req r) {
		String name = r.s("name", "");
		JsonObject u = store.userByName(name);
		if (u == null) {
			return Req.err("该用户不存在");
		}
		String pwd = r.s("new_pwd", "");
		if (pwd.isEmpty()) {
			return Req.err("请输入新密码");
		}
		if (!takeCode(name, r.s("code", ""))) {
			return Req.err("验证码错误");
		}
		u.addProperty("pwd", pwd);
		return Req.ok();
	}

	private static int typeOfInfoCmd(int cmd) {
		if (cmd == 1022 || cmd == 1023) {
			return 1;
		}
		return (cmd == 2007 || cmd == 2008) ? 2 : 3;
	}

	private JsonObject getInfo(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		int type = Store.type(u);
		if (type != typeOfInfoCmd(r.cmd)) {
			return Req.err("用户类型不符");
		}
		long stamp = store.stamp("info:" + Store.id(u));
		if (r.l("update_tmtp", 0) == stamp) {
			return Req.unchanged(stamp);
		}
		JsonObject out = Req.with(Req.ok(), Store.pick(u, type == 1 ? CUSTOMER_FIELDS : CONSULT_FIELDS));
		out.addProperty("update_tmtp", stamp);
		return out;
	}

	private JsonObject setInfo(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		int type = Store.type(u);
		if (type != typeOfInfoCmd(r.cmd)) {
			return Req.err("用户类型不符");
		}
		if (r.has("cert_sts") && r.i("cert_sts", 0) != 2) {
			return Req.err("认证状态不可修改");
		}
		JsonObject out = Req.ok();
		for (String key : type == 1 ? CUSTOMER_FIELDS : CONSULT_SETTABLE) {
			if (r.has(key)) {
				u.add(key, r.body.get(key));
				out.add(key, r.body.get(key));
			}
		}
		if (out.size() == 2) {
			return Req.err("没有要修改的资料");
		}
		out.addProperty("update_tmtp", store.bump("info:" + Store.id(u)));
		touchFriendLists(u);
		return out;
	}

	/** The rows of u in other users' friend lists changed: bump those lists. */
	private void touchFriendLists(JsonObject u) {
		long id = Store.id(u);
		int type = Store.type(u);
		if (type == 1) {
			for (Long c : store.following(id)) {
				store.bump("1010:" + c);
			}
		} else {
			for (Long c : store.followers(id)) {
				store.bump((type == 2 ? "2009:" : "2030:") + c);
			}
		}
	}

	private JsonObject checkStatus(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		if (Store.type(u) == 1) {
			return Req.err("仅顾问可查看审核状态");
		}
		JsonObject out = Req.ok();
		out.addProperty("info", Req.num(u, "cert_sts", 0));
		out.addProperty("spread", Req.num(u, "spread", 0));
		out.addProperty("real", Req.num(u, "real", 0));
		return out;
	}

	/** 9001: the signed parameters for the IM login of the logged-in user */
	private JsonObject imParams(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject out = Req.ok();
		long now = System.currentTimeMillis();
		out.addProperty("domain", "velvovex");
		out.addProperty("openid", Store.id(u));
		out.addProperty("nonce", UUID.randomUUID().toString());
		out.addProperty("timestamp", now);
		out.addProperty("signature", Integer.toHexString((Store.id(u) + ":" + now).hashCode()));
		return out;
	}

	private JsonObject friendList(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		long id = Store.id(u);
		List<JsonObject> rows = new ArrayList<>();
		if (r.cmd == 1010) {
			if (Store.type(u) != 1) {
				for (Long c : store.followers(id)) {
					rows.add(Store.pick(store.users.get(c), "user_id", "nick_nm", "image_url"));
				}
			}
		} else if (Store.type(u) == 1) {
			int want = r.cmd == 2009 ? 2 : 3;
			for (Long c : store.following(id)) {
				JsonObject consultant = store.users.get(c);
				if (Store.type(consultant) == want) {
					rows.add(Store.pick(consultant, FRIEND_FIELDS));
				}
			}
		}
		return r.versionedPage(rows, 10, store.stamp(r.cmd + ":" + id));
	}

	private JsonObject follow(Req r, boolean add) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		if (Store.type(u) != 1) {
			return Req.err("暂未开通顾问间的咨询");
		}
		JsonObject dest = store.users.get(r.l("dest_user_id", 0));
		if (dest == null || Store.type(dest) == 1) {
			return Req.err("该顾问不存在");
		}
		long id = Store.id(u);
		long destId = Store.id(dest);
		boolean changed = add ? store.following(id).add(destId) : store.following(id).remove(destId);
		if (changed) {
			dest.addProperty("atte_num", Math.max(0, Req.num(dest, "atte_num", 0) + (add ? 1 : -1)));
			store.bump((Store.type(dest) == 2 ? "2009:" : "2030:") + id);
			store.bump("1010:" + destId);
			store.bump("info:" + destId);
		}
		return Req.ok();
	}
}
