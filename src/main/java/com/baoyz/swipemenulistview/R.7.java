package com.baoyz.swipemenulistview;

public final class R {
	public static final class dimen {
        //protype尺寸以及文字大小
        public static final int spacing_ppw=2131034170;
        public static final int spacing_normal=2131034171;
        public static final int spacing_small=2131034172;
        public static final int spacing_ppw_alert=2131034174;
        public static final int spacing_textview_consult_detail=2131034178;
        public static final int textview_height_consult_detail=2131034188;
        public static final int wel_margin=2131034191;
        public static final int upload_img_height=2131034193;
        public static final int spacing_top_consult_list=2131034180;
        public static final int tab_height=2131034211;

        //--------------------------------------- text size START---------------------------------------
        public static final int text_from = 2131034210;
        public static final int text_title = 2131034209;

        public static final int text_size_xsmall=2131034221;
        public static final int text_size_small=2131034222;
        public static final int text_size_small_avatar=2131034223;
        public static final int text_size_8 = 2131034224;
        public static final int text_size_10 = 2131034225;
        public static final int text_size_12 = 2131034226;
        public static final int text_size_13 = 2131034227;
        public static final int text_size_14 = 2131034228;
        public static final int text_size_15 = 2131034229;
        public static final int text_size_medium=2131034230;
        public static final int text_size_16 = 2131034231;
        public static final int text_size_17 = 2131034232;
        public static final int text_size_18 = 2131034233;
        public static final int text_size_20 = 2131034234;
        public static final int text_size_24 = 2131034235;
        public static final int text_size_28 = 2131034236;
        public static final int text_size_32 = 2131034237;
        public static final int text_size_xmedium=2131034238;
        //---------------------------------------  text size END  ----------------------------------------

        //-----------------------页面上内容文字大小-------------
        public static final int txt_ppw= 2131034145;
        public static final int txt_navigation_title= 2131034146;
        public static final int txt_normal_title = 2131034147;
        public static final int txt_mian_bottom_tab = 2131034151;
        public static final int txt_assist = 2131034150;
        public static final int txt_clickable = 2131034149;
        public static final int txt_main_content = 2131034148;
        public static final int txt_healthy_point = 2131034152;
        public static final int third_login_top_margin=2131034141;//第三方登陆的图标和上面的之间的空白
        public static final int top_bar_height_hk_msg=2131034157;//共通标题高度


        //-----------------------web virtual 键盘单个按钮的大小-------------
        public static final int web_virtual_btn_size=2131034215;
	}

	public static final class color {
        public static final int navigator_trans_hint = 2131230781;

        public static final int black=2131230727;
        public static final int white=2131230726;

        public static final int browser_menu_separator_color=2131230740;
        public static final int browser_menu_separator_color_night=2131230741;
        public static final int browser_error_page_text_color=2131230744;
        public static final int browser_error_page_button_color=2131230745;
        public static final int browser_error_page_button_color_night=2131230746;
        public static final int refurbish_button_color=2131230747;
        public static final int window_background_color=2131230748;
        public static final int navigator_input_label=2131230749;
        public static final int navigator_input_hint=2131230750;
        public static final int navigator_category_header_text=2131230751;
        public static final int navigator_category_dash_line=2131230752;
        public static final int navigator_item_url=2131230753;
        public static final int navigator_disable=2131230754;
        public static final int enable=2131230756;
        public static final int disable=2131230755;
        public static final int sug_local_setting_text_color_normal=2131230758;
        public static final int sug_local_setting_text_color_press=2131230759;
        public static final int add_bookmark=2131230760;
        public static final int add_bookmark_disable=2131230761;
        public static final int complete_bg=2131230874;
        public static final int baiduservice_itemtxt=2131230778;

        public static final int website_bg = 2131230779;
        public static final int website_title_color = 2131230780;

        //web virtual
        public static final int keyboard_line_bright=2131230765;
        public static final int keyboard_line_dark=2131230764;
        //browser home
        public static final int home_entrance=2131230787;
        public static final int hotspot_border_dark=2131230790;
        public static final int hotspot_border_light=2131230791;

        //新闻头条---首页tag，时间和头部色--

