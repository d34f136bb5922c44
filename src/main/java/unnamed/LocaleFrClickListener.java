/*
 * Click handler that calls the held debug activity's setLocale with the code "fr" on every click.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

public class LocaleFrClickListener implements View.OnClickListener {

    final DebugActivity activity;

    public LocaleFrClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setLocale("fr");
    }
}
