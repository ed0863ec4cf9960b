package com.elsarex.fitizen;

public final class R {
  private R() {}

  public static final class animator {
    public static int splash_animator = 0x7f020020;

    private animator() {}
  }

  public static final class color {
    public static int alto = 0x7f06001b;

    public static int amaranth = 0x7f06001c;

    public static int app_main_color = 0x7f06001f;

    public static int app_orange_color = 0x7f060020;

    public static int app_purple_text_color = 0x7f060021;

    public static int background_filter_color = 0x7f060022;

    public static int bell_notification_color = 0x7f060027;

    public static int black = 0x7f060028;

    public static int black_500 = 0x7f060029;

    public static int black_600 = 0x7f06002a;

    public static int black_dark_text_color = 0x7f060026;

    public static int black_main_color = 0x7f060025;

    public static int black_text = 0x7f06002b;

    public static int black_text_400 = 0x7f06002c;

    public static int blue_007aff_color = 0x7f06002f;

    public static int blue_highlight_alt_color = 0x7f060030;

    public static int border_line_navigation = 0x7f06002d;

    public static int bottom_sheet_background = 0x7f06002e;

    public static int calendar_background_color = 0x7f06003b;

    public static int calendar_bottom_text_gray_color = 0x7f06003c;

    public static int calendar_button_color = 0x7f06003d;

    public static int calendar_loading_bar_color = 0x7f06003e;

    public static int cerulean = 0x7f060045;

    public static int cerulean_light = 0x7f060046;

    public static int check_box_user_level = 0x7f060047;

    public static int close_logout_button_color = 0x7f060049;

    public static int cornflower_blue = 0x7f060066;

    public static int cornflower_blue_2 = 0x7f060067;

    public static int dark_blue_color_3f0080 = 0x7f060065;

    public static int dark_gray = 0x7f060068;

    public static int delete_account_button_color = 0x7f060069;

    public static int delete_account_button_text_color = 0x7f06006a;

    public static int error_color = 0x7f06006b;

    public static int error_text_color = 0x7f060097;

    public static int faded_white = 0x7f06009f;

    public static int foam = 0x7f0600a0;

    public static int forest_green = 0x7f0600a3;

    public static int gray = 0x7f0600a4;

    public static int green_color = 0x7f0600a5;

    public static int grey_medium_text_color = 0x7f0600a2;

    public static int grey_text_button_color = 0x7f0600a6;

    public static int healthy_age_active_blue = 0x7f0600a8;

    public static int healthy_age_pink = 0x7f0600a9;

    public static int high_warning_loading_color = 0x7f0600a7;

    public static int ic_launcher_background = 0x7f0600aa;

    public static int indigo = 0x7f0600ab;

    public static int light_gray_color = 0x7f0600ac;

    public static int light_purple_color = 0x7f0600ad;

    public static int logout_button_color = 0x7f0600ae;

    public static int malibu = 0x7f0601ed;

    public static int medium_purple = 0x7f060256;

    public static int neutral_200 = 0x7f060257;

    public static int no_warning_loading_color = 0x7f06028a;

    public static int normal_warning_loading_color = 0x7f06028b;

    public static int orange = 0x7f06028f;

    public static int orange_400_color = 0x7f06028e;

    public static int orange_color = 0x7f060290;

    public static int orange_gradient_color = 0x7f060291;

    public static int peach_schnapps = 0x7f060292;

    public static int persimmon = 0x7f060293;

    public static int pickled_bluewood = 0x7f060296;

    public static int pippin = 0x7f060294;

    public static int polyline_color = 0x7f060295;

    public static int purple_button_color = 0x7f060297;

    public static int radio_button_gray_color = 0x7f06029e;

    public static int red_color = 0x7f0602a0;

    public static int red_eb5757_color = 0x7f06029f;

    public static int register_indicator_color = 0x7f0602a1;

    public static int saffron = 0x7f0602a4;

    public static int selago = 0x7f0602a9;

    public static int selected_background = 0x7f0602aa;

    public static int shamrock = 0x7f0602ab;

    public static int tan_hide = 0x7f0602b2;

    public static int text_divider_color = 0x7f0602b6;

    public static int text_light_gray_color = 0x7f0602b7;

    public static int today_goals_item_text_color = 0x7f0602b8;

    public static int transparent_bg = 0x7f0602b9;

    public static int user_profile_card_border = 0x7f0602bb;

    public static int user_profile_text_color = 0x7f0602bc;

    public static int warning_loading_color = 0x7f0602bf;

    public static int warning_plan_color = 0x7f0602c0;

    public static int warning_plan_ic_color = 0x7f0602c1;

    public static int warning_plan_text_color = 0x7f0602c2;

    public static int white = 0x7f0602c3;

    public static int white_100 = 0x7f0602be;

    public static int work_out_result_detail_active_energy = 0x7f0602c4;

    public static int work_out_result_detail_duration = 0x7f0602c5;

    public static int work_out_time_text_color = 0x7f0602c6;

    public static int work_out_time_unit_text_color = 0x7f0602c7;

    private color() {}
  }

  public static final class dimen {
    public static int app_logo_height = 0x7f070052;

    public static int app_logo_width = 0x7f070053;

    public static int app_regular_button_height = 0x7f070054;

    public static int app_regular_button_text_size = 0x7f070055;

    public static int register_header_app_logo_height = 0x7f070270;

    public static int register_header_app_logo_width = 0x7f070271;

    public static int user_profile_app_logo_height = 0x7f07028e;

    public static int user_profile_app_logo_width = 0x7f07028f;

    private dimen() {}
  }

  public static final class drawable {
    public static int add_large = 0x7f08005b;

    public static int app_logo = 0x7f080059;

    public static int app_main_background = 0x7f08005a;

    public static int arrow_back = 0x7f08005c;

