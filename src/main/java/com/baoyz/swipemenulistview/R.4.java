package com.baoyz.swipemenulistview;

public final class R {

	public static final class drawable {
		public static final int ic_old = 0x7f020210;
		
		/**健康点pic：聊天表情**/
		/** 健康点pic：聊天表情 未点击**/
		public static final int ic_point_chat_emoji_normal = 0x7f020211;
		/** 健康点pic：聊天表情 点击**/
		public static final int ic_point_chat_emoji_pressed = 0x7f020212;
		/**健康点selector：聊天表情**/
		public static final int ic_point_chat_emoji_selector = 0x7f020213;
		
		/**健康点pic：Cn消息 **/
		/**健康点pic：Cn消息 未点击**/
		public static final int ic_point_cn_msg_normal = 0x7f020214;
		/**健康点pic：Cn消息 点击**/
		public static final int ic_point_cn_msg_pressed = 0x7f020215;
		
		/**健康点pic：测量指标箭头 未点击**/
		public static final int ic_point_normal_measure = 0x7f020216;
		/**健康点pic：测量指标箭头 点击**/
		public static final int ic_point_pressed_measure = 0x7f020217;
		
		public static final int ic_policy_accident = 0x7f020218;
		public static final int ic_policy_finance = 0x7f020219;
		public static final int ic_policy_health = 0x7f02021a;
		public static final int ic_policy_illness = 0x7f02021b;
		public static final int ic_policy_mine = 0x7f02021c;
		public static final int ic_policy_search = 0x7f02021d;
		public static final int ic_policy_share = 0x7f02021e;
		public static final int ic_policy_upload = 0x7f02021f;
		public static final int ic_pruc = 0x7f020220;
		public static final int ic_radiobtn_checked = 0x7f020221;
		public static final int ic_radiobtn_unchecked = 0x7f020222;
		public static final int ic_register_info_correct = 0x7f020223;
		public static final int ic_register_info_wrong = 0x7f020224;
		public static final int ic_register_notice = 0x7f020225;
		public static final int ic_register_success = 0x7f020226;
		public static final int ic_scan_corner_bottom_left = 0x7f020227;
		public static final int ic_scan_corner_bottom_right = 0x7f020228;
		public static final int ic_scan_corner_top_left = 0x7f020229;
		public static final int ic_scan_corner_top_right = 0x7f02022a;
		public static final int ic_seriousdisease = 0x7f02022b;
		public static final int ic_serve_case = 0x7f02022c;
		public static final int ic_setting_alarm_off = 0x7f02022d;
		public static final int ic_setting_alarm_on = 0x7f02022e;
		public static final int ic_setting_arrow_black_right = 0x7f02022f;
		public static final int ic_setting_clock = 0x7f020230;
		public static final int ic_setting_cloud = 0x7f020231;
		public static final int ic_setting_lock = 0x7f020232;
		public static final int ic_setting_newspaper = 0x7f020233;
		
		/** 新设计图 内部设置默认图标 **/
		public static final int ic_setting_normal = 0x7f020234;
		/** 新设计图 内部设置点击图标 **/
		public static final int ic_setting_pressed = 0x7f020235;
		
		public static final int ic_share = 0x7f020236;
		
