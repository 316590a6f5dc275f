package com.taobao.kepler.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for a person at the keyboard (not part of the test suite: surefire's default
 * includes skip it). It starts the app under Robolectric the way a phone does, from the launcher
 * (default), from a screen class, or from a deep link, lets the main looper run, follows every
 * screen the app opens (handing a finished screen's result to the one that started it for it), taps the views named in
 * -Dclicks (id name or visible text, comma separated) as a finger does, scrolled into the window first,
 * then prints the screen's activity with its visible texts and saves a PNG under target/screens/.
 *
 * mvn -q test -Dtest=AppHost [-Dstart=launcher|com.x.SomeActivity|scheme://host/path] [-Dclicks=agree,swipe,...]
 *     [-Daccount=stored [-Daccount2=NICK]] [-Danswers=DIR] [-Dgrant=android.permission.X,...] [-Dextras=name=value,name:int=1,name:long=2,name:bool=true,name:ints=1/2]
 * ("swipe" moves the first pager on screen to its next page; -Daccount=stored signs a test account in as a
 * login leaves it, -Daccount2=NICK stores a second account beside it; -Dgrant allows the named runtime permissions, as a user would; -Dextras puts the extras a caller passes on the first screen's intent; -Danswers serves each backend call from DIR/<api>.<method>.json when its data names that method
 * (spiDataId, the part after its last dot), else DIR/<api>.json, as its data, {} where there is none; a plain GET with no
 * data, as the mock tool's case list, gets DIR/<path>.json as it is)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppHost.ShadowInstantScroller.class, ShadowTaopaiMediaMuxer.class})
public class AppHost {

    /**
     * Robolectric's clock stands still while the main looper idles, so a Scroller never reaches its end there and a
     * pull-to-refresh header that re-posts its scroll check each step (ptr's ScrollChecker) would spin forever.
     * Here a scroll ends at once: its final position is reported once while it still runs (a checker that stops on
     * isFinished() makes its last move first), and the next step finishes it. Each new scroll starts afresh, even one
     * started between those two steps.
     */
    @org.robolectric.annotation.Implements(android.widget.Scroller.class)
    public static class ShadowInstantScroller {
        @org.robolectric.annotation.RealObject private android.widget.Scroller real;
        private boolean atFinal;

        @org.robolectric.annotation.Implementation
        protected void startScroll(int startX, int startY, int dx, int dy, int duration) {
            atFinal = false;
            org.robolectric.util.reflector.Reflector.reflector(ScrollerReflector.class, real).startScroll(startX, startY, dx, dy, duration);
        }

        @org.robolectric.annotation.Implementation
        protected void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
            atFinal = false;
            org.robolectric.util.reflector.Reflector.reflector(ScrollerReflector.class, real).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @org.robolectric.util.reflector.ForType(android.widget.Scroller.class)
        interface ScrollerReflector {
            @org.robolectric.util.reflector.Direct
            void startScroll(int startX, int startY, int dx, int dy, int duration);

            @org.robolectric.util.reflector.Direct
            void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY);
        }

        @org.robolectric.annotation.Implementation
        protected boolean computeScrollOffset() {
            if (real.isFinished()) {
                atFinal = false;
                return false;
            }
            if (!atFinal) {
                atFinal = true;
                org.robolectric.util.ReflectionHelpers.setField(real, "mCurrX", real.getFinalX());
                org.robolectric.util.ReflectionHelpers.setField(real, "mCurrY", real.getFinalY());
                return true;
            }
            atFinal = false;
            real.abortAnimation();
            return false;
        }
    }

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> focused = new java.util.HashSet<>();
    /** A screen started for a result: the screen to hand it to, with the request code. */
    private record ResultTo(Activity opener, int requestCode) {
    }

    private final java.util.Map<ActivityController<? extends Activity>, ResultTo> resultTo = new java.util.LinkedHashMap<>();

    @Test
    public void run() throws Exception {
        String start = System.getProperty("start", "launcher");
        String grant = System.getProperty("grant", "");
        if (!grant.isEmpty()) {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grant.split(","));
        }
        if (!"launcher".equals(start) && !start.contains("://")) {
            // A screen opened by name runs in an app already started, as the welcome screen starts it once agreed to.
            android.app.Application app = RuntimeEnvironment.getApplication();
            ((com.taobao.kepler.KPApplication) app).init();
            new com.taobao.kepler2.KPInitializerV2(app.getPackageName(), app.getPackageName()).start((com.taobao.android.lifecycle.PanguApplication) app);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        if ("stored".equals(System.getProperty("account"))) {
            TestAccounts.signInStored();
            // A login also leaves a session with the login SDK, which the account-manager screens read.
            com.taobao.login4android.Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0",
                    com.taobao.login4android.constants.LoginEnvType.ONLINE, null);
            if (System.getProperty("account2") != null) {
                // A second stored account beside the first (the account switcher lists both); the first stays signed in.
                com.taobao.login4android.Login.loginWithAccount(System.getProperty("account2"));
            }
            com.taobao.login4android.Login.loginWithAccount("tester");
        }
        String answers = System.getProperty("answers");
        LocalMtop server = answers == null ? null : new LocalMtop((path, data) -> answer(new File(answers), path, data));
        Intent intent = intentFor(start);
        for (String extra : System.getProperty("extras", "").split(",(?=[A-Za-z_][\\w.]*(:\\w+)?=)")) {
            putExtra(intent, extra.trim());
        }
        open(intent);
        settle();
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            if ("swipe".equals(name.trim())) {
                // A swipe to the next page of the first pager on screen.
                androidx.viewpager.widget.ViewPager pager = pager();
                System.out.println("swipe" + (pager == null ? " (no pager)" : ""));
                if (pager != null) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    settle();
                }
                continue;
            }
            View view = find(name.trim());
            System.out.println("click: " + name.trim() + (view == null ? " (not found)" : ""));
            if (view != null) {
                // A finger at the view's centre: the topmost window there takes it, as on a phone.
                if (!Finger.tap(view)) {
                    System.out.println("tap not taken: " + name.trim());
                }
                settle();
            }
        }
        report();
        if (server != null) {
            System.out.println("requests: " + server.requests);
            server.close();
        }
    }

    private static String answer(File dir, String path, String data) {
        File plain = new File(dir, path + ".json");
        if (data.isEmpty() && plain.isFile()) { // a plain GET (the mock tool's case list) gets its file as it is
            return read(plain);
        }
        String api = path.replaceAll("^/([^/]+).*", "$1");
        // A call whose data names a method (spiDataId "...Service.getX") is answered by <api>.getX.json where there is one.
        java.util.regex.Matcher method = java.util.regex.Pattern.compile("\"spiDataId\":\"(?:[^\"]*\\.)?([^\".]+)\"").matcher(data);
        File file = new File(dir, api + (method.find() ? "." + method.group(1) : "") + ".json");
        if (!file.isFile()) {
            file = new File(dir, api + ".json");
        }
        return LocalMtop.ok(file.isFile() ? read(file) : "{}");
    }

    private static String read(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static void putExtra(Intent intent, String extra) {
        int eq = extra.indexOf('=');
        if (eq < 0) {
            return;
        }
        String[] name = extra.substring(0, eq).split(":");
        String value = extra.substring(eq + 1);
        String type = name.length > 1 ? name[1] : "string";
        if ("int".equals(type)) {
            intent.putExtra(name[0], Integer.parseInt(value));
        } else if ("long".equals(type)) {
            intent.putExtra(name[0], Long.parseLong(value));
        } else if ("ints".equals(type)) {
            intent.putExtra(name[0], java.util.Arrays.stream(value.split("/")).mapToInt(Integer::parseInt).toArray());
        } else if ("bool".equals(type)) {
            intent.putExtra(name[0], Boolean.parseBoolean(value));
        } else {
            intent.putExtra(name[0], value);
        }
    }

    private Intent intentFor(String start) throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if ("launcher".equals(start)) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        if (start.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(start));
        }
        return new Intent(app, Class.forName(start));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("no activity answers " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        System.out.println("open: " + cls.getName());
        int orientation = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).screenOrientation;
        if (orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            RuntimeEnvironment.setQualifiers("+land"); // as a phone turns for a landscape screen
        }
        started.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper (virtual time) and opens each screen that the app starts meanwhile. */
    private void settle() throws Exception {
        for (int round = 0; round < 30; round++) {
            Thread.sleep(30); // answers of the backend come on other threads, in real time
            // 500 ms a round, a frame at a time: a view that re-posts itself each frame (a scroller)
            // keeps a plain idle from returning.
            for (int frame = 0; frame < 25; frame++) {
                LocalMtop.stepFrame();
            }
            focusTop();
            drawFrame();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Activity opener = current();
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                        opener == null ? null : shadowOf(opener).peekNextStartedActivityForResult();
                open(next);
                if (forResult != null && forResult.intent == next) {
                    shadowOf(opener).getNextStartedActivityForResult();
                    resultTo.put(started.get(started.size() - 1), new ResultTo(opener, forResult.requestCode));
                }
            }
            returnResults();
            for (ActivityController<? extends Activity> screen : started) {
                if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                    screen.pause().stop().destroy(); // taken down, its window with it: the screen below takes the taps
                }
            }
            dialogsWithTheirScreens();
        }
    }

    /** As on a phone, a dialog stays with its screen: a screen opened above covers it, and it shows again when that one ends. */
    private void dialogsWithTheirScreens() {
        Activity top = current();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            View decor = dialog.getWindow() == null ? null : dialog.getWindow().peekDecorView();
            if (owner instanceof Activity && decor != null && decor.getViewRootImpl() != null
                    && (owner == top) != (decor.getWindowVisibility() == View.VISIBLE)) {
                decor.getViewRootImpl().dispatchAppVisibility(owner == top);
                LocalMtop.stepFrame();
            }
        }
    }

    /** Draws each window once, as a phone's frame does: views that scroll as they draw (a pager's page change) move on. */
    private void drawFrame() {
        for (View root : roots()) {
            android.graphics.Picture frame = new android.graphics.Picture();
            root.draw(frame.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
            frame.endRecording();
        }
    }

    /** A screen started for a result that has finished hands its result to the screen that started it, as on a phone. */
    private void returnResults() {
        for (java.util.Iterator<java.util.Map.Entry<ActivityController<? extends Activity>, ResultTo>> it = resultTo.entrySet().iterator(); it.hasNext(); ) {
            java.util.Map.Entry<ActivityController<? extends Activity>, ResultTo> entry = it.next();
            Activity done = entry.getKey().get();
            if (done.isFinishing() || done.isDestroyed()) {
                it.remove();
                System.out.println("result: " + done.getClass().getSimpleName() + " -> " + shadowOf(done).getResultCode());
                shadowOf(entry.getValue().opener()).callOnActivityResult(entry.getValue().requestCode(),
                        shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
    }

    /** As on a phone, the top screen's window gets focus once no dialog covers it. */
    private void focusTop() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return;
            }
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> top = started.get(i);
            if (!top.get().isFinishing() && !top.get().isDestroyed()) {
                if (focused.add(top)) {
                    top.windowFocusChanged(true);
                }
                return;
            }
        }
    }

    private Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity activity = current();
        if (activity != null) {
            roots.add(activity.getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && dialog.getWindow().getDecorView().getWindowVisibility() == View.VISIBLE) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        try { // shown popup windows (menus, filters), which the platform adds as panels
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object v : new ArrayList<>((List<?>) views.get(global))) {
                View view = (View) v;
                if (view.isShown() && view.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                        && ((android.view.WindowManager.LayoutParams) view.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                    roots.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            // no window registry to read: popups are not searched
        }
        return roots;
    }

    private View find(String name) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean inWindow(View view) {
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private boolean scrollTo(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        drawFrame();
        boolean reached = inWindow(view);
        if (reached) {
            System.out.println("scroll to: " + view.getClass().getSimpleName());
        }
        return reached;
    }

    private androidx.viewpager.widget.ViewPager pager() {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>(roots());
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof androidx.viewpager.widget.ViewPager && view.isShown()) {
                return (androidx.viewpager.widget.ViewPager) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    queue.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    private View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        boolean named = view instanceof TextView && name.contentEquals(((TextView) view).getText());
        if (view.getId() != View.NO_ID) {
            try {
                named |= name.equals(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id without a resource name
            }
        }
        // What a finger can reach: at least partly within the window, after scrolling to it as a person would
        // (a pager's page beside the screen stays out of reach).
        if (named && (inWindow(view) || scrollTo(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private void report() throws Exception {
        Activity activity = current();
        System.out.println("activity: " + (activity == null ? "none" : activity.getClass().getName()));
        List<View> roots = roots();
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            System.out.println((root == roots.get(0) ? "screen" : "dialog") + " texts: " + texts);
        }
        if (roots.isEmpty()) {
            return;
        }
        // The clock stands still, so a view animation (a fade-in) would draw at its start: draw after all of them,
        // at their end, as a device's later frames show it.
        for (View root : roots) {
            Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo");
            if (attachInfo != null) { // null: a screen that finished at its start, its window already taken down
                org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", Long.MAX_VALUE / 2);
            }
        }
        View screen = roots.get(0);
        int width = Math.max(1, screen.getWidth());
        int height = Math.max(1, screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Each window where it stands on the screen; a dialog dims what lies behind it as its window asks.
        for (View root : roots) {
            if (root != screen && root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(255 * params.dimAmount), 0, 0, 0));
                }
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, (activity == null ? "screen" : activity.getClass().getSimpleName()) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getPath());
    }
}
