/*
 * Maps each view name to a fixed int, and every value here shares the upper half 0x7f09, so only
 * the low 16 bits tell the names apart. The class holds only public static final int fields and an
 * empty public constructor, so there is no state to set up and no call order: callers read the
 * constants directly. Each field is a compile-time constant, so Java copies its value into every
 * class that reads it, and a changed value reaches those classes only when they are recompiled.
 * The source lists the names mostly alphabetically rather than numerically, so neighbouring lines
 * often hold far-apart values.
 */
package unnamed;

/**
 * View id resource values.
 */
public final class Id {
	
    /**
     * TextView01 through TextView04 hold four consecutive values, 0x66 to 0x69 in the low byte, so
     * TextView04 minus TextView01 is 3.
     */
    public static final int TextView01=0x7f090066;
    public static final int TextView02=0x7f090067;
    public static final int TextView03=0x7f090068;
    public static final int TextView04=0x7f090069;
    /**
     * The leading underscore is part of the identifier as written, and references must use it. Its
     * value 0x95 sits between rel_feedback at 0x94 and rel_confirm at 0x96.
     */
    public static final int _txtv_feedback_dialog=0x7f090095;
    /**
     * The abs__ names span 0x1c to 0x43 in the low byte but do not fill that range alone:
     * edit_query at 0x38 falls between abs__action_mode_bar at 0x37 and abs__search_bar at 0x39.
     */
    public static final int abs__action_bar=0x7f090032;
    public static final int abs__action_bar_container=0x7f090031;
    public static final int abs__action_bar_subtitle=0x7f090023;
    public static final int abs__action_bar_title=0x7f090022;
    public static final int abs__action_context_bar=0x7f090033;
    public static final int abs__action_menu_divider=0x7f09001c;
    public static final int abs__action_menu_presenter=0x7f09001d;
    /**
     * Layout.abs__action_mode_bar has the same name with value 0x7f030006. A static import of both
     * on demand would make the bare name ambiguous and fail to compile, so write
     * Id.abs__action_mode_bar.
     */
    public static final int abs__action_mode_bar=0x7f090037;
    public static final int abs__action_mode_bar_stub=0x7f090036;
    public static final int abs__action_mode_close_button=0x7f090026;
    public static final int abs__activity_chooser_view_content=0x7f090027;
    public static final int abs__checkbox=0x7f09002e;
    public static final int abs__content=0x7f090034;
    public static final int abs__default_activity_button=0x7f09002a;
    public static final int abs__expand_activities_button=0x7f090028;
    public static final int abs__home=0x7f09001e;
    public static final int abs__icon=0x7f09002c;
    public static final int abs__image=0x7f090029;
    public static final int abs__imageButton=0x7f090024;
    public static final int abs__list_item=0x7f09002b;
    public static final int abs__progress_circular=0x7f09001f;
    public static final int abs__progress_horizontal=0x7f090020;
    public static final int abs__radio=0x7f09002f;
    public static final int abs__search_badge=0x7f09003a;
    public static final int abs__search_bar=0x7f090039;
    public static final int abs__search_button=0x7f09003b;
    public static final int abs__search_close_btn=0x7f090040;
    public static final int abs__search_edit_frame=0x7f09003c;
    public static final int abs__search_go_btn=0x7f090042;
    public static final int abs__search_mag_icon=0x7f09003d;
    public static final int abs__search_plate=0x7f09003e;
    public static final int abs__search_src_text=0x7f09003f;
    public static final int abs__search_voice_btn=0x7f090043;
    public static final int abs__shortcut=0x7f090030;
    public static final int abs__split_action_bar=0x7f090035;
    public static final int abs__submit_area=0x7f090041;
    public static final int abs__textButton=0x7f090025;
    public static final int abs__title=0x7f09002d;
    public static final int abs__up=0x7f090021;
    /**
     * These three are declared alphabetically, but numerically action_debug at 0xdd comes first,
     * then action_login at 0xde, then action_info at 0xdf.
     */
    public static final int action_debug=0x7f0900dd;
    public static final int action_info=0x7f0900df;
    public static final int action_login=0x7f0900de;
    public static final int actionbaroverlay=0x7f0900c8;
    public static final int alert=0x7f0900a7;
    public static final int angleToPoint=0x7f090089;
    public static final int angleToPointRed=0x7f09008a;
    /**
     * The readout ids are grouped closely, but their order inside each group varies.
     * relCurrentSpeed 0xce, arrowCurrentSpeed 0xcf and lblCurrentSpeed 0xd0 run rel, arrow, lbl,
     * whereas relDirection 0xd1, lblDirection 0xd2 and arrowDirection 0xd3 run rel, lbl, arrow.
     * The arrow id is therefore not a fixed offset from its rel id.
     */
    public static final int arrowAllowedSpeed=0x7f0900d5;
    public static final int arrowControlType=0x7f0900cd;
    public static final int arrowCurrentSpeed=0x7f0900cf;
    public static final int arrowDirection=0x7f0900d3;
    public static final int arrowDistance=0x7f0900d8;
    /**
     * arrowLeft 0xc9 and arrowRight 0xca sit between actionbaroverlay 0xc8 and btnDismissTutorial1
     * 0xcb.
     */
    public static final int arrowLeft=0x7f0900c9;
    public static final int arrowReport=0x7f0900db;
    public static final int arrowRight=0x7f0900ca;
    public static final int back_button=0x7f0900b1;
    public static final int bar=0x7f090079;
    public static final int book_now=0x7f090018;
    public static final int btnAccThreshold=0x7f09005c;
    public static final int btnAddDebugData=0x7f090055;
    public static final int btnAlcohol=0x7f0900aa;
    public static final int btnChange=0x7f090062;
    public static final int btnClearLogin=0x7f09005e;
    public static final int btnConfirm=0x7f090099;
    public static final int btnCopyDB=0x7f090048;
    public static final int btnCopyDebug=0x7f090045;
    public static final int btnCopyException=0x7f090046;
    public static final int btnDeny=0x7f09009a;
    /**
     * btnDismissTutorial1 at 0xcb and btnDismissTutorial2 at 0xdc lie 0x11 apart, so one cannot be
     * derived from the other by adding one.
     */
    public static final int btnDismissTutorial1=0x7f0900cb;
    public static final int btnDismissTutorial2=0x7f0900dc;
    public static final int btnInfo=0x7f0900a4;
    /**
     * The four language buttons run Dutch 0x50, English 0x51, German 0x52, French 0x53. The source
     * lists French before German, so here line order and numeric order disagree.
     */
    public static final int btnLanguageDutch=0x7f090050;
    public static final int btnLanguageEnglish=0x7f090051;
    public static final int btnLanguageFrench=0x7f090053;
    public static final int btnLanguageGerman=0x7f090052;
    public static final int btnMeld=0x7f090093;
    public static final int btnMobiel=0x7f0900a9;
    /**
     * btnOldGpsManager at 0x58 sits just below btnNewGpsManager at 0x59, and lblGpsManager is one
     * lower again at 0x57.
     */
    public static final int btnNewGpsManager=0x7f090059;
    public static final int btnOldGpsManager=0x7f090058;
    public static final int btnOpenDataPath=0x7f090047;
    public static final int btnRegister=0x7f0900a0;
    public static final int btnRemoveDebugData=0x7f090056;
    /**
     * The four btnSceneLive ids fill 0x4b to 0x4e, right after lblScenes at 0x4a. The source lists
     * FixedAboveLimit 0x4c ahead of FixedBelowLimit 0x4b.
     */
    public static final int btnSceneLiveFixedAboveLimit=0x7f09004c;
    public static final int btnSceneLiveFixedBelowLimit=0x7f09004b;
    public static final int btnSceneLiveMobile=0x7f09004d;
    public static final int btnSceneLiveTrajectory=0x7f09004e;
    public static final int btnSignIn=0x7f0900a1;
    public static final int btnTutorial=0x7f09005d;
    public static final int btnUpdate=0x7f090064;
    public static final int btnVast=0x7f0900a8;
    public static final int button_bar=0x7f0900b0;
    /**
     * buyButton 0x13, buy_with_google 0x16, buy_now 0x17 and book_now 0x18 mix camelCase and
     * underscore spellings, and each must be referenced exactly as written.
     */
    public static final int buyButton=0x7f090013;
    public static final int buy_now=0x7f090017;
    public static final int buy_with_google=0x7f090016;
    public static final int chkBluetooth=0x7f090049;
    public static final int chkShowPassword=0x7f09006b;
    public static final int classic=0x7f090019;
    public static final int content=0x7f09006e;
    public static final int content_frame=0x7f09006d;
    public static final int dateSpinner=0x7f090063;
    /**
     * debug_info_parent at 0x9c is one below debug_info at 0x9d, although it is declared after it.
     */
    public static final int debug_info=0x7f09009d;
    public static final int debug_info_parent=0x7f09009c;
    
