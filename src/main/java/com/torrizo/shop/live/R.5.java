package com.torrizo.shop.live;

// Generated resource index class holding drawable and dimen resource identifier constants.
public final class R {
    public static final class drawable {
        public static final int shape_red_expand=0x7f020368;

        public static final int shape_red_notify=0x7f020369;

        public static final int shape_round_white=0x7f02036a;

        public static final int shape_subarea_tag=0x7f02036b;

        public static final int shape_type_home=0x7f02036c;

        public static final int shape_type_home_top=0x7f02036d;

        public static final int shape_yellow=0x7f02036e;

        public static final int shape_yellow_notify=0x7f02036f;

        public static final int share_gold_icon=0x7f020370;

        public static final int sheshou=0x7f020371;

        public static final int ship_center_flow_anim=0x7f020372;

        public static final int ship_heart_1=0x7f020373;

        public static final int ship_heart_2=0x7f020374;

        public static final int ship_heart_3=0x7f020375;

        public static final int ship_heart_anim=0x7f020376;

        public static final int ship_right_flow_anim=0x7f020377;

        public static final int ship_shadow=0x7f020378;

        public static final int ship_surf_anim=0x7f020379;

        public static final int shizi=0x7f02037a;

        public static final int shop_announce_date=0x7f02037b;

        public static final int shop_box_js_xq=0x7f02037c;

        public static final int shop_box_xybd_bg=0x7f02037d;

        public static final int shop_box_xybd_bg_bom=0x7f02037e;

        public static final int shop_box_xyhm_bg=0x7f02037f;

        public static final int shop_default_img=0x7f020380;

        public static final int shop_guanggao=0x7f020381;

        public static final int shop_home_default=0x7f020382;

        public static final int shop_home_message=0x7f020383;

        public static final int shop_my_num_bg=0x7f020384;

        public static final int show_bg=0x7f020385;

        public static final int shuangyu=0x7f020386;

        public static final int shuangzi=0x7f020387;

        public static final int shuiping=0x7f020388;

        public static final int sidebar_background=0x7f020389;

        public static final int sm_close_icon=0x7f02038a;

        public static final int sm_open_icon=0x7f02038b;

        public static final int small_video_shoot=0x7f02038c;

        public static final int smoke_explosion_02_00000=0x7f02038d;

        public static final int smoke_explosion_02_00001=0x7f02038e;

        public static final int smoke_explosion_02_00002=0x7f02038f;

        public static final int smoke_explosion_02_00003=0x7f020390;

        public static final int smoke_explosion_02_00004=0x7f020391;

        public static final int smoke_explosion_02_00005=0x7f020392;

        public static final int smoke_explosion_all=0x7f020393;

        public static final int start_bg=0x7f020394;

        public static final int start_live_all_bg=0x7f020395;

        public static final int start_live_icon=0x7f020396;

        public static final int state_button_checkbox=0x7f020397;

        public static final int steam_ship_ship=0x7f020398;

        public static final int steam_ship_wave=0x7f020399;

        public static final int steam_ship_wave1=0x7f02039a;

        public static final int submit_add_default=0x7f02039b;

        public static final int submit_data_jt=0x7f02039c;

        public static final int submit_success_photo=0x7f02039d;

        public static final int sw_surf_1=0x7f02039e;

        public static final int sw_surf_2=0x7f02039f;

        public static final int sw_surf_3=0x7f0203a0;

        public static final int sw_surf_4=0x7f0203a1;

        public static final int sw_surf_5=0x7f0203a2;

        public static final int sw_surf_6=0x7f0203a3;

        public static final int sw_surf_7=0x7f0203a4;

        public static final int sw_surf_8=0x7f0203a5;

        public static final int switch_btn=0x7f0203a6;

        public static final int switch_off=0x7f0203a7;

        public static final int switch_on=0x7f0203a8;

        public static final int tab_bang_title_center_bg=0x7f0203a9;

        public static final int tab_bang_title_left_bg=0x7f0203aa;

        public static final int tab_bang_title_right_bg=0x7f0203ab;

        public static final int tiancheng=0x7f0203ac;

        public static final int tianxie=0x7f0203ad;

        public static final int tiele_one=0x7f0203ae;

        public static final int tixian_bg=0x7f0203af;

        public static final int tixian_btn_bg=0x7f0203b0;

