package com.cynoria.genius.mobile;

/**
 * Every field below is a static final int set from a literal, so it is a compile-time constant.
 * javac copies the number into each class that reads it. A changed value reaches an
 * already-compiled caller only after that caller is rebuilt; until then the caller keeps using the
 * old number without any error.
 */
public final class ResourceIds {

    /**
     * Six consecutive ids, 2130968576 to 2130968581 (0x7F040000 to 0x7F040005), one per entry in
     * line order.
     */
    public static final class AnimIds {

        public static final int umeng_socialize_fade_in = 2130968576;
        public static final int umeng_socialize_fade_out = 2130968577;
        public static final int umeng_socialize_shareboard_animation_in = 2130968578;
        public static final int umeng_socialize_shareboard_animation_out = 2130968579;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968580;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968581;
    }

    /**
     * These ids run with no gaps from 2130771968 (0x7F010000) to 2130772015 (0x7F01002F), which
     * makes 48 entries in line order. A new entry placed in this run would collide unless the
     * numbers after it move as well.
     */
    public static final class AttrIds {

        public static final int pstsIndicatorColor = 2130771968;

        public static final int pstsUnderlineColor = 2130771969;

        public static final int pstsDividerColor = 2130771970;

        public static final int pstsIndicatorHeight = 2130771971;

        public static final int pstsUnderlineHeight = 2130771972;

        public static final int pstsDividerPadding = 2130771973;

        public static final int pstsTabPaddingLeftRight = 2130771974;

        public static final int pstsScrollOffset = 2130771975;

        public static final int pstsTabBackground = 2130771976;

        public static final int pstsShouldExpand = 2130771977;

        public static final int pstsTextAllCaps = 2130771978;

        public static final int borderRadius = 2130771979;

        public static final int type = 2130771980;

        public static final int bmWidth = 2130771981;

        public static final int bmHeight = 2130771982;

        public static final int roundColor = 2130771983;

        public static final int roundProgressColor = 2130771984;

        public static final int roundWidth = 2130771985;

        public static final int centerTextColor = 2130771986;

        public static final int centerTextSize = 2130771987;

        public static final int max = 2130771988;

        public static final int textIsDisplayable = 2130771989;

        public static final int style = 2130771990;

        public static final int background_blue = 2130771991;

        public static final int background_gray = 2130771992;

        public static final int background_white = 2130771993;

        /**
         * The tzt-prefixed attributes are distinct ids from the unprefixed ones further down.
         * tztsidebuffer is 2130771994 and sidebuffer is 2130772005, 11 apart, and the same gap
         * holds for each pair through tztfooterTriangleHeight and footerTriangleHeight. Code
         * reading one of them will not see a value set under the other.
         */
        public static final int tztsidebuffer = 2130771994;

        public static final int tztfillColor = 2130771995;

        public static final int tztstrokeColor = 2130771996;

        public static final int tztradius = 2130771997;

        public static final int tzttitlePadding = 2130771998;

        public static final int tztselectedColor = 2130771999;

        public static final int tzttextColor = 2130772000;

        public static final int tzttextSize = 2130772001;

        public static final int tztfooterLineHeight = 2130772002;

        public static final int tztfooterColor = 2130772003;

        public static final int tztfooterTriangleHeight = 2130772004;

        public static final int sidebuffer = 2130772005;

        public static final int fillColor = 2130772006;

        public static final int strokeColor = 2130772007;

        public static final int radius = 2130772008;

        public static final int titlePadding = 2130772009;

        public static final int selectedColor = 2130772010;

        public static final int textColor = 2130772011;

        public static final int textSize = 2130772012;

        public static final int footerLineHeight = 2130772013;

        public static final int footerColor = 2130772014;

        public static final int footerTriangleHeight = 2130772015;
    }

    /**
     * Values here are neither in line order nor contiguous. black to red goes 2131165184,
     * 2131165185, 2131165186, and after tag_red at 2131165187 the next is 2131165189. The lines
     * can be reordered freely, but a gap in this list does not show which numbers are unused in
     * the table. Every value lies from 2131165184 (0x7F070000) up to 2131165711 (0x7F07020F).
     */
    public static final class ColorIds {

