package cn.com.gartarex.RoyalTv;

public final class R {

    public static final class attr {
        public static final int minTextSize = 2130771968;
        public static final int precision = 2130771969;
        public static final int sizeToFit = 2130771970;
    }

    public static final class color {
        public static final int active_color = 2131296256;
        public static final int colorAccent = 2131296257;
        public static final int colorPrimary = 2131296258;
        public static final int colorPrimaryDark = 2131296259;
        public static final int dis_active_color = 2131296260;
        public static final int list_item_focus_stroke = 2131296261;
        public static final int player_bg = 2131296262;
        public static final int radio_button_check = 2131296263;
        public static final int radio_button_full_bg = 2131296264;
        public static final int radio_button_normal = 2131296265;
        public static final int radio_button_pressed = 2131296266;
        public static final int radio_button_stroke_bg = 2131296267;
        public static final int radio_colors = 2131296268;
        public static final int transparent = 2131296269;
        public static final int spn_item_textcolor = 2131296270;
        public static final int tabitem_textcolor = 2131296271;
    }

    public static final class dimen {
        public static final int activate_btn_height = 2131099648;
        public static final int activate_btn_margin_left = 2131099649;
        public static final int activate_btn_size = 2131099650;
        public static final int activate_msg_size = 2131099651;
        public static final int app_img_max_height = 2131099652;
        public static final int app_img_width = 2131099653;
        public static final int app_item_padding = 2131099654;
        public static final int app_text_size = 2131099655;
        public static final int basic_margin_top = 2131099656;
        public static final int bg_bmp_height = 2131099657;
        public static final int bg_bmp_width = 2131099658;
        public static final int bgv_vertical_spacing = 2131099659;
        public static final int channel_img_height = 2131099660;
        public static final int channel_img_width = 2131099661;
        public static final int channel_item_padding_top = 2131099662;
        public static final int channel_name_size = 2131099663;
        public static final int edt_code_margin_left = 2131099717;
        public static final int edt_code_margin_right = 2131099664;
        public static final int empty_msg_size = 2131099665;
        public static final int fav_img_height = 2131099666;
        public static final int fav_img_width = 2131099667;
        public static final int fl_operation_padding_bottom = 2131099718;
        public static final int gbv_column_width = 2131099668;
        public static final int gv_column_width = 2131099669;
        public static final int gv_vertical_spacing = 2131099670;
        public static final int ib_control_height = 2131099719;
        public static final int ib_control_margin_bottom = 2131099720;
        public static final int ib_control_width = 2131099721;
        public static final int iv_operation_full_width = 2131099722;
        public static final int iv_operation_height = 2131099723;
        public static final int iv_operation_width = 2131099724;
        public static final int listView_pop_divider_height = 2131099671;
        public static final int listView_pop_width = 2131099672;
        public static final int lny_control_margin_left = 2131099725;
        public static final int lny_control_margin_right = 2131099726;
        public static final int lny_margin_bottom = 2131099673;
        public static final int lny_padding_left = 2131099674;
        public static final int lny_padding_right = 2131099675;
        public static final int lny_pop_pac_width = 2131099676;
        public static final int lny_top_bar_height = 2131099677;
        public static final int loading_height = 2131099678;
        public static final int loading_width = 2131099679;
        public static final int logo_height = 2131099680;
        public static final int logo_width = 2131099681;
        public static final int pac_width = 2131099682;
        public static final int rg_pac_text_min_width = 2131099727;
        public static final int rg_pac_text_padding = 2131099683;
        public static final int rg_pac_text_size = 2131099684;
        public static final int rg_pw_pac_text_min_width = 2131099685;
        public static final int rg_pw_pac_text_padding = 2131099686;
        public static final int rg_pw_pac_text_size = 2131099687;
        public static final int rg_top_min_height = 2131099688;
        public static final int sb_margin_left = 2131099728;
        public static final int sb_padding_left = 2131099729;
        public static final int sb_padding_right = 2131099730;
        public static final int scroll_margin_left = 2131099689;
        public static final int scroll_margin_right = 2131099690;
        public static final int setting_root_padding_hor = 2131099691;
        public static final int setting_text_height = 2131099692;
        public static final int setting_text_margin_left = 2131099693;
        public static final int setting_text_margin_top = 2131099694;
        public static final int setting_text_padding = 2131099695;
        public static final int setting_text_size = 2131099696;
        public static final int setting_text_width = 2131099697;
        public static final int spn_drop_min_height = 2131099698;
        public static final int spn_height = 2131099699;
        public static final int spn_item_padding = 2131099700;
        public static final int spn_margin_top = 2131099701;
        public static final int spn_padding_left = 2131099702;
        public static final int spn_text_size = 2131099703;
        public static final int spn_width = 2131099704;
        public static final int sv_margin_top = 2131099705;
        public static final int top_tips_msg_margin_left = 2131099706;
        public static final int top_tips_msg_size = 2131099707;
        public static final int tv_channel_position_width = 2131099708;
        public static final int tv_control_play_line_margin_left = 2131099731;
        public static final int tv_control_play_line_size = 2131099732;
        public static final int tv_control_play_time_margin_left = 2131099733;
        public static final int tv_control_time_size = 2131099734;
        public static final int tv_control_total_time_margin_left = 2131099735;
        public static final int tv_control_total_time_margin_right = 2131099736;
        public static final int tv_control_vod_name_margin_left = 2131099737;
        public static final int tv_control_vod_name_size = 2131099738;
        public static final int tv_live_player_channel_name_margin_right = 2131099709;
        public static final int tv_live_player_channel_name_margin_top = 2131099710;
        public static final int tv_live_player_channel_name_text_size = 2131099711;
        public static final int tv_msg_margin_bottom = 2131099712;
        public static final int tv_pw_channel_name_min_height = 2131099713;
        public static final int tv_pw_channel_name_padding = 2131099714;
        public static final int tv_pw_channel_name_size = 2131099715;
        public static final int type_img_height = 2131099716;
    }

