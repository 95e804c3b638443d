package com.cynoria.genius.mobile;

/**
 * Resource identifiers of the application.
 */
public final class ResourceIds {

    /**
     * Each nested holder groups one resource type. Every ID follows the Android 0xPPTTEEEE layout:
     * package byte 0x7f, then a type byte that is the same for the whole holder, then a 16-bit
     * entry index. All fields are static final primitives, so callers inline them at compile time,
     * and any change here needs those callers recompiled.
     */
    public static final class Xml {
        /**
         * Type byte 0x05 for the whole holder; the entries here differ only in the low 16 bits, so
         * a new entry must keep that byte and take an unused index.
         */
        public static final int qwerty = 0x7f050000;
        public static final int symbols = 0x7f050001;
    }

    /**
     * Raw resources use type byte 0x06, so this ID cannot clash with the XML entries above even
     * though both entry indices are zero.
     */
    public static final class Raw {
        public static final int reqdata = 0x7f060000;
    }

    /**
     * Decimal form of the same layout. For example, 2131296256 minus 0x7f000000 (2130706432)
     * leaves 589824, which is 0x90000, so app_name is 0x7f090000. The type byte is 0x09, and the
     * entries here run from index 0x0000 up to 0x0093 (2131296403).
     */
    public static final class Strings {
        /**
         * Fields are in name order, not ID order, so neighbouring lines say nothing about
         * neighbouring IDs; each value must still be unique within this holder.
         */
        public static final int action_settings = 2131296257;
        public static final int app_name = 2131296256;
        public static final int auto_login = 2131296324;
        public static final int backup = 2131296323;
        public static final int camera = 2131296267;
        public static final int cancel = 2131296266;
        public static final int check_network_state = 2131296319;
        public static final int com_facebook_loading = 2131296403;
        public static final int community_title_forum = 2131296310;
        public static final int community_title_promotion = 2131296311;
        public static final int confirm = 2131296298;
        public static final int dismiss = 2131296299;
        public static final int dummy_button = 2131296300;
        public static final int dummy_content = 2131296301;
        public static final int enter_valid_code = 2131296280;
        public static final int exit_app = 2131296297;
        public static final int failure_collect = 2131296308;
        public static final int failure_get_detail = 2131296313;
        public static final int failure_reply = 2131296318;
        public static final int failure_supported = 2131296305;
        public static final int failure_topic = 2131296309;
        public static final int get_valid_code = 2131296282;
        public static final int getting_valid_code = 2131296326;
        public static final int goto_main = 2131296285;
        public static final int goto_regist = 2131296284;
        public static final int has_collect = 2131296307;
        public static final int has_supported = 2131296303;
        public static final int is_login = 2131296325;
        public static final int label_bonus = 2131296316;
        public static final int label_join_count = 2131296315;
        public static final int login = 2131296283;
        public static final int logo = 2131296279;
        public static final int msg_get_valid_code_ing = 2131296288;
        public static final int msg_load_ing = 2131296286;
        public static final int msg_more = 2131296287;
        public static final int must_update = 2131296320;
        public static final int phone_number = 2131296281;
        public static final int photo_album = 2131296268;
        public static final int please_enter_phone_number = 2131296327;
        public static final int please_get_sms_validcode = 2131296328;
        public static final int post_deleted = 2131296330;
        public static final int promotion_detail_label = 2131296314;
        public static final int prompt = 2131296296;
        public static final int pull_to_refresh_pull_label = 2131296344;
        public static final int pull_to_refresh_refreshing_label = 2131296346;
        public static final int pull_to_refresh_release_label = 2131296345;
        public static final int pull_to_refresh_tap_label = 2131296347;
        public static final int radio_group_community = 2131296271;
        public static final int radio_group_dynamic = 2131296269;
        public static final int radio_group_hangqing = 2131296270;
        public static final int radio_group_me = 2131296273;
        public static final int radio_group_promotion = 2131296272;
        public static final int relation_us = 2131296329;
        public static final int removeItem = 2131296302;
        public static final int share = 2131296258;
        public static final int stock_hint = 2131296317;
        public static final int sucess_collect = 2131296306;
        public static final int sucess_supported = 2131296304;
        public static final int title_information = 2131296259;
        public static final int title_more = 2131296261;
        public static final int title_new_topic = 2131296263;
        public static final int title_promotion = 2131296265;
        public static final int title_promotion_detail = 2131296312;
        public static final int title_reply = 2131296262;
        public static final int title_search_user = 2131296260;
        public static final int title_stock = 2131296264;
        public static final int top_title_match = 2131296277;
        public static final int top_title_month = 2131296275;
        public static final int top_title_shake = 2131296278;
        public static final int top_title_total = 2131296274;
        public static final int top_title_week = 2131296276;
        public static final int tzt_FriendPhone = 2131296339;
        public static final int tzt_FundCompany = 2131296334;
        public static final int tzt_HbPrompt = 2131296343;
        public static final int tzt_HbTitle = 2131296342;
        public static final int tzt_Message = 2131296341;
        public static final int tzt_Prompt = 2131296338;
        public static final int tzt_Prompt2 = 2131296340;
        public static final int tzt_Recommend = 2131296337;
        public static final int tzt_ZjFundCode = 2131296333;
        public static final int tzt_app_name = 2131296332;
        public static final int tzt_app_tip = 2131296331;
        public static final int tzt_fundfhfslist = 2131296335;
        public static final int tzt_fundopenlist = 2131296336;
        public static final int umeng_example_home_btn_plus = 2131296396;
        public static final int umeng_socialize_back = 2131296351;
        public static final int umeng_socialize_cancel_btn_str = 2131296399;
        public static final int umeng_socialize_comment = 2131296349;
        public static final int umeng_socialize_comment_detail = 2131296350;
        public static final int umeng_socialize_content_hint = 2131296398;
        public static final int umeng_socialize_friends = 2131296353;
        public static final int umeng_socialize_img_des = 2131296401;
        public static final int umeng_socialize_login = 2131296364;
        public static final int umeng_socialize_login_qq = 2131296363;
        public static final int umeng_socialize_msg_hor = 2131296359;
        public static final int umeng_socialize_msg_min = 2131296358;
        public static final int umeng_socialize_msg_sec = 2131296357;
        public static final int umeng_socialize_near_At = 2131296352;
        public static final int umeng_socialize_network_break_alert = 2131296348;
        public static final int umeng_socialize_send = 2131296354;
        public static final int umeng_socialize_send_btn_str = 2131296400;
        public static final int umeng_socialize_share = 2131296402;
        public static final int umeng_socialize_share_content = 2131296362;
        public static final int umeng_socialize_text_add_custom_platform = 2131296395;
        public static final int umeng_socialize_text_authorize = 2131296366;
        public static final int umeng_socialize_text_choose_account = 2131296365;
        public static final int umeng_socialize_text_comment_hint = 2131296370;
        public static final int umeng_socialize_text_douban_key = 2131296392;
        public static final int umeng_socialize_text_friend_list = 2131296371;
        public static final int umeng_socialize_text_loading_message = 2131296386;
        public static final int umeng_socialize_text_login_fail = 2131296369;
        public static final int umeng_socialize_text_qq_key = 2131296389;
        public static final int umeng_socialize_text_qq_zone_key = 2131296390;
        public static final int umeng_socialize_text_renren_key = 2131296391;
        public static final int umeng_socialize_text_sina_key = 2131296388;
        public static final int umeng_socialize_text_tencent_key = 2131296387;
        public static final int umeng_socialize_text_tencent_no_connection = 2131296373;
        public static final int umeng_socialize_text_tencent_no_install = 2131296376;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131296374;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131296375;
        public static final int umeng_socialize_text_ucenter = 2131296368;
        public static final int umeng_socialize_text_unauthorize = 2131296367;
        public static final int umeng_socialize_text_visitor = 2131296372;
        public static final int umeng_socialize_text_waitting = 2131296377;
        public static final int umeng_socialize_text_waitting_message = 2131296385;
        public static final int umeng_socialize_text_waitting_qq = 2131296382;
        public static final int umeng_socialize_text_waitting_qzone = 2131296383;
        public static final int umeng_socialize_text_waitting_redirect = 2131296384;
        public static final int umeng_socialize_text_waitting_share = 2131296397;
        public static final int umeng_socialize_text_waitting_weixin = 2131296378;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131296379;
        public static final int umeng_socialize_text_waitting_yixin = 2131296380;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131296381;
        public static final int umeng_socialize_text_weixin_circle_key = 2131296394;
        public static final int umeng_socialize_text_weixin_key = 2131296393;
        public static final int umeng_socialize_tip_blacklist = 2131296355;
        public static final int umeng_socialize_tip_loginfailed = 2131296356;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131296360;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131296361;
        public static final int update = 2131296321;
        public static final int version_update = 2131296322;
        public static final int xlistview_footer_hint_nodta = 2131296295;
        public static final int xlistview_footer_hint_normal = 2131296293;
        public static final int xlistview_footer_hint_ready = 2131296294;
        public static final int xlistview_header_hint_loading = 2131296291;
        public static final int xlistview_header_hint_normal = 2131296289;
        public static final int xlistview_header_hint_ready = 2131296290;
        public static final int xlistview_header_last_time = 2131296292;
    }

