package com.fendalia;
/**
 * This file is an excerpt of the generated resource-constant class. It holds the
 * nested classes for layout, integer and id resource values; the rest of the
 * class lives in other parts.
 */
// This file is an excerpt of the generated resource holder class R. It shows only the
// nested drawable class and its drawable resource identifiers; the other nested classes
// and members of R are declared elsewhere.
/*
 * Generated resource-constant class. The nested drawable class holds the integer IDs
 * of the drawable resources.
 */
/**
 * The R class holds the resource ID constants, grouped into nested classes.
 * This file contains the dimen, color, bool, attr, array and anim resource groups.
 */

public final class R {
    public static final class string {
        public static final int abandon=2131099951;
        public static final int about_velvovex_content=2131100139;
        public static final int about_velvovex_title_one=2131100137;
        public static final int about_velvovex_title_two=2131100138;
        public static final int accident_insu=2131100222;
        public static final int action_edit=2131100278;
        public static final int advice01=2131100036;
        public static final int advice02=2131100037;
        public static final int advice03=2131100038;
        public static final int advice04=2131100039;
        public static final int advice05=2131100040;
        public static final int advice06=2131100041;
        public static final int advice07=2131100042;
        public static final int advice08=2131100043;
        public static final int advice09=2131100044;
        public static final int advice10=2131100045;
        public static final int advice11=2131100046;
        public static final int advice12=2131100047;
        public static final int advice13=2131100048;
        public static final int advice14=2131100049;
        public static final int advice15=2131100050;
        public static final int age=2131100074;
        public static final int age_empty=2131100075;
        public static final int agent_warning=2131099851;
        public static final int already_find_pwd=2131099913;
        public static final int already_load_all_data=2131099983;
        public static final int already_modify_pwd=2131099914;
        public static final int alter_dialog_cancel=2131099770;
        public static final int alter_dialog_confirm=2131099769;
        public static final int annual_income=2131100087;
        public static final int answer=2131099895;
        public static final int answer_cannot_null=2131099906;
        public static final int answer_length=2131099907;
        public static final int answer_wrong=2131099908;
        public static final int app_name=2131099673;
        public static final int app_start_go_immediately=2131100124;
        public static final int appeal_failed=2131100064;
        public static final int appeal_handling=2131100063;
        public static final int appeal_reason_empty=2131100068;
        public static final int appeal_rules=2131100067;
        public static final int applewatch_department=2131099940;
        public static final int are_you_sure_cancel_attention=2131099980;
        public static final int audio_duration=2131100285;
        public static final int auto_login_fail=2131099962;
        public static final int velvovex_alert=2131099982;
        public static final int velvovex_department=2131099939;
        public static final int velvovex_service_items=2131099963;
        public static final int belong_company=2131100154;
        public static final int birthday=2131099804;
        public static final int birthday_empty=2131099918;
        public static final int bottom_hint=2131100195;
        public static final int button_ok=2131100198;
        public static final int buy_priority=2131100035;
        public static final int calendar_afternoon=2131100240;
        public static final int calendar_just_now=2131100241;
        public static final int calendar_morning=2131100239;
        public static final int calendar_yesterday=2131100238;
        public static final int cancel=2131099976;
        public static final int cannot_connect_server=2131099916;
        public static final int cert_empty=2131099919;
        public static final int change=2131099818;
        public static final int chat_alert=2131099848;
        public static final int chat_input_button_send=2131100260;
        public static final int chat_input_edit_hint=2131100259;
        public static final int chat_is_resend_message=2131100234;
        public static final int chat_item_read_tips=2131100247;
        public static final int chat_item_unread_tips=2131100245;
        public static final int chat_online=2131099834;
        public static final int chat_resend_message=2131100235;
        public static final int check_info_title=2131100104;
        public static final int check_iwatch=2131099796;
        public static final int check_result=2131100013;
        public static final int chidren_age=2131100090;
        public static final int child_age=2131100012;
        public static final int choose_insu_name=2131099833;
        public static final int choose_insurance=2131100026;
        public static final int city_select_choose_city=2131100125;
        public static final int city_select_city_no_data=2131100099;
        public static final int click_confirm_btn=2131099900;
        public static final int click_right_corner_to_share=2131100097;
        public static final int cn_msg_detail_name=2131100161;
        public static final int cn_msg_name=2131100160;
        public static final int com_sina_weibo_sdk_login=2131099649;
        public static final int com_sina_weibo_sdk_login_with_weibo_account=2131099648;
        public static final int com_sina_weibo_sdk_logout=2131099650;
        public static final int coming_soon=2131100258;
        public static final int comment_record=2131100061;
        public static final int company=2131099825;
        public static final int company_empty=2131099927;
        public static final int complete_info_first=2131099948;
        public static final int conduct_detail_title=2131099956;
        public static final int confirm=2131099891;
        public static final int confirm_fail=2131099888;
        public static final int confirm_ok=2131100276;
        public static final int confirm_pwd=2131099887;
        public static final int connect_auto_fail=2131099760;
        public static final int connect_auto_reconnect=2131099758;
        public static final int connect_auto_success=2131099759;
        public static final int conntect_state_prompt_auth_unavailable=2131099757;
        public static final int conntect_state_prompt_disconnect=2131099752;
        public static final int conntect_state_prompt_network_unavailable=2131099755;
        public static final int conntect_state_prompt_other_device_login=2131099753;
        public static final int conntect_state_prompt_service_unavailable=2131099756;
        public static final int conntect_state_prompt_unknow_error=2131099754;
        public static final int constellation=2131099805;
        public static final int constellation_hint=2131099806;
        public static final int consult=2131099883;
        public static final int consult_detail_title=2131099981;
        public static final int consult_info_hometown=2131099997;
        public static final int consult_info_service_area=2131099998;
        public static final int consult_info_service_case=2131099999;
        public static final int consult_list_about_title=2131100156;
        public static final int consult_list_fans_count=2131100155;
        public static final int consult_register_title=2131099902;
        public static final int consultname=2131099823;
        public static final int contact=2131099802;
        public static final int contactstyle=2131099824;
        public static final int contactstyles=2131099817;
        public static final int content_description=2131099679;
        public static final int continue_edit=2131099944;
        public static final int continue_exit=2131099945;
        public static final int converastion_list_notify_load_data=2131099738;
        public static final int conversation_list_action_bar_title=2131099684;
        public static final int conversation_list_set_top=2131099740;
        public static final int conversation_list_set_top_cancel=2131099739;
        public static final int conversation_setting_clear_messages=2131099710;
        public static final int conversation_setting_discussion_exit=2131099711;
        public static final int conversation_setting_discussion_exit_failure=2131099712;
        public static final int conversation_setting_exit_prompt=2131099714;
        public static final int conversation_setting_get_info_failure=2131099713;
        public static final int conversation_setting_history_message=2131099709;
        public static final int conversation_setting_istop=2131099706;
        public static final int conversation_setting_notify=2131099707;
        public static final int conversation_setting_set_bg=2131099708;
        public static final int conversation_setting_title=2131099705;
        public static final int create=2131100194;
        public static final int create_conversation=2131100261;
        public static final int crop_area_oversize=2131100000;
        public static final int crop_picture=2131099942;
        public static final int customer=2131099882;
        public static final int customer_info_title=2131099994;
        public static final int customer_register_title=2131099901;
        public static final int dangerous_insu=2131100218;
        public static final int dangerous_insurance=2131100022;
        public static final int day=2131099990;
        public static final int de_notification_end=2131099968;
        public static final int de_notification_information=2131099971;
        public static final int de_notification_set=2131099966;
        public static final int de_notification_start=2131099967;
        public static final int de_notification_status_no=2131099969;
        public static final int de_notification_status_yes=2131099970;
        public static final int default_city=2131099991;
        public static final int default_company=2131099897;
        public static final int default_discussion_name=2131099727;
        public static final int default_edu=2131099992;
        public static final int default_name=2131099768;
        public static final int delete_promotion=2131100244;
        public static final int dialog_converastion_cope_message=2131099735;
        public static final int dialog_converastion_delete_message=2131099736;
        public static final int dialog_converastion_istop=2131099733;
        public static final int dialog_converastion_istop_cancel=2131099734;
        public static final int dialog_converastion_remove=2131099737;
        public static final int dialog_converastion_title=2131099732;
        public static final int discussion_create_failure=2131099724;
        public static final int discussion_create_loading_title=2131099725;
        public static final int discussion_remove_member_failure=2131099726;
        public static final int done=2131099978;
        public static final int down_fail=2131099845;
        public static final int down_sucess=2131099847;
        public static final int edu_fund_measure_name=2131100003;
        public static final int edu_fund_recommend_1=2131100091;
        public static final int edu_fund_recommend_2=2131100092;
        public static final int edu_fund_recommend_3=2131100093;
        public static final int edu_fund_recommend_4=2131100094;
        public static final int edu_fund_recommend_5=2131100095;
        public static final int edu_fund_recommend_6=2131100096;
        public static final int education=2131099807;
        public static final int education_empty=2131099930;
        public static final int education_fund_measure=2131100086;
        public static final int education_fund_measure_title=2131100085;
        public static final int eighty_thousand=2131100030;
        public static final int english_name=2131099801;
        public static final int englishname_empty=2131099923;
        public static final int ensure_type=2131100020;
        public static final int err_conversation_quit=2131100252;
        public static final int errcode_cancel=2131099840;
        public static final int errcode_deny=2131099841;
        public static final int errcode_success=2131099839;
        public static final int errcode_unknown=2131099842;
        public static final int fail_reason=2131100066;
        public static final int father_name=2131099894;
        public static final int feature_unactivate=2131100098;
        public static final int feedback=2131100126;
        public static final int finance_insu=2131100219;
        public static final int financial_insurance=2131100025;
        public static final int find_consult_name=2131099836;
        public static final int find_pwd=2131099903;
        public static final int focus=2131099933;
        public static final int forget_pwd=2131099905;
        public static final int forget_pwd_new_user=2131100146;
        public static final int forget_pwd_next=2131100147;
        public static final int forget_pwd_old_user=2131100145;
        public static final int forget_pwd_remember=2131100148;
        public static final int forget_pwd_write_new_pwd=2131100149;
        public static final int four_hundred_thousand=2131100033;
        public static final int free_calling=2131100262;
        public static final int friend_list_multi_choice_comfirt_btn=2131099742;
        public static final int friend_list_multi_choice_title=2131099743;
        public static final int friend_multi_choice_people_max_prompt=2131099746;
        public static final int gallery=2131100236;
        public static final int get_iwatch=2131099797;
        public static final int get_server_data_fail=2131100157;
        public static final int get_version_fail=2131099785;
        public static final int giftaddress=2131099814;
        public static final int go_find_consult=2131100009;
        public static final int go_for_consult=2131100056;
        public static final int go_measure=2131100005;
        public static final int group_item_unread_tips=2131100246;
        public static final int have_child=2131100011;
        public static final int header_edit_profile=2131100274;
        public static final int health_and_prevention=2131100120;
        public static final int health_balance_search=2131100101;
        public static final int healthy_point=2131100165;
        public static final int healthy_point_applicant=2131100176;
        public static final int healthy_point_business_info=2131100202;
        public static final int healthy_point_chat_screenshot=2131100179;
        public static final int healthy_point_consult_name=2131100177;
        public static final int healthy_point_current_point=2131100174;
        public static final int healthy_point_exchange_point_title=2131100184;
        public static final int healthy_point_exchange_success=2131100201;
        public static final int healthy_point_exersice_detail_qrcode_tips=2131100190;
        public static final int healthy_point_fitness=2131100171;
        public static final int healthy_point_get_qrcode_fail=2131100200;
        public static final int healthy_point_health_examination=2131100170;
        public static final int healthy_point_instruction=2131100167;
        public static final int healthy_point_mall=2131100172;
        public static final int healthy_point_medical=2131100173;
        public static final int healthy_point_my_point=2131100168;
        public static final int healthy_point_plz_choose_consult=2131100186;
    }

    public static final class styleable {
        public static final int[] AsyncImageView={
                2130771991, 2130771992
        };
        public static final int[] CircleImageView={
                2130771974, 2130771975
        };
        public static final int[] CirclePageIndicator={
                16842948, 16842964, 2130772005, 2130772007,
                2130772009, 2130772010, 2130772011, 2130772012,
                2130772013
        };
        public static final int[] CoverFrameLayout={
                2130771996, 2130771997, 2130771998
        };
        public static final int[] CropImageView={
                2130771968, 2130771969, 2130771970, 2130771971,
                2130771972
        };
        public static final int[] LinePageIndicator={
                16842964, 2130772005, 2130772006, 2130772007,
                2130772008, 2130772014, 2130772015
        };
        public static final int[] MakeupImageView={
                2130771981, 2130771982, 2130771983
        };
        public static final int[] PullLayout={
                2130771988, 2130771989, 2130771990
        };
        public static final int[] SlipButton={
                2130771993, 2130771994, 2130771995
        };
        public static final int[] SwitchGroup={
                2130771984, 2130771985, 2130771986, 2130771987
        };
        public static final int[] TitlePageIndicator={
                16842901, 16842904, 16842964, 2130772006,
                2130772016, 2130772017, 2130772018, 2130772019,
                2130772020, 2130772021, 2130772022, 2130772023,
                2130772024, 2130772025, 2130772026
        };
        public static final int[] UnderlinePageIndicator={
                16842964, 2130772006, 2130772027, 2130772028,
                2130772029
        };
        public static final int[] ViewPagerIndicator={
                2130771973, 2130771999, 2130772000, 2130772001,
                2130772002, 2130772003, 2130772004
        };
        public static final int[] XRectangleFrameLayout={
                2130771980
        };
        public static final int[] topBar={
                2130771976, 2130771977, 2130771978, 2130771979
        };
        public static final int AsyncImageView_defDrawable=1;
        public static final int AsyncImageView_shape=0;
        public static final int CircleImageView_border_color=1;
        public static final int CircleImageView_border_width=0;
        public static final int CirclePageIndicator_android_background=1;
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered_=2;
        public static final int CirclePageIndicator_fillColor=4;
        public static final int CirclePageIndicator_pageColor=5;
        public static final int CirclePageIndicator_radius_=6;
        public static final int CirclePageIndicator_snap=7;
        public static final int CirclePageIndicator_strokeColor=8;
        public static final int CirclePageIndicator_strokeWidth_=3;
        public static final int CoverFrameLayout_coverView=0;
        public static final int CoverFrameLayout_triggerLimit=2;
        public static final int CoverFrameLayout_triggerView=1;
        public static final int CropImageView_aspectRatioX=2;
        public static final int CropImageView_aspectRatioY=3;
        public static final int CropImageView_fixAspectRatio=1;
        public static final int CropImageView_guidelines=0;
        public static final int CropImageView_imageResource=4;
        public static final int LinePageIndicator_android_background=0;
        public static final int LinePageIndicator_centered_=1;
        public static final int LinePageIndicator_gapWidth=6;
        public static final int LinePageIndicator_lineWidth=5;
        public static final int LinePageIndicator_selectedColor_=2;
        public static final int LinePageIndicator_strokeWidth_=3;
        public static final int LinePageIndicator_unselectedColor_=4;
        public static final int MakeupImageView_colorSelection=2;
        public static final int MakeupImageView_makeupDirection=1;
        public static final int MakeupImageView_makeupHeight=0;
        public static final int PullLayout_hold_adjust_type=2;
        public static final int PullLayout_pull_limit=0;
        public static final int PullLayout_support_over=1;
        public static final int SlipButton_slipButtonBG=0;
        public static final int SlipButton_slipButtonOff=1;
        public static final int SlipButton_slipButtonOn=2;
        public static final int SwitchGroup_orientation=0;
        public static final int SwitchGroup_pinned_item=2;
        public static final int SwitchGroup_pinned_item_array=3;
        public static final int SwitchGroup_pinned_view=1;
        public static final int TitlePageIndicator_android_background=2;
        public static final int TitlePageIndicator_android_textColor=1;
        public static final int TitlePageIndicator_android_textSize=0;
        public static final int TitlePageIndicator_clipPadding=4;
        public static final int TitlePageIndicator_footerColor=5;
        public static final int TitlePageIndicator_footerIndicatorHeight=8;
        public static final int TitlePageIndicator_footerIndicatorStyle=7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=9;
        public static final int TitlePageIndicator_footerLineHeight=6;
        public static final int TitlePageIndicator_footerPadding=10;
        public static final int TitlePageIndicator_linePosition=11;
        public static final int TitlePageIndicator_selectedBold=12;
        public static final int TitlePageIndicator_selectedColor_=3;
        public static final int TitlePageIndicator_titlePadding=13;
        public static final int TitlePageIndicator_topPadding=14;
        public static final int UnderlinePageIndicator_android_background=0;
        public static final int UnderlinePageIndicator_fadeDelay=3;
        public static final int UnderlinePageIndicator_fadeLength=4;
        public static final int UnderlinePageIndicator_fades=2;
        public static final int UnderlinePageIndicator_selectedColor_=1;
        public static final int ViewPagerIndicator_item_count=0;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=1;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=2;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=3;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=5;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=6;
        public static final int XRectangleFrameLayout_ratio=0;
        public static final int topBar_center_str=1;
        public static final int topBar_have_back=3;
        public static final int topBar_left_str=0;
        public static final int topBar_right_str=2;
    }

