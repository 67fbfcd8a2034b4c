package com.sina.weibo.sdk;

public final class R {

	public static final class id {
		public static final int rc_item3=2131361887;
		public static final int rc_item4=2131361888;
		public static final int rc_item5=2131361889;
		public static final int rc_item6=2131361890;
		public static final int rc_item7=2131361891;
		public static final int rc_item8=2131361892;
		public static final int rc_item9=2131361893;
		public static final int rc_layout=2131362605;
		public static final int rc_logo=2131361880;
		public static final int rc_new=2131361882;
		public static final int rc_new_message=2131362606;
		public static final int rc_open_member_invite=2131362587;
		public static final int rc_open_member_invite_layout=2131362586;
		public static final int rc_set_top=2131362585;
		public static final int rc_title=2131361881;
		public static final int rc_title_layout=2131361883;
		public static final int recording_container=2131362302;
		public static final int recording_hint=2131362304;
		public static final int rect_pic=2131362043;
		public static final int refuse_id=2131362548;
		public static final int restart_preview=2131361798;
		public static final int result_age_tv=2131362022;
		public static final int result_config_suggest_5_tv=2131362026;
		public static final int result_income_tv=2131362023;
		public static final int result_lv=2131362025;
		public static final int result_recommend_tv=2131362024;
		public static final int return_scan_result=2131361799;
		public static final int review_btn=2131362205;
		public static final int rg_child=2131362144;
		public static final int rg_consult_top=2131362329;
		public static final int rg_income=2131362112;
		public static final int rg_marry=2131362149;
		public static final int right=2131361899;
		public static final int right_arrow =2131362367;
		public static final int right_arrow_birthday=2131362247;
		public static final int right_arrow_case=2131362268;
		public static final int right_arrow_cert_no=2131362262;
		public static final int right_arrow_company=2131362233;
		public static final int right_arrow_edu=2131362256;
		public static final int right_arrow_hometown=2131362239;
		public static final int right_arrow_honor=2131362265;
		public static final int right_arrow_id_card=2131362242;
		public static final int right_arrow_nickname=2131362230;
		public static final int right_arrow_portrait=2131362275;
		public static final int right_arrow_school=2131362259;
		public static final int right_arrow_service_area=2131362250;
		public static final int right_arrow_sex=2131362236;
		public static final int right_arrow_wechat=2131362245;
		public static final int right_arrow_working_time=2131362253;
		public static final int right_message_bubble_layout=2131362626;
		public static final int right_option=2131362366;
		public static final int right_option_layout=2131362365;
		public static final int rl_content=2131361871;
		public static final int rl_fans_no_consult=2131362373;
		public static final int rl_fans_no_fans=2131362377;
		public static final int rl_input=2131361858;
		public static final int rl_other=2131362053;
		public static final int rl_school=2131362001;
		public static final int rl_sex=2131361996;
		public static final int rl_social_insurance_detail_item=2131362434;
		public static final int rong_cover_layout=2131362578;
		public static final int rong_voice_cover=2131362579;
		public static final int root=2131362225;
		public static final int root_view=2131361840;
		public static final int save_text=2131362487;
		public static final int score_rb=2131362202;
		public static final int scrollview=2131361920;
		public static final int search_book_contents_failed=2131361800;
		public static final int search_book_contents_succeeded=2131361801;
		public static final int search_icon=2131362633;
		public static final int segmented_flow_problems=2131362409;
		public static final int segmented_hide_problems=2131362296;
		public static final int sender_name=2131361827;
		public static final int sessionFragment=2131361813;
		public static final int session_content=2131361820;
		public static final int session_fragment=2131361876;
		public static final int session_gmt=2131361818;
		public static final int session_icon=2131361814;
		public static final int session_list=2131361802;
		public static final int session_notice=2131361816;
		public static final int session_silence=2131361819;
		public static final int session_title=2131361817;
		public static final int session_unread=2131361815;
		public static final int sex_text=2131362468;
		public static final int sh_all_check_iv=2131361940;
		public static final int sh_close_iv=2131362486;
		public static final int sh_edit_iv=2131361943;
		public static final int sh_edit_text=2131361944;
		public static final int sh_focus_iv=2131361948;
		public static final int sh_focus_text=2131361949;
		public static final int sh_invite_iv=2131361945;
		public static final int sh_invite_text=2131361946;
		public static final int share_button=2131362485;
		public static final int share_card=2131362461;
		public static final int show_et=2131362203;
		public static final int showimage_btm_layout=2131362589;
		public static final int sidebar=2131361956;
		public static final int sizeTV=2131362528;
		public static final int soft_verTV=2131362527;
		public static final int sound_off_container_id=2131362560;
		public static final int sound_off_id=2131362556;
		public static final int square=2131361908;
		public static final int sugg=2131362059;
		public static final int sure_button=2131362405;
		public static final int sv_health=2131362346;
		public static final int sv_login=2131362087;
		public static final int sysmsg_overlay=2131361832;
		public static final int tab_contact=2131361811;
		public static final int tab_content=2131362077;
		public static final int tab_conversation=2131361810;
		public static final int tab_extra=2131361812;
		public static final int text=2131362450;
		public static final int textView=2131362646;
		public static final int text_1=2131361942;
		public static final int text_3=2131361947;
		public static final int text_count=2131362101;
		public static final int text_focus=2131362478;
		public static final int text_layout_layout=2131362600;
		public static final int text_left_layout_layout=2131362608;
		public static final int text_right_layout_layout=2131362612;
		public static final int textview_loading=2131362629;
		public static final int timer=2131362444;
		public static final int title=2131362412;
		public static final int to_insurance_tv=2131362027;
		public static final int top=2131361913;
		public static final int top_bar_flow=2131362340;
		public static final int triangle=2131361910;
		public static final int tvCurrentCtyName=2131361953;
		public static final int tvLocateState=2131361951;
		public static final int tv_actionbar_left=2131362645;
		public static final int tv_actionbar_right=2131361977;
		public static final int tv_actionbar_title=2131361975;
		public static final int tv_applicant=2131362030;
		public static final int tv_audio_length=2131361873;
		public static final int tv_velvovex_email=2131362515;
		public static final int tv_birthday=2131362122;
		public static final int tv_business_name=2131362211;
		public static final int tv_case=2131362006;
		public static final int tv_catg_name=2131362417;
		public static final int tv_choose_insu=2131362081;
		public static final int tv_comment_appeal_fail_reason=2131361969;
		public static final int tv_comment_appeal_rules=2131361963;
		public static final int tv_comment_appeal_time=2131361966;
		public static final int tv_comment_list_appeal=2131362423;
		public static final int tv_comment_list_content=2131362424;
		public static final int tv_comment_list_name=2131362420;
		public static final int tv_comment_list_time=2131362421;
		public static final int tv_company=2131361986;
		public static final int tv_consult=2131362032;
		public static final int tv_convert_point=2131362008;
		public static final int tv_edu=2131362000;
		public static final int tv_exchange_point=2131362209;
		public static final int tv_fail_reason=2131362215;
		public static final int tv_fans_count=2131361985;
		public static final int tv_healthypoint=2131362103;
		public static final int tv_hometown=2131361999;
		public static final int tv_honor=2131362005;
		public static final int tv_hot_city=2131362433;
		public static final int tv_indicate=2131362334;
		public static final int tv_item=2131362410;
		public static final int tv_mall=2131362100;
		public static final int tv_msg=2131362079;
		public static final int tv_name=2131362413;
		public static final int tv_nick=2131361865;
		public static final int tv_nick_name=2131361982;
		public static final int tv_old_fund=2131362180;
		public static final int tv_old_fund_result_first_describe=2131362182;
		public static final int tv_old_fund_result_precent=2131362181;
		public static final int tv_old_fund_result_second_describe=2131362183;
		public static final int tv_old_fund_result_top=2131362179;
		public static final int tv_old_fund_retire_age=2131362175;
		public static final int tv_overlay=2131361831;
		public static final int tv_phone_header=2131362064;
		public static final int tv_point=2131362169;
		public static final int tv_policy_mine=2131362190;
		public static final int tv_policy_search=2131362188;
		public static final int tv_policy_share=2131362189;
		public static final int tv_policy_upload=2131362187;
		public static final int tv_ppw_title=2131362493;
		public static final int tv_premium=2131362033;
		public static final int tv_pull_up_footer=2131362301;
		public static final int tv_remain_num=2131362224;
		public static final int tv_rest_point=2131362009;
		public static final int tv_scan_result=2131362207;
		public static final int tv_school=2131362002;
		public static final int tv_service_area=2131361988;
		public static final int tv_sex=2131361997;
		public static final int tv_social=2131362098;
		public static final int tv_social_insurance_detail_title=2131362435;
		public static final int tv_text=2131362448;
		public static final int tv_time=2131362418;
		public static final int tv_title=2131362415;
		public static final int tv_total_point=2131362213;
		public static final int tv_version_name=2131362221;
		public static final int tv_work_age=2131362003;
		public static final int txt_birthday=2131362246;
		public static final int txt_case=2131362267;
		public static final int txt_cert_no=2131362261;
		public static final int txt_comment_time=2131361968;
		public static final int txt_company=2131362108;
		public static final int txt_consult_detail_fucos=2131361992;
		public static final int txt_convert_status=2131362015;
		public static final int txt_edu=2131362255;
		public static final int txt_exact_address=2131362048;
		public static final int txt_exact_address_tip=2131362047;
		public static final int txt_exercise_info=2131362012;
		public static final int txt_explain=2131362052;
		public static final int txt_explain_tip=2131362051;
		public static final int txt_fans=2131362153;
		public static final int txt_fans_nm=2131362441;
		public static final int txt_hometown=2131362238;
		public static final int txt_hometown_name=2131361998;
		public static final int txt_honor=2131362264;
		public static final int txt_id_card=2131362241;
		public static final int txt_info_tip=2131362011;
		public static final int txt_mall_name=2131362439;
		public static final int txt_msg_tips=2131362333;
		public static final int txt_name=2131362107;
		public static final int txt_nick=2131362277;
		public static final int txt_nick_nm=2131362229;
		public static final int txt_nodata=2131362446;
		public static final int txt_other=2131362055;
		public static final int txt_other_tip=2131362054;
		public static final int txt_phone=2131362050;
		public static final int txt_phone_tip=2131362049;
		public static final int txt_point=2131362426;
		public static final int txt_real_name=2131362228;
		public static final int txt_rule=2131362046;
		public static final int txt_school=2131362258;
		public static final int txt_service_area=2131362249;
		public static final int txt_sex=2131362235;
		public static final int txt_time=2131362014;
		public static final int txt_time_tip=2131362013;
		public static final int txt_tips=2131362274;
		public static final int txt_title=2131362045;
		public static final int txt_type=2131362436;
		public static final int txt_uname=2131362226;
		public static final int txt_user_name=2131362154;
		public static final int txt_user_nick=2131362152;
		public static final int txt_wechat=2131362244;
		public static final int txt_working_time=2131362252;
		public static final int type=2131361917;
		public static final int underline=2131361911;
		public static final int unlogin_view=2131362041;
		public static final int unread_notice=2131361809;
		public static final int unread_num=2131361808;
		public static final int update_contentTV=2131362529;
		public static final int update_off=2131362531;
		public static final int update_on=2131362530;
		public static final int user=2131362291;
		public static final int user_avatar=2131361826;
		public static final int user_iamge=2131362290;
		public static final int user_image=2131362462;
		public static final int user_layout=2131362583;
		public static final int user_name=2131362553;
		public static final int user_photo=2131362552;
		public static final int user_photo_container=2131362551;
		public static final int username_text=2131362465;
		public static final int vertical=2131361903;
		public static final int viewPager=2131362357;
		public static final int viewPager_banner=2131362282;
		public static final int view_pager=2131361803;
		public static final int view_place_holder=2131361844;
		public static final int voice_play_view=2131361845;
		public static final int viewpager=2131362630;
		public static final int vioce_control_container=2131362555;
		public static final int voipRichIcon=2131362567;
		public static final int volume_animation=2131362655;
		public static final int web_content=2131361929;
		public static final int webview=2131361921;
		public static final int webview_loading_view=2131362651;
		public static final int weibo=2131362523;
		public static final int weixin=2131362520;
		public static final int wel_page_iv=2131361924;
		public static final int wheel_area=2131362497;
		public static final int wheel_city=2131362496;
		public static final int wheel_company=2131362524;
		public static final int wheel_hour=2131362525;
		public static final int wheel_minute=2131362526;
		public static final int wheel_province=2131362495;

