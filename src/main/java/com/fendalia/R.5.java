package com.fendalia;

public final class R {

		public static final class drawable{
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

		public static final class dimen{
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
		}
	}
