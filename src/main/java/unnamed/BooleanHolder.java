/*
 * Mutable box for a single boolean, read with getValue and replaced with setValue.
 */
package unnamed;

public class BooleanHolder {
    private boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
