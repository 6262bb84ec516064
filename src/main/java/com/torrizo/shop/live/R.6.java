package com.torrizo.shop.live;

public final class R {

	public static final class dimen {
		public static final int main_title_margin_top=2131100451;
		public static final int minus_dp10=2131100372;
		public static final int minus_dp10_half=2131100373;
		public static final int msg_item_delete_len=2131100452;
		/** 消息列表item高度 */
		public static final int msg_item_height=2131100453;
		public static final int msg_tab_title=2131100454;
		public static final int n_dp14=2131100374;
		public static final int n_dp15=2131100375;
		public static final int normal_textsize14=2131100376;
		public static final int normal_textsize15=2131100377;
		/** 个人界面title高度 */
		public static final int person_tab_height=2131100455;
		/** qav title height */
		public static final int qav_title_bar_height=2131100456;
		public static final int qav_title_margin_top=2131100457;
		public static final int search_margin_left=2131100458;
		public static final int share_icon_height=2131100459;
		public static final int small_area_height=2131100460;
		public static final int small_area_margin_bottom=2131100461;
		public static final int small_area_margin_top=2131100462;
		public static final int small_area_marginbetween=2131100463;
		public static final int small_area_marginright=2131100464;
		public static final int small_area_width=2131100465;
		public static final int text_17=2131100466;
		public static final int text_9=2131100467;
		public static final int text_margin=2131100468;
		public static final int title_normal_textsize=2131100378;
		public static final int title_textsize=2131100379;
		public static final int titlebar_height=2131100380;
		public static final int top_diamand_height=2131100469;
		public static final int top_line_height=2131100470;
		public static final int user_icon_width=2131100471;
		public static final int user_icon_width_bg=2131100472;
		
		public static final int user_tab_bottom_height=2131100473;
		/** 用户页面tab title 高度 */
		public static final int user_tab_height=2131100474;
		/** 视频界面底部控制工具的边距偏移 */
		public static final int video_bottom_toolbar_margin=2131100475;
		
		public static final int video_msgbox_offset=2131100476;
		public static final int video_msgbox_offsetX=2131100477;
		public static final int video_msgbox_offsetY=2131100478;
		public static final int video_small_mute_margin=2131100479;
		
		public static final int video_small_video_margin=2131100480;
		/** 视频小播放窗高 */
		public static final int video_small_view_height=2131100481;
		/** 视频小播放窗移动位置x坐标偏移 */
		public static final int video_small_view_offsetX=2131100482;
		/** 视频小播放窗移动位置y坐标偏移 */
		public static final int video_small_view_offsetY=2131100483;
		/** 视频小播放窗宽 */
		public static final int video_small_view_width=2131100484;
		/** 视频小播放窗移动位置x坐标移动偏移 */
		public static final int video_smallview_move_thresholdX=2131100485;
		/** 视频小播放窗移动位置y坐标移动偏移 */
		public static final int video_smallview_move_thresholdY=2131100486;
		public static final int video_title_default_width=2131100487;
		/** 视频界面顶部工具条的间距 */
		public static final int video_top_toolbar_margin=2131100488;
		public static final int win_birthday_size=2131100489;
		public static final int win_photo_height=2131100490;
		public static final int win_photo_size=2131100491;
		public static final int wo_icon=2131100492;
		public static final int wo_icon_round_55=2131100493;
		public static final int wode_grade_margin_dj_bottom=2131100494;
		public static final int wode_grade_margin_dj_top=2131100495;
		public static final int wode_grade_margin_icon_top=2131100496;
		public static final int wode_icon_width=2131100497;
		public static final int wode_icon_width_bg=2131100498;
		public static final int wode_icon_width_half=2131100499;
		public static final int wode_list_grade_margin_top=2131100500;
		public static final int wode_list_icon_margin_left=2131100501;
		public static final int wode_list_padding_left=2131100502;
		public static final int wode_list_size=2131100503;
		public static final int wode_tab_height=2131100504;
		public static final int wode_tab_height_shop=2131100505;
		public static final int wode_tab_zs_height=2131100506;
		public static final int wode_tab_zs_margin_top=2131100507;
		
	}

