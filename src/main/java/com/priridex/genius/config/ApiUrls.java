/*
 * Gathers the client's server endpoint strings, along with paging and length limits, result and
 * type codes, tab numbers and package file names. Most endpoints are built when the class
 * initializes, by appending a path to BASE_URL. The image upload and package download addresses
 * are written in full and ignore BASE_URL. Strings ending in '?' or '=' are prefixes that callers
 * complete by appending query text or a page value. sessionToken, VALID_CODE_URL_ALT and the
 * shareModelCache HashMap are not final, so they are process-wide state that any class can read or
 * replace. The map keeps every ShareModel put into it until that entry is removed.
 */
package com.priridex.genius.config;

import com.priridex.genius.entity.ShareModel;

import java.util.HashMap;

/**
 * 服务器端请求API
 *
 */
public class ApiUrls {
	
	/**
	 * Every relative endpoint below is this value plus a path, joined by plain concatenation.
	 * Changing the host, port or context path here therefore moves all of them except the fully
	 * written image and package download addresses. As a compile-time constant, its value is
	 * copied into the classes that use it, and those classes must be recompiled after a change.
	 */
	public static final String BASE_URL = "https://api-server.example:18080/genius_api";	// 注意后面不带/，下面拼接时要加
	/**
	 * Also a compile-time constant, for callers that append a relative path which has no leading
	 * slash of its own.
	 */
	public static final String BASE_URL_SLASH = BASE_URL + "/";	// 带/

	public static final int PAGE_SIZE = 10;

	public static final int MAX_ITEMS = 100;
	public static final int MAX_RECORDS = 1000;

	/**
	 * Starts as an empty string rather than null, so code that reads it before any assignment gets
	 * "". Being static and non-final, it holds one value for the whole process, and every reader
	 * sees the latest assignment.
	 */
	public static String sessionToken = "";

	/**
	 * Plain String codes, so matching a received value needs equals rather than ==, and the match
	 * is case-sensitive.
	 */
	public static final String RESULT_SUCCESS = "SUCCESS";
	public static final String RESULT_FAILURE = "FAILURE";

	public static final String COMPANY_CODE = "CISC"; // 客户端标识

	/**
	 * Bare file names with no directory; a caller must join them to a location before use.
	 */
	public static final String GENIUS_APK_NAME = "genius.apk";
	public static final String YIKAIHU_APK_NAME = "yikaihu.apk";
	public static final String ZZT_APK_NAME = "zzt.apk";

	// 不带/
	public static final String UPGRADE_URL = BASE_URL + "/m/ver/get_ver.m";

	// 专栏
	public static final String CHART_PAGE_URL = BASE_URL + "/#/home/isEdit/chart/userId/YIELD_WEEK";

	public static final String ATTENTION_URL = BASE_URL + "/m/u/attention.m";
	public static final String TA_DYNAMIC_URL = BASE_URL + "/m/ta/ta_dynamic.m";
	public static final String TA_INFO_URL = BASE_URL + "/m/ta/ta_info.m";
	public static final String TA_FANS_URL = BASE_URL + "/m/ta/ta_fans.m";
	public static final String TA_ATTENTION_URL = BASE_URL + "/m/ta/ta_attention.m";
	/**
	 * Written with its own host and port rather than built from BASE_URL, so edits to BASE_URL
	 * leave it unchanged.
	 */
	public static final String IMAGE_SAVE_URL = "https://image-server.example:38080/image/saveImage";

	// login
	public static final String PROTO_LOGIN_URL = BASE_URL + "/m/u/app_proto_login.m";
	public static final String REGISTER_URL = BASE_URL + "/m/u/app_register.m";
	public static final String VALID_CODE_URL = BASE_URL + "/m/v/valid_code.m";
	public static final String AUTO_LOGIN_URL = BASE_URL + "/m/u/app_auto_login.m"; // 自动
	public static final String GUEST_LOGIN_URL = BASE_URL + "/m/u/app_guest.m"; 			// 游客
	public static final String WEIXIN_LOGIN_URL = BASE_URL + "/m/login/weixin.m";
	public static final String QQ_LOGIN_URL = BASE_URL + "/m/login/qq.m";
	public static final String SINA_LOGIN_URL = BASE_URL + "/m/login/sina.m";

