/*
 * Maps names to fixed int ids as a table of constants, with no methods, no mutable state and no
 * required call order. The values rise by exactly one per field in the order listed, from
 * 2130903040 at add_to_faq to 2130903140 at yahoo_weather_lay. Each field is a static final int
 * set from a literal, so Java treats it as a compile-time constant and copies the number into
 * every class that reads it. A changed value therefore only reaches callers once they are
 * recompiled as well.
 */
package com.studio;

/**
 * Marked final so no subclass can add or hide ids. Every member is static, so callers read the
 * numbers through the class name and never need an instance.
 */
public final class LayoutIds {
    /**
     * Base of the run: each later field equals this value plus its position after add_to_faq. For
     * example, capture is third in the list and so holds 2130903040 + 2 = 2130903042.
     */
    public static final int add_to_faq = 2130903040;
    public static final int albume_pager = 2130903041;
    public static final int capture = 2130903042;
    public static final int checkbox_right = 2130903043;
    public static final int color_selector = 2130903044;
    /**
     * The two crop__ entries sit next to each other at 2130903045 and 2130903046. The double
     * underscore is part of each identifier and must be written exactly.
     */
    public static final int crop__activity_crop = 2130903045;
    public static final int crop__layout_done_cancel = 2130903046;
    public static final int custom_notification_layout = 2130903047;
    public static final int custom_toast = 2130903048;
    public static final int date_time_wheel = 2130903049;
    public static final int delete_window = 2130903050;
    /**
     * dialog and the 21 dialog_ names after it form one unbroken block, 2130903051 through
     * 2130903072. That is 22 ids, so inside this block a value minus 2130903051 gives the entry's
     * position among these names.
     */
    public static final int dialog = 2130903051;
    public static final int dialog_book_pay_info = 2130903052;
    public static final int dialog_book_pay_webview = 2130903053;
    public static final int dialog_buy_confirm = 2130903054;
    public static final int dialog_call = 2130903055;
    public static final int dialog_confirm = 2130903056;
    public static final int dialog_confirm_license = 2130903057;
    public static final int dialog_confirm_share = 2130903058;
    public static final int dialog_date = 2130903059;
    public static final int dialog_date_layout = 2130903060;
    public static final int dialog_edit_text = 2130903061;
    public static final int dialog_file_explorer = 2130903062;
    public static final int dialog_file_explorer_row = 2130903063;
    public static final int dialog_forget_password = 2130903064;
    public static final int dialog_message = 2130903065;
    public static final int dialog_message_and_image = 2130903066;
    public static final int dialog_progress0 = 2130903067;
    public static final int dialog_send_sms = 2130903068;
    public static final int dialog_share_message = 2130903069;
    public static final int dialog_studio_message = 2130903070;
    public static final int dialog_wait = 2130903071;
    public static final int dialog_wait_custom = 2130903072;
    public static final int eb_download_item = 2130903073;
    public static final int encode = 2130903074;
    public static final int favorite_layout = 2130903075;
    public static final int form = 2130903076;
    public static final int fragment_main = 2130903077;
    public static final int fragment_main_none_scrollview = 2130903078;
    public static final int fragment_menu = 2130903079;
    public static final int fullscreen_image_slider = 2130903080;
    public static final int fullscreen_image_slideronline = 2130903081;
    public static final int fullscreen_view = 2130903082;
    public static final int gallery_layout = 2130903083;
    public static final int gallerylist_item = 2130903084;
    public static final int gallerylist_itemdetail = 2130903085;
    public static final int grid_item = 2130903086;
    public static final int grid_list_item = 2130903087;
    public static final int grid_view = 2130903088;
    public static final int help = 2130903089;
    public static final int history_list_item = 2130903090;
    public static final int image_animation_gallery = 2130903091;
    public static final int indicator_layout = 2130903092;
    public static final int layout_content = 2130903093;
    public static final int layout_dial = 2130903094;
    public static final int layout_listview = 2130903095;
    public static final int layout_message = 2130903096;
    public static final int layout_simple_adapter = 2130903097;
    /**
     * Worked check of the one-per-line rule: main sits 58 entries after add_to_faq, so it is
     * 2130903040 + 58 = 2130903098.
     */
    public static final int main = 2130903098;
    public static final int map_lay = 2130903099;
    public static final int master_drawer_list_item = 2130903100;
    public static final int menu_pager = 2130903101;
    public static final int messages_item = 2130903102;
    public static final int number_indicator_spinner = 2130903103;
    public static final int page_in = 2130903104;
    public static final int page_out = 2130903105;
    public static final int passenger_info_dialog = 2130903106;
    public static final int progress_dialog = 2130903107;
    public static final int radio_right = 2130903108;
    public static final int render_type_default = 2130903109;
    public static final int render_type_text = 2130903110;
    public static final int rss_adapter_layout = 2130903111;
    public static final int rss_adapter_layout_en = 2130903112;
    public static final int rss_content_layout = 2130903113;
    public static final int rss_content_layout_en = 2130903114;
    public static final int rss_layout = 2130903115;
    public static final int search_book_contents = 2130903116;
    public static final int search_book_contents_header = 2130903117;
    public static final int search_book_contents_list_item = 2130903118;
    public static final int search_layout = 2130903119;
    public static final int share = 2130903120;
    public static final int simple_spinner_dropdown_choice = 2130903121;
    public static final int simple_spinner_dropdown_item = 2130903122;
    public static final int slider_layout = 2130903123;
    /**
     * ViewIds also declares a field named snackbar, with the value 2131689722. Code that uses both
     * classes must qualify the name with its class, or it reads a different number.
     */
    public static final int snackbar = 2130903124;
    public static final int sortable_row_bookmark = 2130903125;
    public static final int splash = 2130903126;
    public static final int studio_message = 2130903127;
    public static final int studio_webview_layout = 2130903128;
    public static final int tab_indicator = 2130903129;
    public static final int take_a_photo_form = 2130903130;
    public static final int time2_day = 2130903131;
    public static final int user_login_pager = 2130903132;
    public static final int user_setkey_layout = 2130903133;
    public static final int user_settings_layout = 2130903134;
    public static final int user_signin_layout = 2130903135;
    public static final int user_signup_layout = 2130903136;
    public static final int videoview_main = 2130903137;
    public static final int wheel_text_item = 2130903138;
    /**
     * These last two entries close the run at 2130903139 and 2130903140. The top value is 100
     * above add_to_faq, so the table holds 101 ids.
     */
    public static final int yahoo_weather_forecastinfo = 2130903139;
    public static final int yahoo_weather_lay = 2130903140;
}
