package com.cynoria.genius.mobile;

/**
 * Holds int constants only. Each field is a compile-time constant, so javac copies its value into
 * every class that reads it. A changed value reaches callers only after those callers are
 * recompiled as well.
 */
public final class ResourceIds {

	/**
	 * Entries are sorted by name, not by value. Most values form one packed run from 2130838151 to
	 * 2130838463. That run has 313 numbers, and 313 of the 328 constants here fill it, each number
	 * exactly once. The other 15 sit in a separate range further up.
	 */
	public static final class Drawable2 {
		/**
		 * Start of the packed run. The next alphabetical name takes the next number, 2130838152,
		 * and so on down the list, except for the entries in the upper range.
		 */
		public static final int tzt_htsc_tradelogin_bottomico = 2130838151;
		public static final int tzt_htsc_tradelogin_woyaokaihu = 2130838152;
		public static final int tzt_htsccfttablegroupcellcenter = 2130838153;
		public static final int tzt_htsccfttablegroupcellfooter = 2130838154;
		public static final int tzt_htsccfttablegroupcellfooter_jylogin = 2130838155;
		public static final int tzt_htsccfttablegroupcellheader = 2130838156;
		public static final int tzt_htsccfttablegroupcellnoline = 2130838157;
		public static final int tzt_htscstyle_gridviewroot_textviewbg = 2130838158;
		/**
		 * This entry and the other colour-named entries (tzt_keybtncolor, tzt_red, tzt_white,
		 * tzt_yellow and so on) use values from 2130838469 to 2130838488. Their numbers therefore
		 * don't follow their alphabetical neighbours. This one, 2130838488, is the highest value
		 * in the class.
		 */
		public static final int tzt_huibai = 2130838488; 						//灰白色
		public static final int tzt_hxsc_btn_check_on_pressed = 2130838159;
		public static final int tzt_icon = 2130838160;
		public static final int tzt_imagetitle = 2130838161;
		public static final int tzt_indicatebtn = 2130838162;
		public static final int tzt_infolist_dot = 2130838163;
		public static final int tzt_infolistwithvedio = 2130838164;
		public static final int tzt_infomenulist_more = 2130838165;
		public static final int tzt_infotitile = 2130838166;
		public static final int tzt_intropages_changepagebtn = 2130838167;
		public static final int tzt_jyaccount_sel = 2130838168;
		public static final int tzt_keyboard_keybg_blue = 2130838169;
		public static final int tzt_keyboard_keybg_gray = 2130838170;
		public static final int tzt_keyboard_keybg_simple_def = 2130838171;
		public static final int tzt_keyboard_keybg_white = 2130838172;
		/**
		 * Part of the upper range, like tzt_huibai. Its value 2130838475 lies between tzt_yellow
		 * (2130838474) and tzt_white2 (2130838476), not between the tzt_keyboard entries around
		 * it.
		 */
		public static final int tzt_keybtncolor = 2130838475; 		            //键盘字体颜色
		public static final int tzt_klinebuy = 2130838173;
		public static final int tzt_klinesale = 2130838174;
		public static final int tzt_kuaisubuybg = 2130838175;
		public static final int tzt_leftarrow = 2130838176;
		public static final int tzt_listitem_bg = 2130838177;							//listitem背景
		/**
		 * Names ending in _1 come right after their base name alphabetically, so each one's value
		 * is its base value plus one. Here tzt_listitem_bg is 2130838177 and tzt_listitem_bg_1 is
		 * 2130838178.
		 */
		public static final int tzt_listitem_bg_1 = 2130838178;
		public static final int tzt_listitem_bg_on = 2130838179;						//listitem按下
		public static final int tzt_listitem_bg_on_1 = 2130838180;
		public static final int tzt_listview_divider = 2130838181;
		public static final int tzt_listview_divider_1 = 2130838182;
		public static final int tzt_listview_divider_white = 2130838183;
		public static final int tzt_listview_divider_white_1 = 2130838184;
		/**
		 * Same upper range. tzt_listviewdivider (2130838469) and tzt_listviewdivider_white
		 * (2130838470) are unrelated in value to tzt_listview_divider (2130838181), despite the
		 * similar names.
		 */
		public static final int tzt_listviewdivider = 2130838469; 		        //分割线
		public static final int tzt_listviewdivider_white = 2130838470; 		//分割线白色
		public static final int tzt_login_left = 2130838185;
		public static final int tzt_login_left_on = 2130838186;
		public static final int tzt_login_right = 2130838187;
		public static final int tzt_login_right_on = 2130838188;
		public static final int tzt_login_top = 2130838189;
		public static final int tzt_logindown = 2130838190;
		public static final int tzt_logindown_1 = 2130838191;
		public static final int tzt_logindown_buy = 2130838192;
		public static final int tzt_logindown_buy_1 = 2130838193;
		public static final int tzt_logindown_confirm = 2130838194;
		public static final int tzt_logindown_confirm_1 = 2130838195;
		public static final int tzt_logindown_sell = 2130838196;
		public static final int tzt_logindown_sell_1 = 2130838197;
		public static final int tzt_loginicon_account = 2130838198;
		public static final int tzt_loginicon_dtpasswprd = 2130838199;
		public static final int tzt_loginicon_mobilecode = 2130838200;
		public static final int tzt_loginicon_password = 2130838201;
		public static final int tzt_loginup = 2130838202;
		public static final int tzt_loginup_1 = 2130838203;
		public static final int tzt_loginup_buy = 2130838204;
		public static final int tzt_loginup_buy_1 = 2130838205;
		public static final int tzt_loginup_confirm = 2130838206;
		public static final int tzt_loginup_confirm_1 = 2130838207;
		public static final int tzt_loginup_sell = 2130838208;
		public static final int tzt_loginup_sell_1 = 2130838209;
		public static final int tzt_logo = 2130838210;
		public static final int tzt_manageruserstock_addstock = 2130838211;			//自选股添加自选
		public static final int tzt_manageruserstock_manager = 2130838212;			//自选股管理按钮
		public static final int tzt_manageruserstock_sync = 2130838213;			//自选股同步按钮
		public static final int tzt_manageruserstockbg = 2130838214;			//自选股操作背景
		public static final int tzt_mapred = 2130838215;
		public static final int tzt_menu_bottom = 2130838216;
		public static final int tzt_menudot = 2130838217;
		public static final int tzt_more = 2130838218;
		public static final int tzt_move_item = 2130838219;
		public static final int tzt_multi_delstocks = 2130838220;			//自选股批量删除
		public static final int tzt_navbarbackbg = 2130838221;
		public static final int tzt_navbarbackdownbg = 2130838222;
		public static final int tzt_navbarbg = 2130838223;
		public static final int tzt_navbardownleftbg = 2130838224;
		public static final int tzt_navbarleftbg = 2130838225;
		public static final int tzt_ninebgline = 2130838226;
		/**
		 * This is an ordinary constant named tzt_null with the non-zero value 2130838227. It is
		 * not Java null and not 0.
		 */
		public static final int tzt_null = 2130838227;
		public static final int tzt_padpmdbg = 2130838228;
		public static final int tzt_padqueryaddstock = 2130838229;
		public static final int tzt_padquerydelstock = 2130838230;
		public static final int tzt_padquerylayoutbottom = 2130838231;
		public static final int tzt_padquerylayoutleft = 2130838232;
		public static final int tzt_padquerylayouttop = 2130838233;
		public static final int tzt_padquerylist_xk = 2130838234;
		public static final int tzt_padquerylist_xkz = 2130838235;
		public static final int tzt_padquerynumvkbtnbg = 2130838236;
		public static final int tzt_padquerynumvkbtnbgd = 2130838237;
		public static final int tzt_padquerynumvkbtnbgh = 2130838238;
		public static final int tzt_padquerynumvkbtnbgp = 2130838239;
		public static final int tzt_padquerynumvkdown = 2130838240;
		public static final int tzt_padquerynumvkdown_d = 2130838241;
		public static final int tzt_padquerynumvkdown_h = 2130838242;
		public static final int tzt_padquerynumvkdown_p = 2130838243;
		public static final int tzt_padquerynumvkup = 2130838244;
		public static final int tzt_padquerynumvkup_d = 2130838245;
		public static final int tzt_padquerynumvkup_h = 2130838246;
		public static final int tzt_padquerynumvkup_p = 2130838247;
		public static final int tzt_padquerysearchbg = 2130838248;
		public static final int tzt_padqueryvkbtnbg = 2130838249;
		public static final int tzt_padqueryvkbtnbgd = 2130838250;
		public static final int tzt_padqueryvkbtnbgh = 2130838251;
		public static final int tzt_padqueryvkdown = 2130838252;
		public static final int tzt_padqueryvkdown_d = 2130838253;
		public static final int tzt_padqueryvkdown_h = 2130838254;
		public static final int tzt_padqueryvklayout = 2130838255;
		public static final int tzt_padqueryvkup = 2130838256;
		public static final int tzt_padqueryvkup_d = 2130838257;
		public static final int tzt_padqueryvkup_h = 2130838258;
		public static final int tzt_poptitlesplit = 2130838259;
		public static final int tzt_popupwindowbg = 2130838260;
		public static final int tzt_querystock_srk = 2130838261;
		public static final int tzt_querystock_srk1 = 2130838262;
		public static final int tzt_querystock_srk2 = 2130838263;
		public static final int tzt_querystock_srk_bianping = 2130838264;
		public static final int tzt_querystockcellcenter0_1 = 2130838265;
		public static final int tzt_querystockcellcenter1_1 = 2130838266;
		public static final int tzt_querystocklistitem = 2130838267;
		public static final int tzt_questionmark = 2130838268;
		public static final int tzt_quotesplit = 2130838269;
		public static final int tzt_red = 2130838471;  							//红色
		public static final int tzt_rightarrow = 2130838270;
		public static final int tzt_rightarrow2 = 2130838271;
		public static final int tzt_scrollerview_page_indicator_bg = 2130838272;
		public static final int tzt_scrollerview_page_indicator_focused = 2130838273;
		public static final int tzt_scrollerview_page_indicator_unfocused = 2130838274;
		public static final int tzt_searchdate_bg = 2130838275;
		public static final int tzt_searchdate_bg_1 = 2130838276;
		public static final int tzt_searchstock = 2130838277;
		/**
		 * tzt_selcolor takes 2130838487 from the upper range, while its neighbours stay in the
		 * packed run.
		 */
		public static final int tzt_selcolor = 2130838487;
		public static final int tzt_setlocaluserstock_arrow = 2130838278;
		public static final int tzt_share = 2130838279;
		public static final int tzt_share_1 = 2130838280;
		public static final int tzt_shengravy = 2130838486; 					//深灰色
		public static final int tzt_shenred = 2130838485; 						//暗红色
		public static final int tzt_showmenu = 2130838281;
		public static final int tzt_spinnerdown = 2130838282;
		public static final int tzt_spinnerdown_1 = 2130838283;
		public static final int tzt_spinnerup = 2130838284;
		public static final int tzt_spinnerup_1 = 2130838285;
		public static final int tzt_splitmenumain = 2130838286;
		public static final int tzt_starttogo = 2130838287;
		public static final int tzt_tabdefult = 2130838288;
		public static final int tzt_tablegroupcellcenter = 2130838289;
		public static final int tzt_tablegroupcellcenter_1 = 2130838290;
		public static final int tzt_tablegroupcellcenternoline = 2130838291;
		public static final int tzt_tablegroupcellcenternoline_1 = 2130838292;
		public static final int tzt_tablegroupcellfooter = 2130838293;
		public static final int tzt_tablegroupcellfooter_1 = 2130838294;
		public static final int tzt_tablegroupcellfooternoline = 2130838295;
		public static final int tzt_tablegroupcellfooternoline_1 = 2130838296;
		public static final int tzt_tablegroupcellfooteroline = 2130838297;
		public static final int tzt_tablegroupcellheader = 2130838298;
		public static final int tzt_tablegroupcellheader_1 = 2130838299;
		public static final int tzt_tablegroupcellheadernoline = 2130838300;
		public static final int tzt_tablegroupcellheadernoline_1 = 2130838301;
		public static final int tzt_tablegroupcelloneline = 2130838302;
		public static final int tzt_tableheadbg = 2130838303;
		public static final int tzt_tableheadbg_1 = 2130838304;
		public static final int tzt_tableheadbg_nobaseline = 2130838305;
		public static final int tzt_tableheadselectbg = 2130838306;
		public static final int tzt_tablelinebg = 2130838307;
		public static final int tzt_tablelinebg_1 = 2130838308;
		public static final int tzt_tabselected = 2130838309;
		public static final int tzt_tech2big = 2130838310;
		public static final int tzt_tech2left = 2130838311;
		public static final int tzt_tech2miss = 2130838312;
		public static final int tzt_tech2right = 2130838313;
		public static final int tzt_tech2show = 2130838314;
		public static final int tzt_tech2small = 2130838315;
		public static final int tzt_techmenubg = 2130838316;
		public static final int tzt_techmenuselectedbg = 2130838317;
		public static final int tzt_textviewcyclebg = 2130838318;
		public static final int tzt_titlebarbg = 2130838319;
		public static final int tzt_titlebarbg_1 = 2130838320;
		public static final int tzt_titlebarreturnbg = 2130838321;
		public static final int tzt_titlebeforestock = 2130838322;
		public static final int tzt_titleedituserstock = 2130838323;
		public static final int tzt_titleedituserstock_1 = 2130838324;
		public static final int tzt_titlenetxtstock = 2130838325;
		public static final int tzt_titlesearch = 2130838326;
		public static final int tzt_titlesearchdown = 2130838327;
		public static final int tzt_toggle_off = 2130838328;
		public static final int tzt_toggle_on = 2130838329;
		/**
		 * The numeric suffix is part of the name as it stands. Every suffix from 1035 onward has a
		 * matching tzt_toolbar_on_ entry. 1027 and 1028 have no on counterpart in this class.
		 */
		public static final int tzt_toolbar_1027 = 2130838330;
		public static final int tzt_toolbar_1028 = 2130838331;
		public static final int tzt_toolbar_1035 = 2130838332;
		public static final int tzt_toolbar_1131 = 2130838333;
		public static final int tzt_toolbar_1287 = 2130838334;
		public static final int tzt_toolbar_1516 = 2130838335;
		public static final int tzt_toolbar_1527 = 2130838336;
		public static final int tzt_toolbar_2103 = 2130838337;
		public static final int tzt_toolbar_2104 = 2130838338;
		public static final int tzt_toolbar_2105 = 2130838339;
		public static final int tzt_toolbar_4001 = 2130838340;
		public static final int tzt_toolbar_4002 = 2130838341;
		public static final int tzt_toolbar_4007 = 2130838342;
		public static final int tzt_toolbar_50501 = 2130838343;
		public static final int tzt_toolbar_50521 = 2130838344;
		public static final int tzt_toolbar_changestockrzrq_rzrq = 2130838345;
		public static final int tzt_toolbar_changestockrzrq_stock = 2130838346;
		/**
		 * The on variants follow all plain toolbar entries alphabetically. Their values therefore
		 * start after tzt_toolbar_changestockrzrq_stock (2130838346) instead of sitting next to
		 * the matching plain suffix.
		 */
		public static final int tzt_toolbar_on_1035 = 2130838347;
		public static final int tzt_toolbar_on_1131 = 2130838348;
		public static final int tzt_toolbar_on_1287 = 2130838349;
		public static final int tzt_toolbar_on_1516 = 2130838350;
		public static final int tzt_toolbar_on_1527 = 2130838351;
		public static final int tzt_toolbar_on_2103 = 2130838352;
		public static final int tzt_toolbar_on_2104 = 2130838353;
		public static final int tzt_toolbar_on_2105 = 2130838354;
		public static final int tzt_toolbar_on_4001 = 2130838355;
		public static final int tzt_toolbar_on_4002 = 2130838356;
		public static final int tzt_toolbar_on_4007 = 2130838357;
		public static final int tzt_toolbar_on_50501 = 2130838358;
		public static final int tzt_toolbar_on_50521 = 2130838359;
		/**
		 * Resumes the packed run directly after tzt_toolbar_on_50521 (2130838359).
		 */
		public static final int tzt_toolbar_selector = 2130838360;
		public static final int tzt_toolbar_selector_1 = 2130838361;
		public static final int tzt_toolbarbg = 2130838362;
		public static final int tzt_toolbarbg_1 = 2130838363;
		public static final int tzt_toolbarbg_trend = 2130838364;
		public static final int tzt_toolbarbg_trend_1 = 2130838365;
		public static final int tzt_topquotebg = 2130838366;
		public static final int tzt_topquotebg_1 = 2130838367;
		public static final int tzt_trade_hold_radio = 2130838368;
		public static final int tzt_trade_hold_radio_sel = 2130838369;
		public static final int tzt_tradeautologintime = 2130838370;
		public static final int tzt_tradeautologintime_bg_1 = 2130838371;
		public static final int tzt_tradeautologintime_seekbarbackground = 2130838372;
		public static final int tzt_tradeautologintime_seekbarbackground_sellect = 2130838373;
		public static final int tzt_tradeautologintime_seekbarbackground_unselect = 2130838374;
		public static final int tzt_tradeautologintime_select = 2130838375;
		public static final int tzt_tradeautologintime_thumb = 2130838376;
		public static final int tzt_tradeautologintime_toselected = 2130838377;
		public static final int tzt_tradebtnbg = 2130838378;
		public static final int tzt_tradebtnbg_1 = 2130838379;
		public static final int tzt_tradebtnbg_buy = 2130838380;
		public static final int tzt_tradebtnbg_buy_1 = 2130838381;
		public static final int tzt_tradebtnbg_confirm = 2130838382;
		public static final int tzt_tradebtnbg_confirm_1 = 2130838383;
		public static final int tzt_tradebtnbg_sell = 2130838384;
		public static final int tzt_tradebtnbg_sell_1 = 2130838385;
		/**
		 * These three background entries are all in the upper range: tzt_translucent_background
		 * 2130838479, tzt_transbg 2130838480 and tzt_transparent_background 2130838481. Here value
		 * order differs from name order.
		 */
		public static final int tzt_transbg = 2130838480;
		public static final int tzt_translucent_background = 2130838479;
		public static final int tzt_transparent_background = 2130838481; 		//透明
		public static final int tzt_tuhuang = 2130838483; 						//土黄色
		public static final int tzt_up_item = 2130838386;
		public static final int tzt_up_item_1 = 2130838387;
		public static final int tzt_userstock_title_more = 2130838388;
		public static final int tzt_webview_sdyj_bg = 2130838389;
		public static final int tzt_welcomeimg = 2130838390;
		/**
		 * tzt_white (2130838477) and tzt_white2 (2130838476) carry the same description but are
		 * distinct constants. The one with the suffix has the lower value.
		 */
		public static final int tzt_white = 2130838477; 						//白色
		public static final int tzt_white2 = 2130838476; 						//白色
		public static final int tzt_xiala = 2130838391;
		public static final int tzt_xialai_arrow = 2130838392;
		public static final int tzt_yanzhengma_bg = 2130838393;						//验证码背景
		public static final int tzt_yanzhengma_onbg = 2130838394;					//验证码按下背景
		public static final int tzt_yellow = 2130838474; 						//黄色
		public static final int tzt_zhishubg = 2130838395;
		/**
		 * Names with no underscore after tzt sort after every tzt_ name, so this group continues
		 * the run from tzt_zhishubg (2130838395).
		 */
		public static final int tztcheckbox = 2130838396;
		public static final int tztcheckbox_checked = 2130838397;
		public static final int tztedittextbg = 2130838398;
		public static final int tztedittextbg_1 = 2130838399;
		public static final int tztedittextbg_bianping = 2130838400;
		public static final int tztkeyboardabcshift = 2130838401;
		public static final int tztkeyboardnumcontendel = 2130838402;
		public static final int tztkeyboardsystem = 2130838403;				//切换到系统键盘
		public static final int tztkeyboardzbccontendel = 2130838404;
		public static final int tztthirdpoint = 2130838405;
		public static final int tzttitlewebquerystock = 2130838406;
		public static final int tzttitlewebtextsize = 2130838407;
		public static final int tzttoolbarmenumore_download = 2130838408;	//离线下载
		public static final int tzttoolbarmenumore_editselfstock = 2130838409;	//编辑自选股
		public static final int tzttoolbarmenumore_set = 2130838410;	//设置
		public static final int tztviewpagerpoint_focused = 2130838411;
		public static final int tztviewpagerpoint_focused_1 = 2130838412;
		public static final int tztviewpagerpoint_normal = 2130838413;
		public static final int tztwebtextsizebig = 2130838414;
		public static final int tztwebtextsizemiddle = 2130838415;
		public static final int tztwebtextsizesmall = 2130838416;
		/**
		 * The run continues unbroken into this prefix group, starting at 2130838417 right after
		 * tztwebtextsizesmall (2130838416).
		 */
		public static final int umeng_socialize_at_button = 2130838417;
		public static final int umeng_socialize_at_normal = 2130838418;
		public static final int umeng_socialize_at_selected = 2130838419;
		public static final int umeng_socialize_follow_check = 2130838420;
		public static final int umeng_socialize_follow_off = 2130838421;
		public static final int umeng_socialize_follow_on = 2130838422;
		public static final int umeng_socialize_location_off = 2130838423;
		public static final int umeng_socialize_location_on = 2130838424;
		public static final int umeng_socialize_oauth_check = 2130838425;
		public static final int umeng_socialize_oauth_check_off = 2130838426;
		public static final int umeng_socialize_oauth_check_on = 2130838427;
		public static final int umeng_socialize_qq_off = 2130838428;
		public static final int umeng_socialize_qq_on = 2130838429;
		public static final int umeng_socialize_qzone_off = 2130838430;
		public static final int umeng_socialize_qzone_on = 2130838431;
		public static final int umeng_socialize_share_pic = 2130838432;
		public static final int umeng_socialize_sina_off = 2130838433;
		public static final int umeng_socialize_sina_on = 2130838434;
		public static final int umeng_socialize_sms_off = 2130838435;
		public static final int umeng_socialize_sms_on = 2130838436;
		public static final int umeng_socialize_title_back_bt = 2130838437;
		public static final int umeng_socialize_title_back_bt_normal = 2130838438;
		public static final int umeng_socialize_title_back_bt_selected = 2130838439;
		public static final int umeng_socialize_title_right_bt = 2130838440;
		public static final int umeng_socialize_title_right_bt_normal = 2130838441;
		public static final int umeng_socialize_title_right_bt_selected = 2130838442;
		public static final int umeng_socialize_title_tab_button_left = 2130838443;
		public static final int umeng_socialize_title_tab_button_right = 2130838444;
		public static final int umeng_socialize_title_tab_left_normal = 2130838445;
		public static final int umeng_socialize_title_tab_left_pressed = 2130838446;
		public static final int umeng_socialize_title_tab_right_normal = 2130838447;
		public static final int umeng_socialize_title_tab_right_pressed = 2130838448;
		public static final int umeng_socialize_twitter = 2130838449;
		public static final int umeng_socialize_tx_off = 2130838450;
		public static final int umeng_socialize_tx_on = 2130838451;
		public static final int umeng_socialize_wechat = 2130838452;
		public static final int umeng_socialize_wechat_gray = 2130838453;
		public static final int umeng_socialize_wxcircle = 2130838454;
		public static final int umeng_socialize_wxcircle_gray = 2130838455;
		public static final int umeng_socialize_x_button = 2130838456;
		/**
		 * The last few names have no prefix but are still in the same run. They follow
		 * umeng_socialize_x_button (2130838456).
		 */
		public static final int voice = 2130838457;
		public static final int wallet = 2130838458;
		public static final int wane_shape = 2130838459;
		public static final int watch = 2130838460;
		public static final int watched = 2130838461;
		public static final int wechat = 2130838462;
		/**
		 * Highest value in the packed run. No two constants in this class share a value. Because
		 * every number from 2130838151 to 2130838463 is already used, any added constant needs a
		 * value outside that run that none of the upper-range entries already holds.
		 */
		public static final int week = 2130838463;
	}
}