		public static final int white=2131361900;
		public static final int widget_browser_webview=2131361931;
		public static final int yellow=2131361901;

		public static final int years_text=2131362471;
	}

	public static final class drawable {
		public static final int SettingsActivityBackGround=2130838579;

		public static final int about_pic_a=2130837504;

		public static final int about_pic_b=2130837505;

		public static final int about_pic_c=2130837506;

		public static final int about_pic_d=2130837507;

		public static final int about_pic_e=2130837508;

		public static final int accident=2130837509;

		public static final int accident_press=2130837510;

		public static final int accident_unpress=2130837511;

		public static final int add_conservation=2130837512;

		public static final int addfocus_press=2130837513;

		public static final int addfocus_unpress=2130837514;

		public static final int address=2130837515;

		public static final int app_logo_icon=2130837516;

		public static final int app_logo_share=2130837517;

		public static final int arrow_left=2130837518;

		public static final int arrow_right=2130837519;

		public static final int arrow_right1=2130837520;

		public static final int back_gray=2130837521;

		public static final int bangbaozhushou=2130837522;

		public static final int banner_cn_consult_list=2130837523;

		public static final int banner_faq=2130837524;

		public static final int bg_banner_bottom_cn_msg=2130837525;

		public static final int bg_chat_et_gray_round=2130837526;

