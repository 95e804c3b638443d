package com.cynoria.genius.mobile;

// Resource identifiers; the nested ColorIds class holds colour resource identifiers.
public final class ResourceIds {
	/** color ids */
	public static final class ColorIds {

		/**
		 * Every member is a static final int with a literal value, so Java inlines it as a
		 * compile-time constant into each class that reads it. After a value here changes, classes
		 * compiled against the old value keep using the old number until they are recompiled as
		 * well. The values are fixed literals rather than references, so they stay correct only
		 * while the colour resources keep exactly these identifiers.
		 */
		public static final int	tzt_hqall_upcolor												=	2131165263;
		public static final int	tzt_hqall_downcolor												=	2131165264;
		public static final int	tzt_hqall_pingcolor												=	2131165265;


		/**
		 * Declaration order does not follow value order. toptab_selcolor (2131165305) comes before
		 * toptab_color (2131165304), and tablerow_bgcolor0/1 (2131165298/2131165299) sit between
		 * the toptab entries. A new constant's value cannot be taken as the next number after its
		 * neighbour.
		 */
		public static final int    tzt_gjstylehq_toptab_selcolor =2131165305 ;
		public static final int    tzt_gjstylehq_toptab_color =2131165304 ;
		public static final int    tzt_gjstylehq_tablerow_bgcolor0 =2131165298 ;
		public static final int    tzt_gjstylehq_tablerow_bgcolor1 =2131165299 ;
		public static final int    tzt_gjstylehq_toptab_bgcolor =2131165302 ;
		public static final int    tzt_gjstylehq_toptab_selbgcolor =2131165303 ;


		public static final int    tzt_tradelogin_autologin_bgcolor =2131165238 ;


		public static final int tzt_keyboard_pressed_color = 2131165221;
		public static final int tzt_keyboard_blue_color = 2131165222;
		public static final int tzt_keyboard_gray_color = 2131165223;
		public static final int tzt_keyboard_write_color = 2131165224;
		public static final int	tzt_mainFontColor											=	2131165226;
		public static final int tzt_lableColor												=	2131165227;
		public static final int tzt_hintcolor												=	2131165228;
		public static final int tzt_tradelogin_selectaccount_color							=	2131165230;
		public static final int tzt_tradelogin_selectaccount_bordercolor					=	2131165231;
		public static final int tzt_tradelogin_selectaccount_bgcolor						=	2131165232;
		public static final int tzt_tradelogin_rememberaccount_color						=	2131165233;
		public static final int tzt_hqlogin_loginbutton_bgcolor								=	2131165234;
		public static final int tzt_hqlogin_yanzhengma_bgcolor								=	2131165235;
		public static final int tzt_hqlogin_yanzhengma_onbgcolor							=	2131165236;
		public static final int tzt_hqlogin_yanzhengma_default_color						=	2131165237;
		
		
		/**
		 * tzt_select_hintcolor (2131165229) falls numerically between tzt_hintcolor (2131165228)
		 * and tzt_tradelogin_selectaccount_color (2131165230), although it is declared apart from
		 * both.
		 */
		public static final int tzt_select_hintcolor										=	2131165229;

