package com.cynoria.genius.mobile;

/**
 * Holds the int ids grouped by kind in nested classes. Every field is public static final with a
 * constant initializer, so each is a compile-time constant. javac copies the number into every
 * class that reads it, so a changed value reaches callers only after they are recompiled. The
 * fields can also serve as switch case labels.
 */
public final class ResourceIds {

    /**
     * Four consecutive values, 2130838464 to 2130838467, one apart in declaration order. An added
     * entry needs a value none of these already use. If two names share a number, code that
     * compares ids with == cannot tell them apart. A switch that uses both names as labels fails
     * to compile with a duplicate case label.
     */
    public static final class DrawableIds {
        public static final int xlistview_arrow = 2130838464;
        public static final int xsearch_loading = 2130838465;
        public static final int xsearch_msg_pull_arrow_down = 2130838466;
        public static final int zhutie = 2130838467;
    }

    /**
     * Declaration order is close to ASCII name order, which puts the upper-case names first, but
     * order has no effect on any value. Values do not rise with the name: FILL is 2131492866 while
     * RelativeLayout1 is 2131493110. The values span 2131492864 (circle) to 2131493699
     * (action_settings), a range of 836 numbers. Not every number in that range is used.
     */
    public static final class ViewIds {
        /**
         * FILL (2131492866) and STROKE (2131492867) sit next to circle (2131492864) and round
         * (2131492865). Together these four are the lowest values in this class.
         */
        public static final int FILL = 2131492866;
        public static final int RelativeLayout1 = 2131493110;
        public static final int STROKE = 2131492867;
        public static final int accText = 2131493195;
        /**
         * This is the largest value in the class. Integer.MAX_VALUE is 2147483647, which leaves
         * 15989948 of headroom above it. Adding more than that to any id here wraps to a negative
         * int.
         */
        public static final int action_settings = 2131493699;
        public static final int back_left = 2131493187;
        public static final int bottom_layout = 2131492885;
        public static final int bt_bind_account = 2131493008;
        /**
         * bt_cancle and btn_cancel are separate names with separate values, 2131492880 and
         * 2131492905. Picking the other spelling still compiles but refers to a different id.
         */
        public static final int bt_cancle = 2131492880;
        public static final int bt_current_position = 2131492951;
        public static final int bt_landing = 2131493698;
        /**
         * bt_login (2131492976) and bt_longin (2131493697) are distinct constants. A reference to
         * one never reaches the other, and both compile, so a misspelling is not caught.
         */
        public static final int bt_login = 2131492976;
        /**
         * loginBtn (2131493151) and login (2131493508) are further separate ids. None of the
         * login-like names share a value.
         */
        public static final int bt_longin = 2131493697;
        public static final int bt_not_show = 2131492881;
        public static final int bt_open_account = 2131493176;
        public static final int bt_person_keep = 2131492941;
        public static final int bt_regist = 2131492879;
        public static final int bt_show_bill = 2131493174;
        public static final int bt_trade_record = 2131492950;
        public static final int bt_unbind = 2131493042;
        public static final int bt_unregist = 2131493025;
        public static final int bt_user_register = 2131493006;
        public static final int bt_yield_count = 2131492949;
        public static final int btn_add = 2131493028;
        public static final int btn_at = 2131492889;
        public static final int btn_camera = 2131493635;
        public static final int btn_cancel = 2131492905;
        public static final int btn_collect = 2131492900;
        public static final int btn_del_photo = 2131492894;
        public static final int btn_down = 2131493033;
        public static final int btn_face = 2131492887;
        public static final int btn_forum = 2131492906;
        public static final int btn_hq = 2131492909;
        public static final int btn_image = 2131492888;
        public static final int btn_like = 2131492898;
        public static final int btn_month = 2131493657;
        public static final int btn_more = 2131493081;
        public static final int btn_photo_album = 2131493636;
        public static final int btn_picked = 2131493659;
        public static final int btn_reply = 2131492896;
        public static final int btn_search = 2131493012;
        public static final int btn_stock = 2131492886;
        public static final int btn_up = 2131493030;
        public static final int btn_week = 2131493658;
        public static final int btn_year = 2131493656;
        public static final int button_commit = 2131492936;
        public static final int cancle_show_split = 2131493016;
        /**
         * Spelled as it stands. Lookups by name must use this exact spelling.
         */
        public static final int cb_cancle = 2131493132;
        public static final int chart = 2131493111;
        public static final int circle = 2131492864;
        public static final int click_layout = 2131493670;
        public static final int content = 2131492912;
        public static final int countSpinner = 2131493496;
        public static final int delImage = 2131493196;
        public static final int dy_tab_title = 2131493114;
        public static final int dy_viewpager = 2131493654;
        public static final int edit_PhoneNumber = 2131493410;
        public static final int edit_account = 2131493495;
        public static final int edit_password = 2131493499;
        public static final int edit_yanzhengma = 2131493503;
        public static final int edit_yanzhengma_hangqing = 2131493411;
        public static final int empty = 2131493112;
        public static final int et_accounts = 2131492876;
        public static final int et_accounts_password = 2131492878;
        public static final int et_content = 2131492884;
        public static final int et_keyword = 2131492904;
        public static final int et_nick_name = 2131492935;
        public static final int et_personinfo_name = 2131492939;
        public static final int et_personinfo_userdes = 2131492940;
        public static final int et_phone_number = 2131492973;
        public static final int et_title = 2131492981;
        public static final int et_uerphone_regist = 2131493004;
        public static final int et_user_register = 2131493005;
        public static final int et_valid_code = 2131492975;
        public static final int et_validcode = 2131493040;
        public static final int et_verificationcode = 2131493149;
        public static final int face_index_view = 2131493678;
        public static final int face_iv = 2131493676;
        public static final int face_tool = 2131492891;
        public static final int face_viewpager = 2131493677;
        public static final int forum_title = 2131492907;
        public static final int gap = 2131493145;
        public static final int gen_layout = 2131493640;
        public static final int hq_title = 2131492910;
        /**
         * Spelled as it stands. No constant with the other letter order exists here, so a
         * reference using that order does not compile.
         */
        public static final int iamge_login = 2131493413;
        public static final int image_yanzhengma = 2131493412;
        public static final int imageView_right = 2131493192;
        /**
         * imageView1 (2131492995) and imageview (2131493131) differ only in case and suffix but
         * are separate constants. Java names are case-sensitive.
         */
        public static final int imageView1 = 2131492995;
        public static final int imageview = 2131493131;
        public static final int immediate_game_bt = 2131492978;
        public static final int isReminderJiaoyiAccount = 2131493506;
        public static final int iv1 = 2131492926;
        public static final int iv2 = 2131492929;
        public static final int iv_add = 2131493029;
        public static final int iv_add_watch = 2131493047;
        public static final int iv_back = 2131493185;
        public static final int iv_back_right = 2131493189;
        public static final int iv_bell = 2131492955;
        public static final int iv_clock = 2131493137;
        public static final int iv_code = 2131493041;
        public static final int iv_comment = 2131493142;
        public static final int iv_content = 2131493671;
        public static final int iv_cry = 2131493077;
        public static final int iv_dig = 2131493053;
        public static final int iv_dynamic = 2131492982;
        public static final int iv_dynamic_info_buy = 2131493664;
        public static final int iv_dynamic_info_head = 2131493660;
        public static final int iv_eventtype = 2131493133;
        public static final int iv_head = 2131493051;
        public static final int iv_join = 2131492924;
        public static final int iv_like = 2131493643;
        public static final int iv_notify = 2131492984;
        public static final int iv_person_relation = 2131493164;
        public static final int iv_photo = 2131492893;
        public static final int iv_promotion = 2131493682;
        public static final int iv_rank = 2131493147;
        public static final int iv_reply1 = 2131493672;
        public static final int iv_right = 2131493186;
        public static final int iv_round_face = 2131493044;
        public static final int iv_search = 2131493088;
        public static final int iv_smile = 2131493075;
        public static final int iv_sort = 2131493144;
        public static final int iv_status = 2131493683;
        public static final int iv_support = 2131493140;
        public static final int iv_tag = 2131493638;
        public static final int iv_user_head = 2131493646;
        public static final int iv_usericon = 2131493052;
        public static final int iv_watch = 2131493161;
        public static final int keyboard_view = 2131493027;
        public static final int label = 2131492922;
        public static final int layout1 = 2131492921;
        public static final int layout2 = 2131492917;
        public static final int layout3 = 2131493649;
        public static final int layout_content = 2131492967;
        public static final int layout_down = 2131493034;
        public static final int layout_reply = 2131493669;
        public static final int layout_up = 2131493031;
        public static final int level2topbar = 2131493510;
        public static final int like_layout = 2131493642;
        public static final int line = 2131493648;
        public static final int line1 = 2131492908;
        public static final int line2 = 2131492911;
        public static final int line_dash = 2131493064;
        public static final int line_market = 2131493094;
        public static final int line_position = 2131492954;
        public static final int line_record = 2131492953;
        public static final int line_self_select = 2131493091;
        public static final int line_yield = 2131492952;
        /**
         * linearLayout1 (2131492875) and linearLayout11 (2131492877) are two ids, not one. Their
         * values are two apart, with et_accounts (2131492876) between them.
         */
        public static final int linearLayout1 = 2131492875;
        public static final int linearLayout11 = 2131492877;
        public static final int listView = 2131493193;
        public static final int listview_comment = 2131492902;
        public static final int listview_genius_dynamic_fragment = 2131492937;
        public static final int listview_positions = 2131493117;
        public static final int listview_trading = 2131493113;
        public static final int ll_add_watch = 2131493046;
        public static final int ll_addnum = 2131492956;
        public static final int ll_attention = 2131493169;
        public static final int ll_bottom = 2131492872;
        public static final int ll_cancle_show = 2131493015;
        public static final int ll_collection = 2131493106;
        public static final int ll_comment = 2131493024;
        public static final int ll_current_version = 2131493020;
        public static final int ll_edit = 2131492942;
        public static final int ll_edit_info = 2131493171;
        public static final int ll_empty = 2131493097;
        public static final int ll_fans = 2131493167;
        public static final int ll_his_trade = 2131492986;
        public static final int ll_icon_top = 2131493162;
        public static final int ll_info = 2131493138;
        public static final int ll_invite = 2131493019;
        public static final int ll_join = 2131492934;
        public static final int ll_market = 2131493092;
        public static final int ll_mytopic = 2131493104;
        public static final int ll_mytrading = 2131493102;
        public static final int ll_myvoice = 2131493108;
        public static final int ll_news = 2131493100;
        public static final int ll_next = 2131492960;
        public static final int ll_operation = 2131493139;
        public static final int ll_relation = 2131493023;
        public static final int ll_self_select = 2131493089;
        public static final int ll_show_state = 2131493173;
        public static final int ll_tab_title_earningsa = 2131492948;
        public static final int ll_topic = 2131493000;
        public static final int ll_unbind = 2131493017;
        public static final int ll_voice = 2131493002;
        public static final int ll_watch = 2131493160;
        public static final int ll_yield = 2131492945;
        public static final int login = 2131493508;
        public static final int loginBtn = 2131493151;
        public static final int login_qq = 2131493155;
        public static final int login_sina = 2131493156;
        public static final int login_weixin = 2131493154;
        public static final int lv_data = 2131492895;
        public static final int lv_event_details = 2131493043;
        public static final int lv_genius = 2131493096;
        public static final int lv_promotion = 2131493085;
        public static final int lv_search = 2131492913;
        public static final int lv_stock = 2131493026;
        public static final int lv_stock_dynamic = 2131493080;
        public static final int lv_stock_reply = 2131493687;
        public static final int lv_user = 2131493013;
        public static final int lv_yield = 2131492869;
        public static final int mainBackground = 2131493405;
        public static final int main_layout = 2131492882;
        public static final int main_radio_a = 2131492968;
        public static final int mainlayout = 2131493065;
        public static final int mapsView = 2131493197;
        public static final int msg_face_gv = 2131493679;
        public static final int mydy_list_ll = 2131493055;
        public static final int mydy_list_ll_stock = 2131493059;
        public static final int other_split = 2131493153;
        public static final int pdlv_info_comment = 2131492916;
        public static final int perosn_iv_supportCount = 2131493183;
        public static final int perosn_tv_attentionCount = 2131493180;
        public static final int perosn_tv_fanscount = 2131493179;
        public static final int perosn_tv_ranking = 2131493181;
        public static final int perosn_tv_supportCount = 2131493184;
        public static final int perosn_tv_yield = 2131493182;
        public static final int person_earnings_framelayout = 2131492979;
        public static final int person_roundimage = 2131492938;
        public static final int person_tv_description = 2131493178;
        public static final int person_tv_positions_name = 2131493177;
        public static final int person_tv_showbill = 2131493163;
        public static final int photo_layout = 2131492892;
        public static final int point_layout = 2131493655;
        public static final int progress_bar_parent = 2131493614;
        public static final int qq = 2131493068;
        public static final int qzone = 2131493069;
        public static final int rb_self_select = 2131492970;
        public static final int rb_tv_dynamic_main = 2131492969;
        /**
         * rb_tv_person_main and rb_tv_user_main hold adjacent values, 2131492971 and 2131492972.
         * Adjacency in value implies nothing about how the views relate.
         */
        public static final int rb_tv_person_main = 2131492971;
        public static final int rb_tv_user_main = 2131492972;
        public static final int registerBtn = 2131492977;
        public static final int riv_icon = 2131492944;
        public static final int rl_bearish = 2131493076;
        public static final int rl_bullish = 2131493074;
        public static final int round = 2131492865;
        public static final int roundProgressBar = 2131492996;
        public static final int rt_phone = 2131493148;
        public static final int safetypeSpinner = 2131493502;
        public static final int searchScrollView = 2131493578;
        public static final int search_layout = 2131492903;
        public static final int selectedImage = 2131493194;
        public static final int self_select_content = 2131493095;
        public static final int shakeBg = 2131493036;
        public static final int shakeImgDown = 2131493038;
        public static final int shakeImgUp = 2131493037;
        public static final int show_bill_gap = 2131493175;
        public static final int sina = 2131493070;
        public static final int sms = 2131493072;
        public static final int split = 2131493050;
        public static final int switch_dynamic = 2131492983;
        public static final int switch_notify = 2131492985;
        public static final int tag_layout = 2131493637;
        public static final int textView11 = 2131492992;
        public static final int textView13 = 2131492994;
        public static final int textView2 = 2131493039;
        public static final int textView3 = 2131493079;
        public static final int textView4 = 2131493078;
        public static final int textView5 = 2131492987;
        public static final int textView7 = 2131492988;
        public static final int textView9 = 2131492990;
        public static final int tips_icon = 2131493680;
        public static final int tips_loading_msg = 2131493653;
        public static final int tips_msg = 2131493681;
        public static final int top_layout = 2131492925;
        public static final int top_search = 2131493191;
        public static final int topbarview = 2131492883;
        public static final int trendtopbar = 2131493586;
        public static final int tv_add = 2131492918;
        public static final int tv_add_num = 2131492958;
        public static final int tv_add_watch = 2131493048;
        public static final int tv_attention = 2131493172;
        public static final int tv_attention_count = 2131493170;
        public static final int tv_author = 2131493647;
        public static final int tv_bill_content = 2131492868;
        public static final int tv_bonus = 2131492931;
        public static final int tv_buy = 2131493685;
        public static final int tv_cancle_collection = 2131492874;
        public static final int tv_collect = 2131492901;
        public static final int tv_collection = 2131493107;
        public static final int tv_comment = 2131493143;
        public static final int tv_comment_count = 2131493645;
        public static final int tv_content = 2131493011;
        public static final int tv_count = 2131492928;
        public static final int tv_createTime = 2131493128;
        public static final int tv_createTime_positions = 2131493122;
        public static final int tv_create_time = 2131493063;
        public static final int tv_current_version = 2131493021;
        public static final int tv_description = 2131493166;
        public static final int tv_down = 2131493035;
        public static final int tv_dynamic_info_buy = 2131493665;
        public static final int tv_dynamic_info_name = 2131493661;
        public static final int tv_dynamic_info_price = 2131493666;
        public static final int tv_dynamic_info_shipping = 2131493667;
        public static final int tv_dynamic_info_time = 2131493668;
        public static final int tv_dynamic_info_yield = 2131493662;
        public static final int tv_dynamic_info_yield_label = 2131493663;
        public static final int tv_edit = 2131493086;
        public static final int tv_empty = 2131493014;
        public static final int tv_end_days = 2131493009;
        public static final int tv_endday = 2131493136;
        public static final int tv_endtime = 2131492965;
        public static final int tv_event_title_next = 2131492962;
        public static final int tv_event_title_pre = 2131493130;
        public static final int tv_fans = 2131493650;
        public static final int tv_fans_count = 2131493168;
        public static final int tv_genius_dynamic_empty = 2131492870;
        public static final int tv_info = 2131492964;
        public static final int tv_info_collect_count = 2131492915;
        public static final int tv_info_like_count = 2131492914;
        public static final int tv_label1 = 2131492927;
        public static final int tv_label2 = 2131492930;
        public static final int tv_like = 2131492899;
        public static final int tv_like_count = 2131493644;
        public static final int tv_market = 2131493093;
        public static final int tv_month = 2131492998;
        public static final int tv_mycollection_count = 2131492873;
        public static final int tv_mytopic_count = 2131493105;
        public static final int tv_mytrading_count = 2131493103;
        public static final int tv_myvoice_count = 2131493109;
        public static final int tv_name = 2131493641;
        public static final int tv_name_next = 2131492961;
        public static final int tv_name_pre = 2131493129;
        public static final int tv_news = 2131493101;
        public static final int tv_nickname = 2131493045;
        public static final int tv_niu = 2131492997;
        /**
         * tv_no_data (2131492933) and tv_nodata (2131492871) are distinct constants. Choosing the
         * wrong one compiles but targets another id.
         */
        public static final int tv_no_data = 2131492933;
        public static final int tv_nodata = 2131492871;
        public static final int tv_other_login = 2131493152;
        public static final int tv_person_relation = 2131493165;
        public static final int tv_position_count = 2131492991;
        public static final int tv_price = 2131493686;
        public static final int tv_rank = 2131492947;
        public static final int tv_reply = 2131492897;
        public static final int tv_reply_content = 2131493675;
        public static final int tv_reply_name = 2131493673;
        public static final int tv_reply_time = 2131493674;
        public static final int tv_right = 2131493190;
        public static final int tv_self_select = 2131493090;
        public static final int tv_send = 2131492890;
        public static final int tv_show_yield = 2131493049;
        public static final int tv_singup = 2131492966;
        public static final int tv_state = 2131493134;
        public static final int tv_status = 2131493684;
        public static final int tv_stock_add = 2131493073;
        public static final int tv_stock_code = 2131493061;
        public static final int tv_stock_name = 2131493060;
        public static final int tv_stockcode = 2131493125;
        public static final int tv_stockcode_positions = 2131493119;
        public static final int tv_stockname = 2131493124;
        public static final int tv_stockname_positions = 2131493118;
        public static final int tv_support = 2131493141;
        public static final int tv_support_count = 2131493054;
        public static final int tv_tag_title = 2131493639;
        public static final int tv_time = 2131492923;
        public static final int tv_title = 2131493087;
        public static final int tv_title_topbar = 2131493188;
        public static final int tv_to_who = 2131493146;
        public static final int tv_topic_count = 2131493001;
        public static final int tv_tradePosition = 2131493127;
        public static final int tv_tradePosition_positions = 2131493121;
        public static final int tv_tradePrice = 2131493126;
        public static final int tv_tradePrice_positions = 2131493120;
        public static final int tv_tradeType = 2131493123;
        public static final int tv_trade_per_month = 2131492993;
        public static final int tv_trade_position = 2131493058;
        public static final int tv_trade_price = 2131493057;
        public static final int tv_trade_type = 2131493056;
        public static final int txwb = 2131493071;

