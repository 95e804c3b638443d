/*
 * Holds the app's integer resource ids as compile-time constants, grouped into static nested
 * classes, plus the attribute arrays and index constants used to read custom view attributes.
 * Every id follows the platform's 0xPPTTEEEE layout: a package byte of 0x7F, then a type byte,
 * then a 16-bit entry number. Within each nested class other than Styleable, all entries share one
 * type byte, so the class boundary and the id range agree. Styleable ties the classes together:
 * its arrays hold AttrIds values, and its index constants point into those arrays. Nothing here
 * computes or checks the literals, so a caller gets exactly the number written.
 */
package com.cynoria.genius.mobile;

/**
 * A constant holder with no methods and no state beyond its static final fields. Each int field
 * with a literal initializer is a compile-time constant, so javac copies its value into every
 * class that reads it; changing a number here only reaches callers once they are recompiled. The
 * same rule lets these names appear as case labels in a switch.
 */
public final class ResourceIds {

    /**
     * Six entries holding ids 2130968576 to 2130968581, which is 0x7F040000 to 0x7F040005, so the
     * type byte is 0x04 and the entry numbers run 0 to 5 with no gaps.
     */
    public static final class AnimIds {

        /**
         * Worked decode: 2130968576 minus 0x7F000000 (2130706432) leaves 262144, which is 0x40000:
         * type 0x04, entry 0. This is the lowest id in the anim group.
         */
        public static final int umeng_socialize_fade_in = 2130968576;
        public static final int umeng_socialize_fade_out = 2130968577;
        /**
         * The shareboard pair takes entries 2 and 3 of the 0x7F04 range, directly after the fade
         * pair, so the in and out names of each pair sit next to each other.
         */
        public static final int umeng_socialize_shareboard_animation_in = 2130968578;
        public static final int umeng_socialize_shareboard_animation_out = 2130968579;
        /**
         * The slide pair closes the range at entries 4 and 5. A new id in this class would
         * continue from 2130968582 if the numbering stays contiguous.
         */
        public static final int umeng_socialize_slide_in_from_bottom = 2130968580;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968581;
    }

    /**
     * Attribute ids in the 0x7F01 range, from 2130771968 (entry 0) to 2130772015 (entry 47). Each
     * of these 48 values is listed in exactly one Styleable array below, so changing a value here
     * without also changing the matching array entry would make that attribute unreadable through
     * its index constant.
     */
    public static final class AttrIds {

        /**
         * Entry 0 of the attr range and element 0 of Styleable.PagerSlidingTabStrip. The eleven
         * psts entries run 2130771968 to 2130771978 in declaration order, and that order matches
         * their positions in the array.
         */
        public static final int pstsIndicatorColor = 2130771968;

        /**
         * Element 1 of PagerSlidingTabStrip, which is why PagerSlidingTabStrip_pstsUnderlineColor
         * equals 1.
         */
        public static final int pstsUnderlineColor = 2130771969;

        /**
         * Element 2: PagerSlidingTabStrip_pstsDividerColor is 2, the id minus the first psts id
         * (2130771970 - 2130771968).
         */
        public static final int pstsDividerColor = 2130771970;

        /**
         * Element 3 of the psts array; its index constant is
         * PagerSlidingTabStrip_pstsIndicatorHeight = 3.
         */
        public static final int pstsIndicatorHeight = 2130771971;

        /**
         * Element 4, paired with PagerSlidingTabStrip_pstsUnderlineHeight = 4.
         */
        public static final int pstsUnderlineHeight = 2130771972;

        /**
         * 2130771973 is 0x7F010005, entry 5, and element 5 of the psts array.
         * PagerSlidingTabStrip_pstsDividerPadding = 5 follows from this position.
         */
        public static final int pstsDividerPadding = 2130771973;

        /**
         * Element 6 of the psts array, matching PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6.
         */
        public static final int pstsTabPaddingLeftRight = 2130771974;

        /**
         * Element 7: 2130771975 - 2130771968 = 7, the value of
         * PagerSlidingTabStrip_pstsScrollOffset.
         */
        public static final int pstsScrollOffset = 2130771975;

        /**
         * Element 8, read through PagerSlidingTabStrip_pstsTabBackground = 8.
         */
        public static final int pstsTabBackground = 2130771976;

        /**
         * Element 9, read through PagerSlidingTabStrip_pstsShouldExpand = 9.
         */
        public static final int pstsShouldExpand = 2130771977;

        /**
         * Last of the eleven psts ids: 2130771978 is entry 10, the final slot of the array and the
         * value of PagerSlidingTabStrip_pstsTextAllCaps.
         */
        public static final int pstsTextAllCaps = 2130771978;

        /**
         * 2130771979 is 0x7F01000B, entry 11. It is element 0 of Styleable.RoundImageView, hence
         * RoundImageView_borderRadius = 0.
         */
        public static final int borderRadius = 2130771979;

        /**
         * Element 1 of RoundImageView; the plain field name type is an ordinary Java identifier,
         * and RoundImageView_type = 1 points at it.
         */
        public static final int type = 2130771980;

        /**
         * First of the two SwitchButton ids; SwitchButton_bmWidth = 0 selects it from the
         * two-element array.
         */
        public static final int bmWidth = 2130771981;

        /**
         * Second SwitchButton id, 2130771982; SwitchButton_bmHeight = 1.
         */
        public static final int bmHeight = 2130771982;

        /**
         * 2130771983 is entry 15 (0x7F01000F) and opens the eight-element RoundProgressBar array,
         * so RoundProgressBar_roundColor is 0.
         */
        public static final int roundColor = 2130771983;

        /**
         * Element 1 of RoundProgressBar; RoundProgressBar_roundProgressColor = 1.
         */
        public static final int roundProgressColor = 2130771984;

        /**
         * Element 2 of RoundProgressBar; RoundProgressBar_roundWidth = 2.
         */
        public static final int roundWidth = 2130771985;

        /**
         * Element 3; RoundProgressBar_centerTextColor = 3, which is 2130771986 - 2130771983.
         */
        public static final int centerTextColor = 2130771986;

        /**
         * Element 4; RoundProgressBar_centerTextSize = 4.
         */
        public static final int centerTextSize = 2130771987;

        /**
         * Element 5: RoundProgressBar[5] is 2130771988, and RoundProgressBar_max = 5 retrieves
         * this attribute.
         */
        public static final int max = 2130771988;

        /**
         * Element 6; RoundProgressBar_textIsDisplayable = 6.
         */
        public static final int textIsDisplayable = 2130771989;

        /**
         * Last of the RoundProgressBar ids, element 7; the field name style does not clash with
         * the Styles class because the two live in separate nested classes.
         */
        public static final int style = 2130771990;

        /**
         * 2130771991 is entry 23 (0x7F010017), element 0 of Styleable.key; the three background
         * ids run 2130771991 to 2130771993 in the same order as key_background_blue,
         * key_background_gray and key_background_white (0, 1, 2).
         */
        public static final int background_blue = 2130771991;

        public static final int background_gray = 2130771992;

        public static final int background_white = 2130771993;

        /**
         * Entry 26 (0x7F01001A) and the only element of Styleable.tztViewFlow, so
         * tztViewFlow_tztsidebuffer is 0.
         */
        public static final int tztsidebuffer = 2130771994;

        /**
         * Starts the three-element tztCircleFlowIndicator array: fill 2130771995 at 0, stroke
         * 2130771996 at 1, radius 2130771997 at 2.
         */
        public static final int tztfillColor = 2130771995;

        public static final int tztstrokeColor = 2130771996;

        public static final int tztradius = 2130771997;

        /**
         * 2130771998 is entry 30 (0x7F01001E) and element 0 of the seven-element
         * tztTitleFlowIndicator array; the following six tzt ids fill positions 1 to 6 in
         * declaration order.
         */
        public static final int tzttitlePadding = 2130771998;

        public static final int tztselectedColor = 2130771999;

        public static final int tzttextColor = 2130772000;

        public static final int tzttextSize = 2130772001;

        /**
         * Element 4 of tztTitleFlowIndicator, so tztTitleFlowIndicator_tztfooterLineHeight = 4
         * even though tztfooterColor is declared right after it at 5.
         */
        public static final int tztfooterLineHeight = 2130772002;

        public static final int tztfooterColor = 2130772003;

        public static final int tztfooterTriangleHeight = 2130772004;

        /**
         * Each unprefixed id from here on is its tzt-prefixed counterpart plus 11: tztsidebuffer
         * 2130771994 + 11 = 2130772005. The two sets are separate ids and back different Styleable
         * arrays (tztViewFlow versus GjscHqViewFlow), so one cannot stand in for the other.
         */
        public static final int sidebuffer = 2130772005;

        /**
         * Opens CircleFlowIndicator at 2130772006 (0x7F010026); fill, stroke and radius take
         * positions 0, 1 and 2, the same order as the tzt trio 11 ids lower.
         */
        public static final int fillColor = 2130772006;

        public static final int strokeColor = 2130772007;

        public static final int radius = 2130772008;

        /**
         * 2130772009 (0x7F010029) is element 0 of TitleFlowIndicator; the seven ids mirror the tzt
         * title group at an offset of 11, so TitleFlowIndicator_* and tztTitleFlowIndicator_*
         * index constants carry equal numbers.
         */
        public static final int titlePadding = 2130772009;

        public static final int selectedColor = 2130772010;

        public static final int textColor = 2130772011;

        public static final int textSize = 2130772012;

        public static final int footerLineHeight = 2130772013;

        public static final int footerColor = 2130772014;

        /**
         * Highest attr id: 2130772015 is 0x7F01002F, entry 47, and element 6 of
         * TitleFlowIndicator.
         */
        public static final int footerTriangleHeight = 2130772015;
    }

    /**
     * Color ids in the 0x7F07 range, from 2131165184 (entry 0) to 2131165724 (0x7F07021C).
     * Declaration order does not follow id order, and neighbouring ids are often declared far
     * apart, so before adding an entry the whole class has to be searched for the number in use.
     */
    public static final class ColorIds {

        /**
         * 2131165184 is 0x7F070000, entry 0 of the color range.
         */
        public static final int black = 2131165184;
        public static final int ll_background_topbar = 2131165185;
        public static final int red = 2131165186;
        public static final int tag_red = 2131165187;
        /**
         * Jumps from 2131165187 to 2131165189; entry 4 (2131165188) is declared much lower as
         * user_reg_color.
         */
        public static final int ll_center_topbar = 2131165189;
        public static final int news_item_has_read_textcolor = 2131165190;
        public static final int news_item_no_read_textcolor = 2131165191;
        public static final int empty_bg_color = 2131165192;
        /**
         * 2131165194 follows a gap at 2131165193, which is the white field declared near the end
         * of the class.
         */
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
        /**
         * 2131165208 comes after 2131165205; the skipped 2131165206 and 2131165207 are yield_rise
         * and yield_text_color further down.
         */
        public static final int alph_gray = 2131165208;
        public static final int lightblack = 2131165209;
        public static final int text_color_1 = 2131165211;
        public static final int text_color_2 = 2131165212;
        public static final int text_time_color = 2131165213;
        public static final int content_color = 2131165214;
        public static final int red_bg = 2131165215;
        public static final int search_bg = 2131165216;
        public static final int default_bg = 2131165217;
        /**
         * 2131165220 closes the run of plain-named colors; 2131165218 and 2131165219 (yield_red,
         * yield_green) are declared near the end of the class.
         */
        public static final int stock_item_bg = 2131165220;
        /**
         * 2131165711 is 0x7F07020F, far above its neighbours and one below the first umeng color
         * id 2131165712.
         */
        public static final int transparent = 2131165711;
        /**
         * Pairs with tzt_CircleFlowIndicator_color_1 at 2131165590. The two differ by 253, but
         * that spacing is not uniform across all pairs (tzt_black to tzt_black_1 is 252), so a _1
         * id cannot be derived from its base.
         */
        public static final int tzt_CircleFlowIndicator_color = 2131165337;
        public static final int tzt_TitleLayout_trendtitle_bgcolor = 2131165344;
        /**
         * 2131165354 and 2131165355 are consecutive; their _1 partners are 2131165607 and
         * 2131165608, 253 higher.
         */
        public static final int tzt_DragListView_downandmove_bgcolor = 2131165354;
        public static final int tzt_DragListView_huanyuan_bgcolor = 2131165355;
        public static final int tzt_GridLayout_unselect_lable_color = 2131165356;
        /**
         * The seven Htsccft entries run 2131165359 to 2131165365 in declaration order, matching
         * the _1 group at 2131165612 to 2131165618.
         */
        public static final int tzt_Htsccft_SetLocalUserStock_bgcolor = 2131165359;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_bgcolor = 2131165360;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_color = 2131165361;
        public static final int tzt_Htsccft_SetLocalUserStock_setrootpage_select_color = 2131165362;
        public static final int tzt_Htsccft_SetLocalUserStock_listview_title_color = 2131165363;
        public static final int tzt_Htsccft_SetLocalUserStock_stockname_color = 2131165364;
        public static final int tzt_Htsccft_SetLocalUserStock_stockcode_color = 2131165365;
        /**
         * 2131165366 and 2131165367 continue the run directly after the Htsccft block.
         */
        public static final int tzt_SetLocalUserStock_3toolbar_nologin_lablecolor = 2131165366;
        public static final int tzt_SetLocalUserStock_3toolbar_bgcolor = 2131165367;
        /**
         * TrendToolbar and NewToolbar take 2131165368 to 2131165371, then the run continues at
         * TztTableFixLine after the SearchSelDate block.
         */
        public static final int tzt_TrendToolbar_bgcolor = 2131165368;
        public static final int tzt_TrendToolbar_btncolor = 2131165369;
        public static final int tzt_NewToolbar_color = 2131165370;
        public static final int tzt_NewToolbar_select_color = 2131165371;
        /**
         * 2131165317 to 2131165321 are declared after 2131165371 even though they are numerically
         * lower; the _1 versions sit at 2131165570 to 2131165574.
         */
        public static final int tzt_SearchSelDate_havetab_bgcolor = 2131165317;
        public static final int tzt_SearchSelDate_notab_bgcolor = 2131165318;
        public static final int tzt_SearchSelDate_edittext_color = 2131165319;
        public static final int tzt_SearchSelDate_confirm_color = 2131165320;
        public static final int tzt_SearchSelDate_edittext_bordecolor = 2131165321;
        /**
         * TztTableFixLine ids resume the 2131165372 to 2131165376 run where NewToolbar stopped.
         */
        public static final int tzt_TztTableFixLine_textview_lablecolor = 2131165372;
        public static final int tzt_TztTableFixLine_textview_bgcolor = 2131165373;
        public static final int tzt_TztTableFixLine_bgcolor = 2131165374;
        public static final int tzt_TztTableFixLine_lefthalf_bgcolor = 2131165375;
        public static final int tzt_TztTableFixLine_righthalf_bgcolor = 2131165376;
        /**
         * 2131165386 to 2131165392 cover the detail, gjscdetail and gjsctrend entries; 2131165385
         * before them is tzt_marquee_layout_bgcolor, declared much lower.
         */
        public static final int tzt_detail_title_bgcolor = 2131165386;
        public static final int tzt_detail_title_color = 2131165387;
        public static final int tzt_gjscdetail_title_bgcolor = 2131165388;
        public static final int tzt_gjscdetail_techcircle_bgcolor = 2131165389;
        public static final int tzt_gjsctrend_rongflag_bgcolor = 2131165390;
        public static final int tzt_gjsctrend_buysell_splittrendtitle_bgcolor = 2131165391;
        public static final int tzt_gjsctrend_buysell_splittrendtitle_linecolor = 2131165392;