		public static final int tzt_marquee_layout_bgcolor= 2131165385;
		/**
		 * The values in this group are not contiguous. tzt_red is 2131165454, tzt_gravy is
		 * 2131165455 and tzt_green is 2131165457, and no constant here holds 2131165456.
		 * tzt_orange (2131165452) is declared after tzt_green although its value is lower. Filling
		 * a gap by counting would give a number that no constant here is known to match.
		 */
		public static final int tzt_green									=	2131165457;
		public static final int tzt_red										=	2131165454;
		public static final int tzt_gravy									=	2131165455;
		public static final int tzt_orange									=	2131165452;
		public static final int tzt_logintip								=	2131165460;
		public static final int tzt_trans									=	2131165458;
		public static final int tzt_huihuang								=	2131165466;
		public static final int tzt_l2_pop_text_color						=	2131165474;
		public static final int tzt_ql_hqmenu_bg							=	2131165477;
		public static final int tzt_selectitem_bgcolor			    		=	2131165335;
		public static final int tzt_selftoast_textview_bgcolor				=	2131165336;
		public static final int tzt_tablebaseline_color						=	2131165338;
		public static final int tzt_titlelayout_title_botomhk_bgcolor		=	2131165347;
		public static final int tzt_titlelayout_title_botom_color			=	2131165345;
		public static final int tzt_titlelayout_title_botomhk_color			=	2131165346;
		public static final int tzt_titlelayout_title_color					=	2131165343;
		public static final int tzt_rootlayout_search_color					=	2131165348;
		public static final int tzt_searchlayout_leftmarket_bgcolor			=	2131165353;
		public static final int tzt_searchlayout_leftmarket_color			=	2131165352;
		public static final int tzt_searchlayout_search_bgcolor				=	2131165351;
		public static final int tzt_searchlayout_search_color				=	2131165350;
		public static final int tzt_list_item_bg							=	2131165470;
		public static final int tzt_list_item_bg_down						=	2131165471;
		public static final int tzt_list_item_divider						=	2131165472;
		public static final int tzt_list_hand_color							=	2131165473;
		public static final int tzt_traderzrq_layout_bgcolor				=	2131165328;
		public static final int tzt_traderzrq_tophalflayout_bgcolor			=	2131165329;
		public static final int tzt_traderzrq_bottomhalflayout_bgcolor		=	2131165330;
		public static final int tzt_traderzrq_zjhk_bgcolor					=	2131165331;
		public static final int tzt_htscStyleHq_reportdetail_bgcolor		=	2131165433;
		public static final int tzt_htscstyle_keyindexlayout_bgcolor		=	2131165377;
		public static final int tzt_htscStyleHq_split_color					=	2131165326;
		public static final int tzt_trade_fund_leble_color					=	2131165327;
		public static final int tzt_info_color								=	2131165447;
		public static final int tzt_info_timelable_color					=	2131165448;
		public static final int tzt_info_topxxdlbtn_color					=	2131165449;
		public static final int tzt_hqmore_splittitle_bgcolor				=	2131165445;
		public static final int tzt_infocentersplit							=	2131165468;
		public static final int tzt_listviewsplit							=	2131165469;
		public static final int tzt_transparent								=	2131165467;
		public static final int tzt_pankou_lablecolor								=	2131165271;

		public static final int tzt_htscstyle_reportuserstocktable_tab_color				=	2131165378;
		public static final int tzt_htscstyle_reportuserstocktable_tab_bgcolor				=	2131165380;
		public static final int tzt_htscstyle_reportuserstocktable_tabselect_color			=	2131165379;
		public static final int tzt_htscstyle_reportuserstocktable_tabselect_bgcolor		=	2131165381;
		public static final int tzt_htscstyle_reportuserstocktable_tableline_bgcolor		=	2131165382;
		public static final int tzt_htscstyle_reportuserstocktable_tablesubline_bgcolor		=	2131165383;
		public static final int tzt_htscstyle_reportuserstocktable_subtab_color				=	2131165384;

		public static final int tzt_hqtop_lablecolor								=	2131165268;
		public static final int tzt_hqtop_line_color								=	2131165269;
		public static final int tzt_hqtop_pingcolor									=	2131165270;
		public static final int tzt_hqtop_upcolor									=	2131165266;
		public static final int tzt_hqtop_downcolor									=	2131165267;

		public static final int tzt_hqsplit_5dang_color								=	2131165272;
		public static final int tzt_hqsplit_trendright_headbody_color				=	2131165273;
		
		public static final int tzt_gjstyletrend_landscape_fudongkuang_normal_fontcolor		=	2131165276;
		public static final int tzt_gjstyletrend_landscape_fudongkuang_border_color			=	2131165277;
		
		
		/**
		 * The landscape trend colours run from 2131165274 to 2131165285 regardless of declaration
		 * order. The fudongkuang entries (2131165276, 2131165277) are declared above these two
		 * lower values.
		 */
		public static final int tzt_gjstyletrend_landscape_Rect_border_color=  	2131165274;
		public static final int tzt_gjstyletrend_landscape_showline_nowtimeborder_color=  	2131165275;
		public static final int tzt_gjstyletrend_landscape_fudongkuang_border_bgcolor=  2131165278;
		public static final int tzt_gjstyletrend_landscape_leftlable_fontcolor=  		2131165279;
		public static final int tzt_gjstyletrend_landscape_techrightcycle_fontcolor=  	2131165280;
		public static final int tzt_gjstyletrend_landscape_hqtopname_fontcolor=  		2131165281;