        public static final int red=2131230722;
        public static final int little_blue_background=2131230858;
        public static final int dark_blue=2131230857;
        public static final int milky_white_background=2131230860;
        public static final int news_title_black=2131230853;
        public static final int transparency = 2131230854;
        public static final int news_time_origin_gray = 2131230855;
        public static final int blue_navigation_btn = 2131230843;
        public static final int blue_cn_msg_catg_btn_pressed = 2131230844;
        public static final int blue_healthy_point_instruction = 2131230845;
        public static final int gray_note = 2131230849;
        public static final int black_app=2131230847;
        public static final int orange_high_light=2131230846;



        public static final int gray_item_select_bg = 2131230850;
        public static final int gray_line = 2131230851;
        public static final int gray_top_line = 2131230852;
        public static final int blue_social_btn_bg = 2131230864;
        public static final int blue_social_btn_stroke = 2131230865;
        public static final int appeal_handling_green = 2131230862;
        public static final int appeal_fail_orange = 2131230863;
        public static final int malicious_comment_appeal_blue = 2131230861;
        public static final int little_gray_bg = 2131230912;

        public static final int little_gray_txt = 2131230911;
        public static final int square_blue_bg = 2131230910;
        public static final int toolbar_gradient_start_color = 2131230723;
        public static final int choose_insult_gray_bg = 2131230913;