		public static final int bg_chat_receive_normal=2130837527;

		public static final int bg_chat_receive_pressed=2130837528;

		public static final int bg_chat_send_normal=2130837529;

		public static final int bg_chat_send_pressed=2130837530;

		public static final int bg_clear_textview_round=2130837531;

		public static final int bg_education_fund_measure_top=2130837532;

		public static final int bg_gray_round=2130837533;

		public static final int bg_login=2130837534;

		public static final int bg_login_blue=2130837535;

		public static final int bg_old_fund_measure_top=2130837536;

		public static final int bg_old_fund_result_bottom=2130837537;

		public static final int bg_old_fund_result_top_lose=2130837538;

		public static final int bg_old_fund_result_top_win=2130837539;

		public static final int bg_review_aty=2130837540;

		public static final int bg_review_title=2130837541;

		public static final int bg_review_txt=2130837542;

		public static final int bg_social_detail_child=2130837543;

		public static final int bg_social_detail_college=2130837544;

		public static final int bg_social_detail_fund=2130837545;

		public static final int bg_social_detail_health=2130837546;

		public static final int bg_social_detail_injury=2130837547;

		public static final int bg_social_detail_old=2130837548;

		public static final int bg_social_detail_pregnant=2130837549;

		public static final int bg_social_detail_unemploy=2130837550;