		public static final int tzt_gjstyletrend_landscape_trendcycleico_bgcolor=  		2131165282;
		public static final int tzt_gjstyletrend_landscape_trendcycleico_fontcolor=  	2131165283;
		public static final int tzt_gjstyletrend_landscape_realtime_topcolor=           2131165284;
		public static final int tzt_gjstyletrend_landscape_realtime_topbgcolor=         2131165285;


		public static final int tzt_gjstyletrend_right5dang_btncolor=     2131165286;
		public static final int tzt_gjstyletrend_right5dang_lablecolor=     2131165287;

		public static final int tzt_gjstyletrend_jinjgjishang_lablecolor=     2131165288;		
		public static final int tzt_gjstyletrend_jinjgjishang_lablecolor2=     2131165289;		
		public static final int tzt_gjstyletrend_jinjgjishang_bgcolor=        2131165290;

		public static final int tzt_hkbuysell_color													=	2131165322;
		public static final int tzt_hkbuysell_tophalflayout_bgcolor									=	2131165323;
		public static final int tzt_hkbuysell_bottomhalflayout_bgcolor								=	2131165324;

		public static final int tzt_trend_pksd_mmjjbtn_color						=	2131165400;
		public static final int tzt_trend_pksd_jjslist_upcolor						=	2131165401;
		public static final int tzt_trend_pksd_jjslist_downcolor					=	2131165402;
		public static final int tzt_trend_pksd_jjslist_pingcolor					=	2131165403;
		public static final int tzt_trend_pksd_jjslist_xiwei_color					=	2131165405;
		public static final int tzt_trend_pksd_jjslist_lastline_color				=	2131165404;
		public static final int tzt_trend_pksd_boder_color							=	2131165398;
		public static final int tzt_trend_pksd_boder_bgcolor						=	2131165399;
		
		public static final int tzt_tech_chaogen_type1out_color												=	2131165406;
		public static final int tzt_tech_chaogen_type1in_color												=	2131165407;
		public static final int tzt_tech_chaogen_type2out_color												=	2131165408;
		public static final int tzt_tech_chaogen_type2in_color												=	2131165409;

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
		 * This constant has the _1 suffix but no unsuffixed counterpart in this class. Its value,
		 * 2131165666, is one below tzt_trendbase_frameboder_color_1 (2131165667). That puts it
		 * beside the _1 trendbase values rather than the unsuffixed ones (2131165413 to
		 * 2131165422), even though it is declared among the latter.
		 */
		public static final int 	tzt_trendbase_pop_lablecolor_1										= 2131165666;

		/**
		 * The _1 constants are separate identifiers, not an offset of the unsuffixed ones.
		 * tzt_hqall_upcolor is 2131165263 and tzt_hqall_upcolor_1 is 2131165516, a gap of 253.
		 * tzt_red is 2131165454 and tzt_red_1 is 2131165706, a gap of 252. So neither value can be
		 * computed from the other, and both must be kept in step with the resources on their own.
		 */
		public static final int tzt_hqall_upcolor_1			    							    =       2131165516;
		public static final int tzt_hqall_downcolor_1			    							=       2131165517;
		public static final int tzt_hqall_pingcolor_1			    							=       2131165518;

		public static final int tzt_hqtop_upcolor_1		 		    						    =       2131165519;
		public static final int tzt_hqtop_downcolor_1			    						    =       2131165520;
		public static final int tzt_hqtop_pingcolor_1			    						    =       2131165523;
		public static final int tzt_hqtop_line_color_1			    							=       2131165522;
		public static final int tzt_hqtop_lablecolor_1			    							=       2131165521;
		
		public static final int tzt_pankou_lablecolor_1			    							=       2131165524;

		public static final int	tzt_htscStyleHq_searchstock_tab_bgcolor									=	2131165428;
		public static final int	tzt_htscStyleHq_hqsetting_bgcolor										=	2131165435;


