/* Stand-in for the AMap search SDK (com.amap.api.services.poisearch): the small place list it searches (invented places). */
package com.amap.api.services.poisearch;

/**
 * Hospitals and social-security offices of the cities the location stand-in knows.
 */
final class PoiTable {
	static final String HOSPITAL = "医疗保健服务;综合医院;医院";
	static final String SOCIAL = "政府机构及社会团体;社会保险机构;社会保险;社保局;社保";

	/** city, type, name, address, phone */
	static final String[][] PLACES = {
		{ "深圳市", HOSPITAL, "深圳市中心医院", "福田区深南中路1001号", "0755-80000120" },
		{ "深圳市", HOSPITAL, "深圳市南山区人民医院", "南山区桃园路2002号", "0755-80000121" },
		{ "深圳市", SOCIAL, "深圳市社会保险服务中心", "福田区福中路3003号", "0755-80012333" },
		{ "广州市", HOSPITAL, "广州市中心医院", "越秀区中山二路101号", "020-80000120" },
		{ "广州市", SOCIAL, "广州市社会保险服务中心", "天河区天河路202号", "020-80012333" },
		{ "北京市", HOSPITAL, "北京市中心医院", "东城区东单大街11号", "010-80000120" },
		{ "北京市", SOCIAL, "北京市社会保险服务中心", "西城区西直门南大街22号", "010-80012333" },
		{ "上海市", HOSPITAL, "上海市中心医院", "黄浦区延安东路33号", "021-80000120" },
		{ "上海市", SOCIAL, "上海市社会保险服务中心", "静安区西藏北路44号", "021-80012333" },
		{ "杭州市", HOSPITAL, "杭州市中心医院", "上城区解放路55号", "0571-80000120" },
		{ "杭州市", SOCIAL, "杭州市社会保险服务中心", "拱墅区环城北路66号", "0571-80012333" },
		{ "成都市", HOSPITAL, "成都市中心医院", "青羊区人民中路77号", "028-80000120" },
		{ "成都市", SOCIAL, "成都市社会保险服务中心", "武侯区人民南路88号", "028-80012333" },
		{ "武汉市", HOSPITAL, "武汉市中心医院", "江岸区胜利街99号", "027-80000120" },
		{ "武汉市", SOCIAL, "武汉市社会保险服务中心", "武昌区中北路100号", "027-80012333" },
	};

	private PoiTable() {
	}
}
