/*
 * Holds the session and profile of the logged-in user: ids, tokens, type, sex, consultant profile,
 * list-change timestamps, chat target and points. Login state is derived, not stored: isLoggedIn
 * needs both a user id and a token, and getUserState maps that to 1 or -1. getConsultInfo creates
 * an empty ConsultBean on first use, which lets ConsultBean.isProfileComplete read consultant
 * fields without a null check. toString dumps most fields as JSON behind a fixed prefix.
 */
package net.velvovex.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.velvovex.util.Logger;

import org.json.JSONObject;

public final class UserBean implements Serializable
{
	
    public static String firstOpenKefu = "first_open_kefu";
    
	/**
	 * Ids match the sex field: 1 and 2. UNKNOWN(0) equals sex's default, which
	 * ConsultBean.isProfileComplete treats as unset.
	 */
	public enum UserSex
	{
		MALE(1, "男"), FEMALE(2, "女"), UNKNOWN(0, "");

		private UserSex(int id, String name)
		{
			this.id = id;
			this.name = name;
		}

		public int id = 0;

		public String name = "";

		/**
		 * Any id other than 1 or 2 gives UNKNOWN.
		 */
		public static UserSex fromId(int id)
		{
			for(UserSex s : values())
			{
				if(s.id == id)
					return s;
			}
			return UNKNOWN;
		}

		/**
		 * An unmatched or null name gives UNKNOWN, and "" matches UNKNOWN itself.
		 */
		public static UserSex fromName(String name)
		{
			for(UserSex s : values())
			{
				if(s.name.equals(name))
					return s;
			}
			return UNKNOWN;
		}

		/**
		 * Builds the picker JSON by string concatenation, giving
		 * [{"model_id":1,"model_txt":"男"},{"model_id":2,"model_txt":"女"}], and logs it.
		 */
		public static String toJsonArrayString()
		{
			String s = "[";
			for(UserSex u : values())
			{
				if(u == UNKNOWN)
				{
					continue;
				}

				s += "{\"model_id\":" + u.id + ",\"model_txt\":\"" + u.name + "\"},";
			}
			// Removes the comma after the last object. With MALE and FEMALE always appended, there
			// is a comma to remove.
			s = s.substring(0, s.length() - 1);
			s += "]";
			Logger.log("UserSex", "UserSex.json: " + s);
			return s;
		}
	}

	public UserBean()
	{

	}

	private String name = "";
	
	/** 是否是第三方登录 */
	private boolean thirdLogin = false;

	/** 用户id */
	private long userId = 0;

	/** 用户token */
	private String token = "";
	
	/** 融云token */
	private String rcToken = "";

	/** 昵称 */
	private String nickName = "";

	/** 头像Url */
	private String imageUrl = "";

	/** 性别 1-男 2-女 */
	private int sex = 0;

	/** 用户类型，见 UserTypeEnum */
	private int type = 0;

	/**
	 * Serialized by toString as third_id.
	 */
	private int thirdId = 0;

	/** 问题ID */
	private int probId = 0;

	/** 顾问个人信息 */
	private ConsultBean consultInfo = null;

	/** 个人信息更新时间戳 */
	private long infoTmtp = 0;

	/** 内地客户列表改变时间戳 */
	private long consumerTmtp = 0;

	/** 内地代理列表改变时间戳 */
	private long agentCnTmtp = 0;

	/** 香港代理列表改变时间戳 */
	private long agentHkTmtp = 0;
	
	private long healthyPointRecord = 0;

	/** 聊天用户信息 */
	private ChatUserBean chatUser = null;

	/** 当前聊天对象 */
	private long chatUserId = 0;
	/**
	 * Defaults to null, unlike the other strings here, which default to "", so readers of
	 * getChatUserName must handle null.
	 */
	private String chatUserName = null;

