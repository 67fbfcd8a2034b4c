/*
 * Holds a consultant's profile fields, plus two enums that map between numeric ids, display text
 * and JSON option lists. isProfileComplete reads the logged-in user through AppManager and checks
 * the required fields for that user's consultant type, HK or CN. toJsonString writes every field
 * under snake_case keys. getCheckIconRes and getCertIconRes turn certification status codes into
 * drawable resources: the first uses the logged-in user's type, the second a caller-given flag.
 */
package net.velvovex.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsultBean implements Serializable
{

	/**
	 * Education levels carry ids 1 to 7 in rising order. UNKNOWN(-1, "") is the fallback returned
	 * by the lookups.
	 */
	public enum EduType
	{
		
		Junior(1, "初中"), Senior(2, "高中"), TechSec(3, "中专"), JunCollege(4, "大专"), College(5,
		        "本科"), Master(6, "硕士"), Phd(7, "博士"), UNKNOWN(-1, "");

		private EduType(int id, String name)
		{
			this.id = id;
			this.name = name;
		}

		public int id = 0;

		public String name = "";

		/**
		 * Linear scan by id. An id that matches no level, such as 0 (the default of eduId), gives
		 * UNKNOWN.
		 */
		public static EduType fromId(int id)
		{
			for(EduType t : values())
			{
				if(t.id == id)
					return t;
			}
			return UNKNOWN;
		}

		/**
		 * Compares each constant's name to the argument. Null matches nothing and gives UNKNOWN,
		 * and "" matches UNKNOWN's own empty name.
		 */
		public static EduType fromName(String name)
		{
			for(EduType t : values())
			{
				if(t.name.equals(name))
					return t;
			}
			return UNKNOWN;
		}
		
        /**
         * Returns the display name directly. Unknown ids give "", the same text as UNKNOWN.name.
         */
        public static String getEdu(int id){
            for(EduType t : values())
            {
                if(t.id == id)
                    return t.name;
            }
            
            return "";
        }

        /**
         * Builds a picker list shaped like [{"model_id":1,"model_txt":...}, ...] in declaration
         * order, which gives seven entries. A JSONException drops only the entry being built.
         */
        public static JSONArray toJSONArray()
		{
			JSONArray array = new JSONArray();
			JSONObject json;
			for(EduType t : values())
			{
				// UNKNOWN is skipped, so its -1 id and empty text never reach the option list.
				if(UNKNOWN == t)
				{
					continue;
				}

				json = new JSONObject();
				try
				{
					json.put("model_id", t.id);
					json.put("model_txt", t.name);
					array.put(json);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
			return array;
		}
	}

	/**
	 * Two sort directions, with ids 1 and 2.
	 */
	public enum FansLevel
	{
		HIGH(1, "从高到低"), LOW(2, "从低到高");

		private FansLevel(int id, String name)
		{
			this.id = id;
			this.name = name;
		}

		public int id = 0;
		public String name = "";

		/**
		 * Unlike EduType, this lookup returns null for an unmatched id, so callers must check for
		 * null.
		 */
		public static FansLevel fromId(int id)
		{
			for(FansLevel l : values())
			{
				if(l.id == id)
					return l;
			}
			return null;
		}

		/**
		 * Returns null when no name matches, and also for a null argument.
		 */
		public static FansLevel fromName(String name)
		{
			for(FansLevel l : values())
			{
				if(l.name.equals(name))
					return l;
			}
			return null;
		}

        /**
         * Same JSON shape as EduType.toJSONArray. There is no fallback constant to skip, so both
         * levels are listed.
         */
        public static JSONArray toJSONArray()
		{
			JSONArray array = new JSONArray();
			JSONObject json;
			for(FansLevel l : values())
			{
				json = new JSONObject();
				try
				{
					json.put("model_id", l.id);
					json.put("model_txt", l.name);
					array.put(json);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
			return array;
		}
	}

	public ConsultBean()
	{

	}

	/**
	 * Both insSay and honorSay must be non-empty for either consultant type to count as complete.
	 */
	private String insSay = "";
	public final String getWorkUrl() {
        return workUrl;
    }

    public final void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }

    public final String getEduUrl() {
        return eduUrl;
    }

    public final void setEduUrl(String eduUrl) {
        this.eduUrl = eduUrl;
    }

	private String honorSay = "";

	// 综合评分
	private Double score = 0.0;

	// 推荐人
	private String referrer = "";

	// 关注数
	private long atteNum = 0;

	/**
	 * Zero means unset. isProfileComplete rejects 0 for both consultant types.
	 */
	private int coId = 0;

	/** 微信号 */
	private String wechat = "";

	/**
	 * Required (non-zero) only for HK consultants.
	 */
	private int provId = 0;

	/** 生日 */
	private String birthday = "";

	/** 学历[1-7]；初中，高中，中专，大专，本科，硕士，博士 */
	private int eduId = 0;

	/**
	 * Zero means unset and fails the completeness check for both types.
	 */
	private int bgnTmtp = 0;

	/**
	 * Required only for HK consultants.
	 */
	private String certNo = "";

	/** 认证状态 */
	private int certStatus = 0;

	/** 身份证号 */
	private String idCard = "";

	/**
	 * Required (non-zero) only for CN consultants.
	 */
	private int cityId = 0;

	/** 服务城市ID */
	private int srvCityId = 0;

	/** 服务区ID */
	private int srvAreaId = 0;

	/** 毕业学校 */
	private String school = "";

	/**
	 * hometownName and serviceAreaName are serialized but never checked for completeness.
	 */
	private String hometownName = "";

	private String serviceAreaName = "";
	/**
	 * workUrl and eduUrl must both be non-empty for CN consultants. HK consultants are not checked
	 * on them.
	 */
	private String workUrl = "";
	private String eduUrl = "";

	public final int getCityId()
	{
		return cityId;
	}

	public final void setCityId(int cityId)
	{
		this.cityId = cityId;
	}

	public final int getCoId()
	{
		return coId;
	}

	public final void setCoId(int coId)
	{
		this.coId = coId;
	}

	public final String getWechat()
	{
		return wechat;
	}

	public final void setWechat(String wechat)
	{
		this.wechat = wechat;
	}

	public final int getProvId()
	{
		return provId;
	}

	public final void setProvId(int provId)
	{
		this.provId = provId;
	}

	public final void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	public final void setEduId(int eduId)
	{
		this.eduId = eduId;
	}

	public final int getEduId()
	{
		return eduId;
	}

	public final String getBirthday()
	{
		return birthday;
	}

	public final void setCertNo(String certNo)
	{
		this.certNo = certNo;
	}

	public final void setBgnTmtp(int value)
	{
		bgnTmtp = value;
	}

	public final int getBgnTmtp()
	{
		return bgnTmtp;
	}

	public final void setReferrer(String referrer)
	{
		this.referrer = referrer;
	}

	public final String getCertNo()
	{
		return certNo;
	}

	public final void setCertStatus(int certStatus)
	{
		this.certStatus = certStatus;
	}

	public final int getCertStatus()
	{
		return certStatus;
	}

	public final void setInsSay(String insSay)
	{
		this.insSay = insSay;
	}

	public final String getInsSay()
	{
		return insSay;
	}

	public final void setHonorSay(String honorSay)
	{
		this.honorSay = honorSay;
	}

	public final String getHonorSay()
	{
		return honorSay;
	}

	public final Double getScore()
	{
		return score;
	}

	public final void setScore(Double score)
	{
		this.score = score;
	}

	public final void setIdCard(String idCard)
	{
		this.idCard = idCard;
	}

	public final String getIdCard()
	{
		return idCard;
	}

	public final int getSrvAreaId()
	{
		return srvAreaId;
	}

	public final void setSrvAreaId(int srvAreaId)
	{
		this.srvAreaId = srvAreaId;
	}

	public final int getSrvCityId()
	{
		return this.srvCityId;
	}

	public final void setSrvCityId(int srvCityId)
	{
		this.srvCityId = srvCityId;
	}

	public final String getSchool()
	{
		return school;
	}

	public final void setSchool(String school)
	{
		this.school = school;
	}

	public final void setAtteNum(long atteNum)
	{
		this.atteNum = atteNum;
	}

	public final String getHometownName()
	{
		return hometownName;
	}

	public final void setHometownName(String hometownName)
	{
		this.hometownName = hometownName;
	}

	public final String getServiceAreaName()
	{
		return serviceAreaName;
	}

	public final void setServiceAreaName(String serviceAreaName)
	{
		this.serviceAreaName = serviceAreaName;
	}

	/**
	 * Static, so it checks the app-wide logged-in user, not this instance. getConsultInfo creates
	 * an empty bean when none is set, so a missing profile fails at the coId check instead of
	 * throwing. The first missing field returns false. For example, a CN consultant with
	 * everything set except an empty eduUrl gets false.
	 */
	public static boolean isProfileComplete()
	{
		UserBean userInfo = AppManager.getApp().getUserInfo();
		// HK branch: photo, company, sex, province, WeChat, birthday, start timestamp, education,
		// certificate number and both text fields.
		if(userInfo.getType() == UserTypeEnum.USER_TYPE_HK_CONSULT.userType)
		{
			if(userInfo.getImageUrl() == null || userInfo.getImageUrl().length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().coId == 0)
			{
				return false;
			}

			if(userInfo.getSex() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().provId == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().wechat == null || userInfo.getConsultInfo().wechat.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().birthday == null || userInfo.getConsultInfo().birthday.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().bgnTmtp == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().eduId == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().certNo == null || userInfo.getConsultInfo().certNo.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().honorSay == null || userInfo.getConsultInfo().honorSay.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().insSay == null || userInfo.getConsultInfo().insSay.length() == 0)
			{
				return false;
			}
		}
		else if(userInfo.getType() == UserTypeEnum.USER_TYPE_CN_CONSULT.userType)
		{
			// The CN branch checks city, ID card, service area, school and both image URLs. It
			// does not check province, birthday or certificate number.
			if(userInfo.getImageUrl() == null || userInfo.getImageUrl().length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().coId == 0)
			{
				return false;
			}

			if(userInfo.getSex() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().cityId == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().idCard == null || userInfo.getConsultInfo().idCard.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().wechat == null || userInfo.getConsultInfo().wechat.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().srvAreaId == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().bgnTmtp == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().eduId == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().school == null || userInfo.getConsultInfo().school.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().honorSay == null || userInfo.getConsultInfo().honorSay.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().insSay == null || userInfo.getConsultInfo().insSay.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().workUrl == null || userInfo.getConsultInfo().workUrl.length() == 0)
			{
				return false;
			}

			if(userInfo.getConsultInfo().eduUrl == null || userInfo.getConsultInfo().eduUrl.length() == 0)
			{
				return false;
			}
		}
		else
		{
			// Every other type, including customers and users who are not logged in, counts as
			// incomplete.
			return false;
		}

		return true;
	}

	/**
	 * Wraps a HashMap in a JSONObject, so the key order in the output is not fixed. Some keys
	 * differ from the field names, for example bday for birthday and cert_sts for certStatus.
	 */
	public final String toJsonString()
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("atte_num", atteNum);
		params.put("co_id", coId);
		params.put("wechat", wechat);
		params.put("prov_id", provId);
		params.put("bday", birthday);
		params.put("edu_id", eduId);
		params.put("bgn_tmtp", bgnTmtp);
		params.put("cert_no", certNo);
		params.put("id_card", idCard);
		params.put("city_id", cityId);
		params.put("cert_sts", certStatus);
		params.put("ins_say", insSay);
		params.put("honor_say", honorSay);
		params.put("score", score);
		params.put("srv_city_id", srvCityId);
		params.put("srv_area_id", srvAreaId);
		params.put("school", school);
		params.put("referrer", referrer);
		params.put("work_url", workUrl);
		params.put("edu_url", eduUrl);
		params.put("hometown_name", hometownName);
		params.put("service_area_name", serviceAreaName);
		return new JSONObject(params).toString();
	}

	/**
	 * The same status code can give different icons depending on the logged-in user's type. For an
	 * HK user, sts -1 shows the fail icon. For a CN user, it shows the uncommitted icon.
	 */
	public static int getCheckIconRes(int sts)
	{
		// This default stays for users who are not consultants, and for CN codes outside -1 to 3.
		int resId = R.drawable.consult_check_uncommit;
		// sts:-1：未提交；1：审核通过；2：审核等待；3：审核未通过
		if(AppManager.getApp().getUserInfo().getType() == UserTypeEnum.USER_TYPE_CN_CONSULT.userType)
		{
			switch(sts)
			{
			case -1: // 未提交
				resId = R.drawable.consult_check_uncommit;
				break;
			case 1: // 审核通过
				resId = R.drawable.consult_check_ic_pass;
				break;
			case 2: // 审核等待
				resId = R.drawable.consult_check_ic_waiting;
				break;
			case 3: // 审核未通过
				resId = R.drawable.consult_check_ic_fail;
				break;
			}
		}
		else if(AppManager.getApp().getUserInfo().getType() == UserTypeEnum.USER_TYPE_HK_CONSULT.userType)
		{
			// The HK branch has no uncommitted state: any code other than 1 or 2 falls to the fail
			// icon.
			switch(sts)
			{
			case 1: // 审核通过
				resId = R.drawable.consult_check_ic_pass;
				break;
			case 2: // 审核等待
				resId = R.drawable.consult_check_ic_hk_waiting;
				break;
			default: 
				resId = R.drawable.consult_check_ic_fail;
			}
		}
		return resId;
	}

	/**
	 * The certification icon of the consultant shown (not of the logged-in user), with the codes
	 * of getCheckIconRes: CN codes other than 1-3 show uncommitted, HK codes other than 1 and 2
	 * show failed.
	 */
	public static int getCertIconRes(int sts, boolean hk)
	{
		switch(sts)
		{
		case 1: // 审核通过
			return R.drawable.consult_check_ic_pass;
		case 2: // 审核等待
			// The hk flag picks the HK waiting drawable, matching the HK branch of
			// getCheckIconRes.
			return hk ? R.drawable.consult_check_ic_hk_waiting : R.drawable.consult_check_ic_waiting;
		case 3: // 审核未通过
			return R.drawable.consult_check_ic_fail;
		default:
			return hk ? R.drawable.consult_check_ic_fail : R.drawable.consult_check_uncommit;
		}
	}
}
