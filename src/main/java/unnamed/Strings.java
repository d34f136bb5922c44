/*
 * Assigns each string resource name a fixed int in the 0x7f0c range, which serves as a key rather
 * than the text itself. The class has only public static final int fields and an empty public
 * constructor, so callers just read the constants and there is no shared state or call order. As
 * compile-time constants, the values are copied into every class that reads them, so a changed
 * value reaches callers only after they are recompiled. The values count up from 0x7f0c0000 to
 * 0x7f0c0091 in declaration order, except for one block declared out of place.
 */
package unnamed;

/**
 * String resource values.
 */
public final class Strings {

	/**
	 * This first entry is 0x7f0c0000, and the abs__ strings follow at 0x01 through 0x0d, one step
	 * per line.
	 */
	public static final int aangekondigde_controles_description=0x7f0c0000;
	public static final int abs__action_bar_home_description=0x7f0c0001;
	public static final int abs__action_bar_up_description=0x7f0c0002;
	public static final int abs__action_menu_overflow_description=0x7f0c0003;
	public static final int abs__action_mode_done=0x7f0c0004;
	public static final int abs__activity_chooser_view_see_all=0x7f0c0005;
	public static final int abs__activitychooserview_choose_application=0x7f0c0006;
	public static final int abs__searchview_description_clear=0x7f0c0007;
	public static final int abs__searchview_description_query=0x7f0c0008;
	public static final int abs__searchview_description_search=0x7f0c0009;
	public static final int abs__searchview_description_submit=0x7f0c000a;
	public static final int abs__searchview_description_voice=0x7f0c000b;
	public static final int abs__shareactionprovider_share_with=0x7f0c000c;
	public static final int abs__shareactionprovider_share_with_application=0x7f0c000d;

	/**
	 * active at 0x0e and app_name at 0x0f close the first unbroken run, and the next declared
	 * field jumps to 0x12.
	 */
	public static final int active=0x7f0c000e;
	public static final int app_name=0x7f0c000f;

	// Google play service error message strings
	public static final int auth_client_needs_enabling_title=0x7f0c0012;
	public static final int auth_client_needs_installation_title=0x7f0c0013;
	public static final int auth_client_needs_update_title=0x7f0c0014;
	public static final int auth_client_play_services_err_notification_msg=0x7f0c0015;
	public static final int auth_client_requested_by_msg=0x7f0c0016;
	public static final int auth_client_using_bad_version_title=0x7f0c0017;
	
	/**
	 * arrow_down 0x10 and arrow_up 0x11 fill the gap between app_name 0x0f and the auth_client_
	 * block at 0x12 to 0x17. Reading top to bottom, the values therefore go 0x0f, then 0x12 to
	 * 0x17, back to 0x10 and 0x11, then on to 0x18 for back_button_label.
	 */
	public static final int arrow_down=0x7f0c0010;
	public static final int arrow_up=0x7f0c0011;
	public static final int back_button_label=0x7f0c0018;


	/**
	 * The bluetooth strings take 0x19 to 0x1b, and btndeny_padding_right follows at 0x1c. Like
	 * every field here, it is only an int key.
	 */
	public static final int bleutooth_settings=0x7f0c0019;
	public static final int bluetooth_start=0x7f0c001a;
	public static final int bluetooth_stop=0x7f0c001b;
	public static final int btndeny_padding_right=0x7f0c001c;

