package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android;

@SuppressWarnings("all")
public final class R {
    private R() {
    }

    @SuppressWarnings("all")
    public static final class anim {
        public static int fadein = 2130771996;
        public static int fadeout = 2130771997;
        public static int slide_in_left = 2130772014;
        public static int slide_in_up = 2130772015;
        public static int slide_out_right = 2130772016;
        public static int slide_out_up = 2130772017;

        private anim() {
        }
    }

    @SuppressWarnings("all")
    public static final class color {
        public static int animation_color = 2131034141;
        public static int bg_bottom_sheet_actionbar = 2131034146;
        public static int bg_bubble = 2131034147;
        public static int bg_bubble_stroke = 2131034148;
        public static int bg_subs_screen = 2131034149;
        public static int black = 2131034150;
        public static int close_icn = 2131034165;
        public static int distance_bg = 2131034219;
        public static int distance_bg_details = 2131034220;
        public static int distance_text_color = 2131034221;
        public static int gradient1 = 2131034226;
        public static int gradient2 = 2131034227;
        public static int gradient3 = 2131034228;
        public static int graybg = 2131034229;
        public static int lightTextColor = 2131034232;
        public static int newStatusBarColor = 2131034887;
        public static int option_bg_color = 2131034890;
        public static int primaryColor = 2131034891;
        public static int red_color = 2131034900;
        public static int screen_bg = 2131034903;
        public static int secondaryColor = 2131034904;
        public static int spotlightBackground = 2131034909;
        public static int textColor = 2131034916;
        public static int transrant = 2131034919;
        public static int transrant_bg = 2131034920;
        public static int white = 2131034921;
        public static int white_trans = 2131034922;

        private color() {
        }
    }

    @SuppressWarnings("all")
    public static final class dimen {
        public static int speech_bubble_corners = 2131101103;
        public static int speech_bubble_tail = 2131101104;

        private dimen() {
        }
    }

