/*
 * Contract for a row view that also receives its position; ItemAdapter prefers it over ItemBinder.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface PositionedItemBinder<M> {
    public void bindItemAt(@NonNull M item, int position);
}
