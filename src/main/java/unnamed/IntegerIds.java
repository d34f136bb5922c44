/*
 * Gives four integer resource names the fixed ids 0x7f0b0000 to 0x7f0b0003. Each field is only the
 * key, not the integer the resource holds.
 */
package unnamed;

/**
 * Integer resource values.
 */
public final class IntegerIds {

	public static final int abs__max_action_buttons=0x7f0b0000;

	public static final int act_recognition_interval_MS=0x7f0b0001;
	public static final int google_play_services_version=0x7f0b0002;
	public static final int preference_fragment_scrollbarStyle=0x7f0b0003;	
		
	/** Empty constructor */
	public IntegerIds(){
	}
}
