/*
 * Holds one compile-time int constant, settings, whose value is copied into any class that uses
 * it.
 */
package unnamed;

public final class XmlIds {

	public static final int settings = 2130968576;

}
