/*
 * Holds a second table of named int ids, again static final int literals with no methods or shared
 * mutable state. Unlike LayoutIds, the listing follows the names while the numbers follow their
 * own order, so neighbouring lines rarely hold neighbouring values. Every value here starts with
 * 2131689 and so lies above every LayoutIds value, which means no id in this class equals one in
 * that class. As compile-time constants these numbers are copied into each reading class, so
 * callers must be rebuilt when a value changes.
 */
package com.studio;

/**
 * Final, with only static members, so ids are read as ViewIds.name and no instance carries state.
 */
public final class ViewIds {
    /**
     * The sixteen names from Accordion to ZoomOutSlide, leaving out VideoView, fill the unbroken
     * run 2131689481 to 2131689496 in the same order as listed. VideoView breaks that pattern with
     * 2131689758, between linearLayout1 at 757 and imageview_forecast_info at 759.
     */
    public static final int Accordion = 2131689481;
    public static final int Background2Foreground = 2131689482;
    public static final int CubeIn = 2131689483;
    public static final int Default = 2131689484;
    public static final int DepthPage = 2131689485;
    public static final int Fade = 2131689486;
    public static final int FlipHorizontal = 2131689487;
    public static final int FlipPage = 2131689488;
    public static final int Foreground2Background = 2131689489;
    public static final int RotateDown = 2131689490;
    public static final int RotateUp = 2131689491;
    public static final int Stack = 2131689492;
    public static final int Tablet = 2131689493;
    public static final int VideoView = 2131689758;
    public static final int ZoomIn = 2131689494;
    public static final int ZoomOut = 2131689495;
    public static final int ZoomOutSlide = 2131689496;
    /**
     * These three count down as their suffix counts up: accept_msg1 is 2131689754 and accept_msg3
     * is 2131689752. With llAccept at 751 below them and cbxAcceptLicense at 755 above, the span
     * 751 to 755 holds the five accept-related names.
     */
    public static final int accept_msg1 = 2131689754;
    public static final int accept_msg2 = 2131689753;
    public static final int accept_msg3 = 2131689752;
    public static final int action_settings = 2131689779;
    /**
     * adultRB, childRB and babyRB run from 2131689665 to 2131689667. agesTV takes 668, manRB and
     * womanRB follow at 669 and 670, and gender closes the group at 671.
     */
    public static final int adultRB = 2131689665;
    public static final int agesTV = 2131689668;
    public static final int always = 2131689508;
    public static final int babyRB = 2131689667;
    public static final int barcode_image_view = 2131689525;
    public static final int blue = 2131689540;
    public static final int btnActive = 2131689732;
    public static final int btnBack = 2131689610;
    public static final int btnCamera = 2131689728;
    public static final int btnCancel = 2131689581;
    public static final int btnChangePassword = 2131689742;
    public static final int btnChangeSettings = 2131689738;
    public static final int btnConfirmCancel = 2131689515;
    public static final int btnConfirmOk = 2131689514;
    public static final int btnDelete = 2131689659;
    /**
     * The date controls interleave by value even though their names sort apart here. btnUpYear is
     * 2131689572, etYear 573 and btnDownYear 574. Month repeats the up, field, down pattern at 575
     * to 577, and day repeats it at 578 to 580.
     */
    public static final int btnDownDay = 2131689580;
    public static final int btnDownMonth = 2131689577;
    public static final int btnDownYear = 2131689574;
    public static final int btnDownload = 2131689597;
    public static final int btnExit = 2131689743;
    public static final int btnForgetPassword = 2131689746;
    public static final int btnGallery = 2131689729;
    public static final int btnLink = 2131689662;
    public static final int btnLoginGuest = 2131689745;
    public static final int btnOk = 2131689569;
    public static final int btnPayCancel = 2131689561;
    public static final int btnPlay = 2131689619;
    public static final int btnSearch = 2131689707;
    public static final int btnShare = 2131689635;
    public static final int btnShowFaq = 2131689516;
    public static final int btnSignIn = 2131689733;
    public static final int btnSignUp = 2131689747;
    public static final int btnUpDay = 2131689578;
    public static final int btnUpMonth = 2131689575;
    public static final int btnUpYear = 2131689572;
    /**
     * The six btn_ statistics names take the consecutive values 2131689622 to 2131689627. Their
     * numeric order is NumberOfOnlineUsers, DataUsageMbPerSecond, AuthenticationTriesPerSecond,
     * AcceptedAuthenticationPerSecond, TotalRequestsPerSecond, AllInfo, which does not match the
     * listing.
     */
    public static final int btn_AcceptedAuthenticationPerSecond = 2131689625;
    public static final int btn_AllInfo = 2131689627;
    public static final int btn_AuthenticationTriesPerSecond = 2131689624;
    public static final int btn_DataUsageMbPerSecond = 2131689623;
    public static final int btn_NumberOfOnlineUsers = 2131689622;
    public static final int btn_TotalRequestsPerSecond = 2131689626;
    /**
     * btn_cancel (2131689543), btnCancel (2131689581) and button_cancel (2131689558) are three
     * separate fields with different values. The underscores and prefixes are part of the names,
     * so mixing them up selects another id.
     */
    public static final int btn_cancel = 2131689543;
    public static final int btn_done = 2131689544;
    public static final int button_accept = 2131689559;
    public static final int button_cancel = 2131689558;
    public static final int buttonflat = 2131689723;
    public static final int cbxAcceptLicense = 2131689755;
    public static final int changing = 2131689509;
    public static final int childRB = 2131689666;
    /**
     * oval, rect, clickRemove, flingRemove, onDown, onLongPress, onMove and none run unbroken from
     * 2131689497 to 2131689504, in that numeric order.
     */
    public static final int clickRemove = 2131689499;
    public static final int codeED = 2131689676;
    public static final int confirm = 2131689679;
    public static final int contentDialog = 2131689554;
    public static final int contentSelector = 2131689536;
    public static final int contents_supplement_text_view = 2131689532;
    public static final int contents_text_view = 2131689531;
    public static final int crop_image = 2131689542;
    public static final int custom_indicator = 2131689617;
    public static final int custom_indicator2 = 2131689618;
    public static final int custom_toast_root = 2131689546;
    public static final int daimajia_indicator_wrapper = 2131689644;
    public static final int daimajia_slider_image = 2131689681;
    public static final int daimajia_slider_viewpager = 2131689715;
    public static final int date = 2131689690;
    public static final int day = 2131689549;
    /**
     * decode, decode_failed and decode_succeeded take 2131689472 to 2131689474.
     * launch_product_query, quit, restart_preview and return_scan_result continue at 475 to 478,
     * followed by invisible and visible at 479 and 480.
     */
    public static final int decode = 2131689472;
    public static final int decode_failed = 2131689473;
    public static final int decode_succeeded = 2131689474;
    /**
     * The six default_ indicator names fill 2131689716 to 2131689721, directly after
     * daimajia_slider_viewpager at 715. In numeric order they are center_bottom, bottom_right,
     * bottom_left, center_top, center_top_right, center_top_left.
     */
    public static final int default_bottom_left_indicator = 2131689718;
    public static final int default_bottom_right_indicator = 2131689717;
    public static final int default_center_bottom_indicator = 2131689716;
    public static final int default_center_top_indicator = 2131689719;
    public static final int default_center_top_left_indicator = 2131689721;
    public static final int default_center_top_right_indicator = 2131689720;
    public static final int deleteForm = 2131689678;
    public static final int description = 2131689684;
    public static final int description_layout = 2131689683;
    public static final int dialog_rootView = 2131689553;
    public static final int done_cancel_bar = 2131689541;
    public static final int downloadProgress = 2131689599;
    public static final int drag_handle = 2131689602;
    public static final int drawer_layout = 2131689650;
    public static final int etArea = 2131689653;
    public static final int etDay = 2131689579;
    public static final int etEmail = 2131689737;
    public static final int etFirstName = 2131689734;
    public static final int etKey = 2131689731;
    public static final int etLastName = 2131689735;
    public static final int etMonth = 2131689576;
    public static final int etPassword = 2131689744;
    /**
     * etPasswordOld, etPasswordNew and etPasswordNew_retype are 2131689739, 2131689740 and
     * 2131689741, and btnChangePassword follows at 742. The three password fields and their button
     * therefore form one run.
     */
    public static final int etPasswordNew = 2131689740;
    public static final int etPasswordNew_retype = 2131689741;
    public static final int etPasswordOld = 2131689739;
    public static final int etPhone = 2131689736;
    public static final int etSearch = 2131689708;
    public static final int etText = 2131689513;
    public static final int etYear = 2131689573;
    /**
     * nameED is 2131689672 and familyED is 673. nameED_pesian and familyED_persian follow at 674
     * and 675, then codeED, price, deleteForm and confirm at 676 to 679. The names must be used
     * exactly as declared.
     */
    public static final int familyED = 2131689673;
    public static final int familyED_persian = 2131689675;
    public static final int flingRemove = 2131689500;
    public static final int format_text_view = 2131689526;
    public static final int fullscreen = 2131689643;
    public static final int gender = 2131689671;
    public static final int green = 2131689539;
    public static final int grid = 2131689639;
    public static final int help_contents = 2131689640;
    public static final int history_detail = 2131689642;
    public static final int history_title = 2131689641;
    public static final int hour = 2131689550;
    public static final int icon = 2131689726;
    public static final int image = 2131689547;
    public static final int image_view = 2131689600;
    public static final int imageview_forecast_info = 2131689759;
    public static final int img1 = 2131689656;
    public static final int imgSender = 2131689661;
    public static final int invisible = 2131689479;
    public static final int iv = 2131689637;
    public static final int ivBgGallery = 2131689634;
    public static final int ivIcon = 2131689646;
    public static final int ivImage = 2131689591;
    public static final int ivItem = 2131689564;
    public static final int ivPageBack = 2131689519;
    public static final int ivPageNext = 2131689518;
    public static final int ivParent = 2131689636;
    public static final int ivWeather = 2131689771;
    public static final int launch_product_query = 2131689475;
    public static final int layout = 2131689664;
    public static final int lbl = 2131689638;
    public static final int lblConfirmHeader = 2131689512;
    public static final int lblConfirmText = 2131689552;
    public static final int lblContent = 2131689645;
    public static final int lblDate = 2131689630;
    public static final int lblDateTitle = 2131689631;
    public static final int lblDes = 2131689660;
    public static final int lblDescription = 2131689568;
    public static final int lblHead = 2131689583;
    public static final int lblImage = 2131689633;
    public static final int lblItemPath = 2131689590;
    public static final int lblMessage = 2131689595;
    /**
     * llPay, btnPayCancel, lblPayHeader and lblPayText hold the consecutive values 2131689560 to
     * 2131689563.
     */
    public static final int lblPayHeader = 2131689562;
    public static final int lblPayText = 2131689563;
    public static final int lblPrice = 2131689566;
    public static final int lblPriceDiscount = 2131689565;
    public static final int lblTitle = 2131689629;
    public static final int lblhead = 2131689593;
    public static final int lblpath = 2131689588;
    public static final int left_drawer = 2131689651;
    public static final int linearLayout1 = 2131689757;
    public static final int ll = 2131689582;
    public static final int llAccept = 2131689751;
    public static final int llAnimationType = 2131689621;
    public static final int llBackPage = 2131689611;
    public static final int llCalls = 2131689570;
    public static final int llConfirm = 2131689511;
    public static final int llContent = 2131689608;
    public static final int llDate = 2131689571;
    public static final int llDialogFileExplorer = 2131689587;
    public static final int llFooter = 2131689607;
    public static final int llHeader = 2131689605;
    public static final int llIcons = 2131689658;
    public static final int llLeft = 2131689628;
    public static final int llNextPage = 2131689612;
    public static final int llPay = 2131689560;
    public static final int llPhotoTake = 2131689727;
    public static final int llProgress = 2131689592;
    public static final int llRight = 2131689632;
    public static final int llRss = 2131689693;
    public static final int llSmal = 2131689765;
    public static final int llSplash = 2131689724;
    public static final int llUpdateToast = 2131689609;
    public static final int loading_bar = 2131689682;
    public static final int lvFileExplorer = 2131689589;
    public static final int lvListView = 2131689647;
    public static final int lvSearch = 2131689709;
    public static final int mapview = 2131689654;
    public static final int manRB = 2131689669;
    /**
     * menu_share through menu_encode take 2131689774 to 2131689778 in an order unlike the listing.
     * action_settings sits at 779, and menu_history_send and menu_history_clear_text follow at 780
     * and 781, apart from the other history entry at 775.
     */
    public static final int menu_encode = 2131689778;
    public static final int menu_help = 2131689777;
    public static final int menu_history = 2131689775;
    public static final int menu_history_clear_text = 2131689781;
    public static final int menu_history_send = 2131689780;
    public static final int menu_settings = 2131689776;
    public static final int menu_share = 2131689774;
    public static final int message = 2131689557;
    public static final int message_scrollView = 2131689556;
    public static final int meta_text_view = 2131689530;
    public static final int meta_text_view_label = 2131689529;
    public static final int mins = 2131689551;
    public static final int nameED = 2131689672;
    public static final int nameED_pesian = 2131689674;
    public static final int never = 2131689510;
    public static final int none = 2131689504;
    public static final int number_indicator_spinner_content = 2131689663;
    public static final int onDown = 2131689501;
    public static final int onLongPress = 2131689502;
    public static final int onMove = 2131689503;
    /**
     * one, two and three are 2131689782, 2131689783 and 2131689784. Their numeric order follows
     * counting order even though the listing places three before two.
     */
    public static final int one = 2131689782;
    public static final int oval = 2131689497;
    public static final int page_number_view = 2131689701;
    public static final int pager = 2131689517;
    public static final int preview_view = 2131689522;
    public static final int price = 2131689677;
    public static final int progress = 2131689691;
    public static final int progressBar1 = 2131689594;
    public static final int progressBarCircularIndetermininate = 2131689680;
    public static final int query_button = 2131689699;
    public static final int query_text_view = 2131689698;
    public static final int quit = 2131689476;
    public static final int rbAll = 2131689704;
    public static final int rbContent = 2131689705;
    public static final int rbTitle = 2131689706;
    public static final int rect = 2131689498;
    /**
     * red, green and blue are 2131689538, 2131689539 and 2131689540, directly after viewColor at
     * 537 and contentSelector at 536.
     */
    public static final int red = 2131689538;
    public static final int remove = 2131689601;
    public static final int restart_preview = 2131689477;
    public static final int result_button_view = 2131689533;
    public static final int result_list_view = 2131689700;
    public static final int result_view = 2131689524;
    public static final int return_scan_result = 2131689478;
    public static final int rgSelect = 2131689703;
    public static final int rlContent = 2131689613;
    public static final int rlMain = 2131689604;
    public static final int rlMainFirst = 2131689649;
    public static final int rootSelector = 2131689535;
    /**
     * Every value from rssTitle (2131689685) to rss_list (2131689697) is taken, but temp, time,
     * date, progress and llRss are mixed in with the rss names. rsstime (687) and time (688) are
     * different fields.
     */
    public static final int rssContent = 2131689695;
    public static final int rssDate = 2131689689;
    public static final int rssImage = 2131689692;
    public static final int rssNewsLink = 2131689696;
    public static final int rssShareImage = 2131689694;
    public static final int rssTitle = 2131689685;
    public static final int rss_list = 2131689697;
    public static final int rsstime = 2131689687;
    public static final int sbButton = 2131689652;
    public static final int scrollView1 = 2131689761;
    public static final int send_btn = 2131689603;
    public static final int shape_bacground = 2131689773;
    /**
     * share_app_button, share_bookmark_button, share_contact_button and share_clipboard_button run
     * from 2131689710 to 2131689713, with share_text_view at 714. Note that contact comes before
     * clipboard in value.
     */
    public static final int share_app_button = 2131689710;
    public static final int share_bookmark_button = 2131689711;
    public static final int share_clipboard_button = 2131689713;
    public static final int share_contact_button = 2131689712;
    public static final int share_text_view = 2131689714;
    public static final int slider = 2131689616;
    /**
     * LayoutIds also declares snackbar, as 2130903124. Statically importing both and using the
     * bare name would be ambiguous and would not compile.
     */
    public static final int snackbar = 2131689722;
    public static final int snippet_view = 2131689702;
    public static final int spCity = 2131689750;
    public static final int spCountry = 2131689748;
    public static final int spState = 2131689749;
    public static final int status_view = 2131689534;
    public static final int studio_webview = 2131689725;
    public static final int svAnimationType = 2131689620;
    public static final int svDescription = 2131689567;
    public static final int svDialog = 2131689596;
    public static final int svIcon = 2131689657;
    public static final int svMain = 2131689606;
    public static final int temp = 2131689686;
    public static final int text = 2131689548;
    /**
     * tvArea through weather_infos hold 2131689762 to 2131689772. llSmal at 765 and ivWeather at
     * 771 fall inside that run, and shape_bacground follows at 773.
     */
    public static final int tvArea = 2131689762;
    public static final int tvDate = 2131689763;
    public static final int tvDg = 2131689770;
    public static final int tvGrade = 2131689769;
    public static final int tvHumidity = 2131689767;
    public static final int tvNotifyHead = 2131689545;
    public static final int tvPageText = 2131689520;
    public static final int tvPageTitle = 2131689521;
    public static final int tvRain = 2131689766;
    public static final int tvSimple = 2131689648;
    public static final int tvTitle = 2131689598;
    public static final int tvWeather = 2131689764;
    public static final int tvWind = 2131689768;
    public static final int text1 = 2131689655;
    public static final int textview_forecast_info = 2131689760;
    public static final int three = 2131689784;
    public static final int time = 2131689688;
    public static final int time2_monthday = 2131689730;
    public static final int time_text_view = 2131689528;
    public static final int title = 2131689555;
    public static final int two = 2131689783;
    public static final int type_text_view = 2131689527;
    public static final int viewColor = 2131689537;
    public static final int viewfinder_view = 2131689523;
    public static final int visible = 2131689480;
    public static final int vwSpace = 2131689756;
    public static final int weather_infos = 2131689772;
    public static final int womanRB = 2131689670;
    public static final int wrapper_buttons = 2131689614;
    public static final int wrapper_text = 2131689615;
    /**
     * Numerically wvYear, wvMonth and wvDay are 2131689584, 2131689585 and 2131689586, the reverse
     * of their listing. lblHead at 583 sits just below them.
     */
    public static final int wvDay = 2131689586;
    public static final int wvMonth = 2131689585;
    public static final int wvYear = 2131689584;
    /**
     * x, y and z take 2131689505 to 2131689507, just below always, changing and never at 508 to
     * 510.
     */
    public static final int x = 2131689505;
    public static final int y = 2131689506;
    public static final int z = 2131689507;
}
