package com.cynoria.genius.mobile;

// Drawable resource ID constants.
public final class ResourceIds {

    /**
     * Every constant is a compile-time int constant, so javac copies its value into each class
     * that reads it. Changing a value here has no effect on already-compiled callers until they
     * are rebuilt. Each value must equal the ID the build assigned in the packaged resource table.
     * Otherwise a lookup returns a different drawable or throws Resources.NotFoundException.
     */
    public static final class Drawable2 {
        /**
         * An Android resource ID is packed as 0xPPTTEEEE: package, type, then entry. For example,
         * 2130837780 is 0x7F020114, which is package 0x7F, type 0x02, entry 0x114 (276). From this
         * line on, the entry rises by one per line in name order, except for the constants marked
         * below.
         */
        public static final int face = 2130837780;
        public static final int flag = 2130837781;
        public static final int flow_tab_bg = 2130837782;
        public static final int govaffairs2 = 2130837783;
        public static final int govaffairs_press2 = 2130837784;
        public static final int gray_query = 2130837785;
        public static final int grid_item_bg_normal = 2130837786;
        public static final int grid_item_bg_pressed = 2130837787;
        /**
         * The entries follow the sort order of the names as strings, not their numeric suffixes.
         * So guide_1 is 2130837788, guide_11 is 2130837789 and guide_2 is 2130837790, which means
         * guide_2 cannot be computed as guide_1 + 1.
         */
        public static final int guide_1 = 2130837788;
        public static final int guide_11 = 2130837789;
        public static final int guide_2 = 2130837790;
        public static final int guide_22 = 2130837791;
        public static final int guide_3 = 2130837792;
        public static final int guide_33 = 2130837793;
        public static final int header_bg = 2130837794;
        public static final int heart = 2130837795;
        public static final int home2 = 2130837796;
        public static final int home_press2 = 2130837797;
        public static final int home_scroll_default = 2130837798;
        public static final int ic_about = 2130837799;
        public static final int ic_cancel = 2130837800;
        public static final int ic_default = 2130837801;
        public static final int ic_dialog_keyboard = 2130837802;
        public static final int ic_download = 2130837803;
        public static final int ic_drawer_am = 2130837804;
        public static final int ic_drawer_shadow = 2130837805;
        public static final int ic_empty_page = 2130837806;
        public static final int ic_error_page = 2130837807;
        public static final int ic_exit = 2130837808;
        public static final int ic_feedback = 2130837809;
        public static final int ic_home = 2130837810;
        public static final int ic_home_slide = 2130837811;
        public static final int ic_install = 2130837812;
        public static final int ic_pause = 2130837813;
        public static final int ic_redownload = 2130837814;
        public static final int ic_resume = 2130837815;
        public static final int ic_scans = 2130837816;
        public static final int ic_setting = 2130837817;
        public static final int ic_smart_update = 2130837818;
        public static final int ic_theme = 2130837819;
        public static final int ic_uninstall = 2130837820;
        public static final int ic_update = 2130837821;
        public static final int ic_updates = 2130837822;
        public static final int icon_dot1 = 2130837823;
        public static final int icon_dot2 = 2130837824;
        public static final int icon_emotion_del_normal = 2130837825;
        public static final int icon_emotion_del_press = 2130837826;
        public static final int icon_face_index_normal = 2130837827;
        public static final int icon_face_index_press = 2130837828;
        public static final int icon_function = 2130837829;
        public static final int icon_govaffairs = 2130837830;
        public static final int icon_home_activity = 2130837831;
        public static final int icon_newscenter = 2130837832;
        public static final int icon_pwd = 2130837833;
        public static final int icon_smartservice = 2130837834;
        public static final int icon_user = 2130837835;
        public static final int image = 2130837836;
        public static final int image_login = 2130837837;
        public static final int image_yanzhengma = 2130837838;
        public static final int indicator_normal = 2130837839;
        public static final int indicator_selected = 2130837840;
        public static final int info_discuss = 2130837841;
        public static final int info_support = 2130837842;
        public static final int item_point_bg = 2130837843;
        public static final int jinghua = 2130837844;
        public static final int jinghua_left = 2130837845;
        public static final int keyboard_backspace = 2130837846;
        public static final int list = 2130837847;
        public static final int list_divider = 2130837848;
        public static final int list_item_action_pressed = 2130837849;
        public static final int list_item_bg_normal = 2130837850;
        public static final int list_item_bg_pressed = 2130837851;
        public static final int lock = 2130837852;
        public static final int login = 2130837853;
        public static final int logo = 2130837854;
        public static final int logo_login = 2130837855;
        public static final int main_header_background = 2130837856;
        public static final int main_list = 2130837857;
        public static final int man = 2130837858;
        public static final int match = 2130837859;
        public static final int medal = 2130837860;
        public static final int megaphone = 2130837861;
        public static final int message_remind = 2130837862;
        public static final int message_selected = 2130837863;
        public static final int message_unselected = 2130837864;
        public static final int mine_red_shape = 2130837865;
        public static final int mm_listitem_pressed = 2130837866;
        public static final int mm_listitem_simple = 2130837867;
        public static final int month = 2130837868;
        public static final int more = 2130837869;
        public static final int mylistview_selector = 2130837870;
        public static final int mylistview_selector_1 = 2130837871;
        public static final int mytoast_error = 2130837872;
        public static final int mytoast_smile = 2130837873;
        public static final int mytoast_success = 2130837874;
        public static final int mytoast_warning = 2130837875;
        public static final int news_list_line = 2130837876;
        public static final int news_selected = 2130837877;
        public static final int news_unselected = 2130837878;
        public static final int newscenter2 = 2130837879;
        public static final int newscenter_press2 = 2130837880;
        public static final int normal_key_bg = 2130837881;
        public static final int normal_key_hl_bg = 2130837882;
        public static final int not_choose = 2130837883;
        public static final int nothing = 2130837884;
        public static final int off = 2130837885;
        public static final int open_close = 2130837886;
        public static final int option = 2130837887;
        public static final int option_choosed = 2130837888;
        public static final int other_person_info_shape = 2130837889;
        public static final int participant = 2130837890;
        public static final int pen = 2130837891;
        public static final int personal_center = 2130837892;
        public static final int personal_center_choosed = 2130837893;
        public static final int personal_page = 2130837894;
        public static final int personal_page_choosed = 2130837895;
        public static final int phone = 2130837896;
        public static final int phone_gray_regist = 2130837897;
        public static final int photo_over = 2130837898;
        public static final int process = 2130837899;
        public static final int progress_bg = 2130837900;
        public static final int progress_btn_normal = 2130837901;
        public static final int progress_btn_pressed = 2130837902;
        public static final int progress_normal = 2130837903;
        public static final int progress_pressed = 2130837904;
        public static final int qq = 2130837905;
        public static final int qurey = 2130837906;
        public static final int rank_shape = 2130837907;
        public static final int rating_small_empty = 2130837908;
        public static final int rating_small_full = 2130837909;
        public static final int rating_small_half = 2130837910;
        public static final int rb_editselfstock = 2130837911;
        public static final int rightborder_foucs = 2130837912;
        public static final int rightborder_normal = 2130837913;
        public static final int rotate_textview_bg = 2130837914;
        public static final int roundborders = 2130837915;
        public static final int roundborders_1 = 2130837916;
        public static final int roundborders_foucs = 2130837917;
        public static final int roundborders_foucs_1 = 2130837918;
        public static final int roundborders_normal = 2130837919;
        public static final int roundborders_normal_1 = 2130837920;
        public static final int roundborders_orange = 2130837921;
        public static final int roundborders_orange_1 = 2130837922;
        public static final int rounded_rectangle_70 = 2130837923;
        public static final int sanjiaohong = 2130837924;
        public static final int sanjiaolu = 2130837925;
        public static final int save = 2130837926;
        public static final int second = 2130837927;
        public static final int selectaccount = 2130837928;
        public static final int selector_checkbox = 2130837929;
        public static final int selector_contact_listitem = 2130837930;
        public static final int selector_face_delete = 2130837931;
        public static final int selector_month_selector = 2130837932;
        public static final int selector_radiobutton_community = 2130837933;
        public static final int selector_radiobutton_dynamic = 2130837934;
        public static final int selector_radiobutton_genius = 2130837935;
        public static final int selector_radiobutton_me = 2130837936;
        public static final int selector_setting = 2130837937;
        public static final int sell = 2130837938;
        public static final int set = 2130837939;
        public static final int setting2 = 2130837940;
        public static final int setting_press2 = 2130837941;
        public static final int setting_selected = 2130837942;
        public static final int setting_unselected = 2130837943;
        public static final int shake = 2130837944;
        public static final int shake_bg_down = 2130837945;
        public static final int shake_bg_up = 2130837946;
        public static final int shake_dialog_shape = 2130837947;
        public static final int shake_logo = 2130837948;
        public static final int shake_stock_dialog_bottom_left_shape2 = 2130837949;
        public static final int shake_stock_dialog_bottom_right_shape = 2130837950;
        public static final int shake_stock_dialog_top_shape = 2130837951;
        public static final int shakehideimg = 2130837952;
        public static final int shape_bgwhite_corner = 2130837953;
        public static final int shape_bind_account = 2130837954;
        public static final int shape_camera_pop_bg = 2130837955;
        public static final int shape_circle = 2130837956;
        public static final int shape_comment_bg = 2130837957;
        public static final int shape_content = 2130837958;
        public static final int shape_dash_underline = 2130837959;
        public static final int shape_dotline = 2130837960;
        public static final int shape_duplicate_nike_name_btn = 2130837961;
        public static final int shape_et_no_solid = 2130837962;
        public static final int shape_icon_circle = 2130837963;
        public static final int shape_login_bt = 2130837964;
        public static final int shape_login_input_captcha = 2130837965;
        public static final int shape_login_input_mobile = 2130837966;
        public static final int shape_myhomepage_fans = 2130837967;
        public static final int shape_open_account = 2130837968;
        public static final int shape_person_saidan = 2130837969;
        public static final int shape_red_circle = 2130837970;
        public static final int shape_reply_bg = 2130837971;
        public static final int shape_search_bg = 2130837972;
        public static final int shape_show_mybill = 2130837973;
        public static final int shape_show_mybill_notclick = 2130837974;
        public static final int shape_stroke_white = 2130837975;
        public static final int shape_tag = 2130837976;
        public static final int shape_triangle = 2130837977;
        public static final int shape_tv_bg_white = 2130837978;
        public static final int shape_unbind_account_pw = 2130837979;
        public static final int shape_validcode_bg = 2130837980;
        public static final int shape_validcode_bg_disable = 2130837981;
        public static final int shape_validcode_bg_regist = 2130837982;
        public static final int shape_validcode_bg_regist_disable = 2130837983;
        public static final int shape_white_corner = 2130837984;
        public static final int shaper_regist_phonenumber = 2130837985;
        public static final int shaper_regist_validcode = 2130837986;
        public static final int share = 2130837987;
        public static final int sina = 2130837988;
        public static final int smartservice2 = 2130837989;
        public static final int smartservice_press2 = 2130837990;
        public static final int smile = 2130837991;
        public static final int speak = 2130837992;
        public static final int spinner_big_inner = 2130837993;
        public static final int spinner_big_outer = 2130837994;
        public static final int spinner_small_inner = 2130837995;
        public static final int spinner_small_outer = 2130837996;
        public static final int splash = 2130837997;
        public static final int splash_bg_newyear = 2130837998;
        public static final int splash_horse_newyear = 2130837999;
        public static final int star = 2130838000;
        public static final int star_choosed = 2130838001;
        public static final int start = 2130838002;
        public static final int stock = 2130838003;
        public static final int support = 2130838004;
        public static final int support_home = 2130838005;
        public static final int supported = 2130838006;
        public static final int switch_btn_bg_green = 2130838007;
        public static final int switch_btn_bg_white = 2130838008;
        public static final int switch_btn_normal = 2130838009;
        public static final int switch_btn_pressed = 2130838010;
        public static final int sym_keyboard_delete = 2130838011;
        public static final int sym_keyboard_shift = 2130838012;
        public static final int tab_bg = 2130838013;
        public static final int tabs_pattern = 2130838014;
        public static final int text_yanzhengma = 2130838015;
        public static final int third = 2130838016;
        public static final int tips_bg = 2130838017;
        public static final int tips_error = 2130838018;
        public static final int tips_success = 2130838019;
        public static final int tips_warning = 2130838020;
        public static final int toolbar_hengz = 2130838021;
        public static final int toolbarbg = 2130838022;
        public static final int tools = 2130838023;
        public static final int total = 2130838024;
        /**
         * transparent lies outside the contiguous run. 2130838468 is 0x7F0203C4, which is entry
         * 964 of the same type 0x02. tzt_blue (968), tzt_green (969), tzt_backgroundblack (974),
         * tzt_gray (978) and tzt_black (980) are also outside the run. They sit in name order here
         * while their values do not, so no constant's value can be inferred from its neighbour.
         */
        public static final int transparent = 2130838468;
        /**
         * The run resumes here at entry 0x209 (521), one past total at 520. The out-of-run
         * constants take no slot in it.
         */
        public static final int tz_searchstock_bgicon = 2130838025;
        public static final int tzt_1527 = 2130838026;
        public static final int tzt_1527_1 = 2130838027;
        public static final int tzt_2103 = 2130838028;
        public static final int tzt_2103_1 = 2130838029;
        public static final int tzt_2104 = 2130838030;
        public static final int tzt_2104_1 = 2130838031;
        public static final int tzt_abovetrendbg = 2130838032;
        public static final int tzt_account_border = 2130838033;
        public static final int tzt_adv0 = 2130838034;
        public static final int tzt_adv1 = 2130838035;
        public static final int tzt_adv2 = 2130838036;
        public static final int tzt_arrowbuybg_hkstock = 2130838037;
        public static final int tzt_arrowbuybg_hkstock_1 = 2130838038;
        public static final int tzt_arrowbuyfocus_hkstock = 2130838039;
        public static final int tzt_arrowbuyfocus_hkstock_1 = 2130838040;
        public static final int tzt_arrowbuynormal_hkstock = 2130838041;
        public static final int tzt_arrowbuynormal_hkstock_1 = 2130838042;
        public static final int tzt_arrowdown0 = 2130838043;
        public static final int tzt_arrowdown1 = 2130838044;
        public static final int tzt_arrowsellbg_hkstock = 2130838045;
        public static final int tzt_arrowsellbg_hkstock_1 = 2130838046;
        public static final int tzt_arrowsellfocus_hkstock = 2130838047;
        public static final int tzt_arrowsellfocus_hkstock_1 = 2130838048;
        public static final int tzt_arrowsellnormal_hkstock = 2130838049;
        public static final int tzt_arrowsellnormal_hkstock_1 = 2130838050;
        public static final int tzt_arrowup0 = 2130838051;
        public static final int tzt_arrowup1 = 2130838052;
        /**
         * This constant and the next are outside the run, at entries 974 and 980. tzt_blank
         * continues the run at entry 549, one past tzt_arrowup1 at 548.
         */
        public static final int tzt_backgroundblack = 2130838478;
        public static final int tzt_black = 2130838484;
        public static final int tzt_blank = 2130838053;
        /**
         * This constant is outside the run at entry 968. tzt_bottombtnbarbg continues the run at
         * entry 550.
         */
        public static final int tzt_blue = 2130838472;
        public static final int tzt_bottombtnbarbg = 2130838054;
        public static final int tzt_bottombtnbarbg_1 = 2130838055;
        public static final int tzt_bottombtnbarbg_nornal = 2130838056;
        public static final int tzt_bottombtnbarbg_nornal_1 = 2130838057;
        public static final int tzt_bottombtnbarbg_select = 2130838058;
        public static final int tzt_bottombtnbarbg_select_1 = 2130838059;
        public static final int tzt_btn_login = 2130838060;
        public static final int tzt_btn_req = 2130838061;
        public static final int tzt_buttoncenterbg = 2130838062;
        public static final int tzt_buttonleftbg = 2130838063;
        public static final int tzt_buttonleftbgselect = 2130838064;
        public static final int tzt_buysell_wudang_bg_border = 2130838065;
        public static final int tzt_buysell_wudang_bg_border_1 = 2130838066;
        public static final int tzt_caijingzhongxinbg = 2130838067;
        public static final int tzt_checkbox_state = 2130838068;
        public static final int tzt_close_landtrend = 2130838069;
        public static final int tzt_customdialog_cancel = 2130838070;
        public static final int tzt_customdialog_cancel_1 = 2130838071;
        public static final int tzt_customdialog_cancel_btnbg = 2130838072;
        public static final int tzt_customdialog_cancel_btnbg_1 = 2130838073;
        public static final int tzt_customdialog_cancel_down = 2130838074;
        public static final int tzt_customdialog_cancel_down_1 = 2130838075;
        public static final int tzt_customdialog_confirm = 2130838076;
        public static final int tzt_customdialog_confirm_1 = 2130838077;
        public static final int tzt_customdialog_confirm_btnbg = 2130838078;
        public static final int tzt_customdialog_confirm_btnbg_1 = 2130838079;
        public static final int tzt_customdialog_confirm_down = 2130838080;
        public static final int tzt_customdialog_confirm_down_1 = 2130838081;
        public static final int tzt_dapancangweiselect = 2130838082;
        public static final int tzt_delbox_up = 2130838083;
        public static final int tzt_delete = 2130838084;
        public static final int tzt_detaildown = 2130838085;
        public static final int tzt_detailnone = 2130838086;
        public static final int tzt_detailup = 2130838087;
        public static final int tzt_dialogtitlebg = 2130838088;
        public static final int tzt_downarrow = 2130838089;
        public static final int tzt_downarrow2 = 2130838090;
        public static final int tzt_editbg_focus = 2130838091;
        public static final int tzt_editbg_normal = 2130838092;
        public static final int tzt_editbg_normal_hqlogin = 2130838093;
        public static final int tzt_edittext_dlgbg = 2130838094;
        public static final int tzt_edittext_sippner = 2130838095;
        public static final int tzt_edittextbg = 2130838096;
        public static final int tzt_edittextbg2 = 2130838097;
        public static final int tzt_gjsc_buy_btn_shape = 2130838098;
        public static final int tzt_gjsc_buy_btn_shape_1 = 2130838099;
        public static final int tzt_gjsc_closestocklist = 2130838100;
        public static final int tzt_gjsc_hqchicang_refreshicon = 2130838101;
        public static final int tzt_gjsc_managestock_addstock = 2130838102;
        public static final int tzt_gjsc_more_fund = 2130838103;
        public static final int tzt_gjsc_more_future = 2130838104;
        public static final int tzt_gjsc_more_global = 2130838105;
        public static final int tzt_gjsc_more_hkstock = 2130838106;
        public static final int tzt_gjsc_more_stock = 2130838107;
        public static final int tzt_gjsc_more_zq = 2130838108;
        public static final int tzt_gjsc_openstocklist = 2130838109;
        public static final int tzt_gjsc_padquerydelstock = 2130838110;
        public static final int tzt_gjsc_querymultistock = 2130838111;
        public static final int tzt_gjsc_querymultistock_2 = 2130838112;
        public static final int tzt_gjsc_querymultistock_on = 2130838113;
        public static final int tzt_gjsc_querymultistock_on_2 = 2130838114;
        public static final int tzt_gjsc_searchstock_rootlayout_shape = 2130838115;
        public static final int tzt_gjsc_searchstock_rootlayout_shape_1 = 2130838116;
        public static final int tzt_gjsc_searchstock_shape = 2130838117;
        public static final int tzt_gjsc_searchstock_shape_1 = 2130838118;
        public static final int tzt_gjsc_sell_btn_shape = 2130838119;
        public static final int tzt_gjsc_sell_btn_shape_1 = 2130838120;
        public static final int tzt_gjsc_stocklist_default = 2130838121;
        public static final int tzt_gjsc_stocklist_hk = 2130838122;
        public static final int tzt_gjsc_stocklist_rzrq = 2130838123;
        public static final int tzt_gjsc_stocklist_us = 2130838124;
        public static final int tzt_gjsc_trend_addstock = 2130838125;
        public static final int tzt_gjsc_trend_closetop = 2130838126;
        public static final int tzt_gjsc_trend_closetop_1 = 2130838127;
        public static final int tzt_gjsc_trend_delstock = 2130838128;
        public static final int tzt_gjsc_trend_opentop = 2130838129;
        public static final int tzt_gjsc_trend_opentop_1 = 2130838130;
        /**
         * tzt_gray and tzt_green are outside the run, at entries 978 and 969.
         * tzt_gridlistitem_arrow continues the run at entry 627, one past tzt_gjsc_trend_opentop_1
         * at 626.
         */
        public static final int tzt_gray = 2130838482;
        public static final int tzt_green = 2130838473;
        public static final int tzt_gridlistitem_arrow = 2130838131;
        public static final int tzt_gridlistitem_arrow_down = 2130838132;
        public static final int tzt_hangqingsanjiao_1 = 2130838133;
        public static final int tzt_hangqingsanjiao_linebg = 2130838134;
        public static final int tzt_hangqingsanjiao_linebg_1 = 2130838135;
        public static final int tzt_hkstock_kemaimai_titlebg = 2130838136;
        public static final int tzt_hkstock_kemaimai_titlebg_1 = 2130838137;
        public static final int tzt_hktrade_price_dolor = 2130838138;
        public static final int tzt_hqtoptabdefult = 2130838139;
        public static final int tzt_hqtoptabselected = 2130838140;
        public static final int tzt_hqviewflow1 = 2130838141;
        public static final int tzt_hqviewflow1003 = 2130838142;
        public static final int tzt_hsremen_itembg = 2130838143;
        public static final int tzt_hsremen_itembg_1 = 2130838144;
        public static final int tzt_ht_zl_left = 2130838145;
        public static final int tzt_ht_zl_left_hot = 2130838146;
        public static final int tzt_ht_zl_left_on = 2130838147;
        public static final int tzt_ht_zl_left_on_hot = 2130838148;
        public static final int tzt_htsc_nouserstock_btn = 2130838149;
        /**
         * This is the last entry of the run, 0x286 (646). The run covers entries 276 to 646, which
         * is 371 constants with no gap, and that equals the number of in-run lines in this class.
         * The values are copies of IDs the build assigned, so editing one here does not change
         * which drawable that ID names in the package.
         */
        public static final int tzt_htsc_tradelogin_bottombg = 2130838150;
    }
}