        public static final int black = 2131165184;
        public static final int ll_background_topbar = 2131165185;
        public static final int red = 2131165186;
        public static final int tag_red = 2131165187;
        public static final int ll_center_topbar = 2131165189;
        public static final int news_item_has_read_textcolor = 2131165190;
        public static final int news_item_no_read_textcolor = 2131165191;
        public static final int empty_bg_color = 2131165192;
        public static final int common_white_shadow = 2131165194;
        public static final int common_white_disabled = 2131165195;
        public static final int common_dark = 2131165196;
        public static final int common_dark_shadow = 2131165197;
        public static final int common_dark_disabled = 2131165198;
        public static final int common_grey = 2131165199;
        public static final int common_grey_disabled = 2131165200;
        public static final int common_green = 2131165201;
        public static final int common_blue = 2131165202;
        public static final int tab_indicator_text_selected = 2131165203;
        public static final int tab_indicator_text_unselected = 2131165204;
        public static final int background_tab_pressed = 2131165205;
        public static final int alph_gray = 2131165208;
        public static final int lightblack = 2131165209;
        public static final int text_color_1 = 2131165211;
        public static final int text_color_2 = 2131165212;
        public static final int text_time_color = 2131165213;
        public static final int content_color = 2131165214;
        public static final int red_bg = 2131165215;
        public static final int search_bg = 2131165216;
        public static final int default_bg = 2131165217;
        public static final int stock_item_bg = 2131165220;
        /**
         * transparent is 2131165711, the highest id in this class, even though it sits among
         * entries near 2131165220. Scanning line order will not find the range ends; compare the
         * numbers instead.
         */
        public static final int transparent = 2131165711;
        public static final int tzt_CircleFlowIndicator_color = 2131165337;
        public static final int tzt_TitleLayout_trendtitle_bgcolor = 2131165344;
        public static final int tzt_DragListView_downandmove_bgcolor = 2131165354;
        public static final int tzt_DragListView_huanyuan_bgcolor = 2131165355;
        public static final int tzt_GridLayout_unselect_lable_color = 2131165356;
        public static final int tzt_Htsccft_SetLocalUserStock_bgcolor = 2131165359;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_bgcolor = 2131165360;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_color = 2131165361;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_select_color = 2131165362;
        public static final int tzt_Htsccft_SetLocalUserStock_listview_title_color = 2131165363;
        public static final int tzt_Htsccft_SetLocalUserStock_stockname_color = 2131165364;
        public static final int tzt_Htsccft_SetLocalUserStock_stockcode_color = 2131165365;
        public static final int tzt_SetLocalUserStock_3toolbar_nologin_lablecolor = 2131165366;
        public static final int tzt_SetLocalUserStock_3toolbar_bgcolor = 2131165367;
        public static final int tzt_TrendToolbar_bgcolor = 2131165368;
        public static final int tzt_TrendToolbar_btncolor = 2131165369;
        public static final int tzt_NewToolbar_color = 2131165370;
        public static final int tzt_NewToolbar_select_color = 2131165371;
        public static final int tzt_SearchSelDate_havetab_bgcolor = 2131165317;
        public static final int tzt_SearchSelDate_notab_bgcolor = 2131165318;
        public static final int tzt_SearchSelDate_edittext_color = 2131165319;
        public static final int tzt_SearchSelDate_confirm_color = 2131165320;
        public static final int tzt_SearchSelDate_edittext_bordecolor = 2131165321;
        public static final int tzt_TztTableFixLine_textview_lablecolor = 2131165372;
        public static final int tzt_TztTableFixLine_textview_bgcolor = 2131165373;
        public static final int tzt_TztTableFixLine_bgcolor = 2131165374;
        public static final int tzt_TztTableFixLine_lefthalf_bgcolor = 2131165375;
        public static final int tzt_TztTableFixLine_righthalf_bgcolor = 2131165376;
        public static final int tzt_detail_title_bgcolor = 2131165386;
        public static final int tzt_detail_title_color = 2131165387;
        public static final int tzt_gjscdetail_title_bgcolor = 2131165388;
        public static final int tzt_gjscdetail_techcircle_bgcolor = 2131165389;
        public static final int tzt_gjsctrend_rongflag_bgcolor = 2131165390;
        public static final int tzt_gjsctrend_buysell_splittrendtitle_bgcolor = 2131165391;
        public static final int tzt_gjsctrend_buysell_splittrendtitle_linecolor = 2131165392;