    public static final class string {
        public static final int abnormal = 2131361792;
        public static final int activate = 2131361793;
        public static final int activate_code_empty = 2131361794;
        public static final int activating = 2131361795;
        public static final int app_name = 2131361796;
        public static final int badurl = 2131361797;
        public static final int cancel = 2131361798;
        public static final int cfavorite = 2131361799;
        public static final int code = 2131361800;
        public static final int country_limit = 2131361801;
        public static final int dialog_btn_sure = 2131361802;
        public static final int dialog_title = 2131361803;
        public static final int down_apk = 2131361804;
        public static final int down_failed = 2131361805;
        public static final int down_success = 2131361806;
        public static final int duration = 2131361807;
        public static final int enter = 2131361808;
        public static final int exit_application = 2131361809;
        public static final int expires = 2131361810;
        public static final int favorite = 2131361811;
        public static final int get_data_failed = 2131361812;
        public static final int has_update_app = 2131361813;
        public static final int jump_to_no = 2131361814;
        public static final int jump_to_setting = 2131361815;
        public static final int jump_to_sure = 2131361816;
        public static final int language = 2131361817;
        public static final int livelist = 2131361818;
        public static final int loading = 2131361819;
        public static final int network_setting_title = 2131361820;
        public static final int not_online = 2131361821;
        public static final int notplay = 2131361822;
        public static final int play = 2131361823;
        public static final int pwd = 2131361824;
        public static final int pwd_error = 2131361825;
        public static final int reset = 2131361826;
        public static final int sure = 2131361827;
        public static final int theme = 2131361828;
        public static final int tips0 = 2131361829;
        public static final int tips1 = 2131361830;
        public static final int tips2 = 2131361831;
        public static final int tips3 = 2131361832;
        public static final int version = 2131361833;
        public static final int welcome = 2131361834;
    }

    public static final class style {
        public static final int AnimationFade = 2131427328;
        public static final int PackageItem = 2131427329;
        public static final int PopupAnimation = 2131427330;
        public static final int ProgramPackageItem = 2131427331;
        public static final int SettingTextviewStyle = 2131427332;
        public static final int TabItem = 2131427333;
        public static final int dialog = 2131427334;
        public static final int dialogTop = 2131427335;
        public static final int loading = 2131427336;
        public static final int loadingStyle = 2131427337;
    }