        /**
         * Declared outside the name order of its neighbours. Its position has no effect on its
         * value, 2131492932, or on the class.
         */
        public static final int textView1 = 2131492932;

        public static final int tv_up = 2131493032;
        public static final int tv_update = 2131493022;
        public static final int tv_user = 2131492919;
        public static final int tv_valid_code = 2131492974;
        public static final int tv_verificationcode = 2131493150;
        public static final int tv_versionname = 2131493010;
        public static final int tv_visit_num = 2131492957;
        public static final int tv_visit_person = 2131493135;
        public static final int tv_voice_count = 2131493003;
        public static final int tv_watch_rule = 2131493007;
        public static final int tv_week = 2131492999;
        public static final int tv_win = 2131493652;
        public static final int tv_win_rate = 2131492989;
        public static final int tv_yield = 2131493062;
        public static final int tv_yield_count = 2131492946;
        public static final int tv_yield_title = 2131493651;
        public static final int tz_searchstock_backup = 2131493404;
        public static final int tz_searchstock_edit = 2131493403;
        public static final int tz_searchstock_layout = 2131493402;
        /**
         * The tzt-prefixed names mix camel case (tztCloseImage) and underscores
         * (tzt_gridlistitem_img). Each must be referenced with its exact spelling.
         */
        public static final int tztCloseImage = 2131493449;
        public static final int tztCodePrice = 2131493440;
        public static final int tztCodeUpPrice = 2131493442;
        public static final int tztInfoItem = 2131493432;
        public static final int tztJJSListDataItem = 2131493436;
        public static final int tztJJSListDataItem2 = 2131493437;
        public static final int tztJJSListLable = 2131493444;
        public static final int tztJJSListPrice = 2131493445;
        public static final int tztJJSListVolume = 2131493446;
        public static final int tztMoreImage = 2131493433;
        public static final int tztSotckCode = 2131493439;
        public static final int tztStockCodeName = 2131493438;
        public static final int tztStockCodeNameImage = 2131493443;
        public static final int tztStockCodeNameLayout = 2131493447;
        public static final int tztStockCodePriceImage = 2131493480;
        public static final int tztTextWillchange = 2131493441;
        public static final int tztTextWillchangeImage = 2131493481;
        public static final int tztTitle = 2131493434;
        public static final int tztUserStockLayout = 2131493448;
        public static final int tztViewGroup = 2131493099;
        public static final int tztViewGroupLinearLayout = 2131493098;
        public static final int tzt_gridlistitem_childlayout = 2131493409;
        public static final int tzt_gridlistitem_img = 2131493406;
        public static final int tzt_gridlistitem_jiantou = 2131493408;
        public static final int tzt_gridlistitem_name = 2131493407;
        public static final int tzt_hqchicang_chengbenprice = 2131493430;
        public static final int tzt_hqchicang_chicangcount = 2131493429;
        public static final int tzt_hqchicang_yingkui = 2131493431;
        /**
         * tzt_htscstyle_dapan0 and its four suffixed names run from 2131493414 to 2131493418, but
         * not in declaration order. zhangdie (2131493417) is declared after upranger (2131493418).
         */
        public static final int tzt_htscstyle_dapan0 = 2131493414;
        public static final int tzt_htscstyle_dapan0_name = 2131493415;
        public static final int tzt_htscstyle_dapan0_newprice = 2131493416;
        public static final int tzt_htscstyle_dapan0_upranger = 2131493418;
        public static final int tzt_htscstyle_dapan0_zhangdie = 2131493417;
    }
}