    @SuppressWarnings("all")
    public static final class drawable {
        public static int active_map_pointer = 2131165303;
        public static int app_logo = 2131165304;
        public static int app_logo_splash = 2131165305;
        public static int app_logo_with_shadow = 2131165306;
        public static int applogo = 2131165307;
        public static int arrow = 2131165308;
        public static int back_icn = 2131165311;
        public static int baseline_close_24 = 2131165312;
        public static int bg_help_2 = 2131165313;
        public static int bg_help_text = 2131165314;
        public static int black_save_icn = 2131165315;
        public static int bluetooth_disable = 2131165316;
        public static int bluetooth_enable = 2131165317;
        public static int bluetooth_hiw = 2131165318;
        public static int bluetooth_hiw_night = 2131165319;
        public static int bluetooth_icn = 2131165320;
        public static int bluetooth_icn_night = 2131165321;
        public static int bluetooth_normal_icn = 2131165322;
        public static int bluetooth_normal_icn_night = 2131165323;
        public static int bluetooth_normal_pin = 2131165324;
        public static int blur_image = 2131165325;
        public static int blur_image_dark = 2131165326;
        public static int burds_radar = 2131165335;
        public static int button_bg = 2131165336;
        public static int car_icn = 2131165337;
        public static int car_icn_night = 2131165338;
        public static int car_pin = 2131165339;
        public static int circle = 2131165340;
        public static int circle_draw = 2131165341;
        public static int circle_gradient = 2131165342;
        public static int circle_shape = 2131165343;
        public static int circle_shape_primary = 2131165344;
        public static int close_icon = 2131165345;
        public static int close_icon_gray = 2131165346;
        public static int contact_us = 2131165366;
        public static int contact_us_night = 2131165367;
        public static int crown_ic = 2131165368;
        public static int details_distance_bg = 2131165374;
        public static int device_card_btn = 2131165375;
        public static int distance_bg = 2131165376;
        public static int earbuds_icn = 2131165377;
        public static int earbuds_icn_night = 2131165378;
        public static int earbuds_pin = 2131165379;
        public static int faq = 2131165380;
        public static int faq_ic = 2131165381;
        public static int faq_night = 2131165382;
        public static int filed_save_icn = 2131165383;
        public static int filled_save = 2131165384;
        public static int filled_saved = 2131165385;
        public static int filled_saved_gray = 2131165386;
        public static int filled_saved_night = 2131165387;
        public static int fitness_tracker_icn = 2131165388;
        public static int fitness_tracker_icn_night = 2131165389;
        public static int fitness_tracker_pin = 2131165390;
        public static int glow_effect = 2131165391;
        public static int gradient_bg_home = 2131165394;
        public static int gradient_bg_setting = 2131165395;
        public static int gradient_home = 2131165396;
        public static int gradient_setting_tablet = 2131165397;
        public static int grayshape_bg = 2131165398;
        public static int head_phone = 2131165399;
        public static int headphone_icn = 2131165400;
        public static int headphone_icn_night = 2131165401;
        public static int headphone_pin = 2131165402;
        public static int headphone_radar = 2131165403;
        public static int howitworks = 2131165404;
        public static int howitworks_night = 2131165405;
        public static int ic_applogo_background = 2131165406;
        public static int ic_bluetooth = 2131165408;
        public static int ic_launcher_background = 2131165418;
        public static int ic_launcher_final_background = 2131165419;
        public static int ic_launcher_foreground = 2131165420;
        public static int ic_launcher_logo_background = 2131165421;
        public static int img = 2131165430;
        public static int img_emogies = 2131165431;
        public static int intro_image_1 = 2131165433;
        public static int intro_image_2 = 2131165434;
        public static int intro_image_2_dark = 2131165435;
        public static int intro_image_3 = 2131165436;
        public static int intro_image_4 = 2131165437;
        public static int intro_sales = 2131165438;
        public static int intro_sales_night = 2131165439;
        public static int item_save = 2131165440;
        public static int item_unsave = 2131165441;
        public static int laptop_icn = 2131165442;
        public static int laptop_icn_night = 2131165443;
        public static int laptop_pin = 2131165444;
        public static int light_bulb = 2131165445;
        public static int light_mode_animate = 2131165446;
        public static int location = 2131165447;
        public static int location_icn = 2131165448;
        public static int location_medium = 2131165449;
        public static int map = 2131165461;
        public static int map_image = 2131165462;
        public static int marker_headphone = 2131165463;
        public static int marker_phone = 2131165464;
        public static int marker_speaker = 2131165465;
        public static int marker_watch = 2131165466;
        public static int move_around = 2131165477;
        public static int move_around_night = 2131165478;
        public static int pause_icon = 2131165530;
        public static int phone_icn = 2131165531;
        public static int phone_icn_night = 2131165532;
        public static int phone_pin = 2131165533;
        public static int pick_device = 2131165534;
        public static int pick_device_night = 2131165535;
        public static int privacy_policy = 2131165536;
        public static int privacy_policy_night = 2131165537;
        public static int radar_cicrle = 2131165538;
        public static int rate_us = 2131165539;
        public static int rate_us_night = 2131165540;
        public static int restore = 2131165541;
        public static int restore_night = 2131165542;
        public static int round_shape_dailog_how_it_worls = 2131165543;
        public static int rounded_dialog = 2131165544;
        public static int save_icon_black = 2131165545;
        public static int save_icon_white = 2131165546;
        public static int saved_icn = 2131165547;
        public static int saved_icn_gray = 2131165548;
        public static int saved_icn_night = 2131165549;
        public static int saved_icn_setting = 2131165550;
        public static int saved_icn_setting_night = 2131165551;
        public static int setting_ic = 2131165552;
        public static int speaker = 2131165553;
        public static int speech_bubble = 2131165554;
        public static int speech_bubble_tablet = 2131165555;
        public static int spekar_icn = 2131165556;
        public static int spekar_icn_night = 2131165557;
        public static int spekar_pin = 2131165558;
        public static int swipe_icn = 2131165559;
        public static int terms_condation = 2131165560;
        public static int terms_condation_night = 2131165561;
        public static int tranrant_save_bg = 2131165565;
        public static int transparant_shape = 2131165566;
        public static int tv_icn = 2131165567;
        public static int underline_shape = 2131165568;
        public static int unsaved_black = 2131165569;
        public static int unsaved_white = 2131165570;
        public static int vibrator = 2131165571;
        public static int warning = 2131165572;
        public static int watch = 2131165573;
        public static int watch_icn = 2131165574;
        public static int watch_icn_night = 2131165575;
        public static int watch_pin = 2131165576;
        public static int watch_radar = 2131165577;

