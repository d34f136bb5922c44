/*
 * DataSource backed by the given ArrayList, using each position as the item ID.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public class ListDataSource<M> implements  DataSource<M> {
    @NonNull
    private ArrayList<M> items;

    /**
     * Stores the list reference itself, so later changes to the list show through once the adapter
     * is notified.
     */
    public ListDataSource(@NonNull ArrayList<M> items) {
        this.items = items;
    }

    @Override
    public M getItem(int position) {
        // A position out of range throws IndexOutOfBoundsException from ArrayList.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