        public static final int add_ding_text_color = 2131230757;
        public static final int author_text = 2131230898;
        public static final int black_translucence = 2131230866;
        public static final int black_translucent = 2131230842;
        public static final int black_transparent_scan = 2131230867;
        public static final int blue = 2131230880;
        public static final int bright_foreground_light = 2131230890;
        public static final int bright_foreground_light_disabled = 2131230892;
        public static final int bright_foreground_light_inverse = 2131230891;
        public static final int browser_error_page_button_text_color = 2131230742;
        public static final int browser_error_page_button_text_color_night = 2131230743;
        public static final int button_text_color = 2131230734;
        public static final int capture_text_cover_bg = 2131230929;
        public static final int chat_et_gray_frame = 2131230942;
        public static final int chat_et_gray_stroke = 2131230943;
        public static final int chat_gray_line = 2131230941;
        public static final int children_health_insurance_blue = 2131230917;
        public static final int com_sina_weibo_sdk_blue = 2131230720;
        public static final int com_sina_weibo_sdk_loginview_text_color = 2131230721;
        public static final int consult_listview_bg = 2131230908;
        public static final int contents_text = 2131230920;
        public static final int default_circle_indicator_fill_color = 2131230970;
        public static final int default_circle_indicator_page_color = 2131230971;
        public static final int default_circle_indicator_stroke_color = 2131230972;
        public static final int default_line_indicator_selected_color = 2131230973;
        public static final int default_line_indicator_unselected_color = 2131230974;
        public static final int default_title_indicator_footer_color = 2131230975;
        public static final int default_title_indicator_selected_color = 2131230976;
        public static final int default_title_indicator_text_color = 2131230977;
        public static final int default_underline_indicator_selected_color = 2131230978;
        public static final int dialog_conversation_line_color = 2131230954;
        public static final int digital_clock_time_textcolor = 2131230736;
        public static final int dim_foreground_light = 2131230893;
        public static final int dim_foreground_light_disabled = 2131230894;
        public static final int dim_foreground_light_inverse = 2131230895;
        public static final int dim_foreground_light_inverse_disabled = 2131230896;
        public static final int discovery_tab_indicator_text_shadow = 2131230834;
        public static final int download_bg_color = 2131230806;
        public static final int download_delete_color = 2131230809;
        public static final int download_delete_color_disable = 2131230810;
        public static final int download_item_press_color = 2131230814;
        public static final int download_item_sub_left_color = 2131230804;
        public static final int download_item_sub_right_color = 2131230805;
        public static final int download_item_title_color = 2131230803;
        public static final int download_line1_color = 2131230807;
        public static final int download_line2_color = 2131230808;
        public static final int download_title_color = 2131230801;
        public static final int download_title_pressed = 2131230802;
        public static final int downloaded_pic_select_color = 2131230815;
        public static final int downloading_failed_progress_run = 2131230813;
        public static final int downloading_progress_bg = 2131230811;
        public static final int downloading_run_progress_run = 2131230812;
        public static final int encode_view = 2131230921;
        public static final int face_bg = 2131230899;
        public static final int frame_button_text_nor = 2131230900;
        public static final int frame_button_text_select = 2131230901;
        public static final int full_transparent = 2131230888;
        public static final int geolocation_permissions_prompt_background = 2131230728;
        public static final int gold = 2131230877;
        public static final int gray = 2131230876;
        public static final int gray_app = 2131230848;
        public static final int gray_chat_list_background = 2131230872;
        public static final int gray_layout_bg = 2131230869;
        public static final int grayslate = 2131230886;
        public static final int graywhite = 2131230885;
        public static final int green = 2131230879;
        public static final int green_healthy_point_record = 2131230871;
        public static final int grid_bottom_edge = 2131230733;
        public static final int grid_left_edge = 2131230730;
        public static final int grid_right_edge = 2131230732;
        public static final int grid_top_edge = 2131230731;
        public static final int half_transparent = 2131230889;
        public static final int head_text = 2131230897;
        public static final int healthypoint_logo_blue = 2131230919;
        public static final int home_menu_separator_color = 2131230738;
        public static final int home_zeus_install_pop_textcolor = 2131230739;
        public static final int introduction_enter_textcolor = 2131230725;
        public static final int kernel_restart_color = 2131230798;
        public static final int launcher_icon_pressed_color = 2131230819;
        public static final int launcher_title_button_selected = 2131230818;
        public static final int lemonyellow = 2131230884;
        public static final int light_blue = 2131230859;
        public static final int lightblue = 2131230887;
        public static final int localsearch_lookall_color = 2131230768;
        public static final int localsearch_lookall_color_night = 2131230769;
        public static final int login_edittext_background_blue = 2131230856;
        public static final int middle_gray_bg = 2131230916;
        public static final int neighbourhood_border_dark = 2131230788;
        public static final int neighbourhood_border_light = 2131230789;
        public static final int novel_bottom_bar_deltext_color = 2131230832;
        public static final int novel_bottom_bar_deltext_disbale_color = 2131230833;
        public static final int novel_bottombar_background = 2131230830;
        public static final int novel_bottombar_textcolor = 2131230829;
        public static final int novel_list_item_background = 2131230826;
        public static final int novel_list_item_bookname_color = 2131230827;
        public static final int novel_list_item_readprocess_color = 2131230828;
        public static final int novel_newcount_text_color = 2131230831;
        public static final int novel_topbar_background = 2131230823;
        public static final int novel_topbar_edit_color = 2131230825;
        public static final int novel_topbar_shelf_color = 2131230824;
        public static final int null_color = 2131230822;
        public static final int orange = 2131230883;
        public static final int personal_info_second_title = 2131230875;
        public static final int picture_action_bar_background_color = 2131230837;
        public static final int picture_action_bar_item_pressed_color = 2131230840;
        public static final int picture_album_background_color = 2131230836;
        public static final int picture_album_pressed_background_color = 2131230838;
        public static final int picture_album_text_color = 2131230835;
        public static final int picture_loading_text_color = 2131230839;
        public static final int picture_pullrefresh_last_update_time_color = 2131230841;
        public static final int pink = 2131230882;
        public static final int plugin_download_progress = 2131230797;
        public static final int plugin_line = 2131230795;
        public static final int plugin_text_dark = 2131230792;
        public static final int plugin_text_light = 2131230793;
        public static final int plugin_text_middle = 2131230794;
        public static final int plugin_tip_frugal = 2131230796;
        public static final int popmenu_textcolor = 2131230737;
        public static final int possible_result_points = 2131230922;
        public static final int purple = 2131230881;
        public static final int qrshow_tips = 2131230931;
        public static final int quicksearch_highlight_color = 2131230773;
        public static final int quicksearch_hint_color = 2131230772;
        public static final int quicksearch_item_text1_color = 2131230770;
        public static final int quicksearch_item_text2_color = 2131230771;
        public static final int radio_button_selected_color = 2131230906;
        public static final int radio_button_unselected_color = 2131230907;
        public static final int rc_bg_highlight = 2131230968;
        public static final int rc_bg_toolbar = 2131230969;
        public static final int rc_bottom_toolbar_bg = 2131230965;
        public static final int rc_btn_submit = 2131230967;
        public static final int rc_item_conversation_recevier_color = 2131230951;
        public static final int rc_item_conversation_send_color = 2131230950;
        public static final int rc_list_item_hover_color = 2131230956;
        public static final int rc_list_item_istop_bg_color = 2131230957;
        public static final int rc_list_item_normal_color = 2131230955;
        public static final int rc_list_item_selector = 2131230979;
        public static final int rc_message_bar_control_color = 2131230953;
        public static final int rc_message_bar_edit_color = 2131230952;
        public static final int rc_rich_add_bg_color = 2131230949;
        public static final int rc_rich_image_bg_color = 2131230945;
        public static final int rc_rich_location_bg_color = 2131230947;
        public static final int rc_rich_take_photo_bg_color = 2131230946;
        public static final int rc_rich_voice_bg_color = 2131230948;
        public static final int rc_switch_text_selector = 2131230980;
        public static final int rc_text_color_primary = 2131230958;
        public static final int rc_text_color_primary_inverse = 2131230961;
        public static final int rc_text_color_secondary = 2131230959;
        public static final int rc_text_color_secondary_inverse = 2131230962;
        public static final int rc_text_color_select_btn_disable = 2131230966;
        public static final int rc_text_color_tertiary = 2131230960;
        public static final int rc_text_color_tertiary_inverse = 2131230963;
        public static final int rc_text_color_warning = 2131230964;
        public static final int rc_title_bg = 2131230944;
        public static final int red_delete = 2131230918;
        public static final int red_healthy_point_record = 2131230870;
        public static final int red_old = 2131230873;
        public static final int register_text_back = 2131230903;
        public static final int register_text_color = 2131230904;
        public static final int result_minor_text = 2131230923;
        public static final int result_points = 2131230924;
        public static final int result_text = 2131230925;
        public static final int result_view = 2131230926;
        public static final int searchbox_text = 2131230800;
        public static final int searchbox_text_night = 2131230799;
        public static final int seek_bar_text = 2131230930;
        public static final int settings_quick_entry_bright = 2131230766;
        public static final int settings_quick_entry_dark = 2131230767;
        public static final int share_pop_text = 2131230909;
        public static final int ssl_text_label = 2131230729;
        public static final int status_text = 2131230927;
        public static final int story_read = 2131230820;
        public static final int story_unread = 2131230821;
        public static final int tab_line = 2131230905;
        public static final int tab_selected_bg = 2131230902;
        public static final int telephone_search_grid_divider = 2131230782;
        public static final int ten_blue = 2131230914;
        public static final int ten_yellow = 2131230915;
        public static final int text_color_gray = 2131230938;
        public static final int title_color = 2131230785;
        public static final int title_color_night = 2131230786;
        public static final int title_hight_color = 2131230783;
        public static final int title_hight_color_night = 2131230784;
        public static final int title_text_color = 2131230735;
        public static final int toolbar_gradient_end_color = 2131230724;
        public static final int transmitter_bg_gray = 2131230940;
        public static final int transparent = 2131230928;
        public static final int transparent_red = 2131230937;
        public static final int unread_tv_color = 2131230939;
        public static final int viewfinder_laser = 2131230762;
        public static final int viewfinder_mask = 2131230763;
        public static final int voice_notice_color = 2131230932;
        public static final int waveform_selected_left = 2131230935;
        public static final int waveform_selected_right = 2131230933;
        public static final int waveform_unselected_left = 2131230936;
        public static final int waveform_unselected_right = 2131230934;
        public static final int widget_clock_pressed = 2131230817;
        public static final int widget_divider_color = 2131230816;
        public static final int widget_help = 2131230777;
        public static final int widget_introduction_1 = 2131230774;
        public static final int widget_introduction_2 = 2131230775;
        public static final int widget_introduction_3 = 2131230776;
        public static final int yellow = 2131230878;
        public static final int yellow_old = 2131230868;
	}