        /**
         * This block and the next few are not one contiguous run. The values jump from 2131165297
         * to 2131165300 and from 2131165301 to 2131165306, so neighbouring lines can be several
         * ids apart.
         */
        public static final int tzt_gjstylehq_dapanblock_bgcolor = 2131165291;
        public static final int tzt_gjstylehq_remenblock_bgcolor = 2131165292;
        public static final int tzt_gjstylehq_remenblock_bordercolor = 2131165293;
        public static final int tzt_gjstylehq_remenblock_stockname_color = 2131165294;
        public static final int tzt_gjstylehq_remenblock_upranger_color = 2131165295;
        public static final int tzt_gjstylehq_remenblock_lzgstockname_color = 2131165296;
        public static final int tzt_gjstylehq_remenblock_lzgupranger_color = 2131165297;
        public static final int tzt_gjstylehq_moretitle_blockcolor = 2131165300;
        public static final int tzt_gjstylehq_moretitle_bgcolor = 2131165301;
        public static final int tzt_gjstylehq_selfstock_stockname_color = 2131165306;
        public static final int tzt_gjstylehq_selfstock_stockcode_color = 2131165307;
        public static final int tzt_gjstylehq_selfstock_stockprice_color = 2131165308;
        public static final int tzt_gjstylehq_managestock_stockname_color = 2131165309;
        public static final int tzt_gjstylehq_managestock_stockcode_color = 2131165310;
        public static final int tzt_gjstylehq_paiming_title_color = 2131165311;
        public static final int tzt_gjstylehq_paiming_stockname_color = 2131165312;
        public static final int tzt_gjstylehq_paiming_stockcode_color = 2131165313;
        public static final int tzt_buyorsell_addprice_buycolor = 2131165314;
        public static final int tzt_buyorsell_addprice_sellcolor = 2131165315;
        public static final int tzt_buyorsell_addprice_downcolor = 2131165316;
        public static final int tzt_dlgBackgound = 2131165459;
        public static final int tzt_colshengravy = 2131165461;
        public static final int tzt_buttonbar_trend_select_color = 2131165241;
        public static final int tzt_buttonbar_trend_normal_color = 2131165242;
        public static final int tzt_buttonbar_trend_btnbgcolor = 2131165243;
        public static final int tzt_buttonbar_trend_btnbarbgcolor = 2131165244;
        public static final int tzt_buttonbar_table_select_color = 2131165245;
        public static final int tzt_buttonbar_table_normal_color = 2131165246;
        public static final int tzt_buttonbar_table_select_bgcolor = 2131165247;
        public static final int tzt_buttonbar_table_normal_bgcolor = 2131165248;
        public static final int tzt_buttonbar_trade_confirm_color = 2131165249;
        public static final int tzt_buttonbar_trade_normal_color = 2131165250;
        public static final int tzt_buttonbar_trade_confirm_bgcolor = 2131165251;
        public static final int tzt_buttonbar_trade_buybtn_bgcolor = 2131165252;
        public static final int tzt_buttonbar_trade_sellbtn_bgcolor = 2131165253;
        public static final int tzt_buttonbar_trade_normal_bgcolor = 2131165254;
        public static final int tzt_buttonbar_trade_confirmdown_bgcolor = 2131165255;
        public static final int tzt_buttonbar_trade_normaldown_bgcolor = 2131165256;
        public static final int tzt_buttonbar_dialog_confirm_color = 2131165257;
        public static final int tzt_buttonbar_dialog_normal_color = 2131165258;
        public static final int tzt_buttonbar_dialog_confirm_bgcolor = 2131165259;
        public static final int tzt_buttonbar_dialog_normal_bgcolor = 2131165260;
        public static final int tzt_buttonbar_dialog_confirmdown_bgcolor = 2131165261;
        public static final int tzt_buttonbar_dialog_normaldown_bgcolor = 2131165262;
        public static final int tzt_edittext_background_bordercolor = 2131165239;
        public static final int tzt_edittext_background_bgcolor = 2131165240;
        public static final int tzt_dialogbackgournd = 2131165475;
        public static final int tzt_dialogtransparent = 2131165476;
        public static final int tzt_default = 2131165463;

