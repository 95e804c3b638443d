package com.cynoria.genius.mobile;

/**
 * Generated resource identifiers: the nested ViewIds and Layout constant holders
 * map resource names to their integer identifiers.
 */
public final class ResourceIds {

    /**
     * Each constant is a compile-time constant, so Java copies its value into every class that
     * refers to it. If a value here changes, those classes must be recompiled or they keep the old
     * number. The constants can also serve as case labels in a switch.
     */
    public static final class Layout {
        /**
         * Values run without gaps, one per name, in the order the names are declared, starting at
         * 2130903040. Adding or removing a name in the middle shifts every value after it by one,
         * so a stored number is only meaningful against this exact list.
         */
        public static final int activity_agree_bill = 2130903040;
        public static final int activity_base_xlistview = 2130903041;
        public static final int activity_bind_accounts = 2130903042;
        public static final int activity_cancle_show_bill = 2130903043;
        public static final int activity_comment = 2130903044;
        public static final int activity_community_forum = 2130903045;
        public static final int activity_community_forum_info = 2130903046;
        public static final int activity_community_index = 2130903047;
        public static final int activity_community_info = 2130903048;
        public static final int activity_community_pro_detail = 2130903049;
        public static final int activity_community_pro_ing = 2130903050;
        public static final int activity_duplicate_nick_name = 2130903051;
        public static final int activity_dynamic_reply_more = 2130903052;
        public static final int activity_edit_info = 2130903053;
        public static final int activity_edit_info_a = 2130903054;
        public static final int activity_guide = 2130903055;
        public static final int activity_his_regist_event = 2130903056;
        public static final int activity_hisevent_signup = 2130903057;
        public static final int activity_home = 2130903058;
        public static final int activity_login = 2130903059;
        public static final int activity_my_trading = 2130903060;
        public static final int activity_my_voice = 2130903061;
        public static final int activity_new_topic = 2130903062;
        public static final int activity_news_setting = 2130903063;
        public static final int activity_otherperson = 2130903064;
        public static final int activity_regist = 2130903065;
        public static final int activity_regist_event = 2130903066;
        public static final int activity_relation_us = 2130903067;
        public static final int activity_search_user = 2130903068;
        public static final int activity_setting = 2130903069;
        public static final int activity_stock = 2130903070;
        public static final int activity_stock_reply_more = 2130903071;
        public static final int activity_stock_shake = 2130903072;
        /**
         * Kept under this spelling because callers refer to the field by name. Renaming it changes
         * which identifier code reaches for, not the value.
         */
        public static final int activity_unbing = 2130903073;
        public static final int activity_underway_or_end_event = 2130903074;
        public static final int activity_web = 2130903075;
        public static final int activity_welcome = 2130903076;
        public static final int activity_yield = 2130903077;
        public static final int activity_yield_item = 2130903078;
        public static final int activity_yield_item_attention = 2130903079;
        public static final int adpter_genius_dynamic = 2130903080;
        public static final int custom_board = 2130903081;
        public static final int dialog_shake_stock = 2130903082;
        public static final int dynamic_info = 2130903083;
        public static final int dynamic_yield = 2130903084;
        public static final int fragment_community_promotion = 2130903085;
        public static final int fragment_customer_select = 2130903086;
        public static final int fragment_dynamic = 2130903087;
        public static final int fragment_genius = 2130903088;
        public static final int fragment_genius_dynamic = 2130903089;
        public static final int fragment_market = 2130903090;
        public static final int fragment_mine = 2130903091;
        public static final int fragment_month_yield_count = 2130903092;
        public static final int fragment_my_comment = 2130903093;
        public static final int fragment_person_a1_activity = 2130903094;
        public static final int fragment_person_positions = 2130903095;
        public static final int fragment_person_positions_lists_item = 2130903096;
        public static final int fragment_person_trading = 2130903097;
        public static final int fragment_person_trading_lists_item = 2130903098;
        public static final int fragment_self_select = 2130903099;
        public static final int fragment_sing_up_person = 2130903100;
        public static final int imageview_layout = 2130903101;
        public static final int item_collection = 2130903102;
        public static final int item_my_event = 2130903103;
        public static final int item_my_message = 2130903104;
        public static final int item_my_topic = 2130903105;
        public static final int item_my_topic_a = 2130903106;
        public static final int item_mycomment_reply = 2130903107;
        public static final int item_underway_event = 2130903108;
        public static final int key_preview_layout = 2130903109;
        public static final int loginfragment = 2130903110;
        public static final int news_week_list_item = 2130903111;
        public static final int otherperson_info = 2130903112;
        public static final int person_info = 2130903113;
        public static final int person_list_item_at = 2130903114;
        public static final int titlebar = 2130903115;
        public static final int topbar = 2130903116;
        /**
         * Names with a _1 suffix have their own value one above the unsuffixed name, for example
         * tzt_accountlist 2130903117 and tzt_accountlist_1 2130903118. They are separate entries,
         * and passing one where the other is expected selects a different layout.
         */
        public static final int tzt_accountlist = 2130903117;
        public static final int tzt_accountlist_1 = 2130903118;
        public static final int tzt_accountlist_listitem = 2130903119;
        public static final int tzt_accountlist_listitem_1 = 2130903120;
        public static final int tzt_baidumap = 2130903121;
        public static final int tzt_buyorsell_rzrq = 2130903122;
        public static final int tzt_buyorsell_rzrq_1 = 2130903123;
        public static final int tzt_buyorsell_sanban = 2130903124;
        public static final int tzt_buyorsell_sanban_1 = 2130903125;
        public static final int tzt_buyorsell_trade = 2130903126;
        public static final int tzt_buyorsell_trade_1 = 2130903127;
        public static final int tzt_commonhqmenu_listview_items = 2130903128;
        public static final int tzt_commonhqmenu_listview_items_1 = 2130903129;
        public static final int tzt_detail_listview_items = 2130903130;
        public static final int tzt_detail_listview_items_1 = 2130903131;
        public static final int tzt_finance_listview_items = 2130903132;
        public static final int tzt_finance_listview_items_1 = 2130903133;
        public static final int tzt_gjsc_landscapetech_realtime = 2130903134;
        public static final int tzt_gjsc_landscapetech_realtime_1 = 2130903135;
        public static final int tzt_gjsc_landscapetrend_realtime = 2130903136;
        public static final int tzt_gjsc_landscapetrend_realtime_1 = 2130903137;
        public static final int tzt_gjsc_quote5pankou = 2130903138;
        public static final int tzt_gjsc_quote5pankou_1 = 2130903139;
        public static final int tzt_gjsc_searchstock = 2130903140;
        public static final int tzt_gjsc_searchstock_1 = 2130903141;
        public static final int tzt_gjsc_searchstock_rootlayout = 2130903142;
        public static final int tzt_gjsc_searchstock_rootlayout_1 = 2130903143;
        public static final int tzt_gridlistitem = 2130903144;
        public static final int tzt_gridlistitem_1 = 2130903145;
        public static final int tzt_hangqing_login = 2130903146;
        public static final int tzt_htscstyle_dapan = 2130903147;
        public static final int tzt_htscstyle_dapan_1 = 2130903148;
        public static final int tzt_htscstyle_hqchicang = 2130903149;
        public static final int tzt_htscstyle_hqchicang_1 = 2130903150;
        public static final int tzt_htscstyle_infolistitem = 2130903151;
        public static final int tzt_htscstyle_infolistitem_1 = 2130903152;
        public static final int tzt_htscstyle_infolistitem_title = 2130903153;
        public static final int tzt_htscstyle_infolistitem_title_1 = 2130903154;
        public static final int tzt_htscstyle_jjslist_griditem = 2130903155;
        public static final int tzt_htscstyle_jjslist_griditem_1 = 2130903156;
        public static final int tzt_htscstyle_listitem = 2130903157;
        public static final int tzt_htscstyle_listitem_1 = 2130903158;
        public static final int tzt_htscstyle_listitem_jjslist = 2130903159;
        public static final int tzt_htscstyle_listitem_jjslist_1 = 2130903160;
        public static final int tzt_htscstyle_listitem_jjslisttitle = 2130903161;
        public static final int tzt_htscstyle_listitem_jjslisttitle_1 = 2130903162;
        public static final int tzt_htscstyle_listitem_selfstock = 2130903163;
        public static final int tzt_htscstyle_listitem_selfstock_1 = 2130903164;
        public static final int tzt_htscstyle_listitem_title = 2130903165;
        public static final int tzt_htscstyle_listitem_title_1 = 2130903166;
        public static final int tzt_htscstyle_remenhangye = 2130903167;
        public static final int tzt_htscstyle_remenhangye_1 = 2130903168;
        public static final int tzt_htscstyle_tabletitle = 2130903169;
        public static final int tzt_htscstyle_tabletitle_1 = 2130903170;
        public static final int tzt_infoabout = 2130903171;
        public static final int tzt_infocenterinfo_listview_items = 2130903172;
        public static final int tzt_infocentermenu_listitem_items = 2130903173;
        /**
         * tzt_initmain and tztmain are distinct entries (2130903174 and 2130903199) despite the
         * near-identical names. Pick by the exact field name.
         */
        public static final int tzt_initmain = 2130903174;
        public static final int tzt_jiaoyilogin = 2130903175;
        public static final int tzt_keyabcbigcontent = 2130903176;
        public static final int tzt_keyabcsmallcontent = 2130903177;
        public static final int tzt_keynumcontent = 2130903178;
        public static final int tzt_keytradecontent = 2130903179;
        public static final int tzt_l2_topbar = 2130903180;
        public static final int tzt_main = 2130903181;
        public static final int tzt_pad_querystock_list_items = 2130903182;
        public static final int tzt_padquerykeyboard = 2130903183;
        public static final int tzt_padquote_listview_items = 2130903184;
        public static final int tzt_phone_querystock_list_items = 2130903185;
        public static final int tzt_phonequerykeyboard = 2130903186;
        public static final int tzt_phonequote_listview_items = 2130903187;
        public static final int tzt_queryperiodvalidity_items = 2130903188;
        public static final int tzt_simple_spinner_item = 2130903189;
        public static final int tzt_simple_spinner_item_1 = 2130903190;
        public static final int tzt_techsetting_listview_items = 2130903191;
        public static final int tzt_tradeautologintime_layout = 2130903192;
        public static final int tzt_tradeautologintime_layout_1 = 2130903193;
        public static final int tzt_trend_topbar = 2130903194;
        public static final int tzt_userstock_listview_items_containszhiding = 2130903195;
        public static final int tzt_userstock_listview_items_containszhiding_1 = 2130903196;
        public static final int tzt_userstock_listview_titlebar = 2130903197;
        public static final int tzt_userstock_listview_titlebar_1 = 2130903198;
        public static final int tztmain = 2130903199;
        public static final int umeng_socialize_oauth_dialog = 2130903200;
        public static final int umeng_socialize_post_share = 2130903201;
        public static final int umeng_socialize_titile_bar = 2130903202;
        public static final int view_camera_popwindow = 2130903203;
        public static final int view_commnuity_forum_item = 2130903204;
        public static final int view_community_info_head = 2130903205;
        public static final int view_default_item = 2130903206;
        public static final int view_dialog_loading = 2130903207;
        public static final int view_dynamic_head = 2130903208;
        public static final int view_dynamic_index_item = 2130903209;
        public static final int view_dynamic_info_head = 2130903210;
        public static final int view_dynamic_info_item = 2130903211;
        public static final int view_dynamic_info_reply = 2130903212;
        public static final int view_empty = 2130903213;
        public static final int view_face_item = 2130903214;
        public static final int view_face_tool = 2130903215;
        public static final int view_forum_search_item = 2130903216;
        public static final int view_hangqing_item = 2130903217;
        public static final int view_msg_face = 2130903218;
        public static final int view_mytoast = 2130903219;
        public static final int view_open_more_reply = 2130903220;
        public static final int view_promotion_ing_item = 2130903221;
        public static final int view_promotion_item = 2130903222;
        public static final int view_search_item = 2130903223;
        public static final int view_stock_bottom_view = 2130903224;
        public static final int view_stock_dynamic_item = 2130903225;
        public static final int view_stock_item = 2130903226;
        public static final int view_stock_reply = 2130903227;
        public static final int view_stock_reply_item = 2130903228;
        public static final int view_tips = 2130903229;
        public static final int view_tips_loading = 2130903230;
        public static final int view_viewpager = 2130903231;
        public static final int xlistview_footer = 2130903232;
        /**
         * Last entry. From 2130903040 to 2130903233 is 193 steps, so the class holds 194 layouts,
         * and no layout value reaches the lowest view value below (2131492920).
         */
        public static final int xlistview_header = 2130903233;
    }

