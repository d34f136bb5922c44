/*
 * Gives each layout resource name a fixed int in the 0x7f03 range, and callers read these public
 * static final fields directly, with no state or setup. Being compile-time constants, the values
 * are copied into each class that reads them, so a change takes effect there only after
 * recompiling.
 */
package unnamed;

/**
 * Layout resource values.
 */
public final class Layout {

    /**
     * The abs__ layouts take the first 21 values, 0x00 to 0x14, one per line.
     */
    public static final int abs__action_bar_home=0x7f030000;
    public static final int abs__action_bar_tab=0x7f030001;
    public static final int abs__action_bar_tab_bar_view=0x7f030002;
    public static final int abs__action_bar_title_item=0x7f030003;
    public static final int abs__action_menu_item_layout=0x7f030004;
    public static final int abs__action_menu_layout=0x7f030005;
    /**
     * Id.abs__action_mode_bar has the same name but the value 0x7f090037, so qualify the reference
     * by class.
     */
    public static final int abs__action_mode_bar=0x7f030006;
    public static final int abs__action_mode_close_item=0x7f030007;
    public static final int abs__activity_chooser_view=0x7f030008;
    public static final int abs__activity_chooser_view_list_item=0x7f030009;
    public static final int abs__list_menu_item_checkbox=0x7f03000a;
    public static final int abs__list_menu_item_icon=0x7f03000b;
    public static final int abs__list_menu_item_radio=0x7f03000c;
    public static final int abs__popup_menu_item_layout=0x7f03000d;
    public static final int abs__screen_action_bar=0x7f03000e;
    public static final int abs__screen_action_bar_overlay=0x7f03000f;
    public static final int abs__screen_simple=0x7f030010;
    public static final int abs__screen_simple_overlay_action_mode=0x7f030011;
    public static final int abs__search_dropdown_item_icons_2line=0x7f030012;
    public static final int abs__search_view=0x7f030013;
    public static final int abs__simple_dropdown_hint=0x7f030014;
    /**
     * From activity_debug at 0x15 onward, the values rise by one per line in declaration order, up
     * to tutorial2_overlay at 0x2b.
     */
    public static final int activity_debug=0x7f030015;
	public static final int adview=0x7f030016;
	
	public static final int announced_fragment=0x7f030017;
    public static final int announced_row=0x7f030018;
    public static final int change_password_dialog=0x7f030019;
    public static final int dashboard=0x7f03001a;
        
    public static final int drawer_item=0x7f03001b;
	public static final int fancyprogressbar=0x7f03001c;
	public static final int graph_bar=0x7f03001d;
    public static final int infowindow=0x7f03001e;
    public static final int live=0x7f03001f;
    public static final int logindialog=0x7f030020;
    public static final int logindialognomarkup=0x7f030021;
    /**
     * map_fragment 0x22 and mymap_fragment 0x24 are separated by meld_controle_dialog at 0x23.
     */
    public static final int map_fragment=0x7f030022;
    public static final int meld_controle_dialog=0x7f030023;
    public static final int mymap_fragment=0x7f030024;
    public static final int preference_list_fragment =0x7f030025;
    public static final int sherlock_spinner_dropdown_item=0x7f030026;
    public static final int sherlock_spinner_item=0x7f030027;
    public static final int stats_fragment=0x7f030028;
    public static final int tutorial1_overlay=0x7f030029;
    public static final int tutorial2_base=0x7f03002a;
    public static final int tutorial2_overlay=0x7f03002b;
    
    /** Empty constructor */
	public Layout(){
	}
}