    public static int back_arrow_icon = 0x7f080060;

    public static int backgroud_wheather = 0x7f08005d;

    public static int bg_activities_statistic = 0x7f08005e;

    public static int bg_activity_goal = 0x7f080061;

    public static int bg_actual_calories_burned = 0x7f080065;

    public static int bg_core = 0x7f08005f;

    public static int bg_exercises_statistic = 0x7f080062;

    public static int bg_header_privacy_policy = 0x7f080063;

    public static int bg_header_statistic = 0x7f080064;

    public static int bg_heart_rate = 0x7f08006c;

    public static int bg_item_running = 0x7f080066;

    public static int bg_item_walking = 0x7f080067;

    public static int bg_lower_body = 0x7f080068;

    public static int bg_program_detail_default = 0x7f080069;

    public static int bg_run = 0x7f080071;

    public static int bg_run_walk = 0x7f08006a;

    public static int bg_running = 0x7f08006b;

    public static int bg_supperset = 0x7f08006d;

    public static int bg_time_active = 0x7f080074;

    public static int bg_total_body = 0x7f08006e;

    public static int bg_upper_body = 0x7f08006f;

    public static int bg_walk = 0x7f080075;

    public static int bg_walking = 0x7f080070;

    public static int bg_welcome = 0x7f080072;

    public static int bg_white = 0x7f080073;

    public static int goal = 0x7f0800ff;

    public static int healthy_age_run = 0x7f080100;

    public static int healthy_age_start = 0x7f080101;

    public static int ic_add_circle = 0x7f080103;

    public static int ic_app = 0x7f080104;

    public static int ic_arrow_back = 0x7f080105;

    public static int ic_arrow_left = 0x7f080106;

    public static int ic_arrow_right = 0x7f080107;

    public static int ic_back_arrow = 0x7f080108;

    public static int ic_back_btn = 0x7f080109;

    public static int ic_back_vector = 0x7f08010a;

    public static int ic_begining_marker = 0x7f08010f;

    public static int ic_bottom_sheet_drag_handle_24dp = 0x7f080118;

    public static int ic_cancel = 0x7f08010b;

    public static int ic_cardio = 0x7f080102;

    public static int ic_check = 0x7f08010c;

    public static int ic_checkbox_checked = 0x7f08010d;

    public static int ic_checked_done = 0x7f08010e;

    public static int ic_circle_chevron_right = 0x7f0800fe;

    public static int ic_circle_transparent = 0x7f0800fd;

    public static int ic_clock_mark_2_12 = 0x7f0800fc;

    public static int ic_clock_mark_3_12 = 0x7f0800fb;

    public static int ic_clock_mark_4_12 = 0x7f0800fa;

    public static int ic_clock_mark_5_12 = 0x7f0800f9;

    public static int ic_clock_mark_6_12 = 0x7f0800f8;

    public static int ic_clock_mark_7_12 = 0x7f0800f7;

    public static int ic_clock_mark_8_12 = 0x7f0800f6;

    public static int ic_clock_mark_over_12 = 0x7f0800f5;

    public static int ic_close = 0x7f0800f4;

    public static int ic_close_24dp = 0x7f0800f3;

    public static int ic_correct_24dp = 0x7f0800f2;

    public static int ic_current_marker = 0x7f0800f1;

    public static int ic_danger_circle = 0x7f080110;

    public static int ic_delete = 0x7f080111;

    public static int ic_distance = 0x7f080112;

    public static int ic_double_check_icon = 0x7f08011e;

    public static int ic_down_round = 0x7f080113;

    public static int ic_duration = 0x7f080114;

    public static int ic_end_marker = 0x7f08011f;

    public static int ic_filter = 0x7f080115;

    public static int ic_go_button = 0x7f080116;

    public static int ic_kal = 0x7f080117;

    public static int ic_launcher_background = 0x7f080119;

    public static int ic_launcher_foreground = 0x7f08011a;

    public static int ic_lock_feature = 0x7f08011b;

    public static int ic_locker_circle = 0x7f08011c;

    public static int ic_logo_app = 0x7f08011d;

    public static int ic_magnifying_glass_24dp = 0x7f080120;

    public static int ic_next = 0x7f080125;

    public static int ic_next_round = 0x7f080126;

    public static int ic_orange_border_circle = 0x7f080127;

    public static int ic_pace = 0x7f080129;

    public static int ic_pause = 0x7f08012c;

    public static int ic_pause_icon = 0x7f08012b;

    public static int ic_play = 0x7f08012d;

    public static int ic_plus = 0x7f08012a;

    public static int ic_plus_sign_24dp = 0x7f080128;

    public static int ic_progress_act = 0x7f08012e;

    public static int ic_progress_distance = 0x7f08012f;

    public static int ic_progress_duration = 0x7f080130;

    public static int ic_progress_kcal = 0x7f080131;

    public static int ic_run_icon = 0x7f080124;

    public static int ic_running = 0x7f080132;

    public static int ic_search = 0x7f080123;

    public static int ic_search_no_bound = 0x7f080133;

    public static int ic_select_delete = 0x7f080134;

    public static int ic_stop = 0x7f080135;

    public static int ic_ticker = 0x7f080136;

    public static int ic_timer = 0x7f080137;

    public static int ic_timer_grey = 0x7f080138;

    public static int ic_timer_purple = 0x7f080139;

    public static int ic_toast_fail = 0x7f08013a;

    public static int ic_toast_success = 0x7f08013b;

    public static int ic_up = 0x7f08013c;

    public static int ic_walk_icon = 0x7f080144;

    public static int ic_walking = 0x7f08013d;

    public static int ic_workout_finish = 0x7f08013e;

    public static int ic_workout_target = 0x7f080122;

    public static int ic_yoga = 0x7f080121;

