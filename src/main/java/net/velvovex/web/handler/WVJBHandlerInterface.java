package net.velvovex.web.handler;

import android.content.BroadcastReceiver;

import java.util.List;

// 与H5交互时返回的数据结构：
//		KEY_ERR_CODE：0：成功，1：出错；
//		KEY_ERR_MSG：返回信息；
//		KEY_DATA：返回的数据。

public interface WVJBHandlerInterface {
	//返回code，0：表示成功;1：表示失败
	public static int RETURN_CODE_SUCCESS = 0;
	public static int RETURN_CODE_ERROR = 1;
	//JS执行成功和失败时返回异常编码
	public static String KEY_ERR_CODE = "err_code";
	//JS执行成功和失败时返回异常信息
	public static String KEY_ERR_MSG = "err_msg";
	public static String RETURN_MSG_PARAMS_SUCCESS = "成功";
	public static String RETURN_MSG_PARAMS_ERROR = "参数错误";
	//接口调用成功返回的数据信息
	public static String KEY_DATA = "data";
	//1.form表单；2.Json；3.xml
	public static String KEY_FORM_DATA_TYPE = "form_data_type";
	//是否自动签名
	public static String KEY_WITH_SIGN = "auto_sign";
	//是否自动关联用户
	public static String KEY_WITH_USER = "auto_user";
	//1.form表单；2.Json；3.xml
	public static int FORM_DATA_TYPE_KEYVALUE = 1;
	public static int FORM_DATA_TYPE_JSON = 2;
	public static int FORM_DATA_TYPE_XML = 3;
	
	public static String[] JS_API_NAME = 
	{
		 "getUserInfo",/*获取用户信息*/
		 "isLogined",/*判断用户是否登录*/
		 "login",/*客户端登录接口*/
		 "logout",/*退出登录接口*/
		 "goToConsultList",/*跳转到问答列表页面*/
		 "goToCompare",/*跳转到比较页面*/
		 "goToInsComment",/*跳转到评价页面*/
		 "goToBBService",/*跳转到服务专区*/
		 "goToUserHome",/*跳转到指定用户详情页面*/
		 "shareState",/*分享信息给客户端*/
		 "shareToWechatMessage",/*分享信息到微信消息*/
		 "shareToWechatTimeline",/*分享信息到微信朋友圈*/
		 "shareToQQ",/*分享信息到qq*/
		 "shareToSina",/*分享信息到新浪*/
		 "jsApiCheck",/*判断接口是否支持*/
		 "showLoading",/*展示加载中*/
		 "hideLoading",/*隐藏加载*/
		 "showMsg",/*展示提示语*/
		 "popup",/*弹框*/
		 "setTitle",/*设置标题*/
		 "goBack",/*H5页面返回上一页面*/
		 "close",/*关闭当前h5页面*/
		 "log",/*日志打印*/
		 "copy",/*复制*/
		 "showImage",/*查看大图*/
		 "setOnScrollChanged",/*滚动变化回调*/
	};
	
	public List<BroadcastReceiver> getReceiver();
}
