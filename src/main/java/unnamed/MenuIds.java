package unnamed;

/**
 * Menu resource values.
 */
public final class MenuIds {

    /**
     * The only menu entry: type byte 0x0e, entry index 0x0000.
     */
    public static final int main=0x7f0e0000;
	
	/** Empty constructor */
    public MenuIds(){
    }
}