		/** 新UE 社保 **/
		public static final int ic_social_child_insurance = 0x7f020237;
		public static final int ic_social_child_insurance_useless = 0x7f020238;
		/** 上学就业 **/
		public static final int ic_social_college = 0x7f020239;
		public static final int ic_social_college_useless = 0x7f02023a;
		/** 找中介顾问 **/
		public static final int ic_social_find_consult = 0x7f02023b;
		/** 公积金 **/
		public static final int ic_social_fund = 0x7f02023c;
		public static final int ic_social_fund_useless = 0x7f02023d;
		/** 医疗保险 **/
		public static final int ic_social_health_insurance = 0x7f02023e;
		public static final int ic_social_health_insurance_useless = 0x7f02023f;
		/** 工伤保险 **/
		public static final int ic_social_injury_insurace = 0x7f020240;
		public static final int ic_social_injury_insurace_uesless = 0x7f020241;
		/** 定位 **/
		public static final int ic_social_locate = 0x7f020242;
		/** 养老保险 **/
		public static final int ic_social_old_insurance = 0x7f020243;
		public static final int ic_social_old_insurance_useless = 0x7f020244;
		/** 个税查询 **/
		public static final int ic_social_pay = 0x7f020245;
		public static final int ic_social_pay_useless = 0x7f020246;
		/** 生育保险 **/
		public static final int ic_social_pregnant_insurance = 0x7f020247;
		public static final int ic_social_pregnant_insurance_useless = 0x7f020248;
		/** 搜索 **/
		public static final int ic_social_search = 0x7f020249;
		/** 失业保险 **/
		public static final int ic_social_unemploy_insurance = 0x7f02024a;
		public static final int ic_social_unemploy_insurance_useless = 0x7f02024b;
		
		/** tabbar UE new design.**/
		/** 聊天tab 默认图标 **/
		public static final int ic_tab_chat_normal = 0x7f02024c;
		/** 聊天tab 点击图标 **/
		public static final int ic_tab_chat_pressed = 0x7f02024d;
		public static final int ic_tab_consult_normal = 0x7f02024e;
		public static final int ic_tab_consult_pressed = 0x7f02024f;
		/** 健康点tabbar 默认图标 **/
		public static final int ic_tab_healthy_point_normal = 0x7f020250;
		/** 健康点tabbar 点击图标 **/
		public static final int ic_tab_healthy_point_pressed = 0x7f020251;
		public static final int ic_tab_mall_normal = 0x7f020252;
		public static final int ic_tab_mall_pressed = 0x7f020253;
		public static final int ic_tab_news_normal = 0x7f020254;
		public static final int ic_tab_news_pressed = 0x7f020255;
		/** 社保tab 默认图标 **/
		public static final int ic_tab_social_normal = 0x7f020256;
		/** 社保tab 点击图标  **/
		public static final int ic_tab_social_pressed = 0x7f020257;
		public static final int ic_terminsurance = 0x7f020258;
		
		/** Tips 大图标：A类**/
		public static final int ic_tips_a = 0x7f020259;
		/** Tips 大图标：B类**/
		public static final int ic_tips_b = 0x7f02025a;
		/** Tips 大图标：C类**/
		public static final int ic_tips_c = 0x7f02025b;
		
