package com.fendalia;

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
    
}