        /**
         * Starts at 2131165291; 2131165298 and 2131165299 (tablerow colors) and 2131165302 to
         * 2131165305 (toptab colors) are skipped here and declared further down.
         */
        public static final int tzt_gjstylehq_dapanblock_bgcolor = 2131165291;
        public static final int tzt_gjstylehq_remenblock_bgcolor = 2131165292;
        public static final int tzt_gjstylehq_remenblock_bordercolor = 2131165293;
        public static final int tzt_gjstylehq_remenblock_stockname_color = 2131165294;
        public static final int tzt_gjstylehq_remenblock_upranger_color = 2131165295;
        public static final int tzt_gjstylehq_remenblock_lzgstockname_color = 2131165296;
        public static final int tzt_gjstylehq_remenblock_lzgupranger_color = 2131165297;
        /**
         * 2131165300 and 2131165301 fill the gap after 2131165297, while 2131165298 and 2131165299
         * sit in the later tablerow declarations.
         */
        public static final int tzt_gjstylehq_moretitle_blockcolor = 2131165300;
        public static final int tzt_gjstylehq_moretitle_bgcolor = 2131165301;
        /**
         * 2131165306 to 2131165313 run contiguously through selfstock, managestock and paiming
         * entries.
         */
        public static final int tzt_gjstylehq_selfstock_stockname_color = 2131165306;
        public static final int tzt_gjstylehq_selfstock_stockcode_color = 2131165307;
        public static final int tzt_gjstylehq_selfstock_stockprice_color = 2131165308;
        public static final int tzt_gjstylehq_managestock_stockname_color = 2131165309;
        public static final int tzt_gjstylehq_managestock_stockcode_color = 2131165310;
        public static final int tzt_gjstylehq_paiming_title_color = 2131165311;
        public static final int tzt_gjstylehq_paiming_stockname_color = 2131165312;
        public static final int tzt_gjstylehq_paiming_stockcode_color = 2131165313;
        /**
         * The three addprice ids run 2131165314 to 2131165316, right below the SearchSelDate block
         * at 2131165317.
         */
        public static final int tzt_buyorsell_addprice_buycolor = 2131165314;
        public static final int tzt_buyorsell_addprice_sellcolor = 2131165315;
        public static final int tzt_buyorsell_addprice_downcolor = 2131165316;
        /**
         * 2131165459 and 2131165461 straddle 2131165460, which belongs to tzt_logintip declared
         * further down.
         */
        public static final int tzt_dlgBackgound = 2131165459;
        public static final int tzt_colshengravy = 2131165461;
        /**
         * The buttonbar entries run contiguously from 2131165241 through 2131165262: trend 241 to
         * 244, table 245 to 248, trade 249 to 256, dialog 257 to 262.
         */
        public static final int tzt_buttonbar_trend_select_color = 2131165241;
        public static final int tzt_buttonbar_trend_normal_color = 2131165242;
        public static final int tzt_buttonbar_trend_btnbgcolor = 2131165243;
        public static final int tzt_buttonbar_trend_btnbarbgcolor = 2131165244;
        public static final int tzt_buttonbar_table_select_color = 2131165245;
        public static final int tzt_buttonbar_table_normal_color = 2131165246;
        public static final int tzt_buttonbar_table_select_bgcolor = 2131165247;
        public static final int tzt_buttonbar_table_normal_bgcolor = 2131165248;
        /**
         * Trade buttonbar colors fill 2131165249 to 2131165256; the confirmdown and normaldown
         * entries take the last two.
         */
        public static final int tzt_buttonbar_trade_confirm_color = 2131165249;
        public static final int tzt_buttonbar_trade_normal_color = 2131165250;
        public static final int tzt_buttonbar_trade_confirm_bgcolor = 2131165251;
        public static final int tzt_buttonbar_trade_buybtn_bgcolor = 2131165252;
        public static final int tzt_buttonbar_trade_sellbtn_bgcolor = 2131165253;
        public static final int tzt_buttonbar_trade_normal_bgcolor = 2131165254;
        public static final int tzt_buttonbar_trade_confirmdown_bgcolor = 2131165255;
        public static final int tzt_buttonbar_trade_normaldown_bgcolor = 2131165256;
        /**
         * Dialog buttonbar colors take 2131165257 to 2131165262; 2131165263 after them is
         * tzt_hqall_upcolor.
         */
        public static final int tzt_buttonbar_dialog_confirm_color = 2131165257;
        public static final int tzt_buttonbar_dialog_normal_color = 2131165258;
        public static final int tzt_buttonbar_dialog_confirm_bgcolor = 2131165259;
        public static final int tzt_buttonbar_dialog_normal_bgcolor = 2131165260;
        public static final int tzt_buttonbar_dialog_confirmdown_bgcolor = 2131165261;
        public static final int tzt_buttonbar_dialog_normaldown_bgcolor = 2131165262;
        /**
         * 2131165239 and 2131165240 sit just below the buttonbar run that starts at 2131165241.
         */
        public static final int tzt_edittext_background_bordercolor = 2131165239;
        public static final int tzt_edittext_background_bgcolor = 2131165240;
        /**
         * 2131165475 and 2131165476 are consecutive; 2131165477 is tzt_ql_hqmenu_bg declared
         * later.
         */
        public static final int tzt_dialogbackgournd = 2131165475;
        public static final int tzt_dialogtransparent = 2131165476;
        /**
         * 2131165463 lies between tzt_white3 (2131165462) and tzt_white2 (2131165464).
         */
        public static final int tzt_default = 2131165463;

        /**
         * The _1 copies of the tzt layout colors start here. 2131165590 minus its base 2131165337
         * is 253.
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
        /**
         * 2131165621 to 2131165624 match the base TrendToolbar and NewToolbar run 2131165368 to
         * 2131165371, 253 lower.
         */
        public static final int tzt_TrendToolbar_bgcolor_1 = 2131165621;
        public static final int tzt_TrendToolbar_btncolor_1 = 2131165622;
        public static final int tzt_NewToolbar_color_1 = 2131165623;
        public static final int tzt_NewToolbar_select_color_1 = 2131165624;
        public static final int tzt_TztTableFixLine_textview_lablecolor_1 = 2131165625;
        public static final int tzt_TztTableFixLine_textview_bgcolor_1 = 2131165626;
        public static final int tzt_TztTableFixLine_bgcolor_1 = 2131165627;
        public static final int tzt_TztTableFixLine_lefthalf_bgcolor_1 = 2131165628;
        public static final int tzt_TztTableFixLine_righthalf_bgcolor_1 = 2131165629;
        /**
         * 2131165597 is out of declaration order: it sits between the CircleFlowIndicator _1 id
         * (2131165590) and the DragListView _1 ids (2131165607).
         */
        public static final int tzt_TitleLayout_trendtitle_bgcolor_1 = 2131165597;
        /**
         * 2131165639 to 2131165645 mirror the base detail and gjsc entries at 2131165386 to
         * 2131165392.
         */
        public static final int tzt_detail_title_bgcolor_1 = 2131165639;
        public static final int tzt_detail_title_color_1 = 2131165640;
        public static final int tzt_gjscdetail_title_bgcolor_1 = 2131165641;
        public static final int tzt_gjscdetail_techcircle_bgcolor_1 = 2131165642;
        public static final int tzt_gjsctrend_rongflag_bgcolor_1 = 2131165643;
        public static final int tzt_gjsctrend_buysell_splittrendtitle_bgcolor_1 = 2131165644;
        public static final int tzt_gjsctrend_buysell_splittrendtitle_linecolor_1 = 2131165645;

        /**
         * The _1 edittext and buttonbar ids form one contiguous run 2131165492 to 2131165515,
         * mirroring the base run 2131165239 to 2131165262.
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
         * Referenced by its exact name tzt_buttonbar_trade_confirm_colo_1r; its id 2131165502 sits
         * between tzt_buttonbar_table_normal_bgcolor_1 (2131165501) and
         * tzt_buttonbar_trade_normal_color_1 (2131165503).
         */
        public static final int tzt_buttonbar_trade_confirm_colo_1r = 2131165502;
        public static final int tzt_buttonbar_trade_normal_color_1 = 2131165503;
        public static final int tzt_buttonbar_trade_confirm_bgcolor_1 = 2131165504;
        public static final int tzt_buttonbar_trade_buybtn_bgcolor_1 = 2131165505;
        public static final int tzt_buttonbar_trade_sellbtn_bgcolor_1 = 2131165506;
        public static final int tzt_buttonbar_trade_normal_bgcolor_1 = 2131165507;
        public static final int tzt_buttonbar_trade_confirmdown_bgcolor_1 = 2131165508;
        public static final int tzt_buttonbar_trade_normaldown_bgcolor_1 = 2131165509;
        /**
         * The _1 dialog buttonbar ids end at 2131165515; the next id, 2131165516, is
         * tzt_hqall_upcolor_1.
         */
        public static final int tzt_buttonbar_dialog_confirm_color_1 = 2131165510;
        public static final int tzt_buttonbar_dialog_normal_color_1 = 2131165511;
        public static final int tzt_buttonbar_dialog_confirm_bgcolor_1 = 2131165512;
        public static final int tzt_buttonbar_dialog_normal_bgcolor_1 = 2131165513;
        public static final int tzt_buttonbar_dialog_confirmdown_bgcolor_1 = 2131165514;
        public static final int tzt_buttonbar_dialog_normaldown_bgcolor_1 = 2131165515;

        /**
         * 2131165544 to 2131165550 mirror the base gjstylehq block at 2131165291 to 2131165297.
         */
        public static final int tzt_gjstylehq_dapanblock_bgcolor_1 = 2131165544;
        public static final int tzt_gjstylehq_remenblock_bgcolor_1 = 2131165545;
        public static final int tzt_gjstylehq_remenblock_bordercolor_1 = 2131165546;
        public static final int tzt_gjstylehq_remenblock_stockname_color_1 = 2131165547;
        public static final int tzt_gjstylehq_remenblock_upranger_color_1 = 2131165548;
        public static final int tzt_gjstylehq_remenblock_lzgstockname_color_1 = 2131165549;
        public static final int tzt_gjstylehq_remenblock_lzgupranger_color_1 = 2131165550;

        /**
         * 2131165553 and 2131165554 leave 2131165551 and 2131165552 to the tablerow _1 entries
         * declared further down.
         */
        public static final int tzt_gjstylehq_moretitle_blockcolor_1 = 2131165553;
        public static final int tzt_gjstylehq_moretitle_bgcolor_1 = 2131165554;