    public static final class id {
        public static final int activate_bg = 2131492864;
        public static final int activate_enter = 2131492871;
        public static final int activate_reset = 2131492870;
        public static final int actor = 2131492882;
        public static final int actor_v = 2131492886;
        public static final int app_grid_view = 2131492905;
        public static final int bg_item = 2131492893;
        public static final int bgv_bg = 2131492917;
        public static final int chanel_list = 2131492907;
        public static final int channel_icon = 2131492896;
        public static final int channel_name = 2131492898;
        public static final int channel_num = 2131492890;
        public static final int channel_status = 2131492880;
        public static final int chn_list = 2131492927;
        public static final int container = 2131492877;
        public static final int country = 2131492883;
        public static final int country_v = 2131492887;
        public static final int doctor = 2131492881;
        public static final int doctor_v = 2131492885;
        public static final int edt_input_code = 2131492869;
        public static final int fav = 2131492897;
        public static final int gudie_bg = 2131492872;
        public static final int imgApp = 2131492894;
        public static final int iv_ads = 2131492892;
        public static final int live_player = 2131492889;
        public static final int lny_activate = 2131492867;
        public static final int loading = 2131492920;
        public static final int loadingbar = 2131492921;
        public static final int logo = 2131492865;
        public static final int movie_icon = 2131492878;
        public static final int movie_list = 2131492919;
        public static final int movie_package_content = 2131492918;
        public static final int movie_title = 2131492879;
        public static final int navigation_content = 2131492873;
        public static final int operation_bg = 2131492923;
        public static final int operation_full = 2131492924;
        public static final int operation_percent = 2131492925;
        public static final int operation_volume_brightness = 2131492922;
        public static final int pac_content = 2131492926;
        public static final int package_empty_tv = 2131492904;
        public static final int package_list = 2131492906;
        public static final int play_time = 2131492902;
        public static final int playbut = 2131492901;
        public static final int pro_seekbar = 2131492899;
        public static final int spn_country = 2131492866;
        public static final int spn_setting_language = 2131492909;
        public static final int tab_line = 2131492876;
        public static final int tabbar = 2131492874;
        public static final int text_vod_name = 2131492900;
        public static final int top_tips = 2131492875;
        public static final int total_time = 2131492903;
        public static final int tvAppLabel = 2131492895;
        public static final int tv_activate = 2131492868;
        public static final int tv_program_channel_name = 2131492929;
        public static final int tv_program_position = 2131492928;
        public static final int tv_setting_code = 2131492910;
        public static final int tv_setting_expires = 2131492912;
        public static final int tv_setting_language = 2131492908;
        public static final int tv_setting_theme = 2131492916;
        public static final int tv_setting_version = 2131492914;
        public static final int tv_value_code = 2131492911;
        public static final int tv_value_expires = 2131492913;
        public static final int tv_value_version = 2131492915;
        public static final int vod_player = 2131492891;
        public static final int year = 2131492884;
        public static final int year_v = 2131492888;
    }

    public static final class drawable {
        public static final int app_logo = 2130837504;
        public static final int apptheme_list_activated_holo = 2130837505;
        public static final int apptheme_list_focused_holo = 2130837506;
        public static final int apptheme_list_longpressed_holo = 2130837507;
        public static final int apptheme_list_pressed_holo_light = 2130837508;
        public static final int apptheme_list_selector_background_transition_holo_light = 2130837509;
        public static final int apptheme_list_selector_disabled_holo_light = 2130837510;
        public static final int apptheme_list_selector_holo_light = 2130837511;
        public static final int apptheme_spinner_background_holo_light = 2130837512;
        public static final int apptheme_spinner_default_holo_light = 2130837513;
        public static final int apptheme_spinner_disabled_holo_light = 2130837514;
        public static final int apptheme_spinner_focused_holo_light = 2130837515;
        public static final int apptheme_spinner_pressed_holo_light = 2130837516;
        public static final int back = 2130837517;
        public static final int back01 = 2130837518;
        public static final int back02 = 2130837519;
        public static final int channel_item_selector = 2130837520;
        public static final int channel_laoding = 2130837521;
        public static final int fav2 = 2130837522;
        public static final int fav3 = 2130837523;
        public static final int favour = 2130837524;
        public static final int favour_checked = 2130837525;
        public static final int favour_normal = 2130837526;
        public static final int live = 2130837527;
        public static final int loading = 2130837528;
        public static final int loading_item = 2130837529;
        public static final int loding_item = 2130837530;
        public static final int main_bg1 = 2130837531;
        public static final int main_bg2 = 2130837532;
        public static final int main_bg3 = 2130837533;
        public static final int main_bg4 = 2130837534;
        public static final int main_bg5 = 2130837535;
        public static final int main_bg6 = 2130837536;
        public static final int main_bg7 = 2130837537;
        public static final int main_bg8 = 2130837538;
        public static final int main_but_select = 2130837539;
        public static final int mainbg = 2130837540;
        public static final int media_pause = 2130837541;
        public static final int media_play = 2130837542;
        public static final int mediacontroller_pause = 2130837543;
        public static final int mediacontroller_play = 2130837544;
        public static final int music_column_bg_focus = 2130837545;
        public static final int music_column_bg_normal = 2130837546;
        public static final int noimage = 2130837547;
        public static final int pac_name_bg = 2130837548;
        public static final int package_bg = 2130837549;
        public static final int play = 2130837550;
        public static final int play_loading1 = 2130837551;
        public static final int play_loading2 = 2130837552;
        public static final int play_loading3 = 2130837553;
        public static final int play_loading4 = 2130837554;
        public static final int play_loading5 = 2130837555;
        public static final int play_loading6 = 2130837556;
        public static final int play_loading7 = 2130837557;
        public static final int play_loading8 = 2130837558;
        public static final int programselect = 2130837559;
        public static final int radio_button_selector = 2130837560;
        public static final int seekbar_style = 2130837561;
        public static final int selector_dialog_bg = 2130837562;
        public static final int setbg_recovery = 2130837563;
        public static final int setting = 2130837564;
        public static final int setting_text_bg = 2130837565;
        public static final int style1_app = 2130837566;
        public static final int style1_live = 2130837567;
        public static final int style1_set = 2130837568;
        public static final int style1_vod = 2130837569;
        public static final int top_navigation_bg = 2130837570;
        public static final int video_brightness_bg = 2130837571;
        public static final int video_num_bg = 2130837572;
        public static final int video_num_front = 2130837573;
        public static final int video_volumn_bg = 2130837574;
        public static final int vod = 2130837575;
        public static final int vodcolumnbg = 2130837576;
        public static final int vodleftdown = 2130837577;
        public static final int vodlefticon = 2130837578;
        public static final int vodlefticon01 = 2130837579;
        public static final int vodlefticon02 = 2130837580;
        public static final int vodrighticon = 2130837581;
        public static final int vodrighticon01 = 2130837582;
        public static final int vodrighticon02 = 2130837583;
        public static final int welcome = 2130837584;
        public static final int welcome_btn_off = 2130837585;
        public static final int welcome_btn_on = 2130837586;
    }

