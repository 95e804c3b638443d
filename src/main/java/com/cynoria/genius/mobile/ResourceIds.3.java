package com.cynoria.genius.mobile;

/**
 * Every field here is a compile-time constant, so javac copies the number into each class that
 * reads it. After a value changes, every class that uses it must be recompiled, or it keeps the
 * old number. Because they are constants, they can also serve as switch case labels.
 */
public final class ResourceIds {
	/**
	 * Color ids. All values lie between 2131165188 and 2131165724 and none repeats, so each value
	 * maps back to exactly one name in this class.
	 */
	public static final class ColorIds {
		/**
		 * The value is an id used to look up a color, not a color value itself. This holds for
		 * every field in this class.
		 */
		public static final int underline_color = 2131165210;	
		public static final int yield_text_color = 2131165207;
		public static final int yield_rise = 2131165206;
		public static final int tzt_yellow = 2131165453;
		public static final int tzt_white = 2131165450;
		public static final int tzt_white2 = 2131165464;
		public static final int tzt_white3 = 2131165462;
		public static final int tzt_tuhuang = 2131165465;
		public static final int tzt_trendbase_yellow_color = 2131165417;
		public static final int tzt_windowbackground_color = 2131165225;
		public static final int tzt_zssctrend_line_bgcolor = 2131165393;
		public static final int tzt_zssctrend_from_bgcolor = 2131165394;
		public static final int tzt_zssctrend_to_bgcolor = 2131165395;
		public static final int tzt_zssctrend_leftvolume_lablecolor = 2131165396;
		public static final int tzt_zssctrend_tofullscreen_color = 2131165397;
		public static final int tzt_whitepage_bgcolor = 2131165339;
		public static final int tzt_whitepage_hintcolor = 2131165340;
		public static final int tzt_whitepage_splitcolor = 2131165341;
		public static final int tzt_whitepage_lablecolor = 2131165342;
		public static final int tzt_userstockbang_toptrend_bgcolor = 2131165439;
		public static final int tzt_userstockbang_uprange_defcolor = 2131165440;
		public static final int tzt_userstockbang_split_color = 2131165438;
		public static final int tzt_userstock_hqsetting_bgcolor = 2131165437;
		public static final int tzt_tztnewweblayout_title_stockname_color = 2131165357;
		public static final int tzt_tztnewweblayout_title_stockcode_color = 2131165358;
		public static final int tzt_tztdialog_split_color = 2131165333;
		public static final int tzt_tztdialog_color = 2131165334;
		public static final int tzt_tztdialog_bgcolor = 2131165332;		
		public static final int user_reg_color = 2131165188;//User register ui text color
		
		/**
		 * The _1 set uses its own ids and sits at no fixed offset from the plain set. tzt_white_1
		 * minus tzt_white is 2131165702 - 2131165450 = 252, while tzt_zssctrend_line_bgcolor_1
		 * minus tzt_zssctrend_line_bgcolor is 2131165646 - 2131165393 = 253. Match each pair by
		 * name, never by arithmetic. tzt_trendbase_volume_color_1 has no plain counterpart in this
		 * class.
		 */
		public static final int tzt_trendbase_volume_color_1 = 2131165676;
		public static final int tzt_trendbase_yellow_color_1 = 2131165671;
		public static final int tzt_windowbackground_color_1 = 2131165478;
		public static final int tzt_zssctrend_line_bgcolor_1 = 2131165646;
		public static final int tzt_zssctrend_from_bgcolor_1 = 2131165647;
		public static final int tzt_zssctrend_to_bgcolor_1 = 2131165648;
		public static final int tzt_zssctrend_leftvolume_lablecolor_1 = 2131165649;
		public static final int tzt_zssctrend_tofullscreen_color_1 = 2131165650;
		public static final int tzt_whitepage_bgcolor_1 = 2131165592;
		public static final int tzt_whitepage_hintcolor_1 = 2131165593;
		public static final int tzt_whitepage_splitcolor_1 = 2131165594;
		public static final int tzt_whitepage_lablecolor_1 = 2131165595;
		public static final int tzt_userstockbang_toptrend_bgcolor_1 = 2131165692;
		public static final int tzt_userstockbang_uprange_defcolor_1 = 2131165693;
		public static final int tzt_userstockbang_split_color_1 = 2131165691;
		public static final int tzt_userstock_hqsetting_bgcolor_1 = 2131165690;
		public static final int tzt_tztnewweblayout_title_stockname_color_1 = 2131165610;
		public static final int tzt_tztnewweblayout_title_stockcode_color_1 = 2131165611;
		public static final int tzt_tztdialog_split_color_1 = 2131165586;
		public static final int tzt_tztdialog_color_1 = 2131165587;
		public static final int tzt_tztdialog_bgcolor_1 = 2131165585;
		public static final int tzt_yellow_1 = 2131165705;
		public static final int tzt_white_1 = 2131165702;
		