        /**
         * 2131165559 to 2131165566 run contiguously over selfstock, managestock and paiming _1
         * ids.
         */
        public static final int tzt_gjstylehq_selfstock_stockname_color_1 = 2131165559;
        public static final int tzt_gjstylehq_selfstock_stockcode_color_1 = 2131165560;
        public static final int tzt_gjstylehq_selfstock_stockprice_color_1 = 2131165561;

        public static final int tzt_gjstylehq_managestock_stockname_color_1 = 2131165562;
        public static final int tzt_gjstylehq_managestock_stockcode_color_1 = 2131165563;

        public static final int tzt_gjstylehq_paiming_title_color_1 = 2131165564;
        public static final int tzt_gjstylehq_paiming_stockname_color_1 = 2131165565;
        public static final int tzt_gjstylehq_paiming_stockcode_color_1 = 2131165566;
        /**
         * 2131165567 to 2131165574 continue straight on into the SearchSelDate _1 ids.
         */
        public static final int tzt_buyorsell_addprice_buycolor_1 = 2131165567;
        public static final int tzt_buyorsell_addprice_sellcolor_1 = 2131165568;
        public static final int tzt_buyorsell_addprice_downcolor_1 = 2131165569;
        public static final int tzt_SearchSelDate_havetab_bgcolor_1 = 2131165570;
        public static final int tzt_SearchSelDate_notab_bgcolor_1 = 2131165571;
        public static final int tzt_SearchSelDate_edittext_color_1 = 2131165572;
        public static final int tzt_SearchSelDate_confirm_color_1 = 2131165573;
        public static final int tzt_SearchSelDate_edittext_bordecolor_1 = 2131165574;

        /**
         * The gjsctrendbase _1 ids (2131165677 to 2131165679) are 254 above their bases
         * (2131165423 to 2131165425), unlike the 253 spacing of many other pairs.
         */
        public static final int tzt_gjsctrendbase_frameboder_color_1 = 2131165677;
        public static final int tzt_gjsctrendbase_splitscreentimelable_color_1 = 2131165678;
        public static final int tzt_gjsctrendbase_splitscreen_bgcolor_1 = 2131165679;
        /**
         * 2131165663 to 2131165665 mirror the gjsctrendtop bases 2131165410 to 2131165412, 253
         * lower.
         */
        public static final int tzt_gjsctrendtop_pricesplashup_bgcolor_1 = 2131165663;
        public static final int tzt_gjsctrendtop_pricesplashdown_bgcolor_1 = 2131165664;
        public static final int tzt_gjsctrendtop_lable_color_1 = 2131165665;

        /**
         * Base and _1 are declared together here; 2131165698 minus 2131165446 is 252.
         */
        public static final int tzt_TableLayout_tabletop_lable_color_1 = 2131165698;
        public static final int tzt_TableLayout_tabletop_lable_color = 2131165446;
        /**
         * 2131165703 and 2131165451: another pair 252 apart.
         */
        public static final int tzt_black_1 = 2131165703;
        public static final int tzt_black = 2131165451;

        /**
         * 2131165444 has no _1 partner declared in this class.
         */
        public static final int tzt_HKStockBase_3dapantopspace_bgcolor = 2131165444;
        /**
         * The HtscStyleTable pair is 2131165694 and 2131165441, 253 apart.
         */
        public static final int tzt_HtscStyleTable_bgcolor_1 = 2131165694;
        public static final int tzt_HtscStyleTable_bgcolor = 2131165441;
        public static final int tzt_HKStockBase_3dapan_bgcolor_1 = 2131165696;
        public static final int tzt_HKStockBase_3dapan_bgcolor = 2131165443;
        /**
         * 2131165708 and 2131165456 differ by 252.
         */
        public static final int tzt_blue_1 = 2131165708;
        public static final int tzt_blue = 2131165456;
        /**
         * 2131165436 has no _1 partner declared in this class.
         */
        public static final int tzt_ServerSetting_lable_color = 2131165436;
        /**
         * The line pair is 2131165695 and 2131165442, 253 apart.
         */
        public static final int tzt_HqViewPageLayout_line_bgcolor_1 = 2131165695;
        public static final int tzt_HqViewPageLayout_line_bgcolor = 2131165442;

        /**
         * The splitscreen bgcolor (2131165425) is declared before the timelable color
         * (2131165424), so declaration order is not id order even within this trio.
         */
        public static final int tzt_gjsctrendbase_frameboder_color = 2131165423;
        public static final int tzt_gjsctrendbase_splitscreen_bgcolor = 2131165425;
        public static final int tzt_gjsctrendbase_splitscreentimelable_color = 2131165424;

        /**
         * 2131165410 to 2131165412 lie just below tzt_trendbase_frameboder_color at 2131165413.
         */
        public static final int tzt_gjsctrendtop_pricesplashup_bgcolor = 2131165410;
        public static final int tzt_gjsctrendtop_pricesplashdown_bgcolor = 2131165411;
        public static final int tzt_gjsctrendtop_lable_color = 2131165412;
    
	/** color ids */
	

		public static final int	tzt_hqall_upcolor												=	2131165263;
		/**
		 * With tzt_hqall_upcolor above, these three take 2131165263 to 2131165265, directly after
		 * the dialog buttonbar run.
		 */
		public static final int	tzt_hqall_downcolor												=	2131165264;
		public static final int	tzt_hqall_pingcolor												=	2131165265;


		/**
		 * The sel color 2131165305 is declared before the plain color 2131165304; these toptab and
		 * tablerow ids fill the gaps left in the gjstylehq block above (2131165298, 2131165299,
		 * 2131165302 to 2131165305).
		 */
		public static final int    tzt_gjstylehq_toptab_selcolor =2131165305 ;
		public static final int    tzt_gjstylehq_toptab_color =2131165304 ;
		public static final int    tzt_gjstylehq_tablerow_bgcolor0 =2131165298 ;
		public static final int    tzt_gjstylehq_tablerow_bgcolor1 =2131165299 ;
		public static final int    tzt_gjstylehq_toptab_bgcolor =2131165302 ;
		public static final int    tzt_gjstylehq_toptab_selbgcolor =2131165303 ;


		/**
		 * 2131165238 is the id just below tzt_edittext_background_bordercolor (2131165239).
		 */
		public static final int    tzt_tradelogin_autologin_bgcolor =2131165238 ;


		/**
		 * The four keyboard colors run 2131165221 to 2131165224; 2131165225 is
		 * tzt_windowbackground_color, declared much lower.
		 */
		public static final int tzt_keyboard_pressed_color = 2131165221;
		public static final int tzt_keyboard_blue_color = 2131165222;
		public static final int tzt_keyboard_gray_color = 2131165223;
		public static final int tzt_keyboard_write_color = 2131165224;
		/**
		 * 2131165226 to 2131165228 are consecutive; 2131165229 is skipped and belongs to
		 * tzt_select_hintcolor declared a few lines below.
		 */
		public static final int	tzt_mainFontColor											=	2131165226;
		public static final int tzt_lableColor												=	2131165227;
		public static final int tzt_hintcolor												=	2131165228;
		/**
		 * Trade-login and hq-login colors fill 2131165230 to 2131165237 in declaration order.
		 */
		public static final int tzt_tradelogin_selectaccount_color							=	2131165230;
		public static final int tzt_tradelogin_selectaccount_bordercolor					=	2131165231;
		public static final int tzt_tradelogin_selectaccount_bgcolor						=	2131165232;
		public static final int tzt_tradelogin_rememberaccount_color						=	2131165233;
		public static final int tzt_hqlogin_loginbutton_bgcolor								=	2131165234;
		public static final int tzt_hqlogin_yanzhengma_bgcolor								=	2131165235;
		public static final int tzt_hqlogin_yanzhengma_onbgcolor							=	2131165236;
		public static final int tzt_hqlogin_yanzhengma_default_color						=	2131165237;
		
		
		/**
		 * 2131165229 fills the hole between tzt_hintcolor (2131165228) and
		 * tzt_tradelogin_selectaccount_color (2131165230).
		 */
		public static final int tzt_select_hintcolor										=	2131165229;

		/**
		 * 2131165385 sits just below tzt_detail_title_bgcolor (2131165386).
		 */
		public static final int tzt_marquee_layout_bgcolor= 2131165385;
		/**
		 * The plain tzt colors are scattered across 2131165450 to 2131165458: green 457, red 454,
		 * gravy 455, orange 452, with yellow, white and black declared elsewhere in the class.
		 */
		public static final int tzt_green									=	2131165457;
		public static final int tzt_red										=	2131165454;
		public static final int tzt_gravy									=	2131165455;
		public static final int tzt_orange									=	2131165452;
		/**
		 * 2131165460 is the gap between tzt_dlgBackgound (2131165459) and tzt_colshengravy
		 * (2131165461).
		 */
		public static final int tzt_logintip								=	2131165460;
		public static final int tzt_trans									=	2131165458;
		public static final int tzt_huihuang								=	2131165466;
		public static final int tzt_l2_pop_text_color						=	2131165474;
		public static final int tzt_ql_hqmenu_bg							=	2131165477;
		/**
		 * 2131165335 and 2131165336 surround nothing; 2131165337 is tzt_CircleFlowIndicator_color,
		 * then 2131165338 follows.
		 */
		public static final int tzt_selectitem_bgcolor			    		=	2131165335;
		public static final int tzt_selftoast_textview_bgcolor				=	2131165336;
		public static final int tzt_tablebaseline_color						=	2131165338;
		/**
		 * The titlelayout ids are declared out of numeric order: botomhk_bgcolor 2131165347,
		 * botom_color 2131165345, botomhk_color 2131165346, title_color 2131165343.
		 */
		public static final int tzt_titlelayout_title_botomhk_bgcolor		=	2131165347;
		public static final int tzt_titlelayout_title_botom_color			=	2131165345;
		public static final int tzt_titlelayout_title_botomhk_color			=	2131165346;
		public static final int tzt_titlelayout_title_color					=	2131165343;
		/**
		 * Search-related ids span 2131165348 to 2131165353; bgcolor entries are declared before
		 * color entries although they carry higher numbers.
		 */
		public static final int tzt_rootlayout_search_color					=	2131165348;
		public static final int tzt_searchlayout_leftmarket_bgcolor			=	2131165353;
		public static final int tzt_searchlayout_leftmarket_color			=	2131165352;
		public static final int tzt_searchlayout_search_bgcolor				=	2131165351;
		public static final int tzt_searchlayout_search_color				=	2131165350;
		/**
		 * List colors run 2131165470 to 2131165473, just below tzt_l2_pop_text_color at
		 * 2131165474.
		 */
		public static final int tzt_list_item_bg							=	2131165470;
		public static final int tzt_list_item_bg_down						=	2131165471;
		public static final int tzt_list_item_divider						=	2131165472;
		public static final int tzt_list_hand_color							=	2131165473;
		/**
		 * 2131165328 to 2131165331 are consecutive; 2131165332 is tzt_tztdialog_bgcolor, declared
		 * far below.
		 */
		public static final int tzt_traderzrq_layout_bgcolor				=	2131165328;
		public static final int tzt_traderzrq_tophalflayout_bgcolor			=	2131165329;
		public static final int tzt_traderzrq_bottomhalflayout_bgcolor		=	2131165330;
		public static final int tzt_traderzrq_zjhk_bgcolor					=	2131165331;
		/**
		 * 2131165433 and 2131165377 are far apart although both belong to htsc layouts.
		 */
		public static final int tzt_htscStyleHq_reportdetail_bgcolor		=	2131165433;
		public static final int tzt_htscstyle_keyindexlayout_bgcolor		=	2131165377;
		/**
		 * 2131165326 and 2131165327 sit just after tzt_htscStyleHq_grzc_bgcolor (2131165325).
		 */
		public static final int tzt_htscStyleHq_split_color					=	2131165326;
		public static final int tzt_trade_fund_leble_color					=	2131165327;
		/**
		 * The info ids run 2131165447 to 2131165449; 2131165445 and 2131165446 belong to hqmore
		 * and TableLayout entries.
		 */
		public static final int tzt_info_color								=	2131165447;
		public static final int tzt_info_timelable_color					=	2131165448;
		public static final int tzt_info_topxxdlbtn_color					=	2131165449;
		public static final int tzt_hqmore_splittitle_bgcolor				=	2131165445;
		/**
		 * 2131165467 to 2131165469 are consecutive despite being declared in the order 468, 469,
		 * 467.
		 */
		public static final int tzt_infocentersplit							=	2131165468;
		public static final int tzt_listviewsplit							=	2131165469;
		public static final int tzt_transparent								=	2131165467;
		/**
		 * 2131165271 sits between the hqtop ping color (2131165270) and the hqsplit colors
		 * (2131165272).
		 */
		public static final int tzt_pankou_lablecolor								=	2131165271;

		/**
		 * The seven reportuserstocktable ids span 2131165378 to 2131165384; tab_bgcolor (380) is
		 * declared before tabselect_color (379).
		 */
		public static final int tzt_htscstyle_reportuserstocktable_tab_color				=	2131165378;
		public static final int tzt_htscstyle_reportuserstocktable_tab_bgcolor				=	2131165380;
		public static final int tzt_htscstyle_reportuserstocktable_tabselect_color			=	2131165379;
		public static final int tzt_htscstyle_reportuserstocktable_tabselect_bgcolor		=	2131165381;
		public static final int tzt_htscstyle_reportuserstocktable_tableline_bgcolor		=	2131165382;
		public static final int tzt_htscstyle_reportuserstocktable_tablesubline_bgcolor		=	2131165383;
		public static final int tzt_htscstyle_reportuserstocktable_subtab_color				=	2131165384;

