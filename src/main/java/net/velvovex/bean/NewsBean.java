/*
 * Maps news and FAQ categories to ids 1 to 9 and display names. Only ids 5 to 8 use the
 * three-argument constructor with an icon drawable; the rest keep iconId 0.
 */
package net.velvovex.bean;

import net.velvovex.R;

public final class NewsBean
{
	public NewsBean()
	{

	}

	public enum HKNewsType
	{
		NEWS(1, "新闻"), OUTLINE(2, "概述"), FAQ(3, "常见问题"), CLAIMS_PROCESS(4, "理赔流程"), 
		ABOUT_INSURE(5, R.drawable.ic_hk_faq_insure, "关于投保"),
		ABOUT_PRODUCT(6, R.drawable.ic_hk_faq_product, "关于产品"), 
		ABOUT_CLAIMS(7, R.drawable.ic_hk_faq_claims, "关于理赔"),
		ABOUT_DEMAND(8, R.drawable.ic_hk_faq_demand, "关于需求"),
		HEALTHY_PREVENT(9, "健康防疫");

		private HKNewsType(int id, String name)
		{
			this.id = id;
			this.name = name;
		}

		private HKNewsType(int id, int iconId, String name)
		{
			this.id = id;
			this.iconId = iconId;
			this.name = name;
		}

		public int id = 0;

		public String name = "";
		
		public int iconId = 0;

		/**
		 * Unknown ids fall back to NEWS, so this never returns null. For example, fromId(0) gives
		 * NEWS.
		 */
		public static HKNewsType fromId(int id)
		{
			for(HKNewsType n : values())
			{
				if(n.id == id)
					return n;
			}
			return NEWS;
		}
	}
}
