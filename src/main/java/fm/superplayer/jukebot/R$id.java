/*
 * Maps each view-identifier name to a fixed int, as a final class that holds only public static
 * final int fields and has no methods or state to set up. Every value is one greater than the
 * field above it, from 2131361792 for ALT to 2131362930 for wrap_reverse, so the 1139 fields have
 * 1139 distinct values. Fields are listed in ASCII order of their names, and that position alone
 * fixes each value. Each field is a compile-time constant, so Java copies the number into any code
 * that reads it, and no call order or initialization is involved.
 */
package fm.superplayer.jukebot;

/**
 * Final, so the table can't be subclassed; no field is per-instance, and every read goes through
 * the class name, as in R$id.ALT. Each value fits in a signed int: the largest, 2131362930, is
 * below 2147483647, so all 1139 values are positive and comparisons need no unsigned handling.
 * Because readers get the inlined number and not a field lookup, a changed value here only reaches
 * other classes once they are compiled again alongside it.
 */
public final class R$id {
    /**
     * Smallest value and the base for all the others: the field on row k of the list, counting ALT
     * as row 0, holds 2131361792 + k. For example BOTTOM_END is row 1 and gets 2131361793, and SYM
     * is row 11 and gets 2131361803. Uppercase names come first because ASCII capitals (65 to 90)
     * sort before lowercase letters (97 to 122). BOTTOM_END precedes BOTTOM_START because E (69)
     * is below S (83) at the first differing position.
     */
    public static final int ALT = 2131361792;
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * Each value is a constant expression, so any field can serve as a case label in a switch on
     * an int. Two labels taken from this table can't collide, because no two fields share a value.
     * The same holds for == tests: a value equal to CTRL (2131361795) equals no other field here.
     */
    public static final int CTRL = 2131361795;
    public static final int FUNCTION = 2131361796;
    public static final int META = 2131361797;
    public static final int NO_DEBUG = 2131361798;
    public static final int SHIFT = 2131361799;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS share a prefix and differ only after the underscore,
     * so they sort by their next letters A, P and P-R. That gives them 2131361800, 2131361801 and
     * 2131361802 in that order. A new name placed between SHIFT and SHOW_ALL would push these
     * three, and every field below them, up by one.
     */
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    public static final int SHOW_PROGRESS = 2131361802;
    public static final int SYM = 2131361803;
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * about_picture is the first lowercase name, so it directly follows TOP_START: TOP_START holds
     * 2131361805 and about_picture holds 2131361806. The move from capitals to lowercase comes
     * purely from ASCII ordering. It does not start a separate group with its own numbering, so
     * there is no gap in the values here.
     */
    public static final int about_picture = 2131361806;
    public static final int above_tabs = 2131361807;
    public static final int accelerate = 2131361808;
    public static final int accept_text = 2131361809;
    public static final int access_button = 2131361810;
    public static final int accessibility_action_clickable_span = 2131361811;
    /**
     * The 32 accessibility_custom_action fields (suffixes 0 to 31) are ordered as text, not as
     * numbers: after _1 come _10 through _19, then _2, _20 through _29, _3, _30, _31, and finally
     * _4 to _9. The suffix therefore can't be used to compute a value. Adding n to _0's 2131361812
     * lands on the wrong field for every n above 1; n = 2, for instance, gives 2131361814, which
     * is _10.
     */
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
    public static final int accessibility_custom_action_10 = 2131361814;
    public static final int accessibility_custom_action_11 = 2131361815;
    public static final int accessibility_custom_action_12 = 2131361816;
    public static final int accessibility_custom_action_13 = 2131361817;
    public static final int accessibility_custom_action_14 = 2131361818;
    public static final int accessibility_custom_action_15 = 2131361819;
    public static final int accessibility_custom_action_16 = 2131361820;
    public static final int accessibility_custom_action_17 = 2131361821;
    public static final int accessibility_custom_action_18 = 2131361822;
    public static final int accessibility_custom_action_19 = 2131361823;
    /**
     * _2 comes after _19 because its second character, 2 (50), is compared against 1 (49) at the
     * same position, and length only matters once one string runs out. So _19 holds 2131361823, _2
     * holds 2131361824, one more, and _20 follows at 2131361825.
     */
    public static final int accessibility_custom_action_2 = 2131361824;
    public static final int accessibility_custom_action_20 = 2131361825;
    public static final int accessibility_custom_action_21 = 2131361826;
    public static final int accessibility_custom_action_22 = 2131361827;
    public static final int accessibility_custom_action_23 = 2131361828;
    public static final int accessibility_custom_action_24 = 2131361829;
    public static final int accessibility_custom_action_25 = 2131361830;
    public static final int accessibility_custom_action_26 = 2131361831;
    public static final int accessibility_custom_action_27 = 2131361832;
    public static final int accessibility_custom_action_28 = 2131361833;
    public static final int accessibility_custom_action_29 = 2131361834;
    public static final int accessibility_custom_action_3 = 2131361835;
    public static final int accessibility_custom_action_30 = 2131361836;
    public static final int accessibility_custom_action_31 = 2131361837;
    public static final int accessibility_custom_action_4 = 2131361838;
    public static final int accessibility_custom_action_5 = 2131361839;
    public static final int accessibility_custom_action_6 = 2131361840;
    public static final int accessibility_custom_action_7 = 2131361841;
    public static final int accessibility_custom_action_8 = 2131361842;
    public static final int accessibility_custom_action_9 = 2131361843;
    /**
     * Row 52 from ALT, so 2131361792 + 52 = 2131361844. account_kit_ sorts before
     * account_settings_layout because k (107) is below s (115). account_subtitle then follows
     * account_settings_layout because, after the shared "account_s", e is below u.
     */
    public static final int account_kit_create_account = 2131361844;
    public static final int account_kit_login = 2131361845;
    public static final int account_settings_layout = 2131361846;
    public static final int account_subtitle = 2131361847;
    public static final int account_title = 2131361848;
    /**
     * action0 sorts before action_back because the digit 0 (48) is below the underscore (95). A
     * shorter name also precedes any longer name it begins, because the shorter string runs out
     * first. That is why action_back holds 2131361850 and action_back_playlists holds 2131361851.
     */
    public static final int action0 = 2131361849;
    public static final int action_back = 2131361850;
    public static final int action_back_playlists = 2131361851;
    /**
     * The seven action_bar names run unbroken from 2131361852 to 2131361858 only because nothing
     * else sorts between them. A new name such as action_bar_sa... would land inside the run and
     * shift action_bar_spinner (2131361856) and everything after it. action_button follows the run
     * because u sorts after a once "action_b" is shared.
     */
    public static final int action_bar = 2131361852;
    public static final int action_bar_activity_content = 2131361853;
    public static final int action_bar_container = 2131361854;
    public static final int action_bar_root = 2131361855;
    public static final int action_bar_spinner = 2131361856;
    public static final int action_bar_subtitle = 2131361857;
    public static final int action_bar_title = 2131361858;
    public static final int action_button = 2131361859;
    public static final int action_close = 2131361860;
    public static final int action_container = 2131361861;
    public static final int action_context_bar = 2131361862;
    public static final int action_create_account = 2131361863;
    public static final int action_divider = 2131361864;
    public static final int action_do_login = 2131361865;
    public static final int action_image = 2131361866;
    public static final int action_menu_divider = 2131361867;
    public static final int action_menu_presenter = 2131361868;
    public static final int action_mix = 2131361869;
    public static final int action_mode_bar = 2131361870;
    public static final int action_mode_bar_stub = 2131361871;
    public static final int action_mode_close_button = 2131361872;
    public static final int action_ok = 2131361873;
    public static final int action_overflow = 2131361874;
    public static final int action_play = 2131361875;
    public static final int action_rate_app = 2131361876;
    public static final int action_search = 2131361877;
    public static final int action_skip = 2131361878;
    public static final int action_text = 2131361879;
    public static final int actions = 2131361880;
    public static final int activity_chooser_view_content = 2131361881;
    public static final int add = 2131361882;
    public static final int add_image_button = 2131361883;
    public static final int adjust_height = 2131361884;
    public static final int adjust_width = 2131361885;
    public static final int agree_with_switch = 2131361886;
    public static final int agree_with_text = 2131361887;
    public static final int agulha = 2131361888;
    public static final int album = 2131361889;
    public static final int album_holder = 2131361890;
    public static final int alertTitle = 2131361891;
    public static final int aligned = 2131361892;
    public static final int all = 2131361893;
    public static final int always = 2131361894;
    public static final int animateToEnd = 2131361895;
    public static final int animateToStart = 2131361896;
    public static final int annual_plan_container = 2131361897;
    public static final int another_access_options = 2131361898;
    public static final int anticipate = 2131361899;
    /**
     * Three spellings of the same words hold three different values, 2131361900, 2131361901 and
     * 2131361902. They are ordered by the character after "app": B (66), then _ (95), then b (98).
     * They are not aliases: a lookup by one value never matches something tagged with another, so
     * the exact spelling in use has to be matched.
     */
    public static final int appBarLayout = 2131361900;
    public static final int app_bar_layout = 2131361901;
    public static final int appbar = 2131361902;
    public static final int arrow_imv = 2131361903;
    public static final int art = 2131361904;
    public static final int art_image = 2131361905;
    public static final int artist_image = 2131361906;
    public static final int artist_name = 2131361907;
    public static final int artist_name_text = 2131361908;
    public static final int artists = 2131361909;
    public static final int artists_title = 2131361910;
    public static final int artwork_image = 2131361911;
    public static final int asConfigured = 2131361912;
    public static final int async = 2131361913;
    public static final int audio_quality_icon = 2131361914;
    public static final int auto = 2131361915;
    /**
     * The same capital, underscore, lowercase order repeats here. autoComplete, autoCompleteToEnd
     * and autoCompleteToStart (2131361916 to 2131361918) come before auto_complete (2131361919)
     * and auto_signature, and automatic comes last at 2131361921. autoComplete precedes
     * autoCompleteToEnd because it is a prefix of it.
     */
    public static final int autoComplete = 2131361916;
    public static final int autoCompleteToEnd = 2131361917;
    public static final int autoCompleteToStart = 2131361918;
    public static final int auto_complete = 2131361919;
    public static final int auto_signature = 2131361920;
    public static final int automatic = 2131361921;
    public static final int available_space_bar = 2131361922;
    public static final int available_space_text = 2131361923;
    /**
     * back, back_button and back_progress (2131361924 to 2131361926) all precede background
     * (2131361927) because, after "back", the underscore (95) is below g (103). The plain word
     * back comes first as the shortest string.
     */
    public static final int back = 2131361924;
    public static final int back_button = 2131361925;
    public static final int back_progress = 2131361926;
    public static final int background = 2131361927;
    public static final int background_image = 2131361928;
    public static final int barrier = 2131361929;
    public static final int base_layout = 2131361930;
    public static final int base_playlist_layout = 2131361931;
    public static final int base_station_art = 2131361932;
    public static final int baseline = 2131361933;
    public static final int beginning = 2131361934;
    public static final int bg_image = 2131361935;
    public static final int blocking = 2131361936;
    public static final int bottom = 2131361937;
    public static final int bottom_container = 2131361938;
    public static final int bottom_title = 2131361939;
    public static final int bounce = 2131361940;
    public static final int box_count = 2131361941;
    public static final int browser_actions_header_text = 2131361942;
    public static final int browser_actions_menu_item_icon = 2131361943;
    public static final int browser_actions_menu_item_text = 2131361944;
    public static final int browser_actions_menu_items = 2131361945;
    public static final int browser_actions_menu_view = 2131361946;
    /**
     * btnAction and btnClose (2131361947 and 2131361948) come before the whole btn_ run because
     * capitals sort below the underscore. The btn_ names then run in letter order up to btn_yes at
     * 2131361963, and button follows at 2131361964.
     */
    public static final int btnAction = 2131361947;
    public static final int btnClose = 2131361948;
    public static final int btn_cancel_cc = 2131361949;
    public static final int btn_ccv_help = 2131361950;
    public static final int btn_close = 2131361951;
    public static final int btn_confirm = 2131361952;
    public static final int btn_help = 2131361953;
    public static final int btn_history = 2131361954;
    public static final int btn_notification = 2131361955;
    public static final int btn_ok = 2131361956;
    public static final int btn_overflow = 2131361957;
    public static final int btn_overflow_container = 2131361958;
    public static final int btn_promotion = 2131361959;
    public static final int btn_rules = 2131361960;
    public static final int btn_text = 2131361961;
    public static final int btn_winners = 2131361962;
    public static final int btn_yes = 2131361963;
    /**
     * Within the button names, buttonPanel (2131361965) comes before button_cancel because P (80)
     * is below the underscore. buttons_layout comes after every button_ name, at 2131361972,
     * because s (115) is above the underscore (95).
     */
    public static final int button = 2131361964;
    public static final int buttonPanel = 2131361965;
    public static final int button_cancel = 2131361966;
    public static final int button_check_tickets = 2131361967;
    public static final int button_choose_plan = 2131361968;
    public static final int button_explore_app = 2131361969;
    public static final int button_ok = 2131361970;
    public static final int button_start = 2131361971;
    public static final int buttons_layout = 2131361972;
    public static final int cancel = 2131361973;
    public static final int cancel_action = 2131361974;
    public static final int cancel_button = 2131361975;
    public static final int cancel_text = 2131361976;
    /**
     * cardFullImage through cardView (2131361977 to 2131361981) sort by their capitals F, I, S, T,
     * V. They are followed by card_button through card_tip, and cardview comes last at 2131361986.
     * cardView and cardview are distinct constants five apart, so the two differ in more than
     * case.
     */
    public static final int cardFullImage = 2131361977;
    public static final int cardImage = 2131361978;
    public static final int cardSubtitle = 2131361979;
    public static final int cardTitle = 2131361980;
    public static final int cardView = 2131361981;
    public static final int card_button = 2131361982;
    public static final int card_img = 2131361983;
    public static final int card_input = 2131361984;
    public static final int card_tip = 2131361985;
    public static final int cardview = 2131361986;
    /**
     * centered_info (2131361993) follows center_vertical (2131361992) because after "center" the
     * underscore sorts below e. centerCrop and centerInside come before both, right after plain
     * center at 2131361987.
     */
    public static final int center = 2131361987;
    public static final int centerCrop = 2131361988;
    public static final int centerInside = 2131361989;
    public static final int center_horizontal = 2131361990;
    public static final int center_title = 2131361991;
    public static final int center_vertical = 2131361992;
    public static final int centered_info = 2131361993;
    public static final int chain = 2131361994;
    public static final int chains = 2131361995;
    public static final int change_plan_text = 2131361996;
    public static final int change_to_premium_button = 2131361997;
    public static final int change_to_superpremium_button = 2131361998;
    public static final int check_image = 2131361999;
    /**
     * checkbox lands on 2131362000, which is row 208: 2131361792 + 208. The round figure has no
     * meaning of its own. Any insertion above this row would move checkbox off it.
     */
    public static final int checkbox = 2131362000;
    public static final int checked = 2131362001;
    /**
     * The checkout_ names form one unbroken run of 13 values, 2131362002 to 2131362014.
     * checkout_header (2131362003) precedes all the longer checkout_header_ names that begin with
     * it. checkout_header_carousel is followed by its own _dots and _item_ extensions before
     * _container.
     */
    public static final int checkout_container = 2131362002;
    public static final int checkout_header = 2131362003;
    public static final int checkout_header_bottom_message = 2131362004;
    public static final int checkout_header_carousel = 2131362005;
    public static final int checkout_header_carousel_dots = 2131362006;
    public static final int checkout_header_carousel_item_text = 2131362007;
    public static final int checkout_header_carousel_item_title = 2131362008;
    public static final int checkout_header_container = 2131362009;
    public static final int checkout_header_icon_collapse_expand = 2131362010;
    public static final int checkout_header_image = 2131362011;
    public static final int checkout_header_no_carousel_image = 2131362012;
    public static final int checkout_header_no_carousel_text = 2131362013;
    public static final int checkout_header_title = 2131362014;
    public static final int chip = 2131362015;
    public static final int chip_group = 2131362016;
    public static final int chronometer = 2131362017;
    public static final int circle_pager_indicator = 2131362018;
    public static final int clear_text = 2131362019;
    public static final int click_consumer_rly = 2131362020;
    public static final int clickable_background_view = 2131362021;
    public static final int clip_horizontal = 2131362022;
    public static final int clip_vertical = 2131362023;
    public static final int close_button = 2131362024;
    public static final int close_cancel = 2131362025;
    public static final int close_cancel_button = 2131362026;
    public static final int close_container = 2131362027;
    public static final int close_dialog = 2131362028;
    public static final int code_tv = 2131362029;
    public static final int collapseActionView = 2131362030;
    public static final int color_layer = 2131362031;
    public static final int color_layer_image = 2131362032;
    public static final int color_shape = 2131362033;
    public static final int column = 2131362034;
    public static final int column_reverse = 2131362035;
    /**
     * The com_accountkit names are 37 consecutive fields, 2131362036 through 2131362072. Row 244
     * gives the first: 2131361792 + 244 = 2131362036. They stay together only because no other
     * name begins with "com_a".
     */
    public static final int com_accountkit_accountkit_check_sms_box = 2131362036;
    public static final int com_accountkit_accountkit_verify_number = 2131362037;
    public static final int com_accountkit_background = 2131362038;
    public static final int com_accountkit_check_email_button = 2131362039;
    /**
     * A suffix n from 1 to 6 does map to 2131362039 + n here, unlike the accessibility actions
     * above, because all six suffixes are single digits, so text order and numeric order agree.
     * The next name, ..._agreement, sorts after them because letters follow digits.
     */
    public static final int com_accountkit_confirmation_code_1 = 2131362040;
    public static final int com_accountkit_confirmation_code_2 = 2131362041;
    public static final int com_accountkit_confirmation_code_3 = 2131362042;
    public static final int com_accountkit_confirmation_code_4 = 2131362043;
    public static final int com_accountkit_confirmation_code_5 = 2131362044;
    public static final int com_accountkit_confirmation_code_6 = 2131362045;
    public static final int com_accountkit_confirmation_code_agreement = 2131362046;
    public static final int com_accountkit_content_bottom_fragment = 2131362047;
    public static final int com_accountkit_content_bottom_keyboard_fragment = 2131362048;
    public static final int com_accountkit_content_bottom_text_fragment = 2131362049;
    public static final int com_accountkit_content_center_fragment = 2131362050;
    public static final int com_accountkit_content_top_fragment = 2131362051;
    public static final int com_accountkit_content_top_text_fragment = 2131362052;
    public static final int com_accountkit_content_view = 2131362053;
    public static final int com_accountkit_country_code = 2131362054;
    public static final int com_accountkit_email = 2131362055;
    public static final int com_accountkit_email_layout = 2131362056;
    public static final int com_accountkit_footer_fragment = 2131362057;
    public static final int com_accountkit_header_fragment = 2131362058;
    public static final int com_accountkit_icon_view = 2131362059;
    public static final int com_accountkit_next_button = 2131362060;
    public static final int com_accountkit_other_ways_textview = 2131362061;
    public static final int com_accountkit_phone_number = 2131362062;
    public static final int com_accountkit_resend_button = 2131362063;
    public static final int com_accountkit_retry_button = 2131362064;
    public static final int com_accountkit_retry_email_button = 2131362065;
    public static final int com_accountkit_scroll_view = 2131362066;
    public static final int com_accountkit_send_in_fb_button = 2131362067;
    public static final int com_accountkit_send_in_phone_call = 2131362068;
    public static final int com_accountkit_space = 2131362069;
    public static final int com_accountkit_start_over_button = 2131362070;
    public static final int com_accountkit_text = 2131362071;
    public static final int com_accountkit_title = 2131362072;
    /**
     * This block of ten names shares one prefix and runs from 2131362073 to 2131362082. It sits
     * after the com_accountkit block because a (97) is below f (102) at the fifth character. Any
     * new name with a prefix sorting between the two blocks would shift every value from here on.
     */
    public static final int com_facebook_body_frame = 2131362073;
    public static final int com_facebook_button_xout = 2131362074;
    public static final int com_facebook_device_auth_instructions = 2131362075;
    public static final int com_facebook_fragment_container = 2131362076;
    public static final int com_facebook_login_fragment_progress_bar = 2131362077;
    public static final int com_facebook_smart_instructions_0 = 2131362078;
    public static final int com_facebook_smart_instructions_or = 2131362079;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362080;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131362081;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362082;
    /**
     * confirm_button and confirm_cancel_button (2131362083 and 2131362084) come before
     * confirmation_code (2131362085) because, after "confirm", the underscore is below a.
     */
    public static final int confirm_button = 2131362083;
    public static final int confirm_cancel_button = 2131362084;
    public static final int confirmation_code = 2131362085;
    public static final int connecting_text = 2131362086;
    public static final int constraint_layout = 2131362087;
    public static final int contact_support = 2131362088;
    /**
     * container (2131362089) comes first as the shortest, then container2 (2131362090), because
     * the digit 2 (50) is below the underscore. container_layout follows at 2131362091.
     */
    public static final int container = 2131362089;
    public static final int container2 = 2131362090;
    public static final int container_layout = 2131362091;
    public static final int content = 2131362092;
    public static final int contentPanel = 2131362093;
    public static final int content_type_text_view = 2131362094;
    public static final int content_view = 2131362095;
    public static final int context_text = 2131362096;
    public static final int continueButton = 2131362097;
    public static final int continue_button = 2131362098;
    public static final int conversion_image = 2131362099;
    public static final int coordinator = 2131362100;
    public static final int cos = 2131362101;
    public static final int country_code = 2131362102;
    public static final int country_code_holder_rly = 2131362103;
    public static final int country_dialog_lv = 2131362104;
    public static final int country_name_tv = 2131362105;
    public static final int couponInputEditText = 2131362106;
    public static final int coupon_logo = 2131362107;
    public static final int coupon_subscribe_action = 2131362108;
    public static final int cpf_input = 2131362109;
    public static final int create_account = 2131362110;
    public static final int credit_card_badges_container = 2131362111;
    public static final int credit_card_input = 2131362112;
    public static final int current_time = 2131362113;
    public static final int custom = 2131362114;
    public static final int customPanel = 2131362115;
    public static final int cut = 2131362116;
    public static final int dark = 2131362117;
    public static final int date = 2131362118;
    public static final int date_picker_actions = 2131362119;
    public static final int decelerate = 2131362120;
    public static final int decelerateAndComplete = 2131362121;
    public static final int decor_content_parent = 2131362122;
    public static final int default_activity_button = 2131362123;
    public static final int default_view = 2131362124;
    public static final int delete_button = 2131362125;
    public static final int deltaRelative = 2131362126;
    public static final int desc = 2131362127;
    public static final int description = 2131362128;
    public static final int description_message_text = 2131362129;
    public static final int description_text = 2131362130;
    public static final int description_text_view = 2131362131;
    public static final int design_bottom_sheet = 2131362132;
    public static final int design_menu_item_action_area = 2131362133;
    public static final int design_menu_item_action_area_stub = 2131362134;
    public static final int design_menu_item_text = 2131362135;
    public static final int design_navigation_view = 2131362136;
    public static final int dialog_button = 2131362137;
    public static final int dialog_rly = 2131362138;
    public static final int dimensions = 2131362139;
    public static final int direct = 2131362140;
    public static final int disableHome = 2131362141;
    public static final int discount_text = 2131362142;
    public static final int display_always = 2131362143;
    public static final int divider_bottom = 2131362144;
    public static final int divider_top = 2131362145;
    public static final int do_subscribe_button = 2131362146;
    public static final int do_subscribe_button_icon = 2131362147;
    public static final int do_subscribe_button_label = 2131362148;
    public static final int do_subscribe_loader = 2131362149;
    public static final int do_subscribe_premium_subscribe_button = 2131362150;
    public static final int do_subscribe_superpremium_subscribe_button = 2131362151;
    public static final int download_icon = 2131362152;
    public static final int download_premium_text = 2131362153;
    public static final int download_superpremium_text = 2131362154;
    /**
     * The four drag names are ordered by their capitals D, L, R, U, not by any layout logic, and
     * hold 2131362155 to 2131362158.
     */
    public static final int dragDown = 2131362155;
    public static final int dragLeft = 2131362156;
    public static final int dragRight = 2131362157;
    public static final int dragUp = 2131362158;
    public static final int dropdown_menu = 2131362159;
    /**
     * easeIn is a prefix of easeInOut, so they take 2131362160 and 2131362161. easeOut follows at
     * 2131362162 because O (79) is above I (73).
     */
    public static final int easeIn = 2131362160;
    public static final int easeInOut = 2131362161;
    public static final int easeOut = 2131362162;
    public static final int edit_image_view = 2131362163;
    public static final int edit_query = 2131362164;
    public static final int edit_text = 2131362165;
    public static final int edit_view = 2131362166;
    /**
     * emailContainer (2131362168) and email_container (2131362170) are two separate values two
     * apart, with email_button between them. Code must use the field whose spelling matches the
     * identifier it looks up.
     */
    public static final int email = 2131362167;
    public static final int emailContainer = 2131362168;
    public static final int email_button = 2131362169;
    public static final int email_container = 2131362170;
    public static final int email_input = 2131362171;
    public static final int email_layout = 2131362172;
    public static final int email_marketing_switch = 2131362173;
    public static final int empty_container = 2131362174;
    public static final int empty_image_view = 2131362175;
    public static final int end = 2131362176;
    public static final int end_padder = 2131362177;
    public static final int enterAlways = 2131362178;
    public static final int enterAlwaysCollapsed = 2131362179;
    public static final int enter_button = 2131362180;
    public static final int entity_description = 2131362181;
    public static final int entity_sponsor = 2131362182;
    public static final int entity_title = 2131362183;
    public static final int entity_type = 2131362184;
    public static final int error_image = 2131362185;
    public static final int error_message = 2131362186;
    public static final int error_message_container = 2131362187;
    public static final int error_message_text = 2131362188;
    public static final int error_msg = 2131362189;
    public static final int excellent_container = 2131362190;
    public static final int excellent_description_text = 2131362191;
    public static final int excellent_image = 2131362192;
    public static final int excellent_text = 2131362193;
    public static final int exitUntilCollapsed = 2131362194;
    public static final int expand_activities_button = 2131362195;
    public static final int expanded_menu = 2131362196;
    public static final int expiration_date_input = 2131362197;
    public static final int explorar_button = 2131362198;
    public static final int facebook_button = 2131362199;
    public static final int facebook_create_account = 2131362200;
    public static final int facebook_login = 2131362201;
    public static final int fade = 2131362202;
    public static final int failure_message = 2131362203;
    public static final int favorite_button = 2131362204;
    public static final int favorite_icon = 2131362205;
    public static final int favorite_text = 2131362206;
    public static final int favorite_toggle_layout = 2131362207;
    public static final int fill = 2131362208;
    public static final int fill_horizontal = 2131362209;
    public static final int fill_vertical = 2131362210;
    public static final int filled = 2131362211;
    public static final int filter_chip = 2131362212;
    public static final int filter_holder = 2131362213;
    public static final int filter_icon = 2131362214;
    public static final int filter_layout = 2131362215;
    public static final int filter_text = 2131362216;
    public static final int first = 2131362217;
    public static final int fitBottomStart = 2131362218;
    public static final int fitCenter = 2131362219;
    public static final int fitEnd = 2131362220;
    public static final int fitStart = 2131362221;
    public static final int fitToContents = 2131362222;
    public static final int fitXY = 2131362223;
    public static final int fixed = 2131362224;
    public static final int flag = 2131362225;
    public static final int flag_holder_lly = 2131362226;
    public static final int flag_imv = 2131362227;
    public static final int flex_end = 2131362228;
    public static final int flex_start = 2131362229;
    public static final int flip = 2131362230;
    public static final int float_collapsing_title = 2131362231;
    public static final int focusCrop = 2131362232;
    public static final int footer_holder = 2131362233;
    public static final int forever = 2131362234;
    public static final int forgot_password = 2131362235;
    public static final int forgot_password_text = 2131362236;
    public static final int fragment_holder = 2131362237;
    public static final int fragment_toolbar = 2131362238;
    public static final int frame_container = 2131362239;
    public static final int front_progress = 2131362240;
    public static final int fscv_id = 2131362241;
    public static final int fscv_title = 2131362242;
    public static final int gesture = 2131362243;
    public static final int ghost_view = 2131362244;
    public static final int ghost_view_holder = 2131362245;
    public static final int gone = 2131362246;
    public static final int gradient = 2131362247;
    public static final int graph = 2131362248;
    public static final int graph_wrap = 2131362249;
    public static final int group_divider = 2131362250;
    public static final int groups = 2131362251;
    /**
     * guideline100 (2131362255) falls between guideline1 (2131362254) and guideline2 (2131362256),
     * because only the first differing character counts: a 1 followed by anything sorts below a 2.
     * All the digit suffixes precede the underscore names, so guideline_neg100 comes after
     * guideline4 at 2131362261.
     */
    public static final int guideline = 2131362252;
    public static final int guideline0 = 2131362253;
    public static final int guideline1 = 2131362254;
    public static final int guideline100 = 2131362255;
    public static final int guideline2 = 2131362256;
    public static final int guideline200 = 2131362257;
    public static final int guideline3 = 2131362258;
    public static final int guideline4 = 2131362259;
    public static final int guideline_bottom = 2131362260;
    public static final int guideline_neg100 = 2131362261;
    public static final int guideline_top = 2131362262;
    public static final int hd_premium_text = 2131362263;
    public static final int hd_superpremium_text = 2131362264;
    public static final int head_message = 2131362265;
    public static final int header = 2131362266;
    public static final int header_1 = 2131362267;
    public static final int header_button = 2131362268;
    public static final int header_description = 2131362269;
    public static final int header_text = 2131362270;
    public static final int header_title = 2131362271;
    public static final int header_type = 2131362272;
    public static final int hideable = 2131362273;
    public static final int high_container = 2131362274;
    public static final int high_description_text = 2131362275;
    public static final int high_image = 2131362276;
    public static final int high_text = 2131362277;
    public static final int highlight_text = 2131362278;
    public static final int hint_text = 2131362279;
    public static final int history_icon = 2131362280;
    public static final int home = 2131362281;
    public static final int homeAsUp = 2131362282;
    public static final int hybrid = 2131362283;
    public static final int icon = 2131362284;
    public static final int icon_button = 2131362285;
    public static final int icon_group = 2131362286;
    public static final int icon_image_view = 2131362287;
    public static final int icon_only = 2131362288;
    public static final int ifRoom = 2131362289;
    public static final int ignore = 2131362290;
    public static final int image = 2131362291;
    public static final int imageView = 2131362292;
    public static final int image_container = 2131362293;
    public static final int image_view = 2131362294;
    public static final int image_view_group = 2131362295;
    /**
     * The three img_..._of_three names sort as one, three, two by spelling, with img_partner and
     * img_single_story placed between them. Their values, 2131362296, 2131362299 and 2131362300,
     * are therefore neither adjacent nor in counting order.
     */
    public static final int img_one_of_three = 2131362296;
    public static final int img_partner = 2131362297;
    public static final int img_single_story = 2131362298;
    public static final int img_three_of_three = 2131362299;
    public static final int img_two_of_three = 2131362300;
    public static final int include_details = 2131362301;
    public static final int include_see_all = 2131362302;
    public static final int include_table = 2131362303;
    public static final int indicator = 2131362304;
    public static final int info = 2131362305;
    public static final int info_message = 2131362306;
    public static final int initial_date_text = 2131362307;
    public static final int inline = 2131362308;
    public static final int input = 2131362309;
    public static final int inputEditText = 2131362310;
    public static final int input_code = 2131362311;
    public static final int input_country_code = 2131362312;
    public static final int input_phone = 2131362313;
    public static final int insert_code = 2131362314;
    public static final int insert_phone = 2131362315;
    public static final int invalidCouponTextView = 2131362316;
    public static final int invisible = 2131362317;
    public static final int italic = 2131362318;
    public static final int item_country_rly = 2131362319;
    public static final int item_touch_helper_previous_elevation = 2131362320;
    public static final int jumpToEnd = 2131362321;
    public static final int jumpToStart = 2131362322;
    public static final int label = 2131362323;
    public static final int label_block_hq = 2131362324;
    public static final int labeled = 2131362325;
    public static final int large = 2131362326;
    public static final int largeLabel = 2131362327;
    public static final int lay_number_2 = 2131362328;
    public static final int layer_view = 2131362329;
    public static final int layout = 2131362330;
    public static final int layout_container = 2131362331;
    public static final int layout_one_story = 2131362332;
    public static final int layout_stories = 2131362333;
    public static final int left = 2131362334;
    public static final int light = 2131362335;
    public static final int line1 = 2131362336;
    public static final int line3 = 2131362337;
    public static final int linear = 2131362338;
    public static final int linear_layout = 2131362339;
    public static final int linear_layout_background = 2131362340;
    public static final int link_coupon = 2131362341;
    public static final int links_content = 2131362342;
    public static final int listMode = 2131362343;
    public static final int list_item = 2131362344;
    public static final int list_view = 2131362345;
    public static final int list_winners = 2131362346;
    public static final int loading = 2131362347;
    public static final int loadingProgressBar = 2131362348;
    public static final int loading_fragment = 2131362349;
    public static final int loading_gif = 2131362350;
    public static final int loading_image = 2131362351;
    public static final int loading_layout = 2131362352;
    public static final int loading_message = 2131362353;
    public static final int loading_text = 2131362354;
    public static final int loading_view = 2131362355;
    public static final int login = 2131362356;
    public static final int login_facebook = 2131362357;
    public static final int logo = 2131362358;
    public static final int logo_image_view = 2131362359;
    public static final int logo_small = 2131362360;
    public static final int logo_white = 2131362361;
    public static final int loved_tag = 2131362362;
    public static final int loved_tag_image = 2131362363;
    public static final int lovely_image = 2131362364;
    /**
     * lucky_number_text_view (2131362365) comes before luckynumber1 and luckynumber2 (2131362366
     * and 2131362367) because, after "lucky", the underscore (95) is below n (110).
     */
    public static final int lucky_number_text_view = 2131362365;
    public static final int luckynumber1 = 2131362366;
    public static final int luckynumber2 = 2131362367;
    public static final int main_content = 2131362368;
    public static final int manage_downloads = 2131362369;
    public static final int masked = 2131362370;
    public static final int material_switch = 2131362371;
    public static final int max_progress = 2131362372;
    public static final int media_actions = 2131362373;
    public static final int menu_image_view = 2131362374;
    public static final int menu_switch = 2131362375;
    public static final int menu_text = 2131362376;
    public static final int message = 2131362377;
    public static final int message_text = 2131362378;
    public static final int messenger_send_button = 2131362379;
    public static final int middle = 2131362380;
    public static final int mini = 2131362381;
    public static final int mix_button = 2131362382;
    public static final int mix_header = 2131362383;
    public static final int month_grid = 2131362384;
    public static final int month_navigation_bar = 2131362385;
    public static final int month_navigation_fragment_toggle = 2131362386;
    public static final int month_navigation_next = 2131362387;
    public static final int month_navigation_previous = 2131362388;
    public static final int month_title = 2131362389;
    public static final int motionLayout = 2131362390;
    /**
     * The 20 mtrl_ names run unbroken from 2131362391 to 2131362410. Their internal order follows
     * the second word: calendar, card, child, internal, then picker.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362391;
    public static final int mtrl_calendar_days_of_week = 2131362392;
    public static final int mtrl_calendar_frame = 2131362393;
    public static final int mtrl_calendar_main_pane = 2131362394;
    public static final int mtrl_calendar_months = 2131362395;
    public static final int mtrl_calendar_selection_frame = 2131362396;
    public static final int mtrl_calendar_text_input_frame = 2131362397;
    public static final int mtrl_calendar_year_selector_frame = 2131362398;
    public static final int mtrl_card_checked_layer_id = 2131362399;
    public static final int mtrl_child_content_container = 2131362400;
    public static final int mtrl_internal_children_alpha_tag = 2131362401;
    public static final int mtrl_picker_fullscreen = 2131362402;
    public static final int mtrl_picker_header = 2131362403;
    public static final int mtrl_picker_header_selection_text = 2131362404;
    public static final int mtrl_picker_header_title_and_selection = 2131362405;
    public static final int mtrl_picker_header_toggle = 2131362406;
    public static final int mtrl_picker_text_input_date = 2131362407;
    public static final int mtrl_picker_text_input_range_end = 2131362408;
    public static final int mtrl_picker_text_input_range_start = 2131362409;
    public static final int mtrl_picker_title_text = 2131362410;
    public static final int mulher = 2131362411;
    public static final int multiply = 2131362412;
    public static final int music_name = 2131362413;
    public static final int music_name_layout = 2131362414;
    public static final int musics_list = 2131362415;
    public static final int name = 2131362416;
    public static final int name_input = 2131362417;
    public static final int name_text = 2131362418;
    public static final int nav_cancel = 2131362419;
    public static final int nav_create_account = 2131362420;
    /**
     * nav_dismiss (2131362421) and nav_dissmiss (2131362422) are two separate fields with separate
     * values. The first sorts first because, after the shared "nav_dis", m (109) is below s (115).
     */
    public static final int nav_dismiss = 2131362421;
    public static final int nav_dissmiss = 2131362422;
    public static final int nav_login = 2131362423;
    public static final int nav_ok = 2131362424;
    public static final int nav_signin = 2131362425;
    public static final int nav_try_again = 2131362426;
    public static final int navigation_header_container = 2131362427;
    public static final int negative_button = 2131362428;
    public static final int nestedScrollView = 2131362429;
    public static final int never = 2131362430;
    public static final int never_display = 2131362431;
    public static final int new_tag = 2131362432;
    public static final int next_button = 2131362433;
    public static final int noScroll = 2131362434;
    public static final int no_advertising_premium_text = 2131362435;
    public static final int no_advertising_superpremium_text = 2131362436;
    public static final int no_promotions_layout = 2131362437;
    public static final int no_result_tv = 2131362438;
    public static final int no_results = 2131362439;
    public static final int none = 2131362440;
    public static final int normal = 2131362441;
    public static final int not_now = 2131362442;
    public static final int not_now_button = 2131362443;
    /**
     * The plain name notification (2131362444) precedes every longer notification_ name because it
     * is a prefix of them. The four notification_playable_ fields run from 2131362452 to
     * 2131362455.
     */
    public static final int notification = 2131362444;
    public static final int notification_background = 2131362445;
    public static final int notification_collapsed_image = 2131362446;
    public static final int notification_collapsed_message = 2131362447;
    public static final int notification_collapsed_title = 2131362448;
    public static final int notification_info = 2131362449;
    public static final int notification_main_column = 2131362450;
    public static final int notification_main_column_container = 2131362451;
    public static final int notification_playable_image = 2131362452;
    public static final int notification_playable_message = 2131362453;
    public static final int notification_playable_play_action = 2131362454;
    public static final int notification_playable_title = 2131362455;
    public static final int notification_text = 2131362456;
    /**
     * The eleven now_playing names hold 2131362457 to 2131362467. now_playing_musics precedes
     * now_playing_musics_list as its prefix, and now_playing_playlists_list sorts after
     * now_playing_play_pause because "play_" has the underscore where "playl" has l.
     */
    public static final int now_playing = 2131362457;
    public static final int now_playing_back = 2131362458;
    public static final int now_playing_content = 2131362459;
    public static final int now_playing_hate = 2131362460;
    public static final int now_playing_love = 2131362461;
    public static final int now_playing_musics = 2131362462;
    public static final int now_playing_musics_list = 2131362463;
    public static final int now_playing_next = 2131362464;
    public static final int now_playing_play_pause = 2131362465;
    public static final int now_playing_playlists_list = 2131362466;
    public static final int now_playing_progress_time = 2131362467;
    /**
     * nowrap starts with the same three letters but follows the whole now_playing run, because the
     * underscore (95) sorts before r (114). It takes 2131362468.
     */
    public static final int nowrap = 2131362468;
    public static final int off = 2131362469;
    public static final int offline_bar = 2131362470;
    public static final int offline_layout = 2131362471;
    public static final int offline_switch = 2131362472;
    public static final int offline_text = 2131362473;
    public static final int ok = 2131362474;
    public static final int old_price = 2131362475;
    public static final int on = 2131362476;
    public static final int onda_bottom = 2131362477;
    public static final int onda_top = 2131362478;
    public static final int ondemand_premium_text = 2131362479;
    public static final int ondemand_superpremium_text = 2131362480;
    public static final int opaque_color_layer = 2131362481;
    public static final int open_graph = 2131362482;
    public static final int outline = 2131362483;
    public static final int packed = 2131362484;
    public static final int page = 2131362485;
    public static final int pager = 2131362486;
    public static final int parallax = 2131362487;
    public static final int parent = 2131362488;
    public static final int parentPanel = 2131362489;
    public static final int parentRelative = 2131362490;
    public static final int parent_matrix = 2131362491;
    public static final int partnersTextView = 2131362492;
    public static final int password = 2131362493;
    public static final int password_layout = 2131362494;
    public static final int password_toggle = 2131362495;
    public static final int path = 2131362496;
    public static final int pathRelative = 2131362497;
    public static final int pay_by_coupoun = 2131362498;
    public static final int payment_modes = 2131362499;
    public static final int payment_modes_include = 2131362500;
    public static final int peekHeight = 2131362501;
    public static final int pending_text = 2131362502;
    public static final int percent = 2131362503;
    public static final int period_buttons = 2131362504;
    public static final int period_monthly_button = 2131362505;
    public static final int period_yearly_button = 2131362506;
    public static final int phone = 2131362507;
    public static final int phoneContainer = 2131362508;
    public static final int phone_ddd = 2131362509;
    public static final int phone_number = 2131362510;
    public static final int pin = 2131362511;
    /**
     * The eight place_autocomplete names are consecutive, 2131362512 to 2131362519, from row 720.
     */
    public static final int place_autocomplete_clear_button = 2131362512;
    public static final int place_autocomplete_powered_by_google = 2131362513;
    public static final int place_autocomplete_prediction_primary_text = 2131362514;
    public static final int place_autocomplete_prediction_secondary_text = 2131362515;
    public static final int place_autocomplete_progress = 2131362516;
    public static final int place_autocomplete_search_button = 2131362517;
    public static final int place_autocomplete_search_input = 2131362518;
    public static final int place_autocomplete_separator = 2131362519;
    public static final int placeholder_description = 2131362520;
    public static final int placeholder_image = 2131362521;
    public static final int placeholder_title = 2131362522;
    /**
     * Four names follow one pattern, ordered premium before super_premium (p before s), then
     * period before price (e before r), for 2131362523 to 2131362526. The same four-way ordering
     * repeats for the table_change_plan_, table_plans_ and upgrade_ names below, each with its own
     * values.
     */
    public static final int plan_buttons_premium_period_text_view = 2131362523;
    public static final int plan_buttons_premium_price_text_view = 2131362524;
    public static final int plan_buttons_super_premium_period_text_view = 2131362525;
    public static final int plan_buttons_super_premium_price_text_view = 2131362526;
    public static final int plan_name = 2131362527;
    public static final int plan_price_text = 2131362528;
    public static final int plan_text = 2131362529;
    public static final int play_artist = 2131362530;
    public static final int play_artist_button = 2131362531;
    public static final int play_artist_station = 2131362532;
    public static final int play_button = 2131362533;
    public static final int play_container = 2131362534;
    public static final int play_station_button = 2131362535;
    public static final int playable_card = 2131362536;
    public static final int playable_description_text = 2131362537;
    public static final int playable_subtitle_text = 2131362538;
    public static final int playable_title_text = 2131362539;
    public static final int player = 2131362540;
    public static final int playlist_background = 2131362541;
    public static final int playlist_background_holder = 2131362542;
    public static final int playlist_button = 2131362543;
    public static final int playlist_hd = 2131362544;
    public static final int playlist_image = 2131362545;
    public static final int playlist_loading = 2131362546;
    public static final int playlist_name = 2131362547;
    public static final int playlist_name_edit_text = 2131362548;
    public static final int playlist_name_layout = 2131362549;
    public static final int playlist_name_text = 2131362550;
    public static final int playlist_name_text_view = 2131362551;
    public static final int playlist_size = 2131362552;
    public static final int playlist_title = 2131362553;
    public static final int playlists = 2131362554;
    /**
     * The premium and superpremium pairs are not always adjacent. Here playlists_row sorts between
     * them, since r falls between p and s, so the two text fields hold 2131362555 and 2131362557.
     */
    public static final int playlists_premium_text = 2131362555;
    public static final int playlists_row = 2131362556;
    public static final int playlists_superpremium_text = 2131362557;
    public static final int popup = 2131362558;
    public static final int position = 2131362559;
    public static final int positive_button = 2131362560;
    public static final int postLayout = 2131362561;
    public static final int preference_divider_view = 2131362562;
    public static final int premium = 2131362563;
    public static final int premium_check_text = 2131362564;
    public static final int premium_layout = 2131362565;
    public static final int premium_tag_text = 2131362566;
    public static final int premium_text = 2131362567;
    public static final int preview_image = 2131362568;
    public static final int preview_text = 2131362569;
    public static final int price = 2131362570;
    public static final int price_premium_text = 2131362571;
    public static final int price_superpremium_text = 2131362572;
    public static final int privacity_and_terms_of_use = 2131362573;
    public static final int privacy = 2131362574;
    public static final int private_terms_text = 2131362575;
    public static final int profile_picture = 2131362576;
    /**
     * progess_bar, progressBar and progress_bar are three unrelated constants (2131362577,
     * 2131362578 and 2131362580). progess_bar sorts first because its fifth letter e (101) is
     * below r (114).
     */
    public static final int progess_bar = 2131362577;
    public static final int progressBar = 2131362578;
    public static final int progressCircle = 2131362579;
    public static final int progress_bar = 2131362580;
    public static final int progress_button = 2131362581;
    public static final int progress_button_white = 2131362582;
    public static final int progress_circular = 2131362583;
    public static final int progress_horizontal = 2131362584;
    public static final int promo_tag = 2131362585;
    public static final int promotion_card = 2131362586;
    public static final int promotion_card_button = 2131362587;
    public static final int promotion_card_button_text = 2131362588;
    public static final int promotion_card_image = 2131362589;
    public static final int promotion_card_text = 2131362590;
    public static final int promotion_detail_btn_image = 2131362591;
    public static final int promotion_detail_cover_image = 2131362592;
    public static final int promotion_detail_step_description = 2131362593;
    public static final int promotion_detail_step_order = 2131362594;
    public static final int promotion_detail_title = 2131362595;
    public static final int promotion_history_image = 2131362596;
    public static final int promotion_history_subtilte = 2131362597;
    public static final int promotion_history_title = 2131362598;
    public static final int promotion_image = 2131362599;
    public static final int promotion_message = 2131362600;
    public static final int promotion_subtitle = 2131362601;
    public static final int promotion_title = 2131362602;
    public static final int puller_image = 2131362603;
    public static final int radio = 2131362604;
    public static final int rate_app_layout = 2131362605;
    public static final int rate_playlist_layout = 2131362606;
    public static final int rating_playlist = 2131362607;
    public static final int ratio = 2131362608;
    public static final int reason_text = 2131362609;
    public static final int rectangles = 2131362610;
    /**
     * recyclerView (2131362611), recycler_view (2131362612) and recyclerview (2131362619) are
     * distinct values. recycler_view_1 to recycler_view_6 sit between them at 2131362612 + n, with
     * single-digit suffixes keeping numeric order.
     */
    public static final int recyclerView = 2131362611;
    public static final int recycler_view = 2131362612;
    public static final int recycler_view_1 = 2131362613;
    public static final int recycler_view_2 = 2131362614;
    public static final int recycler_view_3 = 2131362615;
    public static final int recycler_view_4 = 2131362616;
    public static final int recycler_view_5 = 2131362617;
    public static final int recycler_view_6 = 2131362618;
    public static final int recyclerview = 2131362619;
    public static final int relative_layout_button = 2131362620;
    public static final int release_text = 2131362621;
    public static final int remove_all_btn = 2131362622;
    public static final int restore_subscription = 2131362623;
    public static final int results = 2131362624;
    public static final int retry = 2131362625;
    public static final int reverseSawtooth = 2131362626;
    public static final int right = 2131362627;
    public static final int right_icon = 2131362628;
    public static final int right_side = 2131362629;
    public static final int rounded = 2131362630;
    public static final int row = 2131362631;
    /**
     * row_1 through row_8 hold 2131362631 + n for n from 1 to 8, ending at 2131362639. row_bg then
     * follows at 2131362640 because letters sort after digits.
     */
    public static final int row_1 = 2131362632;
    public static final int row_2 = 2131362633;
    public static final int row_3 = 2131362634;
    public static final int row_4 = 2131362635;
    public static final int row_5 = 2131362636;
    public static final int row_6 = 2131362637;
    public static final int row_7 = 2131362638;
    public static final int row_8 = 2131362639;
    public static final int row_bg = 2131362640;
    public static final int row_reverse = 2131362641;
    public static final int satellite = 2131362642;
    public static final int save_non_transition_alpha = 2131362643;
    public static final int save_overlay_view = 2131362644;
    public static final int sawtooth = 2131362645;
    public static final int scale = 2131362646;
    public static final int screen = 2131362647;
    public static final int scrim = 2131362648;
    public static final int scroll = 2131362649;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView sort by their capitals I (73) and V
     * (86). The underscore names follow, and scrollable comes last at 2131362654.
     */
    public static final int scrollIndicatorDown = 2131362650;
    public static final int scrollIndicatorUp = 2131362651;
    public static final int scrollView = 2131362652;
    public static final int scroll_view = 2131362653;
    public static final int scrollable = 2131362654;
    /**
     * The thirteen search_ names run from search_badge (2131362655) to search_voice_btn
     * (2131362667), from row 863.
     */
    public static final int search_badge = 2131362655;
    public static final int search_bar = 2131362656;
    public static final int search_button = 2131362657;
    public static final int search_close_btn = 2131362658;
    public static final int search_edit_frame = 2131362659;
    public static final int search_edt = 2131362660;
    public static final int search_go_btn = 2131362661;
    public static final int search_icon = 2131362662;
    public static final int search_mag_icon = 2131362663;
    public static final int search_plate = 2131362664;
    public static final int search_row_layout = 2131362665;
    public static final int search_src_text = 2131362666;
    public static final int search_voice_btn = 2131362667;
    public static final int second = 2131362668;
    public static final int section_title = 2131362669;
    public static final int security_code_input = 2131362670;
    public static final int see_all_button = 2131362671;
    public static final int see_more_button = 2131362672;
    public static final int select_dialog_listview = 2131362673;
    public static final int selected = 2131362674;
    public static final int selected_country_tv = 2131362675;
    public static final int send = 2131362676;
    public static final int send_email = 2131362677;
    public static final int send_email_button = 2131362678;
    public static final int separator = 2131362679;
    public static final int separator_bottom = 2131362680;
    public static final int separator_description_text = 2131362681;
    public static final int separator_searchInput_text = 2131362682;
    public static final int separator_top = 2131362683;
    public static final int share_container = 2131362684;
    public static final int share_facebook = 2131362685;
    public static final int share_image = 2131362686;
    public static final int share_text = 2131362687;
    public static final int share_twitter = 2131362688;
    public static final int share_whatsapp = 2131362689;
    public static final int shortcut = 2131362690;
    public static final int showCustom = 2131362691;
    public static final int showHome = 2131362692;
    public static final int showTitle = 2131362693;
    public static final int sin = 2131362694;
    public static final int single_card_layout = 2131362695;
    public static final int skipCollapsed = 2131362696;
    public static final int skip_and_back_premium_text = 2131362697;
    public static final int skip_and_back_superpremium_text = 2131362698;
    public static final int skip_button = 2131362699;
    public static final int slide = 2131362700;
    public static final int slider_image = 2131362701;
    public static final int small = 2131362702;
    public static final int smallLabel = 2131362703;
    public static final int sms_button = 2131362704;
    public static final int snackbar_action = 2131362705;
    public static final int snackbar_text = 2131362706;
    public static final int snap = 2131362707;
    public static final int snapMargins = 2131362708;
    public static final int sound_wave_image = 2131362709;
    public static final int space_around = 2131362710;
    public static final int space_between = 2131362711;
    public static final int space_evenly = 2131362712;
    public static final int spacer = 2131362713;
    public static final int spline = 2131362714;
    public static final int split_action_bar = 2131362715;
    public static final int sponsor = 2131362716;
    public static final int sponsor_container = 2131362717;
    public static final int spot_conversion_text_view = 2131362718;
    public static final int spread = 2131362719;
    public static final int spread_inside = 2131362720;
    public static final int square = 2131362721;
    public static final int src_atop = 2131362722;
    public static final int src_in = 2131362723;
    public static final int src_over = 2131362724;
    public static final int standard = 2131362725;
    public static final int start = 2131362726;
    public static final int startHorizontal = 2131362727;
    public static final int startVertical = 2131362728;
    public static final int state_image = 2131362729;
    public static final int staticLayout = 2131362730;
    public static final int staticPostLayout = 2131362731;
    public static final int station_title = 2131362732;
    public static final int status_bar_latest_event_content = 2131362733;
    public static final int status_text = 2131362734;
    public static final int steps = 2131362735;
    public static final int stop = 2131362736;
    public static final int stories_timeline = 2131362737;
    public static final int story_image = 2131362738;
    public static final int story_image_small = 2131362739;
    public static final int story_title = 2131362740;
    public static final int stretch = 2131362741;
    public static final int submenuarrow = 2131362742;
    public static final int submit_area = 2131362743;
    public static final int subscribe_button = 2131362744;
    public static final int subscribe_scroll_view = 2131362745;
    public static final int subtitle = 2131362746;
    public static final int subtitle_text = 2131362747;
    public static final int subtitle_text_view = 2131362748;
    public static final int success_text = 2131362749;
    public static final int superplayer_create_account = 2131362750;
    public static final int superplayer_login = 2131362751;
    public static final int superpremium_check_text = 2131362752;
    public static final int superpremium_text = 2131362753;
    public static final int swipe_refresh_layout = 2131362754;
    public static final int switch_button = 2131362755;
    public static final int synopsis_card_image = 2131362756;
    public static final int tabMode = 2131362757;
    public static final int tab_icon = 2131362758;
    public static final int tab_layout = 2131362759;
    public static final int table = 2131362760;
    public static final int table_change_plan_premium_period_text_view = 2131362761;
    public static final int table_change_plan_premium_price_text_view = 2131362762;
    public static final int table_change_plan_super_premium_period_text_view = 2131362763;
    public static final int table_change_plan_super_premium_price_text_view = 2131362764;
    /**
     * table_plan (2131362765) and table_plan_include (2131362766) sit between the
     * table_change_plan_ quartet (2131362761 to 2131362764) and the table_plans_ quartet
     * (2131362767 to 2131362770). This is because "table_plan_" has the underscore where
     * "table_plans" has s.
     */
    public static final int table_plan = 2131362765;
    public static final int table_plan_include = 2131362766;
    public static final int table_plans_premium_period_text_view = 2131362767;
    public static final int table_plans_premium_price_text_view = 2131362768;
    public static final int table_plans_super_premium_period_text_view = 2131362769;
    public static final int table_plans_super_premium_price_text_view = 2131362770;
    public static final int tabs = 2131362771;
    public static final int tag_accessibility_actions = 2131362772;
    public static final int tag_accessibility_clickable_spans = 2131362773;
    public static final int tag_accessibility_heading = 2131362774;
    public static final int tag_accessibility_pane_title = 2131362775;
    public static final int tag_screen_reader_focusable = 2131362776;
    public static final int tag_transition_group = 2131362777;
    public static final int tag_unhandled_key_event_manager = 2131362778;
    public static final int tag_unhandled_key_listeners = 2131362779;
    /**
     * tags (2131362780) follows the eight tag_ names because the underscore sorts below s.
     */
    public static final int tags = 2131362780;
    public static final int technical_description = 2131362781;
    public static final int terms = 2131362782;
    public static final int terms_check = 2131362783;
    public static final int terms_text = 2131362784;
    public static final int terms_text_container = 2131362785;
    public static final int terrain = 2131362786;
    public static final int test_checkbox_android_button_tint = 2131362787;
    public static final int test_checkbox_app_button_tint = 2131362788;
    /**
     * text1 is followed by its four welcome_page names before text2 comes. So text2 is 2131362795,
     * five above text1 (2131362790), not one.
     */
    public static final int text = 2131362789;
    public static final int text1 = 2131362790;
    public static final int text1_welcome_page1 = 2131362791;
    public static final int text1_welcome_page2 = 2131362792;
    public static final int text1_welcome_page3 = 2131362793;
    public static final int text1_welcome_page4 = 2131362794;
    public static final int text2 = 2131362795;
    public static final int text2_welcome_page2 = 2131362796;
    public static final int text2_welcome_page3 = 2131362797;
    public static final int text2_welcome_page4 = 2131362798;
    public static final int textEnd = 2131362799;
    public static final int textInputLayout = 2131362800;
    public static final int textSpacerNoButtons = 2131362801;
    public static final int textSpacerNoTitle = 2131362802;
    public static final int textStart = 2131362803;
    /**
     * textView holds 2131362804, and textView2 to textView6 hold 2131362805 to 2131362809.
     * textView8 is 2131362810, only six above textView, so the digit suffix can't be used to
     * compute a value.
     */
    public static final int textView = 2131362804;
    public static final int textView2 = 2131362805;
    public static final int textView3 = 2131362806;
    public static final int textView4 = 2131362807;
    public static final int textView5 = 2131362808;
    public static final int textView6 = 2131362809;
    public static final int textView8 = 2131362810;
    public static final int text_container = 2131362811;
    public static final int text_enjoy_all_features = 2131362812;
    public static final int text_input_end_icon = 2131362813;
    public static final int text_input_layout = 2131362814;
    public static final int text_input_start_icon = 2131362815;
    public static final int text_view = 2131362816;
    public static final int textinput_counter = 2131362817;
    public static final int textinput_error = 2131362818;
    public static final int textinput_helper_text = 2131362819;
    public static final int third = 2131362820;
    public static final int time = 2131362821;
    public static final int title = 2131362822;
    public static final int titleDividerNoCustom = 2131362823;
    public static final int titleTextView = 2131362824;
    public static final int title_desc = 2131362825;
    public static final int title_options_list_view = 2131362826;
    public static final int title_template = 2131362827;
    public static final int title_text = 2131362828;
    public static final int title_text_view = 2131362829;
    public static final int title_tv = 2131362830;
    public static final int toggle = 2131362831;
    /**
     * toolBar (2131362832) precedes toolbar (2131362833) because B (66) is below b (98). They are
     * not interchangeable.
     */
    public static final int toolBar = 2131362832;
    public static final int toolbar = 2131362833;
    public static final int toolbar_collapsing_title = 2131362834;
    public static final int toolbar_container = 2131362835;
    public static final int toolbar_layout = 2131362836;
    public static final int top = 2131362837;
    public static final int topPanel = 2131362838;
    public static final int top_info = 2131362839;
    public static final int top_playlist_name = 2131362840;
    public static final int top_separator = 2131362841;
    public static final int top_title = 2131362842;
    public static final int total_time = 2131362843;
    public static final int touch_outside = 2131362844;
    public static final int track_art = 2131362845;
    public static final int track_art_container = 2131362846;
    /**
     * The seventeen track_info names run from 2131362847 to 2131362863, with bare track_info first
     * as their common prefix. track_name follows at 2131362864 because n sorts after i.
     */
    public static final int track_info = 2131362847;
    public static final int track_info_album_text_view = 2131362848;
    public static final int track_info_artist_text_view = 2131362849;
    public static final int track_info_close_button = 2131362850;
    public static final int track_info_composers_text_view = 2131362851;
    public static final int track_info_content_layout = 2131362852;
    public static final int track_info_dismiss_view = 2131362853;
    public static final int track_info_duration_text_view = 2131362854;
    public static final int track_info_loading_image_view = 2131362855;
    public static final int track_info_loading_layout = 2131362856;
    public static final int track_info_next = 2131362857;
    public static final int track_info_play_pause = 2131362858;
    public static final int track_info_progress_time = 2131362859;
    public static final int track_info_recorder_text_view = 2131362860;
    public static final int track_info_title_text_view = 2131362861;
    public static final int track_info_tracks = 2131362862;
    public static final int track_info_year_text_view = 2131362863;
    public static final int track_name = 2131362864;
    public static final int transitionToEnd = 2131362865;
    public static final int transitionToStart = 2131362866;
    public static final int transition_current_scene = 2131362867;
    public static final int transition_layout_save = 2131362868;
    public static final int transition_position = 2131362869;
    public static final int transition_scene_layoutid_cache = 2131362870;
    public static final int transition_transform = 2131362871;
    public static final int transparent_buttons = 2131362872;
    public static final int trial = 2131362873;
    public static final int trial_days = 2131362874;
    public static final int trial_remaining_days_text = 2131362875;
    public static final int trial_remaining_days_text1 = 2131362876;
    public static final int trial_remaining_days_text2 = 2131362877;
    public static final int trial_remaining_description_text = 2131362878;
    public static final int trial_text_view = 2131362879;
    public static final int trial_title_text_view = 2131362880;
    public static final int trial_welcome_description_text = 2131362881;
    public static final int triangle = 2131362882;
    public static final int two_cards_layout = 2131362883;
    public static final int txt_telecom = 2131362884;
    public static final int txt_title = 2131362885;
    public static final int type_text = 2131362886;
    public static final int type_text_view = 2131362887;
    public static final int unchecked = 2131362888;
    public static final int underline = 2131362889;
    public static final int uniform = 2131362890;
    public static final int unknown = 2131362891;
    public static final int unlabeled = 2131362892;
    public static final int up = 2131362893;
    public static final int updated = 2131362894;
    public static final int upgradeIntroTextView = 2131362895;
    public static final int upgrade_more_info_button = 2131362896;
    public static final int upgrade_premium_button = 2131362897;
    public static final int upgrade_premium_period_text_view = 2131362898;
    public static final int upgrade_premium_price_text_view = 2131362899;
    public static final int upgrade_super_premium_button = 2131362900;
    public static final int upgrade_super_premium_period_text_view = 2131362901;
    public static final int upgrade_super_premium_price_text_view = 2131362902;
    public static final int useLogo = 2131362903;
    public static final int user_layout = 2131362904;
    public static final int user_type = 2131362905;
    public static final int value_text = 2131362906;
    public static final int verifiedImageView = 2131362907;
    public static final int version_code = 2131362908;
    public static final int vertical_separator = 2131362909;
    public static final int video_view = 2131362910;
    public static final int view = 2131362911;
    public static final int view_animator = 2131362912;
    public static final int view_offset_helper = 2131362913;
    public static final int view_pager = 2131362914;
    public static final int view_pager_container = 2131362915;
    /**
     * view_pager (2131362914) and viewpager (2131362916) are separate values, with
     * view_pager_container between them. The underscore forms sort first, and video_view comes
     * before view because d is below e.
     */
    public static final int viewpager = 2131362916;
    public static final int visible = 2131362917;
    public static final int visit_website = 2131362918;
    public static final int wait = 2131362919;
    public static final int wave_right = 2131362920;
    /**
     * web_view (2131362921) and webview (2131362922) follow the same rule: the underscore (95)
     * sorts below v (118).
     */
    public static final int web_view = 2131362921;
    public static final int webview = 2131362922;
    public static final int white_layer = 2131362923;
    public static final int wide = 2131362924;
    public static final int wifi_switch = 2131362925;
    public static final int winner_name = 2131362926;
    public static final int withText = 2131362927;
    /**
     * wrap is a prefix of the two names after it, so it comes first at 2131362928. wrap_content
     * and wrap_reverse follow in letter order.
     */
    public static final int wrap = 2131362928;
    public static final int wrap_content = 2131362929;
    /**
     * Largest value in the table. A name sorting after wrap_reverse would take 2131362931 and
     * leave every existing value unchanged. Adding a name anywhere earlier raises every later
     * value by one, so any number copied out of this table as a literal would then name a
     * different field.
     */
    public static final int wrap_reverse = 2131362930;
}