	public static final int cancel=0x7f0c001d;
	public static final int change_password=0x7f0c001e;
	public static final int change_password_message=0x7f0c001f;
	// Google Play service error messages
	public static final int common_google_play_services_enable_button=0x7f0c0020;
	/**
	 * Together with the line above, the common_google_play_services_ block has 23 entries, running
	 * unbroken from 0x20 to 0x36.
	 */
	public static final int common_google_play_services_enable_text=0x7f0c0021;
	public static final int common_google_play_services_enable_title=0x7f0c0022;
	public static final int common_google_play_services_error_notification_requested_by_msg=0x7f0c0023;
	public static final int common_google_play_services_install_button=0x7f0c0024;
	public static final int common_google_play_services_install_text_phone=0x7f0c0025;
	public static final int common_google_play_services_install_text_tablet=0x7f0c0026;
	public static final int common_google_play_services_install_title=0x7f0c0027;
	public static final int common_google_play_services_invalid_account_text=0x7f0c0028;
	public static final int common_google_play_services_invalid_account_title=0x7f0c0029;
	public static final int common_google_play_services_needs_enabling_title=0x7f0c002a;
	public static final int common_google_play_services_network_error_text=0x7f0c002b;
	public static final int common_google_play_services_network_error_title=0x7f0c002c;
	public static final int common_google_play_services_notification_needs_installation_title=0x7f0c002d;
	public static final int common_google_play_services_notification_needs_update_title=0x7f0c002e;
	public static final int common_google_play_services_notification_ticker=0x7f0c002f;
	public static final int common_google_play_services_unknown_issue=0x7f0c0030;
	public static final int common_google_play_services_unsupported_date_text=0x7f0c0031;
	public static final int common_google_play_services_unsupported_text=0x7f0c0032;
	public static final int common_google_play_services_unsupported_title=0x7f0c0033;
	public static final int common_google_play_services_update_button=0x7f0c0034;
	public static final int common_google_play_services_update_text=0x7f0c0035;
	public static final int common_google_play_services_update_title=0x7f0c0036;
	
	/**
	 * The two sign-in texts take 0x37 and 0x38, directly after the play services block.
	 */
	public static final int common_signin_button_text=0x7f0c0037;
	public static final int common_signin_button_text_long=0x7f0c0038;
	
	public static final int confirm_info=0x7f0c0039;
	public static final int controle_type=0x7f0c003a;
	public static final int controles_updated=0x7f0c003b;
	
	public static final int dictanceunit=0x7f0c003c;
	public static final int drawer_close=0x7f0c003d;
	public static final int drawer_open=0x7f0c003e;
	
	public static final int error=0x7f0c003f;
	
	/**
	 * This field holds only the id 0x7f0c0040, and the tracking value is whatever that string
	 * resource contains.
	 */
	public static final int ga_trackingId=0x7f0c0040;
	public static final int gps_disabled=0x7f0c0041;
	
	public static final int icon=0x7f0c0042;
	public static final int info=0x7f0c0043;
	public static final int info_msg=0x7f0c0044;
	/**
	 * Despite their numeric-sounding names, initial_speed 0x45, initial_timer_seconds 0x46 and,
	 * further down, map_initial_speed 0x4f are string resource ids, not speeds or second counts.
	 */
	public static final int initial_speed=0x7f0c0045;
	public static final int initial_timer_seconds=0x7f0c0046;
	public static final int kmh=0x7f0c0047;
	
	public static final int language=0x7f0c0048;
	public static final int language_settings=0x7f0c0049;
	public static final int lightmode=0x7f0c004a;
	public static final int loading=0x7f0c004b;
	public static final int login=0x7f0c004c;
	public static final int login_failed=0x7f0c004d;
	public static final int login_help=0x7f0c004e;
	
	public static final int map_initial_speed=0x7f0c004f;
	/**
	 * meld 0x50 is followed by meld_left 0x51 and meld_right 0x52.
	 */
	public static final int meld=0x7f0c0050;
	public static final int meld_left=0x7f0c0051;
	public static final int meld_right=0x7f0c0052;

	/**
	 * The menu_ strings run 0x53 to 0x57, and new_password_too_short continues at 0x58.
	 */
	public static final int menu_debug=0x7f0c0053;
	public static final int menu_exit=0x7f0c0054;
	public static final int menu_loggedin=0x7f0c0055;
	public static final int menu_login=0x7f0c0056;
	public static final int menu_settings=0x7f0c0057;
	public static final int new_password_too_short =0x7f0c0058;
	
	public static final int next_button_label=0x7f0c0059;
	public static final int no=0x7f0c005a;
	public static final int no_gps=0x7f0c005b;
	