	public static final class bool {
        public static final int default_circle_indicator_centered = 2131492864;
        public static final int default_circle_indicator_snap = 2131492865;
        public static final int default_line_indicator_centered = 2131492866;
        public static final int default_title_indicator_selected_bold = 2131492867;
        public static final int default_underline_indicator_fades = 2131492868;
	}

	public static final class attr {
        public static final int aspectRatioX = 2130771970;
        public static final int aspectRatioY = 2130771971;
        public static final int border_color = 2130771975;
        public static final int border_width = 2130771974;
        public static final int center_str = 2130771977;
        public static final int centered_ = 2130772005;
        public static final int clipPadding = 2130772016;
        public static final int colorSelection = 2130771983;
        public static final int coverView = 2130771996;
        public static final int defDrawable = 2130771992;
        public static final int fadeDelay = 2130772028;
        public static final int fadeLength = 2130772029;
        public static final int fades = 2130772027;
        public static final int fillColor = 2130772009;
        public static final int fixAspectRatio = 2130771969;
        public static final int footerColor = 2130772017;
        public static final int footerIndicatorHeight = 2130772020;
        public static final int footerIndicatorStyle = 2130772019;
        public static final int footerIndicatorUnderlinePadding = 2130772021;
        public static final int footerLineHeight = 2130772018;
        public static final int footerPadding = 2130772022;
        public static final int gapWidth = 2130772015;
        public static final int guidelines = 2130771968;
        public static final int have_back = 2130771979;
        public static final int hold_adjust_type = 2130771990;
        public static final int imageResource = 2130771972;
        public static final int item_count = 2130771973;
        public static final int left_str = 2130771976;
        public static final int linePosition = 2130772023;
        public static final int lineWidth = 2130772014;
        public static final int makeupDirection = 2130771982;
        public static final int makeupHeight = 2130771981;
        public static final int orientation = 2130771984;
        public static final int pageColor = 2130772010;
        public static final int pinned_item = 2130771986;
        public static final int pinned_item_array = 2130771987;
        public static final int pinned_view = 2130771985;
        public static final int pull_limit = 2130771988;
        public static final int radius_ = 2130772011;
        public static final int ratio = 2130771980;
        public static final int right_str = 2130771978;
        public static final int selectedBold = 2130772024;
        public static final int selectedColor_ = 2130772006;
        public static final int shape = 2130771991;
        public static final int slipButtonBG = 2130771993;
        public static final int slipButtonOff = 2130771994;
        public static final int slipButtonOn = 2130771995;
        public static final int snap = 2130772012;
        public static final int strokeColor = 2130772013;
        public static final int strokeWidth_ = 2130772007;
        public static final int support_over = 2130771989;
        public static final int titlePadding = 2130772025;
        public static final int topPadding = 2130772026;
        public static final int triggerLimit = 2130771998;
        public static final int triggerView = 2130771997;
        public static final int unselectedColor_ = 2130772008;
        public static final int vpiCirclePageIndicatorStyle = 2130771999;
        public static final int vpiIconPageIndicatorStyle = 2130772000;
        public static final int vpiLinePageIndicatorStyle = 2130772001;
        public static final int vpiTabPageIndicatorStyle = 2130772003;
        public static final int vpiTitlePageIndicatorStyle = 2130772002;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772004;
	}

