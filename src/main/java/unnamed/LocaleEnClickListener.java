/*
 * Click handler that calls the held debug activity's setLocale with the code "en" on every click.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

public class LocaleEnClickListener implements View.OnClickListener {

    final DebugActivity activity;

    public LocaleEnClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setLocale("en");
    }
}