    public static final int disableHome=0x7f09000c;
    public static final int drawer_layout=0x7f09006c;
    public static final int edit_query=0x7f090038;
    /**
     * The three fancyprogressbar ids are numbered bg 0x76, progress 0x77, img_progress_color 0x78.
     * Alphabetical declaration puts img_progress_color before progress.
     */
    public static final int fancyprogressbar_bg=0x7f090076;
    public static final int fancyprogressbar_img_progress_color=0x7f090078;
    public static final int fancyprogressbar_progress=0x7f090077;
    public static final int frm_stats_graph_line=0x7f0900b5;
    /**
     * graph_day1 to graph_day7 run unbroken from 0xb8 to 0xbe. For example, graph_day7 minus
     * graph_day1 is 0xbe minus 0xb8, which is 6, so the days share one ascending run.
     */
    public static final int graph_day1=0x7f0900b8;
    public static final int graph_day2=0x7f0900b9;
    public static final int graph_day3=0x7f0900ba;
    public static final int graph_day4=0x7f0900bb;
    public static final int graph_day5=0x7f0900bc;
    public static final int graph_day6=0x7f0900bd;
    public static final int graph_day7=0x7f0900be;
    public static final int grayscale=0x7f09001a;
    public static final int holo_dark=0x7f09000e;
    public static final int holo_light=0x7f09000f;
    public static final int homeAsUp=0x7f090009;
    /**
     * none 0x00, normal 0x01, satellite 0x02, terrain 0x03 and hybrid 0x04 hold the five lowest
     * values in the class, and none, 0x7f090000, is the smallest.
     */
    public static final int hybrid=0x7f090004;
    public static final int imgControleType=0x7f090081;
    public static final int imgLightMode=0x7f090080;
    public static final int imgSatellite=0x7f09007f;
    public static final int imgShroom=0x7f09008c;
    public static final int imgSpeedometer=0x7f090085;
    public static final int imgToggleCameras=0x7f0900af;
    public static final int imgTrack=0x7f0900a6;
    public static final int imgTraffic=0x7f0900ae;
    public static final int imgTrafficSign=0x7f090088;
    public static final int indicator=0x7f090073;
    public static final int lblAccThreshold=0x7f09005a;
    public static final int lblAllowedSpeed=0x7f0900d6;
    public static final int lblAvgSpeed=0x7f090086;
    public static final int lblCameraSpeed=0x7f09008b;
    public static final int lblCurrentSpeed=0x7f0900d0;
    public static final int lblData=0x7f090054;
    public static final int lblDay=0x7f09007a;
    public static final int lblDirection=0x7f0900d2;
    public static final int lblDistance=0x7f090090;
    public static final int lblDistanceUnit=0x7f090091;
    public static final int lblGpsManager=0x7f090057;
    public static final int lblHeader=0x7f090060;
    public static final int lblLanguages=0x7f09004f;
    public static final int lblMapSpeed=0x7f0900ad;
    public static final int lblReport=0x7f0900da;
    public static final int lblScenes=0x7f09004a;
    public static final int lblSearching=0x7f09007e;
    public static final int lblSpeed=0x7f090083;
    public static final int left_drawer=0x7f090072;
    public static final int linControlType=0x7f0900cc;
    public static final int lin_bars=0x7f0900b7;
    public static final int lin_confirm_buttons=0x7f090098;
    public static final int lin_distance=0x7f09008f;
    public static final int lin_distanceContainer=0x7f09008d;
    public static final int lin_indicator=0x7f090074;
    public static final int lin_satellite=0x7f09007d;
    public static final int lin_spinner=0x7f0900ab;
    public static final int lin_stats_title=0x7f0900b4;
    public static final int lin_summary=0x7f0900c6;
    public static final int lin_traject=0x7f090084;
    public static final int linearLayout1=0x7f090061;
    public static final int listMode=0x7f090005;
    public static final int login_prgsBar=0x7f0900a2;
    public static final int lstAnnounced=0x7f090065;
    /**
     * The space before the equals sign is ignored by Java, and the name is simply map.
     */
    public static final int map =0x7f0900a5;
    public static final int match_parent=0x7f090015;
    /**
     * These three lines break the alphabetical order around them. skip_button 0xb2 and next_button
     * 0xb3 directly follow back_button 0xb1, while tutorialOverlay1 0xc7 sits just below
     * actionbaroverlay 0xc8.
     */
    public static final int next_button=0x7f0900b3;
    public static final int skip_button =0x7f0900b2;
    public static final int tutorialOverlay1 =0x7f0900c7;
    public static final int monochrome=0x7f09001b;
    public static final int none=0x7f090000;
    public static final int normal=0x7f090001;
    public static final int popup=0x7f090070;
    public static final int production=0x7f090010;
    public static final int relAllowedSpeed=0x7f0900d4;
    public static final int relCurrentSpeed=0x7f0900ce;
    public static final int relDirection=0x7f0900d1;
    public static final int relDistance=0x7f0900d7;
    public static final int relReport=0x7f0900d9;
    public static final int rel_btn_container=0x7f090092;
    public static final int rel_confirm=0x7f090096;
    public static final int rel_feedback=0x7f090094;
    public static final int relativeLayout1=0x7f09005f;
    public static final int sandbox=0x7f090011;
    /**
     * Strings.satellite shares this name with the different value 0x7f0c0069, so the class
     * qualifier decides which id a reference gets.
     */
    public static final int satellite=0x7f090002;
    public static final int scrollView1=0x7f090044;
    public static final int selectionDetails=0x7f090014;
    public static final int showCustom=0x7f09000b;
    public static final int showHome=0x7f090008;
    public static final int showTitle=0x7f09000a;
    public static final int skbDistance=0x7f09008e;
    public static final int snippet=0x7f09007c;
    public static final int speedContainer=0x7f0900ac;
    public static final int speedlayout=0x7f090082;
    public static final int speedsignlayout=0x7f090087;
    public static final int strict_sandbox=0x7f090012;
    public static final int tabMode=0x7f090006;
    public static final int terrain=0x7f090003;
    /**
     * title 0x7b lies between lblDay 0x7a and snippet 0x7c, and bar 0x79 sits just below lblDay.
     */
    public static final int title=0x7f09007b;
    public static final int txtAccThreshold=0x7f09005b;
    public static final int txtConfirmTimer=0x7f09009b;
    public static final int txtLoading=0x7f09006f;
    public static final int txtMessage=0x7f0900a3;
    public static final int txtNewPassword=0x7f09006a;
    public static final int txtPass=0x7f09009f;
    public static final int txtPopup=0x7f090071;
    public static final int txtTitle=0x7f090075;
    public static final int txtUsername=0x7f09009e;
    public static final int txt_settins_max_count=0x7f0900b6;
    /**
     * Each stats label is followed immediately by its value field. For example, txt_stats_today
     * 0xbf is followed by txt_stats_today_value 0xc0, week is 0xc1 and 0xc2, and total is 0xc3 and
     * 0xc4, so every value id is its label id plus one.
     */
    public static final int txt_stats_today=0x7f0900bf;
    public static final int txt_stats_today_value=0x7f0900c0;
    public static final int txt_stats_total=0x7f0900c3;
    public static final int txt_stats_total_value=0x7f0900c4;
    public static final int txt_stats_week=0x7f0900c1;
    public static final int txt_stats_week_value=0x7f0900c2;
    public static final int txt_users=0x7f0900c5;
    public static final int txtv_confirm_info=0x7f090097;
    public static final int useLogo=0x7f090007;
    /**
     * wrap_content 0x0d and match_parent 0x15 are not adjacent, and disableHome 0x0c is one below
     * wrap_content.
     */
    public static final int wrap_content=0x7f09000d;
    
    /** Empty constructor */
    public Id(){
    }
}
