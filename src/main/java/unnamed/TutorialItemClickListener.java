/*
 * Drawer click handler for the Tutorial that passes the adapter position straight to
 * selectPosition, with no header-view offset like the one the Dashboard handler applies.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorberex.flitscontrole.activity.Tutorial;

public class TutorialItemClickListener implements AdapterView.OnItemClickListener {
    final Tutorial tutorial;

    public TutorialItemClickListener(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tutorial.selectPosition(tutorial, position);
    }
}