		public static final int bg_txt_checking_round=2130837551;

		public static final int bg_txt_not_pass_round=2130837552;

		public static final int bg_txt_pass_round=2130837553;

		public static final int bg_txt_unsumit_round=2130837554;

		public static final int bg_white_bottom_round=2130837555;

		public static final int bg_white_frame_gray=2130837556;

		public static final int bg_white_frame_gray_round=2130837557;

		public static final int bg_white_round=2130837558;

		public static final int bg_white_soild_half_corner=2130837559;

		public static final int bluecheck=2130837560;

		public static final int blueuncheck=2130837561;

		public static final int bookmarkdir_item_bg_normal=2130838587;

		public static final int bookmarkdir_item_bg_pressed=2130838588;

		public static final int btn_app_start_go_bg_selector=2130837562;

		public static final int btn_app_start_go_normal=2130837563;

		public static final int btn_app_start_go_press=2130837564;

		public static final int btn_app_start_go_text_selector=2130837565;

		public static final int btn_back_normal=2130837566;

		public static final int btn_back_pressed=2130837567;

		public static final int btn_back_selector=2130837568;

		public static final int btn_blue_corner_normal=2130837569;

		public static final int btn_blue_corner_pressed=2130837570;

		public static final int btn_blue_corner_selector=2130837571;