		/**
		 * The hqtop ids are declared in the order 268, 269, 270, 266, 267, so the up and down
		 * colors come numerically first.
		 */
		public static final int tzt_hqtop_lablecolor								=	2131165268;
		public static final int tzt_hqtop_line_color								=	2131165269;
		public static final int tzt_hqtop_pingcolor									=	2131165270;
		public static final int tzt_hqtop_upcolor									=	2131165266;
		public static final int tzt_hqtop_downcolor									=	2131165267;

		/**
		 * 2131165272 and 2131165273 lie directly above the pankou label color.
		 */
		public static final int tzt_hqsplit_5dang_color								=	2131165272;
		public static final int tzt_hqsplit_trendright_headbody_color				=	2131165273;
		
		/**
		 * Declared before the Rect border and nowtimeborder colors although it carries 2131165276,
		 * two above them.
		 */
		public static final int tzt_gjstyletrend_landscape_fudongkuang_normal_fontcolor		=	2131165276;
		public static final int tzt_gjstyletrend_landscape_fudongkuang_border_color			=	2131165277;
		
		
		/**
		 * The landscape block spans 2131165274 to 2131165285 as a whole; 2131165276 and 2131165277
		 * were declared a few lines above.
		 */
		public static final int tzt_gjstyletrend_landscape_Rect_border_color=  	2131165274;
		public static final int tzt_gjstyletrend_landscape_showline_nowtimeborder_color=  	2131165275;
		public static final int tzt_gjstyletrend_landscape_fudongkuang_border_bgcolor=  2131165278;
		public static final int tzt_gjstyletrend_landscape_leftlable_fontcolor=  		2131165279;
		public static final int tzt_gjstyletrend_landscape_techrightcycle_fontcolor=  	2131165280;
		public static final int tzt_gjstyletrend_landscape_hqtopname_fontcolor=  		2131165281;

		/**
		 * 2131165282 to 2131165285 close the landscape block.
		 */
		public static final int tzt_gjstyletrend_landscape_trendcycleico_bgcolor=  		2131165282;
		public static final int tzt_gjstyletrend_landscape_trendcycleico_fontcolor=  	2131165283;
		public static final int tzt_gjstyletrend_landscape_realtime_topcolor=           2131165284;
		public static final int tzt_gjstyletrend_landscape_realtime_topbgcolor=         2131165285;


		/**
		 * 2131165286 and 2131165287 follow the landscape block directly.
		 */
		public static final int tzt_gjstyletrend_right5dang_btncolor=     2131165286;
		public static final int tzt_gjstyletrend_right5dang_lablecolor=     2131165287;

		/**
		 * 2131165288 to 2131165290 end just below tzt_gjstylehq_dapanblock_bgcolor (2131165291).
		 */
		public static final int tzt_gjstyletrend_jinjgjishang_lablecolor=     2131165288;		
		public static final int tzt_gjstyletrend_jinjgjishang_lablecolor2=     2131165289;		
		public static final int tzt_gjstyletrend_jinjgjishang_bgcolor=        2131165290;

		/**
		 * 2131165322 to 2131165324 are consecutive; 2131165325 is tzt_htscStyleHq_grzc_bgcolor
		 * declared further down.
		 */
		public static final int tzt_hkbuysell_color													=	2131165322;
		public static final int tzt_hkbuysell_tophalflayout_bgcolor									=	2131165323;
		public static final int tzt_hkbuysell_bottomhalflayout_bgcolor								=	2131165324;

		/**
		 * The pksd ids span 2131165398 to 2131165405; lastline (404) is declared after xiwei
		 * (405).
		 */
		public static final int tzt_trend_pksd_mmjjbtn_color						=	2131165400;
		public static final int tzt_trend_pksd_jjslist_upcolor						=	2131165401;
		public static final int tzt_trend_pksd_jjslist_downcolor					=	2131165402;
		public static final int tzt_trend_pksd_jjslist_pingcolor					=	2131165403;
		public static final int tzt_trend_pksd_jjslist_xiwei_color					=	2131165405;
		public static final int tzt_trend_pksd_jjslist_lastline_color				=	2131165404;
		public static final int tzt_trend_pksd_boder_color							=	2131165398;
		public static final int tzt_trend_pksd_boder_bgcolor						=	2131165399;
		
		/**
		 * The four chaogen ids run 2131165406 to 2131165409, directly below the gjsctrendtop block
		 * at 2131165410.
		 */
		public static final int tzt_tech_chaogen_type1out_color												=	2131165406;
		public static final int tzt_tech_chaogen_type1in_color												=	2131165407;
		public static final int tzt_tech_chaogen_type2out_color												=	2131165408;
		public static final int tzt_tech_chaogen_type2in_color												=	2131165409;

		/**
		 * The trendbase ids cover 2131165413 to 2131165422 except 2131165417, which is
		 * tzt_trendbase_yellow_color declared much lower.
		 */
		public static final int 	tzt_trendbase_frameboder_color										= 2131165413;
		public static final int 	tzt_trendbase_upcolor												= 2131165414;
		public static final int 	tzt_trendbase_downcolor												= 2131165415;
		public static final int 	tzt_trendbase_pingcolor												= 2131165416;
		public static final int 	tzt_trendbase_purple_color											= 2131165418;
		public static final int		tzt_trendbase_Blue_color											= 2131165419;	
		public static final int		tzt_trendbase_Green_color											= 2131165420;	
		public static final int		tzt_trendbase_White_color											= 2131165421;
		public static final int		tzt_trendbase_volume_color											= 2131165422;
		
		/**
		 * 2131165666 has no unsuffixed counterpart declared in this class.
		 */
		public static final int 	tzt_trendbase_pop_lablecolor_1										= 2131165666;

		/**
		 * 2131165516 to 2131165518 mirror the base hqall trio at 2131165263 to 2131165265, 253
		 * lower.
		 */
		public static final int tzt_hqall_upcolor_1			    							    =       2131165516;
		public static final int tzt_hqall_downcolor_1			    							=       2131165517;
		public static final int tzt_hqall_pingcolor_1			    							=       2131165518;

		/**
		 * Declared in the order 519, 520, 523, 522, 521, so the ping, line and label entries run
		 * backwards relative to their ids.
		 */
		public static final int tzt_hqtop_upcolor_1		 		    						    =       2131165519;
		public static final int tzt_hqtop_downcolor_1			    						    =       2131165520;
		public static final int tzt_hqtop_pingcolor_1			    						    =       2131165523;
		public static final int tzt_hqtop_line_color_1			    							=       2131165522;
		public static final int tzt_hqtop_lablecolor_1			    							=       2131165521;
		
		/**
		 * 2131165524 follows the hqtop _1 ids and pairs with the base pankou id 2131165271.
		 */
		public static final int tzt_pankou_lablecolor_1			    							=       2131165524;

		/**
		 * Base htscStyleHq ids 2131165428 and 2131165435; their _1 partners appear below at
		 * 2131165682 and 2131165689.
		 */
		public static final int	tzt_htscStyleHq_searchstock_tab_bgcolor									=	2131165428;
		public static final int	tzt_htscStyleHq_hqsetting_bgcolor										=	2131165435;


		/**
		 * Unlike their bases (2131165228 and 2131165229, declared apart), these two _1 ids are
		 * declared together.
		 */
		public static final int tzt_hintcolor_1			    						=       2131165481;
		public static final int tzt_select_hintcolor_1			    						=       2131165482;
		
		/**
		 * 2131165483 to 2131165486 are consecutive; the label and main font _1 ids just below are
		 * 2131165480 and 2131165479.
		 */
		public static final int tzt_tradelogin_selectaccount_color_1=       2131165483;
		public static final int tzt_tradelogin_selectaccount_bordercolor_1=       2131165484;
		public static final int tzt_tradelogin_selectaccount_bgcolor_1=       2131165485;
		public static final int	tzt_tradelogin_rememberaccount_color_1=       2131165486;
		public static final int	tzt_lableColor_1=       2131165480;
		public static final int	tzt_mainFontColor_1=       2131165479;
		
		/**
		 * 2131165575 to 2131165577 mirror the base hkbuysell ids 2131165322 to 2131165324.
		 */
		public static final int tzt_hkbuysell_color_1			    						=       2131165575;
		public static final int tzt_hkbuysell_tophalflayout_bgcolor_1			    						=       2131165576;
		public static final int tzt_hkbuysell_bottomhalflayout_bgcolor_1			    						=       2131165577;
		
		/**
		 * 2131165579 to 2131165584 run contiguously over split, fund label and traderzrq _1 ids.
		 */
		public static final int tzt_htscStyleHq_split_color_1			    						=       2131165579;
		public static final int tzt_trade_fund_leble_color_1			    						=       2131165580;
		public static final int	tzt_traderzrq_layout_bgcolor_1			    				=       2131165581;
		public static final int	tzt_traderzrq_tophalflayout_bgcolor_1			    		=       2131165582;
		public static final int	tzt_traderzrq_bottomhalflayout_bgcolor_1			    		=      2131165583;
		public static final int	tzt_traderzrq_zjhk_bgcolor_1			    			=      2131165584;
		
		/**
		 * The search and title _1 ids here descend from 2131165602 to 2131165596 as declared.
		 */
		public static final int	tzt_rootlayout_search_bgcolor_1			    			=      2131165602;
		public static final int	tzt_rootlayout_search_color_1			    			=      2131165601;
		public static final int	tzt_searchlayout_leftmarket_bgcolor_1			    	=      2131165606;
		public static final int	tzt_searchlayout_leftmarket_color_1			    	    =      2131165605;
		public static final int	tzt_searchlayout_search_bgcolor_1			    		=      2131165604;
		public static final int	tzt_searchlayout_search_color_1			    			=      2131165603;
		public static final int	tzt_titlelayout_title_botomhk_bgcolor_1			    	=      2131165600;
		public static final int	tzt_titlelayout_title_botomhk_color_1			    	=      2131165599;
		public static final int	tzt_titlelayout_title_botom_color_1			    		=      2131165598;
		public static final int	tzt_titlelayout_title_color_1			    			=      2131165596;
		
		
		/**
		 * 2131165685 to 2131165688 are declared in the order 687, 688, 686, 685.
		 */
		public static final int	tzt_htscStyleHq_reportdetail_bgcolor_1			    	=      2131165687;
		public static final int	tzt_htscStyleHq_reportdetail_color_1			    		=      2131165688;
		public static final int	tzt_htscStyleHq_reportdetail_toolsplit_configcolor_1			    		=      2131165686;
		public static final int	tzt_htscStyleHq_reportdetail_toolsplit_color_1			    		=      2131165685;
		/**
		 * Searchstock _1 ids run 2131165680 to 2131165684 in declaration order.
		 */
		public static final int	tzt_htscStyleHq_searchstock_bgcolor_1			    		=      2131165680;
		public static final int	tzt_htscStyleHq_searchstock_tab_color_1			    		=      2131165681;
		public static final int	tzt_htscStyleHq_searchstock_tab_bgcolor_1				=      2131165682;
		public static final int	tzt_searchstock_edittext_color_1						=      2131165683;
		public static final int	tzt_searchstock_edittext_havenotitle_color_1			=      2131165684;
		/**
		 * 2131165578 sits between the hkbuysell _1 ids and the split _1 id.
		 */
		public static final int	tzt_htscStyleHq_grzc_bgcolor_1							=      2131165578;
		/**
		 * 2131165630 to 2131165638 cover keyindex, reportuserstocktable and marquee _1 ids;
		 * tab_bgcolor_1 (633) is declared before tabselect_color_1 (632).
		 */
		public static final int	tzt_htscstyle_keyindexlayout_bgcolor_1			    	=      2131165630;
		public static final int	tzt_htscstyle_reportuserstocktable_tab_color_1			    	=      2131165631;
		public static final int	tzt_htscstyle_reportuserstocktable_tab_bgcolor_1		=      2131165633;
		public static final int	tzt_htscstyle_reportuserstocktable_tabselect_color_1	=      2131165632;
		public static final int	tzt_htscstyle_reportuserstocktable_tabselect_bgcolor_1	=      2131165634;
		public static final int	tzt_htscstyle_reportuserstocktable_tableline_bgcolor_1			=      2131165635;
		public static final int	tzt_htscstyle_reportuserstocktable_tablesubline_bgcolor_1		=      2131165636;
		public static final int	tzt_htscstyle_reportuserstocktable_subtab_color_1		=      2131165637;
		public static final int	tzt_marquee_layout_bgcolor_1		=      2131165638;

