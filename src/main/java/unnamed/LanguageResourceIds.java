/*
 * Integer resource ID constants for the language list and its values.
 */
package unnamed;

public final class LanguageResourceIds {
    public static final int language_values = 0x7f060000;

    public static final int languages = 0x7f060001;
}