	public static final class array {
        public static final int attend_watch = 2131296260;
        public static final int education = 2131296261;
        public static final int money_list = 2131296257;
        public static final int provice = 2131296256;
        public static final int questions = 2131296258;
        public static final int rc_emoji_array = 2131296264;
        public static final int rc_emoji_code = 2131296265;
        public static final int rc_emoji_int = 2131296266;
        public static final int rc_search_letters = 2131296263;
        public static final int retire_age = 2131296262;
        public static final int sex = 2131296259;
	}

	public static final class anim {
        public static final int alpha_in = 2130968576;
        public static final int alpha_out = 2130968577;
        public static final int in_bottomtoup = 2130968578;
        public static final int menuhide = 2130968579;
        public static final int menushow = 2130968580;
        public static final int out_rightltoleft = 2130968581;
        public static final int popup_enter = 2130968582;
        public static final int popup_exit = 2130968583;
        public static final int popwindow_enter_anim = 2130968584;
        public static final int popwindow_out_anim = 2130968585;
        public static final int pull_arrow_down = 2130968586;
        public static final int pull_arrow_up = 2130968587;
        public static final int push_bottom_in = 2130968588;
        public static final int push_bottom_out = 2130968589;
        public static final int refresh_rotate = 2130968590;
        public static final int slide_bottom_in = 2130968591;
        public static final int slide_left_in = 2130968592;
        public static final int slide_left_out = 2130968593;
        public static final int slide_right_in = 2130968594;
        public static final int slide_right_out = 2130968595;
        public static final int slide_top_out = 2130968596;
        public static final int update_loading_progressbar_anim = 2130968597;
	}

}