        public static final int tixian_surplus_bg=0x7f0203b1;

        public static final int tree=0x7f0203b2;

        public static final int user_btn_back=0x7f0203b3;

        public static final int user_btn_more=0x7f0203b4;

        public static final int user_gz_bg=0x7f0203b5;

        public static final int user_gz_ic=0x7f0203b6;

        public static final int user_hf_bg=0x7f0203b7;

        public static final int user_sex_m=0x7f0203b8;

        public static final int user_sex_w=0x7f0203b9;

        public static final int username_bgimg=0x7f0203ba;

        public static final int video=0x7f0203bb;

        public static final int video_horizontal=0x7f0203bc;

        public static final int video_show_pause=0x7f0203bd;

        public static final int video_show_play=0x7f0203be;

        public static final int view_balloon_bg=0x7f0203bf;

        public static final int w_close=0x7f0203c0;

        public static final int web_progressbar=0x7f0203c1;

        public static final int web_share_icon=0x7f0203c2;

        public static final int wheel_bg=0x7f0203c3;

        public static final int wheel_val=0x7f0203c4;

        public static final int win_announce=0x7f0203c5;

        public static final int win_bg=0x7f0203c6;

        public static final int win_countdown=0x7f0203c7;

        public static final int win_it_bj=0x7f0203c8;

        public static final int win_it_bj2=0x7f0203c9;

        public static final int win_it_shape=0x7f0203ca;

        public static final int win_it_shape_10=0x7f0203cb;

        public static final int win_red_open_shape=0x7f0203cc;

        public static final int win_red_shape=0x7f0203cd;

        public static final int winning_shiny=0x7f0203ce;

        public static final int winning_shop=0x7f0203cf;

        public static final int withdraw_money_icon=0x7f0203d0;

        public static final int wo_boxcoffice_one=0x7f0203d1;

        public static final int wo_boxcoffice_three=0x7f0203d2;

        public static final int wo_boxcoffice_two=0x7f0203d3;

        public static final int wo_diamand_bg=0x7f0203d4;

        public static final int wo_diamand_big=0x7f0203d5;

        public static final int wo_diamand_max=0x7f0203d6;

        public static final int wo_diamand_sc1=0x7f0203d7;

        public static final int wo_diamand_sc2=0x7f0203d8;

        public static final int wo_diamand_sc3=0x7f0203d9;

        public static final int wo_diamand_small=0x7f0203da;

        public static final int wo_diamang_recharge_bg=0x7f0203db;

        public static final int wo_grade_back=0x7f0203dc;

        public static final int wo_grade_bg=0x7f0203dd;

        public static final int wo_grade_sj=0x7f0203de;

        public static final int wo_grade_tq=0x7f0203df;

        public static final int wo_gxb1=0x7f0203e0;

        public static final int wo_gxb2=0x7f0203e1;

        public static final int wo_gxb3=0x7f0203e2;

        public static final int wo_gxb_bg=0x7f0203e3;

        public static final int wo_gxb_bg2=0x7f0203e4;

        public static final int wo_gxb_left=0x7f0203e5;

        public static final int wo_gxb_line1=0x7f0203e6;

        public static final int wo_gxb_line2=0x7f0203e7;

        public static final int wo_gxb_line3=0x7f0203e8;

        public static final int wo_gxb_right=0x7f0203e9;

        public static final int wo_gyym=0x7f0203ea;

        public static final int wo_person_sex_check=0x7f0203eb;

        public static final int wo_person_sex_m=0x7f0203ec;

        public static final int wo_person_sex_w=0x7f0203ed;

        public static final int wo_red=0x7f0203ee;

        public static final int wo_red_wx_bg=0x7f0203ef;

        public static final int wo_sex_m=0x7f0203f0;

        public static final int wo_sex_w=0x7f0203f1;

        public static final int wo_wddj=0x7f0203f2;

        public static final int wo_wdmb=0x7f0203f3;

        public static final int wo_wdzs=0x7f0203f4;

        public static final int wo_wx_pay=0x7f0203f5;

        public static final int wo_yhfk=0x7f0203f6;

        public static final int wo_yjfk=0x7f0203f7;

        public static final int wo_yqyj=0x7f0203f8;

        public static final int wo_zfb_pay=0x7f0203f9;

        public static final int wode_advice_line=0x7f0203fa;