        /**
         * Each _1 constant has its own id, not a fixed offset from the plain name. tzt_black is
         * 2131165451 and tzt_black_1 is 2131165703, a gap of 252. tzt_CircleFlowIndicator_color is
         * 2131165337 and its _1 is 2131165590, a gap of 253. Neither value can be derived from the
         * other, so both must be kept by hand.
         */
        public static final int tzt_CircleFlowIndicator_color_1 = 2131165590;
        public static final int tzt_DragListView_downandmove_bgcolor_1 = 2131165607;
        public static final int tzt_DragListView_huanyuan_bgcolor_1 = 2131165608;
        public static final int tzt_GridLayout_unselect_lable_color_1 = 2131165609;
        public static final int tzt_Htsccft_SetLocalUserStock_bgcolor_1 = 2131165612;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_bgcolor_1 = 2131165613;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_color_1 = 2131165614;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_select_color_1 = 2131165615;
        public static final int tzt_Htsccft_SetLocalUserStock_listview_title_color_1 = 2131165616;
        public static final int tzt_Htsccft_SetLocalUserStock_stockname_color_1 = 2131165617;
        public static final int tzt_Htsccft_SetLocalUserStock_stockcode_color_1 = 2131165618;
        public static final int tzt_SetLocalUserStock_3toolbar_nologin_lablecolor_1 = 2131165619;
        public static final int tzt_SetLocalUserStock_3toolbar_bgcolor_1 = 2131165620;
        public static final int tzt_TrendToolbar_bgcolor_1 = 2131165621;
        public static final int tzt_TrendToolbar_btncolor_1 = 2131165622;
        public static final int tzt_NewToolbar_color_1 = 2131165623;
        public static final int tzt_NewToolbar_select_color_1 = 2131165624;
        public static final int tzt_TztTableFixLine_textview_lablecolor_1 = 2131165625;
        public static final int tzt_TztTableFixLine_textview_bgcolor_1 = 2131165626;
        public static final int tzt_TztTableFixLine_bgcolor_1 = 2131165627;
        public static final int tzt_TztTableFixLine_lefthalf_bgcolor_1 = 2131165628;
        public static final int tzt_TztTableFixLine_righthalf_bgcolor_1 = 2131165629;
        public static final int tzt_TitleLayout_trendtitle_bgcolor_1 = 2131165597;
        public static final int tzt_detail_title_bgcolor_1 = 2131165639;
        public static final int tzt_detail_title_color_1 = 2131165640;
        public static final int tzt_gjscdetail_title_bgcolor_1 = 2131165641;
        public static final int tzt_gjscdetail_techcircle_bgcolor_1 = 2131165642;
        public static final int tzt_gjsctrend_rongflag_bgcolor_1 = 2131165643;
        public static final int tzt_gjsctrend_buysell_splittrendtitle_bgcolor_1 = 2131165644;
        public static final int tzt_gjsctrend_buysell_splittrendtitle_linecolor_1 = 2131165645;

