/*
 * Five health-point categories, each with an id, a Chinese display name, an English key and an
 * icon drawable, plus static lookups by id. fromId returns null for an unknown id, while getName
 * and getEnName return "". For example, getEnName(3) gives "examination".
 */
package net.velvovex.bean;

import net.velvovex.R;

public enum HealthyPointCatg
{
	FITNESS(1, "健身", "fitness", R.drawable.ic_healthy_point_fitness),
	SPORT(2, "运动", "sport", R.drawable.ic_healthy_point_sport), 
	EXAMINATION(3, "体检", "examination", R.drawable.ic_healthy_point_health_examination),
	MEDICAL(4, "医疗", "medical", R.drawable.ic_healthy_point_medical),
	MALL(5, "商城", "mall", R.drawable.ic_healthy_point_mall);

	private HealthyPointCatg(int id, String name, String enName, int imgId)
	{
		this.id = id;
		this.name = name;
		this.enName = enName;
		this.imgId = imgId;
	}

	public int id = -1;

	public String name = "";
	
	public String enName = "";

	public int imgId = -1;

	public static HealthyPointCatg fromId(int id)
	{
		for(HealthyPointCatg t : values())
		{
			if(t.id == id)
				return t;
		}
		return null;
	}

	public static String getName(int id)
	{
		for(HealthyPointCatg t : values())
		{
			if(t.id == id)
				return t.name;
		}
		
		return "";
	}

	
	public static String getEnName(int id)
	{
		for(HealthyPointCatg t : values())
		{
			if(t.id == id)
				return t.enName;
		}
		
		return "";
	}
}
