/*
 * List adapter that draws each RowItem as a title plus an indicator shown only for highlighted
 * items. It reads rows from the list given to it, which the parent ArrayAdapter shares, so items
 * added through add() are counted and drawn here too.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorRowAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	private int rowLayoutId;
	private List<RowItem> items;
	private Typeface typeface;
	private Context context;
	private ImageView indicatorView;

	public IndicatorRowAdapter(Context context, int resource) {
		// An empty list of its own, which add() fills.
		this(context, resource, new ArrayList<RowItem>());
	}

	/**
	 * Loads the thin font from assets once, at construction, and applies it to every row title.
	 */
	public IndicatorRowAdapter(Context context, int rowViewLayoutId,
			List items) {
		super(context, rowViewLayoutId, items);
		rowLayoutId = rowViewLayoutId;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		typeface = Typeface.createFromAsset(this.context.getAssets(),
				"fonts/Roboto-Thin.ttf");
	}

	public IndicatorRowAdapter(Context context, int resource,
			int textViewResourceId, List items) {
		super(context, resource, textViewResourceId, items);

		// This constructor sets no typeface, so setTypeface receives null and titles keep the
		// layout's font.
		rowLayoutId = resource;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// Counts the list passed to the constructor, not a copy.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View row = inflater.inflate(rowLayoutId, null);
		RowItem item = items.get(position);
		TextView txtTitle = (TextView) row.findViewById(R.id.txtTitle);
		txtTitle.setText(item.getTitle());
		txtTitle.setTypeface(typeface);
		LinearLayout indicator = (LinearLayout) row
				.findViewById(R.id.lin_indicator);
		if (item.isHighlighted()) {
			indicator.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the indicator's space, so titles line up whether or
			// not they are highlighted.
			indicator.setVisibility(View.INVISIBLE);
		}
		return row;
	}

	/**
	 * Casts the parent's item; a non-RowItem in the list would throw ClassCastException here or in
	 * getView.
	 */
	public RowItem getItemAt(int position) {
		return (RowItem) super.getItem(position);
	}
}