		/**
		 * The gjstylehq _1 toptab and tablerow ids fill 2131165551 to 2131165558, the gaps left in
		 * the _1 block above.
		 */
		public static final int tzt_gjstylehq_tablerow_bgcolor0_1 = 2131165551;
		public static final int tzt_gjstylehq_tablerow_bgcolor1_1 = 2131165552;
		public static final int tzt_gjstylehq_toptab_bgcolor_1 = 2131165555;
		public static final int tzt_gjstylehq_toptab_color_1 = 2131165557;
		public static final int tzt_gjstylehq_toptab_selbgcolor_1 = 2131165556;
		public static final int tzt_gjstylehq_toptab_selcolor_1 = 2131165558;
		/**
		 * The gjstyletrend _1 ids span 2131165527 to 2131165543 but are declared roughly in
		 * alphabetical order, not by number.
		 */
		public static final int tzt_gjstyletrend_jinjgjishang_bgcolor_1 = 2131165543;
		public static final int tzt_gjstyletrend_jinjgjishang_lablecolor2_1 = 2131165542;
		public static final int tzt_gjstyletrend_jinjgjishang_lablecolor_1 = 2131165541;
		public static final int tzt_gjstyletrend_landscape_Rect_border_color_1 = 2131165527;
		public static final int tzt_gjstyletrend_landscape_fudongkuang_border_bgcolor_1 = 2131165531;
		public static final int tzt_gjstyletrend_landscape_fudongkuang_border_color_1 = 2131165530;
		public static final int tzt_gjstyletrend_landscape_fudongkuang_normal_fontcolor_1 = 2131165529;
		public static final int tzt_gjstyletrend_landscape_hqtopname_fontcolor_1 = 2131165534;
		public static final int tzt_gjstyletrend_landscape_leftlable_fontcolor_1 = 2131165532;
		public static final int tzt_gjstyletrend_landscape_realtime_topbgcolor_1 = 2131165538;
		public static final int tzt_gjstyletrend_landscape_realtime_topcolor_1 = 2131165537;
		public static final int tzt_gjstyletrend_landscape_showline_nowtimeborder_color_1 = 2131165528;
		public static final int tzt_gjstyletrend_landscape_techrightcycle_fontcolor_1 = 2131165533;
		public static final int tzt_gjstyletrend_landscape_trendcycleico_bgcolor_1 = 2131165535;
		public static final int tzt_gjstyletrend_landscape_trendcycleico_fontcolor_1 = 2131165536;
		public static final int tzt_gjstyletrend_right5dang_btncolor_1 = 2131165539;
		public static final int tzt_gjstyletrend_right5dang_lablecolor_1 = 2131165540;
		/**
		 * The plain-named _1 colors are spread over 2131165702 to 2131165710.
		 */
		public static final int tzt_gravy_1 = 2131165707;
		public static final int tzt_green_1 = 2131165709;
		/**
		 * 2131165487 to 2131165490, declared with default_color (490) before onbgcolor (489).
		 */
		public static final int tzt_hqlogin_loginbutton_bgcolor_1 = 2131165487;
		public static final int tzt_hqlogin_yanzhengma_bgcolor_1 = 2131165488;
		public static final int tzt_hqlogin_yanzhengma_default_color_1 = 2131165490;
		public static final int tzt_hqlogin_yanzhengma_onbgcolor_1 = 2131165489;
		/**
		 * 2131165697 pairs with the base at 2131165445, 252 apart.
		 */
		public static final int tzt_hqmore_splittitle_bgcolor_1 = 2131165697;
		public static final int tzt_hqsplit_5dang_color_1 = 2131165525;
		public static final int tzt_hqsplit_trendright_headbody_color_1 = 2131165526;
		/**
		 * Base ids 2131165325 to 2131165434 declared in this mixed run are not ordered by value.
		 */
		public static final int tzt_htscStyleHq_grzc_bgcolor = 2131165325;
		public static final int tzt_htscStyleHq_hqsetting_bgcolor_1 = 2131165689;
		public static final int tzt_htscStyleHq_reportdetail_color = 2131165434;
		public static final int tzt_htscStyleHq_reportdetail_toolsplit_color = 2131165431;
		public static final int tzt_htscStyleHq_reportdetail_toolsplit_configcolor = 2131165432;
		public static final int tzt_htscStyleHq_searchstock_bgcolor = 2131165426;
		public static final int tzt_htscStyleHq_searchstock_tab_color = 2131165427;
		/**
		 * 2131165699 to 2131165701 mirror the base info ids 2131165447 to 2131165449.
		 */
		public static final int tzt_info_color_1 = 2131165699;
		public static final int tzt_info_timelable_color_1 = 2131165700;
		public static final int tzt_info_topxxdlbtn_color_1 = 2131165701;
		public static final int tzt_list_hand_color_1 = 2131165710;
		public static final int tzt_orange_1 = 2131165704;
		public static final int tzt_red_1 = 2131165706;
		/**
		 * 2131165349 sits inside the base search block that runs 2131165348 to 2131165353.
		 */
		public static final int tzt_rootlayout_search_bgcolor = 2131165349;
		public static final int tzt_searchstock_edittext_color = 2131165429;
		public static final int tzt_searchstock_edittext_havenotitle_color = 2131165430;
		/**
		 * 2131165588 to 2131165591 cover selectitem, selftoast and tablebaseline _1 ids;
		 * 2131165590 in between is the CircleFlowIndicator _1 id.
		 */
		public static final int tzt_selectitem_bgcolor_1 = 2131165588;
		public static final int tzt_selftoast_textview_bgcolor_1 = 2131165589;
		public static final int tzt_tablebaseline_color_1 = 2131165591;
		/**
		 * The chaogen _1 ids occupy 2131165659 to 2131165662; in and out are declared in swapped
		 * order.
		 */
		public static final int tzt_tech_chaogen_type1in_color_1 = 2131165660;
		public static final int tzt_tech_chaogen_type1out_color_1 = 2131165659;
		public static final int tzt_tech_chaogen_type2in_color_1 = 2131165662;
		public static final int tzt_tech_chaogen_type2out_color_1 = 2131165661;
		public static final int tzt_tradelogin_autologin_bgcolor_1 = 2131165491;
		/**
		 * Pksd _1 ids span 2131165651 to 2131165658, declared alphabetically rather than by
		 * number.
		 */
		public static final int tzt_trend_pksd_boder_bgcolor_1 = 2131165652;
		public static final int tzt_trend_pksd_boder_color_1 = 2131165651;
		public static final int tzt_trend_pksd_jjslist_downcolor_1 = 2131165655;
		public static final int tzt_trend_pksd_jjslist_lastline_color_1 = 2131165657;
		public static final int tzt_trend_pksd_jjslist_pingcolor_1 = 2131165656;
		public static final int tzt_trend_pksd_jjslist_upcolor_1 = 2131165654;
		public static final int tzt_trend_pksd_jjslist_xiwei_color_1 = 2131165658;
		public static final int tzt_trend_pksd_mmjjbtn_color_1 = 2131165653;
		/**
		 * Trendbase _1 ids span 2131165667 to 2131165675, with yellow _1 (2131165671) and volume
		 * _1 (2131165676) declared further down.
		 */
		public static final int tzt_trendbase_Blue_color_1 = 2131165673;
		public static final int tzt_trendbase_Green_color_1 = 2131165674;
		public static final int tzt_trendbase_White_color_1 = 2131165675;
		public static final int tzt_trendbase_downcolor_1 = 2131165669;
		public static final int tzt_trendbase_frameboder_color_1 = 2131165667;
		public static final int tzt_trendbase_pingcolor_1 = 2131165670;
		public static final int tzt_trendbase_purple_color_1 = 2131165672;
		public static final int tzt_trendbase_upcolor_1 = 2131165668;
	
	
		/**
		 * 2131165210 with 2131165206 and 2131165207: these fill gaps in the plain color run near
		 * the top of the class.
		 */
		public static final int underline_color = 2131165210;	
		public static final int yield_text_color = 2131165207;
		public static final int yield_rise = 2131165206;
		/**
		 * 2131165453 and the white entries 2131165450, 2131165464 and 2131165462 fill gaps among
		 * the plain tzt colors declared above.
		 */
		public static final int tzt_yellow = 2131165453;
		public static final int tzt_white = 2131165450;
		public static final int tzt_white2 = 2131165464;
		public static final int tzt_white3 = 2131165462;
		public static final int tzt_tuhuang = 2131165465;
		/**
		 * 2131165417 is the one gap in the trendbase run 2131165413 to 2131165422.
		 */
		public static final int tzt_trendbase_yellow_color = 2131165417;
		/**
		 * 2131165225 is the gap between the keyboard colors (up to 2131165224) and
		 * tzt_mainFontColor (2131165226).
		 */
		public static final int tzt_windowbackground_color = 2131165225;
		/**
		 * 2131165393 to 2131165397 are consecutive and sit just below the pksd border color at
		 * 2131165398.
		 */
		public static final int tzt_zssctrend_line_bgcolor = 2131165393;
		public static final int tzt_zssctrend_from_bgcolor = 2131165394;
		public static final int tzt_zssctrend_to_bgcolor = 2131165395;
		public static final int tzt_zssctrend_leftvolume_lablecolor = 2131165396;
		public static final int tzt_zssctrend_tofullscreen_color = 2131165397;
		/**
		 * 2131165339 to 2131165342 follow tzt_tablebaseline_color (2131165338).
		 */
		public static final int tzt_whitepage_bgcolor = 2131165339;
		public static final int tzt_whitepage_hintcolor = 2131165340;
		public static final int tzt_whitepage_splitcolor = 2131165341;
		public static final int tzt_whitepage_lablecolor = 2131165342;
		/**
		 * The userstock ids span 2131165437 to 2131165440 but are declared as 439, 440, 438, 437.
		 */
		public static final int tzt_userstockbang_toptrend_bgcolor = 2131165439;
		public static final int tzt_userstockbang_uprange_defcolor = 2131165440;
		public static final int tzt_userstockbang_split_color = 2131165438;
		public static final int tzt_userstock_hqsetting_bgcolor = 2131165437;
		/**
		 * 2131165357 and 2131165358 fill the slot between the DragListView/GridLayout ids (up to
		 * 2131165356) and the Htsccft block (from 2131165359).
		 */
		public static final int tzt_tztnewweblayout_title_stockname_color = 2131165357;
		public static final int tzt_tztnewweblayout_title_stockcode_color = 2131165358;
		/**
		 * 2131165333, 2131165334 and 2131165332 complete the run after the traderzrq ids, which
		 * end at 2131165331.
		 */
		public static final int tzt_tztdialog_split_color = 2131165333;
		public static final int tzt_tztdialog_color = 2131165334;
		public static final int tzt_tztdialog_bgcolor = 2131165332;		
		public static final int user_reg_color = 2131165188;//User register ui text color
		
		/**
		 * The remaining _1 ids; tzt_windowbackground_color_1 (2131165478) is 253 above its base at
		 * 2131165225.
		 */
		public static final int tzt_trendbase_volume_color_1 = 2131165676;
		public static final int tzt_trendbase_yellow_color_1 = 2131165671;
		public static final int tzt_windowbackground_color_1 = 2131165478;
		public static final int tzt_zssctrend_line_bgcolor_1 = 2131165646;
		public static final int tzt_zssctrend_from_bgcolor_1 = 2131165647;
		public static final int tzt_zssctrend_to_bgcolor_1 = 2131165648;
		public static final int tzt_zssctrend_leftvolume_lablecolor_1 = 2131165649;
		public static final int tzt_zssctrend_tofullscreen_color_1 = 2131165650;
		/**
		 * Whitepage _1 ids run 2131165592 to 2131165595, mirroring 2131165339 to 2131165342.
		 */
		public static final int tzt_whitepage_bgcolor_1 = 2131165592;
		public static final int tzt_whitepage_hintcolor_1 = 2131165593;
		public static final int tzt_whitepage_splitcolor_1 = 2131165594;
		public static final int tzt_whitepage_lablecolor_1 = 2131165595;
		public static final int tzt_userstockbang_toptrend_bgcolor_1 = 2131165692;
		public static final int tzt_userstockbang_uprange_defcolor_1 = 2131165693;
		public static final int tzt_userstockbang_split_color_1 = 2131165691;
		public static final int tzt_userstock_hqsetting_bgcolor_1 = 2131165690;
		/**
		 * 2131165610 and 2131165611 sit between the DragListView _1 ids and the Htsccft _1 ids.
		 */
		public static final int tzt_tztnewweblayout_title_stockname_color_1 = 2131165610;
		public static final int tzt_tztnewweblayout_title_stockcode_color_1 = 2131165611;
		public static final int tzt_tztdialog_split_color_1 = 2131165586;
		public static final int tzt_tztdialog_color_1 = 2131165587;
		public static final int tzt_tztdialog_bgcolor_1 = 2131165585;
		/**
		 * 2131165705 and 2131165702 complete the plain-named _1 colors.
		 */
		public static final int tzt_yellow_1 = 2131165705;
		public static final int tzt_white_1 = 2131165702;
		
		/**
		 * 2131165193 is the gap before common_white_shadow (2131165194); 2131165218 and 2131165219
		 * are the gaps just before stock_item_bg (2131165220).
		 */
		public static final int white = 2131165193;	
		public static final int yield_green = 2131165219;
		public static final int yield_red = 2131165218;
		
		
		 //share color
		public static final int umeng_socialize_comments_bg = 2131165712;
	    /**
	     * With the comments_bg entry above, the umeng colors form an unbroken run from 2131165712
	     * to 2131165724, the top of the color range.
	     */
	    public static final int umeng_socialize_color_group = 2131165713;
	    public static final int umeng_socialize_list_item_textcolor = 2131165714;
	    public static final int umeng_socialize_list_item_bgcolor = 2131165715;
	    public static final int umeng_socialize_divider = 2131165716;
	    
