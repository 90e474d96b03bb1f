package com.teltatro.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.speech.RecognitionService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: starts the app as Android would, under Robolectric. It creates the application from the
 * manifest, starts the launcher activity (or -Dstart.activity with -Dstart.extras=k=v,..., in the course
 * -Dstart.course=<id> if given), follows
 * each activity that a screen starts (one started with CLEAR_TOP | SINGLE_TOP to a screen already open comes
 * back to it, as on Android), prints each screen reached (class and visible texts), performs
 * -Dstart.actions (comma-separated: click:<id name or text>, type:<id name>=<text>, wait:<ms>,
 * tap:<id name>@x,y: a touch at that point of the view, in dp, or as fractions of its size when x and y
 * hold a dot, grant:<permission>: the user allows it, as on the system's prompt, answering the screen's
 * request for it if it asked) on the last screen, and writes a PNG of the screen it ends on (-Dstart.png, default target/screen.png).
 * The server replacement (stubs/java/stubserver) runs on loopback meanwhile, and the app's hosts point
 * at it.
 * Run: mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.startForApp();
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL).get(0);
            intent.setComponent(new ComponentName(app, info.activityInfo.targetActivity != null
                    ? info.activityInfo.targetActivity : info.activityInfo.name));
        } else {
            intent = new Intent().setClassName(app, name);
        }
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        // -Dstart.course=<course id>: the learner's current course, as the course list sets it.
        String course = System.getProperty("start.course", "");
        if (!course.isEmpty()) AppPreferences.getInstanceWithContext(app).setUserCurrentCourseId(course);
        // -Dstart.frames=paused: frames wait for the clock (wait:<ms>), as a device's do; by default each
        // frame moves the clock on, so a running animation plays to its end at once.
        if ("paused".equals(System.getProperty("start.frames"))) ShadowChoreographer.setPaused(true);
        // A device plays each sound the app hands its media player (the server's sounds are short and
        // silent): the host's player takes any source as half a second of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        offerSpeechRecognition(app);
        Activity current = follow(start(intent));
        String[] actions = System.getProperty("start.actions", "").split(",");
        for (int a = 0; a < actions.length; a++) {
            String action = actions[a];
            if (action.isEmpty()) continue;
            String arg = action.substring(action.indexOf(':') + 1);
            View root = dialogOf(current) != null ? dialogOf(current).getWindow().getDecorView() : current.getWindow().getDecorView();
            if (action.startsWith("click:")) {
                View v = find(root, arg);
                if (v == null) throw new AssertionError("no view " + arg + " on " + current.getClass().getName());
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                System.out.println("click " + arg);
                v.performClick();
            } else if (action.startsWith("type:")) {
                ((EditText) find(root, arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
            } else if (action.startsWith("tap:")) {
                // tap:<id>@x,y has a comma of its own: the next item of the split is its y.
                View v = find(root, arg.substring(0, arg.indexOf('@')));
                if (v == null) throw new AssertionError("no view " + arg + " on " + current.getClass().getName());
                tap(root, v, arg.substring(arg.indexOf('@') + 1), actions[++a]);
            } else if (action.startsWith("grant:")) {
                // The user allows it; a screen that asked for it hears the answer as Android hands it on.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg);
                ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
                if (asked != null && asked != answered && java.util.Arrays.asList(asked.requestedPermissions).contains(arg)) {
                    answered = asked;
                    int[] results = new int[asked.requestedPermissions.length];
                    for (int i = 0; i < results.length; i++) results[i] = current.checkSelfPermission(asked.requestedPermissions[i]);
                    System.out.println("grant " + arg);
                    current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                }
            } else if (action.startsWith("wait:")) {
                ShadowLooper.idleMainLooper(Long.parseLong(arg), java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            current = follow(current);
        }
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogOf(current) != null) {
            // As a device does, the dialog's window is drawn over the activity's where its gravity puts it,
            // the page dimmed behind it when the window asks for that.
            View top = dialogOf(current).getWindow().getDecorView();
            android.view.WindowManager.LayoutParams lp = dialogOf(current).getWindow().getAttributes();
            if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor((int) (lp.dimAmount * 255) << 24);
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.Gravity.apply(lp.gravity, top.getWidth(), top.getHeight(), new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            canvas.translate(at.left, at.top);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /** A device offers a speech recognition service, which the AI chat requires. */
    public static void offerSpeechRecognition(android.content.Context app) {
        ComponentName recognition = new ComponentName("com.example.speech", "com.example.speech.Recognition");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognition);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognition, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    /** A user's press at (x, y) of v: down and up through the window's touch dispatch. */
    private static void tap(View root, View v, String x, String y) {
        float density = v.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float px = at[0] + (x.contains(".") ? Float.parseFloat(x) * v.getWidth() : Float.parseFloat(x) * density);
        float py = at[1] + (y.contains(".") ? Float.parseFloat(y) * v.getHeight() : Float.parseFloat(y) * density);
        System.out.println("tap " + px + "," + py);
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, px, py, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, px, py, 0));
    }

    private Activity start(Intent intent) {
        ActivityController<? extends Activity> c;
        try {
            c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        started.add(c);
        // As Android does, an activity that finishes in onCreate is not started or resumed; one shown
        // gets its window's focus.
        c.create();
        if (!c.get().isFinishing()) {
            c.start().postCreate(null).resume().visible();
            // With paused frames the window is attached on its first frame, which waits for the clock.
            if (ShadowChoreographer.isPaused()) ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
            c.windowFocusChanged(true);
        }
        return c.get();
    }

    /**
     * Runs the main looper, then starts whatever the activity started, until nothing new starts. A
     * screen started for a result hands it back, once finished, to the screen that asked.
     */
    private Activity follow(Activity activity) {
        while (true) {
            // As Android does, a screen that finished (its own finish(), a CLEAR_TOP start over it, or in
            // onCreate) is paused, stopped and destroyed once the host has moved on from it.
            for (ActivityController<? extends Activity> c : started) {
                if (c.get() != activity && c.get().isFinishing()) c.close();
            }
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
                // Background work (requests to the server, database threads) runs in real time.
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            print(activity);
            if (asking != null && activity.isFinishing()) {
                shadowOf(asking).callOnActivityResult(requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                activity = asking;
                asking = null;
                continue;
            }
            ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                // As Android does, a screen that finishes shows again the one below it.
                ActivityController<? extends Activity> below = null;
                for (ActivityController<? extends Activity> c : started) {
                    if (activity.isFinishing() && c.get() != activity && !c.get().isFinishing()) below = c;
                }
                if (below == null) return activity;
                below.pause().stop().restart().resume();
                activity = below.get();
                continue;
            }
            // As Android does, CLEAR_TOP to a screen already open finishes the screens over it and, with
            // SINGLE_TOP, hands it the intent (onNewIntent) and shows it again.
            ActivityController<? extends Activity> open = null;
            for (ActivityController<? extends Activity> c : started) {
                if (!c.get().isFinishing() && c.get().getClass().getName().equals(next.getComponent().getClassName())) open = c;
            }
            if (open != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                for (ActivityController<? extends Activity> c : started.subList(started.indexOf(open) + 1, started.size())) c.get().finish();
                open.pause().stop().newIntent(next).restart().resume();
                activity = open.get();
                continue;
            }
            asking = forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(next) ? activity : null;
            requestCode = asking == null ? -1 : forResult.requestCode;
            activity = start(next);
        }
    }

    /** The permission request the user last answered (grant:). */
    private ShadowActivity.PermissionsRequest answered;

    /** The screen that started the current one for a result (kept across actions), and its request code. */
    private Activity asking;
    private int requestCode = -1;

    private static int toastsPrinted;

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        if (dialogOf(activity) != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialogOf(activity).getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog " + dialogTexts);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            List<String> toastTexts = new ArrayList<>();
            if (toasts.get(toastsPrinted).getView() != null) collect(toasts.get(toastsPrinted).getView(), toastTexts);
            System.out.println("toast " + toastTexts);
        }
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /** The dialog showing over the activity, if any: it takes the presses, as on a device. */
    private static android.app.Dialog dialogOf(Activity activity) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && c != activity) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c == activity ? dialog : null;
    }

    private static View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() != View.NO_ID) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(key)) return v;
            } catch (RuntimeException ignored) {
                // ids made at run time have no name
            }
        }
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }
}