        public static final int wode_advice_paopao=0x7f0203fb;

        public static final int wode_bd_phone=0x7f0203fc;

        public static final int wode_bill_null=0x7f0203fd;

        public static final int wode_box=0x7f0203fe;

        public static final int wode_dj_bg=0x7f0203ff;

        public static final int wode_dj_image=0x7f020400;

        public static final int wode_dj_pg=0x7f020401;

        public static final int wode_dl_dj=0x7f020402;

        public static final int wode_dl_gj=0x7f020403;

        public static final int wode_dz_10=0x7f020404;

        public static final int wode_gd_tq=0x7f020405;

        public static final int wode_grade2=0x7f020406;

        public static final int wode_grade_pro_bj=0x7f020407;

        public static final int wode_grade_progressbar_color=0x7f020408;

        public static final int wode_invitation_banner=0x7f020409;

        public static final int wode_invitation_btn_default=0x7f02040a;

        public static final int wode_invitation_btn_huise=0x7f02040b;

        public static final int wode_invitation_btn_press=0x7f02040c;

        public static final int wode_invitation_earnings_bg=0x7f02040d;

        public static final int wode_invitation_text_bg=0x7f02040e;

        public static final int wode_kx_jc_50=0x7f02040f;

        public static final int wode_kx_jc_70=0x7f020410;

        public static final int wode_logo=0x7f020411;

        public static final int wode_logo_phone_bj=0x7f020412;

        public static final int wode_logo_phone_im=0x7f020413;

        public static final int wode_mq_mp_100=0x7f020414;

        public static final int wode_pm_kq=0x7f020415;

        public static final int wode_recharge_wxz=0x7f020416;

        public static final int wode_recharge_xz=0x7f020417;

        public static final int wode_search_delete=0x7f020418;

        public static final int wode_user_image_bj=0x7f020419;

        public static final int wode_user_image_cancal=0x7f02041a;

        public static final int wode_withdraw_money_defaule=0x7f02041b;

        public static final int wode_withdraw_money_press=0x7f02041c;

        public static final int wode_yk_jt=0x7f02041d;

        public static final int wode_zb_bj_mr=0x7f02041e;

        public static final int wode_zs=0x7f02041f;

        public static final int wode_zs_30=0x7f020420;

        public static final int wode_zs_40=0x7f020421;

        public static final int wode_zs_tx=0x7f020422;

        public static final int wodebackground_shop_01=0x7f020423;

        public static final int wodepsd_shop_03=0x7f020424;

        public static final int wodepsd_shop_05=0x7f020425;

        public static final int wodepsd_shop_10=0x7f020426;

        public static final int wodepsd_shop_12=0x7f020427;

        public static final int wodepsd_shop_14=0x7f020428;

        public static final int wodepsd_shop_20=0x7f020429;

        public static final int wodepsd_shop_23=0x7f02042a;

        public static final int wodepsd_shop_28=0x7f02042b;

        public static final int wodepsd_shop_31=0x7f02042c;

        public static final int wodepsd_shop_36=0x7f02042d;

        public static final int wxz_sm_icon=0x7f02042e;

        public static final int x_bg_bottom_center=0x7f02042f;

        public static final int x_bg_bottom_left=0x7f020430;

        public static final int x_bg_bottom_right=0x7f020431;

        public static final int x_bg_top_center=0x7f020432;

        public static final int x_bg_top_left=0x7f020433;

        public static final int x_bg_top_right=0x7f020434;

        public static final int x_bg_video_load_bg=0x7f020435;

        public static final int x_icon_curve=0x7f020436;

        public static final int x_icon_list_empty=0x7f020437;

        public static final int x_icon_seekbar_thumb=0x7f020438;

        public static final int x_icon_video_flag=0x7f020439;

        public static final int xz_sm_icon=0x7f02043a;

        public static final int zebra_crossing=0x7f02043b;

        public static final int zebra_crossing_1=0x7f02043c;

        public static final int zebra_crossing_2=0x7f02043d;

        public static final int zebra_crossing_3=0x7f02043e;

        public static final int zebra_crossing_anim=0x7f02043f;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;

        public static final int activity_vertical_margin=0x7f0602de;

        public static final int about_margin_top=0x7f0602dd;

        public static final int base_listview_driver_height=0x7f0602df;

