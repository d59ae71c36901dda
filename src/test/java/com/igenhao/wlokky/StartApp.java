/*
 * Plays the system's part for a whole-app run through static state shared by every job that goes
 * on from toMainScreen. stack holds the open screens, top last, and stopped holds those stopped
 * under a newer one. services keeps each service made once, and handled keeps the permission
 * requests already answered. open pushes screens and settle pops them. settle loops until a pass
 * changes nothing, so click, open and row each end by settling to leave the app at rest. Nothing
 * here clears this state.
 */
package com.igenhao.wlokky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Phone;
import standin.Standins;

/**
 * The start (the host's part, not a test): Robolectric creates the application from the
 * manifest, and this launcher opens the manifest's MAIN/LAUNCHER activity and goes on as a user
 * does on a first start: agrees, grants the permissions asked for, pages through the welcome
 * pages and presses go, goes back from the machine types, and opens the main screen's four tabs.
 * It plays the system's part between screens (starts the activities and services the app
 * starts, hands on permission results, keeps the task's back stack), saves a picture of each screen to target/screens/NN-Name.png and prints its class.
 * Run by `mvn -B test -Pstart`; jobs can go on from {@link #toMainScreen()}.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartApp {

    /**
     * Folder for screen pictures; toMainScreen empties it first so only this run's pictures
     * remain.
     */
    public static final File SCREENS = new File("target/screens");

    /**
     * Open screens, bottom first; current() is the last entry.
     */
    static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Screens paused and stopped when another opened above them. settle restarts one and drops it
     * from here when it is on top again, or destroys it directly if it finishes while stopped.
     */
    static final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /**
     * Keyed by service class name, so later starts reuse the service already made.
     */
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * getLastRequestedPermission keeps returning the last request. Without this list each settle
     * pass would answer it again and never stop looping.
     */
    static final List<Object> handled = new ArrayList<>();
    /**
     * Counter behind the two-digit prefix of picture names.
     */
    static int pictures;

    @Test
    public void start() throws Exception {
        toMainScreen();
    }

    /** Starts the app from its launcher and goes to the main screen, first start included. */
    public static Activity toMainScreen() throws Exception {
        // Standins and Phone are set up before the first screen opens, so the app's first calls
        // find them.
        Standins.start();
        Phone.setUp();
        // listFiles gives null when the folder is missing, hence the empty-array fallback; only
        // files directly inside are deleted.
        File[] old = SCREENS.listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        SCREENS.mkdirs();

        // The package manager resolves the launcher intent against the manifest, as a home screen
        // would.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(main);
        screen();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            // find matches Buttons by their exact label, so only a button carrying that text
            // accepts the agreement.
            click(find(agreement.getWindow().getDecorView(), "同意"));
        }
        screen();

        ViewPager pages = current().findViewById(R.id.viewpager_welcomepage);
        if (pages != null) {
            // to the page that shows go
            for (int i = 1; i < pages.getAdapter().getCount(); i++) {
                View go = pages.findViewById(R.id.btn_go);
                if (go != null && go.getGlobalVisibleRect(new Rect())) break;
                pages.setCurrentItem(i, false);
                settle();
                screen("page" + (i + 1));
            }
            click(pages.findViewById(R.id.btn_go));
            screen();
            // A notice after go is accepted only when it has a positive button.
            Dialog notice = ShadowDialog.getLatestDialog();
            if (notice != null && notice.isShowing() && notice.findViewById(R.id.positiveButton) != null) {
                click(notice.findViewById(R.id.positiveButton));
                screen();
            }
            // onBackPressed finishes the screen, and settle pops it and resumes the one below.
            current().onBackPressed();
            settle();
        }

        // The main screen's tabs, in turn.
        screen();
        for (int tab : new int[]{R.id.rlayout_smart, R.id.rlayout_discover, R.id.rlayout_health, R.id.rlayout_remote}) {
            click(current().findViewById(tab));
            screen();
        }
        return current();
    }

    public static Activity current() {
        // Throws when the stack is empty, which is the case before open has added anything.
        return stack.get(stack.size() - 1).get();
    }

    /** A user's click on what the screen shows, then the system's part. */
    public static void click(View view) {
        Rect area = new Rect();
        // Refuses a view a user could not touch: not shown, clipped off the screen or of zero
        // size. The message names its id entry, or the view itself when it has no id.
        if (!view.isShown() || !view.getGlobalVisibleRect(area) || area.width() == 0 || area.height() == 0) {
            String id = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("a user can't see " + id + " on " + current().getClass().getSimpleName());
        }
        // performClick runs the listener directly; settle then carries out whatever it started.
        view.performClick();
        settle();
    }

    /**
     * Opens the activity the intent names, as the system does, and stops the one below it. With
     * CLEAR_TOP, the task's screen of that kind and those above it finish and a new one takes its place.
     */
    public static void open(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        // No matching manifest entry: the intent is logged and dropped rather than failing the
        // run.
        if (info == null) {
            System.out.println("[start] nothing here opens " + intent);
            return;
        }
        // With CLEAR_TOP, it searches down from the top for the newest screen of the target class
        // and finishes it and every screen above. settle removes them later, and a new instance is
        // pushed either way.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass().getName().equals(info.activityInfo.name)) {
                    for (int above = i; above < stack.size(); above++) stack.get(above).get().finish();
                    break;
                }
            }
        }
        // The top is paused and stopped only while it is not finishing; a finishing one is left
        // for settle to destroy. On the first open the stack is empty.
        if (!stack.isEmpty() && !current().isFinishing()) {
            stopped.add(stack.get(stack.size() - 1).pause().stop());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            // Built with the intent so getIntent returns it; setup takes the screen through
            // create, start, resume and visible.
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Settling at once lets the new screen's first work, and any screen it opens, run now.
        settle();
    }

    /** Starts the service the intent names, as the system does: made once, then given each start. */
    public static void startService(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (info == null) {
            System.out.println("[start] nothing here runs " + intent);
            return;
        }
        ServiceController<? extends Service> service = services.get(info.serviceInfo.name);
        try {
            // The service is made only on its first start; later starts reuse the same controller.
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                services.put(info.serviceInfo.name, service = Robolectric.buildService(type, intent).create());
                System.out.println("[start] service " + info.serviceInfo.name);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Each start delivers its intent with flags 0 and a start id equal to the number of
        // services made so far.
        service.withIntent(intent).startCommand(0, services.size());
    }

    /**
     * Runs what the app has queued, then plays the system's part: grants the permissions asked
     * for, opens the activities started, and closes the finished ones, till nothing is left.
     */
    public static void settle() {
        // Repeats passes until one finds nothing to do; every branch sets again, so whatever it
        // triggered gets a pass of its own.
        for (boolean again = true; again; ) {
            again = false;
            // Each pass advances the main looper by two seconds, so work posted with delays up to
            // that runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            drawFrame();
            Activity activity = current();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null && !handled.contains(asked)) {
                handled.add(asked);
                // The grant goes into the application's shadow first, so permission checks pass,
                // and then to the screen's callback with every result GRANTED, as the system
                // dialog would answer.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                System.out.println("[start] granted " + Arrays.toString(asked.requestedPermissions));
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                again = true;
            }
            // Drains every service start the app made since the last pass.
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                startService(service);
                again = true;
            }
            // Only one started activity is opened per pass; any others follow on later passes,
            // since again is set.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The system's own permission screen: its part is played above.
            if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                open(next);
                again = true;
            }
            // Walks from the top down so removals keep lower indexes valid, and stack.size() > 1
            // never removes the last screen. A screen stopped under another is destroyed as it is;
            // a running one is paused and stopped first. When the top goes, the new top is
            // restarted, resumed and dropped from stopped.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing() && stack.size() > 1) {
                    boolean top = i == stack.size() - 1;
                    ActivityController<? extends Activity> done = stack.remove(i);
                    (stopped.remove(done) ? done : done.pause().stop()).destroy();
                    if (top) {
                        stopped.remove(stack.get(stack.size() - 1).restart().start().resume().visible());
                    }
                    again = true;
                }
            }
            // only the bottom screen is its task's root (Robolectric answers true for each)
            for (int i = 0; i < stack.size(); i++) shadowOf(stack.get(i).get()).setIsTaskRoot(i == 0);
        }
    }

    /**
     * The screen draws a frame, as a phone does after each change (Robolectric draws none): what
     * goes on only as the screen is drawn, a pager's scroll to the page a tab picked, goes on.
     */
    static void drawFrame() {
        View decor = current().getWindow().getDecorView();
        // Skips until the window has a laid-out size; the bitmap is reused while that size stays
        // the same.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        decor.draw(new Canvas(frame));
    }

    static Bitmap frame;

    /** The view of this id that the screen shows (a hidden fragment's view may come first). */
    public static View shown(int id) {
        return shown(current().getWindow().getDecorView(), id);
    }

    static View shown(View view, int id) {
        // Depth-first in child order: the first match that is shown wins, and hidden views with
        // the same id are passed over.
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The list's row at this position as the screen shows it: scrolled to, as a user does, when it
     * is not on the screen.
     */
    public static View row(AbsListView list, int position) {
        // setSelection scrolls the row into view. After settle the row is the child at its offset
        // from the first visible position: position 12 with 10 first visible is child 2.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            settle();
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) throw new AssertionError("no row " + position + " on the screen in " + list);
        return row;
    }

    /** Saves a picture of the screen (the activity and its dialogs) and prints its class. */
    public static void screen() {
        screen(null);
    }

    public static void screen(String part) {
        Activity activity = current();
        // The name is built from the activity class, the optional part, the fragment in
        // layout_main_content, then each shown dialog.
        String name = activity.getClass().getSimpleName() + (part == null ? "" : "-" + part);
        if (activity instanceof FragmentActivity) {
            Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.layout_main_content);
            if (shown != null) name += "-" + shown.getClass().getSimpleName();
        }
        View decor = activity.getWindow().getDecorView();
        // At least 1×1, since createBitmap rejects a zero size before layout.
        Bitmap picture = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // a phone removes a closed screen's dialogs with its window
            android.content.Context owner = dialog.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            boolean closed = owner instanceof Activity && ((Activity) owner).isDestroyed();
            if (dialog.isShowing() && !closed) {
                View top = dialog.getWindow().getDecorView();
                canvas.save();
                // Each dialog is drawn centred on the picture, in the order Robolectric lists
                // them.
                canvas.translate((picture.getWidth() - top.getWidth()) / 2f, (picture.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
                canvas.restore();
                name += "-" + dialog.getClass().getSimpleName();
            }
        }
        // %02d pads to two digits, so the seventh picture's name starts with 07-.
        File file = new File(SCREENS, String.format("%02d-%s.png", ++pictures, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[start] screen " + file.getName() + ": " + activity.getClass().getName());
    }

    static View find(View view, String text) {
        // Only Buttons with exactly this text match, found depth first; other views with the same
        // text are passed over.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