    public static int icon_add_no_bound = 0x7f08013f;

    public static int icon_add_square = 0x7f080140;

    public static int icon_back = 0x7f0800f0;

    public static int icon_back_button_round = 0x7f080141;

    public static int icon_back_button_svg = 0x7f080142;

    public static int icon_back_calender_svg = 0x7f080143;

    public static int icon_bell_svg = 0x7f080145;

    public static int icon_calendar = 0x7f080146;

    public static int icon_camera = 0x7f08019c;

    public static int icon_close = 0x7f080147;

    public static int icon_close_button_svg = 0x7f080148;

    public static int icon_cloud_sun = 0x7f080149;

    public static int icon_degree = 0x7f08014a;

    public static int icon_delete = 0x7f08014b;

    public static int icon_delete_fill = 0x7f08014c;

    public static int icon_disable_energy = 0x7f08014d;

    public static int icon_drop_down = 0x7f08014e;

    public static int icon_duplicate = 0x7f08014f;

    public static int icon_edit_fill = 0x7f080150;

    public static int icon_editable = 0x7f080151;

    public static int icon_enable_energy = 0x7f080152;

    public static int icon_filter = 0x7f08019d;

    public static int icon_folder = 0x7f080153;

    public static int icon_gender = 0x7f080154;

    public static int icon_google = 0x7f080155;

    public static int icon_height = 0x7f080156;

    public static int icon_home_svg = 0x7f080157;

    public static int icon_humidity = 0x7f080158;

    public static int icon_info_circle = 0x7f080159;

    public static int icon_info_fill = 0x7f08015a;

    public static int icon_invisible_svg = 0x7f08015b;

    public static int icon_language = 0x7f08015c;

    public static int icon_library_svg = 0x7f08015d;

    public static int icon_location = 0x7f08015e;

    public static int icon_locker = 0x7f08015f;

    public static int icon_logout_button = 0x7f080160;

    public static int icon_next_calender_svg = 0x7f080161;

    public static int icon_notification = 0x7f080162;

    public static int icon_privacy_policy = 0x7f080163;

    public static int icon_profile_svg = 0x7f080164;

    public static int icon_progress_svg = 0x7f080165;

    public static int icon_rain_percent = 0x7f080166;

    public static int icon_refresh = 0x7f080167;

    public static int icon_reminder = 0x7f080168;

    public static int icon_search_button = 0x7f080169;

    public static int icon_security = 0x7f08016a;

    public static int icon_summary_workout_item_1 = 0x7f08016b;

    public static int icon_summary_workout_item_2 = 0x7f08016c;

    public static int icon_summary_workout_item_3 = 0x7f08016d;

    public static int icon_term_of_use = 0x7f08016e;

    public static int icon_thumb_switch = 0x7f08016f;

    public static int icon_unselect_delete = 0x7f080170;

    public static int icon_upload_img = 0x7f080171;

    public static int icon_visible_svg = 0x7f080172;

    public static int icon_warning = 0x7f080173;

    public static int icon_weight = 0x7f080174;

    public static int icon_winddy = 0x7f080175;

    public static int icon_workout_svg = 0x7f080176;

    public static int img_activity_background = 0x7f080177;

    public static int img_advanced_exercises = 0x7f080178;

    public static int img_advanced_library = 0x7f080179;

    public static int img_avatar = 0x7f08017a;

    public static int img_beginner_exercises = 0x7f08017b;

    public static int img_beginner_library = 0x7f08017c;

    public static int img_checked_radio_button = 0x7f08017d;

    public static int img_chinese_flag = 0x7f08017e;

    public static int img_custom_fit_library = 0x7f08017f;

    public static int img_cycling_background = 0x7f080180;

    public static int img_default_library_workout = 0x7f080181;

    public static int img_disable_fitness_female = 0x7f080182;

    public static int img_disable_fitness_male = 0x7f080183;

    public static int img_enable_fitness_female = 0x7f080184;

    public static int img_enable_fitness_male = 0x7f080185;

    public static int img_english_flag = 0x7f080186;

    public static int img_exercises_background = 0x7f080187;

    public static int img_fitness_logo_purple = 0x7f080188;

    public static int img_google_map = 0x7f080189;

    public static int img_indoor_running = 0x7f08018a;

    public static int img_indoor_walking = 0x7f08018b;

    public static int img_intermediate_exerccise = 0x7f08018c;

    public static int img_intermediate_library = 0x7f08018d;

    public static int img_progress_timer_bar = 0x7f08019e;

    public static int img_push_up_background = 0x7f08018e;

    public static int img_running = 0x7f08018f;

    public static int img_successfull_collect_answer = 0x7f080190;

    public static int img_timer = 0x7f08019f;

    public static int img_unchecked_radio_button = 0x7f080191;

    public static int img_verify_email = 0x7f080192;

    public static int img_viet_nam_flag = 0x7f080193;

    public static int img_walking = 0x7f080194;

    public static int img_walkthrough_1 = 0x7f080195;

    public static int img_walkthrough_2 = 0x7f080196;

    public static int img_walkthrough_3 = 0x7f080197;

    public static int img_woman_helping_man_gym = 0x7f080198;

    public static int img_workout_item_1 = 0x7f080199;

    public static int img_workout_item_2 = 0x7f08019a;

    public static int img_young_adult_doing_indoor_sport_gym = 0x7f08019b;

    public static int selected_age_background_svg = 0x7f0801d2;

    public static int splash_screen_logo = 0x7f0801d3;

    private drawable() {}
  }

  public static final class font {
    public static int baloo2_bold = 0x7f090008;

    public static int epilogue_bold = 0x7f090000;

    public static int epilogue_semi_bold = 0x7f090001;

    public static int inter_bold = 0x7f090009;

    public static int inter_experimental_medium = 0x7f09000a;