        public static final int base_title_btn_layout_width=0x7f0602e0;

        public static final int base_title_center=0x7f0602e1;

        public static final int base_title_layout_height=0x7f0602e2;

        public static final int base_title_right=0x7f0602e3;

        public static final int base_toolbar_layout_height=0x7f0602e4;

        public static final int base_toolbar_margin_bottom=0x7f0602e5;

        public static final int chat_edit_margin_left=0x7f0602e6;

        public static final int dp0=0x7f060001;

        public static final int dp0_half=0x7f060002;

        public static final int dp1=0x7f060003;

        public static final int dp10=0x7f060004;

        public static final int dp100=0x7f060005;

        public static final int dp100_half=0x7f060006;

        public static final int dp101=0x7f060007;

        public static final int dp101_half=0x7f060008;

        public static final int dp102=0x7f060009;

        public static final int dp102_half=0x7f06000a;

        public static final int dp103=0x7f06000b;

        public static final int dp103_half=0x7f06000c;

        public static final int dp104=0x7f06000d;

        public static final int dp104_half=0x7f06000e;

        public static final int dp105=0x7f06000f;

        public static final int dp105_half=0x7f060010;

        public static final int dp106=0x7f060011;

        public static final int dp106_half=0x7f060012;

        public static final int dp107=0x7f060013;

        public static final int dp107_half=0x7f060014;

        public static final int dp108=0x7f060015;

        public static final int dp108_half=0x7f060016;

        public static final int dp109=0x7f060017;

        public static final int dp109_half=0x7f060018;

        public static final int dp10_half=0x7f060019;

        public static final int dp11=0x7f06001a;

        public static final int dp110=0x7f06001b;

        public static final int dp110_half=0x7f06001c;

        public static final int dp111=0x7f06001d;

        public static final int dp111_half=0x7f06001e;

        public static final int dp112=0x7f06001f;

        public static final int dp112_half=0x7f060020;

        public static final int dp113=0x7f060021;

        public static final int dp113_half=0x7f060022;

        public static final int dp114=0x7f060023;

        public static final int dp114_half=0x7f060024;

        public static final int dp115=0x7f060025;

        public static final int dp115_half=0x7f060026;

        public static final int dp116=0x7f060027;

        public static final int dp116_half=0x7f060028;

        public static final int dp117=0x7f060029;

        public static final int dp117_half=0x7f06002a;

        public static final int dp118=0x7f06002b;

        public static final int dp118_half=0x7f06002c;

        public static final int dp119=0x7f06002d;

        public static final int dp119_half=0x7f06002e;

        public static final int dp11_half=0x7f06002f;

        public static final int dp12=0x7f060030;

        public static final int dp120=0x7f060031;

        public static final int dp120_half=0x7f060032;

        public static final int dp121=0x7f060033;

        public static final int dp121_half=0x7f060034;

        public static final int dp122=0x7f060035;

        public static final int dp122_half=0x7f060036;

        public static final int dp123=0x7f060037;

        public static final int dp123_half=0x7f060038;

        public static final int dp124=0x7f060039;

        public static final int dp124_half=0x7f06003a;

        public static final int dp125=0x7f06003b;

        public static final int dp125_half=0x7f06003c;

        public static final int dp126=0x7f06003d;

        public static final int dp126_half=0x7f06003e;

        public static final int dp127=0x7f06003f;

        public static final int dp127_half=0x7f060040;

        public static final int dp128=0x7f060041;

        public static final int dp128_half=0x7f060042;

        public static final int dp129=0x7f060043;

        public static final int dp129_half=0x7f060044;

        public static final int dp12_half=0x7f060045;

        public static final int dp13=0x7f060046;

        public static final int dp130=0x7f060047;

        public static final int dp130_half=0x7f060048;

        public static final int dp131=0x7f060049;

        public static final int dp131_half=0x7f06004a;

        public static final int dp132=0x7f06004b;

        public static final int dp132_half=0x7f06004c;

        public static final int dp133=0x7f06004d;

        public static final int dp133_half=0x7f06004e;

        public static final int dp134=0x7f06004f;

        public static final int dp134_half=0x7f060050;

        public static final int dp135=0x7f060051;

        public static final int dp135_half=0x7f060052;

        public static final int dp136=0x7f060053;

        public static final int dp136_half=0x7f060054;

