/*
 * Click handler that calls the held debug activity's setLocale with the code "de" on every click.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

public class LocaleDeClickListener implements View.OnClickListener {

    final DebugActivity activity;

    public LocaleDeClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setLocale("de");
    }
}
