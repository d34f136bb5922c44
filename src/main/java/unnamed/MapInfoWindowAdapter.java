package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lorberex.flitscontrole.R;

/**
 * Debug device's map: a marker's info window shows its title and snippet in the infowindow layout,
 * inside the map's default frame.
 */
class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final LayoutInflater inflater;

    MapInfoWindowAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View contents = inflater.inflate(R.layout.infowindow, null);
        ((TextView) contents.findViewById(R.id.title)).setText(marker.getTitle());
        ((TextView) contents.findViewById(R.id.snippet)).setText(marker.getSnippet());
        return contents;
    }
}