    public static int inter_italic = 0x7f090002;

    public static int inter_light = 0x7f090003;

    public static int inter_medium = 0x7f090004;

    public static int inter_regular = 0x7f090005;

    public static int inter_semi_bold = 0x7f090006;

    public static int poppins_regular = 0x7f090007;

    private font() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class raw {
    public static int fitizen_privacy_policy = 0x7f100004;

    public static int fitizen_terms_of_use = 0x7f100005;

    private raw() {}
  }

  public static final class string {
    public static int ADMOB_APP_ID = 0x7f110000;

    public static int Thank_you = 0x7f110001;

    public static int Thank_you_description = 0x7f110002;

    public static int _0 = 0x7f110003;

    public static int _5_month = 0x7f110004;

    public static int a_new_update_is_available = 0x7f110005;

    public static int a_new_version_is_ready = 0x7f110006;

    public static int access_to_customize_program_creation_feature = 0x7f110022;

    public static int access_to_unlimited_customize_workout_creation_feature = 0x7f110023;

    public static int account = 0x7f110024;

    public static int account_label = 0x7f110025;

    public static int act = 0x7f110026;

    public static int active_calories = 0x7f110021;

    public static int active_energy = 0x7f110027;

    public static int activities = 0x7f110028;

    public static int activity_exercise_error_text = 0x7f110029;

    public static int activity_goal = 0x7f110020;

    public static int activity_level_advanced = 0x7f11002a;

    public static int activity_level_advanced_description = 0x7f11002b;

    public static int activity_level_beginner = 0x7f11002c;

    public static int activity_level_beginner_description = 0x7f11002d;

    public static int activity_level_button_label = 0x7f11002e;

    public static int activity_level_intermediate = 0x7f11002f;

    public static int activity_level_intermediate_description = 0x7f110030;

    public static int actual_calories_burned = 0x7f11003a;

    public static int ad_free_experience = 0x7f110031;

    public static int add = 0x7f110032;

    public static int add_more_exercises = 0x7f110033;

    public static int add_more_workouts = 0x7f110034;

    public static int ads_are_displayed_during_use = 0x7f110035;

    public static int advanced = 0x7f110036;

    public static int air_quality_index = 0x7f110037;

    public static int all = 0x7f110038;

    public static int already_member_label = 0x7f110039;

    public static int api_info = 0x7f11003d;

    public static int app_name = 0x7f11003e;

    public static int apply = 0x7f110040;

    public static int aqi = 0x7f110041;

    public static int are_you_ready = 0x7f110042;

    public static int are_you_sure = 0x7f110043;

    public static int are_you_sure_delete = 0x7f110044;

    public static int are_you_sure_delete_program = 0x7f110045;

    public static int at_least_one_day_active = 0x7f110046;

    public static int at_least_one_day_add = 0x7f110047;

    public static int avg_pace = 0x7f110048;

    public static int back = 0x7f11004c;

    public static int back_to_all_activity = 0x7f110049;

    public static int beginner = 0x7f11004a;

    public static int blocked = 0x7f11004b;

    public static int bpm = 0x7f11004d;

    public static int c_degree = 0x7f11004e;

    public static int cancel = 0x7f110056;

    public static int cardio_text = 0x7f110055;

    public static int change = 0x7f110057;

    public static int change_now = 0x7f110058;

    public static int change_package = 0x7f110059;

    public static int change_password = 0x7f11005a;

    public static int change_password_button_label = 0x7f11005b;

    public static int change_password_guide = 0x7f11005c;

    public static int change_password_successfull = 0x7f11005d;

    public static int change_password_successfull_description = 0x7f11005e;

    public static int change_thumbnail = 0x7f11005f;

    public static int change_workout = 0x7f110060;

    public static int change_your_plan = 0x7f110061;

    public static int changing_the_subscription_package_may_affect_your_current_workout_data = 0x7f110062;

    public static int chinese = 0x7f110066;

    public static int choose_a_plan = 0x7f110068;

    public static int choose_activity_workout = 0x7f110069;

    public static int choose_exercise = 0x7f11006a;

    public static int choose_existing = 0x7f11006b;

    public static int choose_this_workout = 0x7f11006c;

    public static int choose_workout = 0x7f11006d;

    public static int choose_workout_type = 0x7f11006e;

    public static int choose_workout_type_subtitle = 0x7f11006f;

    public static int choose_workouts_subtitle = 0x7f110070;

    public static int choose_your_language = 0x7f110071;

    public static int choose_your_level = 0x7f110072;

    public static int clear_filter = 0x7f110073;

    public static int complete = 0x7f1100a0;

    public static int complete_excercises = 0x7f1100a1;

    public static int complete_percent_goal = 0x7f1100a2;

    public static int complete_workout = 0x7f1100a3;

    public static int completed = 0x7f1100a4;

    public static int completed_exercises_n_activities = 0x7f1100a5;

    public static int confirm_password_32_character = 0x7f1100a6;

    public static int confirm_password_8_character = 0x7f1100a7;

    public static int confirm_password_label = 0x7f1100a8;

    public static int confirm_password_not_match = 0x7f1100a9;

    public static int confirm_password_placeholdel = 0x7f1100aa;

    public static int continue_label = 0x7f1100ab;

    public static int continue_with_google = 0x7f1100ac;

    public static int copyright = 0x7f1100ae;

    public static int core = 0x7f1100af;

    public static int create_a_program = 0x7f1100b0;

    public static int create_a_workout = 0x7f1100b1;

    public static int create_account_and = 0x7f1100b2;

    public static int create_account_button = 0x7f1100b3;

    public static int create_account_checkbox_text = 0x7f1100b4;

    public static int create_account_confirm_password = 0x7f1100b5;

    public static int create_account_email_address = 0x7f1100b6;

    public static int create_account_guide_label = 0x7f1100b7;