        private drawable() {
        }
    }

    @SuppressWarnings("all")
    public static final class font {
        public static int circularstd_bold = 2131230720;
        public static int circularstd_book = 2131230721;
        public static int circularstd_medium = 2131230722;

        private font() {
        }
    }

    @SuppressWarnings("all")
    public static final class id {
        public static int BluetoothDisableIv = 2131296259;
        public static int DistanceLl = 2131296261;
        public static int actionBar = 2131296306;
        public static int action_bar = 2131296310;
        public static int airpodeTV = 2131296332;
        public static int animation_view = 2131296340;
        public static int arrowIV = 2131296344;
        public static int arrowIV1 = 2131296345;
        public static int arrowIV2 = 2131296346;
        public static int arrowIV3 = 2131296347;
        public static int arrowIV4 = 2131296348;
        public static int arrowIV5 = 2131296349;
        public static int arrowIV7 = 2131296350;
        public static int arrowIV8 = 2131296351;
        public static int arrowIvBanner = 2131296352;
        public static int backIV = 2131296360;
        public static int bluetoothLL = 2131296367;
        public static int btnNext = 2131296373;
        public static int btnSearchAgain = 2131296374;
        public static int cantFindDeviceTv = 2131296379;
        public static int card1 = 2131296380;
        public static int card2 = 2131296381;
        public static int card3 = 2131296382;
        public static int cl1 = 2131296396;
        public static int clLocation = 2131296397;
        public static int clMain = 2131296398;
        public static int closeIV = 2131296403;
        public static int contactUsCard = 2131296409;
        public static int crownIv = 2131296419;
        public static int design_bottom_sheet = 2131296433;
        public static int deviceCL = 2131296438;
        public static int deviceIV = 2131296439;
        public static int deviceTV = 2131296440;
        public static int disableBluetoothTv = 2131296444;
        public static int distance = 2131296451;
        public static int distanceLblTv = 2131296452;
        public static int distanceTv = 2131296453;
        public static int faqCard = 2131296482;
        public static int faqIv = 2131296483;
        public static int gifImage = 2131296503;
        public static int howItWorksBtn = 2131296523;
        public static int howItWorksCard = 2131296524;
        public static int howItWorksText = 2131296525;
        public static int iFountItBtn = 2131296527;
        public static int ic_emogies = 2131296528;
        public static int image = 2131296535;
        public static int imageIV = 2131296536;
        public static int imageIV1 = 2131296537;
        public static int imageIV2 = 2131296538;
        public static int imageIV3 = 2131296539;
        public static int imageIV4 = 2131296540;
        public static int imageIV5 = 2131296541;
        public static int imageIV7 = 2131296542;
        public static int imageIV8 = 2131296543;
        public static int imgAnimation1 = 2131296544;
        public static int imgAnimation2 = 2131296545;
        public static int iv1 = 2131296552;
        public static int iv2 = 2131296553;
        public static int ivDevice = 2131296554;
        public static int ivDisable = 2131296555;
        public static int ivIcon = 2131296556;
        public static int ivLocation = 2131296557;
        public static int ivSave = 2131296558;
        public static int llLocation = 2131296573;
        public static int llOption = 2131296574;
        public static int locationIv = 2131296575;
        public static int locationLL = 2131296576;
        public static int locationMap = 2131296577;
        public static int main = 2131296580;
        public static int mainLL = 2131296581;
        public static int mapView = 2131296582;
        public static int messageTv = 2131296609;
        public static int noDataFoundTv = 2131296653;
        public static int noDeviceCL = 2131296654;
        public static int noDeviceTv = 2131296655;
        public static int numberOfDeviceFound = 2131296664;
        public static int offline = 2131296666;
        public static int otherDeviceList = 2131296685;
        public static int parentLLOtherDevice = 2131296692;
        public static int pointTextView1 = 2131296702;
        public static int pointTextView2 = 2131296703;
        public static int pointTextView3 = 2131296704;
        public static int pointTextView4 = 2131296705;
        public static int pointsContainer = 2131296706;
        public static int preciseTv = 2131296709;
        public static int privacyCard = 2131296711;
        public static int rateNowBtn = 2131296716;
        public static int rateUs = 2131296717;
        public static int restoreCard = 2131296722;
        public static int restoreTv = 2131296723;
        public static int rlMain = 2131296730;
        public static int saveBtn = 2131296734;
        public static int saveListRv = 2131296735;
        public static int saveTv = 2131296736;
        public static int savedCard = 2131296739;
        public static int savedLL = 2131296740;
        public static int scrollview = 2131296749;
        public static int searchBluetoothBtn = 2131296750;
        public static int selectDeviceTV = 2131296761;
        public static int setting = 2131296765;
        public static int shape_background = 2131296766;
        public static int soundIv = 2131296782;
        public static int subScrip = 2131296804;
        public static int subScripCl = 2131296805;
        public static int subsc_des = 2131296808;
        public static int subsc_title = 2131296809;
        public static int termsCard = 2131296825;
        public static int title = 2131296845;
        public static int titleTV = 2131296847;
        public static int titleTV1 = 2131296848;
        public static int titleTV2 = 2131296849;
        public static int titleTV3 = 2131296850;
        public static int titleTV4 = 2131296851;
        public static int titleTV5 = 2131296852;
        public static int titleTV7 = 2131296853;
        public static int titleTV8 = 2131296854;
        public static int tvDes = 2131296871;
        public static int tvDesc = 2131296872;
        public static int tvLostDevice = 2131296873;
        public static int tvMaybeLater = 2131296874;
        public static int tvMeter = 2131296875;
        public static int tvSave = 2131296876;
        public static int tvTitle = 2131296877;
        public static int tvYourReview = 2131296878;
        public static int vibrateIv = 2131296885;
        public static int webView = 2131296894;