	    /**
	     * 2131165717 to 2131165724 continue the umeng run without gaps; the last id is 0x7F07021C.
	     */
	    public static final int umeng_socialize_text_time = 2131165717;
	    public static final int umeng_socialize_text_title = 2131165718;
	    public static final int umeng_socialize_text_friends_list = 2131165719;
	    public static final int umeng_socialize_text_share_content = 2131165720;
	    public static final int umeng_socialize_ucenter_bg = 2131165721;
	    public static final int umeng_socialize_text_ucenter = 2131165722;
	    public static final int umeng_socialize_edit_bg = 2131165723;
	    public static final int umeng_socialize_grid_divider_line = 2131165724;
    }

	/**
	 * Dimension ids in the 0x7F08 range, from 2131230720 (entry 0) to 2131230759 (entry 39,
	 * 0x7F080027).
	 */
	public static final class Dimen {
		/**
		 * 2131230725 is entry 5, declared before entries 2 to 4 below.
		 */
		public static final int contentpaddingParentLeft = 2131230725;
		//登录界面匹配的尺寸
		public static final int jiaoyi_borderHeight = 2131230722;
		public static final int jiaoyi_dengluHeight = 2131230723;
		public static final int jiaoyi_editHeight = 2131230724;		
		/**
		 * The two activity margins take entries 0 and 1 (2131230720 and 2131230721).
		 */
		public static final int activity_horizontal_margin = 2131230720;
		public static final int activity_vertical_margin = 2131230721;
		/**
		 * The dp-named ids run 2131230726 to 2131230741 and the sp-named ids 2131230742 to
		 * 2131230749, one per line in declaration order.
		 */
		public static final int zero_dp = 2131230726;
		public static final int one_dp = 2131230727;
		public static final int two_dp = 2131230728;
		public static final int three_dp = 2131230729;
		public static final int five_dp = 2131230730;
		public static final int ten_dp = 2131230731;
		public static final int twelve_dp = 2131230732;
		public static final int fourteen_dp = 2131230733;
		public static final int fifteen_dp = 2131230734;
		public static final int sixteen_dp = 2131230735;
		public static final int eighteen_dp = 2131230736;
		public static final int twenty_dp = 2131230737;
		public static final int forty_dp = 2131230738;
		public static final int fifty_dp = 2131230739;
		public static final int sixty_dp = 2131230740;
		public static final int eighty_dp = 2131230741;
		/**
		 * ten_sp is 0x7F080016, entry 22; the last sp entry, forty_sp, is entry 29.
		 */
		public static final int ten_sp = 2131230742;
		public static final int twelve_sp = 2131230743;
		public static final int fourteen_sp = 2131230744;
		public static final int fifteen_sp = 2131230745;
		public static final int sixteen_sp = 2131230746;
		public static final int eighteen_sp = 2131230747;
		public static final int twenty_sp = 2131230748;
		public static final int forty_sp = 2131230749;
		/**
		 * 2131230750 to 2131230757 continue without gaps through alphabet_size.
		 */
		public static final int updatebar_content_height = 2131230750;
		public static final int topbar_height = 2131230751;
		public static final int key_height = 2131230752;
		public static final int underline_height =  2131230753;
		public static final int search_height =  2131230754;
		public static final int default_head_size =  2131230755;
		public static final int face_height = 2131230756;
		public static final int alphabet_size=  2131230757;
		//share dimen
	    public static final int umeng_socialize_pad_window_height = 2131230758;
	    /**
	     * 2131230759 is the highest dimen id, entry 39.
	     */
	    public static final int umeng_socialize_pad_window_width = 2131230759;
    }

	/**
	 * Drawable ids in the 0x7F02 range, from 2130837504 (entry 0) to 2130838488 (0x7F0203D8). The
	 * four ids in DrawableIds lie inside the same range, so a new drawable id has to be checked
	 * against both classes.
	 */
	public static final class Drawable2 {

