/*
 * A command that plays the app on Robolectric: main passes its arguments to the single test, which
 * starts the launcher activity and then runs each step in order. The activities deque is the back
 * stack, with the activity on screen at its head. launch pushes a new controller, and
 * followStartedActivities pops activities that have finished and launches what they or the one on
 * top asked to start. end closes the activities it pops. perform parses one step, aims it at a
 * showing dialog before the activity, idles the main looper and follows new activities. show
 * renders the activity with any showing dialog centred over it, writes the PNGs and prints the
 * texts.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lorberex.flitscontrole.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command: Robolectric plays the device. The application (MyApplication) is created,
 * then the manifest's launcher is started as Android starts it, and every activity the app starts
 * after it. After the start and after each step the screen (the activity and a dialog over it) is
 * written to target/screen-N.png and target/screen.png, and its texts are printed.
 *
 * Steps, one per argument (see README): click:ID, longclick:ID, type:ID=TEXT, menu:ID, drawer:ROW, row:N, back,
 * restart, wait:SECONDS, fix:LAT,LNG,METRES_PER_SECOND,BEARING, drive:LINES (the first lines of
 * the app's own recorded drive, raw/test4, one a second).
 * System property "server": base URL of the server stand-in the app is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Head is the activity on screen; the entries below are the paused activities it covers, in
     * the order they were started.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<ActivityController<? extends Activity>>();
    /**
     * Counts the screenshots, so the start is screen-0.png and the n-th step screen-n.png.
     */
    private int shot = 0;

    public static void main(String[] args) {
        // the test runs in Robolectric's class loader: the steps go there as a system property
        System.setProperty("start.steps", String.join(" ", args).trim());
        // Runs the single test in a new JUnitCore; each failure's trace goes to stderr, and the
        // exit code is 0 on success and 1 otherwise.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.provideMediaInfo();
        // An empty or missing property leaves the preferences alone; otherwise the URL is stored
        // under "server" before the launch, so it is already there when the first activity is
        // created.
        String server = System.getProperty("server", "");
        if (!server.isEmpty()) {
            app.getSharedPreferences("com.lorberex.flitscontrole", Context.MODE_PRIVATE).edit().putString("server", server).commit();
        }
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        String steps = System.getProperty("start.steps", "");
        // The empty case is needed because "".split gives one empty string, which perform would
        // reject as an unknown step.
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            perform(step);
            show(step);
        }
    }

    private void perform(String step) throws Exception {
        // Only the first colon separates, so "type:txtName=a:b" gives the action "type" and the
        // value "txtName=a:b"; a step without a colon, such as "back", gets an empty value.
        String action = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String value = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity activity = activities.peek().get();
        Dialog dialog = topDialog();
        switch (action) {
            case "click":
                find(dialog, activity, value).performClick();
                break;
            case "type":
                ((TextView) find(dialog, activity, value.substring(0, value.indexOf('=')))).setText(value.substring(value.indexOf('=') + 1));
                break;
            case "longclick":
                find(dialog, activity, value).performLongClick();
                break;
            case "menu":
                // the item is selected from a copy of the options menu; the action bar's own menu is
                // made again afterwards, as a device does after a selection
                Menu menu = new RoboMenu(activity);
                activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id(value)));
                activity.invalidateOptionsMenu();
                break;
            case "drawer":
                // The row's view is built by the adapter, so the item click listener gets a real
                // view; the position and the id are both the row number.
                ListView drawer = (ListView) activity.findViewById(id("left_drawer"));
                int row = Integer.parseInt(value);
                drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
                break;
            case "row":
                // a row of the list on screen: the dialog's, else the activity's (the settings, say)
                ListView list = listOnScreen(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView());
                int n = Integer.parseInt(value);
                // Unlike the drawer, the id passed here is the adapter's own item id for that row.
                list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
                break;
            case "back":
                // A showing dialog takes the back step first, as it would on a device; only
                // without one does the activity get onBackPressed.
                if (dialog != null) {
                    dialog.cancel();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "restart":
                // Every activity on the stack is ended before the launcher is started again; the
                // activity read before the loop still gives the package manager and name.
                while (!activities.isEmpty()) {
                    end(activities.pop());
                }
                launch(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
                break;
            case "wait":
                // the app's background tasks run on real threads: real time passes too
                for (int i = 0; i < Integer.parseInt(value) * 10; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                }
                break;
            case "fix":
                // Four comma fields in order: latitude, longitude, speed in metres per second and
                // bearing, as in "fix:51.0,4.48,13.9,90".
                String[] f = value.split(",");
                TestSupport.fix(activity, Double.parseDouble(f[0]), Double.parseDouble(f[1]),
                        Float.parseFloat(f[2]), Float.parseFloat(f[3]));
                break;
            case "drive":
                List<String> lines = FlitsUtils.readRawLines(activity);
                // The count is capped at the recording's length, so "drive:50" on a 30-line
                // recording sends all 30 lines and stops.
                for (String line : lines.subList(0, Math.min(Integer.parseInt(value), lines.size()))) {
                    String[] p = line.split(",");
                    TestSupport.fix(activity, Double.parseDouble(p[0]), Double.parseDouble(p[1]),
                            Float.parseFloat(p[2]), Float.parseFloat(p[3]));
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        // Posted work runs first, so activities started or finished by the step are already known
        // to followStartedActivities.
        shadowOf(Looper.getMainLooper()).idle();
        followStartedActivities();
    }

    /**
     * Starts an activity as Android does: the one it covers is paused; the new one is created and,
     * unless it finished there, shown.
     */
    private void launch(Intent intent) throws ClassNotFoundException {
        // The covered activity is only paused, not stopped; it is resumed if it becomes the top
        // again.
        if (!activities.isEmpty()) {
            activities.peek().pause();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // An activity that finishes in onCreate is pushed without being started or shown;
        // followStartedActivities below then pops it and launches what it asked for.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        activities.push(controller);
        shadowOf(Looper.getMainLooper()).idle();
        followStartedActivities();
    }

    /**
     * Robolectric hands out each started intent only once, so a request is never launched twice.
     * Finished activities are popped from the top; when one of them started another, that one is
     * launched and this call returns, since launch follows again. Otherwise the activity now
     * uncovered is resumed.
     */
    private void followStartedActivities() throws ClassNotFoundException {
        boolean uncovered = false;
        while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
            ActivityController<? extends Activity> finished = activities.pop();
            end(finished);
            Intent next = shadowOf(finished.get()).getNextStartedActivity();
            if (next != null) {
                launch(next);
                return;
            }
            uncovered = true;
        }
        if (uncovered && !activities.isEmpty()) {
            activities.peek().resume();
        }
        Intent next = activities.isEmpty() ? null : shadowOf(activities.peek().get()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // With FLAG_ACTIVITY_CLEAR_TOP, activities are ended down to the first of the target's
            // class; if none matches, the whole stack is ended.
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (!activities.isEmpty() && !activities.peek().get().getClass().getName().equals(next.getComponent().getClassName())) {
                    end(activities.pop());
                }
                // The matching activity is ended too, so launch below creates a fresh one instead
                // of reusing it.
                if (!activities.isEmpty()) {
                    end(activities.pop());
                }
            }
            launch(next);
        } else if (next != null) {
            System.out.println("(the app asked the system for " + next.getAction() + " " + next.getData() + ")");
        }
    }

    /** Ends a finished or cleared activity as Android does: paused, stopped and destroyed. */
    private static void end(ActivityController<? extends Activity> controller) {
        // finish marks the activity as finishing, and close then takes it through the remaining
        // lifecycle steps to destroyed.
        controller.get().finish();
        controller.close();
    }

    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed or cancelled dialog gives null, so steps fall through to the activity.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(Dialog dialog, Activity activity, String name) {
        // The dialog is searched first, and the activity only when the dialog has no view of that
        // id.
        View view = dialog != null ? dialog.findViewById(id(name)) : null;
        return view != null ? view : activity.findViewById(id(name));
    }

    private static ListView listOnScreen(View view) {
        // Searches depth first for the first shown ListView; the left drawer's list is skipped, so
        // "row" works even with the drawer open.
        if (view instanceof ListView && view.isShown() && view.getId() != R.id.left_drawer) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listOnScreen(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name, so a name missing from the app's ids is
        // looked up among the framework's ids, such as those of an AlertDialog's buttons.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.lorberex.flitscontrole");
        return id != 0 ? id : RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
    }

    private void show(String step) throws IOException {
        if (activities.isEmpty()) {
            System.out.println("[" + step + "] the app has ended");
            return;
        }
        Activity activity = activities.peek().get();
        View decor = activity.getWindow().getDecorView();
        // At least 1 by 1, because a bitmap cannot have a zero side, as the decor view has before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = topDialog();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog on the activity: a 480 by 800 decor and a 400 by 300 dialog give
            // an offset of 40 and 250.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            texts.append("\n  dialog:");
            collectTexts(dialogView, texts);
        }
        File dir = new File("target");
        dir.mkdirs();
        // Each call writes a new numbered file and overwrites screen.png, so screen.png always
        // holds the latest screen.
        for (File file : new File[]{new File(dir, "screen-" + shot++ + ".png"), new File(dir, "screen.png")}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Sherlock activities keep their title on the support action bar, so it is read from
        // there.
        CharSequence title = activity instanceof SherlockFragmentActivity
                ? ((SherlockFragmentActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println("[" + step + "] " + activity.getClass().getSimpleName() + " \"" + title + "\":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not shown is skipped with all its children, and empty texts are left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