	/**
	 * The four notification_driving_ strings take 0x5c to 0x5f in alphabetical order: content, no,
	 * ok, title.
	 */
	public static final int notification_driving_content=0x7f0c005c;
	public static final int notification_driving_no=0x7f0c005d;
	public static final int notification_driving_ok=0x7f0c005e;
	public static final int notification_driving_title=0x7f0c005f;
	public static final int notification_settings=0x7f0c0060;
	public static final int notification_sound=0x7f0c0061;
	public static final int ok=0x7f0c0062;
	/**
	 * pass_change_fail 0x63 and pass_change_success 0x64 are adjacent.
	 */
	public static final int pass_change_fail=0x7f0c0063;
	public static final int pass_change_success=0x7f0c0064;
	public static final int password=0x7f0c0065;
	public static final int rate_me_message=0x7f0c0066;
	public static final int register=0x7f0c0067;
	public static final int register_failed=0x7f0c0068;
	/**
	 * Id.satellite has the same name but the value 0x7f090002, so the class qualifier decides
	 * which id is meant.
	 */
	public static final int satellite=0x7f0c0069;
	public static final int searching=0x7f0c006a;
	public static final int settings_notification_title=0x7f0c006b;
	public static final int show_password=0x7f0c006c;
	public static final int shroom=0x7f0c006d;
	public static final int sign_in=0x7f0c006e;
	public static final int skip_button_label=0x7f0c006f;
	public static final int sound_max=0x7f0c0070;
	public static final int speedometer=0x7f0c0071;
	// tabs
	public static final int tab_announced_name=0x7f0c0072;
	/**
	 * The four tab strings take 0x72 to 0x75, and tab_stats lacks the _name suffix the other three
	 * carry.
	 */
	public static final int tab_live_name=0x7f0c0073;
	public static final int tab_map_name=0x7f0c0074;
	public static final int tab_stats=0x7f0c0075;
	
	public static final int togglecameras=0x7f0c0076;
	public static final int track=0x7f0c0077;
	/**
	 * traffic 0x78 and traffic_sign 0x79 follow togglecameras 0x76 and track 0x77.
	 */
	public static final int traffic =0x7f0c0078;
	public static final int traffic_sign =0x7f0c0079; 
	
	/**
	 * The nine tutorial_ strings run unbroken from 0x7a to 0x82.
	 */
	public static final int tutorial_allowedspeed=0x7f0c007a;
	public static final int tutorial_controltype=0x7f0c007b;
	public static final int tutorial_currentspeed=0x7f0c007c;
	public static final int tutorial_direction=0x7f0c007d;
	public static final int tutorial_distance=0x7f0c007e;
	public static final int tutorial_menu=0x7f0c007f;
	public static final int tutorial_report=0x7f0c0080;
	public static final int tutorial_satellite=0x7f0c0081;
	public static final int tutorial_speed=0x7f0c0082;
	
	/**
	 * The six txt_settings_ strings take 0x83 to 0x88, and txtv_feedback_thanks continues at 0x89.
	 */
	public static final int txt_settings_sub_title=0x7f0c0083;
	public static final int txt_settings_this_week=0x7f0c0084;
	public static final int txt_settings_title=0x7f0c0085;
	public static final int txt_settings_today=0x7f0c0086;
	public static final int txt_settings_total=0x7f0c0087;
	public static final int txt_settings_users=0x7f0c0088;
	public static final int txtv_feedback_thanks=0x7f0c0089;
	public static final int use_app_default_sound=0x7f0c008a;
	public static final int user_settings=0x7f0c008b;
	public static final int username=0x7f0c008c;
	public static final int username_or_email=0x7f0c008d;
	public static final int username_password_incorrect=0x7f0c008e;
	public static final int username_password_missing =0x7f0c008f;
	public static final int wallet_buy_button_place_holder=0x7f0c0090;
	/**
	 * yes at 0x7f0c0091 is the highest value in the class, 0x91 steps above
	 * aangekondigde_controles_description at 0x7f0c0000.
	 */
	public static final int yes=0x7f0c0091;

	
	/** Empty constructor */
	public Strings(){	
	}
}