	// mygenius
	public static final String MY_INFO_URL = BASE_URL + "/m/u/my_info.m";
	public static final String TA_INFO_ALT_URL = BASE_URL + "/m/ta/ta_info.m";
	public static final String EDIT_APP_URL = BASE_URL + "/m/u/edit_app.m";
	public static final String TA_POS_URL = BASE_URL + "/m/ta/ta_pos.m"; // 他的持仓
	/**
	 * Ends in '?', so the caller appends the query directly. Appending "p=3" gives a path ending
	 * in my_dynamic.m?p=3, while adding another '?' would put a stray '?' into the query.
	 */
	public static final String MY_DYNAMIC_URL = BASE_URL + "/m/u/my_dynamic.m?"; // 自己or他人动态
	/**
	 * Ends in "p=", so only the page value is appended; page 2 gives my_dynamic.m?p=2. Any further
	 * parameter must start with '&'.
	 */
	public static final String MY_DYNAMIC_PAGE_URL = BASE_URL + "/m/u/my_dynamic.m?p=";
	public static final String MY_ATT_SBL_FLOW_URL = BASE_URL + "/m/u/my_att_sbl_flow.m?";
	public static final String MY_POS_URL = BASE_URL + "/m/u/my_pos.m?";
	public static final String TA_BILL_FLOW_URL = BASE_URL + "/m/ta/ta_bill_flow.m?";
	public static final String SHOWBL_URL = BASE_URL + "/m/u/showbl.m"; // 显示隐藏持仓
	public static final String MY_FANS_URL = BASE_URL + "/m/u/my_fans.m?p=";
	public static final String MY_ATTENTION_URL = BASE_URL + "/m/u/my_attention.m?p=";
	public static final String TA_POS_PAGE_URL = BASE_URL + "/m/ta/ta_pos.m?";
	/**
	 * This constant and the next two differ only in yieldType. The page value goes straight after
	 * p=, so appending 4 ends the string in &p=4.
	 */
	public static final String STOCK_LIST_WEEK_URL = BASE_URL + "/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_WEEK&p=";
	public static final String STOCK_LIST_MONTH_URL = BASE_URL + "/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_MONTH&p=";
	public static final String STOCK_LIST_YEAR_URL = BASE_URL + "/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_YEAR&p=";
	public static final String MY_BILL_FLOW_URL = BASE_URL + "/m/u/my_bill_flow.m?"; // 调仓记录
	public static final String USER_INFO_URL = BASE_URL + "/m/u/get_user_info.m";
	public static final String SUPPORT_URL = BASE_URL + "/m/u/support.m";
	public static final String BIND_CUST_CODE_URL = BASE_URL + "/m/cp/bindCustCode.m";
	/**
	 * The part after '#' is a fragment that HTTP clients keep locally and do not send to the
	 * server. The route is therefore read by the page that loads, not by the endpoint.
	 */
	public static final String AGREEMENT_URL = BASE_URL + "/#/agreementApp";

	// message
	public static final String MSG_DYNAMIC_URL = BASE_URL + "/m/u/msg_dynamic.m?p="; // 最新动态
	public static final String MSG_SET_URL = BASE_URL + "/m/u/msg_set.m"; // 消息提醒设置

	public static final String SBL_FLOW_DETAIL_URL = BASE_URL + "/m/u/sbl_flow_detail.m";
	public static final String YIELD_LINE_URL = BASE_URL + "/m/ta/yield_line.m";
	public static final String AD_URL = BASE_URL + "/m/ad/get_ad.m?";

	// 空字符串常量
	public static final String EMPTY = "";

