/*
 * Shared constants: server host values and short name tags, the JSON keys that ResponseResult
 * reads from replies, and the default toast texts for network, request and parse failures.
 */
package com.renmeren.eyehealth.commonUtils;

public class StringConsts {

	public static final String klsurl = "203.0.113.1";
	public static final String csurl = "192.168.0.226";//测试
	public static final String tjeyeurl = "203.0.113.2";//疑似病例预警-正式
	public static final String swurl = "203.0.113.3";//正式

	public static final String DJHxName = "dj";
	public static final String CSHxName = "cs";
	public static final String SWHxName = "sw";
	public static final String TJEyeHxName = "tjeye";

	/**
	 * ResponseResult treats a reply as successful only when the Result value equals "1".
	 */
	public static final String Result ="Result";
	public static final String PromptMsg ="PromptMsg";
	public static final String RetValue ="RetValue";

	public static final String ToastMSG_NoNet = "网络未开启，请开启网络，稍后访问";
	public static final String ToastMSG_Neterror = "访问服务器失败，请检查网络，稍后访问";
	public static final String ToastMSG_FAIL = "请求数据失败，请稍后访问";
	public static final String ToastMSG_Parseerror = "解析服务器数据失败，请重新访问";
	public static final String ToastMSG_SUCCESS = "操作成功";

}
