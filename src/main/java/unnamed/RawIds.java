/*
 * Gives each bundled raw resource a fixed int from 0x7f050000 to 0x7f05000d, one step per line in
 * declaration order. Callers simply read the constants, which are compiled into them.
 */
package unnamed;

/**
 * Raw resource values: the bundled data files and sounds.
 */
public final class RawIds {

	public static final int announced_controles=0x7f050000;
	public static final int button_13=0x7f050001;
	public static final int button_14=0x7f050002;
	public static final int button_14_cut=0x7f050003;
    public static final int flits_all=0x7f050004;
    public static final int oneup=0x7f050005;
    public static final int portals=0x7f050006;
    public static final int powerup=0x7f050007;
    /**
     * test1 to test4 hold the consecutive values 0x08 to 0x0b.
     */
    public static final int test1=0x7f050008;
    public static final int test2=0x7f050009;
    public static final int test3=0x7f05000a;
    public static final int test4=0x7f05000b;
	public static final int tick=0x7f05000c;
	public static final int trajectories=0x7f05000d;
	
	/** Empty constructor */
    public RawIds(){
    }
}
