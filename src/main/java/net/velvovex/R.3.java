package net.velvovex;

public final class R {
    public static final class layout {
        public static final int accident_item=0x7f030000;
        public static final int activity_consult_detail_bigportrait=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_review_textview=0x7f030003;
        public static final int aty_about_velvovex=0x7f030004;
        public static final int aty_about_page=0x7f030005;
        public static final int aty_app_start_page=0x7f030006;
        public static final int aty_app_welcome=0x7f030007;
        public static final int aty_browser=0x7f030008;
        public static final int aty_browser_webview=0x7f030009;
        public static final int aty_capture=0x7f03000a;
        public static final int aty_check_old_pwd=0x7f03000b;
        public static final int aty_checkinfo=0x7f03000c;
        public static final int aty_city_select=0x7f03000d;
        public static final int aty_cn_msg=0x7f03000e;
        public static final int aty_comment_appeal=0x7f03000f;
        public static final int aty_comment_list=0x7f030010;
        public static final int aty_consult_detail=0x7f030011;
        public static final int aty_convert_point_fail=0x7f030012;
        public static final int aty_convert_point_success=0x7f030013;
        public static final int aty_crop=0x7f030014;
        public static final int aty_education_fund_measure=0x7f030015;
        public static final int aty_exchange_point=0x7f030016;
        public static final int aty_exercise_detail=0x7f030017;
        public static final int aty_exercise_list=0x7f030018;
        public static final int aty_feedback=0x7f030019;
        public static final int aty_find_consult=0x7f03001a;
        public static final int aty_forget_pwd_new=0x7f03001b;
        public static final int aty_forget_pwd_old=0x7f03001c;
        public static final int aty_health_prevention=0x7f03001d;
        public static final int aty_hk_insu=0x7f03001e;
        public static final int aty_img_preview=0x7f03001f;
        public static final int aty_insu_catg=0x7f030020;
        public static final int aty_insurance_detail=0x7f030021;
        public static final int aty_launch=0x7f030022;
        public static final int aty_login=0x7f030023;
        public static final int aty_main=0x7f030024;
        public static final int aty_mall_list=0x7f030025;
        public static final int aty_mall_product_compare=0x7f030026;
        public static final int aty_map=0x7f030027;
        public static final int aty_measure_four=0x7f030028;
        public static final int aty_measure_one=0x7f030029;
        public static final int aty_measure_result=0x7f03002a;
        public static final int aty_measure_three=0x7f03002b;
        public static final int aty_measure_two=0x7f03002c;
        public static final int aty_mine_consult=0x7f03002d;
        public static final int aty_mine_customer=0x7f03002e;
        public static final int aty_mute_notifications=0x7f03002f;
        public static final int aty_my_point=0x7f030030;
        public static final int aty_old_fund_measure=0x7f030031;
        public static final int aty_poilist=0x7f030032;
        public static final int aty_policy_manage=0x7f030033;
        public static final int aty_qrcode_show=0x7f030034;
        public static final int aty_register=0x7f030035;
        public static final int aty_register_guide=0x7f030036;
        public static final int aty_reset_pwd=0x7f030037;
        public static final int aty_review=0x7f030038;
        public static final int aty_review_textview=0x7f030039;
        public static final int aty_scan_other_result=0x7f03003a;
        public static final int aty_scan_result=0x7f03003b;
        public static final int aty_setting=0x7f03003c;
        public static final int aty_terms_of_service=0x7f03003d;
        public static final int aty_update_text=0x7f03003e;
        public static final int aty_user_info_consult=0x7f03003f;
        public static final int aty_user_info_customer=0x7f030040;
        public static final int banner_cn_consult_list=0x7f030041;
        public static final int banner_cn_msg=0x7f030042;
        public static final int banner_hk_consult_list=0x7f030043;
        public static final int banner_hk_news=0x7f030044;
        public static final int chat_alert_head=0x7f030045;
        public static final int chat_item_audio_receive=0x7f030046;
        public static final int chat_item_audio_send=0x7f030047;
        public static final int chat_item_image_receive=0x7f030048;
        public static final int chat_item_image_send=0x7f030049;
        public static final int chat_item_text_receive=0x7f03004a;
        public static final int chat_item_text_send=0x7f03004b;
        public static final int chat_item_text_sysmsg=0x7f03004c;
        public static final int chat_layout=0x7f03004d;
        public static final int chatting_item_split_view=0x7f03004e;
        public static final int chatting_item_to_status=0x7f03004f;
        public static final int consult_list=0x7f030050;
        public static final int crop_image_view=0x7f030051;
        public static final int customer_item=0x7f030052;
        public static final int customer_list=0x7f030053;
        public static final int dialog_loading=0x7f030054;
        public static final int empty_ll=0x7f030055;
        public static final int face_item=0x7f030056;
        public static final int faq_head_view_layout=0x7f030057;
        public static final int faq_hide_view_layout=0x7f030058;
        public static final int flow_btn_layout=0x7f030059;
        public static final int footer_pull_up=0x7f03005a;
        public static final int fragment_chat_list=0x7f03005b;
        public static final int fragment_chat_transmitter=0x7f03005c;
        public static final int fragment_choose_insuracne=0x7f03005d;
        public static final int fragment_cn_consult=0x7f03005e;
        public static final int fragment_cn_consult_list=0x7f03005f;
        public static final int fragment_cn_msg=0x7f030060;
        public static final int fragment_healthy_point=0x7f030061;
        public static final int fragment_hk_consult_list=0x7f030062;
        public static final int fragment_hk_msg=0x7f030063;
        public static final int fragment_insu_mall=0x7f030064;
        public static final int fragment_look_consult=0x7f030065;
        public static final int fragment_mall_list=0x7f030066;
        public static final int fragment_mine_consult=0x7f030067;
        public static final int fragment_mine_customer=0x7f030068;
        public static final int fragment_my_consult=0x7f030069;
        public static final int fragment_my_customer=0x7f03006a;
        public static final int fragment_social_insu=0x7f03006b;
        public static final int headview_city_select=0x7f03006c;
        public static final int headview_social_insurance_detail=0x7f03006d;
        public static final int include_blue_line=0x7f03006e;
        public static final int include_chat_gray_line_whole=0x7f03006f;
        public static final int include_common_black_line_whole=0x7f030070;
        public static final int include_common_gray_line_padding10=0x7f030071;
        public static final int include_common_gray_line_whole=0x7f030072;
        public static final int include_common_gray_vertical_line=0x7f030073;
        public static final int include_third_login_layout=0x7f030074;
        public static final int insucatg_detail=0x7f030075;
        public static final int layout_before_start_chat=0x7f030076;
        public static final int layout_problems=0x7f030077;
        public static final int layout_problems_item_detail=0x7f030078;
        public static final int list_item_bottom_operate_ppw=0x7f030079;
        public static final int list_item_city_select=0x7f03007a;
        public static final int list_item_cn_consult_list=0x7f03007b;
        public static final int list_item_cn_msg=0x7f03007c;
        public static final int list_item_comment=0x7f03007d;
        public static final int list_item_compare=0x7f03007e;
        public static final int list_item_consult_list=0x7f03007f;
        public static final int list_item_exercise=0x7f030080;
        public static final int list_item_fail=0x7f030081;
        public static final int list_item_hk_faq=0x7f030082;
        public static final int list_item_hot_city=0x7f030083;
        public static final int list_item_insurance_detail=0x7f030084;
        public static final int list_item_mall_insurance=0x7f030085;
        public static final int list_item_mall_item=0x7f030086;
        public static final int list_item_my_consult=0x7f030087;
        public static final int list_item_my_customer=0x7f030088;
        public static final int list_item_news=0x7f030089;
        public static final int list_item_nodata=0x7f03008a;
        public static final int list_item_outline=0x7f03008b;
        public static final int list_item_point_record=0x7f03008c;
        public static final int list_item_simple_spinner=0x7f03008d;
        public static final int list_item_spinner_drop=0x7f03008e;
        public static final int list_item_spinner_drop_left=0x7f03008f;
        public static final int list_item_upload_img=0x7f030090;
        public static final int list_view_simple_spinner_drop=0x7f030091;
        public static final int list_view_spinner_drop=0x7f030092;
        public static final int loca_addr_item=0x7f030093;
        public static final int msg_face_gridview=0x7f030094;
        public static final int news_head_view_layout=0x7f030095;
        public static final int notification_item=0x7f030096;
        public static final int old_aty_consult_detail=0x7f030097;
        public static final int outline_top_view=0x7f030098;
        public static final int poi_item=0x7f030099;
        public static final int pop_bottom_item=0x7f03009a;
        public static final int pop_create_card=0x7f03009b;
        public static final int pop_focus_card=0x7f03009c;
        public static final int pop_phone_call=0x7f03009d;
        public static final int pop_phone_call_item=0x7f03009e;
        public static final int pop_selector=0x7f03009f;
        public static final int ppw_area=0x7f0300a0;
        public static final int ppw_bottom=0x7f0300a1;
        public static final int ppw_bottom_operate=0x7f0300a2;
        public static final int ppw_chat_copy=0x7f0300a3;
        public static final int ppw_middle_fill_in_info=0x7f0300a4;
        public static final int ppw_middle_toast_info=0x7f0300a5;
        public static final int ppw_not_enough_point=0x7f0300a6;
        public static final int ppw_portrait_window=0x7f0300a7;
        public static final int ppw_register_card=0x7f0300a8;
        public static final int ppw_register_success=0x7f0300a9;
        public static final int ppw_share_to_friends=0x7f0300aa;
        public static final int ppw_share_to_two_friends=0x7f0300ab;
        public static final int ppw_single_wheel=0x7f0300ac;
        public static final int ppw_time=0x7f0300ad;
        public static final int ppw_update=0x7f0300ae;
        public static final int private_conversation=0x7f0300af;
        public static final int pull_refresh_webview=0x7f0300b0;
        public static final int pull_to_load_footer=0x7f0300b1;
        public static final int pull_to_refresh_header=0x7f0300b2;
        public static final int pull_to_refresh_header2=0x7f0300b3;
        public static final int pullrefresh_listview=0x7f0300b4;
        public static final int pullrefresh_listview_outline=0x7f0300b5;
        public static final int push_bottom_in=0x7f0300b6;
        public static final int push_bottom_out=0x7f0300b7;
        public static final int rc_action_bar=0x7f0300b8;