		public static final int tzt_hintcolor_1			    						=       2131165481;
		public static final int tzt_select_hintcolor_1			    						=       2131165482;
		
		public static final int tzt_tradelogin_selectaccount_color_1=       2131165483;
		public static final int tzt_tradelogin_selectaccount_bordercolor_1=       2131165484;
		public static final int tzt_tradelogin_selectaccount_bgcolor_1=       2131165485;
		public static final int	tzt_tradelogin_rememberaccount_color_1=       2131165486;
		public static final int	tzt_lableColor_1=       2131165480;
		public static final int	tzt_mainFontColor_1=       2131165479;
		
		public static final int tzt_hkbuysell_color_1			    						=       2131165575;
		public static final int tzt_hkbuysell_tophalflayout_bgcolor_1			    						=       2131165576;
		public static final int tzt_hkbuysell_bottomhalflayout_bgcolor_1			    						=       2131165577;
		
		public static final int tzt_htscStyleHq_split_color_1			    						=       2131165579;
		public static final int tzt_trade_fund_leble_color_1			    						=       2131165580;
		public static final int	tzt_traderzrq_layout_bgcolor_1			    				=       2131165581;
		public static final int	tzt_traderzrq_tophalflayout_bgcolor_1			    		=       2131165582;
		public static final int	tzt_traderzrq_bottomhalflayout_bgcolor_1			    		=      2131165583;
		public static final int	tzt_traderzrq_zjhk_bgcolor_1			    			=      2131165584;
		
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
		
		
		public static final int	tzt_htscStyleHq_reportdetail_bgcolor_1			    	=      2131165687;
		public static final int	tzt_htscStyleHq_reportdetail_color_1			    		=      2131165688;
		public static final int	tzt_htscStyleHq_reportdetail_toolsplit_configcolor_1			    		=      2131165686;
		public static final int	tzt_htscStyleHq_reportdetail_toolsplit_color_1			    		=      2131165685;
		public static final int	tzt_htscStyleHq_searchstock_bgcolor_1			    		=      2131165680;
		public static final int	tzt_htscStyleHq_searchstock_tab_color_1			    		=      2131165681;
		public static final int	tzt_htscStyleHq_searchstock_tab_bgcolor_1				=      2131165682;
		public static final int	tzt_searchstock_edittext_color_1						=      2131165683;
		public static final int	tzt_searchstock_edittext_havenotitle_color_1			=      2131165684;
		public static final int	tzt_htscStyleHq_grzc_bgcolor_1							=      2131165578;
		public static final int	tzt_htscstyle_keyindexlayout_bgcolor_1			    	=      2131165630;
		public static final int	tzt_htscstyle_reportuserstocktable_tab_color_1			    	=      2131165631;
		public static final int	tzt_htscstyle_reportuserstocktable_tab_bgcolor_1		=      2131165633;
		public static final int	tzt_htscstyle_reportuserstocktable_tabselect_color_1	=      2131165632;
		public static final int	tzt_htscstyle_reportuserstocktable_tabselect_bgcolor_1	=      2131165634;
		public static final int	tzt_htscstyle_reportuserstocktable_tableline_bgcolor_1			=      2131165635;
		public static final int	tzt_htscstyle_reportuserstocktable_tablesubline_bgcolor_1		=      2131165636;
		public static final int	tzt_htscstyle_reportuserstocktable_subtab_color_1		=      2131165637;
		public static final int	tzt_marquee_layout_bgcolor_1		=      2131165638;