    public static int create_account_label = 0x7f1100b8;

    public static int create_account_password = 0x7f1100b9;

    public static int create_account_privacy_policy = 0x7f1100ba;

    public static int create_account_terms_of_use = 0x7f1100bb;

    public static int create_new = 0x7f1100bc;

    public static int create_new_program = 0x7f1100bd;

    public static int create_new_workout = 0x7f1100be;

    public static int create_up_to_3_custom_workouts_per_month = 0x7f1100bf;

    public static int create_workout = 0x7f1100c0;

    public static int create_your_account = 0x7f1100c1;

    public static int create_your_account_guide = 0x7f1100c2;

    public static int current_package = 0x7f1100c3;

    public static int custom_fit_creator_title = 0x7f1100c4;

    public static int custom_fit_subtitle = 0x7f1100c5;

    public static int date_of_birth = 0x7f1100c6;

    public static int day = 0x7f1100c7;

    public static int day_off = 0x7f1100c8;

    public static int day_per_week = 0x7f1100c9;

    public static int days_ago = 0x7f1100cb;

    public static int days_left = 0x7f1100ca;

    public static int delete = 0x7f1100cd;

    public static int delete_all = 0x7f1100ce;

    public static int delete_notification_title = 0x7f1100cf;

    public static int delete_number = 0x7f1100d0;

    public static int detailed_settings = 0x7f1100d1;

    public static int details = 0x7f1100d2;

    public static int did_not_receive_otp = 0x7f1100d3;

    public static int distance = 0x7f1100d4;

    public static int distance_error_text = 0x7f1100d5;

    public static int distance_exercise = 0x7f1100d6;

    public static int distance_goals = 0x7f1100d7;

    public static int do_you_want_to_change_your_subscription = 0x7f1100d8;

    public static int dob = 0x7f1100d9;

    public static int dont_have_account_label = 0x7f1100da;

    public static int duplicate = 0x7f1100dc;

    public static int duration = 0x7f1100dd;

    public static int duration_error_text = 0x7f1100de;

    public static int duration_exercise_subtitle = 0x7f1100df;

    public static int duration_minutes = 0x7f1100e0;

    public static int duration_seconds = 0x7f1100e1;

    public static int edit = 0x7f1100e2;

    public static int edit_label = 0x7f1100e3;

    public static int edit_profile = 0x7f1100e4;

    public static int edit_profile_button_text = 0x7f1100e5;

    public static int edit_reminder_time = 0x7f1100e6;

    public static int edit_workout = 0x7f1100e7;

    public static int edit_workout_list = 0x7f1100e8;

    public static int email_address_label = 0x7f1100e9;

    public static int email_and_password = 0x7f1100ea;

    public static int email_placeholder = 0x7f1100eb;

    public static int email_validation = 0x7f1100ec;

    public static int email_verify_guide = 0x7f1100ed;

    public static int email_verify_label = 0x7f1100ee;

    public static int email_verify_title = 0x7f1100ef;

    public static int empty_workout_exercise_error = 0x7f1100fa;

    public static int english = 0x7f1100f0;

    public static int enter_new_program_name = 0x7f1100f1;

    public static int enter_new_workout_name = 0x7f1100f2;

    public static int enter_number_here = 0x7f1100f3;

    public static int enter_the_name_of_program = 0x7f1100f4;

    public static int enter_the_name_of_workout = 0x7f1100f5;

    public static int enter_your_running_results_here = 0x7f1100f6;

    public static int enter_your_walking_results_here = 0x7f1100f7;

    public static int equipment_dumbbell = 0x7f1100f8;

    public static int equipment_needed = 0x7f1100f9;

    public static int error_message = 0x7f1100fb;

    public static int essential = 0x7f1100fc;

    public static int essential_plan = 0x7f1100fd;

    public static int essential_subscription = 0x7f1100fe;

    public static int every_day = 0x7f1100ff;

    public static int ex = 0x7f110100;

    public static int exercise = 0x7f110101;

    public static int exercise_information = 0x7f110102;

    public static int exercise_item_subtitle = 0x7f110103;

    public static int exercise_list = 0x7f110104;

    public static int exercise_workout_title = 0x7f110105;

    public static int exercises = 0x7f110106;

    public static int exercises_list = 0x7f110107;

    public static int expiration_date = 0x7f11013c;

    public static int facebook_app_id = 0x7f110140;

    public static int facebook_client_token = 0x7f110141;

    public static int fb_login_protocol_scheme = 0x7f110145;

    public static int female = 0x7f110147;

    public static int fill_your_program_plan = 0x7f110148;

    public static int fill_your_workout_plan = 0x7f110149;

    public static int filtered_by = 0x7f11014a;

    public static int filters = 0x7f11014b;

    public static int filters_by_body_groups = 0x7f11014c;

    public static int finish = 0x7f11014d;

    public static int foam_roller = 0x7f11014e;

    public static int focus = 0x7f110146;

    public static int forgot_password = 0x7f11014f;

    public static int forgot_password_and = 0x7f110150;

    public static int forgot_password_button_label = 0x7f110151;

    public static int forgot_password_checkbox_text = 0x7f110152;

    public static int forgot_password_email_label = 0x7f110153;

    public static int forgot_password_guide = 0x7f110154;

    public static int forgot_password_place_holder = 0x7f110155;

    public static int forgot_password_privacy = 0x7f110156;

    public static int forgot_password_terms = 0x7f110157;

    public static int four_days_per_week = 0x7f110158;

    public static int free = 0x7f110159;

    public static int free_7_days_trial_label = 0x7f11015a;

    public static int free_package = 0x7f11015b;

    public static int friday = 0x7f11015c;

    public static int fridays = 0x7f11015d;

    public static int gcm_defaultSenderId = 0x7f11015e;

