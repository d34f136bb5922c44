/*
 * Defines a flat table of named int constants, with no methods and no state besides the constants
 * themselves. Names appear in ascending character order. Values start at 2130837504 and rise by
 * exactly one from each name to the next, ending at 2130837827, so the 324 names map onto 324
 * distinct, contiguous numbers whose numeric order matches the name order. Because each field is
 * public static final with a literal initializer, Java treats it as a compile-time constant, and
 * the compiler copies the number into each place the name is used.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one; an instance can be made but carries nothing, and members are reached through
 * the class name. None of the initializers refers to another field or class, so the order in which
 * the fields are initialized cannot change any value.
 */
public final class DrawableIds {
    /**
     * Holds the lowest value, and every later constant equals this number plus its zero-based
     * position in the list. For example, ab_transparent_example is sixth, so it holds 2130837504 +
     * 5 = 2130837509. Callers get these numbers copied in at compile time, so editing a value here
     * does not reach already compiled code that uses the name until that code is compiled again.
     */
    public static final int ab_background_textured_example = 2130837504;
    public static final int ab_bottom_solid_example = 2130837505;
    public static final int ab_solid_example = 2130837506;
    public static final int ab_stacked_solid_example = 2130837507;
    public static final int ab_texture_tile_example = 2130837508;
    public static final int ab_transparent_example = 2130837509;
    /**
     * The abs__ names keep their double underscore as part of the identifier. This run reaches up
     * to abs__toast_frame at 2130837621, which gives 2130837621 - 2130837510 + 1 = 112 consecutive
     * values under that prefix. Dark and light variants are not always neighbours: here the
     * inverse entry sits between them. So abs__ab_bottom_solid_dark_holo at 2130837510 and
     * abs__ab_bottom_solid_light_holo at 2130837512 differ by two, not one.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 2130837510;
    public static final int abs__ab_bottom_solid_inverse_holo = 2130837511;
    public static final int abs__ab_bottom_solid_light_holo = 2130837512;
    public static final int abs__ab_bottom_transparent_dark_holo = 2130837513;
    public static final int abs__ab_bottom_transparent_light_holo = 2130837514;
    public static final int abs__ab_share_pack_holo_dark = 2130837515;
    public static final int abs__ab_share_pack_holo_light = 2130837516;
    public static final int abs__ab_solid_dark_holo = 2130837517;
    public static final int abs__ab_solid_light_holo = 2130837518;
    public static final int abs__ab_solid_shadow_holo = 2130837519;
    public static final int abs__ab_stacked_solid_dark_holo = 2130837520;
    public static final int abs__ab_stacked_solid_light_holo = 2130837521;
    public static final int abs__ab_stacked_transparent_dark_holo = 2130837522;
    public static final int abs__ab_stacked_transparent_light_holo = 2130837523;
    public static final int abs__ab_transparent_dark_holo = 2130837524;
    public static final int abs__ab_transparent_light_holo = 2130837525;
    public static final int abs__activated_background_holo_dark = 2130837526;
    public static final int abs__activated_background_holo_light = 2130837527;
    /**
     * Where a _dark and a _light name do sit side by side, as in this pair, the _dark one comes
     * first because 'd' sorts before 'l', giving 2130837528 and 2130837529. State words are placed
     * by spelling, not by any sequence of states. So default (2130837528) precedes focused
     * (2130837530), plain holo (2130837532) and pressed (2130837534).
     */
    public static final int abs__btn_cab_done_default_holo_dark = 2130837528;
    public static final int abs__btn_cab_done_default_holo_light = 2130837529;
    public static final int abs__btn_cab_done_focused_holo_dark = 2130837530;
    public static final int abs__btn_cab_done_focused_holo_light = 2130837531;
    public static final int abs__btn_cab_done_holo_dark = 2130837532;
    public static final int abs__btn_cab_done_holo_light = 2130837533;
    public static final int abs__btn_cab_done_pressed_holo_dark = 2130837534;
    public static final int abs__btn_cab_done_pressed_holo_light = 2130837535;
    public static final int abs__cab_background_bottom_holo_dark = 2130837536;
    public static final int abs__cab_background_bottom_holo_light = 2130837537;
    public static final int abs__cab_background_top_holo_dark = 2130837538;
    public static final int abs__cab_background_top_holo_light = 2130837539;
    public static final int abs__ic_ab_back_holo_dark = 2130837540;
    public static final int abs__ic_ab_back_holo_light = 2130837541;
    public static final int abs__ic_cab_done_holo_dark = 2130837542;
    public static final int abs__ic_cab_done_holo_light = 2130837543;
    /**
     * abs__ic_clear is the 41st name, so it holds 2130837504 + 40 = 2130837544, and the longer
     * names that extend it follow straight after. Every value here is a distinct constant
     * expression, so any of them can serve as a case label in a switch statement. Two labels with
     * the same value in one switch would be a compile error, which the one-step run rules out.
     */
    public static final int abs__ic_clear = 2130837544;
    public static final int abs__ic_clear_disabled = 2130837545;
    public static final int abs__ic_clear_holo_light = 2130837546;
    public static final int abs__ic_clear_normal = 2130837547;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837548;
    public static final int abs__ic_clear_search_api_holo_light = 2130837549;
    public static final int abs__ic_commit_search_api_holo_dark = 2130837550;
    public static final int abs__ic_commit_search_api_holo_light = 2130837551;
    public static final int abs__ic_go = 2130837552;
    public static final int abs__ic_go_search_api_holo_light = 2130837553;
    public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837554;
    public static final int abs__ic_menu_moreoverflow_holo_light = 2130837555;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837556;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837557;
    public static final int abs__ic_menu_share_holo_dark = 2130837558;
    public static final int abs__ic_menu_share_holo_light = 2130837559;
    public static final int abs__ic_search = 2130837560;
    public static final int abs__ic_search_api_holo_light = 2130837561;
    public static final int abs__ic_voice_search = 2130837562;
    public static final int abs__ic_voice_search_api_holo_light = 2130837563;
    public static final int abs__item_background_holo_dark = 2130837564;
    public static final int abs__item_background_holo_light = 2130837565;
    public static final int abs__list_activated_holo = 2130837566;
    public static final int abs__list_divider_holo_dark = 2130837567;
    public static final int abs__list_divider_holo_light = 2130837568;
    public static final int abs__list_focused_holo = 2130837569;
    public static final int abs__list_longpressed_holo = 2130837570;
    public static final int abs__list_pressed_holo_dark = 2130837571;
    public static final int abs__list_pressed_holo_light = 2130837572;
    public static final int abs__list_selector_background_transition_holo_dark = 2130837573;
    public static final int abs__list_selector_background_transition_holo_light = 2130837574;
    public static final int abs__list_selector_disabled_holo_dark = 2130837575;
    public static final int abs__list_selector_disabled_holo_light = 2130837576;
    public static final int abs__list_selector_holo_dark = 2130837577;
    public static final int abs__list_selector_holo_light = 2130837578;
    public static final int abs__menu_dropdown_panel_holo_dark = 2130837579;
    public static final int abs__menu_dropdown_panel_holo_light = 2130837580;
    public static final int abs__progress_bg_holo_dark = 2130837581;
    public static final int abs__progress_bg_holo_light = 2130837582;
    public static final int abs__progress_horizontal_holo_dark = 2130837583;
    public static final int abs__progress_horizontal_holo_light = 2130837584;
    public static final int abs__progress_medium_holo = 2130837585;
    public static final int abs__progress_primary_holo_dark = 2130837586;
    public static final int abs__progress_primary_holo_light = 2130837587;
    public static final int abs__progress_secondary_holo_dark = 2130837588;
    public static final int abs__progress_secondary_holo_light = 2130837589;
    public static final int abs__search_dropdown_dark = 2130837590;
    public static final int abs__search_dropdown_light = 2130837591;
    /**
     * Digits sort before letters in character order. So spinner_48_inner_holo (2130837592) and
     * spinner_48_outer_holo (2130837593) come ahead of the spinner_ab_ names, which start at
     * 2130837594.
     */
    public static final int abs__spinner_48_inner_holo = 2130837592;
    public static final int abs__spinner_48_outer_holo = 2130837593;
    public static final int abs__spinner_ab_default_holo_dark = 2130837594;
    public static final int abs__spinner_ab_default_holo_light = 2130837595;
    public static final int abs__spinner_ab_disabled_holo_dark = 2130837596;
    public static final int abs__spinner_ab_disabled_holo_light = 2130837597;
    public static final int abs__spinner_ab_focused_holo_dark = 2130837598;
    public static final int abs__spinner_ab_focused_holo_light = 2130837599;
    public static final int abs__spinner_ab_holo_dark = 2130837600;
    public static final int abs__spinner_ab_holo_light = 2130837601;
    public static final int abs__spinner_ab_pressed_holo_dark = 2130837602;
    public static final int abs__spinner_ab_pressed_holo_light = 2130837603;
    public static final int abs__tab_indicator_ab_holo = 2130837604;
    public static final int abs__tab_selected_focused_holo = 2130837605;
    public static final int abs__tab_selected_holo = 2130837606;
    public static final int abs__tab_selected_pressed_holo = 2130837607;
    public static final int abs__tab_unselected_pressed_holo = 2130837608;
    public static final int abs__textfield_search_default_holo_dark = 2130837609;
    public static final int abs__textfield_search_default_holo_light = 2130837610;
    public static final int abs__textfield_search_right_default_holo_dark = 2130837611;
    public static final int abs__textfield_search_right_default_holo_light = 2130837612;
    public static final int abs__textfield_search_right_selected_holo_dark = 2130837613;
    public static final int abs__textfield_search_right_selected_holo_light = 2130837614;
    public static final int abs__textfield_search_selected_holo_dark = 2130837615;
    public static final int abs__textfield_search_selected_holo_light = 2130837616;
    public static final int abs__textfield_searchview_holo_dark = 2130837617;
    public static final int abs__textfield_searchview_holo_light = 2130837618;
    public static final int abs__textfield_searchview_right_holo_dark = 2130837619;
    public static final int abs__textfield_searchview_right_holo_light = 2130837620;
    public static final int abs__toast_frame = 2130837621;
    /**
     * An underscore sorts before any lowercase letter. So each action_bar_ name, 2130837622 to
     * 2130837626, precedes actionbar_neon_purple at 2130837627.
     */
    public static final int action_bar_btn_accept = 2130837622;
    public static final int action_bar_btn_deny = 2130837623;
    public static final int action_bar_btn_selector = 2130837624;
    public static final int action_bar_btn_selector_left = 2130837625;
    public static final int action_bar_btn_selector_right = 2130837626;
    public static final int actionbar_neon_purple = 2130837627;
    public static final int arrow_down = 2130837628;
    public static final int arrow_up = 2130837629;
    public static final int bg_bot_bar = 2130837630;
    public static final int bg_bot_btn = 2130837631;
    public static final int bg_bot_btn_left = 2130837632;
    public static final int bg_bot_btn_left_pressed = 2130837633;
    public static final int bg_bot_btn_pressed = 2130837634;
    public static final int bg_bot_btn_right = 2130837635;
    public static final int bg_bot_btn_right_pressed = 2130837636;
    public static final int bg_green_dialog = 2130837637;
    public static final int blue_popup = 2130837638;
    public static final int bottom_container = 2130837639;
    public static final int btn_accept = 2130837640;
    public static final int btn_cab_done_default_example = 2130837641;
    public static final int btn_cab_done_example = 2130837642;
    public static final int btn_cab_done_focused_example = 2130837643;
    public static final int btn_cab_done_pressed_example = 2130837644;
    public static final int btn_deny = 2130837645;
    /**
     * Numeric suffixes are ordered as text, not as numbers: "100" sorts before "50" and "75". So
     * btn_icon_poi_patrol_100 holds 2130837646, the 50 variant 2130837647 and the 75 variant
     * 2130837648. The same pattern repeats for the speed_camera and trajectory triples that
     * follow, each three values wide.
     */
    public static final int btn_icon_poi_patrol_100 = 2130837646;
    public static final int btn_icon_poi_patrol_50 = 2130837647;
    public static final int btn_icon_poi_patrol_75 = 2130837648;
    public static final int btn_icon_poi_speed_camera_100 = 2130837649;
    public static final int btn_icon_poi_speed_camera_50 = 2130837650;
    public static final int btn_icon_poi_speed_camera_75 = 2130837651;
    public static final int btn_icon_poi_trajectory_100 = 2130837652;
    public static final int btn_icon_poi_trajectory_50 = 2130837653;
    public static final int btn_icon_poi_trajectory_75 = 2130837654;
    public static final int btn_nottracking_normal = 2130837655;
    public static final int btn_nottracking_normal_disabled = 2130837656;
    public static final int btn_nottracking_pressed = 2130837657;
    public static final int btn_speedcamera_toggle_map_normal = 2130837658;
    public static final int btn_speedcamera_toggle_map_pressed = 2130837659;
    public static final int btn_speedcamera_untoggle_map_normal = 2130837660;
    public static final int btn_speedcamera_untoggle_map_pressed = 2130837661;
    public static final int btn_track_disabled = 2130837662;
    public static final int btn_track_normal = 2130837663;
    public static final int btn_track_pressed = 2130837664;
    public static final int btn_tracking_normal = 2130837665;
    public static final int btn_tracking_normal_disabled = 2130837666;
    public static final int btn_tracking_pressed = 2130837667;
    public static final int btn_traffic_jam = 2130837668;
    public static final int btn_traffic_jam_pressed = 2130837669;
    public static final int bug_icon32 = 2130837670;
    /**
     * A name sorts before each longer name that begins with it. So button_green (2130837671)
     * precedes button_green_clicked (2130837672) and button_green_style (2130837673), and the red
     * trio at 2130837678 to 2130837680 follows the same rule.
     */
    public static final int button_green = 2130837671;
    public static final int button_green_clicked = 2130837672;
    public static final int button_green_style = 2130837673;
    public static final int button_hide_cameras_style = 2130837674;
    public static final int button_login_style = 2130837675;
    public static final int button_login_textcolor_style = 2130837676;
    public static final int button_mute_style = 2130837677;
    public static final int button_red = 2130837678;
    public static final int button_red_clicked = 2130837679;
    public static final int button_red_style = 2130837680;
    public static final int button_register_style = 2130837681;
    public static final int button_show_cameras_style = 2130837682;
    public static final int button_sound_style = 2130837683;
    public static final int button_track_style = 2130837684;
    /**
     * button_track_style (2130837684) comes before both tracking names because '_' sorts before
     * 'i'. button_trackingoff_style (2130837685) then precedes button_trackingon_style
     * (2130837686) because 'f' sorts before 'n'.
     */
    public static final int button_trackingoff_style = 2130837685;
    public static final int button_trackingon_style = 2130837686;
    public static final int button_traffic_jam_style = 2130837687;
    public static final int button_tutorial_style = 2130837688;
    public static final int cab_background_bottom_example = 2130837689;
    public static final int cab_background_top_example = 2130837690;
    public static final int car_noback_white_black = 2130837691;
    public static final int circle = 2130837692;
    public static final int cling_arrow_down = 2130837693;
    public static final int cling_arrow_left = 2130837694;
    public static final int cling_arrow_right = 2130837695;
    public static final int cling_arrow_up = 2130837696;
    /**
     * The common_signin_btn_ block spans 2130837697 to 2130837720, 24 values. It holds twelve
     * _icon_ names and then twelve _text_ names, since "icon" sorts before "text". Within each
     * half the disabled_focus entries come before disabled_light because 'f' sorts before 'l'.
     */
    public static final int common_signin_btn_icon_dark = 2130837697;
    public static final int common_signin_btn_icon_disabled_dark = 2130837698;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837699;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837700;
    public static final int common_signin_btn_icon_disabled_light = 2130837701;
    public static final int common_signin_btn_icon_focus_dark = 2130837702;
    public static final int common_signin_btn_icon_focus_light = 2130837703;
    public static final int common_signin_btn_icon_light = 2130837704;
    public static final int common_signin_btn_icon_normal_dark = 2130837705;
    public static final int common_signin_btn_icon_normal_light = 2130837706;
    public static final int common_signin_btn_icon_pressed_dark = 2130837707;
    public static final int common_signin_btn_icon_pressed_light = 2130837708;
    public static final int common_signin_btn_text_dark = 2130837709;
    public static final int common_signin_btn_text_disabled_dark = 2130837710;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837711;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837712;
    public static final int common_signin_btn_text_disabled_light = 2130837713;
    public static final int common_signin_btn_text_focus_dark = 2130837714;
    public static final int common_signin_btn_text_focus_light = 2130837715;
    public static final int common_signin_btn_text_light = 2130837716;
    public static final int common_signin_btn_text_normal_dark = 2130837717;
    public static final int common_signin_btn_text_normal_light = 2130837718;
    public static final int common_signin_btn_text_pressed_dark = 2130837719;
    public static final int common_signin_btn_text_pressed_light = 2130837720;
    public static final int drawer_shadow = 2130837721;
    public static final int fancyprogressbar_overlay_rep = 2130837722;
    public static final int flitspaal_bord = 2130837723;
    public static final int flitspaal_bord_32 = 2130837724;
    public static final int flitspaal_bord_48 = 2130837725;
    /**
     * These ic_ names, 2130837726 to 2130837736, are a separate run from the abs__ic_ names that
     * begin at 2130837540, because the abs__ prefix sorts earlier.
     */
    public static final int ic_action_search = 2130837726;
    public static final int ic_checkmark_holo_light = 2130837727;
    public static final int ic_clear_search_api_holo_light = 2130837728;
    public static final int ic_drawer = 2130837729;
    public static final int ic_launcher = 2130837730;
    public static final int ic_moon = 2130837731;
    public static final int ic_notification = 2130837732;
    public static final int ic_plusone_medium_off_client = 2130837733;
    public static final int ic_plusone_small_off_client = 2130837734;
    public static final int ic_plusone_standard_off_client = 2130837735;
    public static final int ic_plusone_tall_off_client = 2130837736;
    public static final int list_focused_example = 2130837737;
    public static final int loggedin = 2130837738;
    public static final int login = 2130837739;
    public static final int login_dialog_bg = 2130837740;
    public static final int login_dialog_blue_disabled = 2130837741;
    public static final int login_dialog_grey = 2130837742;
    public static final int login_dialog_grey_disabled = 2130837743;
    public static final int login_dialog_grey_pressed = 2130837744;
    public static final int login_dialog_holo_bright = 2130837745;
    public static final int login_dialog_holo_bright_pressed = 2130837746;
    public static final int login_dialog_input = 2130837747;
    public static final int login_dialog_top = 2130837748;
    /**
     * m1 through m5 occupy 2130837749 to 2130837753, one apart each, so m3 holds m1's value plus
     * two.
     */
    public static final int m1 = 2130837749;
    public static final int m2 = 2130837750;
    public static final int m3 = 2130837751;
    public static final int m4 = 2130837752;
    public static final int m5 = 2130837753;
    public static final int map_mrk_mobile = 2130837754;
    public static final int map_mrk_trajectory_end = 2130837755;
    public static final int map_mrk_trajectory_start = 2130837756;
    /**
     * map_mrk_vast_100, 110 and 120 (2130837757 to 2130837759) precede map_mrk_vast_30 at
     * 2130837760 because names compare character by character. A larger number in a name therefore
     * does not mean a larger value. The nine vast entries run from 2130837757 to 2130837765.
     */
    public static final int map_mrk_vast_100 = 2130837757;
    public static final int map_mrk_vast_110 = 2130837758;
    public static final int map_mrk_vast_120 = 2130837759;
    public static final int map_mrk_vast_30 = 2130837760;
    public static final int map_mrk_vast_50 = 2130837761;
    public static final int map_mrk_vast_60 = 2130837762;
    public static final int map_mrk_vast_70 = 2130837763;
    public static final int map_mrk_vast_80 = 2130837764;
    public static final int map_mrk_vast_90 = 2130837765;
    public static final int map_normal_bg = 2130837766;
    /**
     * The map_satellite_ names and the later satellite_ names each have five entries with matching
     * suffixes in the same order, but they lie 34 apart. For example, map_satellite_animation is
     * 2130837767 and satellite_animation is 2130837801.
     */
    public static final int map_satellite_animation = 2130837767;
    public static final int map_satellite_connected = 2130837768;
    public static final int map_satellite_disconnected = 2130837769;
    public static final int map_satellite_disconnected_for_gif2 = 2130837770;
    public static final int map_satellite_disconnected_for_gif3 = 2130837771;
    public static final int menu_dropdown_panel_example = 2130837772;
    public static final int mute_grey = 2130837773;
    public static final int mute_white = 2130837774;
    public static final int nav_arrow = 2130837775;
    public static final int nav_dot = 2130837776;
    public static final int nok = 2130837777;
    public static final int not_loggedin = 2130837778;
    public static final int ok = 2130837779;
    public static final int pointer_holo_bright = 2130837780;
    public static final int pointer_new_green = 2130837781;
    public static final int pointer_new_red = 2130837782;
    public static final int powered_by_google_dark = 2130837783;
    public static final int powered_by_google_light = 2130837784;
    public static final int powerupshroom = 2130837785;
    public static final int pressed_background_example = 2130837786;
    /**
     * prg_striped_overlay_rep sorts after pressed_background_example because 'e' precedes 'g' at
     * the third character, giving 2130837787 against 2130837786.
     */
    public static final int prg_striped_overlay_rep = 2130837787;
    public static final int progress_bg = 2130837788;
    public static final int progress_bg_example = 2130837789;
    public static final int progress_drawable = 2130837790;
    public static final int progress_horizontal_example = 2130837791;
    public static final int progress_overlay_middle = 2130837792;
    public static final int progress_overlay_vertical = 2130837793;
    public static final int progress_primary_example = 2130837794;
    public static final int progress_secondary_example = 2130837795;
    /**
     * progressbar (2130837796) comes after each progress_ name because '_' sorts before 'b'.
     * progress_secondary_example at 2130837795 sits directly before it.
     */
    public static final int progressbar = 2130837796;
    public static final int progressbar_shape = 2130837797;
    public static final int purple_indicator = 2130837798;
    public static final int ring_green = 2130837799;
    public static final int ring_red = 2130837800;
    public static final int satellite_animation = 2130837801;
    public static final int satellite_connected = 2130837802;
    public static final int satellite_disconnected = 2130837803;
    public static final int satellite_disconnected_for_gif2 = 2130837804;
    public static final int satellite_disconnected_for_gif3 = 2130837805;
    public static final int selectable_background_example = 2130837806;
    public static final int shroom = 2130837807;
    public static final int sound_grey = 2130837808;
    public static final int sound_white = 2130837809;
    /**
     * speedometer, speedometer_inverse and speedometer_inverse_2 hold 2130837810, 2130837811 and
     * 2130837812. Each name extends the one before and sorts straight after it.
     */
    public static final int speedometer = 2130837810;
    public static final int speedometer_inverse = 2130837811;
    public static final int speedometer_inverse_2 = 2130837812;
    public static final int spinner_ab_default_example = 2130837813;
    public static final int spinner_ab_disabled_example = 2130837814;
    public static final int spinner_ab_focused_example = 2130837815;
    public static final int spinner_ab_pressed_example = 2130837816;
    public static final int spinner_background_ab_example = 2130837817;
    /**
     * spinner_bg (2130837818) follows spinner_background_ab_example (2130837817) because 'a' sorts
     * before 'g' at the ninth character.
     */
    public static final int spinner_bg = 2130837818;
    public static final int sun = 2130837819;
    public static final int tab_indicator_ab_example = 2130837820;
    public static final int tab_selected_example = 2130837821;
    public static final int tab_selected_focused_example = 2130837822;
    public static final int tab_selected_pressed_example = 2130837823;
    public static final int tab_unselected_example = 2130837824;
    public static final int tab_unselected_focused_example = 2130837825;
    public static final int tab_unselected_pressed_example = 2130837826;
    /**
     * The last and highest value, 2130837504 + 323 = 2130837827, belongs to the 324th name. It
     * sits 2147483647 - 2130837827 = 16645820 below Integer.MAX_VALUE, so names appended in the
     * same one-step run stay within int range and do not wrap to negative values. Inserting a name
     * anywhere but the end, while keeping both the name order and the one-step run, would shift
     * each later value up by one.
     */
    public static final int traffic_speed_sign_green = 2130837827;
}