        public static final int dp137=0x7f060055;

        public static final int dp137_half=0x7f060056;

        public static final int dp138=0x7f060057;

        public static final int dp138_half=0x7f060058;

        public static final int dp139=0x7f060059;

        public static final int dp139_half=0x7f06005a;

        public static final int dp13_half=0x7f06005b;

        public static final int dp14=0x7f06005c;

        public static final int dp140=0x7f06005d;

        public static final int dp140_half=0x7f06005e;

        public static final int dp141=0x7f06005f;

        public static final int dp141_half=0x7f060060;

        public static final int dp142=0x7f060061;

        public static final int dp142_half=0x7f060062;

        public static final int dp143=0x7f060063;

        public static final int dp143_half=0x7f060064;

        public static final int dp144=0x7f060065;

        public static final int dp144_half=0x7f060066;

        public static final int dp145=0x7f060067;

        public static final int dp145_half=0x7f060068;

        public static final int dp146=0x7f060069;

        public static final int dp146_half=0x7f06006a;

        public static final int dp147=0x7f06006b;

        public static final int dp147_half=0x7f06006c;

        public static final int dp148=0x7f06006d;

        public static final int dp148_half=0x7f06006e;

        public static final int dp149=0x7f06006f;

        public static final int dp149_half=0x7f060070;

        public static final int dp14_half=0x7f060071;

        public static final int dp15=0x7f060072;

        public static final int dp150=0x7f060073;

        public static final int dp150_half=0x7f060074;

        public static final int dp151=0x7f060075;

        public static final int dp151_half=0x7f060076;

        public static final int dp152=0x7f060077;

        public static final int dp152_half=0x7f060078;

        public static final int dp153=0x7f060079;

        public static final int dp153_half=0x7f06007a;

        public static final int dp154=0x7f06007b;

        public static final int dp154_half=0x7f06007c;

        public static final int dp155=0x7f06007d;

        public static final int dp155_half=0x7f06007e;

        public static final int dp156=0x7f06007f;

        public static final int dp156_half=0x7f060080;

        public static final int dp157=0x7f060081;

        public static final int dp157_half=0x7f060082;

        public static final int dp158=0x7f060083;

        public static final int dp158_half=0x7f060084;

        public static final int dp159=0x7f060085;

        public static final int dp159_half=0x7f060086;

        public static final int dp15_half=0x7f060087;

        public static final int dp16=0x7f060088;

        public static final int dp160=0x7f060089;

        public static final int dp160_half=0x7f06008a;

        public static final int dp161=0x7f06008b;

        public static final int dp161_half=0x7f06008c;

        public static final int dp162=0x7f06008d;

        public static final int dp162_half=0x7f06008e;

        public static final int dp163=0x7f06008f;

        public static final int dp163_half=0x7f060090;

        public static final int dp164=0x7f060091;

        public static final int dp164_half=0x7f060092;

        public static final int dp165=0x7f060093;

        public static final int dp165_half=0x7f060094;

        public static final int dp166=0x7f060095;

        public static final int dp166_half=0x7f060096;

        public static final int dp167=0x7f060097;

        public static final int dp167_half=0x7f060098;

        public static final int dp168=0x7f060099;

        public static final int dp168_half=0x7f06009a;

        public static final int dp169=0x7f06009b;

        public static final int dp169_half=0x7f06009c;

        public static final int dp16_half=0x7f06009d;

        public static final int dp17=0x7f06009e;

        public static final int dp170=0x7f06009f;

        public static final int dp170_half=0x7f0600a0;

        public static final int dp171=0x7f0600a1;

        public static final int dp171_half=0x7f0600a2;

        public static final int dp172=0x7f0600a3;

        public static final int dp172_half=0x7f0600a4;

        public static final int dp173=0x7f0600a5;

        public static final int dp173_half=0x7f0600a6;

        public static final int dp174=0x7f0600a7;

        public static final int dp174_half=0x7f0600a8;

        public static final int dp175=0x7f0600a9;

        public static final int dp175_half=0x7f0600aa;

        public static final int dp176=0x7f0600ab;

        public static final int dp176_half=0x7f0600ac;

        public static final int dp177=0x7f0600ad;

        public static final int dp177_half=0x7f0600ae;

        public static final int dp178=0x7f0600af;

        public static final int dp178_half=0x7f0600b0;