	public static final class color {
		/** 绿色 */
		public static final int FF00FF00 = 2131296256;
		public static final int app_all_color = 2131296257;
		public static final int background_tab_pressed = 2131296258;
		public static final int bar_color = 2131296259;
		public static final int bg_mark= 2131296260;
		public static final int bg_red= 2131296261;
		public static final int black = 2131296262;
		public static final int black1 = 2131296263;
		public static final int black2 = 2131296264;
		public static final int black_1a = 2131296265;
		public static final int black_1c = 2131296266;
		public static final int blue_35 = 2131296267;
		public static final int blue_dark = 2131296268;
		public static final int boxcoffic_pm = 2131296269;
		public static final int camera_bg= 2131296270;
		public static final int camera_progress_delete = 2131296271;
		public static final int camera_progress_overflow = 2131296272;
		public static final int camera_progress_split = 2131296273;
		public static final int camera_progress_three = 2131296274;
		public static final int channel_text_props_inputbar_gray = 2131296275;
		public static final int chat_fans_tips_color = 2131296276;
		public static final int chat_gift_color = 2131296277;
		public static final int chat_green = 2131296278;
		public static final int chat_name_color = 2131296279;
		public static final int chat_red = 2131296280;
		public static final int chat_yellow = 2131296281;
		public static final int chat_yellow_two = 2131296282;
		public static final int circle_send_color= 2131296283;
		public static final int color_381902 = 2131296284;
		public static final int color_90p = 2131296285;
		public static final int color_bg = 2131296286;
		public static final int color_bill_red = 2131296287;
		public static final int color_black = 2131296288;
		public static final int color_black_two = 2131296289;
		public static final int color_blue_deep = 2131296290;
		public static final int color_bule = 2131296291;
		public static final int color_content_pre = 2131296292;
		public static final int color_d_huang = 2131296293;
		public static final int color_d_hui = 2131296294;
		public static final int color_d_l = 2131296295;
		public static final int color_d_lan = 2131296296;
		public static final int color_d_red = 2131296297;
		public static final int color_dancheng = 2131296298;
		public static final int color_dialog_gray = 2131296299;
		public static final int color_gift_bg = 2131296300;
		public static final int color_gray = 2131296301;
		public static final int color_gray_two = 2131296302;
		public static final int color_green = 2131296303;
		public static final int color_hong = 2131296304;
		public static final int color_huise = 2131296305;
		public static final int color_huise_three = 2131296306;
		public static final int color_huise_two = 2131296307;
		public static final int color_orange = 2131296308;
		public static final int color_orange_shop = 2131296309;
		public static final int color_pink = 2131296310;
		public static final int color_recharge_hei = 2131296311;
		public static final int color_recharge_lan = 2131296312;
		public static final int color_red = 2131296313;
		public static final int color_red_packet = 2131296314;
		public static final int color_red_packet_nozs = 2131296315;
		public static final int color_red_tab = 2131296316;
		public static final int color_red_two = 2131296317;
		public static final int color_white = 2131296318;
		public static final int color_win_fen = 2131296319;
		public static final int color_win_hui = 2131296320;
		public static final int color_win_lan = 2131296321;
		public static final int color_yellow = 2131296322;
		public static final int color_yellow_two = 2131296323;
		public static final int color_zs_h = 2131296324;
		public static final int color_zs_hei = 2131296325;
		public static final int first_title_color = 2131296326;
		
		/** Color for frame layout */
		public static final int frame_ban_transparent = 2131296327;
		/** Color for frame layout */
		public static final int frame_black_transparent = 2131296328;
		/** Color for frame layout */
		public static final int frame_transparent = 2131296329;
		public static final int gray_1d = 2131296330;
		public static final int gray_33 = 2131296331;
		public static final int gray_44 = 2131296332;
		public static final int gray_66 = 2131296333;
		public static final int gray_99 = 2131296334;
		public static final int gray_9b = 2131296335;
		public static final int gray_b1 = 2131296336;
		public static final int gray_bb = 2131296337;
		public static final int gray_c1 = 2131296338;
		public static final int gray_cc = 2131296339;
		public static final int gray_dd = 2131296340;
		public static final int gray_e7 = 2131296341;
		public static final int gray_f2 = 2131296342;
		public static final int gray_f3 = 2131296343;
		public static final int gray_f4 = 2131296344;
		public static final int greeny = 2131296345;
		public static final int gz_no_gz = 2131296346;
		public static final int history_line = 2131296347;
		public static final int home_desp_top = 2131296348;
		public static final int home_progress_shadow = 2131296349;
		public static final int home_subarea_tag = 2131296350;
		public static final int kami_choose = 2131296351;
		public static final int kami_choose_name = 2131296352;
		public static final int kami_choose_num = 2131296353;
		public static final int kami_copy_chcked= 2131296354;
		public static final int kami_copy_defult = 2131296355;
		public static final int kami_mi = 2131296356;
		public static final int live_end_gz_color = 2131296357;
		public static final int live_end_shop_color = 2131296358;
		public static final int live_line_bg= 2131296359;
		public static final int live_not_start_bg = 2131296360;
		public static final int live_not_start_tv = 2131296361;
		public static final int live_zb_img_bg= 2131296362;
		public static final int live_zb_time_color = 2131296363;
		public static final int living_secret_anchor_color = 2131296364;
		public static final int miaobang_content_click = 2131296365;
		/** 妙榜中被选中 */
		public static final int miaobang_selected = 2131296366;
		public static final int miaobang_success = 2131296367;
		public static final int my_add_icon_color=2131296368;
		public static final int my_icon_ts_color=2131296369;
		public static final int my_lucky_checked = 2131296370;
		public static final int my_lucky_norm = 2131296371;
		public static final int my_lucky_unable = 2131296372;
		public static final int my_ongoing_blue = 2131296373;
		public static final int my_ongoing_norm = 2131296374;
		public static final int my_ongoing_red = 2131296375;
		