    public static final class layout {
        public static final int activity_activate = 2130968576;
        public static final int activity_guide = 2130968577;
        public static final int activity_movie_info = 2130968578;
        public static final int activity_player_live = 2130968579;
        public static final int activity_vod_player = 2130968580;
        public static final int activity_welcome = 2130968581;
        public static final int bgv_item = 2130968582;
        public static final int browse_app_item = 2130968583;
        public static final int channel_item = 2130968584;
        public static final int controler = 2130968585;
        public static final int empty_msg_common = 2130968586;
        public static final int fragment_app_launcher = 2130968587;
        public static final int fragment_live_column_mobile = 2130968588;
        public static final int fragment_setting = 2130968589;
        public static final int fragment_vod_column_mobile = 2130968590;
        public static final int loading_common = 2130968591;
        public static final int operation_common = 2130968592;
        public static final int package_item = 2130968593;
        public static final int package_item2 = 2130968594;
        public static final int popupwindow = 2130968595;
        public static final int program_channel_item = 2130968596;
        public static final int spinner_item = 2130968597;
        public static final int tab_item = 2130968598;
    }

    public static final class styleable {
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;
        public static final int[] AutofitTextView = {2130771968, 2130771969, 2130771970};
    }

    public static final class mipmap {
        public static final int app_icon = 2130903040;
        public static final int pgl_1 = 2130903041;
        public static final int pgl_2 = 2130903042;
        public static final int pgl_3 = 2130903043;
        public static final int pgl_4 = 2130903044;
        public static final int play_controler_bg = 2130903045;
        public static final int play_hk = 2130903046;
        public static final int play_progress = 2130903047;
        public static final int play_seekbar_bg = 2130903048;
    }

    public static final class integer {
        public static final int app_bg_num_columns = 2131165184;
        public static final int num_columns = 2131165185;
        public static final int rg_pac_item_margin = 2131165186;
        public static final int theme_bg_num_columns = 2131165187;
        public static final int top_bar_img_height = 2131165188;
        public static final int top_bar_img_padding_hor = 2131165189;
        public static final int top_bar_img_padding_ver = 2131165190;
        public static final int top_bar_img_width = 2131165191;
        public static final int top_bar_rg_margin = 2131165192;
    }

    public static final class array {
        public static final int countrys = 2131230720;
    }

    public static final class anim {
        public static final int controlerin = 2131034112;
        public static final int controlerout = 2131034113;
        public static final int in_lefttoright = 2131034114;
        public static final int loading = 2131034115;
        public static final int out_righttoleft = 2131034116;
        public static final int scale_welcome = 2131034117;
        public static final int slide_down = 2131034118;
        public static final int slide_in_left = 2131034119;
        public static final int slide_in_right = 2131034120;
        public static final int slide_out_left = 2131034121;
        public static final int slide_out_right = 2131034122;
        public static final int slide_up = 2131034123;
        public static final int tab_item_in = 2131034124;
        public static final int tab_item_out = 2131034125;
    }
}