		public static final int ic_user_consult_detail = 0x7f02025c;
		public static final int ic_wel_ball = 0x7f02025d;
		public static final int ic_wel_name = 0x7f02025e;
		public static final int ic_wholelifeinsurance = 0x7f02025f;
		public static final int ic_yanglao_useless = 0x7f020260;
		public static final int image_error_max = 0x7f020261;
		public static final int image_error_min = 0x7f020262;
		public static final int image_normal_background = 0x7f020263;
		public static final int img_guide_first = 0x7f020264;
		public static final int img_guide_fourth = 0x7f020265;
		public static final int img_guide_second = 0x7f020266;
		public static final int img_guide_third = 0x7f020267;
		public static final int insurance_detail = 0x7f020268;
		public static final int insurance_detail_select = 0x7f020269;
		public static final int kernel_installing_bg = 0x7f02044a;
		/** 社保搜索边框 **/
		public static final int layout_circle = 0x7f02026a;
		/** 社保下拉页面 **/
		public static final int layout_comms_down = 0x7f02026b;
		/** 上拉页面 **/
		public static final int layout_comms_up = 0x7f02026c;
		public static final int layout_gray = 0x7f02026d;
		public static final int left_h5 = 0x7f02026e;
		/** 保险fragment的 “保险”边框 **/
		public static final int life_insurance = 0x7f02026f;
		/** 保险fragment的 “保险”边框  点击**/
		public static final int life_insurance_press = 0x7f020270;
		/** 保险fragment的 “保险”边框  未点击**/
		public static final int life_insurance_unpress = 0x7f020271;
		public static final int list_selecter = 0x7f020272;
		/** 圆形listview点击背景（上-下）**/
		public static final int listview_round_item_normal = 0x7f020273;
		/** 圆形listview点击背景（上-下） 按下状态**/
		public static final int listview_round_item_press = 0x7f020274;
		/** 圆形listview点击背景（上-下）selector**/
		public static final int listview_round_item_selector = 0x7f020275;
		/** 方形listview点击背景 （上-上 上-下 下-上）**/
		public static final int listview_square_item_selector = 0x7f020276;
		public static final int locate_hospotal = 0x7f020277;
		/** 隐藏密码button BG**/
		public static final int login_btn_pwd_hide = 0x7f020278;
		/** 显示密码button BG**/
		public static final int login_btn_pwd_show = 0x7f020279;
		/** “取消”按钮BG**/
		public static final int login_cancel = 0x7f02027a;
		/** 选择身份Dialog按钮上图标：代理人**/
		public static final int login_choose_agent = 0x7f02027b;
		/** 选择身份Dialog按钮上图标：客户**/
		public static final int login_choose_customer = 0x7f02027c;
		/** 选择身份Dialog按钮左边 **/
		public static final int login_choose_left = 0x7f02027d;
		/** 选择身份Dialog按钮左边 选中状态 **/
		public static final int login_choose_left_select = 0x7f02027e;
		/** 选择身份Dialog按钮右边 **/
		public static final int login_choose_right = 0x7f02027f;
		/** 选择身份Dialog按钮右边 选中状态 **/
		public static final int login_choose_right_select = 0x7f020280;
		/** 登录页 应用图标**/
		public static final int login_ic_velvovex = 0x7f020281;
		/** 左横线 **/
		public static final int login_ic_line_left = 0x7f020282;
		/** 右横线**/
		public static final int login_ic_line_right = 0x7f020283;
		/** “下一步按钮图标”**/
		public static final int login_ic_next = 0x7f020284;
		/** 密码图标**/
		public static final int login_ic_pwd = 0x7f020285;
		/** 账号图标**/
		public static final int login_ic_user = 0x7f020286;
		/** 登录页 登录图标**/
		public static final int login_pic = 0x7f020287;
		/** 登录页 QQ图标**/
		public static final int login_qq = 0x7f020288;
		public static final int login_text_color = 0x7f020289;
		/** 登录页 微信图标**/
		public static final int login_wechat = 0x7f02028a;
		/**登录页 微博图标**/
		public static final int login_weibo = 0x7f02028b;
		public static final int look_conuslt_unselect = 0x7f02028c;
		/** main tab 线条 **/
		public static final int main_tab_line = 0x7f02028d;
		public static final int male = 0x7f02028e;
		/** 游客:邮箱图标**/
		public static final int me_ic_email = 0x7f02028f;
		/** 游客:评价符号图标**/
		public static final int me_ic_evaluate = 0x7f020290;
		/** 游客：香港规则**/
		public static final int me_ic_hk_rule = 0x7f020291;
		/** 游客:香港服务**/
		public static final int me_ic_hk_service = 0x7f020292;
		/** 游客:铅笔图标**/
		public static final int me_ic_pencil = 0x7f020293;
		/** 游客:设置图标**/
		public static final int me_ic_setting = 0x7f020294;
		/** 游客:状态图标**/
		public static final int me_ic_state = 0x7f020295;
		/** 游客:定时器图标**/
		public static final int me_ic_timing = 0x7f020296;
		public static final int measure_background = 0x7f020297;
		/** Dialog “取消”按钮点击**/
		public static final int measure_cacel = 0x7f020298;
		/**测量指标：减少按钮Selector**/
		public static final int measure_decrement_btn_selector = 0x7f020299;
		/**测量指标：减少按钮按压状态**/
		public static final int measure_decrement_press = 0x7f02029a;
		/**测量指标：减少按钮未按压状态**/
		public static final int measure_decrement_unpress = 0x7f02029b;
		/**测量指标：增加按钮Selector**/
		public static final int measure_increment_btn_selector = 0x7f02029c;
		/**测量指标：增加按钮按压状态**/
		public static final int measure_increment_press = 0x7f02029d;
		/**测量指标：增加按钮未按压状态**/
		public static final int measure_increment_unpress = 0x7f02029e;
		/**信息填写 radio  selector**/
		public static final int measure_radiobutton_background_selector = 0x7f02029f;
		public static final int measure_result_priority = 0x7f0202a0;
		public static final int measure_result_proportion = 0x7f0202a1;
		public static final int measure_result_situation01 = 0x7f0202a2;
		public static final int measure_result_situation02 = 0x7f0202a3;
		public static final int measure_result_type = 0x7f0202a4;
		/**  测量用的勾选符号 **/
		public static final int measure_tick = 0x7f0202a5;
		/** 白色右箭头 **/
		public static final int measure_white_right_arrow = 0x7f0202a6;
		public static final int meitongguo = 0x7f0202a7;
		public static final int navigation_menu_item_bg_press = 0x7f020438;
		public static final int network_useless_big = 0x7f0202a8;
		public static final int next = 0x7f0202a9;
		public static final int nosex = 0x7f0202aa;
		public static final int not_known = 0x7f0202ab;
		public static final int novel_list_item_bg = 0x7f020454;
		public static final int novel_list_item_click_bg = 0x7f020455;
		public static final int novel_story_read = 0x7f020453;
		public static final int novel_topbar_righttext_cliclbg = 0x7f020452;
		public static final int null_drawable = 0x7f020434;
		public static final int off = 0x7f0202ac;
		public static final int open = 0x7f0202ad;
		public static final int outline_image1 = 0x7f0202ae;
		public static final int pic_check_info_checking = 0x7f0202af;
		public static final int pic_check_info_fail = 0x7f0202b0;
		public static final int pic_check_info_hk_waiting = 0x7f0202b1;
		public static final int pic_check_info_not_submit = 0x7f0202b2;
		public static final int pic_check_info_pass = 0x7f0202b3;
		/**健康点pic：Cn消息加载图片错误**/
		public static final int pic_cn_msg_load_fail = 0x7f0202b4;
		/**健康点pic：Cn消息加载loading页**/
		public static final int pic_cn_msg_loading = 0x7f0202b5;
		public static final int pic_failload = 0x7f0202b6;
		public static final int pic_failload_grey = 0x7f0202b7;
		public static final int pic_gologin = 0x7f0202b8;
		/**健康点pic：策略说明pic_first**/
		public static final int pic_healthy_point_policy_first = 0x7f0202b9;
		/**健康点pic：策略说明pic_second**/
		public static final int pic_healthy_point_policy_second = 0x7f0202ba;
		/**健康点pic：香港资讯加载图片错误**/
		public static final int pic_hk_news_load_fail = 0x7f0202bb;
		/**健康点pic：香港资讯加载loading页**/
		public static final int pic_hk_news_loading = 0x7f0202bc;
		public static final int pic_inhand = 0x7f0202bd;
		public static final int pic_load = 0x7f0202be;
		public static final int pic_logo_no_py = 0x7f0202bf;
		public static final int pic_measure_no_data = 0x7f0202c0;
		/**健康点Banner加载图片错误**/
		public static final int pic_msg_banner_load_fail = 0x7f0202c1;
		/**健康点Banner加载loading页**/
		public static final int pic_msg_banner_loading = 0x7f0202c2;
		public static final int pic_no_consult = 0x7f0202c3;
		public static final int pic_no_customer = 0x7f0202c4;
		public static final int plugin_download_paused = 0x7f020449;
		/**首页地址定位点的背景图**/
		public static final int poi_location = 0x7f0202c5;
		public static final int poi_phone_blue = 0x7f0202c6;
		public static final int poi_phone_gray = 0x7f0202c7;
		/**健康点CN消息红点颜色切换Selector**/
		public static final int point_cn_msg_selector = 0x7f0202c8;
		public static final int portrait_female = 0x7f0202c9;
		public static final int portrait_male = 0x7f0202ca;
		public static final int portrait_nosex = 0x7f0202cb;
		public static final int problems = 0x7f0202cc;
		public static final int quicksearch_list_divider_color = 0x7f020440;
		public static final int radio_checked_bottom = 0x7f0202cd;
		public static final int radio_checked_default = 0x7f0202ce;
		public static final int radio_checked_left = 0x7f0202cf;
		public static final int radio_checked_middle = 0x7f0202d0;
		public static final int radio_checked_right = 0x7f0202d1;
		public static final int radio_checked_top = 0x7f0202d2;
		public static final int radio_unchecked_bottom = 0x7f0202d3;
		public static final int radio_unchecked_default = 0x7f0202d4;
		public static final int radio_unchecked_left = 0x7f0202d5;
		public static final int radio_unchecked_middle = 0x7f0202d6;
		public static final int radio_unchecked_middle_vertical = 0x7f0202d7;
		public static final int radio_unchecked_right = 0x7f0202d8;
		public static final int radio_unchecked_top = 0x7f0202d9;
		public static final int rating_bar_comment_big = 0x7f0202da;
		public static final int rating_bar_comment_small = 0x7f0202db;
		public static final int rc_add_people = 0x7f0202dc;
		public static final int rc_bar_back = 0x7f0202dd;
		public static final int rc_bar_edit = 0x7f0202de;
		public static final int rc_bar_logo = 0x7f0202df;
		public static final int rc_bar_more = 0x7f0202e0;
		public static final int rc_bg_atfriend = 0x7f0202e1;
		public static final int rc_bg_select_dialog = 0x7f0202e2;
		public static final int rc_bg_toast = 0x7f0202e3;
		public static final int rc_btn_answer_selector = 0x7f0202e4;
		public static final int rc_btn_finish_selector = 0x7f0202e5;
		public static final int rc_btn_hands_free_selector = 0x7f0202e6;
		public static final int rc_btn_over_selector = 0x7f0202e7;
		public static final int rc_btn_refuse_selector = 0x7f0202e8;
		public static final int rc_btn_show_image = 0x7f0202e9;
		public static final int rc_btn_sound_off_selector = 0x7f0202ea;
		public static final int rc_call_answer = 0x7f0202eb;
		public static final int rc_call_answer_down = 0x7f0202ec;
		public static final int rc_call_over = 0x7f0202ed;
		public static final int rc_call_over_down = 0x7f0202ee;
		public static final int rc_call_photo_bg = 0x7f0202ef;
		public static final int rc_call_refuse = 0x7f0202f0;
		public static final int rc_call_refuse_down = 0x7f0202f1;
		public static final int rc_cancel_send_voice = 0x7f0202f2;
		public static final int rc_checkbox_selector = 0x7f0202f3;
		public static final int rc_co_select_selector = 0x7f0202f4;
		public static final int rc_collect_voice_short = 0x7f0202f5;
		public static final int rc_conversation_bubble_blue = 0x7f0202f6;
		public static final int rc_conversation_bubble_white = 0x7f0202f7;
		public static final int rc_conversation_image_text_bubble_blue = 0x7f0202f8;
		public static final int rc_conversation_list_msg_send_failure = 0x7f0202f9;
		public static final int rc_conversation_list_msg_sending = 0x7f0202fa;
		public static final int rc_custom_service_default_portrait = 0x7f0202fb;
		public static final int rc_default_discussion_portrait = 0x7f0202fc;
		public static final int rc_default_img_text = 0x7f0202fd;
		public static final int rc_default_portrait = 0x7f0202fe;
		public static final int rc_dialog_edit_bg = 0x7f0202ff;
		public static final int rc_edit_bg = 0x7f020300;
		public static final int rc_emotion_bg = 0x7f020301;
		public static final int rc_from_play_voice_one = 0x7f020302;
		public static final int rc_from_play_voice_three = 0x7f020303;
		public static final int rc_from_play_voice_two = 0x7f020304;
		public static final int rc_group_default_portrait = 0x7f020305;
		public static final int rc_hands_free = 0x7f020306;
		public static final int rc_hands_free_disable = 0x7f020307;
		public static final int rc_hands_free_down = 0x7f020308;
		public static final int rc_ic_atfriend_search = 0x7f020309;
		public static final int rc_ic_camera = 0x7f02030a;
		public static final int rc_ic_camera_hover = 0x7f02030b;
		public static final int rc_ic_camera_normal = 0x7f02030c;
		public static final int rc_ic_delete = 0x7f02030d;
		public static final int rc_ic_empty_list = 0x7f02030e;
		public static final int rc_ic_launcher = 0x7f02030f;
		public static final int rc_ic_location = 0x7f020310;
		public static final int rc_ic_location_hover = 0x7f020311;
		public static final int rc_ic_location_item = 0x7f020312;
		public static final int rc_ic_location_normal = 0x7f020313;
		public static final int rc_ic_message_block = 0x7f020314;
		public static final int rc_ic_notice = 0x7f020315;
		public static final int rc_ic_phone = 0x7f020316;
		public static final int rc_ic_phone_hover = 0x7f020317;
		public static final int rc_ic_phone_normal = 0x7f020318;
		public static final int rc_ic_pic = 0x7f020319;
		public static final int rc_ic_pic_hover = 0x7f02031a;
		public static final int rc_ic_pic_normal = 0x7f02031b;
		public static final int rc_ic_portrait = 0x7f02031c;
		public static final int rc_ic_setting_friends_add = 0x7f02031d;
		public static final int rc_ic_setting_friends_delete = 0x7f02031e;
		public static final int rc_ic_warning = 0x7f02031f;
		public static final int rc_image_download_failure = 0x7f020320;
		public static final int rc_mebmer_delete = 0x7f020321;
		public static final int rc_message_bar_add = 0x7f020322;
		public static final int rc_message_bar_keyboard = 0x7f020323;
		public static final int rc_message_bar_vioce_icon = 0x7f020324;
		public static final int rc_multi_choice_disable = 0x7f020325;
		public static final int rc_multi_choice_hover = 0x7f020326;
		public static final int rc_multi_choice_normal = 0x7f020327;
		public static final int rc_new_message = 0x7f020328;
		public static final int rc_progress_rotate = 0x7f020329;
		public static final int rc_progress_round = 0x7f02032a;
		public static final int rc_radio_button_off = 0x7f02032b;
		public static final int rc_radio_button_on = 0x7f02032c;
		public static final int rc_receive_voice_anim = 0x7f02032d;
		public static final int rc_select_friend_disable = 0x7f02032e;
		public static final int rc_select_friend_hover = 0x7f02032f;
		public static final int rc_select_friend_normal = 0x7f020330;
		public static final int rc_select_friends_selector = 0x7f020331;
		public static final int rc_send_hover = 0x7f020332;
		public static final int rc_send_normal = 0x7f020333;
		public static final int rc_send_selector = 0x7f020334;
		public static final int rc_send_voice_anim = 0x7f020335;
		public static final int rc_setting_selector = 0x7f020336;
		public static final int rc_smiley_hover = 0x7f020337;
		public static final int rc_smiley_normal = 0x7f020338;
		public static final int rc_smiley_selector = 0x7f020339;
		public static final int rc_sound_off = 0x7f02033a;
		public static final int rc_sound_off_disable = 0x7f02033b;
		public static final int rc_sound_off_down = 0x7f02033c;
		public static final int rc_switch_btn = 0x7f02033d;
		public static final int rc_to_play_voice_one = 0x7f02033e;
		public static final int rc_to_play_voice_three = 0x7f02033f;
		public static final int rc_to_play_voice_two = 0x7f020340;
		public static final int rc_vioce_hover = 0x7f020341;
		public static final int rc_vioce_normal = 0x7f020342;
		public static final int rc_voice_icon_left = 0x7f020343;
		public static final int rc_voice_icon_right = 0x7f020344;
		public static final int rc_voice_message_unread = 0x7f020345;
		public static final int rc_voice_selector = 0x7f020346;
		public static final int rc_volume_four = 0x7f020347;
		public static final int rc_volume_one = 0x7f020348;
		public static final int rc_volume_three = 0x7f020349;
		public static final int rc_volume_two = 0x7f02034a;
		public static final int rc_volume_zero = 0x7f02034b;
		public static final int record_animate_01 = 0x7f02034c;
		public static final int record_animate_02 = 0x7f02034d;
		public static final int record_animate_03 = 0x7f02034e;
		public static final int record_animate_04 = 0x7f02034f;
		public static final int record_animate_05 = 0x7f020350;
		public static final int record_animate_06 = 0x7f020351;
		public static final int record_animate_07 = 0x7f020352;
		public static final int record_animate_08 = 0x7f020353;
		public static final int record_animate_09 = 0x7f020354;
		public static final int record_animate_10 = 0x7f020355;
		public static final int record_animate_11 = 0x7f020356;
		public static final int record_animate_12 = 0x7f020357;
		public static final int record_animate_13 = 0x7f020358;
		public static final int record_animate_14 = 0x7f020359;
		public static final int recording_hint_bg = 0x7f02035a;
		public static final int recording_text_hint_bg = 0x7f02035b;
		public static final int refresh_h5 = 0x7f02035c;
		public static final int right = 0x7f02035d;
		public static final int right_h5 = 0x7f02035e;
		public static final int scan_fail = 0x7f02035f;
		public static final int scan_laser = 0x7f020360;
		public static final int search_bg_night_color = 0x7f02043f;
		public static final int search_bg_normal = 0x7f020435;
		public static final int search_bg_normal_color = 0x7f02043e;
		public static final int search_bg_press = 0x7f020436;
		public static final int search_widget_pressed = 0x7f020442;
		public static final int searchbox_bg = 0x7f02044c;
		public static final int searchbox_bg_night = 0x7f02044b;
		public static final int searchbox_webview_night_bg = 0x7f02044d;
		public static final int seekbar_bg = 0x7f020361;
		public static final int seekbar_style = 0x7f020362;
		/** 首页10%的滤色button**/
		public static final int selector_blue_10degree_button = 0x7f020363;
		/** 首页5%的滤色button**/
		public static final int selector_blue_5degree_button = 0x7f020364;
		/** 资讯详情的点击前ListView**/
		public static final int selector_choose_insult_item_ll = 0x7f020365;
		/** 0%的滤色button**/
		public static final int selector_gray_0degree_button = 0x7f020366;
		/** 5%的滤色button**/
		public static final int selector_gray_5degree_button = 0x7f020367;
		/** 8%的滤色button**/
		public static final int selector_gray_8degree_button = 0x7f020368;
		/** "食"--"健"--"运" 关注/取消关注 按钮**/
		public static final int selector_imageview_addfocus = 0x7f020369;
		/** 关注ImageView的左上角关注X按钮**/
		public static final int selector_imageview_delete = 0x7f02036a;
		/** 资讯页的资讯详情TextView**/
		public static final int selector_imageview_zxzx = 0x7f02036b;
		/** 首页查看详情**/
		public static final int selector_textview_blue_white = 0x7f02036c;
		public static final int send_not_success_default = 0x7f02036d;
		public static final int send_not_success_pressed = 0x7f02036e;
		public static final int sequence = 0x7f02036f;
		public static final int settings_quick_entry_enable = 0x7f02043d;
		public static final int sh_way_1 = 0x7f020370;
		public static final int sh_way_2 = 0x7f020371;
		public static final int shaoer = 0x7f020372;
		public static final int share_button_bg = 0x7f020373;
		public static final int share_button_press = 0x7f020374;
		public static final int share_button_unpress = 0x7f020375;
		public static final int share_cancel_text_color = 0x7f020376;
		public static final int share_card_layout_bg = 0x7f020377;
		public static final int share_pengyouquan = 0x7f020378;
		public static final int share_qq = 0x7f020379;
		public static final int share_ten_button_press = 0x7f02037a;
		public static final int share_ten_button_unpress = 0x7f02037b;
		public static final int share_ten_press = 0x7f02037c;
		public static final int share_ten_unpress = 0x7f02037d;
		public static final int share_type_normal = 0x7f02044e;
		public static final int share_type_pressed = 0x7f02044f;
		public static final int share_wechat = 0x7f02037e;
	}
}