		public static final int tzt_gjstylehq_tablerow_bgcolor0_1 = 2131165551;
		public static final int tzt_gjstylehq_tablerow_bgcolor1_1 = 2131165552;
		public static final int tzt_gjstylehq_toptab_bgcolor_1 = 2131165555;
		public static final int tzt_gjstylehq_toptab_color_1 = 2131165557;
		public static final int tzt_gjstylehq_toptab_selbgcolor_1 = 2131165556;
		public static final int tzt_gjstylehq_toptab_selcolor_1 = 2131165558;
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
		public static final int tzt_gravy_1 = 2131165707;
		public static final int tzt_green_1 = 2131165709;
		public static final int tzt_hqlogin_loginbutton_bgcolor_1 = 2131165487;
		public static final int tzt_hqlogin_yanzhengma_bgcolor_1 = 2131165488;
		public static final int tzt_hqlogin_yanzhengma_default_color_1 = 2131165490;
		public static final int tzt_hqlogin_yanzhengma_onbgcolor_1 = 2131165489;
		public static final int tzt_hqmore_splittitle_bgcolor_1 = 2131165697;
		public static final int tzt_hqsplit_5dang_color_1 = 2131165525;
		public static final int tzt_hqsplit_trendright_headbody_color_1 = 2131165526;
		/**
		 * From here on the block mixes unsuffixed constants, such as this one at 2131165325, with
		 * _1 constants, ordered by name rather than by set. The suffix, not the position, tells
		 * which set a constant belongs to. Its _1 partner, tzt_htscStyleHq_grzc_bgcolor_1
		 * (2131165578), is declared earlier in the file.
		 */
		public static final int tzt_htscStyleHq_grzc_bgcolor = 2131165325;
		public static final int tzt_htscStyleHq_hqsetting_bgcolor_1 = 2131165689;
		public static final int tzt_htscStyleHq_reportdetail_color = 2131165434;
		public static final int tzt_htscStyleHq_reportdetail_toolsplit_color = 2131165431;
		public static final int tzt_htscStyleHq_reportdetail_toolsplit_configcolor = 2131165432;
		public static final int tzt_htscStyleHq_searchstock_bgcolor = 2131165426;
		public static final int tzt_htscStyleHq_searchstock_tab_color = 2131165427;
		public static final int tzt_info_color_1 = 2131165699;
		public static final int tzt_info_timelable_color_1 = 2131165700;
		public static final int tzt_info_topxxdlbtn_color_1 = 2131165701;
		public static final int tzt_list_hand_color_1 = 2131165710;
		public static final int tzt_orange_1 = 2131165704;
		public static final int tzt_red_1 = 2131165706;
		public static final int tzt_rootlayout_search_bgcolor = 2131165349;
		public static final int tzt_searchstock_edittext_color = 2131165429;
		public static final int tzt_searchstock_edittext_havenotitle_color = 2131165430;
		public static final int tzt_selectitem_bgcolor_1 = 2131165588;
		public static final int tzt_selftoast_textview_bgcolor_1 = 2131165589;
		public static final int tzt_tablebaseline_color_1 = 2131165591;
		public static final int tzt_tech_chaogen_type1in_color_1 = 2131165660;
		public static final int tzt_tech_chaogen_type1out_color_1 = 2131165659;
		public static final int tzt_tech_chaogen_type2in_color_1 = 2131165662;
		public static final int tzt_tech_chaogen_type2out_color_1 = 2131165661;
		public static final int tzt_tradelogin_autologin_bgcolor_1 = 2131165491;
		public static final int tzt_trend_pksd_boder_bgcolor_1 = 2131165652;
		public static final int tzt_trend_pksd_boder_color_1 = 2131165651;
		public static final int tzt_trend_pksd_jjslist_downcolor_1 = 2131165655;
		public static final int tzt_trend_pksd_jjslist_lastline_color_1 = 2131165657;
		public static final int tzt_trend_pksd_jjslist_pingcolor_1 = 2131165656;
		public static final int tzt_trend_pksd_jjslist_upcolor_1 = 2131165654;
		public static final int tzt_trend_pksd_jjslist_xiwei_color_1 = 2131165658;
		public static final int tzt_trend_pksd_mmjjbtn_color_1 = 2131165653;
		public static final int tzt_trendbase_Blue_color_1 = 2131165673;
		public static final int tzt_trendbase_Green_color_1 = 2131165674;
		public static final int tzt_trendbase_White_color_1 = 2131165675;
		public static final int tzt_trendbase_downcolor_1 = 2131165669;
		public static final int tzt_trendbase_frameboder_color_1 = 2131165667;
		public static final int tzt_trendbase_pingcolor_1 = 2131165670;
		public static final int tzt_trendbase_purple_color_1 = 2131165672;
		public static final int tzt_trendbase_upcolor_1 = 2131165668;
	}

}