        /**
         * This block of _1 ids runs without gaps from 2131165492 to 2131165515, while the plain
         * names it mirrors run from 2131165239 to 2131165262. Both runs are 24 long and differ by
         * 253 at every position.
         */
        public static final int tzt_edittext_background_bordercolor_1 = 2131165492;
        public static final int tzt_edittext_background_bgcolor_1 = 2131165493;
        public static final int tzt_buttonbar_trend_select_color_1 = 2131165494;
        public static final int tzt_buttonbar_trend_normal_color_1 = 2131165495;
        public static final int tzt_buttonbar_trend_btnbgcolor_1 = 2131165496;
        public static final int tzt_buttonbar_trend_btnbarbgcolor_1 = 2131165497;
        public static final int tzt_buttonbar_table_select_color_1 = 2131165498;
        public static final int tzt_buttonbar_table_normal_color_1 = 2131165499;
        public static final int tzt_buttonbar_table_select_bgcolor_1 = 2131165500;
        public static final int tzt_buttonbar_table_normal_bgcolor_1 = 2131165501;
        /**
         * This field is named exactly tzt_buttonbar_trade_confirm_colo_1r, so references must use
         * that spelling. Its value, 2131165502, falls between tzt_buttonbar_table_normal_bgcolor_1
         * at 2131165501 and tzt_buttonbar_trade_normal_color_1 at 2131165503.
         */
        public static final int tzt_buttonbar_trade_confirm_colo_1r = 2131165502;
        public static final int tzt_buttonbar_trade_normal_color_1 = 2131165503;
        public static final int tzt_buttonbar_trade_confirm_bgcolor_1 = 2131165504;
        public static final int tzt_buttonbar_trade_buybtn_bgcolor_1 = 2131165505;
        public static final int tzt_buttonbar_trade_sellbtn_bgcolor_1 = 2131165506;
        public static final int tzt_buttonbar_trade_normal_bgcolor_1 = 2131165507;
        public static final int tzt_buttonbar_trade_confirmdown_bgcolor_1 = 2131165508;
        public static final int tzt_buttonbar_trade_normaldown_bgcolor_1 = 2131165509;
        public static final int tzt_buttonbar_dialog_confirm_color_1 = 2131165510;
        public static final int tzt_buttonbar_dialog_normal_color_1 = 2131165511;
        public static final int tzt_buttonbar_dialog_confirm_bgcolor_1 = 2131165512;
        public static final int tzt_buttonbar_dialog_normal_bgcolor_1 = 2131165513;
        public static final int tzt_buttonbar_dialog_confirmdown_bgcolor_1 = 2131165514;
        public static final int tzt_buttonbar_dialog_normaldown_bgcolor_1 = 2131165515;

        public static final int tzt_gjstylehq_dapanblock_bgcolor_1 = 2131165544;
        public static final int tzt_gjstylehq_remenblock_bgcolor_1 = 2131165545;
        public static final int tzt_gjstylehq_remenblock_bordercolor_1 = 2131165546;
        public static final int tzt_gjstylehq_remenblock_stockname_color_1 = 2131165547;
        public static final int tzt_gjstylehq_remenblock_upranger_color_1 = 2131165548;
        public static final int tzt_gjstylehq_remenblock_lzgstockname_color_1 = 2131165549;
        public static final int tzt_gjstylehq_remenblock_lzgupranger_color_1 = 2131165550;

        public static final int tzt_gjstylehq_moretitle_blockcolor_1 = 2131165553;
        public static final int tzt_gjstylehq_moretitle_bgcolor_1 = 2131165554;

        public static final int tzt_gjstylehq_selfstock_stockname_color_1 = 2131165559;
        public static final int tzt_gjstylehq_selfstock_stockcode_color_1 = 2131165560;
        public static final int tzt_gjstylehq_selfstock_stockprice_color_1 = 2131165561;

        public static final int tzt_gjstylehq_managestock_stockname_color_1 = 2131165562;
        public static final int tzt_gjstylehq_managestock_stockcode_color_1 = 2131165563;