		public static final int btn_blue_half_corner_normal=2130837572;

		public static final int btn_blue_half_corner_pressed=2130837573;

		public static final int btn_blue_half_corner_selector=2130837574;

		public static final int btn_blue_stroke2_normal=2130837575;

		public static final int btn_blue_stroke2_pressed=2130837576;

		public static final int btn_blue_stroke2_selector=2130837577;

		public static final int btn_blue_stroke_normal=2130837578;

		public static final int btn_blue_stroke_pressed=2130837579;

		public static final int btn_blue_stroke_selector=2130837580;

		public static final int btn_browser_find_consult_normal=2130837581;

		public static final int btn_browser_find_consult_pressed=2130837582;

		public static final int btn_browser_find_consult_selector=2130837583;

		public static final int btn_browser_share_normal=2130837584;

		public static final int btn_browser_share_pressed=2130837585;

		public static final int btn_browser_share_selector=2130837586;

		public static final int btn_camera_default=2130837587;

		public static final int btn_camera_pressed=2130837588;

		public static final int btn_cancel_normal_round=2130837589;

		public static final int btn_cancel_press_round=2130837590;

		public static final int btn_cancel_round=2130837591;

		public static final int btn_chat_add_more_normal=2130837592;

		public static final int btn_chat_add_more_pressed=2130837593;

		public static final int btn_chat_add_more_selector=2130837594;

		public static final int btn_chat_camera_normal=2130837595;

		public static final int btn_chat_camera_pressed=2130837596;

		public static final int btn_chat_camera_selector=2130837597;

		public static final int btn_chat_emoji_delete=2130837598;

		public static final int btn_chat_emoji_normal=2130837599;

		public static final int btn_chat_emoji_pressed=2130837600;

		public static final int btn_chat_emoji_selector=2130837601;

		public static final int btn_chat_gallery_normal=2130837602;

		public static final int btn_chat_gallery_pressed=2130837603;

		public static final int btn_chat_gallery_selector=2130837604;

		public static final int btn_chat_keyboard_normal=2130837605;

		public static final int btn_chat_keyboard_pressed=2130837606;

		public static final int btn_chat_keyboard_selector=2130837607;

		public static final int btn_chat_send_normal=2130837608;

		public static final int btn_chat_send_pressed=2130837609;

		public static final int btn_chat_send_selector=2130837610;

		public static final int btn_chat_voice_normal=2130837611;

		public static final int btn_chat_voice_pressed=2130837612;

		public static final int btn_chat_voice_selector=2130837613;

		public static final int btn_consult_list_chat_selector=2130837614;

		public static final int btn_delete_img_normal=2130837615;

		public static final int btn_delete_img_pressed=2130837616;

		public static final int btn_delete_img_selector=2130837617;

		public static final int btn_edu_fund=2130837618;

		public static final int btn_go_compare_press=2130837619;

		public static final int btn_go_compare_selector=2130837620;

		public static final int btn_go_compare_unpress=2130837621;

		public static final int btn_gray_corner_normal=2130837622;

		public static final int btn_gray_corner_pressed=2130837623;

		public static final int btn_gray_corner_selector=2130837624;

		public static final int btn_gray_round=2130837625;

		public static final int btn_login_qq=2130837626;

		public static final int btn_login_wechat=2130837627;

		public static final int btn_login_weibo=2130837628;

		public static final int btn_mall_check_selector=2130837629;

		public static final int btn_mine_normal=2130837630;

		public static final int btn_mine_pressed=2130837631;


	}
}