    public static int gender = 0x7f11015f;

    public static int get = 0x7f110160;

    public static int go = 0x7f110161;

    public static int go_to_homepage = 0x7f110162;

    public static int google_api_key = 0x7f110163;

    public static int google_app_id = 0x7f110164;

    public static int google_crash_reporting_api_key = 0x7f110165;

    public static int google_storage_bucket = 0x7f110166;

    public static int great_effort_continue_for_better_results = 0x7f110167;

    public static int have_account = 0x7f110168;

    public static int heart_rate = 0x7f11016c;

    public static int height = 0x7f110169;

    public static int height_is_not_valid = 0x7f11016a;

    public static int hey = 0x7f11016b;

    public static int history = 0x7f11016d;

    public static int home_screen = 0x7f11016e;

    public static int how_often_do_you_workout = 0x7f11016f;

    public static int how_old_are_you = 0x7f110170;

    public static int how_old_are_you_button_label = 0x7f110171;

    public static int hr = 0x7f110172;

    public static int humidity = 0x7f110173;

    public static int improve_fitness = 0x7f110175;

    public static int in_progress = 0x7f110176;

    public static int indoor_activities = 0x7f110178;

    public static int information = 0x7f110179;

    public static int intermediate = 0x7f11017a;

    public static int internet_not_working = 0x7f11017b;

    public static int kcal = 0x7f11017d;

    public static int keep = 0x7f11017e;

    public static int keep_or_change_your_package_here = 0x7f11017f;

    public static int kilomet = 0x7f110180;

    public static int kilometers = 0x7f110181;

    public static int km = 0x7f110182;

    public static int language = 0x7f110184;

    public static int last_30_days = 0x7f110185;

    public static int last_name = 0x7f110186;

    public static int last_run = 0x7f110187;

    public static int last_updated_privacy_policy = 0x7f110188;

    public static int last_walk = 0x7f110189;

    public static int last_week = 0x7f11018a;

    public static int let_start = 0x7f11018b;

    public static int let_us_know_better = 0x7f11018c;

    public static int let_us_know_better_button_label = 0x7f11018d;

    public static int let_us_know_better_height = 0x7f11018e;

    public static int let_us_know_better_height_placeholder = 0x7f11018f;

    public static int let_us_know_better_height_unit = 0x7f110190;

    public static int let_us_know_better_height_unit_usa = 0x7f110191;

    public static int let_us_know_better_weight = 0x7f110192;

    public static int let_us_know_better_weight_placeholder = 0x7f110193;

    public static int let_us_know_better_weight_unit = 0x7f110194;

    public static int let_us_know_better_weight_unit_usa = 0x7f110195;

    public static int library = 0x7f110196;

    public static int library_screen = 0x7f110197;

    public static int limit_reached = 0x7f110198;

    public static int location = 0x7f110199;

    public static int locked_feature = 0x7f11019a;

    public static int log_out = 0x7f11019b;

    public static int login_button = 0x7f11019c;

    public static int login_button_label = 0x7f11019d;

    public static int login_email_label = 0x7f11019e;

    public static int login_forgot_password_label = 0x7f11019f;

    public static int login_label = 0x7f1101a0;

    public static int login_now = 0x7f1101a1;

    public static int login_password_label = 0x7f1101a2;

    public static int login_to_continue_label = 0x7f1101a3;

    public static int logout = 0x7f1101a4;

    public static int logout_des = 0x7f1101a5;

    public static int lower_body = 0x7f1101a6;

    public static int male = 0x7f1101ee;

    public static int manage = 0x7f1101ef;

    public static int message_not_reached_goal = 0x7f110204;

    public static int message_program_locked = 0x7f110205;

    public static int message_reached_goal = 0x7f110206;

    public static int mile = 0x7f110208;

    public static int miles = 0x7f110209;

    public static int min = 0x7f11020a;

    public static int min_subtitle = 0x7f11020b;

    public static int mismatch_email_password = 0x7f11020c;

    public static int monday = 0x7f11020d;

    public static int mondays = 0x7f11020e;

    public static int month = 0x7f11020f;

    public static int months_ago = 0x7f110211;

    public static int most_popular = 0x7f110210;

    public static int my_custom_workouts = 0x7f110235;

    public static int my_goals = 0x7f110236;

    public static int my_programs = 0x7f110237;

    public static int name_your_program = 0x7f110238;

    public static int name_your_workout = 0x7f110239;

    public static int need_to_upgrade = 0x7f11023e;

    public static int new_email_button_label = 0x7f11023f;

    public static int new_email_description = 0x7f110240;

    public static int new_email_label = 0x7f110241;

    public static int new_email_placeholder = 0x7f110242;

    public static int new_password_label = 0x7f110243;

    public static int new_password_placeholdel = 0x7f110244;

    public static int next = 0x7f110245;

    public static int next_round_will_start_in = 0x7f110246;

    public static int next_step = 0x7f110247;

    public static int no_image_uploaded = 0x7f110248;

    public static int no_matching_exercise_found = 0x7f11024a;

    public static int normal_exercise_subtitle = 0x7f110249;

    public static int not_to_say = 0x7f11024b;

    public static int notification = 0x7f11024c;

    public static int number_of_day_greater_than_30 = 0x7f110250;

    public static int number_of_reps = 0x7f110251;

    public static int number_of_sets = 0x7f110252;

    public static int number_record = 0x7f110253;

    public static int number_records = 0x7f110254;

    public static int old_password_label = 0x7f11025d;

    public static int old_password_placeholdel = 0x7f11025e;

    public static int onboarding_title = 0x7f11025f;

    public static int onboarding_title_2 = 0x7f110260;

    public static int or = 0x7f110261;

    public static int otp_authentication_description = 0x7f110262;

    public static int otp_authentication_label = 0x7f110263;

