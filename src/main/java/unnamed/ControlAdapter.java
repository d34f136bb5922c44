/*
 * Binds a list of ControlDetails to list rows: getView inflates the given layout when no recycled
 * view is offered, then fills up to four text views from the entry at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;

import java.util.List;

public class ControlAdapter extends ArrayAdapter {

	private Context context;
	private int resource;
	private List<ControlDetails> items;

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	/**
	 * objects must hold ControlDetails; it is stored unchecked, so a wrong element type fails only
	 * when a row is drawn.
	 */
	public ControlAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		this.context = context;
		this.resource = resource;
		items = objects;
	}

	public ControlDetails getEntry(int index) {
		return items.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// A recycled view keeps its old texts, and they are overwritten only when the entry is
		// non-null.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(resource, null);
		}

		ControlDetails details = items.get(position);

		if (details != null) {
			TextView t1 = (TextView) v.findViewById(R.id.TextView01);
			TextView t2 = (TextView) v.findViewById(R.id.TextView02);
			TextView t3 = (TextView) v.findViewById(R.id.TextView03);
			TextView t4 = (TextView) v.findViewById(R.id.TextView04);

			if (t1 != null) {
				t1.setText(details.getType());
			}

			if (t2 != null) {
				t2.setText("type: " + details.getRoad());
			}

			if (t3 != null) {
				// An empty zone shows the street alone; otherwise street and zone are joined with
				// " - ".
				t3.setText((details.getZone().equals("")) ? details.getStreet()
						: details.getStreet() + " - " + details.getZone());
			}

			if (t4 != null) {
				t4.setText("tijdstip: " + details.getCity());
			}
		}

		return v;
	}

}