	// 图片验证码
	public static final String PIC_VALID_CODE_URL = BASE_URL + "/m/v/pic_valid_code.m";
	// 手机用户登录
	public static String VALID_CODE_URL_ALT = BASE_URL + "/m/v/valid_code.m";
	/**
	 * Built from the same parts as AUTO_LOGIN_URL, so both name one endpoint. They are separate
	 * constants, so editing one leaves the other unchanged.
	 */
	public static final String AUTO_LOGIN_URL_ALT = BASE_URL + "/m/u/app_auto_login.m";
	public static final String GUEST_LOGIN_URL_ALT = BASE_URL + "/m/u/app_guest.m";
	public static final String PROTO_LOGIN_URL_ALT = BASE_URL + "/m/u/app_proto_login.m";
	public static final String REGISTER_URL_ALT = BASE_URL + "/m/u/app_register.m";
	// 我的和关注
	public static final String ATTENTION_URL_ALT = BASE_URL + "/m/u/attention.m";
	/**
	 * ATTENTION_URL, ATTENTION_URL_ALT and this constant hold the same string; changing any one of
	 * them leaves the other two on the old path.
	 */
	public static final String ATTENTION_SAVE_URL = BASE_URL + "/m/u/attention.m";
	public static final String STOCK_LIST_WEEK_URL_ALT = BASE_URL + "/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_WEEK&p=";
	public static final String STOCK_LIST_MONTH_URL_ALT = BASE_URL + "/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_MONTH&p=";
	public static final String STOCK_LIST_YEAR_URL_ALT = BASE_URL + "/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_YEAR&p=";
	public static final String MY_FANS_PAGE_URL_ALT = BASE_URL + "/m/u/my_fans.m?p=";
	public static final String TA_FANS_ALT_URL = BASE_URL + "/m/ta/ta_fans.m";
	public static final String MY_ATTENTION_PAGE_URL_ALT = BASE_URL + "/m/u/my_attention.m?p=";
	public static final String TA_ATTENTION_ALT_URL = BASE_URL + "/m/ta/ta_attention.m";
	// 我的账户信息
	public static final String MY_INFO_ALT_URL = BASE_URL + "/m/u/my_info.m";
	public static final String SHOWBL_ALT_URL = BASE_URL + "/m/u/showbl.m";
	public static final String AGREEMENT_ALT_URL = BASE_URL + "/#/agreementApp";
	public static final String BIND_CUST_CODE_ALT_URL = BASE_URL + "/m/cp/bindCustCode.m";
	public static final String CANCEL_CUST_CODE_URL = BASE_URL + "/m/cp/cancel_custcode.m";

	// 多贴一
	public static final String POST_SBT_LIST_URL = BASE_URL + "/m/bbs/p_sbt_list.m";
	public static final String POST_REPLY_LIST_URL = BASE_URL + "/m/bbs/p_reply_list.m";
	public static final String POST_COMMENT_LIST_URL = BASE_URL + "/m/u/p_cmt_list.m";
	public static final String POST_ACTIVITY_VISIT_LIST_URL = BASE_URL + "/m/atv/p_act_visit_list.m";
	public static final String POST_SAY_LIST_URL = BASE_URL + "/m/bbs/p_say_list.m";
	public static final String POST_ACTIVITY_DETAIL_URL = BASE_URL + "/m/atv/p_act_detail.m";

	public static final int TAB_TYPE_0 = 0;
	public static final int TAB_TYPE_1 = 1;
	public static final int TAB_TYPE_2 = 2;
	public static final int TAB_TYPE_3 = 3;
	/**
	 * Written as the literal 2 rather than as TAB_TYPE_2, so it matches TAB_TYPE_2 only while both
	 * hold 2. Renumbering the tab codes does not move the default.
	 */
	public static final int DEFAULT_TAB_TYPE = 2;

	// 股池功能
	public static final String EDIT_STOCK_POOL_URL = BASE_URL + "/m/gp/edit_pool.m";
	public static final String STOCK_POOL_URL = BASE_URL + "/m/gp/stock_pool.m";

	// 动态类型
	public static final String INVITE_TYPE = "INVITE";
	/**
	 * Exact-case codes: a value such as "gain" does not equal GAIN_TYPE under equals.
	 */
	public static final String GAIN_TYPE = "GAIN";
	public static final String MARKET_TYPE = "MARKET";
	public static final String SAY_TYPE = "SAY";
	public static final String DEAL_TYPE = "DEAL";
	public static final String ACTIVITY_TYPE = "ACTIVITY";

	// 评论
	public static final String CMT_LIST_URL = BASE_URL + "/m/u/cmt_list.m?";
	/**
	 * Unlike the listing endpoints around it, this one ends without '?', so a caller that adds a
	 * query must supply the '?' itself.
	 */
	public static final String SERIAL_CMT_SAVE_URL = BASE_URL + "/m/u/serial_cmt_save.m";
	public static final String CMT_REPLY_MORE_URL = BASE_URL + "/m/u/cmt_list_reply_more.m?";
	