    public static int otp_authentication_success_button = 0x7f110264;

    public static int otp_verification_button_label = 0x7f110265;

    public static int otp_verification_guide_label = 0x7f110266;

    public static int otp_verification_label = 0x7f110267;

    public static int outdoor_activities = 0x7f110268;

    public static int outdoor_weather = 0x7f110269;

    public static int overview = 0x7f11026a;

    public static int pace_between_15_35_mins = 0x7f11026b;

    public static int pace_over_35_mins = 0x7f11026c;

    public static int password_32_character = 0x7f11026d;

    public static int password_8_character = 0x7f11026e;

    public static int password_placeholder = 0x7f11026f;

    public static int pause = 0x7f110275;

    public static int pending = 0x7f110276;

    public static int please_let_us_know_your_preferences_before_starting = 0x7f110277;

    public static int precipitation = 0x7f110278;

    public static int prefer_not_to_say = 0x7f110279;

    public static int privacy_policy = 0x7f11027a;

    public static int profile_label = 0x7f11027b;

    public static int profile_screen = 0x7f11027c;

    public static int program = 0x7f11027d;

    public static int program_detail_screen = 0x7f11027e;

    public static int program_name_6_character_error_text = 0x7f11027f;

    public static int program_name_error_text = 0x7f110280;

    public static int program_name_length_error_text = 0x7f110281;

    public static int program_name_subtitle = 0x7f110282;

    public static int programs = 0x7f110283;

    public static int progress_screen = 0x7f110284;

    public static int project_id = 0x7f110285;

    public static int quit_now = 0x7f110286;

    public static int rate_now = 0x7f110289;

    public static int rate_workout_des = 0x7f11028a;

    public static int rate_your_workout_intensity = 0x7f11028b;

    public static int reached_your_goal = 0x7f11028c;

    public static int recent_workout = 0x7f11028d;

    public static int register_now_label = 0x7f11028e;

    public static int remind_later = 0x7f11028f;

    public static int reminder = 0x7f110290;

    public static int rename = 0x7f110291;

    public static int rename_the_program = 0x7f110292;

    public static int rename_the_workout = 0x7f110293;

    public static int rep_error_text = 0x7f110294;

    public static int replace_photo = 0x7f110288;

    public static int reps = 0x7f110295;

    public static int reps_made = 0x7f110296;

    public static int reps_title = 0x7f110287;

    public static int resend_label = 0x7f110297;

    public static int resend_otp = 0x7f110298;

    public static int reset_password = 0x7f110299;

    public static int reset_password_button_label = 0x7f11029a;

    public static int reset_password_guide = 0x7f11029b;

    public static int reset_password_place_holder = 0x7f11029c;

    public static int resistance_bands = 0x7f11029d;

    public static int rest = 0x7f11029e;

    public static int rest_time_seconds = 0x7f11029f;

    public static int result = 0x7f1102a0;

    public static int resume = 0x7f1102a1;

    public static int round = 0x7f1102a2;

    public static int run = 0x7f1102a6;

    public static int run_walk = 0x7f1102a3;

    public static int running = 0x7f1102a4;

    public static int running_goals = 0x7f1102a5;

    public static int saturday = 0x7f1102ad;

    public static int saturdays = 0x7f1102ae;

    public static int save = 0x7f1102af;

    public static int search_exercises_hint = 0x7f1102ac;

    public static int search_for_exercise = 0x7f1102b0;

    public static int search_for_workout = 0x7f1102b1;

    public static int search_library_placeholder = 0x7f1102b2;

    public static int search_workout_placeholder = 0x7f1102b4;

    public static int seconds = 0x7f1102b5;

    public static int security_email_label = 0x7f1102b6;

    public static int security_label = 0x7f1102b7;

    public static int security_password_label = 0x7f1102b8;

    public static int secutity = 0x7f1102b9;

    public static int see_all_result = 0x7f1102ba;

    public static int see_results = 0x7f1102bb;

    public static int select_date = 0x7f1102bc;

    public static int select_exercise_subtitle = 0x7f1102bd;

    public static int select_the_offer_the_best_suits_your_goals = 0x7f1102be;

    public static int select_workout_subtitle = 0x7f1102bf;

    public static int set_error_text = 0x7f1102c1;

    public static int set_title = 0x7f1102c0;

    public static int sets_made = 0x7f1102c2;

    public static int show_less = 0x7f1102c3;

    public static int show_more = 0x7f1102c4;

    public static int signup_button_label = 0x7f1102c5;

    public static int signup_email_label = 0x7f1102c6;

    public static int signup_last_name_label = 0x7f1102c7;

    public static int signup_name_label = 0x7f1102c8;

    public static int signup_password_label = 0x7f1102c9;

    public static int signup_user_name = 0x7f1102ca;

    public static int six_days_per_week = 0x7f1102cb;

    public static int skip = 0x7f1102cc;

    public static int specific_days = 0x7f1102cd;

    public static int start = 0x7f1102ce;

    public static int start_now = 0x7f1102cf;

    public static int start_this_workout = 0x7f1102d0;

    public static int start_this_workout_des = 0x7f1102d1;

    public static int start_workout = 0x7f1102d2;

    public static int start_workout_now = 0x7f1102d3;

    public static int statistic = 0x7f1102d7;

    public static int stay_signed_in = 0x7f1102d9;

    public static int steps = 0x7f1102d8;

    public static int stop_activity_content = 0x7f1102da;

    public static int stop_now = 0x7f1102db;

    public static int stop_this_workout = 0x7f1102dc;

    public static int strength_training = 0x7f1102d6;

    public static int submit = 0x7f1102dd;

    public static int success_change_email = 0x7f1102de;

    public static int success_change_email_description = 0x7f1102df;

    public static int success_change_password = 0x7f1102e0;

