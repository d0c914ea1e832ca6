package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.bridge.action.ContextAction;
import app.core.AppMigrationPrefs;
import app.display.ActivityStack;
import app.prefs.store.CookiePreferences;
import stubs.server.ShopServer;

/** Opens the app's screens the way its routes do, against the stand-in shop server. */
public final class ShopScreens {

    private ShopScreens() {
    }

    /**
     * The stand-in on the port of the host that the app's shop_server resource names; waits up to a
     * minute while another run holds that port.
     */
    public static ShopServer startServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        String host = app.getString(app.getResources().getIdentifier("shop_server", "string", app.getPackageName()));
        for (int i = 0; ; i++) {
            try {
                return ShopServer.start(Integer.parseInt(host.replaceAll(".*:", "")));
            } catch (IllegalStateException busy) {
                if (i == 120) throw busy;
                Thread.sleep(500);
            }
        }
    }

    /**
     * Begins a test as a fresh install with no member logged in: the cookie store (the member's
     * session), the install date and the list of open activities are singletons that outlive a
     * test's application when the suite runs in one JVM, so what an earlier test left there is
     * emptied (earlier tests' activities are never destroyed, and past seven open ones
     * ActivityStackCallbacks finishes each new screen).
     */
    public static void freshInstall() {
        ActivityStack.activities.clear();
        CookiePreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
        AppMigrationPrefs.instance = null;
        app.login.state.LoginMainManager.getInstance().pendingToken = "";
    }

    /** Runs the route and shows the activity that it starts. */
    @SuppressWarnings("unchecked")
    public static Activity open(ContextAction route) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        route.run(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (or 10 s pass) while the server answers. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the activity shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Taps the shown text: the first clickable view that holds it. */
    public static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown text view whose text or hint is the given one. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString().trim())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