    /**
     * Each int[] lists attribute IDs with type byte 0x01 (2130771968 is 0x7f010000). Each matching
     * Name_attr int is a position in that array, not an ID, and is the index to pass to TypedArray
     * getters after obtainStyledAttributes.
     */
    public static final class Styleable {
        /**
         * A one-element array, so its only index constant must be 0.
         */
        public static final int[] GjscHqViewFlow = { 2130772005 };
        /**
         * The index constant must equal the position of its attribute in the array above;
         * reordering the array without renumbering the constants makes reads return another
         * attribute's value.
         */
        public static final int GjscHqViewFlow_sidebuffer = 0;
        public static final int[] RoundImageView = { 2130771979, 2130771980 };
        public static final int RoundImageView_borderRadius = 0;
        public static final int RoundImageView_type = 1;
        /**
         * Eight attribute IDs, so valid indices are 0 to 7. Each index constant below matches one
         * slot, e.g. roundColor is slot 0 (2130771983) and style is slot 7 (2130771990).
         */
        public static final int[] RoundProgressBar = { 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990 };
        /**
         * Index constants are listed by name, so their values are not in sequence; the set 0 to 7
         * still covers every slot exactly once.
         */
        public static final int RoundProgressBar_centerTextColor = 3;
        public static final int RoundProgressBar_centerTextSize = 4;
        public static final int RoundProgressBar_max = 5;
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_style = 7;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int[] SwitchButton = { 2130771981, 2130771982 };
        public static final int SwitchButton_bmHeight = 1;
        public static final int SwitchButton_bmWidth = 0;
        /**
         * Three IDs, 2130771991 to 2130771993, read through indices 0, 1 and 2.
         */
        public static final int[] key = { 2130771991, 2130771992, 2130771993 };
        public static final int key_background_blue = 0;
        public static final int key_background_gray = 1;
        public static final int key_background_white = 2;
        public static final int[] tztCircleFlowIndicator = { 2130771995, 2130771996, 2130771997 };
        public static final int tztCircleFlowIndicator_tztfillColor = 0;
        public static final int tztCircleFlowIndicator_tztradius = 2;
        public static final int tztCircleFlowIndicator_tztstrokeColor = 1;
        public static final int[] tztTitleFlowIndicator = { 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004 };
        public static final int tztTitleFlowIndicator_tztfooterColor = 5;
        public static final int tztTitleFlowIndicator_tztfooterLineHeight = 4;
        public static final int tztTitleFlowIndicator_tztfooterTriangleHeight = 6;
        public static final int tztTitleFlowIndicator_tztselectedColor = 1;
        public static final int tztTitleFlowIndicator_tzttextColor = 2;
        public static final int tztTitleFlowIndicator_tzttextSize = 3;
        public static final int tztTitleFlowIndicator_tzttitlePadding = 0;
        public static final int[] tztViewFlow = { 2130771994 };
        public static final int tztViewFlow_tztsidebuffer = 0;
        /**
         * The attribute IDs inside each array rise in value. Taken together, the arrays cover
         * every value from 2130771968 to 2130772015 (0x7f010000 to 0x7f01002f) exactly once, so no
         * attribute ID is shared between two arrays.
         */
        public static final int[] CircleFlowIndicator = { 2130772006, 2130772007, 2130772008 };
        public static final int CircleFlowIndicator_fillColor = 0;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int CircleFlowIndicator_strokeColor = 1;
        public static final int[] TitleFlowIndicator = { 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015 };
        public static final int TitleFlowIndicator_footerColor = 5;
        public static final int TitleFlowIndicator_footerLineHeight = 4;
        public static final int TitleFlowIndicator_footerTriangleHeight = 6;
        public static final int TitleFlowIndicator_selectedColor = 1;
        public static final int TitleFlowIndicator_textColor = 2;
        public static final int TitleFlowIndicator_textSize = 3;
        public static final int TitleFlowIndicator_titlePadding = 0;
        /**
         * Eleven IDs, 0x7f010000 to 0x7f01000a, so valid indices are 0 to 10; TextAllCaps at 10 is
         * the last slot.
         */
        public static final int[] PagerSlidingTabStrip = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978 };
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    }

    /**
     * Style IDs use type byte 0x0a. For example, 2131361792 minus 2130706432 is 655360, which is
     * 0xA0000, so AppBaseTheme is 0x7f0a0000; the entries run up to index 0x23 (2131361827).
     */
    public static final class Styles {
        /**
         * Style constants, like the others here, are used only as numeric IDs; nothing in this
         * class ties a style to a parent style.
         */
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int Theme_UMDefault = 2131361824;
        public static final int TztDialogText = 2131361795;
        public static final int TztDialogText_Title = 2131361796;
        public static final int Theme_UMDialog = 2131361823;
        public static final int diatztdialogthemelog = 2131361797;
        public static final int main_tab_bottom = 2131361794;
        public static final int tzt_Theme_Black = 2131361798;
        public static final int tzt_Theme_White = 2131361799;
        public static final int tzt_editfillstyle = 2131361812;
        public static final int tzt_editnopadstyle = 2131361814;
        public static final int tzt_editstyle = 2131361813;
        public static final int tzt_spinnerfillstyle = 2131361807;
        public static final int tzt_spinnernopadstyle = 2131361809;
        public static final int tzt_spinnerstyle = 2131361808;
        public static final int tzt_texteditcenterstyle = 2131361804;
        public static final int tzt_texteditfooterstyle = 2131361805;
        public static final int tzt_texteditheaderstyle = 2131361803;
        public static final int tzt_texteditlayoutnopadstyle = 2131361806;
        public static final int tzt_textnopadstyle = 2131361810;
        public static final int tzt_textviewtipstyle = 2131361801;
        public static final int tzt_titlelinelaystyle = 2131361800;
        public static final int tzt_titleviewstyle = 2131361802;
        public static final int tzt_valuebasestyle = 2131361811;
        public static final int umeng_socialize_action_bar_item_im = 2131361816;
        public static final int umeng_socialize_action_bar_item_tv = 2131361817;
        public static final int umeng_socialize_action_bar_itemlayout = 2131361815;
        public static final int umeng_socialize_dialog_anim_fade = 2131361821;
        public static final int umeng_socialize_dialog_animations = 2131361820;
        public static final int umeng_socialize_divider = 2131361825;
        public static final int umeng_socialize_edit_padding = 2131361827;
        public static final int umeng_socialize_list_item = 2131361826;
        public static final int umeng_socialize_popup_dialog = 2131361819;
        public static final int umeng_socialize_popup_dialog_anim = 2131361818;
        public static final int umeng_socialize_shareboard_animation = 2131361822;
    }

    /**
     * A layout entry with type byte 0x0b (2131427328 minus 2130706432 is 720896, which is
     * 0xB0000), so main is 0x7f0b0000, entry index 0.
     */
    public static final class Layout2 {
        public static final int main = 2131427328;
    }
}
