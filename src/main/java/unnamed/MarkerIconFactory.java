/*
 * Produces map marker options whose icon is a count drawn in white, centred on one of five bitmaps
 * chosen by the count's size. The bitmaps are decoded once in the constructor; each call copies
 * the chosen one, so the templates themselves are never drawn on.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorberex.flitscontrole.R;

public class MarkerIconFactory implements MarkerFactory {

	private Paint textPaint;
	private Rect textBounds;
	private MarkerOptions markerOptions;
	private Bitmap[] markerBitmaps;
	private static final int[] markerDrawableIds = new int[] { R.drawable.m1,
			R.drawable.m2, R.drawable.m3, R.drawable.m4, R.drawable.m5 };
	/**
	 * Paired by index with markerDrawableIds: the first threshold greater than the value picks the
	 * drawable at that index.
	 */
	private static final int[] markerThresholds = new int[] { 10, 100, 1000,
			10000, Integer.MAX_VALUE };

	public MarkerIconFactory(Resources resources) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textBounds = new Rect();
		markerOptions = new MarkerOptions().anchor(0.5f, 0.5f);
		markerBitmaps = new Bitmap[markerDrawableIds.length];
		for (int i = 0; i < markerDrawableIds.length; i++) {
			markerBitmaps[i] = BitmapFactory.decodeResource(resources,
					markerDrawableIds[i]);
		}
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(resources.getDimension(R.dimen.text_size));
	}

	@Override
	public MarkerOptions getMarkerOptions(int value) {
		int i = 0;
		// picks the first marker whose threshold is above the value and draws the value on it
		do {
			Bitmap template = markerBitmaps[i];
			int threshold = markerThresholds[i];
			i++;
			if (value < threshold) {
				// A mutable copy is drawn on, leaving the decoded template unchanged for later
				// calls.
				Bitmap bitmap = template.copy(Bitmap.Config.ARGB_8888, true);
				String text = String.valueOf(value);
				textPaint.getTextBounds(text, 0, text.length(), textBounds);
				float textX = bitmap.getWidth() / 2f;
				// textBounds.top is negative (above the baseline), so subtracting it moves the
				// baseline down until the text's box sits centred vertically.
				float textY = ((bitmap.getHeight() - textBounds.height()) / 2f) - textBounds.top;
				new Canvas(bitmap).drawText(text, textX, textY, textPaint);
				BitmapDescriptor icon = BitmapDescriptorFactory
						.fromBitmap(bitmap);
				// Every call returns the same MarkerOptions object with its icon replaced, so a
				// caller must use it before the next call.
				return markerOptions.icon(icon);
			}
		} while (true);
	}
}