		/**
		 * These are separate ids from the tzt_ names that look alike. white is 2131165193, while
		 * tzt_white is 2131165450 and tzt_white_1 is 2131165702, so choosing one name over another
		 * selects a different resource.
		 */
		public static final int white = 2131165193;	
		public static final int yield_green = 2131165219;
		public static final int yield_red = 2131165218;
		
		
		 //share color
		public static final int umeng_socialize_comments_bg = 2131165712;
	    /**
	     * The share colors run without gaps from 2131165712 to 2131165724 in declaration order. A
	     * new entry in this class needs a value no other field here already uses.
	     */
	    public static final int umeng_socialize_color_group = 2131165713;
	    public static final int umeng_socialize_list_item_textcolor = 2131165714;
	    public static final int umeng_socialize_list_item_bgcolor = 2131165715;
	    public static final int umeng_socialize_divider = 2131165716;
	    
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
	 * Dimension ids. The 40 values fill 2131230720 to 2131230759 with no gap and no repeat, but
	 * they are not in declaration order. activity_horizontal_margin holds the lowest value and
	 * contentpaddingParentLeft sits at 2131230725.
	 */
	public static final class Dimen {
		public static final int contentpaddingParentLeft = 2131230725;
		//登录界面匹配的尺寸
		public static final int jiaoyi_borderHeight = 2131230722;
		public static final int jiaoyi_dengluHeight = 2131230723;
		public static final int jiaoyi_editHeight = 2131230724;		
		public static final int activity_horizontal_margin = 2131230720;
		public static final int activity_vertical_margin = 2131230721;
		/**
		 * The name states an intended size, but the field holds only an id. The actual size is
		 * whatever the resource with this id defines, so the name cannot be relied on as the
		 * measurement.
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
		 * The _sp ids follow the _dp ids in a separate run. ten_dp is 2131230731 and ten_sp is
		 * 2131230742, so a shared number in two names does not mean a shared id.
		 */
		public static final int ten_sp = 2131230742;
		public static final int twelve_sp = 2131230743;
		public static final int fourteen_sp = 2131230744;
		public static final int fifteen_sp = 2131230745;
		public static final int sixteen_sp = 2131230746;
		public static final int eighteen_sp = 2131230747;
		public static final int twenty_sp = 2131230748;
		public static final int forty_sp = 2131230749;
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
	    public static final int umeng_socialize_pad_window_width = 2131230759;
	}
	
	/**
	 * Drawable ids. Each entry is exactly one above the entry before it, running from defaultIcon
	 * at 2130837504 to eye at 2130837779, 276 ids in all. That makes any value easy to check by
	 * position: emoji_00a9 is the 74th entry, so 2130837504 + 73 = 2130837577.
	 */
	public static final class Drawable2 {

		/**
		 * defaultIcon holds the lowest drawable id and comes ahead of the alphabetical names that
		 * follow.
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
		 * Emoji entries carry a hex suffix in their names and are listed in order of that suffix.
		 * Their ids still come only from the running count of the class, not from the suffix.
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
		public static final int empty = 2130837775;
		public static final int end = 2130837776;
		public static final int enter = 2130837777;
		public static final int expand = 2130837778;
		public static final int eye = 2130837779;
	}
}
