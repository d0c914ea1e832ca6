package com.torlanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.prefs.store.CookiePreferences;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program the way Android would: NyApp from the manifest, then the launcher activity (or
 * DeepLinkActivity with -Dlink=URL), following each activity that the shown one starts until
 * MainActivity shows, and then the one that MainActivity starts for the link. Prints each screen's
 * visible texts and writes its screenshot to target/screens/. Run:
 * {@code mvn -q test -Dtest=StartProgram [-Dlink=<url>]}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = ShadowGoogleApiAvailability.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    static final String MAIN = "com.torlanix.MainActivity";
    static final long WAIT_MS = 30_000;

    @Test
    public void start() throws Exception {
        Object server = startStubServer();
        try {
            for (Activity activity : followToMain(System.getProperty("link"), true)) {
                System.out.println("shown: " + activity.getClass().getName());
            }
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    /**
     * Starts the stand-in shop server (stubs.server.ShopServer), when it is on the class path, on the
     * port of the host the app's shop_server resource names.
     */
    static Object startStubServer() throws Exception {
        try {
            Application app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier("shop_server", "string", app.getPackageName());
            int port = id == 0 ? 0 : Integer.parseInt(app.getString(id).replaceAll(".*:", ""));
            Object server = Class.forName("stubs.server.ShopServer").getMethod("start", int.class).invoke(null, port);
            System.out.println("shop stand-in: https://" + server.getClass().getMethod("host").invoke(server) + "/");
            return server;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The launcher intent, or a VIEW intent for the link to DeepLinkActivity. */
    static Intent startIntent(String link) {
        Application app = RuntimeEnvironment.getApplication();
        if (link != null && !link.isEmpty()) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, "com.torlanix.DeepLinkActivity");
        }
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Launches the start intent and each activity started after it, until MainActivity and the one it starts show. */
    @SuppressWarnings("unchecked")
    static List<Activity> followToMain(String link, boolean report) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's device takes any service binding and never connects it; Play services'
        // advertising id service is not on it, so binding it fails, as on a phone without it.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Each start is a fresh install; the cookie store that an earlier start in this JVM left in a
        // static still holds its values (a device cookie makes the start a relaunch), so it is emptied.
        CookiePreferences.getInstance(app).prefs.edit().clear().commit();
        List<Activity> shown = new ArrayList<>();
        Intent intent = startIntent(link);
        boolean fromMain = false;
        while (intent != null) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shown.add(activity);
            intent = null;
            boolean main = MAIN.equals(type.getName());
            long end = System.currentTimeMillis() + WAIT_MS;
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null && (main || fromMain || activity.isFinishing())) break;
                if (intent == null) Thread.sleep(20);
            }
            if (report && (main || fromMain)) settle(activity);
            if (report) report(shown.size(), activity);
            if (fromMain) break;
            fromMain = main;
        }
        return shown;
    }

    /** Idles until what the screen shows has stayed the same for three seconds (its content loads from the shop). */
    static void settle(Activity activity) throws Exception {
        List<String> last = null;
        long since = System.currentTimeMillis();
        long end = since + WAIT_MS;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            List<String> now = new ArrayList<>();
            texts(activity.getWindow().getDecorView(), now);
            if (!now.equals(last)) {
                last = now;
                since = System.currentTimeMillis();
            }
        }
    }

    static void report(int index, Activity activity) throws Exception {
        String name = String.format("%02d-%s", index, activity.getClass().getSimpleName());
        System.out.println("== " + name);
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        texts(root, texts);
        screenshot(root, name);
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View dialogRoot = dialog.getWindow().getDecorView();
            texts.add("[dialog]");
            texts(dialogRoot, texts);
            screenshot(dialogRoot, name + "-dialog" + (++n));
        }
        for (String text : texts) System.out.println("   " + text);
    }

    static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    static void screenshot(View view, String name) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }
}