        private id() {
        }
    }

    @SuppressWarnings("all")
    public static final class layout {
        public static int activity_device_details = 2131492892;
        public static int activity_home_screen = 2131492893;
        public static int activity_how_its_works = 2131492894;
        public static int activity_intro_fourth = 2131492895;
        public static int activity_intro_one = 2131492896;
        public static int activity_intro_seacond = 2131492897;
        public static int activity_intro_third = 2131492898;
        public static int activity_main = 2131492899;
        public static int activity_sales = 2131492900;
        public static int activity_save_list_acvity = 2131492901;
        public static int activity_setting = 2131492902;
        public static int activity_splash = 2131492903;
        public static int activity_webview = 2131492904;
        public static int bottom_sheet_rating_review = 2131492905;
        public static int find_device_bottomsheet = 2131492923;
        public static int how_it_works = 2131492924;
        public static int item_device = 2131492927;
        public static int item_saved_device = 2131492928;
        public static int layout_target = 2131492929;
        public static int layout_target2 = 2131492930;
        public static int map_bottomsheet = 2131492936;

        private layout() {
        }
    }

    @SuppressWarnings("all")
    public static final class mipmap {
        public static int ic_launcher_logo = 2131623936;
        public static int ic_launcher_logo_foreground = 2131623937;
        public static int ic_launcher_logo_round = 2131623938;

        private mipmap() {
        }
    }

    @SuppressWarnings("all")
    public static final class raw {
        public static int beep_sound = 2131755008;
        public static int dark_mode_animate = 2131755011;
        public static int intro_page_static = 2131755014;
        public static int light_mode_animate = 2131755015;
        public static int night_theme_map_style = 2131755016;
        public static int sale_page_static = 2131755017;
        public static int splash_screen = 2131755018;
        public static int style_json = 2131755019;

        private raw() {
        }
    }