		public static final int pub_transparency_10 = 2131296376;
		public static final int red = 2131296377;
		public static final int red_home_bg = 2131296378;
		public static final int red_home_first = 2131296379;
		public static final int red_home_sound = 2131296380;
		public static final int red_receive = 2131296381;
		public static final int second_god_black = 2131296382;
		public static final int second_god_cheng = 2131296383;
		public static final int second_god_hong = 2131296384;
		public static final int second_god_huang = 2131296385;
		public static final int second_god_hui1 = 2131296386;
		public static final int second_god_hui2 = 2131296387;
		public static final int second_god_one= 2131296388;
		public static final int second_god_three= 2131296389;
		public static final int second_god_two= 2131296390;
		public static final int second_title_color = 2131296391;
		public static final int selector_kami_copy = 2131296416;
		public static final int selector_name = 2131296417;
		public static final int set_hs = 2131296392;
		public static final int start_live_bg= 2131296393;
		public static final int state_text_tab = 2131296418;
		public static final int tab_bottom_navigation = 2131296394;
		public static final int tab_mr_color = 2131296395;
		public static final int tab_state_text = 2131296419;
		public static final int tab_title_color = 2131296396;
		public static final int tabme_login = 2131296420;
		public static final int third_title_color = 2131296397;
		public static final int title_red = 2131296398;
		public static final int transgray = 2131296399;
		public static final int transparency_70 = 2131296400;
		public static final int transparent = 2131296401;
		public static final int transparent2 = 2131296402;
		public static final int transparent_black_85 = 2131296403;
		public static final int video_color = 2131296404;
		public static final int white = 2131296405;
		public static final int windows_color = 2131296406;
		public static final int withdraw_money_black = 2131296407;
		public static final int withdraw_money_orange = 2131296408;
		public static final int wode_add_address = 2131296409;
		public static final int wode_add_address_bg = 2131296410;
		public static final int wode_address_address = 2131296411;
		public static final int wode_address_num = 2131296412;
		public static final int wode_address_sure = 2131296413;
		public static final int wode_address_yellow = 2131296414;
		public static final int wode_invitation_right_btn = 2131296415;
		
	}
	