		/**
		 * 2130837504 is 0x7F020000, entry 0; the names after it are alphabetical and their ids
		 * rise by one per line until the tzt plain-color entries.
		 */
		public static final int defaultIcon = 2130837504;
		public static final int action_download = 2130837505;
		public static final int activity = 2130837506;
		public static final int activity_choosed = 2130837507;
		public static final int ad1 = 2130837508;
		public static final int add_attention = 2130837509;
		public static final int add_contact = 2130837510;
		public static final int add_gray = 2130837511;
		public static final int add_white = 2130837512;
		public static final int addeach_white = 2130837513;
		public static final int added_attention = 2130837514;
		public static final int added_white = 2130837515;
		public static final int adpng2 = 2130837516;
		public static final int arrow_left = 2130837517;
		public static final int arrow_right = 2130837518;
		public static final int arrow_right_big = 2130837519;
		public static final int art = 2130837520;
		public static final int back = 2130837521;
		public static final int backg_yanzhengma = 2130837522;
		public static final int backg_yanzhengma_1 = 2130837523;
		public static final int background_tab = 2130837524;
		public static final int background_tabs = 2130837525;
		public static final int bell = 2130837526;
		public static final int bg_border = 2130837527;
		public static final int bg_border_1 = 2130837528;
		public static final int bg_border_yesllow = 2130837529;
		public static final int bg_border_yesllow_1 = 2130837530;
		public static final int bg_edittext = 2130837531;
		public static final int bg_photo = 2130837532;
		public static final int bg_selectacount_border = 2130837533;
		public static final int bg_selectacount_border_1 = 2130837534;
		public static final int bg_tab = 2130837535;
		public static final int blue_hover = 2130837536;
		public static final int both = 2130837537;
		public static final int both_watched = 2130837538;
		public static final int bottom_msg = 2130837539;
		public static final int bottom_radiogroup_bg = 2130837540;
		public static final int bottom_tab_bg = 2130837541;
		public static final int bottom_trading = 2130837542;
		public static final int btn_keyboard_key = 2130837543;
		public static final int btn_normal = 2130837544;
		public static final int btn_pressed = 2130837545;
		public static final int buy = 2130837546;
		public static final int cancel = 2130837547;
		public static final int capital = 2130837548;
		public static final int champion = 2130837549;
		public static final int chart = 2130837550;
		public static final int chart_gray_regist = 2130837551;
		public static final int chat_click = 2130837552;
		public static final int choose = 2130837553;
		public static final int clock_black = 2130837554;
		public static final int clock_remind = 2130837555;
		public static final int closeandopen = 2130837556;
		public static final int collection = 2130837557;
		public static final int comment = 2130837558;
		public static final int community_edit = 2130837559;
		public static final int contacts_selected = 2130837560;
		public static final int contacts_unselected = 2130837561;
		public static final int cry = 2130837562;
		public static final int defaulthead = 2130837563;
		public static final int delaccount = 2130837564;
		public static final int detail_bottom_bg = 2130837565;
		public static final int detail_btn_normal = 2130837566;
		public static final int detail_btn_pressed = 2130837567;
		public static final int discuss = 2130837568;
		public static final int document = 2130837569;
		public static final int dot_focus = 2130837570;
		public static final int dot_normal = 2130837571;
		public static final int double_man = 2130837572;
		public static final int dx_main_screen_bkg = 2130837573;
		public static final int dx_new_bkg = 2130837574;
		public static final int dx_new_tips_small = 2130837575;
		public static final int edit = 2130837576;
		/**
		 * The emoji entries span 2130837577 to 2130837774, one id per line in declaration order,
		 * so the entry number of any of them is its line offset from this one plus 73.
		 */
		public static final int emoji_00a9 = 2130837577;
		public static final int emoji_00ae = 2130837578;
		public static final int emoji_1f004 = 2130837579;
		public static final int emoji_1f197 = 2130837580;
		public static final int emoji_1f302 = 2130837581;
		public static final int emoji_1f319 = 2130837582;
		public static final int emoji_1f31f = 2130837583;
		public static final int emoji_1f334 = 2130837584;
		public static final int emoji_1f339 = 2130837585;
		public static final int emoji_1f340 = 2130837586;
		public static final int emoji_1f349 = 2130837587;
		public static final int emoji_1f34a = 2130837588;
		public static final int emoji_1f34e = 2130837589;
		public static final int emoji_1f353 = 2130837590;
		public static final int emoji_1f354 = 2130837591;
		public static final int emoji_1f359 = 2130837592;
		public static final int emoji_1f35a = 2130837593;
		public static final int emoji_1f35c = 2130837594;
		public static final int emoji_1f35d = 2130837595;
		public static final int emoji_1f35e = 2130837596;
		public static final int emoji_1f35f = 2130837597;
		public static final int emoji_1f363 = 2130837598;
		public static final int emoji_1f366 = 2130837599;
		public static final int emoji_1f367 = 2130837600;
		public static final int emoji_1f373 = 2130837601;
		public static final int emoji_1f378 = 2130837602;
		public static final int emoji_1f37a = 2130837603;
		public static final int emoji_1f37b = 2130837604;
		public static final int emoji_1f380 = 2130837605;
		public static final int emoji_1f382 = 2130837606;
		public static final int emoji_1f384 = 2130837607;
		public static final int emoji_1f388 = 2130837608;
		public static final int emoji_1f389 = 2130837609;
		public static final int emoji_1f3a4 = 2130837610;
		public static final int emoji_1f3a5 = 2130837611;
		public static final int emoji_1f3b0 = 2130837612;
		public static final int emoji_1f3b5 = 2130837613;
		public static final int emoji_1f3b8 = 2130837614;
		public static final int emoji_1f3be = 2130837615;
		public static final int emoji_1f3c0 = 2130837616;
		public static final int emoji_1f3c6 = 2130837617;
		public static final int emoji_1f3ca = 2130837618;
		public static final int emoji_1f3e0 = 2130837619;
		public static final int emoji_1f3e5 = 2130837620;
		public static final int emoji_1f3e6 = 2130837621;
		public static final int emoji_1f3e7 = 2130837622;
		public static final int emoji_1f3e8 = 2130837623;
		public static final int emoji_1f3ea = 2130837624;
		public static final int emoji_1f40d = 2130837625;
		public static final int emoji_1f40e = 2130837626;
		public static final int emoji_1f414 = 2130837627;
		public static final int emoji_1f419 = 2130837628;
		public static final int emoji_1f41a = 2130837629;
		public static final int emoji_1f41b = 2130837630;
		public static final int emoji_1f420 = 2130837631;
		public static final int emoji_1f424 = 2130837632;
		public static final int emoji_1f427 = 2130837633;
		public static final int emoji_1f428 = 2130837634;
		public static final int emoji_1f42c = 2130837635;
		public static final int emoji_1f42d = 2130837636;
		public static final int emoji_1f42e = 2130837637;
		public static final int emoji_1f42f = 2130837638;
		public static final int emoji_1f433 = 2130837639;
		public static final int emoji_1f435 = 2130837640;
		public static final int emoji_1f436 = 2130837641;
		public static final int emoji_1f437 = 2130837642;
		public static final int emoji_1f438 = 2130837643;
		public static final int emoji_1f440 = 2130837644;
		public static final int emoji_1f442 = 2130837645;
		public static final int emoji_1f443 = 2130837646;
		public static final int emoji_1f444 = 2130837647;
		public static final int emoji_1f446 = 2130837648;
		public static final int emoji_1f447 = 2130837649;
		public static final int emoji_1f448 = 2130837650;
		public static final int emoji_1f449 = 2130837651;
		public static final int emoji_1f44a = 2130837652;
		public static final int emoji_1f44c = 2130837653;
		public static final int emoji_1f44d = 2130837654;
		public static final int emoji_1f44e = 2130837655;
		public static final int emoji_1f44f = 2130837656;
		public static final int emoji_1f451 = 2130837657;
		public static final int emoji_1f452 = 2130837658;
		public static final int emoji_1f455 = 2130837659;
		public static final int emoji_1f457 = 2130837660;
		public static final int emoji_1f459 = 2130837661;
		public static final int emoji_1f45c = 2130837662;
		public static final int emoji_1f45f = 2130837663;
		public static final int emoji_1f460 = 2130837664;
		public static final int emoji_1f462 = 2130837665;
		public static final int emoji_1f463 = 2130837666;
		public static final int emoji_1f466 = 2130837667;
		public static final int emoji_1f467 = 2130837668;
		public static final int emoji_1f468 = 2130837669;
		public static final int emoji_1f469 = 2130837670;
		public static final int emoji_1f47b = 2130837671;
		public static final int emoji_1f47c = 2130837672;
		public static final int emoji_1f47e = 2130837673;
		public static final int emoji_1f47f = 2130837674;
		public static final int emoji_1f480 = 2130837675;
		public static final int emoji_1f484 = 2130837676;
		public static final int emoji_1f488 = 2130837677;
		public static final int emoji_1f489 = 2130837678;
		public static final int emoji_1f48a = 2130837679;
		public static final int emoji_1f48d = 2130837680;
		public static final int emoji_1f493 = 2130837681;
		public static final int emoji_1f494 = 2130837682;
		public static final int emoji_1f49d = 2130837683;
		public static final int emoji_1f4a2 = 2130837684;
		public static final int emoji_1f4a3 = 2130837685;
		public static final int emoji_1f4a4 = 2130837686;
		public static final int emoji_1f4a6 = 2130837687;
		public static final int emoji_1f4a8 = 2130837688;
		public static final int emoji_1f4a9 = 2130837689;
		public static final int emoji_1f4aa = 2130837690;
		public static final int emoji_1f4b0 = 2130837691;
		public static final int emoji_1f4bb = 2130837692;
		public static final int emoji_1f4bf = 2130837693;
		public static final int emoji_1f4de = 2130837694;
		public static final int emoji_1f4e0 = 2130837695;
		public static final int emoji_1f4eb = 2130837696;
		public static final int emoji_1f4f1 = 2130837697;
		public static final int emoji_1f4f7 = 2130837698;
		public static final int emoji_1f511 = 2130837699;
		public static final int emoji_1f512 = 2130837700;
		public static final int emoji_1f525 = 2130837701;
		public static final int emoji_1f52b = 2130837702;
		public static final int emoji_1f601 = 2130837703;
		public static final int emoji_1f602 = 2130837704;
		public static final int emoji_1f603 = 2130837705;
		public static final int emoji_1f604 = 2130837706;
		public static final int emoji_1f609 = 2130837707;
		public static final int emoji_1f60a = 2130837708;
		public static final int emoji_1f60c = 2130837709;
		public static final int emoji_1f60d = 2130837710;
		public static final int emoji_1f60f = 2130837711;
		public static final int emoji_1f612 = 2130837712;
		public static final int emoji_1f613 = 2130837713;
		public static final int emoji_1f614 = 2130837714;
		public static final int emoji_1f616 = 2130837715;
		public static final int emoji_1f618 = 2130837716;
		public static final int emoji_1f61a = 2130837717;
		public static final int emoji_1f61c = 2130837718;
		public static final int emoji_1f61d = 2130837719;
		public static final int emoji_1f61e = 2130837720;
		public static final int emoji_1f620 = 2130837721;
		public static final int emoji_1f621 = 2130837722;
		public static final int emoji_1f622 = 2130837723;
		public static final int emoji_1f623 = 2130837724;
		public static final int emoji_1f628 = 2130837725;
		public static final int emoji_1f62a = 2130837726;
		public static final int emoji_1f62d = 2130837727;
		public static final int emoji_1f630 = 2130837728;
		public static final int emoji_1f631 = 2130837729;
		public static final int emoji_1f632 = 2130837730;
		public static final int emoji_1f633 = 2130837731;
		public static final int emoji_1f637 = 2130837732;
		public static final int emoji_1f64f = 2130837733;
		public static final int emoji_1f680 = 2130837734;
		public static final int emoji_1f683 = 2130837735;
		public static final int emoji_1f684 = 2130837736;
		public static final int emoji_1f691 = 2130837737;
		public static final int emoji_1f692 = 2130837738;
		public static final int emoji_1f693 = 2130837739;
		public static final int emoji_1f697 = 2130837740;
		public static final int emoji_1f6a4 = 2130837741;
		public static final int emoji_1f6a5 = 2130837742;
		public static final int emoji_1f6a7 = 2130837743;
		public static final int emoji_1f6ac = 2130837744;
		public static final int emoji_1f6b2 = 2130837745;
		public static final int emoji_1f6b9 = 2130837746;
		public static final int emoji_1f6ba = 2130837747;
		public static final int emoji_1f6bd = 2130837748;
		public static final int emoji_1f6c0 = 2130837749;
		/**
		 * This entry sits 173 lines below the first emoji entry, and 2130837577 + 173 = 2130837750
		 * matches its value.
		 */
		public static final int emoji_2122 = 2130837750;
		public static final int emoji_2600 = 2130837751;
		public static final int emoji_2601 = 2130837752;
		public static final int emoji_2614 = 2130837753;
		public static final int emoji_2615 = 2130837754;
		public static final int emoji_261d = 2130837755;
		public static final int emoji_263a = 2130837756;
		public static final int emoji_2663 = 2130837757;
		public static final int emoji_2668 = 2130837758;
		public static final int emoji_26a0 = 2130837759;
		public static final int emoji_26a1 = 2130837760;
		public static final int emoji_26bd = 2130837761;
		public static final int emoji_26c4 = 2130837762;
		public static final int emoji_26ea = 2130837763;
		public static final int emoji_26f5 = 2130837764;
		public static final int emoji_2708 = 2130837765;
		public static final int emoji_270a = 2130837766;
		public static final int emoji_270b = 2130837767;
		public static final int emoji_270c = 2130837768;
		public static final int emoji_2728 = 2130837769;
		public static final int emoji_274c = 2130837770;
		public static final int emoji_2755 = 2130837771;
		public static final int emoji_2b55 = 2130837772;
		public static final int emoji_303d = 2130837773;
		public static final int emoji_3297 = 2130837774;
		/**
		 * 2130837775 follows the last emoji id directly, so the sequence carries on unbroken.
		 */
		public static final int empty = 2130837775;
		public static final int end = 2130837776;
		public static final int enter = 2130837777;
		public static final int expand = 2130837778;
		public static final int eye = 2130837779;
	
    
        /**
         * 2130837780 continues directly from eye (2130837779) above the blank lines.
         */
        public static final int face = 2130837780;
        public static final int flag = 2130837781;
        public static final int flow_tab_bg = 2130837782;
        public static final int govaffairs2 = 2130837783;
        public static final int govaffairs_press2 = 2130837784;
        public static final int gray_query = 2130837785;
        public static final int grid_item_bg_normal = 2130837786;
        public static final int grid_item_bg_pressed = 2130837787;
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
         * 2130838468 is out of sequence with its neighbours (2130838024, 2130838025); it lies just
         * above the DrawableIds range that ends at 2130838467.
         */
        public static final int transparent = 2130838468;
        public static final int tz_searchstock_bgicon = 2130838025;
        /**
         * These numeric-named entries keep the one-per-line sequence; a base and its _1 variant
         * are always adjacent here, such as 2130838026 and 2130838027.
         */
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
         * 2130838478 and the next entry, 2130838484, are among the plain-colour drawable ids in
         * the 2130838468 to 2130838488 range, which break the alphabetical sequence.
         */
        public static final int tzt_backgroundblack = 2130838478;
        public static final int tzt_black = 2130838484;
        public static final int tzt_blank = 2130838053;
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
         * 2130838482 and 2130838473 belong to the same out-of-sequence group, between the gjsc
         * entries 2130838130 and 2130838131.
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
        public static final int tzt_htsc_tradelogin_bottombg = 2130838150;
    
	
		/**
		 * The one-per-line sequence resumes at 2130838151 after the 2130838150 entry above.
		 */
		public static final int tzt_htsc_tradelogin_bottomico = 2130838151;
		public static final int tzt_htsc_tradelogin_woyaokaihu = 2130838152;
		public static final int tzt_htsccfttablegroupcellcenter = 2130838153;
		public static final int tzt_htsccfttablegroupcellfooter = 2130838154;
		public static final int tzt_htsccfttablegroupcellfooter_jylogin = 2130838155;
		public static final int tzt_htsccfttablegroupcellheader = 2130838156;
		public static final int tzt_htsccfttablegroupcellnoline = 2130838157;
		public static final int tzt_htscstyle_gridviewroot_textviewbg = 2130838158;
		public static final int tzt_huibai = 2130838488; 						//灰白色
		/**
		 * 2130838159 follows 2130838158 directly; the tzt_huibai id above is outside the sequence.
		 */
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
		public static final int tzt_keybtncolor = 2130838475; 		            //键盘字体颜色
		/**
		 * 2130838173 continues the run after 2130838172; the keyboard font colour id above is
		 * outside it.
		 */
		public static final int tzt_klinebuy = 2130838173;
		public static final int tzt_klinesale = 2130838174;
		public static final int tzt_kuaisubuybg = 2130838175;
		public static final int tzt_leftarrow = 2130838176;
		public static final int tzt_listitem_bg = 2130838177;							//listitem背景
		public static final int tzt_listitem_bg_1 = 2130838178;
		public static final int tzt_listitem_bg_on = 2130838179;						//listitem按下
		public static final int tzt_listitem_bg_on_1 = 2130838180;
		public static final int tzt_listview_divider = 2130838181;
		public static final int tzt_listview_divider_1 = 2130838182;
		public static final int tzt_listview_divider_white = 2130838183;
		public static final int tzt_listview_divider_white_1 = 2130838184;
		public static final int tzt_listviewdivider = 2130838469; 		        //分割线
		public static final int tzt_listviewdivider_white = 2130838470; 		//分割线白色
		/**
		 * 2130838185 to 2130838209 cover the login entries, each _1 variant adjacent to its base.
		 */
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
		 * 2130838227 continues the sequence despite the name.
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
		/**
		 * 2130838265 and 2130838266 are _1-suffixed names without an unsuffixed partner in this
		 * class.
		 */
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
		 * 2130838487 is one below tzt_huibai (2130838488), the highest drawable id.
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
		 * The tzt_toolbar_ ids run 2130838330 to 2130838344, fifteen entries.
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
		 * The tzt_toolbar_on_ ids run 2130838347 to 2130838359, thirteen entries; the base list
		 * above also has 1027 and 1028 entries with no on_ counterpart.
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
		 * 2130838360 to 2130838363 follow the on_ run directly; 2130838345 and 2130838346 between
		 * the two runs are the changestockrzrq entries.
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
		 * The transparency and colour names here (2130838479 to 2130838483) are part of the
		 * out-of-sequence group.
		 */
		public static final int tzt_transbg = 2130838480;
		public static final int tzt_translucent_background = 2130838479;
		public static final int tzt_transparent_background = 2130838481; 		//透明
		public static final int tzt_tuhuang = 2130838483; 						//土黄色
		/**
		 * 2130838386 resumes the sequence after tzt_tradebtnbg_sell_1 (2130838385).
		 */
		public static final int tzt_up_item = 2130838386;
		public static final int tzt_up_item_1 = 2130838387;
		public static final int tzt_userstock_title_more = 2130838388;
		public static final int tzt_webview_sdyj_bg = 2130838389;
		public static final int tzt_welcomeimg = 2130838390;
		public static final int tzt_white = 2130838477; 						//白色
		public static final int tzt_white2 = 2130838476; 						//白色
		public static final int tzt_xiala = 2130838391;
		public static final int tzt_xialai_arrow = 2130838392;
		public static final int tzt_yanzhengma_bg = 2130838393;						//验证码背景
		public static final int tzt_yanzhengma_onbg = 2130838394;					//验证码按下背景
		public static final int tzt_yellow = 2130838474; 						//黄色
		public static final int tzt_zhishubg = 2130838395;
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
		 * The umeng drawables run 2130838417 to 2130838456 in declaration order.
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
		 * Entries 2130838457 to 2130838463 close the sequential part of the drawable range; week
		 * is 0x7F0203BF.
		 */
		public static final int voice = 2130838457;
		public static final int wallet = 2130838458;
		public static final int wane_shape = 2130838459;
		public static final int watch = 2130838460;
		public static final int watched = 2130838461;
		public static final int wechat = 2130838462;
		public static final int week = 2130838463;
    }

    /**
     * Four drawable ids, 2130838464 to 2130838467 (0x7F0203C0 to 0x7F0203C3), that fall between
     * Drawable2's last sequential entry and its transparent entry, so the two classes together
     * cover one unbroken stretch of ids.
     */
    public static final class DrawableIds {
        public static final int xlistview_arrow = 2130838464;
        public static final int xsearch_loading = 2130838465;
        public static final int xsearch_msg_pull_arrow_down = 2130838466;
        public static final int zhutie = 2130838467;
    }