    @SuppressWarnings("all")
    public static final class string {
        public static int _1_5m = 2131820544;
        public static int _1_5m_away = 2131820545;
        public static int _3_days_free_trial_4_99_week_radar_of_your_devices = 2131820546;
        public static int _4_nearby_devices_found = 2131820547;
        public static int _5m = 2131820548;
        public static int app_name = 2131820577;
        public static int app_namePro = 2131820578;
        public static int away_from_you = 2131820580;
        public static int bluetooth_device_finder = 2131820581;
        public static int bluetooth_is_disabled = 2131820582;
        public static int can_t_find_your_device = 2131820596;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820601;
        public static int contact_us = 2131820620;
        public static int dash = 2131820621;
        public static int devices_founded = 2131820622;
        public static int discover_any_devices = 2131820623;
        public static int discover_your_device = 2131820624;
        public static int enable_bluetooth_in_order_to_detect_your_device = 2131820625;
        public static int faq = 2131820631;
        public static int faq_for_troubleshooting = 2131820632;
        public static int find_device = 2131820633;
        public static int finding_nearby_device = 2131820634;
        public static int gcm_defaultSenderId = 2131820635;
        public static int get_the_precise_distance = 2131820636;
        public static int get_your_lost_device_location_very_quickly = 2131820637;
        public static int google_api_key = 2131820638;
        public static int google_app_id = 2131820639;
        public static int google_crash_reporting_api_key = 2131820640;
        public static int google_storage_bucket = 2131820641;
        public static int how_it_works = 2131820643;
        public static int i_found_it = 2131820644;
        public static int label_finding_nearby_devices = 2131820647;
        public static int label_finding_your_device_nmade_easy = 2131820648;
        public static int label_if_our_app_helped_you = 2131820649;
        public static int label_maybe_later = 2131820650;
        public static int label_your_review_helps_us_grow_and_improve = 2131820651;
        public static int locate_lost_device = 2131820652;
        public static int locate_on_the_map = 2131820653;
        public static int location = 2131820654;
        public static int lost_your_device = 2131820655;
        public static int make_sure_your_airpods_are_n_not_in_your_airpod_case = 2131820672;
        public static int mi_smart_band_4 = 2131820695;
        public static int move_around = 2131820696;
        public static int move_around_to_discover_more_nearby_devices = 2131820697;
        public static int my_devices = 2131820760;
        public static int nearby_devices_found = 2131820761;
        public static int no_devices_found = 2131820762;
        public static int no_need_to_panic_now_it_s_even_easier_to_discover_your_lost_devices = 2131820763;
        public static int nothing_found_to_restored = 2131820764;
        public static int now_it_s_even_easier_to_get_distance_of_your_lost_devices = 2131820765;
        public static int offline = 2131820766;
        public static int online = 2131820767;
        public static int other_devices = 2131820768;
        public static int pick_a_device = 2131820774;
        public static int privacy_policy = 2131820775;
        public static int project_id = 2131820776;
        public static int rate_us = 2131820777;
        public static int restore = 2131820778;
        public static int restore_purchase = 2131820779;
        public static int run_blutooth = 2131820780;
        public static int save = 2131820781;
        public static int saved = 2131820782;
        public static int saved_devices = 2131820783;
        public static int search_again = 2131820784;
        public static int search_device = 2131820785;
        public static int searching = 2131820788;
        public static int select_a_device_to_continue = 2131820791;
        public static int select_a_lost_device_from_the_list_to_track_it = 2131820792;
        public static int settings = 2131820793;
        public static int str_continue = 2131820797;
        public static int swipe_left_to_add_to_favourite = 2131820798;
        public static int terms_of_use = 2131820799;
        public static int try_free_subscribe = 2131820800;
        public static int upgrade_to_access_all_premium_features = 2131820801;
        public static int vibrate = 2131820802;
        public static int walk_slowly_until_you_see_signal_strength_increases = 2131820803;
        public static int you_can_locate_your_other_devices_through_list_of_all_nearby_found_devices = 2131820804;

        private string() {
        }
    }

    @SuppressWarnings("all")
    public static final class style {
        public static int AppBottomSheetDialogTheme = 2131886091;
        public static int AppModalStyle = 2131886092;
        public static int AppTheme = 2131886093;
        public static int Base_Theme__13341BluetoothFinderAndroid = 2131886203;
        public static int CustomCardViewStyle = 2131886374;
        public static int ShapeAppearanceOverlay_card_custom_corners = 2131886488;
        public static int Theme__13341BluetoothFinderAndroid = 2131886715;

        private style() {
        }
    }

    @SuppressWarnings("all")
    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017154;
        public static int remote_config_defaults = 2132017156;

        private xml() {
        }
    }
}