	public static final class attr {
		public static final int activeColor = 2130771970;
		public static final int activeRadius = 2130771978;
		public static final int activeType = 2130771976;
		public static final int adjustType = 2130771968;
		public static final int animAlphaStart = 2130772027;
		public static final int animDuration = 2130772026;
		public static final int animLength = 2130772037;
		public static final int animLengthRand = 2130772035;
		public static final int anim_duration = 2130772041;
		public static final int animationTime = 2130772111;
		public static final int bezierFactor = 2130772040;
		public static final int centered = 2130771973;
		public static final int circleSeparation = 2130771977;
		public static final int collapseText = 2130772029;
		public static final int dot_background = 2130772024;
		public static final int dot_size = 2130772022;
		public static final int dot_space = 2130772023;
		public static final int duration = 2130772106;
		public static final int expandText = 2130772028;
		public static final int fadeOut = 2130771974;
		public static final int foreground = 2130772052;
		public static final int frame_animation = 2130772030;
		public static final int frame_scale = 2130772031;
		public static final int heart_height = 2130772039;
		public static final int heart_width = 2130772038;
		public static final int inactiveColor = 2130771971;
		public static final int inactiveType = 2130771975;
		public static final int initX = 2130772032;
		public static final int initY = 2130772033;
		public static final int innerColor = 2130772020;
		public static final int innerShadowColor = 2130772043;
		public static final int innerShadowDx = 2130772045;
		public static final int innerShadowDy = 2130772046;
		public static final int innerShadowRadius = 2130772044;
		public static final int isHideTimeBackground = 2130771979;
		public static final int isShowDay = 2130771990;
		public static final int isShowHour = 2130771991;
		public static final int isShowMillisecond = 2130771994;
		public static final int isShowMinute = 2130771992;
		public static final int isShowSecond = 2130771993;
		public static final int isShowTimeBgBorder = 2130772015;
		public static final int isShowTimeBgDivisionLine = 2130771980;
		public static final int isSuffixTextBold = 2130771995;
		public static final int isTimeTextBold = 2130771986;
		public static final int is_reMeasure = 2130772021;
		public static final int maxCollapsedLines = 2130772025;
		public static final int ngv_gridSpacing = 2130772059;
		public static final int ngv_maxSize = 2130772060;
		public static final int ngv_mode = 2130772061;
		public static final int ngv_singleImageRatio = 2130772058;
		public static final int ngv_singleImageSize = 2130772057;
		public static final int orientation = 2130772107;
		public static final int outerColor = 2130772019;
		public static final int outerShadowColor = 2130772047;
		public static final int outerShadowDx = 2130772049;
		public static final int outerShadowDy = 2130772050;
		public static final int outerShadowRadius = 2130772048;
		public static final int pinto = 2130772105;
		public static final int pstsCanScroll = 2130772076;
		public static final int pstsDividerColor = 2130772064;
		public static final int pstsDividerPadding = 2130772067;
		public static final int pstsIndicatorColor = 2130772062;
		public static final int pstsIndicatorHeight = 2130772065;
		public static final int pstsIndicatorPadding = 2130772073;
		public static final int pstsScrollOffset = 2130772069;
		public static final int pstsSelfAdaption = 2130772074;
		public static final int pstsSelfAdaptionMarginStartAndEnd = 2130772075;
		public static final int pstsShouldExpand = 2130772071;
		public static final int pstsTabBackground = 2130772070;
		public static final int pstsTabPaddingLeftRight = 2130772068;
		public static final int pstsTextAllCaps = 2130772072;
		public static final int pstsUnderlineColor = 2130772063;
		public static final int pstsUnderlineHeight = 2130772066;
		/** Pull To Refresh */
		public static final int ptrAdapterViewBackground = 2130772095;
		public static final int ptrAnimationStyle = 2130772089;
		public static final int ptrCustomExtrasFooterLoadingLayout = 2130772091;
		public static final int ptrCustomExtrasHeaderLoadingLayout = 2130772090;
		public static final int ptrDrawable = 2130772083;
		public static final int ptrDrawableBottom = 2130772097;
		public static final int ptrDrawableEnd = 2130772085;
		public static final int ptrDrawableStart = 2130772084;
		public static final int ptrDrawableTop = 2130772096;
		public static final int ptrHeaderBackground = 2130772078;
		public static final int ptrHeaderSubTextColor = 2130772080;
		public static final int ptrHeaderTextAppearance = 2130772087;
		public static final int ptrHeaderTextColor = 2130772079;
		public static final int ptrListViewExtrasEnabled = 2130772093;
		/** Mode刷新的模式 */
		public static final int ptrMode = 2130772081;
		public static final int ptrOverScroll = 2130772086;
		public static final int ptrRefreshableViewBackground = 2130772077;
		public static final int ptrRotateDrawableWhilePulling = 2130772094;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130772092;
		public static final int ptrShowIndicator = 2130772082;
		public static final int ptrSubHeaderTextAppearance = 2130772088;
		public static final int radius = 2130771972;
		public static final int scaleRate = 2130771969;
		public static final int sidebuffer = 2130772108;
		public static final int sriv_border_color = 2130772103;
		public static final int sriv_border_width = 2130772102;
		public static final int sriv_left_bottom_corner_radius = 2130772100;
		public static final int sriv_left_top_corner_radius = 2130772098;
		public static final int sriv_oval = 2130772104;
		public static final int sriv_right_bottom_corner_radius = 2130772101;
		public static final int sriv_right_top_corner_radius = 2130772099;
		public static final int stopTime = 2130772112;
		public static final int strokeWidth = 2130772053;
		public static final int strokeMiter = 2130772054;
		public static final int strokeColor = 2130772055;
		public static final int strokeJoinStyle = 2130772056;
		public static final int suffix = 2130771998;
		public static final int suffixDay = 2130771999;
		public static final int suffixDayLeftMargin = 2130772006;
		public static final int suffixDayRightMargin = 2130772007;
		public static final int suffixGravity = 2130772004;
		public static final int suffixHour = 2130772000;
		public static final int suffixHourLeftMargin = 2130772008;
		public static final int suffixHourRightMargin = 2130772009;
		public static final int suffixLRMargin = 2130772005;
		public static final int suffixMillisecond = 2130772003;
		public static final int suffixMillisecondLeftMargin = 2130772014;
		public static final int suffixMinute = 2130772001;
		public static final int suffixMinuteLeftMargin = 2130772010;
		public static final int suffixMinuteRightMargin = 2130772011;
		public static final int suffixSecond = 2130772002;
		public static final int suffixSecondLeftMargin = 2130772012;
		public static final int suffixSecondRightMargin = 2130772013;
		public static final int suffixTextColor = 2130771997;
		public static final int suffixTextSize = 2130771996;
		public static final int textColor = 2130772110;
		public static final int textSize = 2130772109;
		public static final int timeBgBorderColor = 2130772016;
		public static final int timeBgBorderRadius = 2130772018;
		public static final int timeBgBorderSize = 2130772017;
		public static final int timeBgColor = 2130771983;
		public static final int timeBgDivisionLineColor = 2130771981;
		public static final int timeBgDivisionLineSize = 2130771982;
		public static final int timeBgRadius = 2130771985;
		public static final int timeBgSize = 2130771984;
		public static final int timeEndTextSize = 2130771988;
		public static final int timeTextColor = 2130771989;
		public static final int timeTextSize = 2130771987;
		public static final int tips_orientation = 2130772042;
		public static final int typeface = 2130772051;
		public static final int xPointFactor = 2130772036;
		public static final int xRand = 2130772034;

	}