        public static final int dp179=0x7f0600b1;

        public static final int dp179_half=0x7f0600b2;

        public static final int dp17_half=0x7f0600b3;

        public static final int dp18=0x7f0600b4;

        public static final int dp180=0x7f0600b5;

        public static final int dp180_half=0x7f0600b6;

        public static final int dp181=0x7f0600b7;

        public static final int dp181_half=0x7f0600b8;

        public static final int dp182=0x7f0600b9;

        public static final int dp182_half=0x7f0600ba;

        public static final int dp183=0x7f0600bb;

        public static final int dp183_half=0x7f0600bc;

        public static final int dp184=0x7f0600bd;

        public static final int dp184_half=0x7f0600be;

        public static final int dp185=0x7f0600bf;

        public static final int dp185_half=0x7f0600c0;

        public static final int dp186=0x7f0600c1;

        public static final int dp186_half=0x7f0600c2;

        public static final int dp187=0x7f0600c3;

        public static final int dp187_half=0x7f0600c4;

        public static final int dp188=0x7f0600c5;

        public static final int dp188_half=0x7f0600c6;

        public static final int dp189=0x7f0600c7;

        public static final int dp189_half=0x7f0600c8;

        public static final int dp18_half=0x7f0600c9;

        public static final int dp19=0x7f0600ca;

        public static final int dp190=0x7f0600cb;

        public static final int dp190_half=0x7f0600cc;

        public static final int dp191=0x7f0600cd;

        public static final int dp191_half=0x7f0600ce;

        public static final int dp192=0x7f0600cf;

        public static final int dp192_half=0x7f0600d0;

        public static final int dp193=0x7f0600d1;

        public static final int dp193_half=0x7f0600d2;

        public static final int dp194=0x7f0600d3;

        public static final int dp194_half=0x7f0600d4;

        public static final int dp195=0x7f0600d5;

        public static final int dp195_half=0x7f0600d6;

        public static final int dp196=0x7f0600d7;

        public static final int dp196_half=0x7f0600d8;

        public static final int dp197=0x7f0600d9;

        public static final int dp197_half=0x7f0600da;

        public static final int dp198=0x7f0600db;

        public static final int dp198_half=0x7f0600dc;

        public static final int dp199=0x7f0600dd;

        public static final int dp199_half=0x7f0600de;

        public static final int dp19_half=0x7f0600df;

        public static final int dp1_half=0x7f0600e0;

        public static final int dp2=0x7f0600e1;

        public static final int dp20=0x7f0600e2;

        public static final int dp200=0x7f0600e3;

        public static final int dp200_half=0x7f0600e4;

        public static final int dp201=0x7f0600e5;

        public static final int dp201_half=0x7f0600e6;

        public static final int dp202=0x7f0600e7;

        public static final int dp202_half=0x7f0600e8;

        public static final int dp203=0x7f0600e9;

        public static final int dp203_half=0x7f0600ea;

        public static final int dp204=0x7f0600eb;

        public static final int dp204_half=0x7f0600ec;

        public static final int dp205=0x7f0600ed;

        public static final int dp205_half=0x7f0600ee;

        public static final int dp206=0x7f0600ef;

        public static final int dp206_half=0x7f0600f0;

        public static final int dp207=0x7f0600f1;

        public static final int dp207_half=0x7f0600f2;

        public static final int dp208=0x7f0600f3;

        public static final int dp208_half=0x7f0600f4;

        public static final int dp209=0x7f0600f5;

        public static final int dp209_half=0x7f0600f6;

        public static final int dp20_half=0x7f0600f7;

        public static final int dp21=0x7f0600f8;

        public static final int dp210=0x7f0600f9;

        public static final int dp210_half=0x7f0600fa;

        public static final int dp211=0x7f0600fb;

        public static final int dp211_half=0x7f0600fc;

        public static final int dp212=0x7f0600fd;

        public static final int dp212_half=0x7f0600fe;

        public static final int dp213=0x7f0600ff;

        public static final int dp213_half=0x7f060100;

        public static final int dp214=0x7f060101;

        public static final int dp214_half=0x7f060102;

        public static final int dp215=0x7f060103;

        public static final int dp215_half=0x7f060104;

        public static final int dp216=0x7f060105;

        public static final int dp216_half=0x7f060106;
    }
}