        public static final int rc_action_bar_conversation_list_select=0x7f0300b9;

        public static final int rc_action_bar_conversation_settings=0x7f0300ba;

        public static final int rc_action_bar_save_image=0x7f0300bb;

        public static final int rc_activity=0x7f0300bc;

        public static final int rc_calledside_layout=0x7f0300bd;
        public static final int rc_callside_layout=0x7f0300be;
        public static final int rc_conversation_message_bar=0x7f0300bf;
        public static final int rc_dialog=0x7f0300c0;
        public static final int rc_dialog_loading=0x7f0300c1;
        public static final int rc_dialog_select_item=0x7f0300c2;
        public static final int rc_edit_dialog=0x7f0300c3;
        public static final int rc_emotion=0x7f0300c4;
        public static final int rc_fragment_conversation=0x7f0300c5;
        public static final int rc_fragment_conversation_list=0x7f0300c6;
        public static final int rc_fragment_conversation_setting=0x7f0300c7;
        public static final int rc_fragment_friend_list=0x7f0300c8;
        public static final int rc_fragment_show_dowload_image=0x7f0300c9;
        public static final int rc_fragment_show_image=0x7f0300ca;
        public static final int rc_image_text_left=0x7f0300cb;
        public static final int rc_image_text_right=0x7f0300cc;
        public static final int rc_imagebutton_more=0x7f0300cd;
        public static final int rc_item_conversation=0x7f0300ce;
        public static final int rc_item_conversation_member=0x7f0300cf;
        public static final int rc_item_conversationlist=0x7f0300d0;
        public static final int rc_item_emotion=0x7f0300d1;
        public static final int rc_item_friend=0x7f0300d2;