	public static final class array {
		public static final int country_code_list_ch = 2131230720;
		public static final int country_code_list_en = 2131230721;
	}

	public static final class anim {
		public static final int an_miaobang_success_hide = 2130968576;
		public static final int an_miaobang_success_show = 2130968577;
		public static final int animation_gift_scale = 2130968578;
		public static final int animation_luck_all = 2130968579;
		public static final int barrage_in = 2130968580;
		public static final int boxcoffice_sort_hint = 2130968581;
		public static final int car_bsj_body = 2130968582;
		public static final int car_bsj_wheel = 2130968583;
		public static final int car_falali_body = 2130968584;
		public static final int car_falali_wheel = 2130968585;
		public static final int car_lbjn_body = 2130968586;
		public static final int car_lbjn_wheel = 2130968587;
		public static final int car_smoke_anim = 2130968588;
		public static final int gift_bg_in = 2130968589;
		public static final int gift_bg_out = 2130968590;
		public static final int gift_left_in = 2130968591;
		public static final int gift_num = 2130968592;
		public static final int indicator_animation = 2130968593;
		public static final int popup_enter = 2130968594;
		public static final int popup_exit = 2130968595;
		public static final int push_bottom_in = 2130968596;
		public static final int push_bottom_out = 2130968597;
		public static final int push_down_in = 2130968598;
		public static final int push_left_in = 2130968599;
		public static final int push_right_out = 2130968600;
		public static final int push_up_out = 2130968601;
		public static final int record_focus = 2130968602;
		public static final int slide_down_out = 2130968603;
		public static final int slide_down_out_box = 2130968604;
		public static final int slide_in_from_bottom = 2130968605;
		public static final int slide_in_from_top = 2130968606;
		public static final int slide_out_to_bottom = 2130968607;
		public static final int slide_out_to_top = 2130968608;
		public static final int slide_up_in = 2130968609;
		public static final int slide_up_in_box = 2130968610;
		public static final int tequan_bg_in = 2130968611;
		public static final int tequan_bg_out = 2130968612;
		public static final int tequan_left_in = 2130968613;
		public static final int tips_anim = 2130968614;
	}
	
	
}