	/** 悟空IM id, set by the WuKong login */
	private long imId = 0;

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}
	
	public final boolean isThirdLogin() {
        return thirdLogin;
    }

    public final void setThirdLogin(boolean thirdLogin) {
        this.thirdLogin = thirdLogin;
    }

    public final long getUserId()
	{
		return userId;
	}

	public final void setUserId(long userId)
	{
		this.userId = userId;
	}

	public final String getNickName()
	{
		return nickName;
	}

	public final void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public final String getToken()
	{
		return token;
	}

	public final void setToken(String token)
	{
		this.token = token;
	}

	
	public final String getRcToken()
    {
        return rcToken;
    }

    public final void setRcToken(String rcToken)
    {
        this.rcToken = rcToken;
    }

    public final int getType()
	{
		return type;
	}

	/**
	 * 设置用户类型
	 */
	public final void setType(int type)
	{
		this.type = type;
	}

	public final int getSex()
	{
		return sex;
	}

	public final void setSex(int sex)
	{
		this.sex = sex;
	}

	public final int getProbId()
	{
		return probId;
	}

	public final void setProbId(int probId)
	{
		this.probId = probId;
	}

	public final long getInfoTmtp()
	{
		return infoTmtp;
	}

	public final void setInfoTmtp(long infoTmtp)
	{
		this.infoTmtp = infoTmtp;
	}

	public final long getConsumerTmtp()
	{
		return consumerTmtp;
	}

	public final void setConsumerTmtp(long consumerTmtp)
	{
		this.consumerTmtp = consumerTmtp;
	}

	public final long getAgentCnTmtp()
	{
		return agentCnTmtp;
	}

	public final void setAgentCnTmtp(long agentCnTmtp)
	{
		this.agentCnTmtp = agentCnTmtp;
	}

	public final long getAgentHkTmtp()
	{
		return agentHkTmtp;
	}

	public final void setAgentHkTmtp(long agentHkTmtp)
	{
		this.agentHkTmtp = agentHkTmtp;
	}
	
	
	public final long getHealthyPointRecord() {
        return healthyPointRecord;
    }

    public final void setHealthyPointRecord(long healthyPointRecord) {
        this.healthyPointRecord = healthyPointRecord;
    }

    public final String getImageUrl()
	{
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	/**
	 * Needs both a non-zero userId and a non-empty token. For example, userId 42 with token "" is
	 * logged out.
	 */
	public final boolean isLoggedIn()
	{
		if(0 != userId && token != null && token.length() != 0)
		{
			return true;
		}
		return false;
	}

	/** 登录状态，同广播 net.velvovex.login 的 login_status：1 已登录，-1 未登录 */
	public final int getUserState()
	{
		return isLoggedIn() ? 1 : -1;
	}

	public final int getThirdId()
	{
		return thirdId;
	}

	public final void setThirdId(int thirdId)
	{
		this.thirdId = thirdId;
	}

	/**
	 * Creates and keeps an empty ConsultBean when none is set, so this never returns null. After
	 * setConsultInfo(null), the next call creates a fresh one.
	 */
	public final ConsultBean getConsultInfo()
	{
		if(consultInfo == null)
		{
			this.consultInfo = new ConsultBean();
		}
		return consultInfo;
	}

	public final void setConsultInfo(ConsultBean consultInfo)
	{
		this.consultInfo = consultInfo;
	}

	/**
	 * Starts non-null, but the setter stores whatever it is given, including null.
	 */
	private CityBean cityInfo = new CityBean();

	public final CityBean getCityInfo()
	{
		return cityInfo;
	}

	public final void setCityInfo(CityBean cityInfo)
	{
		this.cityInfo = cityInfo;
	}

	/**
	 * True only for type 2 (HK) or type 3 (CN).
	 */
	public final boolean isConsultant()
	{
		return type == UserTypeEnum.USER_TYPE_HK_CONSULT.userType
		        || type == UserTypeEnum.USER_TYPE_CN_CONSULT.userType;
	}

	public final void setPointsTmtp(long pointsTmtp)
	{
		this.pointsTmtp = pointsTmtp;
	}

	public final long getPointsTmtp()
	{
		return pointsTmtp;
	}

	public final void setRemark(String remark)
	{
		this.remark = remark;
	}

	public final String getRemark()
	{
		return remark;
	}

	/**
	 * @param chatUser
	 *            the chatUser to set
	 */
	public final void setChatUser(ChatUserBean chatUser)
	{
		this.chatUser = chatUser;
	}

	/**
	 * @return the chatUser
	 */
	public final ChatUserBean getChatUser()
	{
		return chatUser;
	}

	public final void setChatUserId(long chatUserId)
	{
		this.chatUserId = chatUserId;
	}

	public final void setChatUserName(String chatUserName)
	{
		this.chatUserName = chatUserName;
	}

	public final long getChatUserId()
	{
		return chatUserId;
	}

	public final String getChatUserName()
	{
		return chatUserName;
	}

	public final long getImId()
	{
		return imId;
	}

	/**
	 * Takes text and parses it as a long, so "1024" stores 1024. Long.parseLong throws
	 * NumberFormatException for null, empty or non-numeric text, and imId then keeps its old
	 * value.
	 */
	public final void setImId(String imId)
	{
		this.imId = Long.parseLong(imId);
	}

	public final long getPoints()
	{
		return points;
	}

	public final void setPoints(long points)
	{
		this.points = points;
	}

	private long points = 0;
	private long pointsTmtp = 0;
	private String remark = "";

	/**
	 * Leaves out cityInfo, chatUserId, chatUserName, imId, pointsTmtp and remark. As in
	 * ConsultBean, the HashMap makes the key order unfixed.
	 */
	@Override
	public final String toString()
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		params.put("user_id", userId);
		params.put("token", token);
		params.put("rc_token", rcToken);
		params.put("nick_nm", nickName);
		params.put("image_url", imageUrl);
		params.put("sex", sex);
		params.put("type", type);
		params.put("prob_id", probId);
		// Without this, consultInfo.toJsonString would throw on a null profile. The side effect is
		// that calling toString leaves consultInfo non-null.
		if(consultInfo == null)
		{
			this.consultInfo = new ConsultBean();
		}
		// Stored as a JSON string, so the consultant profile appears as an escaped string value,
		// not a nested object.
		params.put("consult_info", consultInfo.toJsonString());
		params.put("info_tmtp", infoTmtp);
		params.put("consumer_tmtp", consumerTmtp);
		params.put("agentCN_tmtp", agentCnTmtp);
		params.put("agentHK_tmtp", agentHkTmtp);
		// Writes "" when chatUser or its user list is null. Otherwise it writes the list's
		// toString text.
		params.put("chat_user", chatUser == null ? "" : (chatUser.getUsers() == null ? "" : chatUser.getUsers().toString()));
		params.put("is_third_login", thirdLogin);
		params.put("third_id", thirdId);
		params.put("points", points);
		params.put("healthy_point_record", healthyPointRecord);
		return "[UserInfo]------>>" + new JSONObject(params).toString();
	}

}
