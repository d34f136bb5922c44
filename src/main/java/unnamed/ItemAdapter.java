/*
 * Adapts a DataSource to list widgets by inflating one layout per row and letting the row view
 * bind itself. getCount, getItem and getItemId delegate to the data source. getView reuses
 * convertView or inflates layoutId, then calls whichever binding interface the row view
 * implements.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ItemAdapter<M> extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private int layoutId;

    private DataSource<M> dataSource;

    public ItemAdapter(@NonNull Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        initInflater();
    }

    public ItemAdapter(@NonNull Context context, int layoutId, DataSource<M> dataSource) {
        this.context = context;
        this.layoutId = layoutId;
        this.dataSource = dataSource;
        initInflater();
    }

    private void initInflater() {
        inflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes any attached list ask again for the count and the rows from the
     * new source.
     */
    public void setDataSource(@NonNull DataSource<M> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * This relies on getCount returning 0 when there is no data source, so no position is
     * requested in that case.
     */
    @Override
    public M getItem(int position) {
        return dataSource.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return dataSource.getItemId(position);
    }

    @Override
    public int getCount() {
        return dataSource != null ? dataSource.getCount() : 0;
    }

    @Nullable
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (convertView == null) {
            // attachToRoot is false because the list adds the returned row itself.
            itemView = inflater.inflate(layoutId, parent, false);
        }
        // PositionedItemBinder is checked first, so a view that implements both interfaces gets
        // only bindItemAt. A view that implements neither is returned unbound.
        if (itemView instanceof PositionedItemBinder) {
            ((PositionedItemBinder)itemView).bindItemAt(getItem(position), position);
        } else if (itemView instanceof ItemBinder) {
            ((ItemBinder)itemView).bindItem(getItem(position));
        }
        return itemView;
    }
}
