/*
 * Maps over four hundred names to fixed int values, with no methods and no mutable state, so its
 * whole contract is the pairing of each name with its number. Callers read a field such as ok or
 * cancel by name wherever such a number is wanted. Each field is a compile-time constant, so javac
 * copies its number into each class that names it in source, and a changed value here reaches
 * those classes only after they are recompiled too. Values follow neither declaration order nor
 * any grouping, so a field's position in the class says nothing about its value.
 */
package com.studio;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, but every member is static and is read through the class name.
 */
public final class StringIds {
    /**
     * IDCode and idCodeLabel (2131492998) are separate fields because Java names are
     * case-sensitive. They differ by 250, and picking the wrong one still compiles, so check the
     * exact spelling and case at each use.
     */
    public static final int IDCode = 2131493248;
    /**
     * UseSectionCount and CHECK_ACTIVE_USER (2131493138) follow different naming styles from their
     * neighbours but are plain int constants like the rest. Renaming one means updating every
     * source that names it, while already compiled readers keep the number they were built with.
     */
    public static final int UseSectionCount = 2131493137;
    /**
     * action_settings (2131492865) and menu_settings (2131493050) are distinct values 185 apart,
     * so a shared word in two names never implies a shared value.
     */
    public static final int action_settings = 2131492865;
    public static final int add_to_favorite_success = 2131492913;
    /**
     * accept_msg1, accept_msg2, accept_msg3 and accept hold the consecutive values 2131492964 to
     * 2131492967. Nothing here enforces that run, so code should name each field rather than
     * compute accept_msg1 + 2 to reach accept_msg3.
     */
    public static final int accept_msg1 = 2131492964;
    public static final int accept_msg2 = 2131492965;
    public static final int accept_msg3 = 2131492966;
    public static final int accept = 2131492967;
    public static final int add_address = 2131493182;
    public static final int addInfo = 2131493005;
    public static final int address = 2131492930;
    /**
     * address2 is not next to address: 2131493181 − 2131492930 = 251, so a numeric suffix on a
     * name says nothing about where its value lies.
     */
    public static final int address2 = 2131493181;
    public static final int alias = 2131493188;
    public static final int addressLabel = 2131492999;
    public static final int address_define = 2131493189;
    public static final int adult = 2131493243;
    public static final int age = 2131493216;
    public static final int all = 2131492920;
    public static final int an_error = 2131492891;
    public static final int animation_imagegallery = 2131493288;
    public static final int app_version_id = 2131492924;
    public static final int asPrice = 2131493259;
    public static final int asTime = 2131493257;
    public static final int asUser = 2131493258;
    /**
     * basket_count (2131493163), basket_sum_price (2131493162) and basket_state (2131493161) run
     * downward in declaration order, while basket sits far lower at 2131492936. Related names need
     * not share a range.
     */
    public static final int basket_count = 2131493163;
    public static final int basket = 2131492936;
    public static final int basket_sum_price = 2131493162;
    public static final int basket_state = 2131493161;
    public static final int birthdate = 2131493178;
    /**
     * cancel (2131492869), button_cancel (2131493013) and crop__cancel (2131493268) are three
     * different values. Using one in place of another compiles but yields a different number.
     */
    public static final int cancel = 2131492869;
    public static final int change_address = 2131493195;
    public static final int change_password = 2131492970;
    public static final int child = 2131493244;
    public static final int city = 2131493184;
    public static final int confirm = 2131493253;
    public static final int confirm_delete = 2131492915;
    public static final int company = 2131493180;
    public static final int captcha = 2131493255;
    public static final int CHECK_ACTIVE_USER = 2131493138;
    public static final int baby = 2131493256;
    public static final int add_to_basket = 2131493166;