    public static int success_change_password_button = 0x7f1102e1;

    public static int success_change_password_description = 0x7f1102e2;

    public static int success_message = 0x7f1102e3;

    public static int success_reset_password = 0x7f1102e4;

    public static int success_reset_password_button = 0x7f1102e5;

    public static int success_reset_password_description = 0x7f1102e6;

    public static int success_verify_email = 0x7f1102e7;

    public static int success_verify_email_button = 0x7f1102e8;

    public static int success_verify_email_description = 0x7f1102e9;

    public static int sunday = 0x7f1102ea;

    public static int sundays = 0x7f1102eb;

    public static int support_and_about = 0x7f1102ec;

    public static int term_of_use = 0x7f1102f0;

    public static int this_feature_is_not_available = 0x7f1102f1;

    public static int this_program_isn_t_included = 0x7f1102f2;

    public static int this_week = 0x7f1102f3;

    public static int this_workout_includes_running_walking_activities = 0x7f1102f4;

    public static int thursday = 0x7f1102f5;

    public static int thursdays = 0x7f1102f6;

    public static int time = 0x7f1102f9;

    public static int time_active = 0x7f1102fc;

    public static int time_interval_error_text = 0x7f1102f7;

    public static int time_min = 0x7f1102fd;

    public static int to_create_unlimited_workouts_and_enjoy_an_ad_free_experience = 0x7f1102f8;

    public static int today = 0x7f1102fa;

    public static int today_goal = 0x7f1102fb;

    public static int total_body = 0x7f1102fe;

    public static int total_burn = 0x7f1102ff;

    public static int total_distance = 0x7f110300;

    public static int total_exercises_n_activities = 0x7f110301;

    public static int total_time = 0x7f110302;

    public static int track_with_fitizen = 0x7f110303;

    public static int training_result = 0x7f110304;

    public static int try_now_label = 0x7f110305;

    public static int tuesday = 0x7f110306;

    public static int tuesdays = 0x7f110307;

    public static int two_days_per_week = 0x7f110308;

    public static int update_level = 0x7f110309;

    public static int update_thumbnail_program_subtitle = 0x7f11030a;

    public static int update_thumbnail_subtitle = 0x7f11030b;

    public static int upgrade_now = 0x7f11030c;

    public static int upgrade_now_only_5_month = 0x7f11030d;

    public static int upgrade_required = 0x7f11030e;

    public static int upgrade_to_the = 0x7f11030f;

    public static int upgrade_to_unlock_this_feature = 0x7f110310;

    public static int upload_image_title = 0x7f110311;

    public static int upload_photo = 0x7f110312;

    public static int upload_thumbnail = 0x7f110313;

    public static int upper_body = 0x7f110314;

    public static int username_first_name_format_validation = 0x7f110315;

    public static int username_first_name_length_validation = 0x7f110316;

    public static int username_last_name_format_validation = 0x7f110317;

    public static int username_last_name_length_validation = 0x7f110318;

    public static int verify_button_label = 0x7f110319;

    public static int version = 0x7f11031a;

    public static int vietnamese = 0x7f11031b;

    public static int view_all_label = 0x7f11031c;

    public static int walk = 0x7f11031e;

    public static int walking = 0x7f11031d;

    public static int weather_api_for_outdoor_workout_suggestions = 0x7f11031f;

    public static int weather_api_integration_for_outdoor_workouts = 0x7f110320;

    public static int wednesday = 0x7f110321;

    public static int wednesdays = 0x7f110322;

    public static int week = 0x7f110323;

    public static int weight = 0x7f110324;

    public static int weight_is_not_valid = 0x7f110325;

    public static int welcome_back = 0x7f110326;

    public static int welcome_text = 0x7f110327;

    public static int welcome_text_des = 0x7f110328;

    public static int what_is_your_activity_level = 0x7f110329;

    public static int what_is_your_gender = 0x7f11032a;

    public static int workout = 0x7f11032b;

    public static int workout_button_label = 0x7f11032c;

    public static int workout_frequency_button_label = 0x7f11032d;

    public static int workout_frequency_continue_label = 0x7f11032e;

    public static int workout_guide = 0x7f11032f;

    public static int workout_item_subtitle = 0x7f110330;

    public static int workout_label = 0x7f110331;

    public static int workout_list = 0x7f110332;

    public static int workout_name_error_text = 0x7f110333;

    public static int workout_name_length_error_text = 0x7f110334;

    public static int workout_name_subtitle = 0x7f110335;

    public static int workout_results = 0x7f110336;

    public static int workout_screen = 0x7f110337;

    public static int workout_screen_choose_exercise_sheet_add_title = 0x7f110343;

    public static int workout_screen_choose_exercise_sheet_edit_title = 0x7f110344;

    public static int workout_screen_choose_exercise_sheet_title = 0x7f110345;

    public static int workout_type_title = 0x7f110346;

    public static int workouts = 0x7f110338;

    public static int workouts_complete = 0x7f110339;

    public static int years_old = 0x7f11033a;

    public static int yesterday = 0x7f11033b;

    public static int you_have_achieved_your_goal = 0x7f11033c;

    public static int you_have_reached_the_maximum_of_3_custom = 0x7f11033d;

    public static int you_have_reached_the_maximum_of_3_custom_workouts_this_month = 0x7f11033e;

    public static int your_goal = 0x7f11033f;

    public static int your_level = 0x7f110340;

    public static int your_name = 0x7f110341;

    public static int your_subscription_will_be_cancel_at_the_end_of_your_billing_period_on = 0x7f110342;

    private string() {}
  }

  public static final class style {
    public static int Theme_AnimatedSplashScreen = 0x7f120235;

    public static int Theme_App_Starting = 0x7f120236;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f140002;

    public static int data_extraction_rules = 0x7f140004;

    private xml() {}
  }
}