    public static final class style {
        public static final int AppBaseTheme=2131165184;
        public static final int AppTheme=2131165185;
        public static final int AnimBottom= 2131165203;
        public static final int AnimationFade= 2131165201;
        public static final int Animation_dropdown= 2131165202;
        public static final int MyDialogStyleBottom=2131165205;
        public static final int click_portrait=2131165212;
        public static final int popwindow_anim= 2131165204;
        public static final int ChattingUIFromContainer=2131165220;
        public static final int ChattingUIFromReceiverAvatar=2131165222;
        public static final int ChattingUIFromSenderAvatar=2131165223;
        public static final int ChattingUISendFail=2131165226;
        public static final int ChattingUITextBasic=2131165227;
        public static final int ChattingUIToContainer=2131165221;
        public static final int ChattingUIUnreadText=2131165224;
        public static final int ChattingUnReadIcon=2131165225;
        public static final int ContentOverlay=2131165214;
        public static final int EditTextPwd=2131165218;
        public static final int EditTextRegister=2131165215;
        public static final int EditTextUserName=2131165217;
        public static final int TextViewSetting=2131165216;
        public static final int SocialItem=2131165213;
        public static final int Theme_FloatAty=2131165219;
        public static final int commonRatingBarCommentSmall=2131165210;
        public static final int commonRatingBarCommentBig=2131165211;
        public static final int MeasureIncomeRadioBtn=2131165209;
        public static final int MeasureRadioBtn=2131165208;
        public static final int OldMeasureRadioBtn=2131165207;
        public static final int RadioButton= 2131165206;
        public static final int com_sina_weibo_sdk_loginview_default_style=2131165186;
        public static final int com_sina_weibo_sdk_loginview_silver_style=2131165187;
        public static final int RcDialog=2131165189;
        public static final int RcTheme=2131165188;
        public static final int RcTheme_ActionBar=2131165190;
        public static final int RcTheme_ActionBar_Back=2131165194;
        public static final int RcTheme_ActionBar_Button=2131165191;
        public static final int RcTheme_ActionBar_ButtonMore=2131165199;
        public static final int RcTheme_ActionBar_Logo=2131165193;
        public static final int RcTheme_ActionBar_Title=2131165192;
        public static final int RcTheme_Setting=2131165195;
        public static final int RcTheme_Setting_HighLight=2131165197;
        public static final int RcTheme_Setting_Submit=2131165196;
        public static final int RcTheme_Toolbar=2131165198;
        public static final int WinDialog=2131165200;
    }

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
    	public static final int CropImageView=2131362016;
    	public static final int CropOverlayView=2131362289;
    	public static final int ImageView_image=2131362288;
    	public static final int LL=2131362096;
    	public static final int about_page_iv=2131361923;
    	public static final int about_view_pager=2131361922;
    	public static final int accidentTV=2131362129;
    	public static final int accident_list=2131362084;
    	public static final int acticle_root=2131361939;
    	public static final int actionBar=2131362532;
    	public static final int actionbar=2131362285;
    	public static final int actionbar_icon=2131361842;
    	public static final int ad_problems=2131362295;
    	public static final int adapter_view_tag_key=2131361874;
    	public static final int adjust_content=2131361904;
    	public static final int adviceTV=2131362127;
    	public static final int agree_btn=2131362516;
    	public static final int agreement_wb=2131362222;
    	public static final int annual_income_text=2131362019;
    	public static final int answer_id=2131362549;
    	public static final int app_start_view_pager=2131362086;
    	public static final int article_title=2131362185;
    	public static final int author=2131362443;
    	public static final int auto_focus=2131361792;
    	public static final int banner_cn_consult_list=2131362339;
    	public static final int bigportrait_iv=2131361918;
    	public static final int bottom=2131361912;
    	public static final int bottom_ll=2131362474;
    	public static final int browser_frame=2131361930;
    	public static final int browser_webview=2131361932;
    	public static final int btn_about_velvovex=2131362219;
    	public static final int btn_accident=2131362322;
    	public static final int btn_actionbar_left=2131361972;
    	public static final int btn_actionbar_right=2131361976;
    	public static final int btn_add_chat_screenshot=2131362035;
    	public static final int btn_add_friend=2131361991;
    	public static final int btn_add_more=2131362312;
    	public static final int btn_add_policy_contract=2131362039;
    	public static final int btn_advice_back=2131362158;
    	public static final int btn_aia=2131362324;
    	public static final int btn_applicant=2131362029;
    	public static final int btn_area_type=2131362065;
    	public static final int btn_axa=2131362325;
    	public static final int btn_back=2131362200;
    	public static final int btn_birthday=2131362121;
    	public static final int btn_block_switch=2131362168;
    	public static final int btn_camera=2131362317;
    	public static final int btn_cancel=2131362490;
    	public static final int btn_case=2131362266;
    	public static final int btn_catg=2131362416;
    	public static final int btn_cert_no=2131362260;
    	public static final int btn_chat=2131361990;
    	public static final int btn_check_next=2131361938;
    	public static final int btn_check_status=2131362156;
    	public static final int btn_check_update=2131362218;
    	public static final int btn_comment=2131361993;
    	public static final int btn_comment_appeal_submit=2131361962;
    	public static final int btn_comment_choose=2131362343;
    	public static final int btn_comment_choose_hide=2131362649;
    	public static final int btn_company=2131362232;
    	public static final int btn_company_choose=2131362341;
    	public static final int btn_company_choose_hide=2131362647;
    	public static final int btn_compare=2131362425;
    	public static final int btn_confirm=2131362514;
    	public static final int btn_consult=2131362031;
    	public static final int btn_consult_list=2131362330;
    	public static final int btn_dangerous=2131362318;
    	public static final int btn_default_selected=2131362106;
    	public static final int btn_detail=2131362010;
    	public static final int btn_disturb_switch=2131362165;
    	public static final int btn_edit_info=2131362518;
    	public static final int btn_edit_information=2131362155;
    	public static final int btn_edu=2131362254;
    	public static final int btn_edu_img=2131362270;
    	public static final int btn_education_fund_confirm=2131362020;
    	public static final int btn_emoji=2131362310;
    	public static final int btn_enter=2131361925;
    	public static final int btn_evaluate=2131362157;
    	public static final int btn_exchange_point=2131362353;
    	public static final int btn_fans=2131362331;
    	public static final int btn_fans_chat=2131362442;
    	public static final int btn_finance=2131362319;
    	public static final int btn_finish_time=2131362167;
    	public static final int btn_first_line=2131362499;
    	public static final int btn_fitness=2131362349;
    	public static final int btn_flow_bottom=2131362299;
    	public static final int btn_flow_layout=2131362298;
    	public static final int btn_forget_next=2131362069;
    	public static final int btn_forget_pass=2131362093;
    	public static final int btn_fwd=2131362327;
    	public static final int btn_gallery=2131362316;
    	public static final int btn_go_compare=2131362105;
    	public static final int btn_go_measure=2131362328;
    	public static final int btn_have_child=2131362145;
    	public static final int btn_health_examination=2131362351;
    	public static final int btn_hk_rule=2131362160;
    	public static final int btn_hk_service=2131362161;
    	public static final int btn_hometown=2131362237;
    	public static final int btn_honor=2131362263;
    	public static final int btn_id_card=2131362240;
    	public static final int btn_income01=2131362113;
    	public static final int btn_income02=2131362114;
    	public static final int btn_income03=2131362115;
    	public static final int btn_income04=2131362116;
    	public static final int btn_income05=2131362117;
    	public static final int btn_keyboard=2131362306;
    	public static final int btn_last_question=2131362118;
    	public static final int btn_life=2131362320;
    	public static final int btn_login=2131362042;
    	public static final int btn_login_qq=2131362403;
    	public static final int btn_login_wechat=2131362402;
    	public static final int btn_login_weibo=2131362404;
    	public static final int btn_logout=2131362220;
    	public static final int btn_mall=2131362352;
    	public static final int btn_mall_check=2131362336;
    	public static final int btn_manulife=2131362326;
    	public static final int btn_married=2131362150;
    	public static final int btn_medical=2131362321;
    	public static final int btn_modify_pwd=2131362217;
    	public static final int btn_my_point=2131362348;
    	public static final int btn_new_msg_notice=2131362216;
    	public static final int btn_new_user=2131362070;
    	public static final int btn_next_question=2131362123;
    	public static final int btn_next_time=2131362519;
    	public static final int btn_nick_name=2131362276;
    	public static final int btn_nickname=2131362227;
    	public static final int btn_no_child=2131362146;
    	public static final int btn_ok=2131361870;
    	public static final int btn_old_fund_confirm=2131362177;
    	public static final int btn_old_user=2131362063;
    	public static final int btn_phone_number=2131362072;
    	public static final int btn_phone_type=2131362194;
    	public static final int btn_play_pause=2131361872;
    	public static final int btn_point_instruction=2131362347;
    	public static final int btn_portrait=2131362231;
    	public static final int btn_ppw_cancel=2131362492;
    	public static final int btn_ppw_confirm=2131362494;
    	public static final int btn_press_to_speak=2131362307;
    	public static final int btn_pruc=2131362323;
    	public static final int btn_pwd_show=2131362091;
    	public static final int btn_qrcode=2131362057;
    	public static final int btn_refresh=2131362192;
    	public static final int btn_register_consult=2131362095;
    	public static final int btn_register_customer=2131362094;
    	public static final int btn_register_done=2131362198;
    	public static final int btn_reload=2131361959;
    	public static final int btn_result=2131362119;
    	public static final int btn_school=2131362257;
    	public static final int btn_second_line=2131362500;
    	public static final int btn_send=2131361862;
    	public static final int btn_service_area=2131362248;
    	public static final int btn_service_time=2131361995;
    	public static final int btn_setting=2131362162;
    	public static final int btn_sex=2131362234;
    	public static final int btn_sex_choose=2131362342;
    	public static final int btn_sex_choose_hide=2131362648;
    	public static final int btn_social_balance=2131362378;
    	public static final int btn_social_health_balance=2131362379;
    	public static final int btn_social_insurance_introduce=2131362380;
    }

    public static final class drawable {
        public static final int btn_old_fund_round_confirm=0x7f020080;
        public static final int btn_old_fund_round_confirm_normal=0x7f020081;
        public static final int btn_old_fund_round_confirm_press=0x7f020082;

        public static final int btn_orange_corner_normal=0x7f020083;
        public static final int btn_orange_corner_pressed=0x7f020084;
        public static final int btn_orange_corner_selector=0x7f020085;
        public static final int btn_play_left=0x7f020086;
        public static final int btn_play_right=0x7f020087;
        public static final int btn_scan_normal=0x7f020088;
        public static final int btn_scan_pressed=0x7f020089;
        public static final int btn_scan_selector=0x7f02008a;
        public static final int btn_send_not_success=0x7f02008b;
        public static final int btn_social_balance=0x7f02008c;
        public static final int btn_social_health_balance=0x7f02008d;
        public static final int btn_stop_left=0x7f02008e;
        public static final int btn_stop_right=0x7f02008f;
        public static final int btn_voice=0x7f020090;
        public static final int btn_voice_default=0x7f020091;
        public static final int btn_voice_pressed=0x7f020092;
        public static final int btn_white_gray_square=0x7f020093;
        public static final int btn_white_gray_square_selector=0x7f020094;
        public static final int btn_white_square_selector=0x7f020095;
        public static final int button_cancel_text_selector=0x7f020096;
        public static final int button_close_gray_only=0x7f020097;
        public static final int button_register_press=0x7f020098;
        public static final int button_register_selector=0x7f020099;
        public static final int button_register_unpress=0x7f02009a;
        public static final int button_text_color=0x7f02009b;
        public static final int change=0x7f02009c;

        public static final int chat_alert_border=0x7f02009d;
        public static final int chat_arrow_left=0x7f02009e;
        public static final int chat_arrow_right=0x7f02009f;
        public static final int chat_press_speak_btn=0x7f0200a0;
        public static final int chat_receive_bg=0x7f0200a1;
        public static final int chat_send_bg=0x7f0200a2;
        public static final int chat_send_btn=0x7f0200a3;
        public static final int chat_send_img=0x7f0200a4;
        public static final int chat_setting_plus=0x7f0200a5;
        public static final int chatting_default_image=0x7f0200a6;
        public static final int com_sina_weibo_sdk_button_blue=0x7f0200a7;
        public static final int com_sina_weibo_sdk_button_grey=0x7f0200a8;
        public static final int com_sina_weibo_sdk_login_button_with_account_text=0x7f0200a9;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo=0x7f0200aa;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo=0x7f0200ab;
        public static final int comment_appeal_again=0x7f0200ac;
        public static final int comment_appeal_fail=0x7f0200ad;
        public static final int comment_appeal_fail_reason=0x7f0200ae;
        public static final int comment_appeal_handling=0x7f0200af;
        public static final int comment_appeal_lock=0x7f0200b0;
        public static final int comment_big_empty_star=0x7f0200b1;
        public static final int comment_big_full_star=0x7f0200b2;
        public static final int comment_small_empty_star=0x7f0200b3;
        public static final int comment_small_full_star=0x7f0200b4;
        public static final int common_blue_solid_blue_stroke_square=0x7f0200b5;
        public static final int common_blue_solid_blue_stroke_square_selector=0x7f0200b6;
        public static final int common_blue_solid_gray_stroke=0x7f0200b7;
        public static final int common_btn_confirm2=0x7f0200b8;
        public static final int common_btn_round_cancel=0x7f0200b9;
        public static final int common_btn_round_confirm=0x7f0200ba;
        public static final int common_btn_round_confirm3=0x7f0200bb;
        public static final int common_btn_round_confirm_normal=0x7f0200bc;
        public static final int common_btn_round_confirm_normal3=0x7f0200bd;
        public static final int common_btn_round_confirm_press=0x7f0200be;
        public static final int common_btn_round_confirm_press3=0x7f0200bf;
        public static final int common_btn_square_confirm=0x7f0200c0;
        public static final int common_ppw_left_button_normal=0x7f0200c1;
        public static final int common_ppw_left_button_press=0x7f0200c2;
        public static final int common_ppw_left_button_selector=0x7f0200c3;
        public static final int common_ppw_right_button_normal=0x7f0200c4;
        public static final int common_ppw_right_button_press=0x7f0200c5;
        public static final int common_ppw_right_button_selector=0x7f0200c6;
        public static final int common_white_gray_selector=0x7f0200c7;
        public static final int common_white_solid_gray_storke=0x7f0200c8;
        public static final int common_white_solid_gray_storke_round=0x7f0200c9;
        public static final int complete_bg_select=0x7f0200ca;
        public static final int complete_bg_shape=0x7f0200cb;
        public static final int complete_sel=0x7f0200cc;
        public static final int consult_check_ic_fail=0x7f0200cd;
        public static final int consult_check_ic_hk_waiting=0x7f0200ce;
        public static final int consult_check_ic_pass=0x7f0200cf;
        public static final int consult_check_ic_waiting=0x7f0200d0;
        public static final int consult_check_uncommit=0x7f0200d1;
        public static final int consult_fragment_item_press=0x7f0200d2;
        public static final int consult_fragment_item_unpress=0x7f0200d3;
        public static final int consult_man_default=0x7f0200d4;
        public static final int corner=0x7f0200d5;
        public static final int corner_view=0x7f0200d6;
        public static final int cursor=0x7f0200d7;
        public static final int cut_line1=0x7f0200d8;
        public static final int daishenghe=0x7f0200d9;
        public static final int dangerous=0x7f0200da;
        public static final int dangerous_press=0x7f0200db;
        public static final int dangerous_unpress=0x7f0200dc;
        public static final int daxuesheng=0x7f0200dd;
        public static final int default_ptr_rotate=0x7f0200de;
        public static final int deletefocus=0x7f0200df;
        public static final int deletefocus_press=0x7f0200e0;
        public static final int deletefocus_unpress=0x7f0200e1;
        public static final int divider_dark_gradient_horizontal=0x7f0200e2;

        public static final int double_arrow=0x7f0200e3;
        public static final int emoji_aoman=0x7f0200e4;
        public static final int emoji_baiyan=0x7f0200e5;
        public static final int emoji_banzhuan=0x7f0200e6;
        public static final int emoji_chifan=0x7f0200e7;
        public static final int emoji_chuangketie=0x7f0200e8;
        public static final int emoji_dajiao=0x7f0200e9;
        public static final int emoji_daku=0x7f0200ea;
        public static final int emoji_daxiao=0x7f0200eb;
        public static final int emoji_deyi=0x7f0200ec;
        public static final int emoji_feiwen=0x7f0200ed;
        public static final int emoji_fennu=0x7f0200ee;
        public static final int emoji_ganga=0x7f0200ef;
        public static final int emoji_han=0x7f0200f0;
        public static final int emoji_hanxiao=0x7f0200f1;
        public static final int emoji_hi=0x7f0200f2;
        public static final int emoji_jingya=0x7f0200f3;
        public static final int emoji_keai=0x7f0200f4;
        public static final int emoji_kelian=0x7f0200f5;
        public static final int emoji_lenghan=0x7f0200f6;
        public static final int emoji_liubiti=0x7f0200f7;
        public static final int emoji_liubixie=0x7f0200f8;
        public static final int emoji_liukoushui=0x7f0200f9;
        public static final int emoji_liulei=0x7f0200fa;
        public static final int emoji_mogui=0x7f0200fb;
        public static final int emoji_piezui=0x7f0200fc;
        public static final int emoji_qiang=0x7f0200fd;
        public static final int emoji_qiudale=0x7f0200fe;
        public static final int emoji_semimi=0x7f0200ff;
        public static final int emoji_shaoxiang=0x7f020100;
        public static final int emoji_shoushang=0x7f020101;
        public static final int emoji_shuijiao=0x7f020102;
        public static final int emoji_xia=0x7f020103;
        public static final int emoji_zhadan=0x7f020104;
        public static final int emoji_ziya=0x7f020105;
        public static final int emotionstore_progresscancelbtn=0x7f020106;
        public static final int f000=0x7f020107;
        public static final int f001=0x7f020108;
        public static final int f002=0x7f020109;
        public static final int f003=0x7f02010a;
        public static final int f004=0x7f02010b;
        public static final int f005=0x7f02010c;
        public static final int f006=0x7f02010d;
        public static final int f007=0x7f02010e;
        public static final int f008=0x7f02010f;
        public static final int f009=0x7f020110;
        public static final int f010=0x7f020111;
        public static final int f011=0x7f020112;
        public static final int f012=0x7f020113;
        public static final int f013=0x7f020114;
        public static final int f014=0x7f020115;
        public static final int f015=0x7f020116;
        public static final int f016=0x7f020117;
        public static final int f017=0x7f020118;
        public static final int f018=0x7f020119;
        public static final int f019=0x7f02011a;
        public static final int f020=0x7f02011b;
        public static final int f021=0x7f02011c;
        public static final int f022=0x7f02011d;
        public static final int f023=0x7f02011e;
        public static final int f024=0x7f02011f;
        public static final int f025=0x7f020120;
        public static final int f026=0x7f020121;
        public static final int f027=0x7f020122;
        public static final int f028=0x7f020123;
        public static final int f029=0x7f020124;
        public static final int f030=0x7f020125;
        public static final int f031=0x7f020126;
        public static final int f032=0x7f020127;
        public static final int f033=0x7f020128;
        public static final int f034=0x7f020129;
        public static final int f035=0x7f02012a;
        public static final int f036=0x7f02012b;
        public static final int f037=0x7f02012c;
        public static final int f038=0x7f02012d;
        public static final int f039=0x7f02012e;
        public static final int f040=0x7f02012f;
        public static final int f041=0x7f020130;
        public static final int f042=0x7f020131;
        public static final int f043=0x7f020132;
        public static final int f044=0x7f020133;
        public static final int f045=0x7f020134;
        public static final int f046=0x7f020135;
        public static final int f047=0x7f020136;
        public static final int f048=0x7f020137;
        public static final int f049=0x7f020138;
        public static final int f050=0x7f020139;
        public static final int f051=0x7f02013a;
        public static final int f052=0x7f02013b;
        public static final int f053=0x7f02013c;
        public static final int f054=0x7f02013d;
        public static final int f055=0x7f02013e;
        public static final int f056=0x7f02013f;
        public static final int f057=0x7f020140;
        public static final int f058=0x7f020141;
        public static final int f059=0x7f020142;
        public static final int f060=0x7f020143;
        public static final int f061=0x7f020144;
        public static final int f062=0x7f020145;
        public static final int f063=0x7f020146;
        public static final int f064=0x7f020147;
        public static final int f065=0x7f020148;
        public static final int f066=0x7f020149;
        public static final int f067=0x7f02014a;
        public static final int f068=0x7f02014b;
        public static final int f069=0x7f02014c;
        public static final int f070=0x7f02014d;
        public static final int f071=0x7f02014e;
        public static final int f072=0x7f02014f;
        public static final int f073=0x7f020150;
        public static final int f074=0x7f020151;
        public static final int f075=0x7f020152;
        public static final int f076=0x7f020153;
        public static final int f077=0x7f020154;
        public static final int f078=0x7f020155;
        public static final int f079=0x7f020156;
        public static final int f080=0x7f020157;
        public static final int f081=0x7f020158;
        public static final int f082=0x7f020159;
        public static final int f083=0x7f02015a;
        public static final int f084=0x7f02015b;
        public static final int f085=0x7f02015c;
        public static final int f086=0x7f02015d;
        public static final int f087=0x7f02015e;
        public static final int f088=0x7f02015f;
        public static final int f089=0x7f020160;
        public static final int f090=0x7f020161;
        public static final int f091=0x7f020162;
        public static final int f092=0x7f020163;
        public static final int f093=0x7f020164;
        public static final int f094=0x7f020165;
        public static final int f095=0x7f020166;
        public static final int f096=0x7f020167;
        public static final int f097=0x7f020168;
        public static final int f098=0x7f020169;
        public static final int f099=0x7f02016a;
        public static final int f100=0x7f02016b;
        public static final int f101=0x7f02016c;
        public static final int f102=0x7f02016d;
        public static final int f103=0x7f02016e;
        public static final int f104=0x7f02016f;
        public static final int f105=0x7f020170;
        public static final int f106=0x7f020171;
        public static final int female=0x7f020172;
        public static final int financial_management=0x7f020173;
        public static final int financial_management_press=0x7f020174;
        public static final int financial_management_unpress=0x7f020175;
        public static final int fquestion_detail=0x7f020176;
        public static final int fragment_sliding_pic_page_indicator_focused=0x7f020177;
        public static final int fragment_sliding_pic_page_indicator_unfocused=0x7f020178;
        public static final int glasses=0x7f020179;
        public static final int gongjijin=0x7f02017a;
        public static final int gongshang=0x7f02017b;
        public static final int gray_frame_white_bg=0x7f02017c;
        public static final int gray_frame_white_bg2=0x7f02017d;

        public static final int guide_page1=0x7f02017e;
        public static final int guide_page2=0x7f02017f;
        public static final int guide_page3=0x7f020180;
        public static final int healthyoint_me_seletor=0x7f020181;
        public static final int home_left_mid_sel=0x7f020182;
        public static final int home_right_sel=0x7f020183;
        public static final int honor=0x7f020184;
        public static final int hospital=0x7f020185;
        public static final int hospital_press=0x7f020186;
        public static final int hospital_unpress=0x7f020187;

        public static final int ib_face=0x7f020188;

        public static final int ic_accident_insu=0x7f020189;
        public static final int ic_accidentinsurance=0x7f02018a;
        public static final int ic_action_favor_normal=0x7f02018b;
        public static final int ic_action_favor_on_pressed=0x7f02018c;
        public static final int ic_action_report_normal=0x7f02018d;
        public static final int ic_action_report_pressed=0x7f02018e;
        public static final int ic_action_repost_normal=0x7f02018f;
        public static final int ic_action_repost_pressed=0x7f020190;
        public static final int ic_action_write_normal=0x7f020191;

        public static final int ic_action_write_pressed=0x7f020192;
        public static final int ic_activity_detail_hand=0x7f020193;

        public static final int ic_add=0x7f020194;
        public static final int ic_add_consult_info=0x7f020195;
        public static final int ic_aia=0x7f020196;
        public static final int ic_appeal_blue=0x7f020197;
        public static final int ic_appeal_green=0x7f020198;
        public static final int ic_appeal_orange=0x7f020199;
        public static final int ic_arrow_black_right_choose_insu=0x7f02019a;

        public static final int ic_arrow_black_right_me=0x7f02019b;
        public static final int ic_arrow_blue_right_register=0x7f02019c;
        public static final int ic_arrow_down_blue=0x7f02019d;
        public static final int ic_arrow_down_white=0x7f02019e;
        public static final int ic_arrow_gray_down_consult_list=0x7f02019f;
        public static final int ic_arrow_gray_up_consult_list=0x7f0201a0;
        public static final int ic_arrow_up_blue=0x7f0201a1;
        public static final int ic_arrow_up_white=0x7f0201a2;
        public static final int ic_award_consult_detail=0x7f0201a3;
        public static final int ic_axa=0x7f0201a4;
        public static final int ic_chat_consult_detail=0x7f0201a5;

        public static final int ic_chat_normal=0x7f0201a6;
        public static final int ic_chat_pressed=0x7f0201a7;
        public static final int ic_che_pressed=0x7f0201a8;
        public static final int ic_che_unpressed=0x7f0201a9;
        public static final int ic_childrenedu=0x7f0201aa;
        public static final int ic_circle_1=0x7f0201ab;
        public static final int ic_circle_2=0x7f0201ac;
        public static final int ic_circle_3=0x7f0201ad;
        public static final int ic_com_sina_weibo_sdk_button_blue_focused=0x7f0201ae;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal=0x7f0201af;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed=0x7f0201b0;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused=0x7f0201b1;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal=0x7f0201b2;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed=0x7f0201b3;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused=0x7f0201b4;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal=0x7f0201b5;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed=0x7f0201b6;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused=0x7f0201b7;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal=0x7f0201b8;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed=0x7f0201b9;
        public static final int ic_com_sina_weibo_sdk_login_with_text=0x7f0201ba;
        public static final int ic_com_sina_weibo_sdk_logo=0x7f0201bb;
        public static final int ic_comment_blue_indicator_normal=0x7f0201bc;
        public static final int ic_comment_blue_indicator_normal_night=0x7f0201bd;
        public static final int ic_consult_detail_add_friend=0x7f0201be;
        public static final int ic_consult_detail_delete_friend=0x7f0201bf;
        public static final int ic_customer_register_success=0x7f0201c0;
        public static final int ic_dangerous_insu=0x7f0201c1;
        public static final int ic_drawer_qzone=0x7f0201c2;
        public static final int ic_drawer_weibo=0x7f0201c3;
        public static final int ic_edit=0x7f0201c4;
        public static final int ic_endowmentnsurance=0x7f0201c5;
        public static final int ic_fail=0x7f0201c6;
        public static final int ic_fail_point_not_enough=0x7f0201c7;
        public static final int ic_feeling=0x7f0201c8;
        public static final int ic_financial=0x7f0201c9;

        public static final int ic_financial_insu=0x7f0201ca;
        public static final int ic_frirend=0x7f0201cb;
        public static final int ic_fwd=0x7f0201cc;
        public static final int ic_go_hk_normal=0x7f0201cd;
        public static final int ic_gray_1=0x7f0201ce;
        public static final int ic_gray_2=0x7f0201cf;
        public static final int ic_gray_3=0x7f0201d0;
        public static final int ic_healthy_point_add=0x7f0201d1;
        public static final int ic_healthy_point_buy_insu=0x7f0201d2;
        public static final int ic_healthy_point_fitness=0x7f0201d3;
        public static final int ic_healthy_point_health_examination=0x7f0201d4;
        public static final int ic_healthy_point_mall=0x7f0201d5;
        public static final int ic_healthy_point_medical=0x7f0201d6;
        public static final int ic_healthy_point_my_point=0x7f0201d7;
        public static final int ic_healthy_point_policy_first=0x7f0201d8;
        public static final int ic_healthy_point_policy_second=0x7f0201d9;
        public static final int ic_healthy_point_policy_small=0x7f0201da;

        public static final int ic_healthy_point_question=0x7f0201db;
        public static final int ic_healthy_point_sport=0x7f0201dc;
        public static final int ic_healthypoint_city_down=0x7f0201dd;
        public static final int ic_healthypoint_failload=0x7f0201de;
        public static final int ic_healthypoint_loading=0x7f0201df;
        public static final int ic_healthypoint_logo=0x7f0201e0;
        public static final int ic_healthypoint_ok=0x7f0201e1;
        public static final int ic_healthypoint_refresh=0x7f0201e2;
        public static final int ic_hk_faq_claims=0x7f0201e3;
        public static final int ic_hk_faq_demand=0x7f0201e4;
        public static final int ic_hk_faq_insure=0x7f0201e5;
        public static final int ic_hk_faq_product=0x7f0201e6;
        public static final int ic_hk_outline_common_sense=0x7f0201e7;
        public static final int ic_hk_outline_development=0x7f0201e8;
        public static final int ic_hk_outline_insure=0x7f0201e9;
        public static final int ic_hk_outline_market=0x7f0201ea;
        public static final int ic_insurance_mart_failload=0x7f0201eb;
        public static final int ic_insurance_mart_loading=0x7f0201ec;
        public static final int ic_launcher=0x7f0201ed;
        public static final int ic_life_insu=0x7f0201ee;
        public static final int ic_line_gray=0x7f0201ef;
        public static final int ic_location_normal=0x7f0201f0;
        public static final int ic_login_line_left=0x7f0201f1;
        public static final int ic_login_line_right=0x7f0201f2;
        public static final int ic_logo_blue=0x7f0201f3;
        public static final int ic_mall_buy_online=0x7f0201f4;
        public static final int ic_manulife=0x7f0201f5;
        public static final int ic_measure_accident=0x7f0201f6;
        public static final int ic_measure_bag=0x7f0201f7;
        public static final int ic_measure_book=0x7f0201f8;
        public static final int ic_measure_bottles=0x7f0201f9;
        public static final int ic_measure_cake=0x7f0201fa;
        public static final int ic_measure_check_normal=0x7f0201fb;
        public static final int ic_measure_check_pressed=0x7f0201fc;
        public static final int ic_measure_check_selector=0x7f0201fd;
        public static final int ic_measure_grid=0x7f0201fe;
        public static final int ic_measure_health=0x7f0201ff;
        public static final int ic_measure_investment=0x7f020200;
        public static final int ic_measure_money=0x7f020201;
        public static final int ic_measure_num_four=0x7f020202;
        public static final int ic_measure_num_one=0x7f020203;
        public static final int ic_measure_num_three=0x7f020204;
        public static final int ic_measure_num_two=0x7f020205;
        public static final int ic_measure_old=0x7f020206;
        public static final int ic_measure_ring=0x7f020207;
        public static final int ic_measure_storage=0x7f020208;
        public static final int ic_medical_insu=0x7f020209;
        public static final int ic_medicalinsurance=0x7f02020a;
        public static final int ic_mine_light=0x7f02020b;
        public static final int ic_no_comment=0x7f02020c;
        public static final int ic_no_data=0x7f02020d;
        public static final int ic_no_data_consult_list=0x7f02020e;
        public static final int ic_ok=0x7f02020f;
        public static final int ic_old=0x7f020210;
        public static final int ic_point_chat_emoji_normal=0x7f020211;
        public static final int ic_point_chat_emoji_pressed=0x7f020212;
        public static final int ic_point_chat_emoji_selector=0x7f020213;
        public static final int ic_point_cn_msg_normal=0x7f020214;
        public static final int ic_point_cn_msg_pressed=0x7f020215;
        public static final int ic_point_normal_measure=0x7f020216;
        public static final int ic_point_pressed_measure=0x7f020217;
        public static final int ic_policy_accident=0x7f020218;
        public static final int ic_policy_finance=0x7f020219;
        public static final int ic_policy_health=0x7f02021a;
        public static final int ic_policy_illness=0x7f02021b;
        public static final int ic_policy_mine=0x7f02021c;
        public static final int ic_policy_search=0x7f02021d;
        public static final int ic_policy_share=0x7f02021e;
        public static final int ic_policy_upload=0x7f02021f;
        public static final int ic_pruc=0x7f020220;
        public static final int ic_radiobtn_checked=0x7f020221;
        public static final int ic_radiobtn_unchecked=0x7f020222;
        public static final int ic_register_info_correct=0x7f020223;
        public static final int ic_register_info_wrong=0x7f020224;
        public static final int ic_register_notice=0x7f020225;
        public static final int ic_register_success=0x7f020226;
        public static final int ic_scan_corner_bottom_left=0x7f020227;
        public static final int ic_scan_corner_bottom_right=0x7f020228;
        public static final int ic_scan_corner_top_left=0x7f020229;
        public static final int ic_scan_corner_top_right=0x7f02022a;
        public static final int ic_seriousdisease=0x7f02022b;
        public static final int ic_serve_case=0x7f02022c;
        public static final int ic_setting_alarm_off=0x7f02022d;
        public static final int ic_setting_alarm_on=0x7f02022e;
        public static final int ic_setting_arrow_black_right=0x7f02022f;
        public static final int ic_setting_clock=0x7f020230;
        public static final int ic_setting_cloud=0x7f020231;
        public static final int ic_setting_lock=0x7f020232;
        public static final int ic_setting_newspaper=0x7f020233;
        public static final int ic_setting_normal=0x7f020234;
        public static final int ic_setting_pressed=0x7f020235;
        public static final int ic_share=0x7f020236;
        public static final int ic_social_child_insurance=0x7f020237;
        public static final int ic_social_child_insurance_useless=0x7f020238;
        public static final int ic_social_college=0x7f020239;
        public static final int ic_social_college_useless=0x7f02023a;
        public static final int ic_social_find_consult=0x7f02023b;
        public static final int ic_social_fund=0x7f02023c;
        public static final int ic_social_fund_useless=0x7f02023d;
        public static final int ic_social_health_insurance=0x7f02023e;
        public static final int ic_social_health_insurance_useless=0x7f02023f;
        public static final int ic_social_injury_insurace=0x7f020240;
        public static final int ic_social_injury_insurace_uesless=0x7f020241;
        public static final int ic_social_locate=0x7f020242;
        public static final int ic_social_old_insurance=0x7f020243;
        public static final int ic_social_old_insurance_useless=0x7f020244;
        public static final int ic_social_pay=0x7f020245;
        public static final int ic_social_pay_useless=0x7f020246;
        public static final int ic_social_pregnant_insurance=0x7f020247;
        public static final int ic_social_pregnant_insurance_useless=0x7f020248;
        public static final int ic_social_search=0x7f020249;
        public static final int ic_social_unemploy_insurance=0x7f02024a;
        public static final int ic_social_unemploy_insurance_useless=0x7f02024b;
        public static final int ic_tab_chat_normal=0x7f02024c;
        public static final int ic_tab_chat_pressed=0x7f02024d;
        public static final int ic_tab_consult_normal=0x7f02024e;
        public static final int ic_tab_consult_pressed=0x7f02024f;
        public static final int ic_tab_healthy_point_normal=0x7f020250;
        public static final int ic_tab_healthy_point_pressed=0x7f020251;
        public static final int ic_tab_mall_normal=0x7f020252;
        public static final int ic_tab_mall_pressed=0x7f020253;
        public static final int ic_tab_news_normal=0x7f020254;
        public static final int ic_tab_news_pressed=0x7f020255;
        public static final int ic_tab_social_normal=0x7f020256;
        public static final int ic_tab_social_pressed=0x7f020257;
        public static final int ic_terminsurance=0x7f020258;
        public static final int ic_tips_a=0x7f020259;
        public static final int ic_tips_b=0x7f02025a;
        public static final int ic_tips_c=0x7f02025b;
        public static final int ic_user_consult_detail=0x7f02025c;
        public static final int ic_wel_ball=0x7f02025d;
        public static final int ic_wel_name=0x7f02025e;
        public static final int ic_wholelifeinsurance=0x7f02025f;
        public static final int ic_yanglao_useless=0x7f020260;
        public static final int image_error_max=0x7f020261;
        public static final int image_error_min=0x7f020262;
        public static final int image_normal_background=0x7f020263;
        public static final int img_guide_first=0x7f020264;
        public static final int img_guide_fourth=0x7f020265;
        public static final int img_guide_second=0x7f020266;
        public static final int img_guide_third=0x7f020267;
        public static final int insurance_detail=0x7f020268;
        public static final int insurance_detail_select=0x7f020269;
        public static final int kernel_installing_bg = 0x7f02044a;
        public static final int layout_circle=0x7f02026a;
        public static final int layout_comms_down=0x7f02026b;
        public static final int layout_comms_up=0x7f02026c;
        public static final int layout_gray=0x7f02026d;
        public static final int left_h5=0x7f02026e;
        public static final int life_insurance=0x7f02026f;
        public static final int life_insurance_press=0x7f020270;
        public static final int life_insurance_unpress=0x7f020271;
        public static final int list_selecter=0x7f020272;
        public static final int listview_round_item_normal=0x7f020273;
        public static final int listview_round_item_press=0x7f020274;
        public static final int listview_round_item_selector=0x7f020275;
        public static final int listview_square_item_selector=0x7f020276;
        public static final int locate_hospotal=0x7f020277;
        public static final int login_btn_pwd_hide=0x7f020278;
        public static final int login_btn_pwd_show=0x7f020279;
        public static final int login_cancel=0x7f02027a;
        public static final int login_choose_agent=0x7f02027b;
        public static final int login_choose_customer=0x7f02027c;
        public static final int login_choose_left=0x7f02027d;
        public static final int login_choose_left_select=0x7f02027e;
        public static final int login_choose_right=0x7f02027f;
        public static final int login_choose_right_select=0x7f020280;
        public static final int login_ic_velvovex=0x7f020281;
        public static final int login_ic_line_left=0x7f020282;
        public static final int login_ic_line_right=0x7f020283;
        public static final int login_ic_next=0x7f020284;
        public static final int login_ic_pwd=0x7f020285;
        public static final int login_ic_user=0x7f020286;
        public static final int login_pic=0x7f020287;
        public static final int login_qq=0x7f020288;
        public static final int login_text_color=0x7f020289;
        public static final int login_wechat=0x7f02028a;
        public static final int login_weibo=0x7f02028b;
        public static final int look_conuslt_unselect=0x7f02028c;
        public static final int main_tab_line=0x7f02028d;
        public static final int male=0x7f02028e;
        public static final int me_ic_email=0x7f02028f;
        public static final int me_ic_evaluate=0x7f020290;
        public static final int me_ic_hk_rule=0x7f020291;
        public static final int me_ic_hk_service=0x7f020292;
        public static final int me_ic_pencil=0x7f020293;
        public static final int me_ic_setting=0x7f020294;
        public static final int me_ic_state=0x7f020295;
        public static final int me_ic_timing=0x7f020296;
        public static final int measure_background=0x7f020297;
        public static final int measure_cacel=0x7f020298;
        public static final int measure_decrement_btn_selector=0x7f020299;
        public static final int measure_decrement_press=0x7f02029a;
        public static final int measure_decrement_unpress=0x7f02029b;
        public static final int measure_increment_btn_selector=0x7f02029c;
        public static final int measure_increment_press=0x7f02029d;
        public static final int measure_increment_unpress=0x7f02029e;
        public static final int measure_radiobutton_background_selector=0x7f02029f;
        public static final int measure_result_priority=0x7f0202a0;
        public static final int measure_result_proportion=0x7f0202a1;
        public static final int measure_result_situation01=0x7f0202a2;
        public static final int measure_result_situation02=0x7f0202a3;
        public static final int measure_result_type=0x7f0202a4;
        public static final int measure_tick=0x7f0202a5;
        public static final int measure_white_right_arrow=0x7f0202a6;
        public static final int meitongguo=0x7f0202a7;
        public static final int navigation_menu_item_bg_press  = 0x7f020438;
        public static final int network_useless_big=0x7f0202a8;
        public static final int next=0x7f0202a9;
        public static final int nosex=0x7f0202aa;
        public static final int not_known=0x7f0202ab;
        public static final int novel_story_read=0x7f020453;
        public static final int off=0x7f0202ac;
        public static final int open=0x7f0202ad;
        public static final int outline_image1=0x7f0202ae;
        public static final int pic_check_info_checking=0x7f0202af;
        public static final int pic_check_info_fail=0x7f0202b0;
        public static final int pic_check_info_hk_waiting=0x7f0202b1;
        public static final int pic_check_info_not_submit=0x7f0202b2;
        public static final int pic_check_info_pass=0x7f0202b3;
        public static final int pic_cn_msg_load_fail=0x7f0202b4;
        public static final int pic_cn_msg_loading=0x7f0202b5;
        public static final int pic_failload=0x7f0202b6;
        public static final int pic_failload_grey=0x7f0202b7;
        public static final int pic_gologin=0x7f0202b8;
        public static final int pic_healthy_point_policy_first=0x7f0202b9;
        public static final int pic_healthy_point_policy_second=0x7f0202ba;
        public static final int pic_hk_news_load_fail=0x7f0202bb;
        public static final int pic_hk_news_loading=0x7f0202bc;
        public static final int pic_inhand=0x7f0202bd;
        public static final int pic_load=0x7f0202be;
        public static final int pic_logo_no_py=0x7f0202bf;
        public static final int pic_measure_no_data=0x7f0202c0;
        public static final int pic_msg_banner_load_fail=0x7f0202c1;
        public static final int pic_msg_banner_loading=0x7f0202c2;
        public static final int pic_no_consult=0x7f0202c3;
        public static final int pic_no_customer=0x7f0202c4;
        public static final int plugin_download_paused  = 0x7f020449;
        public static final int poi_location=0x7f0202c5;
        public static final int poi_phone_blue=0x7f0202c6;
        public static final int poi_phone_gray=0x7f0202c7;
        public static final int point_cn_msg_selector=0x7f0202c8;
        public static final int portrait_female=0x7f0202c9;
        public static final int portrait_male=0x7f0202ca;
        public static final int portrait_nosex=0x7f0202cb;
        public static final int problems=0x7f0202cc;
        public static final int quicksearch_list_divider_color  = 0x7f020440;
        public static final int null_drawable= 0x7f020434;
        public static final int novel_topbar_righttext_cliclbg= 0x7f020452;
        public static final int novel_list_item_bg= 0x7f020454;
        public static final int novel_list_item_click_bg= 0x7f020455;
        public static final int radio_checked_bottom=0x7f0202cd;
        public static final int radio_checked_default=0x7f0202ce;
        public static final int radio_checked_left=0x7f0202cf;
        public static final int radio_checked_middle=0x7f0202d0;
        public static final int radio_checked_right=0x7f0202d1;
        public static final int radio_checked_top=0x7f0202d2;
        public static final int radio_unchecked_bottom=0x7f0202d3;
        public static final int radio_unchecked_default=0x7f0202d4;
        public static final int radio_unchecked_left=0x7f0202d5;
        public static final int radio_unchecked_middle=0x7f0202d6;
        public static final int radio_unchecked_middle_vertical=0x7f0202d7;
        public static final int radio_unchecked_right=0x7f0202d8;
        public static final int radio_unchecked_top=0x7f0202d9;
        public static final int rating_bar_comment_big=0x7f0202da;
        public static final int rating_bar_comment_small=0x7f0202db;
        public static final int rc_add_people=0x7f0202dc;
        public static final int rc_bar_back=0x7f0202dd;
        public static final int rc_bar_edit=0x7f0202de;
        public static final int rc_bar_logo=0x7f0202df;
        public static final int rc_bar_more=0x7f0202e0;
        public static final int rc_bg_atfriend=0x7f0202e1;
        public static final int rc_bg_select_dialog=0x7f0202e2;
        public static final int rc_bg_toast=0x7f0202e3;
        public static final int rc_btn_answer_selector=0x7f0202e4;
        public static final int rc_btn_finish_selector=0x7f0202e5;
        public static final int rc_btn_hands_free_selector=0x7f0202e6;
        public static final int rc_btn_over_selector=0x7f0202e7;
        public static final int rc_btn_refuse_selector=0x7f0202e8;
        public static final int rc_btn_show_image=0x7f0202e9;
        public static final int rc_btn_sound_off_selector=0x7f0202ea;
        public static final int rc_call_answer=0x7f0202eb;
        public static final int rc_call_answer_down=0x7f0202ec;
        public static final int rc_call_over=0x7f0202ed;
        public static final int rc_call_over_down=0x7f0202ee;
        public static final int rc_call_photo_bg=0x7f0202ef;
        public static final int rc_call_refuse=0x7f0202f0;
        public static final int rc_call_refuse_down=0x7f0202f1;
        public static final int rc_cancel_send_voice=0x7f0202f2;
        public static final int rc_checkbox_selector=0x7f0202f3;
        public static final int rc_co_select_selector=0x7f0202f4;
        public static final int rc_collect_voice_short=0x7f0202f5;
        public static final int rc_conversation_bubble_blue=0x7f0202f6;
        public static final int rc_conversation_bubble_white=0x7f0202f7;
        public static final int rc_conversation_image_text_bubble_blue=0x7f0202f8;
        public static final int rc_conversation_list_msg_send_failure=0x7f0202f9;
        public static final int rc_conversation_list_msg_sending=0x7f0202fa;
        public static final int rc_custom_service_default_portrait=0x7f0202fb;
        public static final int rc_default_discussion_portrait=0x7f0202fc;
        public static final int rc_default_img_text=0x7f0202fd;
        public static final int rc_default_portrait=0x7f0202fe;
        public static final int rc_dialog_edit_bg=0x7f0202ff;
        public static final int rc_edit_bg=0x7f020300;
        public static final int rc_emotion_bg=0x7f020301;
        public static final int rc_from_play_voice_one=0x7f020302;
        public static final int rc_from_play_voice_three=0x7f020303;
        public static final int rc_from_play_voice_two=0x7f020304;
        public static final int rc_group_default_portrait=0x7f020305;
        public static final int rc_hands_free=0x7f020306;
        public static final int rc_hands_free_disable=0x7f020307;
        public static final int rc_hands_free_down=0x7f020308;
        public static final int rc_ic_atfriend_search=0x7f020309;
        public static final int rc_ic_camera=0x7f02030a;
        public static final int rc_ic_camera_hover=0x7f02030b;
        public static final int rc_ic_camera_normal=0x7f02030c;
        public static final int rc_ic_delete=0x7f02030d;
        public static final int rc_ic_empty_list=0x7f02030e;
        public static final int rc_ic_launcher=0x7f02030f;
        public static final int rc_ic_location=0x7f020310;
        public static final int rc_ic_location_hover=0x7f020311;
        public static final int rc_ic_location_item=0x7f020312;
        public static final int rc_ic_location_normal=0x7f020313;
        public static final int rc_ic_message_block=0x7f020314;
        public static final int rc_ic_notice=0x7f020315;
        public static final int rc_ic_phone=0x7f020316;
        public static final int rc_ic_phone_hover=0x7f020317;
        public static final int rc_ic_phone_normal=0x7f020318;
        public static final int rc_ic_pic=0x7f020319;
        public static final int rc_ic_pic_hover=0x7f02031a;
        public static final int rc_ic_pic_normal=0x7f02031b;
        public static final int rc_ic_portrait=0x7f02031c;
        public static final int rc_ic_setting_friends_add=0x7f02031d;
        public static final int rc_ic_setting_friends_delete=0x7f02031e;
        public static final int rc_ic_warning=0x7f02031f;
        public static final int rc_image_download_failure=0x7f020320;
        public static final int rc_mebmer_delete=0x7f020321;
        public static final int rc_message_bar_add=0x7f020322;
        public static final int rc_message_bar_keyboard=0x7f020323;
        public static final int rc_message_bar_vioce_icon=0x7f020324;
        public static final int rc_multi_choice_disable=0x7f020325;
        public static final int rc_multi_choice_hover=0x7f020326;
        public static final int rc_multi_choice_normal=0x7f020327;
        public static final int rc_new_message=0x7f020328;
        public static final int rc_progress_rotate=0x7f020329;
        public static final int rc_progress_round=0x7f02032a;
        public static final int rc_radio_button_off=0x7f02032b;
        public static final int rc_radio_button_on=0x7f02032c;
        public static final int rc_receive_voice_anim=0x7f02032d;
        public static final int rc_select_friend_disable=0x7f02032e;
        public static final int rc_select_friend_hover=0x7f02032f;
        public static final int rc_select_friend_normal=0x7f020330;
        public static final int rc_select_friends_selector=0x7f020331;
        public static final int rc_send_hover=0x7f020332;
        public static final int rc_send_normal=0x7f020333;
        public static final int rc_send_selector=0x7f020334;
        public static final int rc_send_voice_anim=0x7f020335;
        public static final int rc_setting_selector=0x7f020336;
        public static final int rc_smiley_hover=0x7f020337;
        public static final int rc_smiley_normal=0x7f020338;
        public static final int rc_smiley_selector=0x7f020339;
        public static final int rc_sound_off=0x7f02033a;
        public static final int rc_sound_off_disable=0x7f02033b;
        public static final int rc_sound_off_down=0x7f02033c;
        public static final int rc_switch_btn=0x7f02033d;
        public static final int rc_to_play_voice_one=0x7f02033e;
        public static final int rc_to_play_voice_three=0x7f02033f;
        public static final int rc_to_play_voice_two=0x7f020340;
        public static final int rc_vioce_hover=0x7f020341;
        public static final int rc_vioce_normal=0x7f020342;
        public static final int rc_voice_icon_left=0x7f020343;
        public static final int rc_voice_icon_right=0x7f020344;
        public static final int rc_voice_message_unread=0x7f020345;
        public static final int rc_voice_selector=0x7f020346;
        public static final int rc_volume_four=0x7f020347;
        public static final int rc_volume_one=0x7f020348;
        public static final int rc_volume_three=0x7f020349;
        public static final int rc_volume_two=0x7f02034a;
        public static final int rc_volume_zero=0x7f02034b;
        public static final int record_animate_01=0x7f02034c;
        public static final int record_animate_02=0x7f02034d;
        public static final int record_animate_03=0x7f02034e;
        public static final int record_animate_04=0x7f02034f;
        public static final int record_animate_05=0x7f020350;
        public static final int record_animate_06=0x7f020351;
        public static final int record_animate_07=0x7f020352;
        public static final int record_animate_08=0x7f020353;
        public static final int record_animate_09=0x7f020354;
        public static final int record_animate_10=0x7f020355;
        public static final int record_animate_11=0x7f020356;
        public static final int record_animate_12=0x7f020357;
        public static final int record_animate_13=0x7f020358;
        public static final int record_animate_14=0x7f020359;
        public static final int recording_hint_bg=0x7f02035a;
        public static final int recording_text_hint_bg=0x7f02035b;
        public static final int refresh_h5=0x7f02035c;
        public static final int right=0x7f02035d;
        public static final int right_h5=0x7f02035e;
        public static final int scan_fail=0x7f02035f;
        public static final int scan_laser=0x7f020360;
        public static final int search_bg_normal=0x7f020435;
        public static final int search_bg_press=0x7f020436;
        public static final int search_bg_night_color=0x7f02043f;
        public static final int search_bg_normal_color=0x7f02043e;
        public static final int search_widget_pressed=0x7f020442;
        public static final int searchbox_bg_night=0x7f02044b;
        public static final int searchbox_bg=0x7f02044c;
        public static final int searchbox_webview_night_bg=0x7f02044d;
        public static final int seekbar_bg=0x7f020361;
        public static final int seekbar_style=0x7f020362;
        public static final int selector_blue_10degree_button=0x7f020363;
        public static final int selector_blue_5degree_button=0x7f020364;
        public static final int selector_choose_insult_item_ll=0x7f020365;
        public static final int selector_gray_0degree_button=0x7f020366;
        public static final int selector_gray_5degree_button=0x7f020367;
        public static final int selector_gray_8degree_button=0x7f020368;
        public static final int selector_imageview_addfocus=0x7f020369;
        public static final int selector_imageview_delete=0x7f02036a;
        public static final int selector_imageview_zxzx=0x7f02036b;
        public static final int selector_textview_blue_white=0x7f02036c;
        public static final int send_not_success_default=0x7f02036d;
        public static final int send_not_success_pressed=0x7f02036e;
        public static final int sequence=0x7f02036f;
        public static final int settings_quick_entry_enable=0x7f02043d;
        public static final int sh_way_1=0x7f020370;
        public static final int sh_way_2=0x7f020371;
        public static final int shaoer=0x7f020372;
        public static final int share_button_bg=0x7f020373;
        public static final int share_button_press=0x7f020374;
        public static final int share_button_unpress=0x7f020375;
        public static final int share_type_normal=0x7f02044e;
        public static final int share_type_pressed=0x7f02044f;
        public static final int share_cancel_text_color=0x7f020376;
        public static final int share_card_layout_bg=0x7f020377;
        public static final int share_pengyouquan=0x7f020378;
        public static final int share_qq=0x7f020379;
        public static final int share_ten_button_press=0x7f02037a;
        public static final int share_ten_button_unpress=0x7f02037b;
        public static final int share_ten_press=0x7f02037c;
        public static final int share_ten_unpress=0x7f02037d;
        public static final int share_wechat=0x7f02037e;
		    public static final int share_weibo=0x7f02037f;

		    public static final int shebao_config_suggest=0x7f020380;

		    public static final int shebao_recommend_reason=0x7f020381;

		    public static final int shengyu=0x7f020382;

		    public static final int shiye=0x7f020383;

		    /** drawable for sidebar */
        public static final int sidebar_background=0x7f020384;

		    public static final int slide_line=0x7f020385;

		    public static final int smile=0x7f020386;

		    public static final int spinner_dropdown_item_bg_normal=0x7f02043a;

        public static final int spinner_dropdown_item_bg_pressed=0x7f020439;

		    public static final int square_blue_10degree_btn_press=0x7f020387;

		    public static final int square_blue_10degree_btn_unpress=0x7f020388;

		    public static final int square_blue_10degree_toast=0x7f020389;

        public static final int square_blue_10degree_txt=0x7f02038a;

		    public static final int square_blue_5degree_btn=0x7f02038b;

		    public static final int square_blue_5degree_btn2=0x7f02038c;

		    public static final int square_blue_5degree_btn_press=0x7f02038d;

        public static final int square_blue_5degree_btn_unpress=0x7f02038e;

		    public static final int square_blue_6degree_toast=0x7f02038f;

		    public static final int square_gray_0degree_btn_press=0x7f020390;

		    public static final int square_gray_0degree_btn_unpress=0x7f020391;

		    public static final int square_gray_5degree_btn_press=0x7f020392;

		    public static final int square_gray_5degree_btn_unpress=0x7f020393;

		    public static final int star=0x7f020394;

		    public static final int tab_chat_seletor=0x7f020395;

		    public static final int tab_consult_seletor=0x7f020396;

		    public static final int tab_health_seletor=0x7f020397;

		    public static final int tab_mall_seletor=0x7f020398;

		    public static final int tab_news_seletor=0x7f020399;

		    /** tab中图片的selector */
        public static final int tab_social_seletor=0x7f02039a;

        public static final int tab_text_color_seletor=0x7f02039b;

		    public static final int telephone_search_grid_item_normal=0x7f020444;

		    public static final int telephone_search_selector_cancel_normal=0x7f020446;

		    public static final int telephone_search_selector_cancel_pressed=0x7f020445;

		    public static final int thumb_unfocus=0x7f02039c;

		    public static final int title_color_bg=0x7f020448;

		    public static final int title_color_bg_night=0x7f020447;

		    public static final int titlebar_normal_click_background=0x7f020450;

		    public static final int titlebar_xsearch_click_background=0x7f020451;

		    public static final int toast_bg=0x7f02039d;

		    public static final int trans_search_widget_pressed=0x7f020441;

		    public static final int transparent_drawable=0x7f020437;

		    public static final int txt_cn_msg_catg_selector=0x7f02039e;

		    public static final int txt_consult_top_bar=0x7f02039f;

		    public static final int txt_setting_item_selector=0x7f0203a0;

		    public static final int u1f004=0x7f0203a1;

		    public static final int u1f30f=0x7f0203a2;

		    public static final int u1f319=0x7f0203a3;

		    public static final int u1f332=0x7f0203a4;

		    public static final int u1f339=0x7f0203a5;

		    public static final int u1f33b=0x7f0203a6;

		    public static final int u1f349=0x7f0203a7;

		    public static final int u1f356=0x7f0203a8;

		    public static final int u1f35a=0x7f0203a9;

		    public static final int u1f366=0x7f0203aa;

		    public static final int u1f36b=0x7f0203ab;

		    public static final int u1f377=0x7f0203ac;

		    public static final int u1f37b=0x7f0203ad;

		    public static final int u1f381=0x7f0203ae;

		    public static final int u1f382=0x7f0203af;

		    public static final int u1f384=0x7f0203b0;

		    public static final int u1f389=0x7f0203b1;

		    public static final int u1f393=0x7f0203b2;

		    public static final int u1f3a4=0x7f0203b3;

		    public static final int u1f3b2=0x7f0203b4;

		    public static final int u1f3b5=0x7f0203b5;

		    public static final int u1f3c0=0x7f0203b6;

		    public static final int u1f3c2=0x7f0203b7;

		    public static final int u1f3e1=0x7f0203b8;

		    public static final int u1f434=0x7f0203b9;

		    public static final int u1f436=0x7f0203ba;

		    public static final int u1f437=0x7f0203bb;

		    public static final int u1f44a=0x7f0203bc;

		    public static final int u1f44c=0x7f0203bd;

		    public static final int u1f44d=0x7f0203be;

		    public static final int u1f44e=0x7f0203bf;

		    public static final int u1f44f=0x7f0203c0;

		    public static final int u1f451=0x7f0203c1;

		    public static final int u1f46a=0x7f0203c2;

		    public static final int u1f46b=0x7f0203c3;

		    public static final int u1f47b=0x7f0203c4;

		    public static final int u1f47c=0x7f0203c5;

		    public static final int u1f47d=0x7f0203c6;

		    public static final int u1f47f=0x7f0203c7;

		    public static final int u1f484=0x7f0203c8;

		    public static final int u1f48a=0x7f0203c9;

		    public static final int u1f48b=0x7f0203ca;

		    public static final int u1f48d=0x7f0203cb;

		    public static final int u1f494=0x7f0203cc;

		    public static final int u1f4a1=0x7f0203cd;

		    public static final int u1f4a2=0x7f0203ce;

		    public static final int u1f4a3=0x7f0203cf;

		    public static final int u1f4a4=0x7f0203d0;

		    public static final int u1f4a9=0x7f0203d1;

		    public static final int u1f4aa=0x7f0203d2;

		    public static final int u1f4b0=0x7f0203d3;

		    public static final int u1f4da=0x7f0203d4;

		    public static final int u1f4de=0x7f0203d5;

		    public static final int u1f4e2=0x7f0203d6;

		    public static final int u1f525=0x7f0203d7;

		    public static final int u1f52b=0x7f0203d8;

		    public static final int u1f556=0x7f0203d9;

		    public static final int u1f600=0x7f0203da;

		    public static final int u1f601=0x7f0203db;

		    public static final int u1f602=0x7f0203dc;

		    public static final int u1f603=0x7f0203dd;

		    public static final int u1f605=0x7f0203de;

		    public static final int u1f606=0x7f0203df;

		    public static final int u1f607=0x7f0203e0;

		    public static final int u1f608=0x7f0203e1;

		    public static final int u1f609=0x7f0203e2;

		    public static final int u1f60a=0x7f0203e3;

		    public static final int u1f60b=0x7f0203e4;

		    public static final int u1f60c=0x7f0203e5;

		    public static final int u1f60d=0x7f0203e6;

		    public static final int u1f60e=0x7f0203e7;

		    public static final int u1f60f=0x7f0203e8;

		    public static final int u1f611=0x7f0203e9;

		    public static final int u1f612=0x7f0203ea;

		    public static final int u1f613=0x7f0203eb;

		    public static final int u1f614=0x7f0203ec;

		    public static final int u1f615=0x7f0203ed;

		    public static final int u1f616=0x7f0203ee;

		    public static final int u1f618=0x7f0203ef;

		    public static final int u1f61a=0x7f0203f0;

		    public static final int u1f61c=0x7f0203f1;

		    public static final int u1f61d=0x7f0203f2;

		    public static final int u1f61e=0x7f0203f3;

		    public static final int u1f61f=0x7f0203f4;

		    public static final int u1f621=0x7f0203f5;

		    public static final int u1f622=0x7f0203f6;

		    public static final int u1f623=0x7f0203f7;

		    public static final int u1f624=0x7f0203f8;

		    public static final int u1f628=0x7f0203f9;

		    public static final int u1f629=0x7f0203fa;

		    public static final int u1f62a=0x7f0203fb;

		    public static final int u1f62b=0x7f0203fc;

		    public static final int u1f62c=0x7f0203fd;

		    public static final int u1f62d=0x7f0203fe;

		    public static final int u1f62e=0x7f0203ff;

		    public static final int u1f62f=0x7f020400;

		    public static final int u1f630=0x7f020401;

		    public static final int u1f631=0x7f020402;

		    public static final int u1f632=0x7f020403;

		    public static final int u1f633=0x7f020404;

		    public static final int u1f634=0x7f020405;

		    public static final int u1f635=0x7f020406;

		    public static final int u1f636=0x7f020407;

		    public static final int u1f637=0x7f020408;

		    public static final int u1f648=0x7f020409;

		    public static final int u1f649=0x7f02040a;

		    public static final int u1f64a=0x7f02040b;

		    public static final int u1f64f=0x7f02040c;

		    public static final int u1f680=0x7f02040d;

		    public static final int u1f6ab=0x7f02040e;

		    public static final int u1f6b2=0x7f02040f;

		    public static final int u1f6bf=0x7f020410;

		    public static final int u23f0=0x7f020411;

		    public static final int u23f3=0x7f020412;

		    public static final int u2600=0x7f020413;

		    public static final int u2601=0x7f020414;

		    public static final int u2614=0x7f020415;

		    public static final int u2615=0x7f020416;

		    public static final int u261d=0x7f020417;

		    public static final int u263a=0x7f020418;

		    public static final int u26a1=0x7f020419;

		    public static final int u26bd=0x7f02041a;

		    public static final int u26c4=0x7f02041b;

		    public static final int u26c5=0x7f02041c;

		    public static final int u270a=0x7f02041d;

		    public static final int u270b=0x7f02041e;

		    public static final int u270c=0x7f02041f;

		    public static final int u270f=0x7f020420;

		    public static final int u2744=0x7f020421;

		    public static final int u2b50=0x7f020422;

		    public static final int unread_icon_iv=0x7f020423;

		    /** drawable for unread view. */
        public static final int unread_msg_front_bg=0x7f020424;

		    public static final int update_background=0x7f020425;

		    public static final int wheel_bg=0x7f020426;

		    public static final int wheel_val=0x7f020427;

		    public static final int white_divider=0x7f020443;

		    public static final int white_drawable=0x7f020432;

		    public static final int widget_browser_loading_bg=0x7f020428;

		    public static final int widget_browser_loading_circle=0x7f020429;

		    public static final int widget_browser_loading_circle_img=0x7f02042a;

		    public static final int xsearch_loading=0x7f02042b;

		    public static final int xsearch_msg_pull_arrow_down=0x7f02042c;

		    public static final int yanglao=0x7f02042d;

		    public static final int yiliao=0x7f02042e;

		    public static final int zaixianzixun=0x7f02042f;

		    public static final int zaixianzixun_press=0x7f020430;

		    public static final int zaixianzixun_unpress=0x7f020431;
    }

		public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;

		    public static final int activity_vertical_margin=0x7f050001;

		    public static final int app_small_textsize=0x7f050052;

        public static final int app_title_height=0x7f050020;

		    public static final int app_toast_textsize=0x7f050053;

        public static final int big_star_height=0x7f05001f;

		    public static final int btn_height=0x7f050029;

		    public static final int btn_height_consult_list=0x7f05002a;

		    public static final int btn_height_measure=0x7f050038;

		    public static final int btn_height_setting_item=0x7f05004a;

		    public static final int btn_login_width=0x7f050059;

		    public static final int btn_width=0x7f050034;

		    public static final int btn_width_max=0x7f050035;

		    public static final int btn_width_measure=0x7f050037;

		    public static final int btn_width_min=0x7f050033;

		    public static final int btn_width_ppw=0x7f050036;

		    public static final int button_height=0x7f050058;

		    public static final int button_margin=0x7f050009;

		    public static final int button_singleline_width=0x7f05005a;

		    /** chatting */
        public static final int chatting_input_face_icon_height=0x7f050089;

		    public static final int chatting_input_face_icon_width=0x7f050088;

		    public static final int chatting_input_operation_icon_height=0x7f050087;

		    public static final int chatting_input_operation_icon_width=0x7f050086;

		    public static final int chatting_input_panel_height=0x7f050085;

		    public static final int chatting_input_panel_margin=0x7f050084;

		    public static final int chatting_item_avatar_height=0x7f050069;

		    public static final int chatting_item_avatar_marginRight=0x7f050080;

		    public static final int chatting_item_avatar_width=0x7f050068;

		    public static final int chatting_item_padding_bs=0x7f050082;

		    public static final int chatting_item_picture_makeup_height=0x7f050081;

		    public static final int chatting_item_time_divider_height=0x7f05007f;

		    public static final int chatting_txt_avatar_radius=0x7f050083;

		    public static final int cn_news_iv_height=0x7f05004e;

		    public static final int cn_news_iv_width=0x7f05004d;

		    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding=0x7f050008;

		    public static final int com_sina_weibo_sdk_loginview_padding=0x7f050003;

		    public static final int com_sina_weibo_sdk_loginview_padding_bottom=0x7f050007;

		    public static final int com_sina_weibo_sdk_loginview_padding_left=0x7f050004;

		    public static final int com_sina_weibo_sdk_loginview_padding_right=0x7f050005;

		    public static final int com_sina_weibo_sdk_loginview_padding_top=0x7f050006;

		    public static final int com_sina_weibo_sdk_loginview_text_size=0x7f050002;

        public static final int common_actionbar_height=0x7f05006c;

        public static final int common_navigator_divider_height=0x7f05006a;

		    public static final int common_navigator_height=0x7f05006b;

        public static final int contact_item_avatar_height=0x7f05008b;

		    public static final int contact_item_avatar_width=0x7f05008a;

        public static final int default_circle_indicator_radius=0x7f05008c;

		    public static final int default_circle_indicator_stroke_width=0x7f05008d;

		    public static final int default_line_indicator_gap_width=0x7f05008f;

		    public static final int default_line_indicator_line_width=0x7f05008e;

		    public static final int default_line_indicator_stroke_width=0x7f050090;

		    public static final int default_title_indicator_clip_padding=0x7f050091;

		    public static final int default_title_indicator_footer_indicator_height=0x7f050093;

		    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f050094;

		    public static final int default_title_indicator_footer_line_height=0x7f050092;

		    public static final int default_title_indicator_footer_padding=0x7f050095;

		    public static final int default_title_indicator_text_size=0x7f050096;

		    public static final int default_title_indicator_title_padding=0x7f050097;

		    public static final int default_title_indicator_top_padding=0x7f050098;

		    public static final int editext_min_height=0x7f050049;

		    public static final int edittext_height=0x7f050056;

        public static final int edittext_height_register=0x7f05004b;

		    public static final int edittext_text=0x7f050057;

		    public static final int healthy_point_item_width=0x7f050050;

		    public static final int hk_top_title_textsize=0x7f050060;

		    public static final int icon_measure_width_height=0x7f05005d;

        public static final int item_height_cn_msg=0x7f050030;

		    public static final int item_height_consult_list=0x7f05002b;

		    public static final int item_height_hk_faq=0x7f05002e;

		    public static final int item_height_point_list=0x7f05002c;

		    public static final int item_height_single_line=0x7f050032;

		    public static final int item_height_upload_img=0x7f050031;

		    public static final int item_width_hk_faq=0x7f05002f;

		    public static final int measure_btn_width=0x7f05005c;

		    public static final int news_adv_title_textsize=0x7f05005e;

		    public static final int news_time_textsize=0x7f05005f;

        public static final int pciture_view_pager_margin=0x7f05000a;

		    public static final int picture_action_bar_button_margin=0x7f05000b;

		    public static final int picture_action_bar_height=0x7f05000c;

		    public static final int picture_action_bar_page_index_text_size=0x7f050016;

		    public static final int picture_album_column_margin=0x7f050013;

		    public static final int picture_album_item_title_height=0x7f050015;

		    public static final int picture_album_text_margin=0x7f050012;

		    public static final int picture_album_title_text_size=0x7f05000e;

		    public static final int picture_album_top_margin=0x7f050014;

		    public static final int picture_album_view_margin=0x7f050010;

		    public static final int picture_album_view_margin_bottom=0x7f050011;

		    public static final int picture_count_text_size=0x7f05000f;

		    public static final int picture_loading_text_top_margin=0x7f050018;

		    public static final int picture_pull_to_refresh_footer_height=0x7f05001c;

		    public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f05001a;

		    public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f05001b;

		    public static final int picture_pull_to_refresh_loading_text_size=0x7f050019;

        public static final int picture_reload_text_size=0x7f05000d;

		    public static final int picture_user_guide_margin=0x7f050017;

		    public static final int popup_btn_height=0x7f050054;

		    public static final int popup_width_height=0x7f050055;

		    public static final int portrait_size_listview=0x7f050048;

		    public static final int px_to_dip_0=0x7f050099;

		    public static final int px_to_dip_1=0x7f05009a;

		    public static final int px_to_dip_10=0x7f0500a3;

		    public static final int px_to_dip_100=0x7f0500fd;

		    public static final int px_to_dip_101=0x7f0500fe;

		    public static final int px_to_dip_102=0x7f0500ff;

		    public static final int px_to_dip_103=0x7f050100;

		    public static final int px_to_dip_104=0x7f050101;

		    public static final int px_to_dip_105=0x7f050102;

		    public static final int px_to_dip_106=0x7f050103;

		    public static final int px_to_dip_107=0x7f050104;

		    public static final int px_to_dip_108=0x7f050105;

		    public static final int px_to_dip_109=0x7f050106;

		    public static final int px_to_dip_11=0x7f0500a4;

		    public static final int px_to_dip_110=0x7f050107;

		    public static final int px_to_dip_111=0x7f050108;

		    public static final int px_to_dip_112=0x7f050109;

		    public static final int px_to_dip_113=0x7f05010a;

		    public static final int px_to_dip_114=0x7f05010b;

		    public static final int px_to_dip_115=0x7f05010c;

		    public static final int px_to_dip_116=0x7f05010d;

		    public static final int px_to_dip_117=0x7f05010e;

		    public static final int px_to_dip_118=0x7f05010f;

		    public static final int px_to_dip_119=0x7f050110;

		    public static final int px_to_dip_12=0x7f0500a5;

		    public static final int px_to_dip_120=0x7f050111;

		    public static final int px_to_dip_121=0x7f050112;

		    public static final int px_to_dip_122=0x7f050113;

		    public static final int px_to_dip_123=0x7f050114;

		    public static final int px_to_dip_124=0x7f050115;

		    public static final int px_to_dip_125=0x7f050116;

		    public static final int px_to_dip_126=0x7f050117;

		    public static final int px_to_dip_127=0x7f050118;

		    public static final int px_to_dip_128=0x7f050119;

		    public static final int px_to_dip_129=0x7f05011a;

		    public static final int px_to_dip_13=0x7f0500a6;

		    public static final int px_to_dip_130=0x7f05011b;

		    public static final int px_to_dip_131=0x7f05011c;

		    public static final int px_to_dip_132=0x7f05011d;

		    public static final int px_to_dip_133=0x7f05011e;

		    public static final int px_to_dip_134=0x7f05011f;

		    public static final int px_to_dip_135=0x7f050120;

		    public static final int px_to_dip_136=0x7f050121;

		    public static final int px_to_dip_137=0x7f050122;

		    public static final int px_to_dip_138=0x7f050123;

		    public static final int px_to_dip_139=0x7f050124;

		    public static final int px_to_dip_14=0x7f0500a7;

		    public static final int px_to_dip_140=0x7f050125;

		    public static final int px_to_dip_141=0x7f050126;

		    public static final int px_to_dip_142=0x7f050127;

		    public static final int px_to_dip_143=0x7f050128;

		    public static final int px_to_dip_144=0x7f050129;

		    public static final int px_to_dip_145=0x7f05012a;

		    public static final int px_to_dip_146=0x7f05012b;

		    public static final int px_to_dip_147=0x7f05012c;

		    public static final int px_to_dip_148=0x7f05012d;

		    public static final int px_to_dip_149=0x7f05012e;

		    public static final int px_to_dip_15=0x7f0500a8;

		    public static final int px_to_dip_150=0x7f05012f;

		    public static final int px_to_dip_151=0x7f050130;

		    public static final int px_to_dip_152=0x7f050131;

		    public static final int px_to_dip_153=0x7f050132;

		    public static final int px_to_dip_154=0x7f050133;

		    public static final int px_to_dip_155=0x7f050134;

		    public static final int px_to_dip_156=0x7f050135;

		    public static final int px_to_dip_157=0x7f050136;

		    public static final int px_to_dip_158=0x7f050137;

		    public static final int px_to_dip_159=0x7f050138;

		    public static final int px_to_dip_16=0x7f0500a9;

		    public static final int px_to_dip_160=0x7f050139;

		    public static final int px_to_dip_161=0x7f05013a;

		    public static final int px_to_dip_162=0x7f05013b;

		    public static final int px_to_dip_163=0x7f05013c;

		    public static final int px_to_dip_164=0x7f05013d;

		    public static final int px_to_dip_165=0x7f05013e;

		    public static final int px_to_dip_166=0x7f05013f;

		    public static final int px_to_dip_167=0x7f050140;

		    public static final int px_to_dip_168=0x7f050141;

		    public static final int px_to_dip_169=0x7f050142;

		    public static final int px_to_dip_17=0x7f0500aa;

		    public static final int px_to_dip_170=0x7f050143;

		    public static final int px_to_dip_171=0x7f050144;

		    public static final int px_to_dip_172=0x7f050145;

		    public static final int px_to_dip_173=0x7f050146;

		    public static final int px_to_dip_174=0x7f050147;

		    public static final int px_to_dip_175=0x7f050148;

		    public static final int px_to_dip_176=0x7f050149;

		    public static final int px_to_dip_177=0x7f05014a;

		    public static final int px_to_dip_178=0x7f05014b;

		    public static final int px_to_dip_179=0x7f05014c;

		    public static final int px_to_dip_18=0x7f0500ab;

		    public static final int px_to_dip_180=0x7f05014d;

		    public static final int px_to_dip_181=0x7f05014e;

		    public static final int px_to_dip_182=0x7f05014f;

		    public static final int px_to_dip_183=0x7f050150;

		    public static final int px_to_dip_184=0x7f050151;

		    public static final int px_to_dip_185=0x7f050152;

		    public static final int px_to_dip_186=0x7f050153;

		    public static final int px_to_dip_187=0x7f050154;

		    public static final int px_to_dip_188=0x7f050155;

		    public static final int px_to_dip_189=0x7f050156;

		    public static final int px_to_dip_19=0x7f0500ac;

		    public static final int px_to_dip_190=0x7f050157;

		    public static final int px_to_dip_191=0x7f050158;

		    public static final int px_to_dip_192=0x7f050159;

		    public static final int px_to_dip_193=0x7f05015a;
        public static final int px_to_dip_539 = 0x7f0502b4;
        public static final int px_to_dip_54 = 0x7f0500cf;
        public static final int px_to_dip_540 = 0x7f0502b5;
        public static final int px_to_dip_541 = 0x7f0502b6;
        public static final int px_to_dip_542 = 0x7f0502b7;
        public static final int px_to_dip_543 = 0x7f0502b8;
        public static final int px_to_dip_544 = 0x7f0502b9;
        public static final int px_to_dip_545 = 0x7f0502ba;
        public static final int px_to_dip_546 = 0x7f0502bb;
        public static final int px_to_dip_547 = 0x7f0502bc;
        public static final int px_to_dip_548 = 0x7f0502bd;
        public static final int px_to_dip_549 = 0x7f0502be;
        public static final int px_to_dip_55 = 0x7f0500d0;
        public static final int px_to_dip_550 = 0x7f0502bf;
        public static final int px_to_dip_551 = 0x7f0502c0;
        public static final int px_to_dip_552 = 0x7f0502c1;
        public static final int px_to_dip_553 = 0x7f0502c2;
        public static final int px_to_dip_554 = 0x7f0502c3;
        public static final int px_to_dip_555 = 0x7f0502c4;
        public static final int px_to_dip_556 = 0x7f0502c5;
        public static final int px_to_dip_557 = 0x7f0502c6;
        public static final int px_to_dip_558 = 0x7f0502c7;
        public static final int px_to_dip_559 = 0x7f0502c8;
        public static final int px_to_dip_56 = 0x7f0500d1;
        public static final int px_to_dip_560 = 0x7f0502c9;
        public static final int px_to_dip_561 = 0x7f0502ca;
        public static final int px_to_dip_562 = 0x7f0502cb;
        public static final int px_to_dip_563 = 0x7f0502cc;
        public static final int px_to_dip_564 = 0x7f0502cd;
        public static final int px_to_dip_565 = 0x7f0502ce;
        public static final int px_to_dip_566 = 0x7f0502cf;
        public static final int px_to_dip_567 = 0x7f0502d0;
        public static final int px_to_dip_568 = 0x7f0502d1;
        public static final int px_to_dip_569 = 0x7f0502d2;
        public static final int px_to_dip_57 = 0x7f0500d2;
        public static final int px_to_dip_570 = 0x7f0502d3;
        public static final int px_to_dip_571 = 0x7f0502d4;
        public static final int px_to_dip_572 = 0x7f0502d5;
        public static final int px_to_dip_573 = 0x7f0502d6;
        public static final int px_to_dip_574 = 0x7f0502d7;
        public static final int px_to_dip_575 = 0x7f0502d8;
        public static final int px_to_dip_576 = 0x7f0502d9;
        public static final int px_to_dip_577 = 0x7f0502da;
        public static final int px_to_dip_578 = 0x7f0502db;
        public static final int px_to_dip_579 = 0x7f0502dc;
        public static final int px_to_dip_58 = 0x7f0500d3;
        public static final int px_to_dip_580 = 0x7f0502dd;
        public static final int px_to_dip_581 = 0x7f0502de;
        public static final int px_to_dip_582 = 0x7f0502df;
        public static final int px_to_dip_583 = 0x7f0502e0;
        public static final int px_to_dip_584 = 0x7f0502e1;
        public static final int px_to_dip_585 = 0x7f0502e2;
        public static final int px_to_dip_586 = 0x7f0502e3;
        public static final int px_to_dip_587 = 0x7f0502e4;
        public static final int px_to_dip_588 = 0x7f0502e5;
        public static final int px_to_dip_589 = 0x7f0502e6;
        public static final int px_to_dip_59 = 0x7f0500d4;
        public static final int px_to_dip_590 = 0x7f0502e7;
        public static final int px_to_dip_591 = 0x7f0502e8;
        public static final int px_to_dip_592 = 0x7f0502e9;
        public static final int px_to_dip_593 = 0x7f0502ea;
        public static final int px_to_dip_594 = 0x7f0502eb;
        public static final int px_to_dip_595 = 0x7f0502ec;
        public static final int px_to_dip_596 = 0x7f0502ed;
        public static final int px_to_dip_597 = 0x7f0502ee;
        public static final int px_to_dip_598 = 0x7f0502ef;
        public static final int px_to_dip_599 = 0x7f0502f0;
        public static final int px_to_dip_6 = 0x7f05009f;
        public static final int px_to_dip_60 = 0x7f0500d5;
        public static final int px_to_dip_600 = 0x7f0502f1;
        public static final int px_to_dip_601 = 0x7f0502f2;
        public static final int px_to_dip_602 = 0x7f0502f3;
        public static final int px_to_dip_603 = 0x7f0502f4;
        public static final int px_to_dip_604 = 0x7f0502f5;
        public static final int px_to_dip_605 = 0x7f0502f6;
        public static final int px_to_dip_606 = 0x7f0502f7;
        public static final int px_to_dip_607 = 0x7f0502f8;
        public static final int px_to_dip_608 = 0x7f0502f9;
        public static final int px_to_dip_609 = 0x7f0502fa;
        public static final int px_to_dip_61 = 0x7f0500d6;
        public static final int px_to_dip_610 = 0x7f0502fb;
        public static final int px_to_dip_611 = 0x7f0502fc;
        public static final int px_to_dip_612 = 0x7f0502fd;
        public static final int px_to_dip_613 = 0x7f0502fe;
        public static final int px_to_dip_614 = 0x7f0502ff;
        public static final int px_to_dip_615 = 0x7f050300;
        public static final int px_to_dip_616 = 0x7f050301;
        public static final int px_to_dip_617 = 0x7f050302;
        public static final int px_to_dip_618 = 0x7f050303;
        public static final int px_to_dip_619 = 0x7f050304;
        public static final int px_to_dip_62 = 0x7f0500d7;
        public static final int px_to_dip_620 = 0x7f050305;
        public static final int px_to_dip_621 = 0x7f050306;
        public static final int px_to_dip_622 = 0x7f050307;
        public static final int px_to_dip_623 = 0x7f050308;
        public static final int px_to_dip_624 = 0x7f050309;
        public static final int px_to_dip_625 = 0x7f05030a;
        public static final int px_to_dip_626 = 0x7f05030b;
        public static final int px_to_dip_627 = 0x7f05030c;
        public static final int px_to_dip_628 = 0x7f05030d;
        public static final int px_to_dip_629 = 0x7f05030e;
        public static final int px_to_dip_63 = 0x7f0500d8;
        public static final int px_to_dip_630 = 0x7f05030f;
        public static final int px_to_dip_631 = 0x7f050310;
        public static final int px_to_dip_632 = 0x7f050311;
        public static final int px_to_dip_633 = 0x7f050312;
        public static final int px_to_dip_634 = 0x7f050313;
        public static final int px_to_dip_635 = 0x7f050314;
        public static final int px_to_dip_636 = 0x7f050315;
        public static final int px_to_dip_637 = 0x7f050316;
        public static final int px_to_dip_638 = 0x7f050317;
        public static final int px_to_dip_639 = 0x7f050318;
        public static final int px_to_dip_64 = 0x7f0500d9;
        public static final int px_to_dip_640 = 0x7f050319;
        public static final int px_to_dip_641 = 0x7f05031a;
        public static final int px_to_dip_642 = 0x7f05031b;
        public static final int px_to_dip_643 = 0x7f05031c;
        public static final int px_to_dip_644 = 0x7f05031d;
        public static final int px_to_dip_645 = 0x7f05031e;
        public static final int px_to_dip_646 = 0x7f05031f;
        public static final int px_to_dip_647 = 0x7f050320;
        public static final int px_to_dip_648 = 0x7f050321;
        public static final int px_to_dip_649 = 0x7f050322;
        public static final int px_to_dip_65 = 0x7f0500da;
        public static final int px_to_dip_650 = 0x7f050323;
        public static final int px_to_dip_651 = 0x7f050324;
        public static final int px_to_dip_652 = 0x7f050325;
        public static final int px_to_dip_653 = 0x7f050326;
        public static final int px_to_dip_654 = 0x7f050327;
        public static final int px_to_dip_655 = 0x7f050328;
        public static final int px_to_dip_656 = 0x7f050329;
        public static final int px_to_dip_657 = 0x7f05032a;
        public static final int px_to_dip_658 = 0x7f05032b;
        public static final int px_to_dip_659 = 0x7f05032c;
        public static final int px_to_dip_66 = 0x7f0500db;
        public static final int px_to_dip_660 = 0x7f05032d;
        public static final int px_to_dip_661 = 0x7f05032e;
        public static final int px_to_dip_662 = 0x7f05032f;
        public static final int px_to_dip_663 = 0x7f050330;
        public static final int px_to_dip_664 = 0x7f050331;
        public static final int px_to_dip_665 = 0x7f050332;
        public static final int px_to_dip_666 = 0x7f050333;
        public static final int px_to_dip_667 = 0x7f050334;
        public static final int px_to_dip_668 = 0x7f050335;
        public static final int px_to_dip_669 = 0x7f050336;
        public static final int px_to_dip_67 = 0x7f0500dc;
        public static final int px_to_dip_670 = 0x7f050337;
        public static final int px_to_dip_671 = 0x7f050338;
        public static final int px_to_dip_672 = 0x7f050339;
        public static final int px_to_dip_673 = 0x7f05033a;
        public static final int px_to_dip_674 = 0x7f05033b;
        public static final int px_to_dip_675 = 0x7f05033c;
        public static final int px_to_dip_676 = 0x7f05033d;
        public static final int px_to_dip_677 = 0x7f05033e;
        public static final int px_to_dip_678 = 0x7f05033f;
        public static final int px_to_dip_679 = 0x7f050340;
        public static final int px_to_dip_68 = 0x7f0500dd;
        public static final int px_to_dip_680 = 0x7f050341;
        public static final int px_to_dip_681 = 0x7f050342;
        public static final int px_to_dip_682 = 0x7f050343;
        public static final int px_to_dip_683 = 0x7f050344;
        public static final int px_to_dip_684 = 0x7f050345;
        public static final int px_to_dip_685 = 0x7f050346;
        public static final int px_to_dip_686 = 0x7f050347;
        public static final int px_to_dip_687 = 0x7f050348;
        public static final int px_to_dip_688 = 0x7f050349;
        public static final int px_to_dip_689 = 0x7f05034a;
        public static final int px_to_dip_69 = 0x7f0500de;
        public static final int px_to_dip_690 = 0x7f05034b;
        public static final int px_to_dip_691 = 0x7f05034c;
        public static final int px_to_dip_692 = 0x7f05034d;
        public static final int px_to_dip_693 = 0x7f05034e;
        public static final int px_to_dip_694 = 0x7f05034f;
        public static final int px_to_dip_695 = 0x7f050350;
        public static final int px_to_dip_696 = 0x7f050351;
        public static final int px_to_dip_697 = 0x7f050352;
        public static final int px_to_dip_698 = 0x7f050353;
        public static final int px_to_dip_699 = 0x7f050354;
        public static final int px_to_dip_7 = 0x7f0500a0;
        public static final int px_to_dip_70 = 0x7f0500df;
        public static final int px_to_dip_700 = 0x7f050355;
        public static final int px_to_dip_701 = 0x7f050356;
        public static final int px_to_dip_702 = 0x7f050357;
        public static final int px_to_dip_703 = 0x7f050358;
        public static final int px_to_dip_704 = 0x7f050359;
        public static final int px_to_dip_705 = 0x7f05035a;
        public static final int px_to_dip_706 = 0x7f05035b;
        public static final int px_to_dip_707 = 0x7f05035c;
        public static final int px_to_dip_708 = 0x7f05035d;
        public static final int px_to_dip_709 = 0x7f05035e;
        public static final int px_to_dip_71 = 0x7f0500e0;
        public static final int px_to_dip_710 = 0x7f05035f;
        public static final int px_to_dip_711 = 0x7f050360;
        public static final int px_to_dip_712 = 0x7f050361;
        public static final int px_to_dip_713 = 0x7f050362;
        public static final int px_to_dip_714 = 0x7f050363;
        public static final int px_to_dip_715 = 0x7f050364;
        public static final int px_to_dip_716 = 0x7f050365;
        public static final int px_to_dip_717 = 0x7f050366;
        public static final int px_to_dip_718 = 0x7f050367;
        public static final int px_to_dip_719 = 0x7f050368;
        public static final int px_to_dip_72 = 0x7f0500e1;
        public static final int px_to_dip_720 = 0x7f050369;
        public static final int px_to_dip_721 = 0x7f05036a;
        public static final int px_to_dip_722 = 0x7f05036b;
        public static final int px_to_dip_723 = 0x7f05036c;
        public static final int px_to_dip_724 = 0x7f05036d;
        public static final int px_to_dip_725 = 0x7f05036e;
        public static final int px_to_dip_726 = 0x7f05036f;
        public static final int px_to_dip_727 = 0x7f050370;
        public static final int px_to_dip_728 = 0x7f050371;
        public static final int px_to_dip_729 = 0x7f050372;
        public static final int px_to_dip_73 = 0x7f0500e2;
        public static final int px_to_dip_730 = 0x7f050373;
        public static final int px_to_dip_731 = 0x7f050374;
        public static final int px_to_dip_732 = 0x7f050375;
        public static final int px_to_dip_733 = 0x7f050376;
        public static final int px_to_dip_734 = 0x7f050377;
        public static final int px_to_dip_735 = 0x7f050378;
        public static final int px_to_dip_736 = 0x7f050379;
        public static final int px_to_dip_737 = 0x7f05037a;
        public static final int px_to_dip_738 = 0x7f05037b;
        public static final int px_to_dip_739 = 0x7f05037c;
        public static final int px_to_dip_74 = 0x7f0500e3;
        public static final int px_to_dip_740 = 0x7f05037d;
        public static final int px_to_dip_741 = 0x7f05037e;
        public static final int px_to_dip_742 = 0x7f05037f;
        public static final int px_to_dip_743 = 0x7f050380;
        public static final int px_to_dip_744 = 0x7f050381;
        public static final int px_to_dip_745 = 0x7f050382;
        public static final int px_to_dip_746 = 0x7f050383;
        public static final int px_to_dip_747 = 0x7f050384;
        public static final int px_to_dip_748 = 0x7f050385;
        public static final int px_to_dip_749 = 0x7f050386;
        public static final int px_to_dip_75 = 0x7f0500e4;
        public static final int px_to_dip_750 = 0x7f050387;
        public static final int px_to_dip_751 = 0x7f050388;
        public static final int px_to_dip_752 = 0x7f050389;
        public static final int px_to_dip_753 = 0x7f05038a;
        public static final int px_to_dip_754 = 0x7f05038b;
        public static final int px_to_dip_755 = 0x7f05038c;
        public static final int px_to_dip_756 = 0x7f05038d;
        public static final int px_to_dip_757 = 0x7f05038e;
        public static final int px_to_dip_758 = 0x7f05038f;
        public static final int px_to_dip_759 = 0x7f050390;
        public static final int px_to_dip_76 = 0x7f0500e5;
        public static final int px_to_dip_760 = 0x7f050391;
        public static final int px_to_dip_761 = 0x7f050392;
        public static final int px_to_dip_762 = 0x7f050393;
        public static final int px_to_dip_763 = 0x7f050394;
        public static final int px_to_dip_764 = 0x7f050395;
        public static final int px_to_dip_765 = 0x7f050396;
        public static final int px_to_dip_766 = 0x7f050397;
        public static final int px_to_dip_767 = 0x7f050398;
        public static final int px_to_dip_768 = 0x7f050399;
        public static final int px_to_dip_769 = 0x7f05039a;
        public static final int px_to_dip_77 = 0x7f0500e6;
        public static final int px_to_dip_770 = 0x7f05039b;
        public static final int px_to_dip_771 = 0x7f05039c;
        public static final int px_to_dip_772 = 0x7f05039d;
        public static final int px_to_dip_773 = 0x7f05039e;
        public static final int px_to_dip_774 = 0x7f05039f;
        public static final int px_to_dip_775 = 0x7f0503a0;
        public static final int px_to_dip_776 = 0x7f0503a1;
        public static final int px_to_dip_777 = 0x7f0503a2;
        public static final int px_to_dip_778 = 0x7f0503a3;
        public static final int px_to_dip_779 = 0x7f0503a4;
        public static final int px_to_dip_78 = 0x7f0500e7;
        public static final int px_to_dip_780 = 0x7f0503a5;
        public static final int px_to_dip_781 = 0x7f0503a6;
        public static final int px_to_dip_782 = 0x7f0503a7;
        public static final int px_to_dip_783 = 0x7f0503a8;
        public static final int px_to_dip_784 = 0x7f0503a9;
        public static final int px_to_dip_785 = 0x7f0503aa;
        public static final int px_to_dip_786 = 0x7f0503ab;
        public static final int px_to_dip_787 = 0x7f0503ac;
        public static final int px_to_dip_788 = 0x7f0503ad;
        public static final int px_to_dip_789 = 0x7f0503ae;
        public static final int px_to_dip_79 = 0x7f0500e8;
        public static final int px_to_dip_790 = 0x7f0503af;
        public static final int px_to_dip_791 = 0x7f0503b0;
        public static final int px_to_dip_792 = 0x7f0503b1;
        public static final int px_to_dip_793 = 0x7f0503b2;
        public static final int px_to_dip_794 = 0x7f0503b3;
        public static final int px_to_dip_795 = 0x7f0503b4;
        public static final int px_to_dip_796 = 0x7f0503b5;
        public static final int px_to_dip_797 = 0x7f0503b6;
        public static final int px_to_dip_798 = 0x7f0503b7;
        public static final int px_to_dip_799 = 0x7f0503b8;
        public static final int px_to_dip_8 = 0x7f0500a1;
        public static final int px_to_dip_80 = 0x7f0500e9;
        public static final int px_to_dip_800 = 0x7f0503b9;
        public static final int px_to_dip_801 = 0x7f0503ba;
        public static final int px_to_dip_802 = 0x7f0503bb;
        public static final int px_to_dip_803 = 0x7f0503bc;
        public static final int px_to_dip_804 = 0x7f0503bd;
        public static final int px_to_dip_805 = 0x7f0503be;
        public static final int px_to_dip_806 = 0x7f0503bf;
        public static final int px_to_dip_807 = 0x7f0503c0;
        public static final int px_to_dip_808 = 0x7f0503c1;
        public static final int px_to_dip_809 = 0x7f0503c2;
        public static final int px_to_dip_81 = 0x7f0500ea;
        public static final int px_to_dip_810 = 0x7f0503c3;
        public static final int px_to_dip_811 = 0x7f0503c4;
        public static final int px_to_dip_812 = 0x7f0503c5;
        public static final int px_to_dip_813 = 0x7f0503c6;
        public static final int px_to_dip_814 = 0x7f0503c7;
        public static final int px_to_dip_815 = 0x7f0503c8;
        public static final int px_to_dip_816 = 0x7f0503c9;
        public static final int px_to_dip_817 = 0x7f0503ca;
        public static final int px_to_dip_818 = 0x7f0503cb;
        public static final int px_to_dip_819 = 0x7f0503cc;
        public static final int px_to_dip_82 = 0x7f0500eb;
        public static final int px_to_dip_820 = 0x7f0503cd;
        public static final int px_to_dip_821 = 0x7f0503ce;
        public static final int px_to_dip_822 = 0x7f0503cf;
        public static final int px_to_dip_823 = 0x7f0503d0;
        public static final int px_to_dip_824 = 0x7f0503d1;
        public static final int px_to_dip_825 = 0x7f0503d2;
        public static final int px_to_dip_826 = 0x7f0503d3;
        public static final int px_to_dip_827 = 0x7f0503d4;
        public static final int px_to_dip_828 = 0x7f0503d5;
        public static final int px_to_dip_829 = 0x7f0503d6;
        public static final int px_to_dip_83 = 0x7f0500ec;
        public static final int px_to_dip_830 = 0x7f0503d7;
        public static final int px_to_dip_831 = 0x7f0503d8;
        public static final int px_to_dip_832 = 0x7f0503d9;
        public static final int px_to_dip_833 = 0x7f0503da;
        public static final int px_to_dip_834 = 0x7f0503db;
        public static final int px_to_dip_835 = 0x7f0503dc;
        public static final int px_to_dip_836 = 0x7f0503dd;
        public static final int px_to_dip_837 = 0x7f0503de;
        public static final int px_to_dip_838 = 0x7f0503df;
        public static final int px_to_dip_839 = 0x7f0503e0;
        public static final int px_to_dip_84 = 0x7f0500ed;
        public static final int px_to_dip_840 = 0x7f0503e1;
        public static final int px_to_dip_841 = 0x7f0503e2;
        public static final int px_to_dip_842 = 0x7f0503e3;
        public static final int px_to_dip_843 = 0x7f0503e4;
        public static final int px_to_dip_844 = 0x7f0503e5;
        public static final int px_to_dip_845 = 0x7f0503e6;
        public static final int px_to_dip_846 = 0x7f0503e7;
        public static final int px_to_dip_847 = 0x7f0503e8;
        public static final int px_to_dip_848 = 0x7f0503e9;
        public static final int px_to_dip_849 = 0x7f0503ea;
        public static final int px_to_dip_85 = 0x7f0500ee;
        public static final int px_to_dip_86 = 0x7f0500ef;
        public static final int px_to_dip_87 = 0x7f0500f0;
        public static final int px_to_dip_88 = 0x7f0500f1;
        public static final int px_to_dip_89 = 0x7f0500f2;
        public static final int px_to_dip_9 = 0x7f0500a2;
        public static final int px_to_dip_90 = 0x7f0500f3;
        public static final int px_to_dip_91 = 0x7f0500f4;
        public static final int px_to_dip_92 = 0x7f0500f5;
        public static final int px_to_dip_93 = 0x7f0500f6;
        public static final int px_to_dip_94 = 0x7f0500f7;
        public static final int px_to_dip_95 = 0x7f0500f8;
        public static final int px_to_dip_96 = 0x7f0500f9;
        public static final int px_to_dip_97 = 0x7f0500fa;
        public static final int px_to_dip_98 = 0x7f0500fb;
        public static final int px_to_dip_99 = 0x7f0500fc;
        public static final int px_to_sp_18 = 0x7f0503eb;
        public static final int px_to_sp_21 = 0x7f0503ec;
        public static final int px_to_sp_22 = 0x7f0503ed;
        public static final int px_to_sp_23 = 0x7f0503ee;
        public static final int px_to_sp_24 = 0x7f0503ef;
        public static final int px_to_sp_26 = 0x7f0503f0;
        public static final int small_star_height = 0x7f05001e;
        public static final int spacing_chat_portrait_send_margin_right = 0x7f050047;
        public static final int spacing_drawable_padding_measure = 0x7f050040;
        public static final int spacing_left_consult_list = 0x7f050043;
        public static final int spacing_left_line = 0x7f050041;
        public static final int spacing_main_bottom_tab_min = 0x7f050046;
        public static final int spacing_min = 0x7f05003d;
        public static final int social_insurance_detail_banner_height = 0x7f050066;
        public static final int social_insurance_detail_item_height = 0x7f050065;
        public static final int spacing_main_bottom_tab_max = 0x7f050045;
        public static final int radio_button_conner_radius = 0x7f050064;
        public static final int radiobutton_height = 0x7f05005b;
        public static final int spacing_cn_msg = 0x7f05003f;
        public static final int rc_rich_text_icon_margin = 0x7f0503f1;
        public static final int spacing_measure_answer_max = 0x7f050039;
        public static final int spacing_normal=0x7f05003b;
        public static final int spacing_ppw = 0x7f05003a;
        public static final int spacing_ppw_alert = 0x7f05003e;
        public static final int spacing_small=0x7f05003c;
        public static final int spacing_textview_consult_detail = 0x7f050042;
        public static final int spacing_top_consult_list = 0x7f050044;
        public static final int tab_height=0x7f050063;
        public static final int text_from=0x7f050062;
        public static final int text_size_10 = 0x7f050071;
        public static final int text_size_12 = 0x7f050072;
        public static final int text_size_13 = 0x7f050073;
        public static final int text_size_14 = 0x7f050074;
        public static final int text_size_15 = 0x7f050075;
        public static final int text_size_16 = 0x7f050077;
        public static final int text_size_17 = 0x7f050078;
        public static final int text_size_18 = 0x7f050079;
        public static final int text_size_20 = 0x7f05007a;
        public static final int text_size_24 = 0x7f05007b;
        public static final int text_size_28 = 0x7f05007c;
        public static final int text_size_32 = 0x7f05007d;
        public static final int text_size_8 = 0x7f050070;
        public static final int text_size_medium = 0x7f050076;
        public static final int text_size_small = 0x7f05006e;
        public static final int text_size_small_avatar = 0x7f05006f;
        public static final int text_size_xmedium = 0x7f05007e;
        public static final int text_size_xsmall = 0x7f05006d;
        public static final int text_title = 0x7f050061;
        public static final int textview_height_consult_detail = 0x7f05004c;
        public static final int third_login_top_margin =0x7f05001d;
        public static final int top_bar_height_hk_msg=0x7f05002d;
        public static final int txt_assist = 0x7f050026;
        public static final int txt_clickable = 0x7f050025;
        public static final int txt_healthy_point = 0x7f050028;
        public static final int txt_main_content = 0x7f050024;
        public static final int txt_mian_bottom_tab = 0x7f050027;
        public static final int txt_navigation_title = 0x7f050022;
        public static final int txt_normal_title = 0x7f050023;
        public static final int txt_ppw = 0x7f050021;
        public static final int upload_img_height=0x7f050051;
        public static final int wel_margin=0x7f05004f;
        public static final int web_virtual_btn_size = 0x7f050067;
		}

    public static final class anim {
        public static final int alpha_in=0x7f040000;
        public static final int alpha_out=0x7f040001;
        public static final int in_bottomtoup=0x7f040002;
        public static final int menuhide=0x7f040003;
        public static final int menushow=0x7f040004;
        public static final int out_rightltoleft=0x7f040005;
        public static final int popup_enter=0x7f040006;
        public static final int popup_exit=0x7f040007;
        public static final int popwindow_enter_anim=0x7f040008;
        public static final int popwindow_out_anim=0x7f040009;
        public static final int pull_arrow_down=0x7f04000a;
        public static final int pull_arrow_up=0x7f04000b;
        public static final int push_bottom_in=0x7f04000c;
        public static final int push_bottom_out=0x7f04000d;
        public static final int refresh_rotate=0x7f04000e;
        public static final int slide_bottom_in=0x7f04000f;
        public static final int slide_left_in=0x7f040010;
        public static final int slide_left_out=0x7f040011;
        public static final int slide_right_in=0x7f040012;
        public static final int slide_right_out=0x7f040013;
        public static final int slide_top_out=0x7f040014;
        public static final int update_loading_progressbar_anim=0x7f040015;
    }

    public static final class array {        //数组
        public static final int attend_watch=0x7f090004;
        public static final int education=0x7f090005;
        public static final int money_list=0x7f090001;
        public static final int provice=0x7f090000;
        public static final int questions=0x7f090002;
        public static final int rc_emoji_array=0x7f090008;
        public static final int rc_emoji_code=0x7f090009;
        public static final int rc_emoji_int=0x7f09000a;
        public static final int rc_search_letters=0x7f090007;
        public static final int retire_age=0x7f090006;
        public static final int sex=0x7f090003;
    }

    public static final class attr {
        public static final int aspectRatioX=0x7f010002;
        public static final int aspectRatioY=0x7f010003;
        public static final int border_color=0x7f010007;
        public static final int border_width=0x7f010006;
        public static final int center_str=0x7f010009;
        public static final int centered_=0x7f010025;
        public static final int clipPadding=0x7f010030;
        public static final int colorSelection=0x7f01000f;
        public static final int coverView=0x7f01001c;
        public static final int defDrawable=0x7f010018;
        public static final int fadeDelay=0x7f01003c;
        public static final int fadeLength=0x7f01003d;
        public static final int fades=0x7f01003b;
        public static final int fillColor=0x7f010029;
        public static final int fixAspectRatio=0x7f010001;
        public static final int footerColor=0x7f010031;
        public static final int footerIndicatorHeight=0x7f010034;
        public static final int footerIndicatorStyle=0x7f010033;
        public static final int footerIndicatorUnderlinePadding=0x7f010035;
        public static final int footerLineHeight=0x7f010032;
        public static final int footerPadding=0x7f010036;
        public static final int gapWidth=0x7f01002f;
        public static final int guidelines=0x7f010000;
        public static final int have_back=0x7f01000b;
        public static final int hold_adjust_type = 0x7f010016;
        public static final int imageResource=0x7f010004;
        public static final int item_count=0x7f010005;
        public static final int left_str=0x7f010008;
        public static final int linePosition=0x7f010037;
        public static final int lineWidth=0x7f01002e;
        public static final int makeupDirection=0x7f01000e;
        public static final int makeupHeight=0x7f01000d;
        public static final int orientation=0x7f010010;
        public static final int pageColor=0x7f01002a;
        public static final int pinned_item=0x7f010012;
        public static final int pinned_item_array=0x7f010013;
        public static final int pinned_view=0x7f010011;
        public static final int pull_limit=0x7f010014;
        public static final int radius_=0x7f01002b;
        public static final int ratio=0x7f01000c;
        public static final int right_str=0x7f01000a;
        public static final int selectedBold=0x7f010038;
        public static final int selectedColor_=0x7f010026;
        public static final int shape=0x7f010017;
        public static final int slipButtonBG=0x7f010019;
        public static final int slipButtonOff=0x7f01001a;
        public static final int slipButtonOn=0x7f01001b;
        public static final int snap=0x7f01002c;
        public static final int strokeColor=0x7f01002d;
        public static final int strokeWidth_=0x7f010027;
        public static final int support_over=0x7f010015;
        public static final int titlePadding=0x7f010039;
        public static final int topPadding=0x7f01003a;
        public static final int triggerLimit=0x7f01001e;
        public static final int triggerView=0x7f01001d;
        public static final int unselectedColor_=0x7f010028;
        public static final int vpiCirclePageIndicatorStyle=0x7f01001f;
        public static final int vpiIconPageIndicatorStyle=0x7f010020;
        public static final int vpiLinePageIndicatorStyle=0x7f010021;
        public static final int vpiTabPageIndicatorStyle=0x7f010023;
        public static final int vpiTitlePageIndicatorStyle=0x7f010022;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010024;
    }

    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f0c0000;
        public static final int default_circle_indicator_snap=0x7f0c0001;
        public static final int default_line_indicator_centered=0x7f0c0002;
        public static final int default_title_indicator_selected_bold=0x7f0c0003;
        public static final int default_underline_indicator_fades=0x7f0c0004;
    }

    public static final class color {        //颜色值
        public static final int add_bookmark=0x7f080028;
        public static final int add_bookmark_disable=0x7f080029;
        public static final int add_ding_text_color=0x7f080025;
        public static final int appeal_fail_orange=0x7f08008f;
        public static final int appeal_handling_green=0x7f08008e;
        public static final int author_text=0x7f0800b2;
        public static final int baiduservice_itemtxt=0x7f08003a;
        public static final int black=0x7f080007;
        public static final int black_app=0x7f08007f;
        public static final int black_translucence=0x7f080092;
        public static final int black_translucent=0x7f08007a;
        public static final int black_transparent_scan=0x7f080093;
        public static final int blue=0x7f0800a0;
        public static final int blue_cn_msg_catg_btn_pressed=0x7f08007c;
        public static final int blue_healthy_point_instruction=0x7f08007d;
        public static final int blue_navigation_btn=0x7f08007b;
        public static final int blue_social_btn_bg=0x7f080090;
        public static final int blue_social_btn_stroke=0x7f080091;
        public static final int bright_foreground_light=0x7f0800aa;
        public static final int bright_foreground_light_disabled=0x7f0800ac;
        public static final int bright_foreground_light_inverse=0x7f0800ab;
        public static final int browser_error_page_button_color=0x7f080019;
        public static final int browser_error_page_button_color_night=0x7f08001a;
        public static final int browser_error_page_button_text_color=0x7f080016;
        public static final int browser_error_page_button_text_color_night=0x7f080017;
        public static final int browser_error_page_text_color=0x7f080018;
        public static final int browser_menu_separator_color=0x7f080014;
        public static final int browser_menu_separator_color_night=0x7f080015;
        public static final int button_text_color=0x7f08000e;
        public static final int capture_text_cover_bg=0x7f0800d1;
        public static final int chat_et_gray_frame=0x7f0800de;
        public static final int chat_et_gray_stroke=0x7f0800df;
        public static final int chat_gray_line=0x7f0800dd;
        public static final int children_health_insurance_blue=0x7f0800c5;
        public static final int choose_insult_gray_bg=0x7f0800c1;
        public static final int com_sina_weibo_sdk_blue=0x7f080000;
        public static final int com_sina_weibo_sdk_loginview_text_color=0x7f080001;
        public static final int complete_bg=0x7f08009a;
        public static final int consult_listview_bg=0x7f0800bc;
        public static final int contents_text=0x7f0800c8;
        public static final int dark_blue=0x7f080089;
        public static final int default_circle_indicator_fill_color=0x7f0800fa;
        public static final int default_circle_indicator_page_color=0x7f0800fb;
        public static final int default_circle_indicator_stroke_color=0x7f0800fc;
        public static final int default_line_indicator_selected_color=0x7f0800fd;
        public static final int default_line_indicator_unselected_color=0x7f0800fe;
        public static final int default_title_indicator_footer_color=0x7f0800ff;
        public static final int default_title_indicator_selected_color=0x7f080100;
        public static final int default_title_indicator_text_color=0x7f080101;
        public static final int default_underline_indicator_selected_color=0x7f080102;
        public static final int dialog_conversation_line_color=0x7f0800ea;
        public static final int digital_clock_time_textcolor=0x7f080010;
        public static final int dim_foreground_light=0x7f0800ad;
        public static final int dim_foreground_light_disabled=0x7f0800ae;
        public static final int dim_foreground_light_inverse=0x7f0800af;
        public static final int dim_foreground_light_inverse_disabled=0x7f0800b0;
        public static final int disable=0x7f080023;
        public static final int discovery_tab_indicator_text_shadow=0x7f080072;
        public static final int download_bg_color=0x7f080056;
        public static final int download_delete_color=0x7f080059;
        public static final int download_delete_color_disable=0x7f08005a;
        public static final int download_item_press_color=0x7f08005e;
        public static final int download_item_sub_left_color=0x7f080054;
        public static final int download_item_sub_right_color=0x7f080055;
        public static final int download_item_title_color=0x7f080053;
        public static final int download_line1_color=0x7f080057;
        public static final int download_line2_color=0x7f080058;
        public static final int download_title_color=0x7f080051;
        public static final int download_title_pressed=0x7f080052;
        public static final int downloaded_pic_select_color=0x7f08005f;
        public static final int downloading_failed_progress_run=0x7f08005d;
        public static final int downloading_progress_bg=0x7f08005b;
        public static final int downloading_run_progress_run=0x7f08005c;
        public static final int enable=0x7f080024;
        public static final int encode_view=0x7f0800c9;
        public static final int face_bg=0x7f0800b3;
        public static final int frame_button_text_nor=0x7f0800b4;
        public static final int frame_button_text_select=0x7f0800b5;
        public static final int full_transparent=0x7f0800a8;
        public static final int geolocation_permissions_prompt_background=0x7f080008;
        public static final int gold=0x7f08009d;
        public static final int gray=0x7f08009c;
        public static final int gray_app=0x7f080080;
        public static final int gray_chat_list_background=0x7f080098;
        public static final int gray_item_select_bg=0x7f080082;
        public static final int gray_layout_bg=0x7f080095;
        public static final int gray_line=0x7f080083;
        public static final int gray_note=0x7f080081;
        public static final int gray_top_line=0x7f080084;
        public static final int grayslate=0x7f0800a6;
        public static final int graywhite=0x7f0800a5;
        public static final int green=0x7f08009f;
        public static final int green_healthy_point_record=0x7f080097;
        public static final int grid_bottom_edge=0x7f08000d;
        public static final int grid_left_edge=0x7f08000a;
        public static final int grid_right_edge=0x7f08000c;
        public static final int grid_top_edge=0x7f08000b;
        public static final int half_transparent=0x7f0800a9;
        public static final int head_text=0x7f0800b1;
        public static final int healthypoint_logo_blue=0x7f0800c7;
        public static final int home_entrance=0x7f080043;
        public static final int home_menu_separator_color=0x7f080012;
        public static final int home_zeus_install_pop_textcolor=0x7f080013;
        public static final int hotspot_border_dark=0x7f080046;
        public static final int hotspot_border_light=0x7f080047;
        public static final int introduction_enter_textcolor=0x7f080005;
        public static final int kernel_restart_color=0x7f08004e;
        public static final int keyboard_line_bright=0x7f08002d;
        public static final int keyboard_line_dark=0x7f08002c;
        public static final int launcher_icon_pressed_color=0x7f080063;
        public static final int launcher_title_button_selected=0x7f080062;
        public static final int lemonyellow=0x7f0800a4;
        public static final int light_blue=0x7f08008b;
        public static final int lightblue=0x7f0800a7;
        public static final int little_blue_background=0x7f08008a;
        public static final int little_gray_bg=0x7f0800c0;
        public static final int little_gray_txt=0x7f0800bf;
        public static final int localsearch_lookall_color=0x7f080030;
        public static final int localsearch_lookall_color_night=0x7f080031;
        public static final int login_edittext_background_blue=0x7f080088;
        public static final int malicious_comment_appeal_blue=0x7f08008d;
        public static final int middle_gray_bg=0x7f0800c4;
        public static final int milky_white_background=0x7f08008c;
        public static final int navigator_category_dash_line=0x7f080020;
        public static final int navigator_category_header_text=0x7f08001f;
        public static final int navigator_disable=0x7f080022;
        public static final int navigator_input_hint=0x7f08001e;
        public static final int navigator_input_label=0x7f08001d;
        public static final int navigator_item_url=0x7f080021;
        public static final int navigator_trans_hint=0x7f08003d;
        public static final int neighbourhood_border_dark=0x7f080044;
        public static final int neighbourhood_border_light=0x7f080045;
        public static final int news_time_origin_gray=0x7f080087;
        public static final int news_title_black=0x7f080085;
        public static final int novel_bottom_bar_deltext_color=0x7f080070;
        public static final int novel_bottom_bar_deltext_disbale_color=0x7f080071;
        public static final int novel_bottombar_background=0x7f08006e;
        public static final int novel_bottombar_textcolor=0x7f08006d;
        public static final int novel_list_item_background=0x7f08006a;
        public static final int novel_list_item_bookname_color=0x7f08006b;
        public static final int novel_list_item_readprocess_color=0x7f08006c;
        public static final int novel_newcount_text_color=0x7f08006f;
        public static final int novel_topbar_background=0x7f080067;
        public static final int novel_topbar_edit_color=0x7f080069;
        public static final int novel_topbar_shelf_color=0x7f080068;
        public static final int null_color=0x7f080066;
        public static final int orange=0x7f0800a3;
        public static final int orange_high_light=0x7f08007e;
        public static final int personal_info_second_title=0x7f08009b;
        public static final int picture_action_bar_background_color=0x7f080075;
        public static final int picture_action_bar_item_pressed_color=0x7f080078;
        public static final int picture_album_background_color=0x7f080074;
        public static final int picture_album_pressed_background_color=0x7f080076;
        public static final int picture_album_text_color=0x7f080073;
        public static final int picture_loading_text_color=0x7f080077;
        public static final int picture_pullrefresh_last_update_time_color=0x7f080079;
        public static final int pink=0x7f0800a2;
        public static final int plugin_download_progress=0x7f08004d;
        public static final int plugin_line=0x7f08004b;
        public static final int plugin_text_dark=0x7f080048;
        public static final int plugin_text_light=0x7f080049;
        public static final int plugin_text_middle=0x7f08004a;
        public static final int plugin_tip_frugal=0x7f08004c;
        public static final int popmenu_textcolor=0x7f080011;
        public static final int possible_result_points=0x7f0800ca;
        public static final int purple=0x7f0800a1;
        public static final int qrshow_tips=0x7f0800d3;
        public static final int quicksearch_highlight_color=0x7f080035;
        public static final int quicksearch_hint_color=0x7f080034;
        public static final int quicksearch_item_text1_color=0x7f080032;
        public static final int quicksearch_item_text2_color=0x7f080033;
        public static final int radio_button_selected_color=0x7f0800ba;
        public static final int radio_button_unselected_color=0x7f0800bb;
        public static final int rc_bg_highlight=0x7f0800f8;
        public static final int rc_bg_toolbar=0x7f0800f9;
        public static final int rc_bottom_toolbar_bg=0x7f0800f5;
        public static final int rc_btn_submit=0x7f0800f7;
        public static final int rc_item_conversation_recevier_color=0x7f0800e7;
        public static final int rc_item_conversation_send_color=0x7f0800e6;
        public static final int rc_list_item_hover_color=0x7f0800ec;
        public static final int rc_list_item_istop_bg_color=0x7f0800ed;
        public static final int rc_list_item_normal_color=0x7f0800eb;
        public static final int rc_list_item_selector=0x7f080103;
        public static final int rc_message_bar_control_color=0x7f0800e9;
        public static final int rc_message_bar_edit_color=0x7f0800e8;
        public static final int rc_rich_add_bg_color=0x7f0800e5;
        public static final int rc_rich_image_bg_color=0x7f0800e1;
        public static final int rc_rich_location_bg_color=0x7f0800e3;
        public static final int rc_rich_take_photo_bg_color=0x7f0800e2;
        public static final int rc_rich_voice_bg_color=0x7f0800e4;
        public static final int rc_switch_text_selector=0x7f080104;
        public static final int rc_text_color_primary=0x7f0800ee;
        public static final int rc_text_color_primary_inverse=0x7f0800f1;
        public static final int rc_text_color_secondary=0x7f0800ef;
        public static final int rc_text_color_secondary_inverse=0x7f0800f2;
        public static final int rc_text_color_select_btn_disable=0x7f0800f6;
        public static final int rc_text_color_tertiary=0x7f0800f0;
        public static final int rc_text_color_tertiary_inverse=0x7f0800f3;
        public static final int rc_text_color_warning=0x7f0800f4;
        public static final int rc_title_bg=0x7f0800e0;
        public static final int red=0x7f080002;
        public static final int red_delete=0x7f0800c6;
        public static final int red_healthy_point_record=0x7f080096;
        public static final int red_old=0x7f080099;
        public static final int refurbish_button_color=0x7f08001b;
        public static final int register_text_back=0x7f0800b7;
        public static final int register_text_color=0x7f0800b8;
        public static final int result_minor_text=0x7f0800cb;
        public static final int result_points=0x7f0800cc;
        public static final int result_text=0x7f0800cd;
        public static final int result_view=0x7f0800ce;
        public static final int searchbox_text=0x7f080050;
        public static final int searchbox_text_night=0x7f08004f;
        public static final int seek_bar_text=0x7f0800d2;
        public static final int settings_quick_entry_bright=0x7f08002e;
        public static final int settings_quick_entry_dark=0x7f08002f;
        public static final int share_pop_text=0x7f0800bd;
        public static final int square_blue_bg=0x7f0800be;
        public static final int ssl_text_label=0x7f080009;
        public static final int status_text=0x7f0800cf;
        public static final int story_read=0x7f080064;
        public static final int story_unread=0x7f080065;
        public static final int sug_local_setting_text_color_normal=0x7f080026;
        public static final int sug_local_setting_text_color_press=0x7f080027;
        public static final int tab_line=0x7f0800b9;
        public static final int tab_selected_bg=0x7f0800b6;
        public static final int telephone_search_grid_divider=0x7f08003e;
        public static final int ten_blue=0x7f0800c2;
        public static final int ten_yellow=0x7f0800c3;
        public static final int text_color_gray=0x7f0800da;
        public static final int title_color=0x7f080041;
        public static final int title_color_night=0x7f080042;
        public static final int title_hight_color=0x7f08003f;
        public static final int title_hight_color_night=0x7f080040;
        public static final int title_text_color=0x7f08000f;
        public static final int toolbar_gradient_end_color=0x7f080004;
        public static final int toolbar_gradient_start_color=0x7f080003;
        public static final int transmitter_bg_gray=0x7f0800dc;
        public static final int transparency=0x7f080086;
        public static final int transparent=0x7f0800d0;
        public static final int transparent_red=0x7f0800d9;
        public static final int unread_tv_color=0x7f0800db;
        public static final int viewfinder_laser=0x7f08002a;
        public static final int viewfinder_mask=0x7f08002b;
        public static final int voice_notice_color=0x7f0800d4;
        public static final int waveform_selected_left=0x7f0800d7;
        public static final int waveform_selected_right=0x7f0800d5;
        public static final int waveform_unselected_left=0x7f0800d8;
        public static final int waveform_unselected_right=0x7f0800d6;
        public static final int website_bg=0x7f08003b;
        public static final int website_title_color=0x7f08003c;
        public static final int white=0x7f080006;
        public static final int widget_clock_pressed=0x7f080061;
        public static final int widget_divider_color=0x7f080060;
        public static final int widget_help=0x7f080039;
        public static final int widget_introduction_1=0x7f080036;
        public static final int widget_introduction_2=0x7f080037;
        public static final int widget_introduction_3=0x7f080038;
        public static final int window_background_color=0x7f08001c;
        public static final int yellow=0x7f08009e;
        public static final int yellow_old=0x7f080094;
    }
}