    public static final int empty_pdu = 2131492893;
    public static final int delete = 2131493171;
    public static final int db_name = 2131492886;
    public static final int deleteForm = 2131493252;
    public static final int double_exit = 2131492882;
    /**
     * The five crop__ fields, declared here and further down, fill the unbroken range 2131493264
     * to 2131493268 in the numeric order saving, wait, pick_error, done, cancel.
     */
    public static final int crop__wait = 2131493265;
    public static final int crop__saving = 2131493264;
    public static final int delete_favorite_success = 2131492914;
    public static final int continute_pay = 2131493169;
    public static final int continute = 2131493168;
    public static final int contentDescription = 2131492906;
    public static final int drawer_open = 2131493133;
    public static final int drawer_close = 2131493134;
    public static final int emailLabel = 2131493000;
    public static final int enter = 2131492969;
    public static final int edit = 2131493241;
    public static final int ed = 2131492910;
    public static final int default_country_id = 2131492911;
    public static final int country_code = 2131493201;
    public static final int date = 2131493231;
    public static final int addPassenger = 2131493254;
    public static final int crop__cancel = 2131493268;
    public static final int error_recieving_data = 2131492909;
    public static final int exit_message = 2131492885;
    public static final int exit = 2131492977;
    public static final int email = 2131492951;
    public static final int end = 2131492995;
    /**
     * The three front_light state fields take 2131493100 to 2131493102 in auto, off, on order.
     * preferences_front_light_summary (2131493098) and preferences_front_light_title (2131493099)
     * sit just below them, so five related values form one block although they are declared far
     * apart.
     */
    public static final int preferences_front_light_auto = 2131493100;
    public static final int preferences_front_light_off = 2131493101;
    public static final int preferences_front_light_on = 2131493102;
    public static final int finalization_buy = 2131493170;
    public static final int get_title_please = 2131492912;
    public static final int get_password = 2131492961;
    public static final int new_customer = 2131493172;
    public static final int in_load_video = 2131493207;
    /**
     * history_clear_text (2131493039) begins a run of seven history_ values ending at
     * history_title (2131493045), although the other six are declared near the end of the class.
     */
    public static final int history_clear_text = 2131493039;
    public static final int internet_error = 2131492908;
    public static final int im_old_customer = 2131493173;
    public static final int in_download_file = 2131492948;
    public static final int invalid_test_pack = 2131492923;
    public static final int input_error = 2131493220;
    /**
     * Declared as shoe, head_menu, body_up, body_bottom, the hijab_ fields actually run head_menu
     * 2131492980, body_up 2131492981, body_bottom 2131492982, shoe 2131492983. Rely on the names,
     * not on this order.
     */
    public static final int hijab_shoe = 2131492983;
    public static final int hijab_head_menu = 2131492980;
    public static final int hijab_body_up = 2131492981;
    public static final int hijab_body_bottom = 2131492982;
    public static final int login_guest = 2131492960;
    public static final int library_use_code = 2131493262;
    public static final int msg_retype_password = 2131492975;
    public static final int msg_get_success = 2131492950;
    public static final int msg_fill_exam = 2131492989;
    public static final int menu_settings = 2131493050;
    public static final int mobileLabel = 2131493001;
    public static final int min_grade = 2131493142;
    /**
     * gray (2131492871) through minse (2131492881) form an unbroken run of eleven values: gray,
     * blackAndWhite, decraseNoise, rotate, crup, contrast, brightness, openImage, originalImage,
     * plus, minse.
     */
    public static final int minse = 2131492881;
    public static final int msg_maximum_fail = 2131492991;
    public static final int msg_timeout = 2131492992;
    public static final int msg_pay_as_sms = 2131493204;
    public static final int msg_notlogined = 2131493007;
    public static final int msg_intent_failed = 2131493064;
    public static final int msg_invalid_value = 2131493065;
    public static final int new_pack_received_force = 2131492888;
    public static final int nameLabel = 2131492997;
    public static final int no_orders = 2131493240;
    public static final int register = 2131493003;
    public static final int ok_pay = 2131493146;
    public static final int ok = 2131492870;
    public static final int no_announcement = 2131493239;
    public static final int no_find = 2131493225;
    public static final int share = 2131492905;
    public static final int page_animation_name = 2131492927;
    public static final int password_new = 2131492973;
    public static final int password_old = 2131492972;
    public static final int password = 2131492953;
    public static final int please_wait = 2131492883;
    public static final int destination_weather = 2131493233;
    public static final int msg_pass_exam_last = 2131492987;
    public static final int presta_forget_pass = 2131493261;
    public static final int preferences_play_beep_title = 2131493110;
    public static final int preferences_scanning_title = 2131493114;
    public static final int preferences_general_title = 2131493103;
    public static final int preferences_result_title = 2131493113;
    public static final int preferences_name = 2131493108;
    public static final int preferences_actions_title = 2131493078;
    /**
     * Most preferences_ title and summary pairs put the summary one below the title, as with
     * bulk_mode at 2131493082 and 2131493081 or history at 2131493105 and 2131493104. invert_scan,
     * further down, breaks this pattern, so never derive one half of a pair from the other by
     * adding or subtracting one.
     */
    public static final int preferences_bulk_mode_title = 2131493082;
    public static final int preferences_bulk_mode_summary = 2131493081;
    public static final int preferences_vibrate_title = 2131493118;
    public static final int preferences_auto_open_web_title = 2131493080;
    public static final int preferences_auto_focus_title = 2131493079;
    public static final int preferences_remember_duplicates_title = 2131493112;
    public static final int preferences_history_title = 2131493105;
    public static final int preferences_history_summary = 2131493104;
    public static final int preferences_disable_exposure_title = 2131493096;
    public static final int preferences_orientation_title = 2131493109;
    public static final int preferences_search_country = 2131493115;
    public static final int preferences_copy_to_clipboard_title = 2131493083;
    public static final int preferences_disable_continuous_focus_title = 2131493095;
    public static final int preferences_disable_continuous_focus_summary = 2131493094;
    /**
     * Here the order flips: the title is 2131493106 and the summary 2131493107, one above rather
     * than one below.
     */
    public static final int preferences_invert_scan_title = 2131493106;
    public static final int preferences_invert_scan_summary = 2131493107;
    public static final int preferences_remember_duplicates_summary = 2131493111;
    public static final int preferences_supplemental_title = 2131493117;
    public static final int preferences_supplemental_summary = 2131493116;
    public static final int preferences_device_bug_workarounds_title = 2131493092;
    public static final int preferences_disable_barcode_scene_mode_title = 2131493093;
    public static final int preferences_disable_metering_title = 2131493097;
    public static final int preferences_custom_product_search_title = 2131493085;
    public static final int preferences_custom_product_search_summary = 2131493084;
    /**
     * The six preferences_decode_ values run from 2131493086 to 2131493091 in the order
     * 1D_industrial, 1D_product, Aztec, Data_Matrix, PDF417, QR, which differs from the order they
     * are declared in.
     */
    public static final int preferences_decode_1D_product_title = 2131493087;
    public static final int preferences_decode_1D_industrial_title = 2131493086;
    public static final int rssDate = 2131493158;
    public static final int preferences_decode_QR_title = 2131493091;
    public static final int preferences_decode_Data_Matrix_title = 2131493089;
    public static final int preferences_decode_Aztec_title = 2131493088;
    public static final int preferences_decode_PDF417_title = 2131493090;
    public static final int preferences_front_light_title = 2131493099;
    public static final int rial = 2131492933;
    public static final int rt_enable = 2131492926;
    public static final int radio_off = 2131492894;
    /**
     * contents (2131492922) is not part of the contents_ group, which runs from contents_contact
     * (2131493033) through contents_text (2131493038), starting 111 above it.
     */
    public static final int contents = 2131492922;
    public static final int bookmark_picker_name = 2131493009;
    public static final int rssTime = 2131493157;
    /**
     * The result_ fields fill 2131493119 (result_address_book) to 2131493129 (result_wifi,
     * declared further down) without gaps: eleven values in alphabetical order of their suffixes.
     */
    public static final int result_address_book = 2131493119;
    public static final int result_email_address = 2131493121;
    public static final int contrast = 2131492876;
    public static final int result_uri = 2131493128;
    public static final int result_geo = 2131493122;
    public static final int result_sms = 2131493125;
    public static final int result_tel = 2131493126;
    public static final int result_text = 2131493127;
    public static final int result_product = 2131493124;
    public static final int result_calendar = 2131493120;
    public static final int result_isbn = 2131493123;
    public static final int search_limit_message = 2131492917;
    public static final int show_faq = 2131493206;
    public static final int send_order = 2131493160;
    public static final int share_message = 2131493159;
    public static final int sign_up = 2131492958;
    public static final int send_sms = 2131492890;
    public static final int splash_file = 2131493156;
    public static final int send = 2131492904;
    public static final int title = 2131493175;
    public static final int msg_buy = 2131493167;
    public static final int sp_wait_dialog = 2131492898;
    public static final int some_email = 2131492955;
    public static final int timeInterval = 2131492889;
    public static final int titles = 2131492921;
    public static final int user_name = 2131492952;
    public static final int view_news = 2131492996;
    public static final int wait_response = 2131492900;
    public static final int registerDone = 2131493004;
    /**
     * tomans (2131492932) and rial (2131492933) are adjacent values. Each is only an int and holds
     * no rate between the two.
     */
    public static final int tomans = 2131492932;
    public static final int more_info = 2131493224;
    public static final int order_code = 2131492944;
    public static final int originalImage = 2131492879;
    public static final int send_as_call = 2131493209;
    public static final int password_new_retype = 2131492974;
    public static final int woman = 2131493177;
    public static final int send_as_sms = 2131493208;
    public static final int menu_help = 2131493048;
    public static final int familyPersian = 2131493251;
    public static final int msg_befor_pay = 2131493203;
    public static final int service_not_exists = 2131492892;
    public static final int last_read_not_saved = 2131492919;
    public static final int last_read_saved = 2131492918;
    /**
     * from_place (2131493148) and to_place (2131493149) begin an unbroken run through splash_file
     * (2131493156): from_place, to_place, search, pre_code, please_select, email_or_phone,
     * recommendedPath, no_flight, splash_file.
     */
    public static final int from_place = 2131493148;
    public static final int man = 2131493176;
    public static final int msg_invalid_login = 2131493174;
    public static final int maket = 2131492934;
    public static final int post_type = 2131493194;
    public static final int reserve = 2131493249;
    public static final int to_place = 2131493149;
    public static final int from_camera = 2131493222;
    public static final int terminal = 2131493230;
    public static final int tommorrow = 2131493236;
    public static final int today = 2131493235;
    public static final int install = 2131492907;
    public static final int msg_register_key = 2131492963;
    public static final int msg_no_basket_item = 2131492940;
    public static final int ga_appName = 2131492903;
    public static final int nodeJS_URL = 2131492925;
    public static final int contents_contact = 2131493033;
    public static final int time = 2131493232;
    public static final int airport_place = 2131493234;
    public static final int search = 2131493150;
    public static final int store_light = 2131493287;
    public static final int start_animation_name = 2131492928;
    public static final int new_pack_received = 2131492887;
    public static final int date_dot = 2131493285;
    public static final int gcm_display_message_ac = 2131493282;
    public static final int msg_test_notification = 2131492994;
    /**
     * year (2131492897), month (2131492896) and day (2131492895, declared much lower) count
     * downward, the reverse of the usual date order.
     */
    public static final int year = 2131492897;
    public static final int wind_speed = 2131493139;
    public static final int wind_unit = 2131493144;
    /**
     * yes (2131492867), no (2131492868), cancel (2131492869) and ok (2131492870) are consecutive
     * values, though declared in scattered places.
     */
    public static final int yes = 2131492867;
    public static final int month = 2131492896;
    public static final int night_notify = 2131493145;
    public static final int pre_code = 2131493151;
    public static final int please_select = 2131493152;
    public static final int postcode = 2131493183;
    public static final int post_address = 2131493193;
    public static final int msg_post_type = 2131493198;
    public static final int msg_empty_store_favorite = 2131493205;
    public static final int select_address = 2131493191;
    public static final int wifi_changing_network = 2131493131;
    public static final int weather = 2131493237;
    public static final int save = 2131492971;
    public static final int save_success = 2131492976;
    public static final int color = 2131493202;
    public static final int namePersian = 2131493250;
    public static final int msg_carrier = 2131493199;
    public static final int msg_add_success = 2131492942;
    public static final int order = 2131492943;
    public static final int count = 2131492945;
    public static final int in_download_file_sound = 2131492985;
    public static final int msg_sbc_book_not_searchable = 2131493067;
    public static final int ga_trackingId = 2131492902;
    public static final int msg_please_read = 2131492941;
    public static final int sent_message = 2131492899;
    public static final int more_share_text = 2131493286;
    public static final int buy = 2131492947;
    public static final int blackAndWhite = 2131492872;
    public static final int add_image = 2131493211;
    public static final int ages = 2131493242;
    public static final int air_number = 2131493228;
    public static final int airline = 2131493226;
    public static final int airplan = 2131493229;
    public static final int ann_cat = 2131493221;
    /**
     * app_name holds 2131492864, the lowest value in the class. The listed values reach 2131493668
     * at most, so all are positive and well inside int range.
     */
    public static final int app_name = 2131492864;
    public static final int app_picker_name = 2131493008;
    public static final int atmosphere_visibility = 2131493141;
    public static final int base64_enc_app_purchase = 2131493284;
    public static final int bmiNote = 2131493219;
    public static final int bmiResult = 2131493218;
    public static final int brightness = 2131492877;
    /**
     * The 23 button_ fields run without gaps from 2131493010 to 2131493032 in alphabetical order
     * of their names. The contents_ fields continue straight on at 2131493033, so no free value
     * lies inside this run.
     */
    public static final int button_add_calendar = 2131493010;
    public static final int button_add_contact = 2131493011;
    public static final int button_book_search = 2131493012;
    public static final int button_cancel = 2131493013;
    public static final int button_custom_product_search = 2131493014;
    public static final int button_dial = 2131493015;
    public static final int button_email = 2131493016;
    public static final int button_get_directions = 2131493017;
    public static final int button_mms = 2131493018;
    public static final int button_ok = 2131493019;
    public static final int button_open_browser = 2131493020;
    public static final int button_product_search = 2131493021;
    public static final int button_search_book_contents = 2131493022;
    public static final int button_share_app = 2131493023;
    public static final int button_share_bookmark = 2131493024;
    public static final int button_share_by_email = 2131493025;
    public static final int button_share_by_sms = 2131493026;
    public static final int button_share_clipboard = 2131493027;
    public static final int button_share_contact = 2131493028;
    public static final int button_show_map = 2131493029;
    public static final int button_sms = 2131493030;
    public static final int button_web_search = 2131493031;
    public static final int button_wifi = 2131493032;
    public static final int calculateBMI = 2131493217;
    public static final int cm = 2131493213;
    public static final int contents_email = 2131493034;
    public static final int contents_location = 2131493035;
    public static final int contents_phone = 2131493036;
    public static final int contents_sms = 2131493037;
    public static final int contents_text = 2131493038;
    public static final int crop__done = 2131493267;
    public static final int crop__pick_error = 2131493266;
    public static final int crup = 2131492875;
    public static final int day = 2131492895;
    public static final int db_version_name = 2131492901;
    public static final int decraseNoise = 2131492873;
    public static final int description = 2131493210;
    public static final int destination = 2131493227;
    public static final int email_or_phone = 2131493153;
    public static final int family = 2131493247;
    public static final int favorite = 2131493165;
    public static final int fillInfo = 2131493006;
    public static final int fill_form_please = 2131492935;
    public static final int find_next_preCount = 2131493136;
    public static final int first_name = 2131492956;
    public static final int forget_password = 2131492959;
    public static final int free = 2131493192;
    public static final int from_gallery = 2131493223;
    public static final int full_name = 2131492929;
    /**
     * The gcm_ and server_ fields share one range. gcm_registered, gcm_unregistered, gcm_message,
     * gcm_error, gcm_recoverable_error and gcm_deleted take 2131493269 to 2131493274. The five
     * server_ values take 2131493275 to 2131493279. gcm_register_url is 2131493280, gcm_sender_id
     * 2131493281 and gcm_display_message_ac 2131493282.
     */
    public static final int gcm_deleted = 2131493274;
    public static final int gcm_error = 2131493272;
    public static final int gcm_message = 2131493271;
    public static final int gcm_recoverable_error = 2131493273;
    public static final int gcm_register_url = 2131493280;
    public static final int gcm_registered = 2131493269;
    public static final int gcm_sender_id = 2131493281;
    public static final int gcm_unregistered = 2131493270;
    public static final int gender = 2131493245;
    public static final int get = 2131493147;
    public static final int gray = 2131492871;
    public static final int height = 2131493212;
    public static final int hello_world = 2131492866;
    public static final int history_clear_one_history_text = 2131493040;
    public static final int history_email_title = 2131493041;
    public static final int history_empty = 2131493042;
    public static final int history_empty_detail = 2131493043;
    public static final int history_send = 2131493044;
    public static final int history_title = 2131493045;
    public static final int humidity = 2131493140;
    public static final int idCodeLabel = 2131492998;
    public static final int id_country = 2131493185;
    public static final int id_state = 2131493186;
    public static final int in_download = 2131492884;
    public static final int in_loading_file = 2131493132;
    public static final int instagramLabel = 2131493002;
    public static final int k1 = 2131493197;
    public static final int kg = 2131493215;
    public static final int last_name = 2131492957;
    public static final int license = 2131492968;
    public static final int max_grade = 2131493143;
    public static final int menu_encode_mecard = 2131493046;
    public static final int menu_encode_vcard = 2131493047;
    public static final int menu_history = 2131493049;
    public static final int menu_share = 2131493051;
    public static final int minimum_search_message = 2131492916;
    public static final int msg_active_after_time = 2131492984;
    public static final int msg_add_to_basket = 2131492937;
    public static final int msg_add_to_count = 2131492939;
    public static final int msg_ask_download = 2131492949;
    public static final int msg_ask_for_add = 2131492938;
    public static final int msg_ask_question = 2131492979;
    /**
     * Despite the shared prefix, msg_ fields are spread widely, from msg_add_to_basket at
     * 2131492937 to msg_insert_organization_code at 2131493263, so the prefix marks no value
     * range.
     */
    public static final int msg_bulk_mode_scanned = 2131493052;
    public static final int msg_camera_framework_bug = 2131493053;
    public static final int msg_carrier_type = 2131493200;
    public static final int msg_confirm_section_download = 2131493135;
    public static final int msg_default_format = 2131493054;
    public static final int msg_default_meta = 2131493055;
    public static final int msg_default_mms_subject = 2131493056;
    public static final int msg_default_status = 2131493057;
    public static final int msg_default_time = 2131493058;
    public static final int msg_default_type = 2131493059;
    public static final int msg_email_exits = 2131493179;
    public static final int msg_encode_contents_failed = 2131493060;
    public static final int msg_error = 2131493061;
    public static final int msg_exit_ask = 2131492978;
    public static final int msg_fail = 2131492990;
    public static final int msg_google_books = 2131493062;
    public static final int msg_google_product = 2131493063;
    public static final int msg_insert_organization_code = 2131493263;
    public static final int msg_nopass_exam = 2131492988;
    public static final int msg_pass_exam = 2131492986;
    public static final int msg_redirect = 2131493066;
    /**
     * msg_sbc_book_not_searchable, declared earlier at 2131493067, starts the run that continues
     * here through msg_sbc_snippet_unavailable at 2131493073. sbc_name, at 2131493130, lies
     * outside it.
     */
    public static final int msg_sbc_failed = 2131493068;
    public static final int msg_sbc_no_page_returned = 2131493069;
    public static final int msg_sbc_page = 2131493070;
    public static final int msg_sbc_results = 2131493071;
    public static final int msg_sbc_searching_book = 2131493072;
    public static final int msg_sbc_snippet_unavailable = 2131493073;
    public static final int msg_select_address = 2131493190;
    public static final int msg_share = 2131492993;
    public static final int msg_share_explanation = 2131493074;
    public static final int msg_share_text = 2131493075;
    public static final int msg_sure = 2131493076;
    public static final int msg_unmount_usb = 2131493077;
    public static final int name = 2131493246;
    public static final int no = 2131492868;
    public static final int no_flight = 2131493155;
    public static final int notification_error_ssl_cert_invalid = 2131493283;
    public static final int openImage = 2131492878;
    public static final int other = 2131493187;
    public static final int phone = 2131492931;
    public static final int plus = 2131492880;
    public static final int preferences_front_light_summary = 2131493098;
    public static final int price = 2131493164;
    public static final int recommendedPath = 2131493154;
    public static final int result_wifi = 2131493129;
    public static final int rotate = 2131492874;
    public static final int save_continue = 2131493196;
    public static final int sbc_name = 2131493130;
    public static final int server_register_error = 2131493278;
    public static final int server_registered = 2131493276;
    public static final int server_registering = 2131493275;
    public static final int server_unregister_error = 2131493279;
    public static final int server_unregistered = 2131493277;
    public static final int show_result = 2131493238;
    public static final int sign_in = 2131492954;
    public static final int sign_ined = 2131492962;
    public static final int success_payment = 2131493260;
    public static final int sum = 2131492946;
    /**
     * height, cm, weight, kg, age, calculateBMI, bmiResult and bmiNote fill 2131493212 to
     * 2131493219 in that order. The two fields that follow, weather_url and website, jump to
     * 2131493652 and 2131493668. That is 364 and 380 above animation_imagegallery's 2131493288,
     * the highest value declared before them.
     */
    public static final int weight = 2131493214;
    /** Added: the weather service's address (0x7f0c0314). */
    public static final int weather_url = 2131493652;
    /** Added: the About dialog's button to the developer's page (0x7f0c0324). */
    public static final int website = 2131493668;
}