    /**
     * Unlike Layout, these values are not consecutive and do not follow the declaration order. For
     * example, tzt_trade_linear_count is 2131493283 while tzt_trade_linear_count_subcount is
     * 2131493285. An identifier therefore cannot be derived from a neighbouring one by adding an
     * offset; each must be read from its own constant.
     */
    public static final class ViewIds {
        /**
         * All values here lie between 2131492920 and 2131493696. That is above every Layout value,
         * so a number from one holder is never equal to a number from the other.
         */
        public static final int tzt_trade_linear_buysell_5_sellpricevalue = 2131493332;
        public static final int tzt_trade_linear_buysell_mmld_buyld = 2131493346;
        public static final int tzt_trade_linear_buysell_mmld_sellld = 2131493347;
        /**
         * The count group skips values: 2131493284 and 2131493288 do not appear between count
         * (2131493283), subcount (2131493285) and addcount (2131493289). Gaps are expected, and a
         * missing number in a run does not mean a constant was dropped.
         */
        public static final int tzt_trade_linear_count = 2131493283;
        public static final int tzt_trade_linear_count_addcount = 2131493289;
        public static final int tzt_trade_linear_count_addcount_icon = 2131493290;
        public static final int tzt_trade_linear_count_addcount_step = 2131493291;
        public static final int tzt_trade_linear_count_cancount = 2131493292;
        public static final int tzt_trade_linear_count_subcount = 2131493285;
        public static final int tzt_trade_linear_count_subcount_icon = 2131493286;
        public static final int tzt_trade_linear_count_subcount_step = 2131493287;
        public static final int tzt_trade_linear_duifanggudong = 2131493297;
        public static final int tzt_trade_linear_duifangxiwei = 2131493295;
        /**
         * The price controls mirror the count controls with the same sub, add, icon and step
         * suffixes but different values. Copying code from one group to the other needs every
         * constant switched, not just the prefix.
         */
        public static final int tzt_trade_linear_price = 2131493274;
        public static final int tzt_trade_linear_price_addprice = 2131493280;
        public static final int tzt_trade_linear_price_addprice_icon = 2131493281;
        public static final int tzt_trade_linear_price_addprice_step = 2131493282;
        public static final int tzt_trade_linear_price_subprice = 2131493276;
        public static final int tzt_trade_linear_price_subprice_icon = 2131493277;
        public static final int tzt_trade_linear_price_subprice_step = 2131493278;
        public static final int tzt_trade_linear_selcangwei = 2131493340;
        public static final int tzt_trade_linear_selcangwei_group = 2131493341;
        public static final int tzt_trade_linear_selcangwei_ingroup_1in3 = 2131493344;
        public static final int tzt_trade_linear_selcangwei_ingroup_all = 2131493342;
        public static final int tzt_trade_linear_selcangwei_ingroup_half = 2131493343;
        public static final int tzt_trade_linear_shujiaweituo = 2131493338;
        public static final int tzt_trade_linear_stock5danghq = 2131493345;
        public static final int tzt_trade_linear_stockcode = 2131493269;
        public static final int tzt_trade_linear_stockinput = 2131493337;
        public static final int tzt_trade_linear_toolbar = 2131493299;
        public static final int tzt_trade_linear_topmargin = 2131493268;
        public static final int tzt_trade_linear_topstockinfo = 2131493336;
        public static final int tzt_trade_linear_yuedingxuhao = 2131493293;
        public static final int tzt_trade_linear_zhangting_dieting = 2131493308;
        public static final int tzt_trade_linear_zhangting_dieting_dietingvalue = 2131493310;
        public static final int tzt_trade_linear_zhangting_dieting_zhangtingvalue = 2131493309;
        public static final int tzt_trade_linear_zijin_yuemai = 2131493300;
        public static final int tzt_trade_linear_zijin_yuemai_yuemailable = 2131493303;
        public static final int tzt_trade_linear_zijin_yuemai_yuemaivalue = 2131493304;
        public static final int tzt_trade_linear_zijin_yuemai_zijinlable = 2131493301;
        public static final int tzt_trade_linear_zijin_yuemai_zijinvalue = 2131493302;
        public static final int tzt_trade_linear_zuixinprice_zongliang = 2131493305;
        public static final int tzt_trade_linear_zuixinprice_zongliang_zongliangvalue = 2131493307;
        public static final int tzt_trade_linear_zuixinprice_zongliang_zuixinpricevalue = 2131493306;
        public static final int tzt_trade_text_stockname = 2131493271;
        public static final int tzt_trade_widgetspinner_account = 2131493273;
        public static final int tzt_trade_widgetspinner_shujiaweituo = 2131493339;
        /**
         * The label and seek bar values are adjacent (2131493584 and 2131493585), but that
         * adjacency comes only from the listed values and is not something other pairs share.
         */
        public static final int tzt_tradeautologintime_lable = 2131493584;
        public static final int tzt_tradeautologintime_seekbar = 2131493585;
        public static final int tzt_updowmarrow_image = 2131493353;
        public static final int tzt_userstock_text = 2131493589;
        public static final int tzt_userstock_text2 = 2131493590;
        public static final int tzt_volume_text3 = 2131493352;
        public static final int tzt_volume_text4 = 2131493580;
        public static final int tzt_volume_text5 = 2131493575;
        public static final int tzt_zhiding_userstock_icon = 2131493591;
        /**
         * Mixed-case names like this one are spelled as given. A field name is case-sensitive, so
         * a lookup by a differently cased name finds nothing.
         */
        public static final int tztfundcpId = 2131493605;
        public static final int tzthtsccfttradeloginaccountlayout = 2131493494;
        public static final int tzthtsccfttradelogincommpwdlayout = 2131493501;
        public static final int tzthtsccfttradeloginkaihubtn = 2131493509;
        public static final int tzthtsccfttradeloginline1 = 2131493497;
        public static final int tzthtsccfttradeloginline2 = 2131493500;
        public static final int tzthtsccfttradeloginline3 = 2131493504;
        public static final int tzthtsccfttradeloginloginbtnlayout = 2131493507;
        public static final int tzthtsccfttradeloginremoberlayout = 2131493505;
        public static final int tzthtsccfttradelogintoptext = 2131493493;
        public static final int tzthtsccfttradelogintradepwdlayout = 2131493498;
        /**
         * tzthtsclcaccount and tzthtsclcaccountPW differ only by the suffix and hold different
         * values (2131493597 and 2131493598). The suffix is part of the name, not a variant of the
         * same view.
         */
        public static final int tzthtsclcaccount = 2131493597;
        public static final int tzthtsclcaccountPW = 2131493598;
        public static final int tzthtsclcaccounttype = 2131493599;
        public static final int tzthtsclcactionlist = 2131493607;
        public static final int tzthtsclcblackbg = 2131493595;
        public static final int tzthtsclcbuttongo = 2131493608;
        public static final int tzthtsclcdays = 2131493594;
        public static final int tzthtsclcmobilecode = 2131493606;
        public static final int tzthtsclcneeddtpwd = 2131493596;
        public static final int tzthtsclcstockcode = 2131493602;
        public static final int tzthtsclcstocktype = 2131493603;
        public static final int tzthtsclctiyanyonghu = 2131493593;
        public static final int tzthtsclczjaccount = 2131493600;
        public static final int tzthtsclczjaccounttype = 2131493601;
        public static final int tzthtsclczjcode = 2131493604;
        public static final int tztinitview = 2131493491;
        public static final int tztkaihu = 2131493609;
        public static final int tztkeyboardview = 2131493514;
        public static final int tztnineitem = 2131493435;
        public static final int tztviewflow = 2131493492;
        public static final int umeng_socialize_follow = 2131493611;
        public static final int umeng_socialize_follow_check = 2131493612;
        public static final int umeng_socialize_follow_layout = 2131493618;
        public static final int umeng_socialize_location_ic = 2131493620;
        public static final int umeng_socialize_location_progressbar = 2131493621;
        public static final int umeng_socialize_share_at = 2131493622;
        public static final int umeng_socialize_share_bottom_area = 2131493617;
        public static final int umeng_socialize_share_edittext = 2131493626;
        public static final int umeng_socialize_share_location = 2131493619;
        public static final int umeng_socialize_share_previewImg = 2131493623;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131493625;
        public static final int umeng_socialize_share_previewImg_remove = 2131493624;
        public static final int umeng_socialize_share_root = 2131493615;
        public static final int umeng_socialize_share_titlebar = 2131493616;
        public static final int umeng_socialize_share_word_num = 2131493627;
        public static final int umeng_socialize_title_bar_leftBt = 2131493628;
        public static final int umeng_socialize_title_bar_middleTv = 2131493629;
        public static final int umeng_socialize_title_bar_middle_tab = 2131493630;
        public static final int umeng_socialize_title_bar_rightBt = 2131493633;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131493634;
        public static final int umeng_socialize_title_middle_left = 2131493631;
        public static final int umeng_socialize_title_middle_right = 2131493632;
        public static final int umeng_socialize_titlebar = 2131493610;
        /**
         * This value (2131493018) sits well below its alphabetical neighbours. Values are not
         * grouped by name prefix, so range checks on name order would be wrong.
         */
        public static final int unbind_split = 2131493018;
        /**
         * view_pager (2131492943), viewpager (2131492959) and vp_person_fragment (2131493116) are
         * three separate identifiers. Choosing the wrong one compiles fine but addresses a
         * different view.
         */
        public static final int view_pager = 2131492943;
        public static final int viewpager = 2131492959;
        public static final int viewpager_tabs = 2131492980;
        public static final int viewpager_tabs_person_1 = 2131493115;
        public static final int vp_person_fragment = 2131493116;
        /**
         * webView and webview differ only in letter case yet are distinct fields with distinct
         * values, 2131493613 and 2131492920. A case slip in a reference still compiles, because
         * both names exist, but it selects the other view.
         */
        public static final int webView = 2131493613;
        public static final int webview = 2131492920;
        /**
         * wechat and wechat_circle are consecutive values (2131493066 and 2131493067) but are
         * separate views, each needing its own reference.
         */
        public static final int wechat = 2131493066;
        public static final int wechat_circle = 2131493067;
        /**
         * In the week group the values follow userIcon, nickname, yieldWeek (2131493157 to
         * 2131493159) rather than the alphabetical order in which they are declared.
         */
        public static final int week_tv_nickname = 2131493158;
        public static final int week_tv_userIcon = 2131493157;
        public static final int week_tv_yieldWeek = 2131493159;
        public static final int wv_content = 2131492963;
        /**
         * Footer values are not in name order either: content is 2131493688, progressbar
         * 2131493689 and hint_textview 2131493690.
         */
        public static final int xlistview_footer_content = 2131493688;
        public static final int xlistview_footer_hint_textview = 2131493690;
        public static final int xlistview_footer_progressbar = 2131493689;
        /**
         * The header entries span 2131493691 to 2131493696 with arrow at 2131493695 and
         * progressbar at 2131493696. Only the constants themselves give each value.
         */
        public static final int xlistview_header_arrow = 2131493695;
        public static final int xlistview_header_content = 2131493691;
        public static final int xlistview_header_hint_textview = 2131493693;
        public static final int xlistview_header_progressbar = 2131493696;
        public static final int xlistview_header_text = 2131493692;
        public static final int xlistview_header_time = 2131493694;
        /**
         * The three yield entries are consecutive in week, month, year order (2131493082 to
         * 2131493084), while the declaration order is month, week, year.
         */
        public static final int yield_ll_month = 2131493083;
        public static final int yield_ll_week = 2131493082;
        public static final int yield_ll_year = 2131493084;
    }
}