	// 社交帖
	public static final String POST_SAVE_URL = BASE_URL + "/m/bbs/sjt_save.m"; // 发表社交帖
	public static final String USER_SEARCH_URL = BASE_URL + "/m/bbs/user_search.m?"; // 用户搜索
	public static final String POST_SEARCH_URL = BASE_URL + "/m/bbs/sjt_search.m"; // 全文搜索
	public static final String POST_LIST_URL = BASE_URL + "/m/bbs/sjt_list.m?"; // 社交帖列表
	public static final String POST_REPLY_PAGE_URL = BASE_URL + "/m/bbs/sjt_reply_list.m?"; // 回复列表
	public static final String POST_REPLY_MORE_URL = BASE_URL + "/m/bbs/sjt_reply_list_more.m?"; // 更多回复
	public static final String POST_DETAIL_URL2 = BASE_URL + "/m/bbs/sbt_detail.m?"; // 获取社交帖详情
	public static final String POST_PRAISE_URL = BASE_URL + "/m/bbs/sjt_clk_praise.m"; // 赞
	public static final String FAVORITE_ADD_URL = BASE_URL + "/m/fvt/add.m"; // 收藏
	public static final String POST_REPLY_SAVE_URL = BASE_URL + "/m/bbs/sjt_rpy_save.m"; // 发表回复

	// 活动
	public static final String ACTIVITY_LIST_URL = BASE_URL + "/m/atv/act_list.m?";
	public static final String ACTIVITY_DETAIL_URL = BASE_URL + "/m/atv/act_detail.m";
	/**
	 * Same path as ACTIVITY_DETAIL_URL but with a trailing '?' for appending a query. The bare
	 * form suits requests that add none.
	 */
	public static final String ACTIVITY_DETAIL_PAGE_URL = BASE_URL + "/m/atv/act_detail.m?";
	public static final String ACTIVITY_END_URL = BASE_URL + "/m/atv/act_dtl_udw_or_end.m?";
	public static final String ACTIVITY_VISIT_ADD_URL = BASE_URL + "/m/atv/act_visit_add.m";
	public static final String ACTIVITY_VISIT_ADD_ALT_URL = BASE_URL + "/m/atv/act_visit_add.m";

	// 分享
	public static final String SHARE_COUNT_URL = BASE_URL + "/m/u/share_cnt.m"; // 获取分享次数
	public static final String SHARE_SAVE_URL = BASE_URL + "/m/u/share_serial_save.m"; // 记录分享

	/**
	 * If compared with String.length(), the count is in UTF-16 code units. A character outside the
	 * Basic Multilingual Plane, such as many emoji, then counts as 2 toward the 500.
	 */
	public static final int MAX_CONTENT_LENGTH = 500;

	// model存储，用于分享
	public static HashMap<String, ShareModel> shareModelCache = new HashMap<>();

	// 收藏
	public static final String FAVORITE_CANCEL_URL = BASE_URL + "/m/fvt/cancel.m"; // 取消收藏
	public static final String FAVORITE_LIST_URL = BASE_URL + "/m/fvt/list.m"; // 收藏列表

	// H5页面地址
	public static final String YIKAIHU_PAGE_URL = BASE_URL + "/static/yikaihu.html";
	/**
	 * Served under BASE_URL's static path, so moving BASE_URL moves this page and YIKAIHU_PAGE_URL
	 * too.
	 */
	public static final String ACTIVITY_PAGE_URL = BASE_URL + "/static/activity.html";

	// 股票
	public static final String STOCK_GROUP_LIST_URL = BASE_URL + "/m/gp/list.m?";
	public static final String STOCK_SBL_FLOW_URL = BASE_URL + "/m/gp/sbl_flow.m?";
	public static final String STOCK_TREND_URL = BASE_URL + "/m/gp/trend.m?"; // 趋势图
	public static final String STOCK_SHAKE_URL = BASE_URL + "/m/gp/shake.m?";
	public static final String STOCK_CMT_URL = BASE_URL + "/m/gp/stock_cmt.m?"; // 股票评论
	public static final String STOCK_CMT_REPLY_MORE_URL = BASE_URL + "/m/gp/stock_cmt_reply_more.m?"; // 更多回复
	public static final String STOCK_CMT_SAVE_URL = BASE_URL + "/m/gp/stock_cmt_save.m"; // 保存评论
	public static final String STOCK_ALL_CMT_URL = BASE_URL + "/m/gp/all_cmt.m?"; // 全部评论
	public static final String STOCK_INFO_URL = BASE_URL + "/m/gp/stock_info.m?"; // 股票信息

	// 安装包下载地址
	public static final String MAIN_APK_URL = "https://203.0.113.10:9090/app.apk";
	/**
	 * A full address independent of BASE_URL, as is MAIN_APK_URL, so a change to BASE_URL moves
	 * neither package download.
	 */
	public static final String ZZT_APK_URL = "https://download-server.example/web001/zhangzhongtou/zzt.apk";
}
