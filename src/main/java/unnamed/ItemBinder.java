/*
 * Contract for a row view that ItemAdapter calls to fill the view with its item.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ItemBinder<M> {
    public void bindItem(@NonNull M item);
}