    /**
     * View ids in the 0x7F0C range, from 2131492864 (circle, entry 0) to 2131493699
     * (action_settings, 0x7F0C0343). Entries are declared alphabetically, so ids jump around.
     */
    public static final class ViewIds {
        /**
         * 2131492866 and 2131492867 are entries 2 and 3; entries 0 and 1 are circle and round,
         * declared further down.
         */
        public static final int FILL = 2131492866;
        public static final int RelativeLayout1 = 2131493110;
        public static final int STROKE = 2131492867;
        public static final int accText = 2131493195;
        /**
         * The highest view id, entry 835 (0x7F0C0343).
         */
        public static final int action_settings = 2131493699;
        public static final int back_left = 2131493187;
        public static final int bottom_layout = 2131492885;
        public static final int bt_bind_account = 2131493008;
        public static final int bt_cancle = 2131492880;
        public static final int bt_current_position = 2131492951;
        /**
         * 2131493697 and 2131493698 (bt_longin and bt_landing) sit just below action_settings.
         */
        public static final int bt_landing = 2131493698;
        public static final int bt_login = 2131492976;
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
        public static final int cb_cancle = 2131493132;
        public static final int chart = 2131493111;
        /**
         * 2131492864 is 0x7F0C0000, the lowest view id.
         */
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
        public static final int iamge_login = 2131493413;
        public static final int image_yanzhengma = 2131493412;
        public static final int imageView_right = 2131493192;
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
        public static final int rb_tv_person_main = 2131492971;
        public static final int rb_tv_user_main = 2131492972;
        public static final int registerBtn = 2131492977;
        public static final int riv_icon = 2131492944;
        public static final int rl_bearish = 2131493076;
        public static final int rl_bullish = 2131493074;
        /**
         * 2131492865 is entry 1, between circle and FILL.
         */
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
         * 2131492932 is declared apart from the other textView ids, which lie between 2131492987
         * and 2131493079.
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
        /**
         * 2131493402 to 2131493404 are declared in reverse of their numeric order.
         */
        public static final int tz_searchstock_backup = 2131493404;
        public static final int tz_searchstock_edit = 2131493403;
        public static final int tz_searchstock_layout = 2131493402;
        /**
         * The tzt item and stock ids span 2131493432 to 2131493449 except the two Image ids at
         * 2131493480 and 2131493481.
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
        /**
         * 2131493406 to 2131493409 are declared alphabetically, not numerically.
         */
        public static final int tzt_gridlistitem_childlayout = 2131493409;
        public static final int tzt_gridlistitem_img = 2131493406;
        public static final int tzt_gridlistitem_jiantou = 2131493408;
        public static final int tzt_gridlistitem_name = 2131493407;
        public static final int tzt_hqchicang_chengbenprice = 2131493430;
        public static final int tzt_hqchicang_chicangcount = 2131493429;
        public static final int tzt_hqchicang_yingkui = 2131493431;
        /**
         * 2131493414 to 2131493418; the zhangdie id (417) is declared after the upranger id (418).
         */
        public static final int tzt_htscstyle_dapan0 = 2131493414;
        public static final int tzt_htscstyle_dapan0_name = 2131493415;
        public static final int tzt_htscstyle_dapan0_newprice = 2131493416;
        public static final int tzt_htscstyle_dapan0_upranger = 2131493418;
        public static final int tzt_htscstyle_dapan0_zhangdie = 2131493417;
    
    
        /**
         * The tzt_trade_linear ids are spread from 2131493268 to 2131493347 and are declared
         * alphabetically.
         */
        public static final int tzt_trade_linear_buysell_5_sellpricevalue = 2131493332;
        public static final int tzt_trade_linear_buysell_mmld_buyld = 2131493346;
        public static final int tzt_trade_linear_buysell_mmld_sellld = 2131493347;
        /**
         * Count ids: the block 2131493283, subcount 285 to 287, addcount 289 to 291 and cancount
         * 292; 284 and 288 are not declared here.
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
         * Price ids: the block 2131493274, subprice 276 to 278, addprice 280 to 282.
         */
        public static final int tzt_trade_linear_price = 2131493274;
        public static final int tzt_trade_linear_price_addprice = 2131493280;
        public static final int tzt_trade_linear_price_addprice_icon = 2131493281;
        public static final int tzt_trade_linear_price_addprice_step = 2131493282;
        public static final int tzt_trade_linear_price_subprice = 2131493276;
        public static final int tzt_trade_linear_price_subprice_icon = 2131493277;
        public static final int tzt_trade_linear_price_subprice_step = 2131493278;
        /**
         * 2131493340 to 2131493344, with the all, half and 1in3 entries at 342, 343 and 344.
         */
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
         * 2131493584 and 2131493585 are consecutive.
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
        public static final int tztfundcpId = 2131493605;
        /**
         * The trade-login layout ids span 2131493493 to 2131493509.
         */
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
         * The tzthtsclc ids span 2131493593 to 2131493608, declared alphabetically.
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
        /**
         * The umeng view ids span 2131493610 to 2131493634.
         */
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
        public static final int unbind_split = 2131493018;
        public static final int view_pager = 2131492943;
        public static final int viewpager = 2131492959;
        public static final int viewpager_tabs = 2131492980;
        public static final int viewpager_tabs_person_1 = 2131493115;
        public static final int vp_person_fragment = 2131493116;
        public static final int webView = 2131493613;
        public static final int webview = 2131492920;
        public static final int wechat = 2131493066;
        public static final int wechat_circle = 2131493067;
        public static final int week_tv_nickname = 2131493158;
        public static final int week_tv_userIcon = 2131493157;
        public static final int week_tv_yieldWeek = 2131493159;
        public static final int wv_content = 2131492963;
        /**
         * Footer ids 2131493688 to 2131493690 and header ids 2131493691 to 2131493696 form one
         * run.
         */
        public static final int xlistview_footer_content = 2131493688;
        public static final int xlistview_footer_hint_textview = 2131493690;
        public static final int xlistview_footer_progressbar = 2131493689;
        public static final int xlistview_header_arrow = 2131493695;
        public static final int xlistview_header_content = 2131493691;
        public static final int xlistview_header_hint_textview = 2131493693;
        public static final int xlistview_header_progressbar = 2131493696;
        public static final int xlistview_header_text = 2131493692;
        public static final int xlistview_header_time = 2131493694;
        /**
         * 2131493082 to 2131493084; the month id (083) is declared before the week id (082).
         */
        public static final int yield_ll_month = 2131493083;
        public static final int yield_ll_week = 2131493082;
        public static final int yield_ll_year = 2131493084;
    }

    /**
     * Layout ids in the 0x7F03 range, from 2130903040 (entry 0) to 2130903233 (entry 193,
     * 0x7F0300C1), one per line in declaration order.
     */
    public static final class Layout {
        /**
         * 2130903040 is 0x7F030000. Because values rise by one per line, an entry's number is its
         * line offset from here.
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
         * 77 lines below the first layout entry, and 2130903040 + 77 = 2130903117 matches. Each
         * tzt_ layout with a _1 variant has it at the next id.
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
        /**
         * 2130903199 is a separate id from tzt_main (2130903181).
         */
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
         * 2130903233 is the highest layout id, entry 193.
         */
        public static final int xlistview_header = 2130903233;
    }

    /**
     * Written in hex, unlike the other classes; the value is the same int either way.
     */
    public static final class Xml {
        /**
         * 0x7f050000 is 2131034112 in decimal: type byte 0x05, entry 0.
         */
        public static final int qwerty = 0x7f050000;
        /**
         * 0x7f050001, entry 1 directly after qwerty.
         */
        public static final int symbols = 0x7f050001;
    }

    /**
     * Single-entry class in the 0x7F06 range.
     */
    public static final class Raw {
        /**
         * 0x7f060000 is 2131099648 in decimal, entry 0 of type 0x06.
         */
        public static final int reqdata = 0x7f060000;
    }

    /**
     * String ids in the 0x7F09 range, from 2131296256 (app_name, entry 0) to 2131296403
     * (0x7F090093), declared alphabetically.
     */
    public static final class Strings {
        public static final int action_settings = 2131296257;
        /**
         * 2131296256 is 0x7F090000, entry 0, declared after action_settings (entry 1).
         */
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
        /**
         * 2131296344 to 2131296347; the release label (345) is declared before the refreshing
         * label (346).
         */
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
        /**
         * The tzt_ string ids span 2131296331 to 2131296343.
         */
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
        /**
         * The umeng string ids span 2131296348 to 2131296402; com_facebook_loading above is the
         * top of the range at 2131296403.
         */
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
        /**
         * 2131296289 to 2131296295 hold the header and footer strings, header first numerically.
         */
        public static final int xlistview_footer_hint_nodta = 2131296295;
        public static final int xlistview_footer_hint_normal = 2131296293;
        public static final int xlistview_footer_hint_ready = 2131296294;
        public static final int xlistview_header_hint_loading = 2131296291;
        public static final int xlistview_header_hint_normal = 2131296289;
        public static final int xlistview_header_hint_ready = 2131296290;
        public static final int xlistview_header_last_time = 2131296292;
    }

    /**
     * Each int[] lists AttrIds values and each companion int is a position in that array, so a
     * value read from a TypedArray built from the array sits at that position. The arrays are in
     * ascending id order, which the platform's styled-attribute lookup expects; here each one
     * holds consecutive ids, so every index equals the id minus the array's first id.
     */
    public static final class Styleable {
        /**
         * One-element array holding AttrIds.sidebuffer (2130772005), so its only index is 0.
         */
        public static final int[] GjscHqViewFlow = { 2130772005 };
        public static final int GjscHqViewFlow_sidebuffer = 0;
        /**
         * borderRadius (2130771979) and type (2130771980), indices 0 and 1.
         */
        public static final int[] RoundImageView = { 2130771979, 2130771980 };
        public static final int RoundImageView_borderRadius = 0;
        public static final int RoundImageView_type = 1;
        /**
         * Eight consecutive ids, 2130771983 to 2130771990. Worked index: max is 2130771988, and
         * 2130771988 - 2130771983 = 5 = RoundProgressBar_max.
         */
        public static final int[] RoundProgressBar = { 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990 };
        public static final int RoundProgressBar_centerTextColor = 3;
        public static final int RoundProgressBar_centerTextSize = 4;
        public static final int RoundProgressBar_max = 5;
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_style = 7;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        /**
         * bmWidth (2130771981) then bmHeight (2130771982), indices 0 and 1.
         */
        public static final int[] SwitchButton = { 2130771981, 2130771982 };
        public static final int SwitchButton_bmHeight = 1;
        public static final int SwitchButton_bmWidth = 0;
        /**
         * The three background ids 2130771991 to 2130771993, at indices 0 to 2 in declaration
         * order.
         */
        public static final int[] key = { 2130771991, 2130771992, 2130771993 };
        public static final int key_background_blue = 0;
        public static final int key_background_gray = 1;
        public static final int key_background_white = 2;
        /**
         * tztfillColor, tztstrokeColor and tztradius at 0, 1 and 2; tztradius is declared before
         * tztstrokeColor here, but their values follow array position.
         */
        public static final int[] tztCircleFlowIndicator = { 2130771995, 2130771996, 2130771997 };
        public static final int tztCircleFlowIndicator_tztfillColor = 0;
        public static final int tztCircleFlowIndicator_tztradius = 2;
        public static final int tztCircleFlowIndicator_tztstrokeColor = 1;
        /**
         * Seven ids 2130771998 to 2130772004. Worked index: tztfooterColor is 2130772003, and
         * 2130772003 - 2130771998 = 5.
         */
        public static final int[] tztTitleFlowIndicator = { 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004 };
        public static final int tztTitleFlowIndicator_tztfooterColor = 5;
        public static final int tztTitleFlowIndicator_tztfooterLineHeight = 4;
        public static final int tztTitleFlowIndicator_tztfooterTriangleHeight = 6;
        public static final int tztTitleFlowIndicator_tztselectedColor = 1;
        public static final int tztTitleFlowIndicator_tzttextColor = 2;
        public static final int tztTitleFlowIndicator_tzttextSize = 3;
        public static final int tztTitleFlowIndicator_tzttitlePadding = 0;
        /**
         * One-element array holding AttrIds.tztsidebuffer (2130771994).
         */
        public static final int[] tztViewFlow = { 2130771994 };
        public static final int tztViewFlow_tztsidebuffer = 0;
        /**
         * Same layout as tztCircleFlowIndicator, 11 ids higher: 2130772006 to 2130772008.
         */
        public static final int[] CircleFlowIndicator = { 2130772006, 2130772007, 2130772008 };
        public static final int CircleFlowIndicator_fillColor = 0;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int CircleFlowIndicator_strokeColor = 1;
        /**
         * Seven ids 2130772009 to 2130772015, mirroring tztTitleFlowIndicator 11 ids higher, so
         * both sets of index constants carry the same numbers.
         */
        public static final int[] TitleFlowIndicator = { 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015 };
        public static final int TitleFlowIndicator_footerColor = 5;
        public static final int TitleFlowIndicator_footerLineHeight = 4;
        public static final int TitleFlowIndicator_footerTriangleHeight = 6;
        public static final int TitleFlowIndicator_selectedColor = 1;
        public static final int TitleFlowIndicator_textColor = 2;
        public static final int TitleFlowIndicator_textSize = 3;
        public static final int TitleFlowIndicator_titlePadding = 0;
        /**
         * Eleven ids 2130771968 to 2130771978. Worked index: pstsTextAllCaps is 2130771978, 10
         * above the first id, so PagerSlidingTabStrip_pstsTextAllCaps is 10.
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
     * Style ids in the 0x7F0A range, from 2131361792 (AppBaseTheme, entry 0) to 2131361827
     * (0x7F0A0023).
     */
    public static final class Styles {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        /**
         * 2131361824 is 0x7F0A0020, entry 32, declared before Theme_UMDialog at entry 31.
         */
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
        /**
         * The umeng style ids span 2131361815 to 2131361827, with Theme_UMDialog and
         * Theme_UMDefault at 2131361823 and 2131361824 among them.
         */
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
     * Single-entry class in the 0x7F0B range, a different type byte from the 0x7F03 range used by
     * Layout.
     */
    public static final class Layout2 {
        /**
         * 2131427328 is 0x7F0B0000, entry 0 of type 0x0B.
         */
        public static final int main = 2131427328;
    }
}