        public static final int rc_item_friend_index=0x7f0300d3;
        public static final int rc_item_group_list=0x7f0300d4;

        public static final int rc_item_image_conversation=0x7f0300d5;
        public static final int rc_item_image_text_conversation=0x7f0300d6;

        public static final int rc_item_location_conversation=0x7f0300d7;
        public static final int rc_item_notification_message_conversation=0x7f0300d8;

        public static final int rc_item_text_conversation=0x7f0300d9;
        public static final int rc_item_unknown_message_conversation=0x7f0300da;
        public static final int rc_item_voice_conversation=0x7f0300db;
        public static final int rc_notification_layout=0x7f0300dc;

        public static final int rc_pinned_item=0x7f0300dd;
        public static final int rc_pull_head=0x7f0300de;

        public static final int rc_toast=0x7f0300df;

        public static final int rc_view_emotion=0x7f0300e0;
        public static final int rc_view_headerview_search=0x7f0300e1;
        public static final int rc_view_message_bar=0x7f0300e2;
        public static final int rc_view_rich_text=0x7f0300e3;
        public static final int rc_voice_cover=0x7f0300e4;
        public static final int rc_wi_btn_selector=0x7f0300e5;
        public static final int result_config_suggest_item=0x7f0300e6;
        public static final int send_msg_tool=0x7f0300e7;
        public static final int share_card_layout=0x7f0300e8;
        public static final int simple_aty_actionbar=0x7f0300e9;
        public static final int simple_fragment_actionbar=0x7f0300ea;
        public static final int spiner_item=0x7f0300eb;
        public static final int spiner_window=0x7f0300ec;
        public static final int system_update_automatic=0x7f0300ed;
        public static final int top_bar_hide_cn_consult_list=0x7f0300ee;
        public static final int viewpager_item=0x7f0300ef;
        public static final int web_loading=0x7f0300f0;
        public static final int web_virtual_btn_layout=0x7f0300f1;
    }


    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0b0001;
        public static final int default_title_indicator_footer_indicator_style=0x7f0b0002;
        public static final int default_title_indicator_line_position=0x7f0b0003;
        public static final int default_underline_indicator_fade_delay=0x7f0b0004;
        public static final int default_underline_indicator_fade_length=0x7f0b0005;
        public static final int discussion_member_max_count=0x7f0b0000;
    }

    public static final class id {
        public static final int CropImageView=0x7f0a00e0;
        public static final int CropOverlayView=0x7f0a01f1;
        public static final int ImageView_image=0x7f0a01f0;
        public static final int LL=0x7f0a0130;

        public static final int about_page_iv=0x7f0a0083;
        public static final int about_view_pager=0x7f0a0082;

        public static final int accidentTV=0x7f0a0151;

        public static final int accident_list=0x7f0a0124;
        public static final int acticle_root=0x7f0a0093;

        public static final int actionBar=0x7f0a02e4;
        public static final int actionbar=0x7f0a01ed;
        public static final int actionbar_icon=0x7f0a0032;

        public static final int ad_problems=0x7f0a01f7;
        public static final int adapter_view_tag_key=0x7f0a0052;
        public static final int adjust_content=0x7f0a0070;
        public static final int adviceTV=0x7f0a014f;
        public static final int agree_btn=0x7f0a02d4;

        public static final int agreement_wb=0x7f0a01ae;


        public static final int annual_income_text=0x7f0a00e3;



        public static final int answer_id=0x7f0a02f5;
        public static final int app_start_view_pager=0x7f0a0126;
        public static final int article_title=0x7f0a0189;
        public static final int author=0x7f0a028b;

        public static final int auto_focus=0x7f0a0000;
        public static final int banner_cn_consult_list=0x7f0a0223;

        public static final int bigportrait_iv=0x7f0a007e;
        public static final int bottom=0x7f0a0078;
        public static final int bottom_ll=0x7f0a02aa;

        public static final int browser_frame=0x7f0a008a;
        public static final int browser_webview=0x7f0a008c;

        public static final int btn_about_velvovex=0x7f0a01ab;

        public static final int btn_accident=0x7f0a0212;
        public static final int btn_actionbar_left=0x7f0a00b4;
        public static final int btn_actionbar_right=0x7f0a00b8;
        public static final int btn_add_chat_screenshot=0x7f0a00f3;
        public static final int btn_add_friend=0x7f0a00c7;
        public static final int btn_add_more=0x7f0a0208;
        public static final int btn_add_policy_contract=0x7f0a00f7;
        public static final int btn_advice_back=0x7f0a016e;

        public static final int btn_aia=0x7f0a0214;
        public static final int btn_applicant=0x7f0a00ed;
        public static final int btn_area_type=0x7f0a0111;
        public static final int btn_axa=0x7f0a0215;
        public static final int btn_back=0x7f0a0198;
        public static final int btn_birthday=0x7f0a0149;
        public static final int btn_block_switch=0x7f0a0178;
        public static final int btn_camera=0x7f0a020d;

        public static final int btn_cancel=0x7f0a02ba;
        public static final int btn_case=0x7f0a01da;

        public static final int btn_catg=0x7f0a0270;


        public static final int btn_cert_no=0x7f0a01d4;
        public static final int btn_chat=0x7f0a00c6;
        public static final int btn_check_next=0x7f0a0092;
        public static final int btn_check_status=0x7f0a016c;
        public static final int btn_check_update=0x7f0a01aa;

        public static final int btn_comment=0x7f0a00c9;
        public static final int btn_comment_appeal_submit=0x7f0a00aa;

        public static final int btn_comment_choose=0x7f0a0227;
        public static final int btn_comment_choose_hide=0x7f0a0359;
        public static final int btn_company=0x7f0a01b8;
        public static final int btn_company_choose=0x7f0a0225;
        public static final int btn_company_choose_hide=0x7f0a0357;
        public static final int btn_compare=0x7f0a0279;
        public static final int btn_confirm=0x7f0a02d2;
        public static final int btn_consult=0x7f0a00ef;
        public static final int btn_consult_list=0x7f0a021a;
        public static final int btn_dangerous=0x7f0a020e;

        public static final int btn_default_selected=0x7f0a013a;
        public static final int btn_detail=0x7f0a00da;

        public static final int btn_disturb_switch=0x7f0a0175;

        public static final int btn_edit_info=0x7f0a02d6;
        public static final int btn_edit_information=0x7f0a016b;
        public static final int btn_edu=0x7f0a01ce;
        public static final int btn_edu_img=0x7f0a01de;
        public static final int btn_education_fund_confirm=0x7f0a00e4;
        public static final int btn_emoji=0x7f0a0206;
        public static final int btn_enter=0x7f0a0085;
        public static final int btn_evaluate=0x7f0a016d;
        public static final int btn_exchange_point=0x7f0a0231;
        public static final int btn_fans=0x7f0a021b;
        public static final int btn_fans_chat=0x7f0a028a;

        public static final int btn_finance=0x7f0a020f;
        public static final int btn_finish_time=0x7f0a0177;
        public static final int btn_first_line=0x7f0a02c3;
        public static final int btn_fitness=0x7f0a022d;
        public static final int btn_flow_bottom=0x7f0a01fb;
        public static final int btn_flow_layout=0x7f0a01fa;

        public static final int btn_forget_next=0x7f0a0115;
        public static final int btn_forget_pass=0x7f0a012d;
        public static final int btn_fwd=0x7f0a0217;
        public static final int btn_gallery=0x7f0a020c;

        public static final int btn_go_compare=0x7f0a0139;
        public static final int btn_go_measure=0x7f0a0218;
        public static final int btn_have_child=0x7f0a0161;
        public static final int btn_health_examination=0x7f0a022f;
        public static final int btn_hk_rule=0x7f0a0170;
        public static final int btn_hk_service=0x7f0a0171;
        public static final int btn_hometown=0x7f0a01bd;
        public static final int btn_honor=0x7f0a01d7;
        public static final int btn_id_card=0x7f0a01c0;

        public static final int btn_income01=0x7f0a0141;
        public static final int btn_income02=0x7f0a0142;
        public static final int btn_income03=0x7f0a0143;
        public static final int btn_income04=0x7f0a0144;
        public static final int btn_income05=0x7f0a0145;
        public static final int btn_keyboard=0x7f0a0202;


        public static final int btn_last_question=0x7f0a0146;
        public static final int btn_life=0x7f0a0210;
        public static final int btn_login=0x7f0a00fa;
        public static final int btn_login_qq=0x7f0a0263;
        public static final int btn_login_wechat=0x7f0a0262;
        public static final int btn_login_weibo=0x7f0a0264;
        public static final int btn_logout=0x7f0a01ac;
        public static final int btn_mall=0x7f0a0230;

        public static final int btn_mall_check=0x7f0a0220;
        public static final int btn_manulife=0x7f0a0216;

        public static final int btn_married=0x7f0a0166;

        public static final int btn_medical=0x7f0a0211;
        public static final int btn_modify_pwd=0x7f0a01a9;

        public static final int btn_my_point=0x7f0a022c;
        public static final int btn_new_msg_notice=0x7f0a01a8;
        public static final int btn_new_user=0x7f0a0116;
        public static final int btn_next_question=0x7f0a014b;
        public static final int btn_next_time=0x7f0a02d7;
        public static final int btn_nick_name=0x7f0a01e4;
        public static final int btn_nickname=0x7f0a01b3;
        public static final int btn_no_child=0x7f0a0162;
        public static final int btn_ok=0x7f0a004e;
        public static final int btn_old_fund_confirm=0x7f0a0181;
        public static final int btn_old_user=0x7f0a010f;
        public static final int btn_phone_number=0x7f0a0118;
        public static final int btn_phone_type=0x7f0a0192;

        public static final int btn_play_pause=0x7f0a0050;
        public static final int btn_point_instruction=0x7f0a022b;
        public static final int btn_portrait=0x7f0a01b7;
        public static final int btn_ppw_cancel=0x7f0a02bc;
        public static final int btn_ppw_confirm=0x7f0a02be;
        public static final int btn_press_to_speak=0x7f0a0203;
        public static final int btn_pruc=0x7f0a0213;

        public static final int btn_pwd_show=0x7f0a012b;
        public static final int btn_qrcode=0x7f0a0109;
        public static final int btn_refresh=0x7f0a0190;
        public static final int btn_register_consult=0x7f0a012f;
        public static final int btn_register_customer=0x7f0a012e;
        public static final int btn_register_done=0x7f0a0196;
        public static final int btn_reload=0x7f0a00a7;
        public static final int btn_result=0x7f0a0147;
        public static final int btn_school=0x7f0a01d1;
        public static final int btn_second_line=0x7f0a02c4;
        public static final int btn_send=0x7f0a0046;

        public static final int btn_service_area=0x7f0a01c8;
        public static final int btn_service_time=0x7f0a00cb;
        public static final int btn_setting=0x7f0a0172;
        public static final int btn_sex=0x7f0a01ba;
        public static final int btn_sex_choose=0x7f0a0226;
        public static final int btn_sex_choose_hide=0x7f0a0358;
        public static final int btn_social_balance=0x7f0a024a;
        public static final int btn_social_health_balance=0x7f0a024b;
        public static final int btn_social_insurance_introduce=0x7f0a024c;
    }


}