        public static final int tzt_gjstylehq_paiming_title_color_1 = 2131165564;
        public static final int tzt_gjstylehq_paiming_stockname_color_1 = 2131165565;
        public static final int tzt_gjstylehq_paiming_stockcode_color_1 = 2131165566;
        public static final int tzt_buyorsell_addprice_buycolor_1 = 2131165567;
        public static final int tzt_buyorsell_addprice_sellcolor_1 = 2131165568;
        public static final int tzt_buyorsell_addprice_downcolor_1 = 2131165569;
        public static final int tzt_SearchSelDate_havetab_bgcolor_1 = 2131165570;
        public static final int tzt_SearchSelDate_notab_bgcolor_1 = 2131165571;
        public static final int tzt_SearchSelDate_edittext_color_1 = 2131165572;
        public static final int tzt_SearchSelDate_confirm_color_1 = 2131165573;
        public static final int tzt_SearchSelDate_edittext_bordecolor_1 = 2131165574;

        public static final int tzt_gjsctrendbase_frameboder_color_1 = 2131165677;
        public static final int tzt_gjsctrendbase_splitscreentimelable_color_1 = 2131165678;
        public static final int tzt_gjsctrendbase_splitscreen_bgcolor_1 = 2131165679;
        public static final int tzt_gjsctrendtop_pricesplashup_bgcolor_1 = 2131165663;
        public static final int tzt_gjsctrendtop_pricesplashdown_bgcolor_1 = 2131165664;
        public static final int tzt_gjsctrendtop_lable_color_1 = 2131165665;

        /**
         * In this block the _1 id is listed before the plain one, the reverse of the earlier
         * blocks. tzt_TableLayout_tabletop_lable_color_1 is 2131165698 and the plain name is
         * 2131165446, a gap of 252. Line order here does not follow value order.
         */
        public static final int tzt_TableLayout_tabletop_lable_color_1 = 2131165698;
        public static final int tzt_TableLayout_tabletop_lable_color = 2131165446;
        public static final int tzt_black_1 = 2131165703;
        public static final int tzt_black = 2131165451;

        /**
         * tzt_HKStockBase_3dapantopspace_bgcolor and tzt_ServerSetting_lable_color have no _1
         * entry in this class. A lookup that appends _1 to every name would find nothing for these
         * two.
         */
        public static final int tzt_HKStockBase_3dapantopspace_bgcolor = 2131165444;
        public static final int tzt_HtscStyleTable_bgcolor_1 = 2131165694;
        public static final int tzt_HtscStyleTable_bgcolor = 2131165441;
        public static final int tzt_HKStockBase_3dapan_bgcolor_1 = 2131165696;
        public static final int tzt_HKStockBase_3dapan_bgcolor = 2131165443;
        public static final int tzt_blue_1 = 2131165708;
        public static final int tzt_blue = 2131165456;
        public static final int tzt_ServerSetting_lable_color = 2131165436;
        public static final int tzt_HqViewPageLayout_line_bgcolor_1 = 2131165695;
        public static final int tzt_HqViewPageLayout_line_bgcolor = 2131165442;

        /**
         * The line order here differs from value order. splitscreen_bgcolor at 2131165425 is
         * listed before splitscreentimelable_color at 2131165424. The matching _1 entries,
         * 2131165677 to 2131165679, are numbered in the order frameboder, splitscreentimelable,
         * splitscreen.
         */
        public static final int tzt_gjsctrendbase_frameboder_color = 2131165423;
        public static final int tzt_gjsctrendbase_splitscreen_bgcolor = 2131165425;
        public static final int tzt_gjsctrendbase_splitscreentimelable_color = 2131165424;

        /**
         * These three ids, 2131165410 to 2131165412, are contiguous. Their _1 entries, 2131165663
         * to 2131165665, are also contiguous, 253 higher at each position.
         */
        public static final int tzt_gjsctrendtop_pricesplashup_bgcolor = 2131165410;
        public static final int tzt_gjsctrendtop_pricesplashdown_bgcolor = 2131165411;
        public static final int tzt_gjsctrendtop_lable_color = 2131165412;
    }

}
