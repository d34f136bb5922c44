/*
 * Indexed source from which ItemAdapter reads its items, its count and the item IDs.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface DataSource<M> {
    @Nullable
    public M getItem(int position);
    public int getCount();
    public long getItemId(int position);
}
